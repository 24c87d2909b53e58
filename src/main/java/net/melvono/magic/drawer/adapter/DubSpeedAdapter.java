/*
 * Lists voice speed options by description, reusing the proportion item layout. It marks the
 * chosen option by setting the selected state on the whole row.
 */
package net.melvono.magic.drawer.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.bean.audio.VoiceSpeed;

public class DubSpeedAdapter extends BaseQuickAdapter<VoiceSpeed, BaseViewHolder> {

    /**
     * -1 means no speed is selected.
     */
    private int selectedPosition = -1;

    public DubSpeedAdapter() {
        super(R.layout.layout_item_proportion, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoiceSpeed item) {
        int position = helper.getAdapterPosition();

        ImageView ivProportion = helper.getView(R.id.proportion_iv);
        TextView tvProportionDesc = helper.getView(R.id.tv_proportion_desc);
        tvProportionDesc.setText(item.getDesc());

        // The selected state goes on the row's root view rather than a single child, and is
        // reassigned on each bind.
        helper.itemView.setSelected(selectedPosition == position ? true : false);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Redraws every row so only the new position stays selected.
        notifyDataSetChanged();
    }
}
