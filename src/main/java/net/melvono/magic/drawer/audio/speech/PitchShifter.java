/*
 * Shifts the pitch and tempo of a recoded WAV file on a background thread using SoundTouch's
 * ProcessTask. It then hands the output path to the listener and sends the same file to speech
 * recognition. The source value is used as a file id in both the input and output paths.
 */
package net.melvono.magic.drawer.audio.speech;

import net.surina.soundtouch.ProcessListener;
import net.surina.soundtouch.ProcessTask;

public class PitchShifter {

    private String sourcePath;
    private String destPath;

    public interface PitchListener {
        void onResult(String path);
    }

    /**
     * Called on completion without a null check, so it must be set before startPitch.
     */
    private PitchListener listener;

    public PitchShifter(String path, String uuid) {
        sourcePath = path;
        destPath = uuid;
    }

    public void startPitch(double pitchValue, double tempoValue) {
        // For ids "a" and "b", this reads "a.wav" from the recode folder and writes
        // "a_output_b.wav" into the process folder.
        String outputfile = AudioPaths.processOutputPath(sourcePath, destPath);
        String sourceFile = AudioPaths.recodePath(sourcePath);
        runPitchShift(pitchValue, tempoValue, sourceFile, outputfile);
    }

    public void runPitchShift(double pitchValue, double tempoValue, final String sourcePath, final String outputPath) {
        try {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    ProcessTask mSoundtouch = new ProcessTask(new ProcessListener() {
                        @Override
                        public void onComplete() {
                            listener.onResult(outputPath);
                            // Recognition runs with an empty listener, so its text and errors are
                            // dropped.
                            SpeechClient client = new SpeechClient(outputPath, new SpeechClient.RecognitionListener() {
                                @Override
                                public void onResult(String result) {
                                }

                                @Override
                                public void onError(Exception e) {
                                }
                            });
                            client.recognize();
                        }
                    });
                    ProcessTask.Parameters input=mSoundtouch.new Parameters();
                    input.inFileName=sourcePath;
                    input.outFileName=outputPath;
                    // Scales 0..100 onto 0..2, with 50 giving normal speed 1.0; an input of 0
                    // gives 0, which is clamped to 0.1 below.
                    input.tempo=((float)tempoValue)*(2*0.01f);
                    if (input.tempo < 0.1f) {
                        input.tempo= 0.1f;
                    }

                    // 0..50 maps onto -12..0, above 50 onto 0..12
                    if (pitchValue > 50) {
                        // For example, 75 gives 6.0 and 25 gives 25 * 0.24 - 12 = -6.0.
                        input.pitch=(float)(pitchValue - 50) * 0.24f;
                    }else{
                        input.pitch=(float)pitchValue * 0.24f - 12;
                    }


                    mSoundtouch.execute(input);
                }
            });
            // The worker thread lets the caller return at once; results arrive only through the
            // listener.
            thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setListener(PitchListener listener) {
        this.listener = listener;
    }


}
