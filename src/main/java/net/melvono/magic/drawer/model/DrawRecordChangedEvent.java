/*
 * Field-less event; its type alone signals that drawing records changed.
 */
package net.melvono.magic.drawer.model;

/**
 * 绘画记录有变化
 */
public class DrawRecordChangedEvent {

    public DrawRecordChangedEvent() {
    }

}
