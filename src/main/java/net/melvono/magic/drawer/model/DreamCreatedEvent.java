/*
 * Field-less event signalling that drawing started so the waiting page appears.
 */
package net.melvono.magic.drawer.model;

/**
 * 开始作画，显示等待页
 */
public class DreamCreatedEvent {

    public DreamCreatedEvent() {
    }

}
