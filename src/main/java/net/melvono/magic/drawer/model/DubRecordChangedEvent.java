/*
 * Carries no fields; the event's type alone is the whole signal.
 */
package net.melvono.magic.drawer.model;

/**
 * 配音记录有变化
 */
public class DubRecordChangedEvent {

    public DubRecordChangedEvent() {
    }

}
