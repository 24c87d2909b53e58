/*
 * Wraps one Answer as a chat-list message that reports TYPE_ANSWER, together with the conversation
 * id it belongs to and a timestamp taken when it is built. The chat id and the success, system and
 * selection flags start as null or false and are filled in afterwards through setters.
 */
package net.melvono.magic.drawer.bean.multi.aichat;

import net.melvono.magic.drawer.bean.aichat.Answer;

public class MsgAnswer extends BaseMessage implements MultiMessage {

    private Answer answer;
    private String conversationId;
    private boolean isSuccess;
    private boolean isSystem;
    /**
     * Creation time in epoch milliseconds, fixed by the constructor; there is no setter to change
     * it.
     */
    private long ts;
    private String chatId;

    private boolean isCheck;//是否是 已被选中 的

    public MsgAnswer(Answer answer, String conversationId) {
        this.answer = answer;
        this.conversationId = conversationId;
        this.ts = System.currentTimeMillis();
    }

    public Answer getAnswer() {
        return answer;
    }

    public String getChatId() {
        return chatId;
    }

    public String getConversationId() {
        return conversationId;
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

    public boolean isSystem(){
        return isSystem;
    }

    public void setAnswer(Answer answer) {
        this.answer = answer;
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

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public void setSystem(boolean system) {
        isSystem = system;
    }

    @Override
    public String toString() {
        // Leaves out the answer and the selection flag, so two messages can print alike while
        // holding different answers.
        return "MsgAnswer{" +
                " conversationId='" + conversationId + '\'' +
                ", isSuccess=" + isSuccess +
                ", isSystem=" + isSystem +
                ", ts=" + ts +
                ", chatId='" + chatId + '\'' +
                '}';
    }

    @Override
    public int getType() {
        return TYPE_ANSWER;
    }
}
