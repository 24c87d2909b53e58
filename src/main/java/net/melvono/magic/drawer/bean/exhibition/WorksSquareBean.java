/*
 * Wraps the list of works shown in the square; the list stays null until it is set.
 */
package net.melvono.magic.drawer.bean.exhibition;

import java.util.List;

/**
 * 作品广场
 */
public class WorksSquareBean {

    private List<ProductionBean> production;

    public List<ProductionBean> getProduction() {
        return production;
    }

    public void setProduction(List<ProductionBean> production) {
        this.production = production;
    }
}
