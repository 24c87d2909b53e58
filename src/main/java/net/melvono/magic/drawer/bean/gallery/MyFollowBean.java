/*
 * Holds one page of followed authors as an int lid, a list of MineFollowItem and a refresh flag.
 * It is built empty or with the list and lid.
 */
package net.melvono.magic.drawer.bean.gallery;

import java.util.List;

/**
 * 我的关注
 */
public class MyFollowBean {
    private int lid;
    private List<MineFollowItem> list;
    private boolean refresh;

    public MyFollowBean() {
    }

    public int getLid() {
        return lid;
    }

    public List<MineFollowItem> getList() {
        return list;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setLid(int lid) {
        this.lid = lid;
    }

    public void setList(List<MineFollowItem> list) {
        this.list = list;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    /**
     * Takes the list before lid and leaves refresh false, so a later setRefresh call is needed to
     * change it.
     */
    public MyFollowBean(List<MineFollowItem> list, int lid) {
        this.list = list;
        this.lid = lid;
    }
}
