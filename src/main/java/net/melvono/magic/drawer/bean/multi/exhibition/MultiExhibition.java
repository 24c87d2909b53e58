/*
 * Type codes for discovery-list entries; each entry class returns one from getType.
 */
package net.melvono.magic.drawer.bean.multi.exhibition;

/**
 * 发现作品列表中，多种条目的统一接口
 */
public interface MultiExhibition {
    int TYPE_SEARCH_PANEL = 100;
    int TYPE_SIMPLE_TITLE = 101;
    int TYPE_BIG_PIC = 102;
    int TYPE_TAB = 103;
    int TYPE_GRID_PIC = 104;


    int getType();
}
