/*
 * Holds one dubbing entry as a mutable serializable value: a flag, the text, a VoiceRole, a
 * VoiceSpeed and two audio path strings. The six-argument constructor fills every field at once,
 * and each setter replaces one field. Nothing is validated or derived.
 */
package net.melvono.magic.drawer.bean.dub;

import java.io.Serializable;

import net.melvono.magic.drawer.bean.audio.VoiceRole;
import net.melvono.magic.drawer.bean.audio.VoiceSpeed;

public class DubDetail  implements Serializable {

    private boolean isFreely;
    private String text;
    /**
     * Neither role nor speed is transient, so serializing a DubDetail throws
     * NotSerializableException if a non-null VoiceRole or VoiceSpeed is not Serializable itself.
     */
    private VoiceRole role;
    private VoiceSpeed speed;
    private String audioPath;
    private String rawRecordAudioPath;


    /**
     * Stores every argument as given, nulls included. There is no no-argument constructor, so
     * every instance is built with all six values supplied.
     */
    public DubDetail(boolean isFreely, String text, VoiceRole role, VoiceSpeed speed, String audioPath, String rawRecordAudioPath) {
        this.isFreely = isFreely;
        this.text = text;
        this.role = role;
        this.speed = speed;
        this.audioPath = audioPath;
        this.rawRecordAudioPath = rawRecordAudioPath;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public String getRawRecordAudioPath() {
        return rawRecordAudioPath;
    }

    public VoiceRole getRole() {
        return role;
    }

    public VoiceSpeed getSpeed() {
        return speed;
    }

    public String getText() {
        return text;
    }

    public boolean isFreely() {
        return isFreely;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    /**
     * The property is exposed as isFreely()/setFreely, so bean-style tools see it under the name
     * freely, not isFreely.
     */
    public void setFreely(boolean freely) {
        isFreely = freely;
    }

    public void setRawRecordAudioPath(String rawRecordAudioPath) {
        this.rawRecordAudioPath = rawRecordAudioPath;
    }

    public void setRole(VoiceRole role) {
        this.role = role;
    }

    public void setSpeed(VoiceSpeed speed) {
        this.speed = speed;
    }

    public void setText(String text) {
        this.text = text;
    }
}
