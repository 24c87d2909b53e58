/*
 * Renders saved drawing records with a title, text and image from the entry's details, and a
 * yyyy.MM.dd date. An edit mode shared by all rows, flipped through setEditMode, shows a checkbox
 * on each row and removes the row's side margins. Each entry carries its own checked flag.
 */
package net.melvono.magic.drawer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.wl.android.magic.drawer.R;

import app.support.DisplayUtils;

import java.util.Date;

import net.melvono.magic.drawer.bean.draw.DrawRecordEntry;

public class DrawRecordAdapter extends BaseQuickAdapter<DrawRecordEntry, BaseViewHolder> {

    /**
     * False initially, so no checkboxes show until edit mode is switched on.
     */
    private boolean editMode = false;

    public DrawRecordAdapter() {
        super(R.layout.layout_item_draw_record, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, DrawRecordEntry item) {

        ImageView ivCheckbox = helper.getView(R.id.checkbox);
        RelativeLayout content = helper.getView(R.id.content);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvDate = helper.getView(R.id.tv_date);
        RoundedImageView ivCover = helper.getView(R.id.cover);

        tvTitle.setText(item.getTitle());
        // getDetails() is dereferenced here and again for the image, so every entry is expected to
        // carry details.
        tvContent.setText(item.getDetails().getContent());
        // The timestamp goes to java.util.Date as epoch milliseconds and is formatted in the
        // default time zone.
        Date date = new Date(item.getTs());
        String dateStr = TimeUtils.date2String(date, "yyyy.MM.dd");
        tvDate.setText(dateStr);

        // The content view's parent must be a LinearLayout for this cast to succeed.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) content.getLayoutParams();
        int margin = DisplayUtils.dpToPxByXdpi(mContext, 16);
        // Both modes give a width of screen width minus two 16dp margins; only the margins differ.
        // On a 1080px screen with a 48px margin, the row is 984px wide, inset 48px per side
        // normally and 0 in edit mode.
        if (! editMode) {
            params.width = DisplayUtils.getScreenWidth(mContext) - 2 * margin;
            params.leftMargin = margin;
            params.rightMargin = margin;
        } else {
            params.width = DisplayUtils.getScreenWidth(mContext) - 2 * margin;
            params.leftMargin = 0;
            params.rightMargin = 0;
        }
        content.setLayoutParams(params);

        if (this.editMode) {
            ivCheckbox.setVisibility(View.VISIBLE);
        } else {
            ivCheckbox.setVisibility(View.GONE);
        }

        // Assigned on each bind, so a recycled row never shows a previous entry's check.
        ivCheckbox.setSelected(item.isChecked());

        // The cover is loaded asynchronously by Glide and scoped to mContext.
        Glide.with(mContext)
                .load(item.getDetails().getImgUrl())
                .into(ivCover);

    }

    public boolean getEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Redraws every row so the layout and checkbox visibility switch at once.
        notifyDataSetChanged();
    }
}
