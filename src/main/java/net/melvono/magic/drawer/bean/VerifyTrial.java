/*
 * Holds two flags, status and isVip, both false until set, with no logic in this class linking one
 * to the other.
 */
package net.melvono.magic.drawer.bean;

public class VerifyTrial {

    private boolean status;
    private boolean isVip;

    public boolean isStatus() {
        return status;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }
}
