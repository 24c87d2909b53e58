/*
 * Carries no fields; the event's type alone is the whole signal.
 */
package net.melvono.magic.drawer.model;

/**
 * 作品完成，关闭作画过程中的页面
 */
public class WorkCompletedEvent {

    public WorkCompletedEvent() {
    }

}
