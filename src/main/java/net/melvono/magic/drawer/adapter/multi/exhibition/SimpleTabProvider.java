/*
 * Shows one SimpleTab as a single text row, using layout_item_simple_tab under view type 103.
 */
package net.melvono.magic.drawer.adapter.multi.exhibition;

import android.widget.TextView;

import com.wl.android.magic.drawer.R;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import net.melvono.magic.drawer.bean.multi.exhibition.SimpleTab;

public class SimpleTabProvider extends BaseItemProvider<SimpleTab, BaseViewHolder> {

	@Override
	public void convert(BaseViewHolder helper, SimpleTab item, int position) {
		TextView title = helper.getView(R.id.title);
		// The tab's title goes straight into the view; the row has no other data.
		title.setText(item.getTitle());
	}

	@Override
	public int viewType() {
		return 103;
	}

	@Override
	public int layout() {
		// The fully qualified name resolves to the same R class that is imported above.
		return com.wl.android.magic.drawer.R.layout.layout_item_simple_tab;
	}
}
