/*
 * Holds a color string and a vip flag fixed at construction, plus a select flag that only
 * setSelect changes.
 */
package net.melvono.magic.drawer.bean;

public class ColorBean {
    private String color;
    /**
     * The constructor does not set this, so it starts false.
     */
    private boolean select;
    private boolean vip;

    public ColorBean(String color, boolean vip) {
        this.color = color;
        this.vip = vip;
    }

    public String getColor() {
        return color;
    }

    public boolean isSelect() {
        return select;
    }

    public boolean isVip() {
        return vip;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
