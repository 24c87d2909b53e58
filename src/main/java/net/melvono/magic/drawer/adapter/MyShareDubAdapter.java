/*
 * Shows each DubRecord as one row of layout_item_my_share_dub, with only the record's text in the
 * title view; it keeps no selection and handles no clicks.
 */
package net.melvono.magic.drawer.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.dao.dub.DubRecord;

public class MyShareDubAdapter extends BaseQuickAdapter<DubRecord, BaseViewHolder> {

    public MyShareDubAdapter() {
        super(R.layout.layout_item_my_share_dub);
    }

    @Override
    protected void convert(BaseViewHolder helper, DubRecord item) {
        TextView tvDubText =  helper.getView(R.id.tv_dub_title);
        tvDubText.setText(item.getText());
    }
}
