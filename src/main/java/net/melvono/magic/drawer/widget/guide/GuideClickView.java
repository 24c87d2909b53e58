/*
 * A relative guide region from the guide library whose inflated view reports taps to a single
 * settable callback.
 */
package net.melvono.magic.drawer.widget.guide;

import android.view.View;

import com.app.hubert.guide.core.Controller;

import com.app.hubert.guide.model.RelativeGuide;

/**
 * 点击后回调监听者的引导区域
 */
public class GuideClickView extends RelativeGuide {

    public interface ClickCallback {

        void onClick();
    }

    private ClickCallback clickCallback;

    public GuideClickView(int x, int y) {
        super(x, y);
    }

    @Override
    protected void onLayoutInflated(View view, Controller controller) {
        super.onLayoutInflated(view, controller);
        // The callback is read on each tap, so it can be set or replaced after inflation; with
        // none set, taps do nothing.
        view.setOnClickListener(v -> {
            if (clickCallback != null) {
                clickCallback.onClick();
            }
        });
    }

    public void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }
}
