/*
 * Holds one lazily created shared list of recharge plans, filled by setRecharges, and derives a
 * per-day price text from the first plan.
 */
package net.melvono.magic.drawer.manager;

import java.util.List;

import net.melvono.magic.drawer.bean.multi.vipcenter.PayMent;
import net.melvono.magic.drawer.bean.multi.vipcenter.Recharge;

public class RechargeManager {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile RechargeManager instance;

    private List<Recharge> recharges;

    private RechargeManager() {

    }

    public static RechargeManager getInstance() {
        if (instance == null) {
            synchronized (RechargeManager.class) {
                if (instance == null) {
                    instance = new RechargeManager();
                }
            }
        }
        return instance;
    }

    public String getDailyPrice() {
        // With no plans, this returns "0.01", the same floor used for tiny results and parse
        // failures.
        if (recharges == null || recharges.isEmpty()) return String.valueOf(0.01f);
        String s = recharges.get(0).cost;
        try {
            // Cost "30" over 30 days gives "1.00"; cost "0.2" over 30 days is about 0.0067, which
            // is at or below 0.01 and returns "0.01".
            final float v = Float.parseFloat(s) / recharges.get(0).getDays();
            if (v <= 0.01) {
                return String.valueOf(0.01f);
            }
            // String.format uses the default locale, so the decimal separator may be a comma.
            return String.format("%.2f", v);
        } catch (Exception ignored) {
            return String.valueOf(0.01f);
        }
    }

    public List<Recharge> getRecharges() {
        return recharges;
    }

    public void setRecharges(List<Recharge> recharges) {
        this.recharges = recharges;
    }

    public void setPayments(List<PayMent> payments) {

    }
}
