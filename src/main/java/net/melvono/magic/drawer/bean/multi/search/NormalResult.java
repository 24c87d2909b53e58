/*
 * Search-list entry reporting TYPE_NORMAL_RESULT that holds one ProductionBean, set by the
 * constructor and exposed through getData.
 */
package net.melvono.magic.drawer.bean.multi.search;

import net.melvono.magic.drawer.bean.exhibition.ProductionBean;

public class NormalResult implements MultiSearch {

    private ProductionBean data;

    public NormalResult(ProductionBean productionBean) {
        this.data = productionBean;
    }

    public ProductionBean getData() {
        return data;
    }

    @Override
    public int getType() {
        return TYPE_NORMAL_RESULT;
    }
}
