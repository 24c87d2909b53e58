/*
 * Builds the views for a FlowLayout of plain string tags, with at most one tag highlighted. Each
 * getView inflates a fresh tag view, gives it full width and content height, and styles it as
 * selected or not by comparing its position with selectedPosition. setSelectedPosition stores the
 * index and asks the FlowLayout to rebuild every tag.
 */
package net.melvono.magic.drawer.adapter.tag;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wl.android.magic.drawer.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import app.support.DisplayUtils;

import java.util.List;

/**
 * @describe 文字标签FlowLayout Adapter
 */
public class TextTagAdapter extends TagAdapter<String> {
    /**
     * -1 means no tag is highlighted. Any index outside the list also leaves every tag
     * unhighlighted.
     */
    private int selectedPosition = -1;

    public TextTagAdapter(List<String> datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, String bean) {
        // The view is inflated without a parent, so its layout params are often null and the else
        // branch below supplies them.
        View view = View.inflate(parent.getContext(), R.layout.layout_draw_tag, null);

        if (view.getLayoutParams() != null) {
            // When params already exist, only width and height are replaced, and the 11dp bottom
            // margin below is not added. This cast assumes the inflated params are
            // MarginLayoutParams.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.width = ViewGroup.MarginLayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.MarginLayoutParams.WRAP_CONTENT;
            view.setLayoutParams(layoutParams);
        } else {
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = DisplayUtils.dpToPxByXdpi(parent.getContext(), 11);
            view.setLayoutParams(layoutParams);
        }

        TextView labelTv = view.findViewById(R.id.tv_draw_tag);
        labelTv.setText(bean);
        // Only the tag whose index equals selectedPosition gets the filled background and white
        // text. All other tags get the outlined style with coloured text.
        boolean selected = position == selectedPosition;
        if (selected) {
            labelTv.setBackground(parent.getContext().getDrawable(R.drawable.bg_circle_ff15b9ca_18));
            labelTv.setTextColor(Color.WHITE);
        } else {
            labelTv.setBackground(parent.getContext().getDrawable(R.drawable.bg_draw_tag));
            labelTv.setTextColor(Color.parseColor("#FF15B9CA"));
        }
        return view;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // The FlowLayout rebuilds all tag views, so the old highlight goes away without extra
        // work. Passing -1 clears the selection.
        notifyDataChanged();
    }
}
