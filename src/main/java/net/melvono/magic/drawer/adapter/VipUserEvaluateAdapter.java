/*
 * Shows VIP user reviews as rows with a round avatar, a user name, a VIP name and the review text.
 * The avatar is set from a drawable resource id carried by each VipEvaluateItem rather than loaded
 * from a URL. The adapter keeps no state and handles no clicks.
 */
package net.melvono.magic.drawer.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wl.android.magic.drawer.R;

import de.hdodenhof.circleimageview.CircleImageView;

import net.melvono.magic.drawer.bean.VipEvaluateItem;

public class VipUserEvaluateAdapter extends BaseQuickAdapter<VipEvaluateItem, BaseViewHolder> {

    public VipUserEvaluateAdapter() {
        super(R.layout.layout_item_vip_evaluate, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipEvaluateItem item) {
        CircleImageView userAvatar = helper.getView(R.id.civ_avatar);
        TextView userName = helper.getView(R.id.tv_user_name);
        TextView vipName = helper.getView(R.id.tv_vip_name);
        TextView userEvaluate = helper.getView(R.id.tv_user_evaluate);

        userAvatar.setImageResource(item.getAvatar());
        userName.setText(item.getName());
        vipName.setText(item.getVipName());
        userEvaluate.setText(item.getEvaluate());
    }
}
