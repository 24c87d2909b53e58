// Stand-in for NewbieGuide 2.4.x (not served by Maven Central): RelativeGuide, a guide layout placed on one side
// (Gravity.TOP/BOTTOM/LEFT/RIGHT) of a highlighted view.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.core.Controller;

public class RelativeGuide {
    private final int layout;
    private final int gravity;

    public RelativeGuide(int layout, int gravity) {
        this.layout = layout;
        this.gravity = gravity;
    }

    /** Called with the inflated guide layout, e.g. to set its listeners. */
    protected void onLayoutInflated(View view, Controller controller) {
    }

    public View createGuideView(ViewGroup parent, Controller controller) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        onLayoutInflated(view, controller);
        return view;
    }

    /** Sets the guide view's gravity and margins beside the highlight; read when its parent lays it out. */
    public void place(View view, RectF rect, int parentWidth, int parentHeight) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
        lp.setMargins(0, 0, 0, 0);
        switch (gravity) {
            case Gravity.TOP:
                lp.gravity = Gravity.BOTTOM;
                lp.bottomMargin = (int) (parentHeight - rect.top);
                break;
            case Gravity.LEFT:
                lp.gravity = Gravity.RIGHT;
                lp.rightMargin = (int) (parentWidth - rect.left);
                lp.topMargin = (int) rect.top;
                break;
            case Gravity.RIGHT:
                lp.leftMargin = (int) rect.right;
                lp.topMargin = (int) rect.top;
                break;
            default:
                lp.topMargin = (int) rect.bottom;
                break;
        }
    }
}
