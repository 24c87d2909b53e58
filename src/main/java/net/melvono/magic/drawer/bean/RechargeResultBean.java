/*
 * Holds the result of a recharge on top of BaseResponse: two long values named atm and etm, an int
 * ptp, and cost, symb and unit strings. No field is derived; each getter returns what its setter
 * last stored, or zero or null before any set.
 */
package net.melvono.magic.drawer.bean;

import net.melvono.magic.drawer.base3.BaseResponse;

public class RechargeResultBean extends BaseResponse {
    /**
     * atm and etm are longs, so values beyond the int range fit without overflow.
     */
    private long atm;
    private String cost;
    private long etm;
    private int ptp;
    private String symb;
    private String unit;

    public long getAtm() {
        return atm;
    }

    public String getCost() {
        return cost;
    }

    public long getEtm() {
        return etm;
    }

    public int getPtp() {
        return ptp;
    }

    public String getSymb() {
        return symb;
    }

    public String getUnit() {
        return unit;
    }

    public void setAtm(long atm) {
        this.atm = atm;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setEtm(long etm) {
        this.etm = etm;
    }

    public void setPtp(int ptp) {
        this.ptp = ptp;
    }

    public void setSymb(String symb) {
        this.symb = symb;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
