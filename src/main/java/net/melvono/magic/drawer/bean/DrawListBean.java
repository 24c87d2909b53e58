/*
 * Serializable holder of a name and an order number with plain accessors. DrawPlateSettingBean
 * keeps a list of these entries.
 */
package net.melvono.magic.drawer.bean;

import java.io.Serializable;

public class DrawListBean implements Serializable {

    private String name;
    private int order_num;

    public String getName() {
        return name;
    }

    public int getOrder_num() {
        return order_num;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder_num(int order_num) {
        this.order_num = order_num;
    }
}
