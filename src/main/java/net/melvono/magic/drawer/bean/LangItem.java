/*
 * Pairs a display title with its language value; both are set once in the constructor and never
 * change.
 */
package net.melvono.magic.drawer.bean;

/**
 * 翻译的目标语言
 */
public class LangItem {
    private String title;
    private String val;

    public LangItem(String title, String val) {
        this.title = title;
        this.val = val;
    }

    public String getTitle() {
        return title;
    }

    public String getVal() {
        return val;
    }
}
