/*
 * Callback that reports a checked state as a single boolean.
 */
package net.melvono.magic.drawer.listener;

public interface CheckedListener {
    void onChecked(boolean checked);
}
