/*
 * Lists scene cards with a cover image, a name and a remark. Both the card body and its go button
 * report the same scene and its current position to one SceneClickListener, so the two taps are
 * handled the same way.
 */
package net.melvono.magic.drawer.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.bean.scene.Scene;
import net.melvono.magic.drawer.widgets.CommonButton;

public class CommonCardAdapter extends BaseQuickAdapter<Scene, BaseViewHolder> {

    /**
     * Optional. With a null listener, both taps do nothing.
     */
    private SceneClickListener listener;

    public CommonCardAdapter(SceneClickListener listener) {
        super(R.layout.layout_item_common_card, null);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, Scene item) {

        CardView content = helper.getView(R.id.content);
        ImageView ivCover = helper.getView(R.id.cover);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvDesc = helper.getView(R.id.tv_desc);
        CommonButton btnGo = helper.getView(R.id.btn_go);

        // Glide loads the cover asynchronously, and the request is tied to mContext.
        Glide.with(mContext)
                .load(item.getBackgroundImg())
                .into(ivCover);

        tvTitle.setText(item.getName());
        tvDesc.setText(item.getRemark());

        content.setOnClickListener(v -> {
            if(listener != null) {
                // The position is read at tap time, not bind time, so it reflects moves made since
                // binding. RecyclerView gives NO_POSITION (-1) while the row awaits a layout pass.
                listener.onSceneClick(item, helper.getAdapterPosition());
            }
        });

        // Uses the same callback and arguments as a tap on the card body.
        btnGo.setOnClickListener(v -> {
            if(listener != null) {
                listener.onSceneClick(item, helper.getAdapterPosition());
            }
        });

    }

    /**
     * index is the adapter position at the moment of the tap.
     */
    public interface SceneClickListener {
        void onSceneClick(Scene scene, int index);
    }
}
