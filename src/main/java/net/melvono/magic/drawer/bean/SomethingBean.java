/*
 * Holds a single string named x with a plain getter and setter.
 */
package net.melvono.magic.drawer.bean;

public class SomethingBean {

    String x;

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }
}
