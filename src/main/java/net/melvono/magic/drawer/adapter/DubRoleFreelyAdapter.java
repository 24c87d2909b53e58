/*
 * Lists voice roles with their own item layout and marks one as chosen. Callers read the choice
 * back through getSelectedPosition and change it through setSelectedPosition, which redraws every
 * tile.
 */
package net.melvono.magic.drawer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.bean.audio.VoiceRole;

public class DubRoleFreelyAdapter extends BaseQuickAdapter<VoiceRole, BaseViewHolder> {

    /**
     * -1 means no role is chosen, and getSelectedPosition returns -1 in that case.
     */
    private int selectedPosition = -1;

    public DubRoleFreelyAdapter() {
        // The layout supplies the cover_role, select_tag and tv_role_name views used below.
        super(R.layout.layout_item_dub_role_freely, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoiceRole item) {

        ImageView ivCover = helper.getView(R.id.cover_role);
        View selectTag = helper.getView(R.id.select_tag);
        TextView tvRoleName = helper.getView(R.id.tv_role_name);

        // Loads whatever getIconRes() returns, asynchronously, scoped to mContext.
        Glide.with(mContext)
                .load(item.getIconRes())
                .into(ivCover);

        tvRoleName.setText(item.getName());

        // The tile's marker and name highlight follow a single comparison with the stored
        // position.
        selectTag.setVisibility(selectedPosition == helper.getAdapterPosition() ? View.VISIBLE : View.INVISIBLE);
        tvRoleName.setSelected(selectedPosition == helper.getAdapterPosition() ? true : false);
    }

    public int getSelectedPosition() {
        // Returns the last stored value without checking it against the item count.
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full refresh so the old tile loses its highlight.
        notifyDataSetChanged();
    }

}
