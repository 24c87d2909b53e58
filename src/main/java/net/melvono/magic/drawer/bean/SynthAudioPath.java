/*
 * Keeps a file path together with int pitch and tempo values; all three are set once in the
 * constructor and only read afterwards.
 */
package net.melvono.magic.drawer.bean;

public class SynthAudioPath {
    private int pitch;
    private int tempo;
    private String path;

    public SynthAudioPath(int pitch, int tempo, String path) {
        this.pitch = pitch;
        this.tempo = tempo;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public int getPitch() {
        return pitch;
    }

    public int getTempo() {
        return tempo;
    }

}
