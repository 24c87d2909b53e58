/*
 * Empty class; an instance conveys only its own type, no data.
 */
package net.melvono.magic.drawer.model;

public class TickEvent {

    public TickEvent() {
    }

}
