/*
 * Immutable pair of a work id and a like action. Both values are set once in the constructor, and
 * there are no setters.
 */
package net.melvono.magic.drawer.model;

/**
 * 作品的点赞状态改变: action 1 = 点赞, 0 = 取消点赞
 */
public class LikeChangedEvent {

    private String dreamId;

    private int action;

    public LikeChangedEvent(String dreamId, int action) {
        this.dreamId = dreamId;
        this.action = action;
    }

    public String getDreamId() {
        return dreamId;
    }

    public int getAction() {
        return action;
    }

}
