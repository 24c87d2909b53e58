/*
 * Carries no fields; the event's type alone is the whole signal.
 */
package net.melvono.magic.drawer.model;

/**
 * 作者的关注状态改变
 */
public class FollowChangedEvent {

    public FollowChangedEvent() {
    }

}
