/*
 * Carries the state of one drawing job: a result image URL, a dream id, an int completion flag and
 * an error text. These are plain fields with no validation, settable through the full constructor
 * or the empty one plus setters.
 */
package net.melvono.magic.drawer.bean.draw;

public class DrawJobBean {
    private String imgUrl;
    private int dreamId;
    /**
     * The completion flag is an int rather than a boolean, and this class assigns no meaning to
     * its values.
     */
    private int isComplete;

    private String error;

    public DrawJobBean() {
    }

    public DrawJobBean(String imgUrl, int dreamId, int isComplete, String error) {
        this.imgUrl = imgUrl;
        this.dreamId = dreamId;
        this.isComplete = isComplete;
        this.error = error;
    }

    public int getDreamId() {
        return dreamId;
    }

    public String getError() {
        return error;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIsComplete() {
        return isComplete;
    }

    public void setDreamId(int dreamId) {
        this.dreamId = dreamId;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsComplete(int isComplete) {
        this.isComplete = isComplete;
    }
}
