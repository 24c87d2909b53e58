/*
 * Holds the payment options and the recharge items as two lists; nothing is set until the setters
 * run, so both getters return null before then.
 */
package net.melvono.magic.drawer.bean.multi.vipcenter;

import java.util.List;

public class PayInfo {
    private List<PayMent> paymentList;
    private List<Recharge> rechargeItem;

    public List<PayMent> getPaymentList() {
        return paymentList;
    }

    public List<Recharge> getRechargeItem() {
        return rechargeItem;
    }

    public void setPaymentList(List<PayMent> paymentList) {
        this.paymentList = paymentList;
    }

    public void setRechargeItem(List<Recharge> rechargeItem) {
        this.rechargeItem = rechargeItem;
    }
}
