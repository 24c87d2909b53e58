package net.melvono.magic.drawer.widget.guide;

import android.view.View;

import com.app.hubert.guide.core.b_2;

import gen.guide.lib.overlay.model.GuideOverlay;

/**
 * 点击后回调监听者的引导区域
 */
public class GuideClickView extends GuideOverlay {

    public interface ClickCallback {

        void onClick();
    }

    private ClickCallback clickCallback;

    public GuideClickView(int x, int y) {
        super(x, y);
    }

    @Override
    protected void onViewInflated(View view, b_2 controller) {
        super.onViewInflated(view, controller);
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
