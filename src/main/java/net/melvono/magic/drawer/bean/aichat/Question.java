/*
 * Carries one question sent to the AI chat: the message text, a conversation id and the earlier
 * turns as a list of Conversation objects.
 */
package net.melvono.magic.drawer.bean.aichat;

import java.util.List;

import net.melvono.magic.drawer.base3.BaseBean;

/**
 * 提问信息
 */
public class Question extends BaseBean {

    private String convId;

    private List<Conversation> history;

    private String msg;

    public String getConvId() {
        return convId;
    }

    public List<Conversation> getHistory() {
        return history;
    }

    public String getMsg() {
        return msg;
    }

    public void setConvId(String convId) {
        this.convId = convId;
    }

    /**
     * Stores the caller's list reference as given, so a later change to that list shows through
     * getHistory.
     */
    public void setHistory(List<Conversation> history) {
        this.history = history;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
