/*
 * Lists fonts, each previewed in its own typeface loaded from the app's assets. It highlights the
 * selected card and badges VIP-only fonts. The selection and the VIP flag are adapter state, and
 * each setter stores its value and redraws all rows.
 */
package net.melvono.magic.drawer.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wl.android.magic.drawer.R;

import app.support.DialogUtils;

import net.melvono.magic.drawer.bean.FontBean;

public class FontAdapter extends BaseQuickAdapter<FontBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first font is highlighted before any choice is made.
     */
    private int selectedPosition = 0;
    /**
     * Read once from DialogUtils when the adapter is built; setVipEnabled can override it.
     */
    private boolean vipEnabled = DialogUtils.getVipStatus() == 1;

    public FontAdapter() {
        super(R.layout.layout_item_fonts, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, FontBean item) {

        FrameLayout card = helper.getView(R.id.card);
        ImageView ivTag = helper.getView(R.id.tag);
        TextView font = helper.getView(R.id.tv_font);

        card.setSelected(helper.getAdapterPosition() == selectedPosition ? true : false);

        // The badge shows on a VIP font unless the live status is 1 and the stored flag is true.
        if (item.isVip() && (DialogUtils.getVipStatus() != 1 || !vipEnabled )) {
            ivTag.setVisibility(View.VISIBLE);
        } else {
            ivTag.setVisibility(View.INVISIBLE);
        }

        // A null or empty asset path skips loading and leaves the view's typeface as it is.
        if (!TextUtils.isEmpty(item.getAssetPath())) {
            // createFromAsset reads the font file on every bind. A path not present in assets
            // throws a RuntimeException.
            Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), item.getAssetPath());
            font.setTypeface(typeface);
        }
        // The item's font text is the sample shown in that typeface.
        font.setText(item.getFont());

    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setVipEnabled(boolean vipEnabled) {
        this.vipEnabled = vipEnabled;
        // Redraws all rows so the badges reflect the new flag.
        notifyDataSetChanged();
    }
}
