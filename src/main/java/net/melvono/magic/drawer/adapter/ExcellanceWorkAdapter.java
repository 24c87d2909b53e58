/*
 * Shows featured productions as cover-only cards, each loaded by Glide from the item's image URL.
 */
package net.melvono.magic.drawer.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.bean.draw.DrawMaterialsBean;

public class ExcellanceWorkAdapter extends BaseQuickAdapter<DrawMaterialsBean.Production, BaseViewHolder> {

    public ExcellanceWorkAdapter() {
        // Starts with no data; items arrive through the base adapter's data methods.
        super(R.layout.layout_item_card_work, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, DrawMaterialsBean.Production item) {

        ImageView ivCover = helper.getView(R.id.cover);

        // Asynchronous load scoped to mContext. These rows have no click handling of their own.
        Glide.with(mContext)
                .load(item.getImgUrl())
                .into(ivCover);

    }
}
