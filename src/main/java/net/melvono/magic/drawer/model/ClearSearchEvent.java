/*
 * Field-less event signalling a return from search to clear the box.
 */
package net.melvono.magic.drawer.model;

/**
 * 从搜索页返回，清空搜索框
 */
public class ClearSearchEvent {

    public ClearSearchEvent() {
    }

}
