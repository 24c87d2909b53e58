/*
 * Holds one batch of tag strings; the list stays null until it is set.
 */
package net.melvono.magic.drawer.bean.draw;

import java.util.List;

/**
 * 换一批的描述标签
 */
public class DreamTagBean {
    private List<String> labels;

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }
}
