/*
 * Holds one answer in the AI chat: its content text, a pid string, an int completion flag, and two
 * booleans marking a system message and a still-loading state, exposed through bean-style getters
 * and setters.
 */
package net.melvono.magic.drawer.bean.aichat;

import net.melvono.magic.drawer.base3.BaseBean;

/**
 * 答案信息
 */
public class Answer extends BaseBean {

    /**
     * pid is a String here, while WrapAnswer keeps its own pid as an int; the two are separate
     * fields.
     */
    public String pid;

    public String content;

    // 本次回答是否完成
    public int complete;

    public boolean isSystem;

    // 是否正在加载
    public boolean isLoading;

    public int getComplete() {
        return complete;
    }

    public String getContent() {
        return content;
    }

    public String getPid() {
        return pid;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public boolean isSystem() {
        return isSystem;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setSystem(boolean system) {
        isSystem = system;
    }
}
