/*
 * Pairs a frame's resource id with a string prefix and a flag for whether the frame needs VIP; all
 * three are set in the constructor and can be replaced by setters.
 */
package net.melvono.magic.drawer.bean;

public class PicFrame {
    private int resId;
    private String prefix;
    private boolean needVip;

    public PicFrame(int resId, String prefix, boolean needVip) {
        this.resId = resId;
        this.prefix = prefix;
        this.needVip = needVip;
    }

    public String getPrefix() {
        return prefix;
    }

    public int getResId() {
        return resId;
    }

    public boolean isNeedVip() {
        return needVip;
    }

    public void setNeedVip(boolean needVip) {
        this.needVip = needVip;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
