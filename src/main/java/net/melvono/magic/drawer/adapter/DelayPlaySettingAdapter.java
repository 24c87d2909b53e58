/*
 * Lists delay options by their description and highlights the one at selectedPosition through the
 * text view's selected state.
 */
package net.melvono.magic.drawer.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.bean.DelayPlaySetting;

public class DelayPlaySettingAdapter extends BaseQuickAdapter<DelayPlaySetting, BaseViewHolder> {

    /**
     * Starts at 0, so the first option is highlighted before any choice is made.
     */
    private int selectedPosition = 0;


    public DelayPlaySettingAdapter() {
        // This base constructor takes only the layout, so the data list starts empty.
        super(R.layout.layout_item_delay_play_setting);
    }

    @Override
    protected void convert(BaseViewHolder helper, DelayPlaySetting item) {
        TextView tvSecond = helper.getView(R.id.tv_second);
        tvSecond.setText(item.getDesc());
        // Reassigned on every bind, so a recycled view never keeps an old highlight.
        tvSecond.setSelected(helper.getAdapterPosition() == selectedPosition);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full refresh clears the old highlight and draws the new one.
        notifyDataSetChanged();
    }
}
