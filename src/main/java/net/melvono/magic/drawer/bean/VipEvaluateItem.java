/*
 * One VIP review entry: the review text, the reviewer's name and VIP type as strings, and the
 * avatar as an int. Fields start null or 0 and are filled only through setters.
 */
package net.melvono.magic.drawer.bean;

public class VipEvaluateItem {

    private String evaluate;  //vip评价
    private String name;   //评价人的名字
    private String vipName;//评价人的vip类型
    /**
     * Held as an int, not a string, so it defaults to 0 when never set.
     */
    private int avatar;  //评价人的头像

    public int getAvatar() {
        return avatar;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public String getName() {
        return name;
    }

    public String getVipName() {
        return vipName;
    }

    public void setAvatar(int avatar) {
        this.avatar = avatar;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }
}
