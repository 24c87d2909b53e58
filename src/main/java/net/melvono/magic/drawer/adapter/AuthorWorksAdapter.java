/*
 * Binds an author's works to rows of layout_item_other, showing either the work's image or an
 * expired placeholder, along with the like count. A tap on a live work's image goes to the
 * DreamClickListener given at construction, with the dream id passed as a string. The list starts
 * empty, and items are supplied later through the base adapter.
 */
package net.melvono.magic.drawer.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.bean.exhibition.WorksBean;
import net.melvono.magic.drawer.util.ResourceUtils;

public class AuthorWorksAdapter extends BaseQuickAdapter<WorksBean, BaseViewHolder> {

    /**
     * Receives image taps. It may be null, in which case taps do nothing.
     */
    private DreamClickListener listener;

    public AuthorWorksAdapter(DreamClickListener listener) {
        // Passing null as the initial data starts the adapter with an empty list.
        super(R.layout.layout_item_other, null);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, WorksBean item) {

        RelativeLayout content = helper.getView(R.id.content);
        ImageView ivWorks = helper.getView(R.id.iv_works);
        ImageView ivExpired = helper.getView(R.id.iv_works_expired);
        LinearLayout llBottom = helper.getView(R.id.ll_bottom);
        ImageView ivSpot = helper.getView(R.id.iv_spot);
        TextView tvSpotCount = helper.getView(R.id.tv_spot_count);

        // 1-已失效
        int isLose = item.getIsLose();
        // Any value other than 1 is treated as a live work. The expired branch hides the image and
        // uses a translucent bottom bar and the expired spot icon instead.
        if (isLose == 1) {
            String backgroundColor = "#f0f0f0";
            content.setBackgroundResource(ResourceUtils.getStringResId(backgroundColor));
            ivWorks.setVisibility(View.GONE);
            ivExpired.setVisibility(View.VISIBLE);
            // "#26000000" is black at alpha 0x26, roughly 15% opacity, laid over the bottom bar.
            llBottom.setBackgroundColor(Color.parseColor("#26000000"));
            ivSpot.setImageResource(R.drawable.icon_spot_s_expired);
        } else {
            ivWorks.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(item.getImgUrl())
                    .into(ivWorks);
            ivExpired.setVisibility(View.GONE);
            ivSpot.setImageResource(R.drawable.icon_spot_s);
        }

        tvSpotCount.setText(String.valueOf(item.getLikes()));

        // The image view is GONE for expired works, so this listener can only fire for live ones.
        // The item is captured per bind, and each rebind replaces the listener.
        ivWorks.setOnClickListener(view -> {
            if (listener != null) {
                listener.onDreamClick(String.valueOf(item.getDreamId()));
            }
        });

    }

    /**
     * The dream id arrives as decimal text; for example, a dreamId of 42 is delivered as "42".
     */
    public interface DreamClickListener {
        void onDreamClick(String dreamId);
    }
}
