/*
 * Holds one question and its answer as a mutable BaseBean, so a list of them can travel with a new
 * question as earlier turns.
 */
package net.melvono.magic.drawer.bean.aichat;

import net.melvono.magic.drawer.base3.BaseBean;

/**
 * 一轮问答，作为提问的上下文
 */
public class Conversation extends BaseBean {

    private String problem;

    private String answer;

    public String getProblem() {
        return problem;
    }

    public String getAnswer() {
        return answer;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
