/*
 * Carries no fields; the event's type alone is the whole signal.
 */
package net.melvono.magic.drawer.model;

/**
 * 切换到自由造梦
 */
public class GotoDreamFreelyEvent {

    public GotoDreamFreelyEvent() {
    }

}
