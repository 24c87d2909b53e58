/*
 * Binds one ExcellenceWork item into the layout_item_excellence_work row of a multi-type list
 * built on BaseRecyclerViewAdapterHelper's item providers. Every field it shows comes from the hot
 * work nested in the item's recommend-works bean: Glide loads its image into the cover, and the
 * author and like count fill the two text views.
 */
package net.melvono.magic.drawer.adapter.multi.exhibition;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.wl.android.magic.drawer.R;

import app.support.LinkLauncher;
import net.melvono.magic.drawer.bean.multi.exhibition.ExcellenceWork;

public class ExcellenceWorkProvider extends BaseItemProvider<ExcellenceWork, BaseViewHolder> {

	@Override
	public void convert(BaseViewHolder helper, ExcellenceWork item, int position) {
		ImageView imageView = helper.getView(R.id.cover_work);
		TextView author = helper.getView(R.id.tv_author);
		TextView likeNum = helper.getView(R.id.tv_like_num);
		
		Glide.with(mContext)
				.load(item.getRecommendWorksBean().getHot().getImgUrl())
				.into(imageView);
		
		// A null or empty author falls back to the nick_dream_factory string, so the label reads
		// "@" plus that nickname rather than a bare "@".
		author.setText("@" + (TextUtils.isEmpty(item.getRecommendWorksBean().getHot().getAuthor()) ? LinkLauncher.getAppContext().getString(R.string.nick_dream_factory) : item.getRecommendWorksBean().getHot().getAuthor()));
		// The "" prefix makes the count a String, so setText takes the CharSequence overload
		// whatever type the getter returns.
		likeNum.setText("" + item.getRecommendWorksBean().getHot().getLikes());
	}

	@Override
	public int viewType() {
		// The exhibition providers each return a different code from 100 to 104, so one list can
		// route each item to its own layout.
		return 102;
	}

	@Override
	public int layout() {
		return R.layout.layout_item_excellence_work;
	}
}
