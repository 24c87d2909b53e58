/*
 * Renders saved copywriting records with a title, the AI answer and a yyyy.MM.dd date. An edit
 * mode shared by all rows shows a checkbox on each row and removes the row's side margins.
 * setEditMode toggles it and redraws every row, while each entry carries its own checked flag.
 */
package net.melvono.magic.drawer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wl.android.magic.drawer.R;

import app.support.DisplayUtils;

import java.util.Date;

import net.melvono.magic.drawer.bean.copywriting.CopyWritingEntry;

public class CopyWritingRecordAdapter extends BaseQuickAdapter<CopyWritingEntry, BaseViewHolder> {

    /**
     * False initially, so rows start without checkboxes.
     */
    private boolean editMode = false;

    public CopyWritingRecordAdapter() {
        super(R.layout.layout_item_copy_writing_record, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CopyWritingEntry item) {

        ImageView ivCheckbox = helper.getView(R.id.checkbox);
        LinearLayout content = helper.getView(R.id.content);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvDate = helper.getView(R.id.tv_date);

        tvTitle.setText(item.getTitle());
        tvContent.setText(item.getAiAnswer());
        // getTs() is treated as milliseconds since the epoch, as java.util.Date expects, and is
        // formatted in the device's default time zone.
        Date date = new Date(item.getTs());
        String dateStr = TimeUtils.date2String(date, "yyyy.MM.dd");
        tvDate.setText(dateStr);

        // This cast requires the content view's parent to be a LinearLayout; any other parent type
        // throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) content.getLayoutParams();
        int margin = DisplayUtils.dpToPxByXdpi(mContext, 16);
        // Both branches give the same width: screen width minus two 16dp margins. Only the side
        // margins change. On a 1080px screen with a 48px margin, the row is 984px wide, inset 48px
        // on each side normally and 0 in edit mode.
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

        // Reapplied on every bind, even while hidden, so a recycled view never shows another
        // entry's check.
        ivCheckbox.setSelected(item.isChecked());

    }

    public boolean getEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Rebinds every row so the margins and checkbox visibility switch together.
        notifyDataSetChanged();
    }
}
