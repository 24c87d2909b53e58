/*
 * Serializable holder of two ints and a list of DrawListBean entries. getList returns the stored
 * list reference itself, so changes made through it show in the bean. The list is null until
 * setList runs, and count and limit are not checked against its size.
 */
package net.melvono.magic.drawer.bean;

import java.io.Serializable;
import java.util.List;

public class DrawPlateSettingBean implements Serializable {

    private int count;
    private int limit;
    private List<DrawListBean> list;

    public int getCount() {
        return count;
    }

    public int getLimit() {
        return limit;
    }

    public List<DrawListBean> getList() {
        return list;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setList(List<DrawListBean> list) {
        this.list = list;
    }
}
