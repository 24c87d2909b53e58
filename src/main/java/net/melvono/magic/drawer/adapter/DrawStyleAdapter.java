/*
 * Shows drawing styles as a thumbnail with a name and marks one selected style. A style with no
 * image gets a built-in placeholder icon, and a nameless style at the first position is labelled
 * "无参考".
 */
package net.melvono.magic.drawer.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.bean.draw.DrawMaterialsBean;

public class DrawStyleAdapter extends BaseQuickAdapter<DrawMaterialsBean.Style, BaseViewHolder> {

    /**
     * -1 means nothing is selected, because no adapter position equals it.
     */
    private int selectedPosition = -1;

    public DrawStyleAdapter() {
        super(R.layout.layout_item_draw_style, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, DrawMaterialsBean.Style item) {

        ImageView ivCover = helper.getView(R.id.cover_draw_style);
        View selectTag = helper.getView(R.id.select_tag);
        TextView tvStyleName = helper.getView(R.id.tv_style_name);

        // TextUtils.isEmpty covers both null and "", so either one falls back to the built-in icon
        // instead of a Glide load.
        if(TextUtils.isEmpty(item.getImgUrl())) {
            ivCover.setImageResource(R.drawable.icon_no_img);
        } else {
            Glide.with(mContext)
                    .load(item.getImgUrl())
                    .into(ivCover);
        }

        // Only position 0 gets the fallback label. An empty name at any other position is shown as
        // it is.
        tvStyleName.setText((TextUtils.isEmpty(item.getStyle()) && helper.getAdapterPosition() == 0) ? "无参考" : item.getStyle());

        // The marker and the name's selected state follow the same comparison, so they always
        // change together.
        selectTag.setVisibility(selectedPosition == helper.getAdapterPosition() ? View.VISIBLE : View.INVISIBLE);
        tvStyleName.setSelected(selectedPosition == helper.getAdapterPosition() ? true : false);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Redraws all rows; passing -1 clears the selection.
        notifyDataSetChanged();
    }
}
