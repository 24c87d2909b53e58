/*
 * Carries a message string and an order number through plain getters and setters, with no checks
 * on either value.
 */
package net.melvono.magic.drawer.bean;

public class DrawResultBean {

    private String message;
    private int order_num;

    public String getMessage() {
        return message;
    }

    public int getOrder_num() {
        return order_num;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrder_num(int order_num) {
        this.order_num = order_num;
    }
}
