/*
 * A list row that holds only a title; getType reports TYPE_SIMPLE_TITLE so the list renders it as
 * a heading.
 */
package net.melvono.magic.drawer.bean.multi.exhibition;

/**
 * 发现作品列表的标题
 */
public class SimpleTitle implements MultiExhibition {
    private String title;

    public SimpleTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getType() {
        return TYPE_SIMPLE_TITLE;
    }

}
