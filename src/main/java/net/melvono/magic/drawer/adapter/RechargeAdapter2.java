/*
 * Lays out recharge packages as cards. The card at the stored selection gets smaller margins,
 * larger price text and brighter colors, and it shows its tag text only when the item has one.
 * When the adapter is built with firstItemCountDown true, the first card shows a countdown instead
 * of its description. The time comes from setCountDown, which redraws every card, so a caller
 * running a timer must call it on each tick.
 */
package net.melvono.magic.drawer.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wl.android.magic.drawer.R;

import app.support.DisplayUtils;

import java.util.Locale;

import net.melvono.magic.drawer.bean.multi.vipcenter.Recharge;

public class RechargeAdapter2 extends BaseQuickAdapter<Recharge, BaseViewHolder> {

    /**
     * Remaining time in milliseconds, shared by all cards; it stays 0 until setCountDown is
     * called, and 0 shows as 00:00.
     */
    private long countDown;
    /**
     * Starts at 0, so the first package is selected by default.
     */
    private int selectedPosition = 0;
    private boolean firstItemCountDown;

    public RechargeAdapter2(boolean firstItemCountDown) {
        super(R.layout.layout_item_recharge_2);

        this.firstItemCountDown = firstItemCountDown;
    }

    @Override
    protected void convert(BaseViewHolder helper, Recharge item) {
        LinearLayout rechargeItem = helper.getView(com.wl.android.magic.drawer.R.id.content);
        TextView tvPackageName = helper.getView(R.id.tv_package_name);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvDesc = helper.getView(R.id.tv_desc);
        TextView tvTag = helper.getView(R.id.tv_tag);
        TextView tvCountDown = helper.getView(R.id.tv_count_down);

        tvTag.setText(item.getImageSrc());
        tvPackageName.setText(item.getName());
        String price = item.getSymbol() + item.getCost();
        tvPrice.setText(item.getTip3());
        // Every card gets the countdown text, but only the first card shows it, and only when
        // firstItemCountDown is set.
        tvCountDown.setText(formatCountDown(countDown));
        tvDesc.setText(item.getRemark());

        // The tag needs both a non-empty image source text and the selected position; INVISIBLE
        // keeps its space in the other cards.
        if (!TextUtils.isEmpty(item.getImageSrc()) && selectedPosition == helper.getAdapterPosition()) {
            tvTag.setVisibility(View.VISIBLE);
        } else {
            tvTag.setVisibility(View.INVISIBLE);
        }

        if (helper.getAdapterPosition() == 0 && firstItemCountDown) {
            tvCountDown.setVisibility(View.VISIBLE);
            tvDesc.setVisibility(View.GONE);
        } else {
            tvCountDown.setVisibility(View.GONE);
            tvDesc.setVisibility(View.VISIBLE);
        }

        if (selectedPosition == helper.getAdapterPosition()) {
            // The params are cast to RelativeLayout's type, so the card's parent in the item
            // layout must be a RelativeLayout. A selected card gets a 20dp top margin and no
            // others, so it sits higher and wider than the unselected cards.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rechargeItem.getLayoutParams();
            layoutParams.topMargin = DisplayUtils.dpToPxByXdpi(mContext, 20);
            layoutParams.bottomMargin = 0;
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            rechargeItem.setLayoutParams(layoutParams);
            tvPackageName.setTextColor(Color.parseColor("#FF503EB2"));
            tvPrice.setTextColor(Color.parseColor("#FFFFFFFF"));
            tvPrice.setTextSize(24);
            tvDesc.setTextColor(Color.parseColor("#FFEDE2FF"));
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rechargeItem.getLayoutParams();
            // An unselected card gets 29dp on top and 9dp on the other sides, so it is inset 9dp
            // per side and sits 9dp lower than a selected card.
            layoutParams.topMargin = DisplayUtils.dpToPxByXdpi(mContext, 29);
            layoutParams.bottomMargin = DisplayUtils.dpToPxByXdpi(mContext, 9);
            layoutParams.leftMargin = DisplayUtils.dpToPxByXdpi(mContext, 9);
            layoutParams.rightMargin = DisplayUtils.dpToPxByXdpi(mContext, 9);
            rechargeItem.setLayoutParams(layoutParams);
            tvPackageName.setTextColor(Color.parseColor("#FFDACBF3"));
            tvPrice.setTextColor(Color.parseColor("#FFDACBF3"));
            tvPrice.setTextSize(20);
            tvDesc.setTextColor(Color.parseColor("#FF84808D"));
        }

        rechargeItem.setSelected(selectedPosition == helper.getAdapterPosition());
    }

    public void setCountDown(long countDown) {
        this.countDown = countDown;
        notifyDataSetChanged();
    }

    /**
     * Divides by 1000 to get whole seconds, then splits them into hours, minutes and seconds. For
     * example, 3725000 gives 1:02:05 and 125000 gives 02:05. Hours are dropped below one hour, and
     * there is no day field, so 90000000 gives 25:00:00.
     */
    public static String formatCountDown(long countDown) {
        long ms = countDown / 1000;
        long seconds = ms % 60;
        long minutes = ms / 60 % 60;
        long hours = ms / 60 / 60;
        return hours > 0
                ? String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
