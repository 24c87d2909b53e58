/*
 * Placeholder chat message reporting TYPE_FAKE_LOAING; it carries only the chat id given at
 * construction, which cannot change afterwards.
 */
package net.melvono.magic.drawer.bean.multi.aichat;

/**
 * 加载被拉过来的 提问相关的 答案时，用于占位的
 */
public class MsgFakeLoading extends BaseMessage implements MultiMessage {

    private String chatId;

    public MsgFakeLoading(String chatId) {
        this.chatId = chatId;
    }

    public String getChatId() {
        return chatId;
    }

    @Override
    public int getType() {
        return TYPE_FAKE_LOAING;
    }
}
