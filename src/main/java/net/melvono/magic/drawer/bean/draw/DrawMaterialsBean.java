/*
 * Groups the material lists for drawing: label strings, styles, proportions and productions, with
 * each kind of item modelled by a nested static class. The outer bean stores the lists as given
 * and returns the same references. Only Style normalizes its text getters to never return null,
 * while Proportion and Production return their raw values.
 */
package net.melvono.magic.drawer.bean.draw;

import android.text.TextUtils;

import java.util.List;

public class DrawMaterialsBean {
    private List<String> labels;
    private List<Style> styles;
    private List<Proportion> proportions;
    private List<Production> productions;

    public DrawMaterialsBean() {
    }

    /**
     * The lists are stored by reference and not copied, and the getters return that same
     * reference. A caller that adds to or removes from a returned list changes this bean's
     * contents.
     */
    public DrawMaterialsBean(List<String> labels, List<Style> styles, List<Proportion> proportions, List<Production> productions) {
        this.labels = labels;
        this.styles = styles;
        this.proportions = proportions;
        this.productions = productions;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public List<Style> getStyles() {
        return styles;
    }

    public void setStyles(List<Style> styles) {
        this.styles = styles;
    }

    public List<Proportion> getProportions() {
        return proportions;
    }

    public void setProportions(List<Proportion> proportions) {
        this.proportions = proportions;
    }

    public List<Production> getProductions() {
        return productions;
    }

    public void setProductions(List<Production> productions) {
        this.productions = productions;
    }

    public static class Style {

        private int styleId;
        private String style;
        private String imgUrl;
        private String styleCode;

        /**
         * TextUtils.isEmpty is true for both null and "", so this getter never returns null. For
         * example, an imgUrl left null comes back as "".
         */
        public String getImgUrl() {
            if (TextUtils.isEmpty(imgUrl)) {
                return "";
            }
            return imgUrl;
        }

        public String getStyle() {
            if (TextUtils.isEmpty(style)) {
                return "";
            }
            return style;
        }

        public String getStyleCode() {
            if (TextUtils.isEmpty(styleCode)) {
                return "";
            }
            return styleCode;
        }

        public int getStyleId() {
            return styleId;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public void setStyleCode(String styleCode) {
            this.styleCode = styleCode;
        }

        public void setStyleId(int styleId) {
            this.styleId = styleId;
        }

        @Override
        public String toString() {
            // toString reads the fields directly instead of through the getters, so a missing
            // value prints as null rather than the "" the getters return.
            return "Style{" +
                    "styleId=" + styleId +
                    ", style='" + style + '\'' +
                    ", imgUrl='" + imgUrl + '\'' +
                    ", styleCode='" + styleCode + '\'' +
                    '}';
        }
    }

    /**
     * Unlike Style, these getters return the raw fields, so proportion can be null and
     * proportionId 0 when never set.
     */
    public static class Proportion {
        private int proportionId;
        private String proportion;

        public String getProportion() {
            return proportion;
        }

        public int getProportionId() {
            return proportionId;
        }

        public void setProportion(String proportion) {
            this.proportion = proportion;
        }

        public void setProportionId(int proportionId) {
            this.proportionId = proportionId;
        }
    }

    /**
     * Both getters return unnormalized values, so imgUrl may be null and a caller has to check
     * before using it.
     */
    public static class Production {
        private int dreamId;
        private String imgUrl;

        public int getDreamId() {
            return dreamId;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setDreamId(int dreamId) {
            this.dreamId = dreamId;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
