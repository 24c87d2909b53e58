/*
 * Lists aspect-proportion options by their text and marks one row through the item view's selected
 * state. The index starts at -1, so nothing is selected until setSelectedPosition is called, which
 * redraws every row.
 */
package net.melvono.magic.drawer.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.bean.draw.DrawMaterialsBean;

public class ProportionAdapter extends BaseQuickAdapter<DrawMaterialsBean.Proportion, BaseViewHolder> {

    private int selectedPosition = -1;

    public ProportionAdapter() {
        super(R.layout.layout_item_proportion, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DrawMaterialsBean.Proportion item) {
        int pos = baseViewHolder.getAdapterPosition();
        ImageView ivProportion = baseViewHolder.getView(R.id.proportion_iv);

        TextView tvDesc = baseViewHolder.getView(R.id.tv_proportion_desc);
        tvDesc.setText(item.getProportion());

        // Every row is set to true or false, so a recycled row does not keep an old selection.
        baseViewHolder.itemView.setSelected(selectedPosition == pos);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
