/*
 * Describes one payment option as an integer id and a display name, both mutable and unset by
 * default.
 */
package net.melvono.magic.drawer.bean.multi.vipcenter;

/**
 * 支付方式: 微信支付 / 支付宝
 */
public class PayMent {
    private int id;
    private String paymentName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPaymentName() {
        return paymentName;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }
}
