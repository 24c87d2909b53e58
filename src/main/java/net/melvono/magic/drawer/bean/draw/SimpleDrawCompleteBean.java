/*
 * Carries one integer work id with a getter and setter, defaulting to 0 when unset.
 */
package net.melvono.magic.drawer.bean.draw;

/**
 * 简笔画上报后生成的作品id
 */
public class SimpleDrawCompleteBean {
    private int dreamId;

    public int getDreamId() {
        return dreamId;
    }

    public void setDreamId(int dreamId) {
        this.dreamId = dreamId;
    }
}
