/*
 * Wraps a single dream id, which defaults to 0 with the empty constructor, and toString prints it
 * for logging.
 */
package net.melvono.magic.drawer.bean.draw;

public class DreamBean {
    private int dreamId;

    public DreamBean() {
    }

    public DreamBean(int dreamId) {
        this.dreamId = dreamId;
    }

    public int getDreamId() {
        return dreamId;
    }

    public void setDreamId(int dreamId) {
        this.dreamId = dreamId;
    }

    @Override
    public String toString() {
        return "DreamBean{" +
                "dreamId=" + dreamId +
                '}';
    }
}
