/*
 * Carries one ProductionBean, set in the constructor and read back through getProduction. No
 * setter exists, so the reference cannot be replaced afterwards.
 */
package net.melvono.magic.drawer.model;

import net.melvono.magic.drawer.bean.exhibition.ProductionBean;

public class ProductionHolder {

    private ProductionBean production;

    public ProductionHolder(ProductionBean production) {
        this.production = production;
    }

    public ProductionBean getProduction() {
        return production;
    }
}
