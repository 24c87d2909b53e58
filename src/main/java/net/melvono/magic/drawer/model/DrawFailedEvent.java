/*
 * Field-less event signalling a failed drawing so the waiting page closes.
 */
package net.melvono.magic.drawer.model;

/**
 * 作画失败，关闭等待页
 */
public class DrawFailedEvent {

    public DrawFailedEvent() {
    }

}
