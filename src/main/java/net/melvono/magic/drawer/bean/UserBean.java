/*
 * Carries a user profile on top of BaseResponse; fields start at null or 0 until setters or field
 * mapping fill them.
 */
package net.melvono.magic.drawer.bean;

import net.melvono.magic.drawer.base3.BaseResponse;

/**
 * 用户信息（/aigc/user/info）
 */
public class UserBean extends BaseResponse {

    /**
     * DialogUtils.getDeviceId prefers this id and falls back to the token's id when it is null.
     */
    private String id;
    private String name;
    private String header;
    /**
     * DialogUtils treats only the value 1 as VIP; any other value, including the default 0, means
     * non-VIP.
     */
    private int isVip;
    private long etm;
    private String ph;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHeader() {
        return header;
    }

    public int getIsVip() {
        return isVip;
    }

    public long getEtm() {
        return etm;
    }

    public String getPh() {
        return ph;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setEtm(long etm) {
        this.etm = etm;
    }

    public void setPh(String ph) {
        this.ph = ph;
    }
}
