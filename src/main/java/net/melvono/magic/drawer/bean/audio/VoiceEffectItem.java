/*
 * Voice effect whose pitch, tempo and volume live in its own fields. It overrides the base
 * accessors so every read and write of these values goes to the subclass copies. Its constructors
 * also pass tempo and pitch to the base and then store them again here, and one of them first
 * resolves the title from a string resource id.
 */
package net.melvono.magic.drawer.bean.audio;

import net.melvono.magic.drawer.audio.speech.StringRes;

/**
 * 语音特效
 */
public class VoiceEffectItem extends BaseVoiceEffectItem {
    //声音高低
    private int effectsPitch;
    //声音语速
    private int effectsTempo;
    //和声音量
    private int effectsVolume;

    /**
     * Leaves all fields at their defaults, including an effect pitch, tempo and volume of 0.
     */
    public VoiceEffectItem() {
    }

    public VoiceEffectItem(String title, int iconId, String defaultEffectsFile, boolean isNeedVipUnlocked, boolean isMale, int tempo, int pitch) {
        super(title, iconId, defaultEffectsFile, isNeedVipUnlocked, isMale, tempo, pitch);
        this.effectsTempo = tempo;
        this.effectsPitch = pitch;
    }

    /**
     * Looks up the title text once through StringRes when the item is built and stores it as a
     * String, so the item does not follow later changes to that resource.
     */
    public VoiceEffectItem(int titleStringId, int iconId, String defaultEffectsFile, boolean isNeedVipUnlocked, boolean isMale, int tempo, int pitch) {
        super(StringRes.getString(titleStringId), iconId, defaultEffectsFile, isNeedVipUnlocked, isMale, tempo, pitch);
        this.effectsTempo = tempo;
        this.effectsPitch = pitch;
    }

    @Override
    public int getEffectsPitch() {
        return effectsPitch;
    }

    @Override
    public int getEffectsTempo() {
        return effectsTempo;
    }

    @Override
    public int getEffectsVolume() {
        return effectsVolume;
    }

    @Override
    public void setEffectsPitch(int effectsPitch) {
        this.effectsPitch = effectsPitch;
    }

    @Override
    public void setEffectsTempo(int effectsTempo) {
        this.effectsTempo = effectsTempo;
    }

    @Override
    public void setEffectsVolume(int effectsVolume) {
        this.effectsVolume = effectsVolume;
    }

    @Override
    public VoiceEffectItem clone() throws CloneNotSupportedException {
        // Uses this class's tempo and pitch, so values changed through the setters carry over;
        // effectsVolume is not copied and starts at 0 in the clone.
        VoiceEffectItem item = new VoiceEffectItem(this.getTitle(), this.getEffectsIconId(), this.getDefaultEffectsFile(), this.isNeedVipUnlocked(), this.isMale(), this.effectsTempo, this.effectsPitch);
        item.setRecodeName(this.getRecodeName());
        return item;
    }
}
