/*
 * Pairs a speech speed multiplier with its description text; both are fixed at construction,
 * exposed through getters, and the class is Serializable.
 */
package net.melvono.magic.drawer.bean.audio;

import java.io.Serializable;

/**
 * 语速
 */
public class VoiceSpeed implements Serializable {

    private float multiple;//语速倍数
    private String desc;//描述

    public VoiceSpeed(float multiple, String desc) {
        this.multiple = multiple;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public float getMultiple() {
        return multiple;
    }
}
