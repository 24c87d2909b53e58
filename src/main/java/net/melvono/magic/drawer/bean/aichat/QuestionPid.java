/*
 * Wraps the single integer id returned after asking, with a getter and setter.
 */
package net.melvono.magic.drawer.bean.aichat;

import net.melvono.magic.drawer.base3.BaseBean;

/**
 * 提问后服务端返回的问题id，用它查询答案
 */
public class QuestionPid extends BaseBean {

    private int pid;

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }
}
