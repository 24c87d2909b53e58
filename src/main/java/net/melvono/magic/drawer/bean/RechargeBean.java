/*
 * Describes one recharge option on top of BaseResponse: a cost, days, an id, a unit and fields
 * named drk, nm, rk, rk2, symb and ty, all kept as strings. A local isSelect flag, separate from
 * the response fields, marks whether this option is chosen and starts false.
 */
package net.melvono.magic.drawer.bean;

import net.melvono.magic.drawer.base3.BaseResponse;

public class RechargeBean extends BaseResponse {

    /**
     * Cost and days are strings, so they can be shown as received but must be parsed before any
     * arithmetic.
     */
    private String cost;
    private String days;
    private String drk;
    private String id;
    private String nm;
    private String rk;
    private String rk2;
    private String symb;
    private String ty;
    private String unit;

    /**
     * Starts false for each instance; setSelect changes only this bean, so keeping just one option
     * selected in a list is up to the caller.
     */
    private boolean isSelect = false;


    public String getCost() {
        return cost;
    }

    public String getDays() {
        return days;
    }

    public String getDrk() {
        return drk;
    }

    public String getId() {
        return id;
    }

    public String getNm() {
        return nm;
    }

    public String getRk() {
        return rk;
    }

    public String getRk2() {
        return rk2;
    }

    public String getSymb() {
        return symb;
    }

    public String getTy() {
        return ty;
    }

    public String getUnit() {
        return unit;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setDrk(String drk) {
        this.drk = drk;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    public void setRk(String rk) {
        this.rk = rk;
    }

    public void setRk2(String rk2) {
        this.rk2 = rk2;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSymb(String symb) {
        this.symb = symb;
    }

    public void setTy(String ty) {
        this.ty = ty;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
