/*
 * Pairs a Content string with an int level through getters and setters; unlike the other beans
 * with data fields it does not extend BaseResponse.
 */
package net.melvono.magic.drawer.bean;

public class BackListBean {
    String Content;
    int level;

    public String getContent() {
        return Content;
    }

    public int getLevel() {
        return level;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
