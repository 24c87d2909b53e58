/*
 * Pairs an Android Drawable with a title string; the constructor sets both, and the setters can
 * replace either later.
 */
package net.melvono.magic.drawer.bean;

import android.graphics.drawable.Drawable;

public class CallInterBean {

    /**
     * The Drawable is stored by reference, not copied.
     */
    Drawable inter;
    String interTitle;

    public CallInterBean(Drawable inter, String interTitle) {
        this.inter = inter;
        this.interTitle = interTitle;
    }

    public Drawable getInter() {
        return inter;
    }

    public String getInterTitle() {
        return interTitle;
    }

    public void setInter(Drawable inter) {
        this.inter = inter;
    }

    public void setInterTitle(String interTitle) {
        this.interTitle = interTitle;
    }
}
