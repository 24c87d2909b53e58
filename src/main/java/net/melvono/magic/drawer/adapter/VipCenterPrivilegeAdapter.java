/*
 * Shows VIP privileges as rows with an icon and a line of text. The icon is taken as a drawable
 * resource id and the text comes straight from each VipPrivilegeItem. The adapter keeps no state
 * and handles no clicks.
 */
package net.melvono.magic.drawer.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.bean.VipPrivilegeItem;

public class VipCenterPrivilegeAdapter extends BaseQuickAdapter<VipPrivilegeItem, BaseViewHolder> {

    public VipCenterPrivilegeAdapter() {
        super(R.layout.layout_item_vip_privilege, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipPrivilegeItem item) {
        ImageView vipPrivilegeIcon = helper.getView(com.wl.android.magic.drawer.R.id.icon);
        TextView vipPrivilegeText = helper.getView(R.id.tv_text);
        vipPrivilegeIcon.setImageResource(item.getIcon());
        vipPrivilegeText.setText(item.getDesc());
    }
}
