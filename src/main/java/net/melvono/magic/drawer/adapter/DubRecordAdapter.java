/*
 * Renders saved dubbing records with a title, text and date, plus a play icon and an edit-mode
 * checkbox. The adapter holds which row is playing, and the icon's selected state mirrors it. A
 * tap only reports the row's position and current state to PlayToggleListener. playingPosition
 * changes only through setPlayingPosition and clearPlayingPosition. Edit mode, shared by all rows,
 * shows checkboxes and drops the row margins.
 */
package net.melvono.magic.drawer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wl.android.magic.drawer.R;

import app.support.DisplayUtils;

import java.util.Date;

import net.melvono.magic.drawer.dao.dub.DubRecord;

public class DubRecordAdapter extends BaseQuickAdapter<DubRecord, BaseViewHolder> {

    /**
     * May be null, in which case a tap on the play icon does nothing.
     */
    private PlayToggleListener listener;

    private boolean editMode = false;
    /**
     * -1 means no row is playing.
     */
    private int playingPosition = -1;

    public DubRecordAdapter(PlayToggleListener listener) {
        super(R.layout.layout_item_dub_record, null);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, DubRecord item) {

        ImageView ivCheckbox = helper.getView(R.id.checkbox);
        RelativeLayout content = helper.getView(R.id.content);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvDate = helper.getView(R.id.tv_date);
        ImageView ivPlayState = helper.getView(R.id.icon_play_state);

        // Only the playing row's icon is selected; every other row is reset on bind.
        ivPlayState.setSelected(playingPosition == helper.getAdapterPosition() ? true : false);
        ivPlayState.setOnClickListener(view -> {
            if (listener != null) {
                // Both values are read at tap time. Tapping row 2 while playingPosition is 2
                // reports (2, true), and tapping any other row reports false.
                listener.onPlayToggle(helper.getAdapterPosition(), ivPlayState.isSelected());
            }
        });

        tvTitle.setText(item.getTitle());
        tvContent.setText(item.getText());
        Date date = new Date(item.getTs());
        String dateStr = TimeUtils.date2String(date, "yyyy.MM.dd");
        tvDate.setText(dateStr);

        // Requires a LinearLayout parent. Both modes give the same width, and only the margins
        // change.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) content.getLayoutParams();
        int margin = DisplayUtils.dpToPxByXdpi(mContext, 16);
        // On a 1080px screen with a 48px margin, the width is 984px, with 48px margins normally
        // and 0 in edit mode.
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

        // Reapplied each bind so a recycled view does not carry a previous check.
        ivCheckbox.setSelected(item.isChecked());

    }

    public boolean getEditMode() {
        return editMode;
    }

    /**
     * True only when a position has been set and is still below the current item count. For
     * example, playingPosition 3 with getItemCount() of 3 gives false.
     */
    public boolean hasPlayingItem() {
        return playingPosition >= 0 && getItemCount() > playingPosition;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * Resets to -1 and redraws, so every play icon returns to unselected.
     */
    public void clearPlayingPosition() {
        this.playingPosition = -1;
        notifyDataSetChanged();
    }

    public void setPlayingPosition(int playingPosition) {
        this.playingPosition = playingPosition;
        // No range check is made here, so hasPlayingItem is the way to test validity later.
        notifyDataSetChanged();
    }

    public interface PlayToggleListener {
        /**
         * isPlaying is whether the tapped row was marked as playing before the tap.
         */
        void onPlayToggle(int position, boolean isPlaying);
    }
}
