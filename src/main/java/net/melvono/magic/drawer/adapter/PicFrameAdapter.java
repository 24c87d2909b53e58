/*
 * Shows picture frames as thumbnails, marks the selected frame, and puts a tag on frames that need
 * VIP when the user is not treated as VIP.
 */
package net.melvono.magic.drawer.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wl.android.magic.drawer.R;

import app.support.DialogUtils;

import net.melvono.magic.drawer.bean.PicFrame;

public class PicFrameAdapter extends BaseQuickAdapter<PicFrame, BaseViewHolder> {

    /**
     * -1 means no frame is selected, so no row shows the select mark at first.
     */
    private int selectedPosition = -1;

    private boolean vipEnabled;

    public PicFrameAdapter() {
        super(R.layout.layout_item_picture_frame, null);
        // vipEnabled starts from the VIP state read at construction, and setVipEnabled can
        // override it later.
        vipEnabled = DialogUtils.getVipState() == 1;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PicFrame item) {
        ImageView ivPicFrame = baseViewHolder.getView(R.id.pic_frame);
        View selectTag = baseViewHolder.getView(R.id.select_tag);
        ImageView tag = baseViewHolder.getView(R.id.tag);
        ivPicFrame.setImageDrawable(mContext.getDrawable(item.getResId()));
        if (baseViewHolder.getAdapterPosition() == selectedPosition) {
            selectTag.setVisibility(View.VISIBLE);
        } else {
            selectTag.setVisibility(View.GONE);
        }

        // The tag shows on a VIP-only frame unless the current VIP state is 1 and vipEnabled is
        // also true; for example, state 1 with vipEnabled false still shows the tag.
        if (item.isNeedVip() && (DialogUtils.getVipState() != 1 || !vipEnabled)) {
            tag.setVisibility(View.VISIBLE);
        } else {
            tag.setVisibility(View.GONE);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setVipEnabled(boolean vipEnabled) {
        this.vipEnabled = vipEnabled;
        notifyDataSetChanged();
    }
}
