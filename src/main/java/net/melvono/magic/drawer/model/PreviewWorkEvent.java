/*
 * Carries no fields; the event's type alone is the whole signal.
 */
package net.melvono.magic.drawer.model;

/**
 * 已打开作品预览，关闭等待页
 */
public class PreviewWorkEvent {

    public PreviewWorkEvent() {
    }

}
