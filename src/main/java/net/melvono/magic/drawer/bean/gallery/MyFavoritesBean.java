/*
 * Holds one page of MineWorksItem entries like MyCreateBean, plus a boolean isOpenFavorites. Under
 * the implicit constructor the fields start at 0, false, false and null.
 */
package net.melvono.magic.drawer.bean.gallery;

import java.util.List;

public class MyFavoritesBean {
    private int lid;
    private boolean isRefresh;
    /**
     * A boolean here but an int in AuthorBean, so copying the value between the two needs a
     * conversion.
     */
    private boolean isOpenFavorites;
    private List<MineWorksItem> list;

    public int getLid() {
        return lid;
    }

    public List<MineWorksItem> getList() {
        return list;
    }

    public boolean isOpenFavorites() {
        return isOpenFavorites;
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

    public void setOpenFavorites(boolean openFavorites) {
        isOpenFavorites = openFavorites;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
