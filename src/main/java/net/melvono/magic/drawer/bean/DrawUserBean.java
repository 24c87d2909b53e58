/*
 * Wraps a list of DrawMessageBean entries. The field is public, so code can read or replace it
 * without the accessors.
 */
package net.melvono.magic.drawer.bean;

import java.util.List;

public class DrawUserBean {

    public List<DrawMessageBean> list;

    public List<DrawMessageBean> getList() {
        return list;
    }

    public void setList(List<DrawMessageBean> list) {
        this.list = list;
    }
}
