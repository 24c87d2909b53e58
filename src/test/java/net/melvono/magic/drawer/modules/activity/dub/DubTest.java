package net.melvono.magic.drawer.modules.activity.dub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.wl.android.magic.drawer.R;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.support.HashUtils;
import net.melvono.magic.drawer.AppDriver;
import net.melvono.magic.drawer.audio.speech.AudioPaths;
import net.melvono.magic.drawer.dao.base.BaseRoomDatabase;
import net.melvono.magic.drawer.dao.dub.DubRecord;
import net.melvono.magic.drawer.home.guide.DubFragment;
import net.melvono.magic.drawer.modules.activity.VipCenter2Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import standin.StandInServer;

/** Dubbing from the home page's dub scenes: text to speech, the detail screen, the voice changer, the float window. */
@RunWith(RobolectricTestRunner.class)
public class DubTest {
    private final AppDriver run = new AppDriver();
    private final List<DataSource> played = new ArrayList<>();

    @Before
    public void setUp() {
        BaseRoomDatabase.getInstance(run.app).clearAllTables(); // the database is a singleton that outlives a test
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(600000, 0) /* long: the player's clock runs from the test's start */;
        });
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    @Test
    public void textWithRoleAndSpeedBecomesSpeechThatIsStoredAndPlays() throws Exception {
        DubActivity dub = openScene(0, true, R.id.rv_role);
        ((EditText) dub.findViewById(R.id.et_input)).setText("你好");
        AppDriver.tapItem(dub.findViewById(R.id.rv_role), 2, 0);   // 阳光男声, speaker 2
        AppDriver.tapItem(dub.findViewById(R.id.rv_speed), 3, 0);  // 1.5x
        dub.findViewById(R.id.btn_create).performClick();

        DubDetailActivity detail = run.next();
        DubRecord fast = records().get(0);
        assertEquals("你好", fast.getText());
        assertEquals("你好", ((TextView) detail.findViewById(R.id.dub_text)).getText().toString());
        AppDriver.await(() -> detail.findViewById(R.id.ico_play).isSelected());
        assertEquals(DataSource.toDataSource(fast.getAudioPath()), played.get(played.size() - 1));

        detail.findViewById(R.id.ll_btn_modify).performClick();   // back to the text, same text and voice
        DubActivity again = run.next();
        assertEquals("你好", ((EditText) again.findViewById(R.id.et_input)).getText().toString());
        AppDriver.tapItem(again.findViewById(R.id.rv_role), 1, 0); // 普通女声, speaker 0
        AppDriver.tapItem(again.findViewById(R.id.rv_speed), 0, 0); // 1x
        again.findViewById(R.id.btn_create).performClick();
        run.next();

        List<DubRecord> all = records();
        assertEquals(2, all.size());
        short[] slow = pcm(all.get(1).getAudioPath()), quick = pcm(fast.getAudioPath());
        assertEquals(1.5, slow.length / (double) quick.length, 0.05);
        assertTrue(pitch(quick, quick.length / 4) + 40 < pitch(slow, slow.length / 4));
    }

    @Test
    public void emptyTextSendsNothing() throws Exception {
        DubActivity dub = openScene(0, true, R.id.rv_role);
        dub.findViewById(R.id.btn_create).performClick();

        AppDriver.await(() -> dub.getString(R.string.hint_input_dub_text).equals(AppDriver.toast()));
        assertTrue(records().isEmpty());
    }

    @Test
    public void withoutVipTheVerifyOpensTheVipCenterAndMakesNoSpeech() throws Exception {
        DubActivity dub = openScene(0, false, R.id.rv_role);
        ((EditText) dub.findViewById(R.id.et_input)).setText("你好");
        dub.findViewById(R.id.btn_create).performClick();

        assertEquals(VipCenter2Activity.class.getName(), run.nextIntent().getComponent().getClassName()); // config showVipPayDialog 0
        assertTrue(records().isEmpty());
    }

    @Test
    public void recordedClipWithAnEffectGivesAChangedFile() throws Exception {
        shadowOf(run.app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        int[] heard = new int[1];
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {  // a microphone: three syllables, then quiet
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i + 1 < size; i += 2, heard[0]++) {
                    double t = heard[0] / 16000.0;
                    short s = t < 1.5 && t % 0.5 < 0.3 ? (short) (8000 * Math.sin(2 * Math.PI * 180 * t)) : 0;
                    data[offset + i] = (byte) s;
                    data[offset + i + 1] = (byte) (s >> 8);
                }
                SystemClock.sleep(size / 32);  // as fast as a real one
                return size;
            }
        });
        DubFreelyActivity freely = openScene(1, true, R.id.rv_list);
        freely.findViewById(R.id.btn_record_audio).performClick();
        AppDriver.await(() -> heard[0] > 16000 * 2);
        freely.findViewById(R.id.btn_record_audio).performClick();
        AppDriver.await(() -> freely.findViewById(R.id.ico_play_state).isSelected());   // the raw clip plays

        AppDriver.tapItem(freely.findViewById(R.id.rv_list), 7, 0);   // 大叔: normal woman's voice, pitch 20, tempo 60
        AppDriver.await(() -> records().size() == 1);
        DubRecord changed = records().get(0);
        assertEquals(3, changed.getText().length());                   // recognised from the clip: one syllable each
        short[] voice = pcm(AudioPaths.recodePath("customer-voice-" + HashUtils.md5(changed.getText() + "-0")));
        short[] effect = pcm(changed.getAudioPath());
        assertEquals(1.2, voice.length / (double) effect.length, 0.05);          // tempo 60/50, pitch 20 -> -7.2 semitones
        assertTrue(pitch(effect, effect.length / 6) < 0.8 * pitch(voice, voice.length / 6));
    }

    /** From the app's start: the guide's dub choice, then the home page's dub scene at the position. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T openScene(int position, boolean vip, int list) {
        run.start().findViewById(R.id.ll_dub).performClick();
        FragmentActivity main = run.next();
        if (vip) {
            StandInServer.backend().setVip(run.userId(), 30);
        }
        DubFragment[] page = new DubFragment[1];
        AppDriver.await(() -> (page[0] = dubPage(main)) != null && page[0].getView() != null
                && ((RecyclerView) page[0].getView().findViewById(R.id.rv_list)).getAdapter().getItemCount() > 1);
        AppDriver.tapItem(page[0].getView().findViewById(R.id.rv_list), position, R.id.btn_go);
        T dub = run.next();
        AppDriver.await(() -> ((RecyclerView) dub.findViewById(list)).getAdapter().getItemCount() > 0);
        return dub;
    }

    private static DubFragment dubPage(FragmentActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof DubFragment) {
                    return (DubFragment) c;
                }
            }
        }
        return null;
    }

    private List<DubRecord> records() {
        return BaseRoomDatabase.getInstance(run.app).dubDao().getAll();
    }

    /** The samples of a 16-bit mono WAV. */
    static short[] pcm(String path) throws Exception {
        ByteBuffer wav = ByteBuffer.wrap(Files.readAllBytes(new File(path).toPath())).order(ByteOrder.LITTLE_ENDIAN);
        short[] samples = new short[(wav.limit() - 44) / 2];
        wav.position(44);
        wav.asShortBuffer().get(samples);
        return samples;
    }

    /** The voice pitch (Hz, 16 kHz) of a 40 ms frame at the position: the first lag whose autocorrelation nears the peak's. */
    static int pitch(short[] x, int at) {
        double[] score = new double[16000 / 70 + 1];
        double max = 0;
        for (int lag = 16000 / 400; lag < score.length; lag++) {
            for (int i = at; i < at + 640; i++) {
                score[lag] += x[i] * (double) x[i + lag];
            }
            max = Math.max(max, score[lag]);
        }
        int lag = 16000 / 400;
        while (score[lag] < 0.85 * max || score[lag + 1] > score[lag]) {
            lag++;
        }
        return 16000 / lag;
    }
}
