/*
 * Renders a NormalRecharge item's Recharge package into the layout_item_vip_package_normal row
 * under view type 1. It fills a tag, the package name, a struck-through original price and the
 * current price. The tag view is hidden whenever the package's image source is empty.
 */
package net.melvono.magic.drawer.adapter.multi.vipcenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.bean.multi.vipcenter.NormalRecharge;
import net.melvono.magic.drawer.bean.multi.vipcenter.Recharge;
import net.melvono.magic.drawer.util.SpanUtils;

public class NormalRechargeProvider extends BaseItemProvider<NormalRecharge, BaseViewHolder> {

	@Override
	public void convert(BaseViewHolder helper, NormalRecharge item, int position) {
		Recharge recharge = item.getRecharge();
		TextView tag = helper.getView(R.id.tv_tag);
		TextView packageName = helper.getView(R.id.tv_package_name);
		TextView originalPrice = helper.getView(R.id.tv_original_price);
		TextView currentPrice = helper.getView(R.id.tv_current_price);
		
		// Visibility is set in both branches because recycled rows keep their old state: a row
		// hidden for one package must be shown again when it is reused for a tagged one.
		if (TextUtils.isEmpty(recharge.getImageSrc())) {
			tag.setVisibility(View.GONE);
		} else {
			tag.setVisibility(View.VISIBLE);
		}
		// The text is set even when the tag is hidden, so a hidden tag never holds an earlier
		// row's text.
		tag.setText(recharge.getImageSrc());
		packageName.setText(recharge.getName());
		// The remark string is shown as the old price, wrapped in a strikethrough span.
		originalPrice.setText(SpanUtils.strikethroughSpan(recharge.getRemark()));
		// The symbol and cost are joined as plain text, so a symbol "$" and a cost 9.9 display as
		// "$9.9".
		currentPrice.setText(recharge.getSymbol() + recharge.getCost());
	}

	@Override
	public int viewType() {
		return 1;
	}

	@Override
	public int layout() {
		return R.layout.layout_item_vip_package_normal;
	}
}
