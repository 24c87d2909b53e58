/*
 * Shows payment methods with an app icon, a name and a checkbox that marks the one row at the
 * stored index. The selection starts at 0 and is changed by setSelectedPosition, which redraws
 * every row.
 */
package net.melvono.magic.drawer.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.bean.multi.vipcenter.PayMent;

public class PaymentAdapter2 extends BaseQuickAdapter<PayMent, BaseViewHolder> {

    private int selectedPosition;

    public PaymentAdapter2() {
        super(R.layout.layout_item_payment_2);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayMent item) {
        ImageView iconApp = helper.getView(R.id.icon_app);
        TextView tvPayName = helper.getView(R.id.tv_pay_name);
        ImageView ivCheckbox = helper.getView(com.wl.android.magic.drawer.R.id.checkbox);

        // The icon is chosen by a substring test on the payment name: names containing this
        // literal get icon_ali_pay, and every other name gets icon_we_pay.
        if (item.getPaymentName().contains("支付宝")) {
            iconApp.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_ali_pay));
        } else {
            iconApp.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_we_pay));
        }

        tvPayName.setText(item.getPaymentName());

        // The checkbox look comes from the view's selected state rather than from an explicit
        // image resource, and each row is set to true or false.
        ivCheckbox.setSelected(selectedPosition == helper.getAdapterPosition());
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
