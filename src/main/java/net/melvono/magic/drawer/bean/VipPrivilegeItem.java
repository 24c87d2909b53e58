/*
 * Immutable pair of a drawable resource id and a description line, built once for each privilege
 * shown.
 */
package net.melvono.magic.drawer.bean;

import androidx.annotation.DrawableRes;

/**
 * 会员中心的会员特权
 */
public class VipPrivilegeItem {
    @DrawableRes
    private int icon;
    private String desc;

    public VipPrivilegeItem(@DrawableRes int icon, String desc) {
        this.icon = icon;
        this.desc = desc;
    }

    public int getIcon() {
        return icon;
    }

    public String getDesc() {
        return desc;
    }
}
