/*
 * Holds one page of MineWorksItem entries with an int lid and a refresh flag. Only the implicit
 * constructor exists, so the fields start at 0, false and null.
 */
package net.melvono.magic.drawer.bean.gallery;

import java.util.List;

public class MyCreateBean {
    private int lid;
    /**
     * Exposed as isRefresh()/setRefresh, so the bean property name is refresh even though the
     * field is named isRefresh.
     */
    private boolean isRefresh;
    private List<MineWorksItem> list;

    public int getLid() {
        return lid;
    }

    public List<MineWorksItem> getList() {
        return list;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setLid(int lid) {
        this.lid = lid;
    }

    public void setList(List<MineWorksItem> list) {
        this.list = list;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
