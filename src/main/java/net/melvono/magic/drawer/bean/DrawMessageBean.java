package net.melvono.magic.drawer.bean;

/**
 * 绘画用户的消息条目
 */
public class DrawMessageBean {
}
