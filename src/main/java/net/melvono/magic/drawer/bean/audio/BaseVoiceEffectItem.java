/*
 * Describes one voice effect: its title, icon resource id, harmony file names, pitch, tempo and
 * volume, plus flags for membership unlock, ads, selection and male voice. Four constructors fill
 * different subsets of these values and leave the rest at zero, null or false, and the remaining
 * fields are set afterwards through setters. clone builds a new item from a fixed subset of fields
 * rather than copying the whole object.
 */
package net.melvono.magic.drawer.bean.audio;

/**
 * 语音特效基类
 */
public class BaseVoiceEffectItem {
    //语音特效名称
    private String title;
    //语音特效图标
    private int iconId;
    //默认和声文件名
    private String defaultEffectsFile;
    //特效和声文件名
    private String effectsAudioFile;
    //声音高低
    private int pitch;
    //声音语速
    private int tempo;
    //和声音量
    private int volume;
    //原始音频文件名称
    private String recodeName;
    //是否需要解锁会员才可以使用
    private boolean isNeedVipUnlocked = false;
    /**
     * Set only through setProfessional; no constructor changes it, so it stays false even when a
     * professionalId is passed in.
     */
    private boolean isProfessional = false;
    //是否被选中
    private boolean isSelected = false;
    private boolean isFloatSelected = false;
    //是否需要看广告
    private boolean isNeedShowAd = false;
    //是否需要看同步广告
    private boolean isNeedShowSynAd = false;
    private boolean isMale = false;
    private boolean isAdded = false;
    /**
     * Zero unless given to one of the two constructors that take it, or set through
     * setProfessionalId.
     */
    private int professionalId;
    /**
     * No constructor sets it; it stays 0 until setSerial is called.
     */
    private int serial;

    /**
     * Sets tempo and pitch but leaves professionalId at 0.
     */
    public BaseVoiceEffectItem(String title, int iconId, String defaultEffectsFile, boolean isNeedVipUnlocked, boolean isMale, int tempo, int pitch) {
        this.title = title;
        this.iconId = iconId;
        this.defaultEffectsFile = defaultEffectsFile;
        this.isNeedVipUnlocked = isNeedVipUnlocked;
        this.isMale = isMale;
        this.tempo = tempo;
        this.pitch = pitch;
    }

    /**
     * Sets professionalId; tempo and pitch stay 0 unless set later.
     */
    public BaseVoiceEffectItem(String title, int iconId, String defaultEffectsFile, boolean isNeedVipUnlocked, boolean isMale, int professionalId) {
        this.title = title;
        this.iconId = iconId;
        this.defaultEffectsFile = defaultEffectsFile;
        this.isNeedVipUnlocked = isNeedVipUnlocked;
        this.isMale = isMale;
        this.professionalId = professionalId;
    }

    /**
     * The only constructor that fills professionalId together with tempo and pitch.
     */
    public BaseVoiceEffectItem(String title, int iconId, String defaultEffectsFile, boolean isNeedVipUnlocked, boolean isMale, int professionalId, int tempo, int pitch) {
        this.title = title;
        this.iconId = iconId;
        this.defaultEffectsFile = defaultEffectsFile;
        this.isNeedVipUnlocked = isNeedVipUnlocked;
        this.isMale = isMale;
        this.professionalId = professionalId;
        this.tempo = tempo;
        this.pitch = pitch;
    }

    /**
     * Leaves tempo, pitch and professionalId at 0.
     */
    public BaseVoiceEffectItem(String title, int iconId, String defaultEffectsFile, boolean isNeedVipUnlocked, boolean isMale) {
        this.title = title;
        this.iconId = iconId;
        this.defaultEffectsFile = defaultEffectsFile;
        this.isNeedVipUnlocked = isNeedVipUnlocked;
        this.isMale = isMale;
    }

    public BaseVoiceEffectItem() {
    }

    public boolean isAdded() {
        return isAdded;
    }

    public boolean isFloatSelected() {
        return isFloatSelected;
    }

    public boolean isMale() {
        return isMale;
    }

    //是否需要解锁会员才可以使用
    public boolean isNeedVipUnlocked() {
        return isNeedVipUnlocked;
    }

    public boolean isProfessional() {
        return isProfessional;
    }

    public void setAdded(boolean added) {
        isAdded = added;
    }

    public void setFloatSelected(boolean floatSelected) {
        isFloatSelected = floatSelected;
    }

    public void setMale(boolean male) {
        isMale = male;
    }

    public void setNeedVipUnlocked(boolean needVipUnlocked) {
        isNeedVipUnlocked = needVipUnlocked;
    }

    public void setProfessional(boolean professional) {
        isProfessional = professional;
    }

    public int getProfessionalId() {
        return professionalId;
    }

    public void setProfessionalId(int professionalId) {
        this.professionalId = professionalId;
    }

    public int getSerial() {
        return serial;
    }

    public void setSerial(int serial) {
        this.serial = serial;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the iconId field under the getEffectsIconId name; setEffectsIconId writes the same
     * field.
     */
    public int getEffectsIconId() {
        return iconId;
    }

    /**
     * VoiceEffectItem overrides the tempo, pitch and volume accessors with its own fields, so on
     * such an object these base fields are no longer seen through the getters.
     */
    public int getEffectsTempo() {
        return tempo;
    }

    public int getEffectsPitch() {
        return pitch;
    }

    public int getEffectsVolume() {
        return volume;
    }

    //默认和声音频文件
    public String getDefaultEffectsFile() {
        return defaultEffectsFile;
    }

    public String getRecodeName() {
        return recodeName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEffectsIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setEffectsTempo(int tempo) {
        this.tempo = tempo;
    }

    public void setEffectsPitch(int pitch) {
        this.pitch = pitch;
    }

    public void setEffectsVolume(int volume) {
        this.volume = volume;
    }

    public void setDefaultEffectsFile(String audioFileName) {
        this.defaultEffectsFile = audioFileName;
    }

    public String getEffectsAudioFile() {
        return effectsAudioFile;
    }

    public void setEffectsAudioFile(String effectsAudioFile) {
        this.effectsAudioFile = effectsAudioFile;
    }

    public void setRecodeName(String recodeName) {
        this.recodeName = recodeName;
    }

    @Override
    public BaseVoiceEffectItem clone() throws CloneNotSupportedException {
        // Copies only title, icon, default file, the unlock and male flags, tempo and pitch
        // through the seven-argument constructor, then the recording name; volume,
        // effectsAudioFile, professionalId, serial and all other flags come back at their
        // defaults. It never calls super.clone, so the declared CloneNotSupportedException is not
        // thrown here.
        BaseVoiceEffectItem item = new BaseVoiceEffectItem(this.title, this.iconId, this.defaultEffectsFile, this.isNeedVipUnlocked, this.isMale, this.tempo, this.pitch);
        item.setRecodeName(this.recodeName);
        return item;
    }
}
