/*
 * Field-less event; its type alone signals a VIP state change.
 */
package net.melvono.magic.drawer.event;

/**
 * 会员状态改变(如领取免费试用)
 */
public class VipStateEvent {

    public VipStateEvent() {
    }

}
