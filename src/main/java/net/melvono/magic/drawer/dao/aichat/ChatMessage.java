/*
 * Row type of the ChatMessage table: each getter and setter maps one column, with id as the
 * auto-increment key.
 */
package net.melvono.magic.drawer.dao.aichat;

// AI聊天的一条消息: type 1 回答, 0 提问, -1 等待回答的占位
public class ChatMessage {
    /**
     * Left at 0 on insert so the database assigns the key, because the insert binds nullif(id, 0).
     */
    private int id;

    /**
     * Not unique: deleteByChatId and updateMessage act on every row that shares it, so a pending
     * placeholder row can be rewritten in place by updateMessage.
     */
    private String chatId;

    private String content;

    private String conversationId;

    private long createTime;

    private int type;

    public String getChatId() {
        return chatId;
    }

    public String getContent() {
        return content;
    }

    public String getConversationId() {
        return conversationId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }
}
