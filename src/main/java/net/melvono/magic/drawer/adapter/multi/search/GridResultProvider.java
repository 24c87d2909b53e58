/*
 * Binds one GridResult search hit into the layout_item_grid_result row under view type 2. It reads
 * the item's production bean the same way the exhibition grid work row does: Glide loads the image
 * into the cover, and the author and like count fill the two text views.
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
import net.melvono.magic.drawer.bean.multi.search.GridResult;

public class GridResultProvider extends BaseItemProvider<GridResult, BaseViewHolder> {
	
	@Override
	public void convert(BaseViewHolder helper, GridResult item, int position) {
		ImageView cover = helper.getView(R.id.cover);
		TextView author = helper.getView(R.id.tv_author);
		TextView collectNum = helper.getView(R.id.tv_num_collect);
		
		Glide.with(mContext)
		             .load(item.getProductionBean().getImgUrl())
		             .into(cover);
		
		// A null or empty author falls back to the nick_dream_factory string, so the label is
		// never just "@".
		author.setText("@" + (TextUtils.isEmpty(item.getProductionBean().getAuthor()) ? LinkLauncher.getAppContext().getString(R.string.nick_dream_factory) : item.getProductionBean().getAuthor()));
		// The "" prefix turns the likes value into text for the view with the collect id.
		collectNum.setText("" + item.getProductionBean().getLikes());
	}
	
	@Override
	public int viewType() {
		// The search providers use codes 0 to 3, one for each row kind in the search list.
		return 2;
	}
	
	@Override
	public int layout() {
		return R.layout.layout_item_grid_result;
	}
}
