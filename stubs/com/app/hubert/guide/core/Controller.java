// Stand-in for NewbieGuide 2.4.x (not served by Maven Central): Controller, which shows the guide's pages one after
// another as a layer over the activity (once per label unless it is to show always) and removes it.
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.app.hubert.guide.model.GuidePage;

public class Controller {
    private static final String SP_NAME = "NewbieGuide";
    private final Builder builder;
    private final ViewGroup parent;
    private GuideLayout currentLayout;
    private int current = -1;

    Controller(Builder builder) {
        this.builder = builder;
        this.parent = (ViewGroup) builder.activity.getWindow().getDecorView();
    }

    void show() {
        final SharedPreferences sp = builder.activity.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        final int count = sp.getInt(builder.label, 0);
        if (!builder.alwaysShow && count >= 1) {
            return;
        }
        parent.post(new Runnable() {
            @Override
            public void run() {
                if (builder.guidePages.isEmpty()) {
                    return;
                }
                showPage(0);
                sp.edit().putInt(builder.label, count + 1).apply();
            }
        });
    }

    void showPage(int position) {
        removeLayout();
        if (position >= builder.guidePages.size()) {
            return;
        }
        current = position;
        GuidePage page = builder.guidePages.get(position);
        currentLayout = new GuideLayout(builder.activity, page, this);
        parent.addView(currentLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    void showNextPage() {
        showPage(current + 1);
    }

    /** Removes the guide from the screen. */
    public void remove() {
        removeLayout();
        current = builder.guidePages.size();
    }

    private void removeLayout() {
        if (currentLayout != null && currentLayout.getParent() != null) {
            ((ViewGroup) currentLayout.getParent()).removeView(currentLayout);
        }
        currentLayout = null;
    }
}
