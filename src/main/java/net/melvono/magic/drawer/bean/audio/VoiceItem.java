/*
 * Holds two private string fields, raw and name, with only the default constructor and no
 * accessors.
 */
package net.melvono.magic.drawer.bean.audio;

public class VoiceItem {
    private String raw;
    private String name;
}
