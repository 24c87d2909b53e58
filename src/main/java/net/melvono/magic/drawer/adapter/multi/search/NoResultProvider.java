/*
 * Supplies the layout_item_no_search_result row for NoResult items under view type 3.
 */
package net.melvono.magic.drawer.adapter.multi.search;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.bean.multi.search.NoResult;

public class NoResultProvider extends BaseItemProvider<NoResult, BaseViewHolder> {
	/**
	 * No binding takes place, so the row shows only its static layout content.
	 */
	@Override
	public void convert(BaseViewHolder helper, NoResult item, int position) {
	
	}
	
	@Override
	public int viewType() {
		return 3;
	}
	
	@Override
	public int layout() {
		return R.layout.layout_item_no_search_result;
	}
}
