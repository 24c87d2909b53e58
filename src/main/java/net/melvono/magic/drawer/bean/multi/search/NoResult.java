/*
 * Data-less search-list entry that only reports TYPE_NO_RESULT.
 */
package net.melvono.magic.drawer.bean.multi.search;

public class NoResult implements MultiSearch {
    @Override
    public int getType() {
        return TYPE_NO_RESULT;
    }
}
