/*
 * Describes one payment channel: numeric channel, payment and open-pay-type ids, a display name
 * and a payment code, plus a selection flag. Accessors pass values straight through with no
 * validation.
 */
package net.melvono.magic.drawer.bean;

public class PayWayBean {
    int PaymentChannelId ;
    int PaymentId;
    int OpenPayType;
    String ChannelName;
    String PaymentCode;
    /**
     * Starts false on each new instance and is changed through setSelect, holding selection state
     * beside the channel data it came with.
     */
    boolean isSelect = false;

    public String getChannelName() {
        return ChannelName;
    }

    public int getOpenPayType() {
        return OpenPayType;
    }

    public int getPaymentChannelId() {
        return PaymentChannelId;
    }

    public String getPaymentCode() {
        return PaymentCode;
    }

    public int getPaymentId() {
        return PaymentId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setChannelName(String channelName) {
        ChannelName = channelName;
    }

    public void setOpenPayType(int openPayType) {
        OpenPayType = openPayType;
    }

    public void setPaymentChannelId(int paymentChannelId) {
        PaymentChannelId = paymentChannelId;
    }

    public void setPaymentCode(String paymentCode) {
        PaymentCode = paymentCode;
    }

    public void setPaymentId(int paymentId) {
        PaymentId = paymentId;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
