/*
 * Wraps one String set at construction. There is no setter, so it never changes.
 */
package net.melvono.magic.drawer.model;

public class StringHolder {

    private String value;

    public StringHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
