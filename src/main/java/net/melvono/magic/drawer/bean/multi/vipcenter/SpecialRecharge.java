/*
 * Recommended recharge entry: wraps a Recharge and reports TYPE_SPECIAL; its own inherited
 * Recharge fields are left at their defaults.
 */
package net.melvono.magic.drawer.bean.multi.vipcenter;

public class SpecialRecharge extends Recharge implements MultiRecharge {

    private Recharge recharge;

    public SpecialRecharge(Recharge recharge) {
        this.recharge = recharge;
    }

    public Recharge getRecharge() {
        return recharge;
    }

    @Override
    public int getType() {
        return MultiRecharge.TYPE_SPECIAL;
    }
}
