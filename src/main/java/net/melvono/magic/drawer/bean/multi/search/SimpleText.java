/*
 * Data-less search-list entry that only reports TYPE_TEXT.
 */
package net.melvono.magic.drawer.bean.multi.search;

public class SimpleText implements MultiSearch {
    @Override
    public int getType() {
        return MultiSearch.TYPE_TEXT;
    }
}
