/*
 * Field-less class whose instances carry no data beyond their type.
 */
package net.melvono.magic.drawer.model;

public class TriggerEvent {

    public TriggerEvent() {
    }

}
