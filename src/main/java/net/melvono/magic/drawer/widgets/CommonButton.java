/*
 * Text button that builds its own rounded GradientDrawable background from custom attributes.
 * Corners use a shared radius with per-corner overrides, and a shape type chooses stroke, fill or
 * both. It centres its text and makes itself clickable, and while showPressAnim is on it dims to
 * half opacity when pressed. Both colour setters rebuild the background as a plain fill with the
 * same corners, dropping any stroke.
 */
package net.melvono.magic.drawer.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import app.support.DisplayUtils;


import com.wl.android.magic.drawer.R;

public class CommonButton extends androidx.appcompat.widget.AppCompatTextView {

    // 默认
    private int defaultValue = 0;

    private int cornerRadius;

    /**
     * Per-corner radii in pixels, passed to setCornerRadii clockwise from the top left.
     */
    private int topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius;

    private int strokeWidth;

    private int strokeColor, fillColor;
    private int shapeType;  //0:描边 1：填充 2：描边+填充

    /**
     * Checked on every touch event, so toggling it takes effect on the next press.
     */
    private boolean showPressAnim = true;

    /**
     * 背景
     */
    private GradientDrawable background;

    public CommonButton(Context context) {
        this(context, null);
    }

    public CommonButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    /**
     * 初始化
     */
    private void applyAttributes(AttributeSet attrs) {
        // 获取属性
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CommonButton);
        // 获取外部设置的属性值
        cornerRadius = ta.getDimensionPixelOffset(R.styleable.CommonButton_cbRadius, defaultValue);
        //描边，默认为 2dp
        strokeWidth = ta.getDimensionPixelOffset(R.styleable.CommonButton_cbStrokeWidth, DisplayUtils.dpToPxByXdpi(getContext(), 2));
        //描边色,默认为主题色
        strokeColor = ta.getColor(R.styleable.CommonButton_cbStrokeColor, getResources().getColor(R.color.colorPrimary));
        //填充色,默认为透明
        fillColor = ta.getColor(R.styleable.CommonButton_cbFillColor, 0);
        //填充类型,默认填充
        shapeType = ta.getInt(R.styleable.CommonButton_cbShapeType, 1);
        //圆角,默认为0
        topLeftRadius = ta.getDimensionPixelOffset(R.styleable.CommonButton_cbLeftTop, defaultValue);
        topRightRadius = ta.getDimensionPixelOffset(R.styleable.CommonButton_cbRightTop, defaultValue);
        bottomRightRadius = ta.getDimensionPixelOffset(R.styleable.CommonButton_cbRightBottom, defaultValue);
        bottomLeftRadius = ta.getDimensionPixelOffset(R.styleable.CommonButton_cbLeftBottom, defaultValue);
        // Example: with cbRadius 8dp, a cbLeftTop of 0 gives a top-left radius of 8dp, while a
        // cbLeftTop of 4dp stays 4dp.
        if (defaultValue == topLeftRadius) {
            topLeftRadius = cornerRadius;
        }
        if (defaultValue == topRightRadius) {
            topRightRadius = cornerRadius;
        }
        if (defaultValue == bottomRightRadius) {
            bottomRightRadius = cornerRadius;
        }
        if (defaultValue == bottomLeftRadius) {
            bottomLeftRadius = cornerRadius;
        }
        // Recycled after the last read, as TypedArray instances must be returned once used.
        ta.recycle();

        background = new GradientDrawable();
        // setCornerRadii takes an x,y pair per corner, hence each radius twice, in top-left,
        // top-right, bottom-right, bottom-left order.
        background.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});

        // Type 0 draws only the stroke, 1 (the default) only the fill, and 2 both; any other value
        // leaves rounded corners with neither.
        switch (shapeType) {
            case 0:
                background.setStroke(strokeWidth, strokeColor);
                break;
            case 1:
                background.setColor(fillColor);
                break;
            case 2:
                background.setStroke(strokeWidth, strokeColor);
                background.setColor(fillColor);
                break;
            default:
                break;
        }
        setGravity(Gravity.CENTER);
        setBackground(background);
        setClickable(true);
    }

    public boolean isShowPressAnim() {
        return showPressAnim;
    }

    public void setShowPressAnim(boolean showPressAnim) {
        this.showPressAnim = showPressAnim;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isShowPressAnim()) {
            // Only DOWN, UP and CANCEL change the alpha, so a moving press stays dimmed until
            // release; the event still goes to the superclass so clicks fire.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    this.setAlpha(0.5f);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    this.setAlpha(1f);
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 设置背景颜色
     */
    public void setBackGroundColor(int color) {
        // Builds a new drawable instead of recolouring the old one, so the corner radii carry over
        // but the stroke from shapeType does not.
        background = new GradientDrawable();
        background.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});

        // color is a colour resource id resolved here, not a colour value.
        background.setColor(getResources().getColor(color));
        setBackground(background);
    }

    /**
     * 设置背景颜色
     */
    public void setBackGroundColorStr(String color) {
        background = new GradientDrawable();
        background.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});

        // Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB and throws
        // IllegalArgumentException for strings it cannot parse.
        background.setColor(Color.parseColor(color));
        setBackground(background);
    }

}
