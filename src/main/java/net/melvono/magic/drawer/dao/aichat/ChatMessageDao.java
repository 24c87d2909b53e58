/*
 * Declares the chat message operations that the database provides: insert, delete or update by
 * chatId, and read every row.
 */
package net.melvono.magic.drawer.dao.aichat;

import java.util.List;

//AI聊天 数据库访问接口
public interface ChatMessageDao {

    void insert(ChatMessage message);

    void deleteByChatId(String chatId);

    void updateMessage(String chatId, String content, String conversationId, int type);

    List<ChatMessage> getAll();
}
