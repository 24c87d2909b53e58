/*
 * Wraps two lists from one response: recharge options in a field named List and payment channels
 * in pays; the getters return the stored list references.
 */
package net.melvono.magic.drawer.bean;

import java.util.List;

import net.melvono.magic.drawer.base3.BaseResponse;

public class RechargeListBean extends BaseResponse{


    /**
     * The field is named List, but the generic type here still resolves to java.util.List.
     */
    private List<RechargeBean> List;
    private List<PayWayBean> pays;

    public List<RechargeBean> getList() {
        return List;
    }

    public List<PayWayBean> getPays() {
        return pays;
    }

    public void setList(List<RechargeBean> list) {
        List = list;
    }

    public void setPays(List<PayWayBean> pays) {
        this.pays = pays;
    }
}
