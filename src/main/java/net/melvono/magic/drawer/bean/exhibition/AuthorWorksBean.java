/*
 * Wraps one page of works as an int lid, a refresh flag and a production list of WorksBean. It has
 * the same shape as AuthorCollectBean, with a different name for the list.
 */
package net.melvono.magic.drawer.bean.exhibition;

import java.util.List;

/**
 * 授权作者列表数据
 */
public class AuthorWorksBean {

    private int lid;
    /**
     * 是否是下拉刷新
     */
    private boolean refresh;
    private List<WorksBean> production;

    public AuthorWorksBean() {
    }

    public int getLid() {
        return lid;
    }

    public List<WorksBean> getProduction() {
        return production;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setLid(int lid) {
        this.lid = lid;
    }

    public void setProduction(List<WorksBean> production) {
        this.production = production;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    /**
     * Leaves refresh at its default of false, so callers that need it set must call setRefresh
     * afterwards.
     */
    public AuthorWorksBean(int lid, List<WorksBean> production) {
        this.lid = lid;
        this.production = production;
    }
}
