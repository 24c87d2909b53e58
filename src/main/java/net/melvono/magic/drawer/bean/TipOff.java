/*
 * Pairs a problem description with a selected flag, both set in the constructor and exposed only
 * through getters, so this class gives no way to change the flag later.
 */
package net.melvono.magic.drawer.bean;

public class TipOff {
    private String problem; //举报的问题描述
    private boolean isSelected; //是否被选中

    public TipOff(String problem, boolean isSelected) {
        this.problem = problem;
        this.isSelected = isSelected;
    }

    public String getProblem() {
        return problem;
    }

    public boolean isSelected() {
        return isSelected;
    }
}
