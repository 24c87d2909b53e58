// Stand-in for NewbieGuide 2.4.x (not served by Maven Central): GuideLayout, one guide page on screen: a dimmed
// backdrop with holes over the highlighted views, the page's guide layouts placed beside them, and the clicks.
package com.app.hubert.guide.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewConstructor")
public class GuideLayout extends FrameLayout {
    private final GuidePage page;
    private final Controller controller;
    private final List<RectF> rects = new ArrayList<>();
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    GuideLayout(Context context, GuidePage page, Controller controller) {
        super(context);
        this.page = page;
        this.controller = controller;
        setWillNotDraw(false);
        setClickable(true);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        for (GuidePage.HighLight highLight : page.getHighLights()) {
            rects.add(null);
            if (highLight.relativeGuide != null) {
                addView(highLight.relativeGuide.createGuideView(this, controller));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        List<GuidePage.HighLight> highLights = page.getHighLights();
        int[] own = new int[2];
        getLocationInWindow(own);
        for (int i = 0; i < highLights.size(); i++) {
            View target = highLights.get(i).view;
            int[] loc = new int[2];
            target.getLocationInWindow(loc);
            float l = loc[0] - own[0], t = loc[1] - own[1];
            RectF rect = new RectF(l, t, l + target.getWidth(), t + target.getHeight());
            rects.set(i, rect);
            if (highLights.get(i).relativeGuide != null) {
                highLights.get(i).relativeGuide.place(getChildAt(indexOfGuide(i)), rect, getWidth(), getHeight());
            }
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    private int indexOfGuide(int highLightIndex) {
        int index = 0;
        for (int i = 0; i < highLightIndex; i++) {
            if (page.getHighLights().get(i).relativeGuide != null) index++;
        }
        return index;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(page.getBackgroundColor());
        for (RectF rect : rects) {
            if (rect != null) canvas.drawRect(rect, clearPaint);
        }
        canvas.restoreToCount(saved);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            List<GuidePage.HighLight> highLights = page.getHighLights();
            for (int i = 0; i < highLights.size(); i++) {
                RectF rect = rects.get(i);
                if (rect != null && rect.contains(event.getX(), event.getY()) && highLights.get(i).options != null
                        && highLights.get(i).options.onClickListener != null) {
                    highLights.get(i).options.onClickListener.onClick(this);
                    return true;
                }
            }
            if (page.isEverywhereCancelable()) {
                controller.showNextPage();
            }
        }
        return true;
    }
}
