/*
 * Pairs a WorksDetailsBean with an int index. The constructor takes the index first, then the
 * details, and both are fixed at construction since there are no setters.
 */
package net.melvono.magic.drawer.model;

import net.melvono.magic.drawer.bean.exhibition.WorksDetailsBean;

public class WorksDetailsHolder {

    private WorksDetailsBean details;
    private int index;

    public WorksDetailsHolder(int index, WorksDetailsBean details) {
        this.index = index;
        this.details = details;
    }

    public WorksDetailsBean getDetails() {
        return details;
    }

    public int getIndex() {
        return index;
    }
}
