// Stand-in for the SoundTouch Android example's ProcessTask (net.surina.soundtouch; the library is native,
// libsoundtouch.so, and not served): an AsyncTask that changes the tempo and pitch of a WAV file with SoundTouch
// in the background and tells its listener when the output file is written.
package net.surina.soundtouch;

import android.os.AsyncTask;
import android.util.Log;

public class ProcessTask extends AsyncTask<ProcessTask.Parameters, Integer, Long> {
    private final ProcessListener listener;

    /** What to process: the input and output WAV files, the tempo (1 = unchanged) and the pitch in semitones. */
    public final class Parameters {
        public String inFileName;
        public String outFileName;
        public float tempo;
        public float pitch;
    }

    public ProcessTask(ProcessListener listener) {
        this.listener = listener;
    }

    /** @return 0 on success, -1 on failure */
    public final long doSoundTouchProcessing(Parameters params) {
        SoundTouch st = new SoundTouch();
        st.setTempo(params.tempo);
        st.setPitchSemiTones(params.pitch);
        int res = st.processFile(params.inFileName, params.outFileName);
        if (res != 0) {
            Log.e("SoundTouch", "Failure: " + SoundTouch.getErrorString());
            return -1L;
        }
        return 0L;
    }

    @Override
    protected Long doInBackground(Parameters... aparams) {
        return doSoundTouchProcessing(aparams[0]);
    }

    @Override
    protected void onPostExecute(Long result) {
        if (result == 0L && listener != null) {
            listener.onComplete();
        }
    }
}
