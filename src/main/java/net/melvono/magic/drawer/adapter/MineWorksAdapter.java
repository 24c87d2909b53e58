/*
 * Binds the user's own works into swipeable rows. A live work shows its image, a delete menu and
 * the normal backgrounds, while a work whose isLose value is 1 hides the image and the menu and
 * shows an expired placeholder. The row's original backgrounds are cached in a view tag the first
 * time it shows the expired look, so a recycled row can get them back when it later shows a live
 * work. Image taps and delete confirmations report the dream id to the WorksListener, and the
 * cancel button only closes the swipe menu.
 */
package net.melvono.magic.drawer.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.bean.gallery.MineWorksItem;
import net.melvono.magic.drawer.util.ResourceUtils;
import net.melvono.magic.drawer.widgets.swipe.EasySwipeMenuLayout;
import net.melvono.magic.drawer.widgets.swipe.SwipeAction;

public class MineWorksAdapter extends BaseQuickAdapter<MineWorksItem, BaseViewHolder> {


    private WorksListener listener;

    public MineWorksAdapter(WorksListener l) {
        super(R.layout.layout_item_mine_create, null);
        listener = l;
    }

    @Override
    protected void convert(BaseViewHolder helper, MineWorksItem item) {
        EasySwipeMenuLayout swipeLayout = helper.getView(R.id.swipe);
        RelativeLayout rlContent =  helper.getView(com.wl.android.magic.drawer.R.id.content);
        ImageView ivWorks =  helper.getView(R.id.iv_works);
        ImageView ivWorksExpired = helper.getView(R.id.iv_works_expired);
        LinearLayout llRight =  helper.getView(com.wl.android.magic.drawer.R.id.right);
        TextView tvDeleteDone =  helper.getView(R.id.tv_delete_works_done);
        TextView tvDeleteCancel =  helper.getView(R.id.tv_delete_works_cancel);
        LinearLayout llBottom =  helper.getView(R.id.ll_bottom);
        ImageView  ivSpot = helper.getView(R.id.iv_spot);
        TextView tvSpotCount =  helper.getView(R.id.tv_spot_count);
        if (item.getIsLose() == 1){
            // The backgrounds are saved only once per view, because saving again on a row already
            // switched to the expired look would store the changed backgrounds and lose the
            // originals.
            if (rlContent.getTag(R.id.content) == null) {
                rlContent.setTag(R.id.content, new Drawable[]{rlContent.getBackground(), llBottom.getBackground()});
            }
            rlContent.setBackgroundResource(ResourceUtils.getStringResId("#f0f0f0"));
            ivWorks.setVisibility(View.GONE);
            ivWorksExpired.setVisibility(View.VISIBLE);
            llRight.setVisibility(View.GONE);
            llBottom.setBackgroundColor(Color.parseColor("#26000000"));
            ivSpot.setImageResource(R.drawable.icon_spot_s_expired);
        } else {
            // A view that was never shown as expired has no tag and still carries its layout
            // backgrounds, so nothing needs restoring.
            Object savedBg = rlContent.getTag(R.id.content);
            if (savedBg != null) {
                rlContent.setBackground(((Drawable[]) savedBg)[0]);
                llBottom.setBackground(((Drawable[]) savedBg)[1]);
            }
            llRight.setVisibility(View.VISIBLE);
            ivWorks.setVisibility(View.VISIBLE);
            // The image is loaded only for live works; the expired branch hides it without loading
            // anything.
            Glide.with(mContext).load(item.getImgUrl()).into(ivWorks);
            ivWorksExpired.setVisibility(View.GONE);
            ivSpot.setImageResource(R.drawable.icon_spot_s);
        }
        tvSpotCount.setText(String.valueOf(item.getLikes()));
        ivWorks.setOnClickListener(v -> {
            // Taps are ignored when there is no listener or the dream id is null or empty.
            if (listener != null && !TextUtils.isEmpty(item.getDreamId())){
                listener.onWorkClick(item.getDreamId());
            }
        });
        tvDeleteDone.setOnClickListener(v -> {
            if (listener != null && !TextUtils.isEmpty(item.getDreamId())){
                listener.onDeleteClick(item.getDreamId());
            }
        });
        // Cancel only closes the swipe menu and makes no listener call.
        tvDeleteCancel.setOnClickListener(v -> swipeLayout.setMenuState(SwipeAction.CLOSE));
    }

    public interface WorksListener{
        void onWorkClick(String dreamId);
        void onDeleteClick(String dreamId);
    }
}
