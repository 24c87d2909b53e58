/*
 * Describes one selectable voice: a speaker type, an icon resource and a display name, plus tempo
 * and pitch, which have defaults when not given. It is Serializable and exposes getters only, so
 * its values are fixed once built.
 */
package net.melvono.magic.drawer.bean.audio;

import java.io.Serializable;

/**
 * 音色
 */
public class VoiceRole implements Serializable {
    /**
     * Several constants share a value: TYPE_1 and TYPE_7 to TYPE_10 are all 0, and TYPE_2 and
     * TYPE_11 are both 1, so a stored speakerType of 0 cannot tell which of those was meant.
     */
    public static final int SPEAKER_TYPE_1 = 0;
    public static final int SPEAKER_TYPE_2 = 1;
    public static final int SPEAKER_TYPE_3 = 2;
    public static final int SPEAKER_TYPE_4 = 3;
    public static final int SPEAKER_TYPE_5 = 4;
    public static final int SPEAKER_TYPE_6 = 5;
    public static final int SPEAKER_TYPE_7 = 0;
    public static final int SPEAKER_TYPE_8 = 0;
    public static final int SPEAKER_TYPE_9 = 0;
    public static final int SPEAKER_TYPE_10 = 0;
    public static final int SPEAKER_TYPE_11 = 1;
    public static final int SPEAKER_TYPE_NONE = -1;//无音色

    private int pitch = -1;//音调
    private int tempo = 50;//语速

    private int speakerType;//音色类型
    private int iconRes;//图标
    private String name;//音色名称

    public VoiceRole(int speakerType, int iconRes, String name, int tempo, int pitch) {
        this.speakerType = speakerType;
        this.iconRes = iconRes;
        this.name = name;
        this.tempo = tempo;
        this.pitch = pitch;
    }

    /**
     * Keeps the field defaults, so a role built this way has tempo 50 and pitch -1.
     */
    public VoiceRole(int speakerType, int iconRes, String name) {
        this.speakerType = speakerType;
        this.iconRes = iconRes;
        this.name = name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }

    public int getPitch() {
        return pitch;
    }

    public int getSpeakerType() {
        return speakerType;
    }

    public int getTempo() {
        return tempo;
    }
}
