/*
 * Carries no fields; the event's type alone is the whole signal.
 */
package net.melvono.magic.drawer.model;

/**
 * 用户信息已加载
 */
public class UserInfoLoadedEvent {

    public UserInfoLoadedEvent() {
    }

}
