/*
 * Shows color swatches, marks one selected position and puts a badge on VIP-only colors when VIP
 * use is not available. The selection and the VIP flag are adapter state. Each setter stores its
 * value and redraws every row, so callers need not notify the adapter themselves.
 */
package net.melvono.magic.drawer.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wl.android.magic.drawer.R;

import app.support.DialogUtils;

import net.melvono.magic.drawer.bean.ColorBean;

public class ColorAdapter extends BaseQuickAdapter<ColorBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first swatch shows as selected before any choice is made.
     */
    private int selectedPosition = 0;
    /**
     * A snapshot of the VIP status taken when the adapter is built. setVipEnabled can override it
     * later.
     */
    private boolean vipEnabled = DialogUtils.getVipStatus() == 1;

    public ColorAdapter() {
        super(R.layout.layout_item_color, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ColorBean item) {
        int position = helper.getAdapterPosition();

        CardView card = helper.getView(R.id.card);
        View selectTag = helper.getView(R.id.select_tag);
        ImageView ivTag = helper.getView(R.id.tag);

        // getColor() must return a string that Color.parseColor accepts, such as "#RRGGBB";
        // otherwise it throws IllegalArgumentException.
        card.setCardBackgroundColor(Color.parseColor(item.getColor()));

        // The badge shows on a VIP color unless the live status is 1 and the stored flag is true.
        // Both must agree for the badge to hide.
        if (item.isVip() && (DialogUtils.getVipStatus() != 1 || ! vipEnabled)) {
            ivTag.setVisibility(View.VISIBLE);
        } else {
            ivTag.setVisibility(View.INVISIBLE);
        }

        if (position == selectedPosition) {
            selectTag.setVisibility(View.VISIBLE);
        } else {
            selectTag.setVisibility(View.INVISIBLE);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full refresh lets the old row lose its marker while the new one gains it.
        notifyDataSetChanged();
    }

    public void setVipEnabled(boolean vipEnabled) {
        this.vipEnabled = vipEnabled;
        notifyDataSetChanged();
    }
}
