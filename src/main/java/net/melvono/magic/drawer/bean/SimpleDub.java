/*
 * Serializable value holding text with a speaker type, a speed and a pitch value, printable
 * through toString. The three-argument constructor leaves pitchVal at 0 while the four-argument
 * one sets it, and there are no setters, so this class offers no way to change fields after
 * construction.
 */
package net.melvono.magic.drawer.bean;

import java.io.Serializable;

public class SimpleDub implements Serializable {
    private int speakerType;
    private String text;
    private float speed;
    private int pitchVal;

    public SimpleDub(String text, int speakerType, float speed) {
        this.speakerType = speakerType;
        this.text = text;
        this.speed = speed;
    }

    public int getPitchVal() {
        return pitchVal;
    }

    public int getSpeakerType() {
        return speakerType;
    }

    public float getSpeed() {
        return speed;
    }

    public String getText() {
        return text;
    }

    /**
     * Lists all four fields, quoting the text; for example text hi with speakerType 1, speed 1.0
     * and no pitch prints SimpleDub{speakerType=1, text='hi', speed=1.0, pitchVal=0}.
     */
    @Override
    public String toString() {
        return "SimpleDub{" +
                "speakerType=" + speakerType +
                ", text='" + text + '\'' +
                ", speed=" + speed +
                ", pitchVal=" + pitchVal +
                '}';
    }

    public SimpleDub(String text, int speakerType, float speed, int pitchVal) {
        this.speakerType = speakerType;
        this.text = text;
        this.speed = speed;
        this.pitchVal = pitchVal;
    }
}
