/*
 * Field-less event; its type alone signals that a copywriting record was saved.
 */
package net.melvono.magic.drawer.model;

/**
 * 文案记录已保存
 */
public class CopywritingSavedEvent {

    public CopywritingSavedEvent() {
    }

}
