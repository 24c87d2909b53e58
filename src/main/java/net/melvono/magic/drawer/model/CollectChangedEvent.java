/*
 * Field-less event; its type alone signals a work's collect-state change.
 */
package net.melvono.magic.drawer.model;

/**
 * 作品的收藏状态改变
 */
public class CollectChangedEvent {

    public CollectChangedEvent() {
    }

}
