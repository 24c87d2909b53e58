/*
 * Binds one NormalResult search hit into the layout_item_normal_result row under view type 1. It
 * reads everything from the item's data object: a formatted dream id, the author, the like count
 * and a work image loaded by Glide.
 */
package net.melvono.magic.drawer.adapter.multi.search;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.wl.android.magic.drawer.R;

import app.support.LinkLauncher;
import net.melvono.magic.drawer.bean.multi.search.NormalResult;

public class NormalResultProvider extends BaseItemProvider<NormalResult, BaseViewHolder> {
	@Override
	public void convert(BaseViewHolder helper, NormalResult item, int position) {
		TextView dreamId = helper.getView(R.id.tv_title);
		TextView author = helper.getView(R.id.tv_author);
		ImageView like = helper.getView(R.id.iv_like);
		TextView likeNum = helper.getView(R.id.tv_like_num);
		ImageView works = helper.getView(R.id.iv_works);
		
		// The dream id is passed as the format argument of the dream_id string resource, and the
		// formatted result then gets an "@" prefix.
		dreamId.setText("@" + mContext.getString(R.string.dream_id, item.getData().getDreamId()));
		// A null or empty author becomes the nick_dream_factory nickname before the "@" prefix is
		// added.
		author.setText("@" + (TextUtils.isEmpty(item.getData().getAuthor()) ? LinkLauncher.getAppContext().getString(R.string.nick_dream_factory) : item.getData().getAuthor()));
		// The "" prefix makes setText take the CharSequence overload for the like count.
		likeNum.setText("" + item.getData().getLikes());
		Glide.with(mContext).load(item.getData().getImgUrl()).into(works);
	}
	
	@Override
	public int viewType() {
		return 1;
	}
	
	@Override
	public int layout() {
		return R.layout.layout_item_normal_result;
	}
}
