/*
 * Carries no fields; the event's type alone is the whole signal.
 */
package net.melvono.magic.drawer.model;

/**
 * 刷新作品广场
 */
public class RefreshEvent {

    public RefreshEvent() {
    }

}
