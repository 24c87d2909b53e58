/*
 * Carries no fields; the event's type alone is the whole signal.
 */
package net.melvono.magic.drawer.model;

/**
 * 支付成功
 */
public class PaySuccessEvent {

    public PaySuccessEvent() {
    }

}
