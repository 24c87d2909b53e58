/*
 * Lists payment methods with a check icon, checking the row whose adapter position equals the
 * stored selection and unchecking every other row.
 */
package net.melvono.magic.drawer.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.bean.multi.vipcenter.PayMent;

public class PayModeAdapter extends BaseQuickAdapter<PayMent, BaseViewHolder> {

    /**
     * Defaults to 0, so the first payment method shows as checked until a caller sets another
     * index.
     */
    private int selectedPosition;

    public PayModeAdapter() {
        super(R.layout.layout_item_pay_mode, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayMent item) {
        int position = helper.getAdapterPosition();
        ImageView ivCheckbox = helper.getView(com.wl.android.magic.drawer.R.id.checkbox);
        TextView tvPayModeName = helper.getView(R.id.tv_pay_mode);
        if (selectedPosition == position) {
            ivCheckbox.setImageResource(R.drawable.ico_green_checkbox_checked);
        } else {
            ivCheckbox.setImageResource(R.drawable.ico_green_checkbox_unchecked);
        }
        tvPayModeName.setText(item.getPaymentName());
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Every row is redrawn, so both the old and the new selection update; an index outside the
     * list leaves every row unchecked.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
