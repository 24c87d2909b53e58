/*
 * Shows report reasons as text rows, with a check mark on the row at the stored index. The
 * constructor sets the index to -1, so nothing is checked at first and getSelectedPosition returns
 * -1 until a reason is picked. setSelectedPosition moves the mark and redraws every row.
 */
package net.melvono.magic.drawer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.bean.TipOff;

public class TipOffAdapter extends BaseQuickAdapter<TipOff, BaseViewHolder> {

    private int selectedPosition;

    public TipOffAdapter() {
        super(R.layout.layout_item_tip_off, null);
        selectedPosition = -1;
    }

    @Override
    protected void convert(BaseViewHolder helper, TipOff item) {
        ImageView ivCheckBox = helper.getView(R.id.ico_checked);
        TextView tvText = helper.getView(com.wl.android.magic.drawer.R.id.text);

        // The check is compared with the adapter position, so the mark follows the list index
        // rather than the item.
        if (selectedPosition == helper.getAdapterPosition()) {
            ivCheckBox.setVisibility(View.VISIBLE);
        } else {
            ivCheckBox.setVisibility(View.GONE);
        }

        tvText.setText(item.getProblem());
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
