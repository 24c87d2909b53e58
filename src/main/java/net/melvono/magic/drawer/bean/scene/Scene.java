/*
 * Mutable holder for one scene card. Every field starts at null or 0 until its setter or field
 * mapping fills it, and each field has exactly one getter and one setter with no checks.
 */
package net.melvono.magic.drawer.bean.scene;

/**
 * 首页的场景卡片: tag 区分文案/绘画/配音, type 是该场景打开的功能类型(如文案的 101~901)
 */
public class Scene {
    private int id;
    private String name;
    private String remark;
    private String backgroundImg;
    /**
     * An int, so a card whose tag was never set reads as 0.
     */
    private int tag;
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
