/*
 * Pairs an Answer with the chat id it belongs to, an int pid and a completion flag; chat id and
 * answer are fixed at construction, while pid and complete can be changed later.
 */
package net.melvono.magic.drawer.bean.aichat;

public class WrapAnswer {

    private Answer answer;

    private String chatId;

    // 回答是否结束
    private int complete;

    private int pid;

    public WrapAnswer(String chatId, int pid, Answer answer, int complete) {
        this.chatId = chatId;
        this.pid = pid;
        this.answer = answer;
        this.complete = complete;
    }

    public Answer getAnswer() {
        return answer;
    }

    public String getChatId() {
        return chatId;
    }

    public int getComplete() {
        return complete;
    }

    public int getPid() {
        return pid;
    }

    /**
     * Changes only this wrapper's flag; the wrapped Answer keeps its own complete value.
     */
    public void setComplete(int complete) {
        this.complete = complete;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }
}
