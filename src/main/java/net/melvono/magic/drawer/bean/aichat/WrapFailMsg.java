/*
 * Immutable pair that ties a failure message to the chat id whose request failed, so the failing
 * message can be located.
 */
package net.melvono.magic.drawer.bean.aichat;

public class WrapFailMsg {

    private String chatId;

    // 失败信息
    private String msg;

    public WrapFailMsg(String chatId, String msg) {
        this.chatId = chatId;
        this.msg = msg;
    }

    public String getChatId() {
        return chatId;
    }

    public String getMsg() {
        return msg;
    }
}
