/*
 * Supplies the layout_item_simple_text row for SimpleText items under view type 0.
 */
package net.melvono.magic.drawer.adapter.multi.search;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.bean.multi.search.SimpleText;

public class SimpleTextProvider extends BaseItemProvider<SimpleText, BaseViewHolder> {
	/**
	 * Convert binds nothing, so the text shown is whatever the layout defines.
	 */
	@Override
	public void convert(BaseViewHolder helper, SimpleText item, int position) {
	
	}
	
	@Override
	public int viewType() {
		return 0;
	}
	
	@Override
	public int layout() {
		return R.layout.layout_item_simple_text;
	}
}
