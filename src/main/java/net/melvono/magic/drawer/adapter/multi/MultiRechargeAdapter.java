/*
 * Shows the recharge options list in two row styles, chosen by the item's class. A NormalRecharge
 * maps to view type 1 and every other MultiRecharge maps to 0. finishInitialize() then registers
 * the two providers that draw those types.
 */
package net.melvono.magic.drawer.adapter.multi;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;

import java.util.List;

import net.melvono.magic.drawer.adapter.multi.vipcenter.NormalRechargeProvider;
import net.melvono.magic.drawer.adapter.multi.vipcenter.SpecialRechargeProvider;
import net.melvono.magic.drawer.bean.multi.vipcenter.MultiRecharge;
import net.melvono.magic.drawer.bean.multi.vipcenter.NormalRecharge;

/**
 * @describe 会员充值多样式MultiAdapter
 */
public class MultiRechargeAdapter extends MultipleItemRvAdapter<MultiRecharge, BaseViewHolder> {
    public MultiRechargeAdapter(List<MultiRecharge> data) {
        super(data);
        finishInitialize();
    }

    @Override
    protected int getViewType(MultiRecharge multiRecharge) {
        int viewType;
        if (multiRecharge instanceof NormalRecharge) {
            // This value and the 0 below must equal the viewType() of the two registered
            // providers.
            viewType = 1;
        } else {
            viewType = 0;
        }
        return viewType;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new SpecialRechargeProvider()); //特殊充值
        mProviderDelegate.registerProvider(new NormalRechargeProvider()); //普通充值
    }
}
