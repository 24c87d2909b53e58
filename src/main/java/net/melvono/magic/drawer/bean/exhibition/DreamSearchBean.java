/*
 * Holds one page of search results as an int lid, a refresh flag and a list of ProductionBean. It
 * is filled through setters or through the two-argument constructor.
 */
package net.melvono.magic.drawer.bean.exhibition;

import java.util.List;

public class DreamSearchBean {

    private int lid;
    private boolean refresh;
    private List<ProductionBean> production;

    public DreamSearchBean() {
    }

    public int getLid() {
        return lid;
    }

    public List<ProductionBean> getProduction() {
        return production;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setLid(int lid) {
        this.lid = lid;
    }

    public void setProduction(List<ProductionBean> production) {
        this.production = production;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    /**
     * Takes the list before lid, the reverse of the order used by AuthorWorksBean and
     * AuthorCollectBean. refresh stays false.
     */
    public DreamSearchBean(List<ProductionBean> production, int lid) {
        this.production = production;
        this.lid = lid;
    }
}
