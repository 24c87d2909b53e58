/*
 * Type codes for search-list entries, returned by each entry's getType.
 */
package net.melvono.magic.drawer.bean.multi.search;

public interface MultiSearch {
    int TYPE_TEXT = 0;
    int TYPE_NORMAL_RESULT = 1;
    int TYPE_GRID_ITEM_RESULT = 2;
    int TYPE_NO_RESULT = 3;

    int getType();
}
