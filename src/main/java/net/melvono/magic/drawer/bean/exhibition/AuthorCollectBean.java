/*
 * Wraps one page of collected works as an int lid, a refresh flag and a list of WorksBean. The
 * two-argument constructor sets only lid and collection, and leaves refresh false until setRefresh
 * is called.
 */
package net.melvono.magic.drawer.bean.exhibition;

import java.util.List;

/**
 * 授权作者收藏作品列表(分页)数据
 */
public class AuthorCollectBean {

    private int lid;
    /**
     * 是否是下拉刷新
     */
    private boolean refresh;
    /**
     * Stays null when the no-argument constructor is used and setCollection has not been called.
     */
    private List<WorksBean> collection;

    public AuthorCollectBean() {
    }

    public List<WorksBean> getCollection() {
        return collection;
    }

    public int getLid() {
        return lid;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setCollection(List<WorksBean> collection) {
        this.collection = collection;
    }

    public void setLid(int lid) {
        this.lid = lid;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public AuthorCollectBean(int lid, List<WorksBean> collection) {
        this.lid = lid;
        this.collection = collection;
    }
}
