/*
 * Shows past works as a cover image, an author handle and a like count.
 */
package net.melvono.magic.drawer.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.dao.ProductionWork;

public class HistoryListAdapter extends BaseQuickAdapter<ProductionWork, BaseViewHolder> {

    public HistoryListAdapter() {
        super(R.layout.layout_item_history, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductionWork item) {

        ImageView ivCover = helper.getView(R.id.cover);
        TextView tvAuthor = helper.getView(R.id.tv_author);
        TextView tvNumCollect = helper.getView(R.id.tv_num_collect);

        // Glide loads the cover asynchronously, scoped to mContext.
        Glide.with(mContext)
                .load(item.getImgUrl())
                .into(ivCover);

        // A null or empty author gives empty text; otherwise "@" is prefixed, so "artist" becomes
        // "@artist".
        tvAuthor.setText(TextUtils.isEmpty(item.getAuthor()) ? "" : ("@" + item.getAuthor()));
        // Concatenating with "" turns the count into text. Passing a bare int to setText would
        // treat it as a string resource id instead.
        tvNumCollect.setText("" + item.getLikes());

    }
}
