/*
 * Carries a single int count with a getter and setter, defaulting to 0.
 */
package net.melvono.magic.drawer.bean;

/**
 * 剩余作画次数
 */
public class CountBean {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
