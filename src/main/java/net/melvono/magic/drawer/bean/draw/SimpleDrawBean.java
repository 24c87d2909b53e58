/*
 * Holds a list of simple works, each with an image URL and a label text. The list is stored and
 * returned by reference, so callers share and can change it.
 */
package net.melvono.magic.drawer.bean.draw;

import java.util.List;

public class SimpleDrawBean {
    private List<Works> list;

    public SimpleDrawBean() {
    }

    public SimpleDrawBean(List<Works> list) {
        this.list = list;
    }

    public List<Works> getList() {
        return list;
    }

    public void setList(List<Works> list) {
        this.list = list;
    }

    /**
     * Works does no null handling, so both getters return null for a value that was never set.
     */
    public static class Works {

        private String imgUrl;
        private String labelContent;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getLabelContent() {
            return labelContent;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setLabelContent(String labelContent) {
            this.labelContent = labelContent;
        }
    }
}
