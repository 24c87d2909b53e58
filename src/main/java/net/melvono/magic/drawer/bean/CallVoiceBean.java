/*
 * Pairs an int resource value with a title string, both set by the constructor and replaceable
 * through setters.
 */
package net.melvono.magic.drawer.bean;

public class CallVoiceBean {

    /**
     * The int is kept as given; nothing here checks that it names a valid resource.
     */
    int callVoiceResourse;
    String callVoiceTitle;

    public CallVoiceBean(int callVoiceResourse, String callVoiceTitle) {
        this.callVoiceResourse = callVoiceResourse;
        this.callVoiceTitle = callVoiceTitle;
    }

    public int getCallVoiceResourse() {
        return callVoiceResourse;
    }

    public String getCallVoiceTitle() {
        return callVoiceTitle;
    }

    public void setCallVoiceResourse(int callVoiceResourse) {
        this.callVoiceResourse = callVoiceResourse;
    }

    public void setCallVoiceTitle(String callVoiceTitle) {
        this.callVoiceTitle = callVoiceTitle;
    }
}
