/*
 * Public-field pair of a problem category id and its description, both set by the constructor.
 */
package net.melvono.magic.drawer.bean;

public class ProblemKindBean {

    public int id; //问题分类的id
    public String problem_text; //问题分类的描述

    public ProblemKindBean(int id, String problem_text) {
        this.id = id;
        this.problem_text = problem_text;
    }
}
