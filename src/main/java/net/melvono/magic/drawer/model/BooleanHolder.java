/*
 * Wraps one boolean set at construction. There is no setter, so it never changes.
 */
package net.melvono.magic.drawer.model;

public class BooleanHolder {

    private boolean value;

    public BooleanHolder(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }

}
