/*
 * Fixes the phone number and an integer type at construction and exposes them only through
 * getters, so the request cannot change after it is built.
 */
package net.melvono.magic.drawer.bean.sim;

/**
 * 获取短信验证码的请求
 */
public class SendCodeBean {
    private String phone;
    private int type;

    public SendCodeBean(String phone, int type) {
        this.phone = phone;
        this.type = type;
    }

    public String getPhone() {
        return phone;
    }

    public int getType() {
        return type;
    }
}
