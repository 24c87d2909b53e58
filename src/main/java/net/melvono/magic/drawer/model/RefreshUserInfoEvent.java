/*
 * Carries no fields; the event's type alone is the whole signal.
 */
package net.melvono.magic.drawer.model;

/**
 * 用户信息有变化，重新加载
 */
public class RefreshUserInfoEvent {

    public RefreshUserInfoEvent() {
    }

}
