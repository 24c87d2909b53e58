/*
 * Binds PersonalListItem rows through SimpleListAdapter, using the layout supplied by the caller.
 * Each item's flags decide whether the underlined copy label, the description and the indicator
 * appear. A tap anywhere on the row is forwarded to an optional ItemClickListener with the item,
 * its position and the holder.
 */
package net.melvono.magic.drawer.adapter;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.base.SimpleListAdapter;
import net.melvono.magic.drawer.bean.PersonalListItem;

public class PersonalListAdapter extends SimpleListAdapter<PersonalListItem> {

    private ItemClickListener itemClickListener;

    public PersonalListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void bindView(final ViewHolder helper, final PersonalListItem item) {
        helper.setText(R.id.tv_personal_list_title, item.getTitle());
        // When the copy label is shown, it gets a serif face and underlined text, and the
        // description gets the color_personal_id color.
        if (item.isShowCopy()) {
            helper.setVisibility(R.id.tv_personal_list_copy, View.VISIBLE);
            helper.setTypeface(R.id.tv_personal_list_copy, Typeface.SERIF);
            TextView tvCopy = (TextView) helper.getItemView().findViewById(R.id.tv_personal_list_copy);
            // setFlags replaces all paint flags with just the underline flag, which is why
            // anti-aliasing is switched back on in the next line.
            tvCopy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvCopy.getPaint().setAntiAlias(true);//抗锯齿
            helper.setTextColor(R.id.tv_personal_list_description, R.color.color_personal_id);
        } else {
            helper.setVisibility(R.id.tv_personal_list_copy, View.GONE);
        }
        if (item.isShowDescription()) {
            helper.setVisibility(R.id.tv_personal_list_description, View.VISIBLE);
            helper.setText(R.id.tv_personal_list_description, item.getDescription());
        } else {
            helper.setVisibility(R.id.tv_personal_list_description, View.GONE);
        }
        if (item.isShowIndicator()) {
            helper.setVisibility(R.id.tv_personal_list_indicator, View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the indicator's space, so the row layout is the
            // same with or without it.
            helper.setVisibility(R.id.tv_personal_list_indicator, View.INVISIBLE);
        }
        helper.setOnClickListener(R.id.rl_item_personal_list, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still gets clicks;
                // when none is set, taps do nothing.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item, helper.getPosition(), helper);
                }
            }
        });
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(PersonalListItem personalListItem, int position, ViewHolder holder);
    }
}
