/*
 * Search-list entry reporting TYPE_GRID_ITEM_RESULT that pairs one ProductionBean with a grid
 * position; unlike NormalWork it has no setter, so both values stay as constructed.
 */
package net.melvono.magic.drawer.bean.multi.search;

import net.melvono.magic.drawer.bean.exhibition.ProductionBean;

public class GridResult implements MultiSearch {

    private ProductionBean productionBean;
    private int gripPosition;

    public GridResult(int gripPosition, ProductionBean bean) {
        this.gripPosition = gripPosition;
        this.productionBean = bean;
    }

    public int getGripPosition() {
        return gripPosition;
    }

    public ProductionBean getProductionBean() {
        return productionBean;
    }

    @Override
    public int getType() {
        return TYPE_GRID_ITEM_RESULT;
    }
}
