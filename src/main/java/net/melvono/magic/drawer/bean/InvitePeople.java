/*
 * Extends BaseResponse with three String fields and three int fields, each with a plain getter and
 * setter. The fields have package-private access, so classes in the same package can read and
 * write them directly, bypassing the accessors. Unset strings read null and unset ints read 0. The
 * uId accessors are named getuId and setuId, with a lowercase u after the prefix.
 */
package net.melvono.magic.drawer.bean;

import net.melvono.magic.drawer.base3.BaseResponse;

public class InvitePeople extends BaseResponse {

    String nm;
    String hd;
    String uId;
    int tp;
    int gtp;
    int day;

    public String getNm() {
        return nm;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    public String getHd() {
        return hd;
    }

    public void setHd(String hd) {
        this.hd = hd;
    }

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public int getTp() {
        return tp;
    }

    public void setTp(int tp) {
        this.tp = tp;
    }

    public int getGtp() {
        return gtp;
    }

    public void setGtp(int gtp) {
        this.gtp = gtp;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
