package net.melvono.magic.drawer.bean.multi.aichat;

import net.melvono.magic.drawer.base3.BaseBean;

/**
 * 聊天界面的消息的统一定义
 */
public class BaseMessage extends BaseBean {
}
