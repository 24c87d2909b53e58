/*
 * Wraps one Question as a chat-list message that reports TYPE_QUESTION, with its conversation id
 * and a timestamp. The chat id and the success and selection flags start as null or false and are
 * set later through setters.
 */
package net.melvono.magic.drawer.bean.multi.aichat;

import net.melvono.magic.drawer.bean.aichat.Question;

/**
 * 提问的消息的实体，和 MsgAnswer 分开
 */
public class MsgQuestion extends BaseMessage implements MultiMessage {

    /**
     * Epoch milliseconds; there is no setter, so only a constructor decides this value.
     */
    private long ts;

    private String chatId;
    private Question question;
    private String conversationId;
    private boolean isSuccess;

    private boolean isCheck;//是否是 已被选中 的


    /**
     * Stamps the current time; use the other constructor to keep a timestamp the caller already
     * has.
     */
    public MsgQuestion(Question question, String conversationId) {
        this.question = question;
        this.conversationId = conversationId;
        ts = System.currentTimeMillis();
    }
    /**
     * Takes the caller's timestamp unchanged, with no check on its value.
     */
    public MsgQuestion(Question question, String conversationId,long ts){//传入指定的ts
        this.question = question;
        this.conversationId = conversationId;
        this.ts = ts;
    }

    public String getChatId() {
        return chatId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public Question getQuestion() {
        return question;
    }

    public long getTs() {
        return ts;
    }


    public boolean isCheck() {
        return isCheck;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }


    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    @Override
    public int getType() {
        return TYPE_QUESTION;
    }
}
