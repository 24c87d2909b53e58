/*
 * Lets fragments turn label text into a required-field label.
 */
package net.melvono.magic.drawer.copywriting;

public interface LabelProvider {

    CharSequence requiredLabel(String text);
}
