/*
 * Data-less discovery-list entry whose only content is its type, TYPE_SEARCH_PANEL.
 */
package net.melvono.magic.drawer.bean.multi.exhibition;

/**
 * 发现作品列表的搜索面板
 */
public class SearchPanel implements MultiExhibition {
    @Override
    public int getType() {
        return TYPE_SEARCH_PANEL;
    }

}
