/*
 * A tab view that inflates its own icon-and-label layout, styles the label from CustomTab XML
 * attributes, and marks selection by showing the icon and bolding the label.
 */
package net.melvono.magic.drawer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;


import com.wl.android.magic.drawer.R;

public class CustomTab extends RelativeLayout {

    private String tabTitle;
    private ImageView iconView;
    private TextView nameView;
    private int textColor;
    private int textSize;

    public CustomTab(Context context) {
        this(context, null);
    }

    public CustomTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        // Inflates with this view as parent, so the icon and name views below are found on the tab
        // itself.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_tab, this);
        // 读取自定义属性：标题、文字颜色、文字大小
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CustomTab);
        tabTitle = ta.getString(R.styleable.CustomTab_ctTitle);
        // Missing attributes fall back to colour #FF373543 and 15sp converted to pixels with the
        // display metrics, for example 45 px at a scale factor of 3.
        textColor = ta.getColor(R.styleable.CustomTab_ctTextColor, Color.parseColor("#FF373543"));
        textSize = ta.getDimensionPixelSize(R.styleable.CustomTab_ctTextSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        ta.recycle();
        // 获取控件
        iconView = findViewById(R.id.icon_tab_tag);
        nameView = findViewById(R.id.tv_tab_name);
        nameView.setText(tabTitle);
        nameView.setTextColor(textColor);
        // The size is already in pixels, so it is applied with COMPLEX_UNIT_PX to avoid scaling it
        // twice.
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public void setTabText(String text) {
        nameView.setText(text);
    }

    // 设置是否选中
    public void setTagSelected(boolean selected) {
        // INVISIBLE rather than GONE keeps the icon's space, so selecting a tab does not shift the
        // label.
        iconView.setVisibility(selected ? VISIBLE : INVISIBLE);
        nameView.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
    }
}
