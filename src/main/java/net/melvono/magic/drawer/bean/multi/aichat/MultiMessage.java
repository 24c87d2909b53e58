/*
 * Type codes for chat messages; each message class returns one from getType.
 */
package net.melvono.magic.drawer.bean.multi.aichat;

/**
 * 聊天消息的统一接口
 */
public interface MultiMessage {
    int TYPE_FAKE_LOAING = -1;
    int TYPE_QUESTION = 1001;
    int TYPE_ANSWER = 1002;
    int TYPE_Q_SAMPLE_LIST = 1003;


    int getType();
}
