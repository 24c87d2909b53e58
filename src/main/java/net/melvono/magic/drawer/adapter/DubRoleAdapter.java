/*
 * Shows voice roles as icon-and-name tiles, reusing the drawing-style item layout and its view
 * ids, and marks one selected role.
 */
package net.melvono.magic.drawer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.bean.audio.VoiceRole;

public class DubRoleAdapter extends BaseQuickAdapter<VoiceRole, BaseViewHolder> {

    /**
     * -1 leaves every tile unselected until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    public DubRoleAdapter() {
        // Shares layout_item_draw_style with DrawStyleAdapter, which is why the style view ids are
        // looked up below.
        super(R.layout.layout_item_draw_style, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoiceRole item) {

        ImageView ivCover = helper.getView(R.id.cover_draw_style);
        View selectTag = helper.getView(R.id.select_tag);
        TextView tvStyleName = helper.getView(R.id.tv_style_name);

        // Whatever getIconRes() returns is handed to Glide as the load source, asynchronously.
        Glide.with(mContext)
                .load(item.getIconRes())
                .into(ivCover);

        tvStyleName.setText(item.getName());

        // The marker and the name highlight use the same check, so they stay in step.
        selectTag.setVisibility(selectedPosition == helper.getAdapterPosition() ? View.VISIBLE : View.INVISIBLE);
        tvStyleName.setSelected(selectedPosition == helper.getAdapterPosition() ? true : false);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Redraws all tiles so the previous selection clears.
        notifyDataSetChanged();
    }
}
