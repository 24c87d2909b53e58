// Stand-in for NewbieGuide 2.4.x (not served by Maven Central): GuidePage, one page of a guide: the views it
// highlights, each with click options or a guide layout beside it.
package com.app.hubert.guide.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {
    private final List<HighLight> highLights = new ArrayList<>();
    private boolean everywhereCancelable = true;
    private int backgroundColor = 0xb2000000;

    public static class HighLight {
        public final View view;
        public final HighlightOptions options;
        public final RelativeGuide relativeGuide;

        HighLight(View view, HighlightOptions options, RelativeGuide relativeGuide) {
            this.view = view;
            this.options = options;
            this.relativeGuide = relativeGuide;
        }
    }

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLightWithOptions(View view, HighlightOptions options) {
        highLights.add(new HighLight(view, options, null));
        return this;
    }

    public GuidePage addHighLight(View view, RelativeGuide relativeGuide) {
        highLights.add(new HighLight(view, null, relativeGuide));
        return this;
    }

    public GuidePage setEverywhereCancelable(boolean cancelable) {
        this.everywhereCancelable = cancelable;
        return this;
    }

    public boolean isEverywhereCancelable() {
        return everywhereCancelable;
    }

    public List<HighLight> getHighLights() {
        return highLights;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }
}
