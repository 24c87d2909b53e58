/*
 * Supplies the layout_item_search_panel row for MultiExhibition items under view type 100.
 */
package net.melvono.magic.drawer.adapter.multi.exhibition;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.bean.multi.exhibition.MultiExhibition;

public class SearchPanelProvider extends BaseItemProvider<MultiExhibition, BaseViewHolder> {

	/**
	 * Nothing is bound here, so the row shows only what the layout itself defines, whatever the
	 * item holds.
	 */
	@Override
	public void convert(BaseViewHolder helper, MultiExhibition item, int position) {
	}

	@Override
	public int viewType() {
		return 100;
	}

	@Override
	public int layout() {
		return R.layout.layout_item_search_panel;
	}
}
