/*
 * A list row that holds only a title; getType reports TYPE_TAB so a multi-type list can pick the
 * tab layout.
 */
package net.melvono.magic.drawer.bean.multi.exhibition;

/**
 * 发现作品列表的分栏标题
 */
public class SimpleTab implements MultiExhibition {
    private String title;

    public SimpleTab(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getType() {
        return TYPE_TAB;
    }

}
