// Stand-in for the SoundTouch Android example's processing task (net.surina.soundtouch; the library is native,
// libsoundtouch.so, and not served): ProcessListener, told when a ProcessTask has written its output file.
package net.surina.soundtouch;

public interface ProcessListener {
    void onComplete();
}
