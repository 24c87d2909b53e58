/*
 * Pairs a description string with a seconds count. Both are fixed at construction, since the class
 * exposes getters only.
 */
package net.melvono.magic.drawer.bean;

/**
 * 延时播放配置项
 */
public class DelayPlaySetting {
    private String desc;
    private int seconds;

    public DelayPlaySetting(String desc, int seconds) {
        this.desc = desc;
        this.seconds = seconds;
    }

    public String getDesc() {
        return desc;
    }

    public int getSeconds() {
        return seconds;
    }
}
