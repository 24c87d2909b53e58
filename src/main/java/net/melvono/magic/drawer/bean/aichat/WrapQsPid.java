/*
 * Pairs a QuestionPid with the chat id it was asked in; both values are set once by the
 * constructor and only read afterwards.
 */
package net.melvono.magic.drawer.bean.aichat;

public class WrapQsPid {

    // 本次提的问题信息
    private QuestionPid qs;

    private String chatId;

    public WrapQsPid(QuestionPid qs, String chatId) {
        this.qs = qs;
        this.chatId = chatId;
    }

    public String getChatId() {
        return chatId;
    }

    public QuestionPid getQs() {
        return qs;
    }
}
