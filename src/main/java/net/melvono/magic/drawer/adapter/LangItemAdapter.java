/*
 * Binds LangItem entries to layout_item_lang rows, showing each title and marking one row as
 * selected with its own text color and rounded background. The selected index lives in the
 * adapter, and callers change it through setSelectedPosition.
 */
package net.melvono.magic.drawer.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.bean.LangItem;

public class LangItemAdapter extends BaseQuickAdapter<LangItem, BaseViewHolder> {

    /**
     * Index of the highlighted row; it starts at 0, so the first item shows as selected before any
     * call.
     */
    private int mSelectedPosition = 0;

    public LangItemAdapter() {
        super(R.layout.layout_item_lang);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LangItem item) {
        TextView tvLang = baseViewHolder.getView(R.id.tv_lang);
        tvLang.setText(item.getTitle());
        // Both branches set the color and the background, so a recycled row never keeps the look
        // of the position it showed before.
        if (baseViewHolder.getAdapterPosition() == mSelectedPosition) {
            tvLang.setTextColor(Color.parseColor("#FFFFFFFF"));
            tvLang.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_round_5_ff755aff));
        } else {
            tvLang.setTextColor(Color.parseColor("#FFB7ADEB"));
            tvLang.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_round_5_ff2d2340));
        }
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Every row is redrawn, so both the old and the new selected row change their look.
        mSelectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
