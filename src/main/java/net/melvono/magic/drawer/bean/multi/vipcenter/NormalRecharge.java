/*
 * Regular recharge entry: wraps a Recharge and reports TYPE_NORMAL; its own inherited Recharge
 * fields are left at their defaults.
 */
package net.melvono.magic.drawer.bean.multi.vipcenter;

public class NormalRecharge extends Recharge implements MultiRecharge {

    private Recharge recharge;

    public NormalRecharge(Recharge recharge) {
        this.recharge = recharge;
    }

    public Recharge getRecharge() {
        return recharge;
    }

    @Override
    public int getType() {
        return MultiRecharge.TYPE_NORMAL;
    }
}
