/*
 * Discovery-list entry reporting TYPE_GRID_PIC that pairs one ProductionBean with a grid position;
 * the bean is fixed at construction, while the position can be changed later.
 */
package net.melvono.magic.drawer.bean.multi.exhibition;

import net.melvono.magic.drawer.bean.exhibition.ProductionBean;

/**
 * 发现作品列表：普通作品的条目
 */
public class NormalWork implements MultiExhibition {

    private ProductionBean productionBean;
    /**
     * Stored as passed, with no range check.
     */
    private int gripPosition;

    public NormalWork(int gripPosition, ProductionBean productionBean) {
        this.gripPosition = gripPosition;
        this.productionBean = productionBean;
    }

    public int getGripPosition() {
        return gripPosition;
    }

    public ProductionBean getProductionBean() {
        return productionBean;
    }

    public void setGripPosition(int gripPosition) {
        this.gripPosition = gripPosition;
    }

    @Override
    public int getType() {
        return TYPE_GRID_PIC;
    }
}
