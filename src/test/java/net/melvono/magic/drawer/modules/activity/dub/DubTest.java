/*
 * Exercises the dubbing features under Robolectric: text to speech with a chosen role and speed,
 * and the detail screen's play, save and modify. It also covers recording through a simulated
 * microphone with voice effects, the microphone and storage permission dialogs, seek bar taps, and
 * the floating player with its play delay. Each test starts a fresh AppRun with the guide screen
 * current, and openScene walks from there to the home page's dub list and into a scene.
 * ShadowMediaPlayer's info provider logs every data source the app plays into played, which the
 * tests compare with the audio paths in the Room dub records. pcm and pitch measure the audio
 * files themselves.
 */
package net.melvono.magic.drawer.modules.activity.dub;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.SeekBar;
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
import java.util.Arrays;
import java.util.List;

import app.support.HashUtils;
import net.melvono.magic.drawer.AppRun;
import net.melvono.magic.drawer.audio.speech.AudioPaths;
import net.melvono.magic.drawer.dao.base.BaseRoomDatabase;
import net.melvono.magic.drawer.dao.dub.DubRecord;
import net.melvono.magic.drawer.dialog.ChoiceDialog;
import net.melvono.magic.drawer.dialog.StoragePermissionDialog;
import net.melvono.magic.drawer.home.guide.DubFragment;
import net.melvono.magic.drawer.modules.activity.FusionMainActivity;
import net.melvono.magic.drawer.modules.activity.VipCenter2Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import standin.StandInServer;

/** Dubbing from the home page's dub scenes: text to speech and its detail, the voice changer, the floating player. */
@RunWith(RobolectricTestRunner.class)
public class DubTest {
    private AppRun run;
    /**
     * Data sources in the order the app asked media players for them; the last entry is the one
     * most recently played.
     */
    private final List<DataSource> played = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Installed before AppRun is created; 600000 ms is ten minutes, so no playback reaches its
        // end during a test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(600000, 0); // long: the player's clock counts from the test's start
        });
        run = new AppRun();
        run.app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)); // a device always has one
        BaseRoomDatabase.getInstance(run.app).clearAllTables(); // the database is a singleton that outlives a test
    }

    @After
    public void tearDown() {
        run.close();
    }

    @Test
    public void textWithRoleAndSpeedBecomesSpeechThatIsStoredAndPlays() throws Exception {
        // Card 0 of the dub list is text to speech; the helper returns once its role list has
        // items.
        DubActivity dub = openScene(0, true, R.id.rv_role);
        ((EditText) dub.findViewById(R.id.et_input)).setText("你好");
        tap(dub.findViewById(R.id.rv_role), 2);   // 阳光男声, speaker 2
        tap(dub.findViewById(R.id.rv_speed), 3);  // 1.5x
        dub.findViewById(R.id.btn_create).performClick();

        run.until(() -> run.current instanceof DubDetailActivity);
        DubDetailActivity detail = (DubDetailActivity) run.current;
        // The tests treat getAll's order as creation order: index 0 here, index 1 after the second
        // dub.
        DubRecord fast = records().get(0);
        assertEquals("你好", fast.getText());
        assertEquals("你好", ((TextView) detail.findViewById(R.id.dub_text)).getText().toString());
        // The play icon is selected while playing, so waiting for it means playback started; the
        // last source played must be this record's file.
        run.until(() -> detail.findViewById(R.id.ico_play).isSelected());
        assertEquals(DataSource.toDataSource(fast.getAudioPath()), played.get(played.size() - 1));
        detail.findViewById(R.id.ico_play).performClick();
        assertFalse(detail.findViewById(R.id.ico_play).isSelected()); // paused
        shadowOf(run.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        detail.findViewById(R.id.ll_btn_save).performClick();
        // With storage granted, the click saves at once into AI_AUDIO on external storage, a
        // byte-for-byte copy of the record's file.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "AI_AUDIO").listFiles();
        assertArrayEquals(Files.readAllBytes(new File(fast.getAudioPath()).toPath()), Files.readAllBytes(saved[0].toPath()));

        detail.findViewById(R.id.ll_btn_modify).performClick();   // back to the text, with the same text and voice
        run.until(() -> run.current instanceof DubActivity);
        DubActivity again = (DubActivity) run.current;
        assertEquals("你好", ((EditText) again.findViewById(R.id.et_input)).getText().toString());
        tap(again.findViewById(R.id.rv_role), 1);  // 普通女声, speaker 0
        tap(again.findViewById(R.id.rv_speed), 0); // 1x
        again.findViewById(R.id.btn_create).performClick();
        run.until(() -> records().size() == 2);

        // The second dub is 1x with the female speaker, the first is 1.5x with the male one. So
        // the 1x clip is 1.5 times as long, within 0.05, and its pitch a quarter of the way in is
        // over 40 Hz above the fast one.
        short[] slow = pcm(records().get(1).getAudioPath()), quick = pcm(fast.getAudioPath());
        assertEquals(1.5, slow.length / (double) quick.length, 0.05);
        assertTrue(pitch(quick, quick.length / 4) + 40 < pitch(slow, slow.length / 4));
    }

    @Test
    public void emptyTextSendsNothing() throws Exception {
        DubActivity dub = openScene(0, true, R.id.rv_role);
        dub.findViewById(R.id.btn_create).performClick();

        // The input hint string doubles as the empty-text toast; after a second of idling nothing
        // has been stored.
        run.until(() -> dub.getString(R.string.hint_input_dub_text).equals(AppRun.toast()));
        run.idle(1000);
        assertTrue(records().isEmpty());
    }

    @Test
    public void withoutVipTheVerifyOpensTheVipCenterAndMakesNoSpeech() throws Exception {
        // vip is false, so openScene skips setVip.
        DubActivity dub = openScene(0, false, R.id.rv_role);
        ((EditText) dub.findViewById(R.id.et_input)).setText("你好");
        dub.findViewById(R.id.btn_create).performClick();

        run.untilStarted(VipCenter2Activity.class); // config showVipPayDialog 0: the VIP centre
        assertTrue(records().isEmpty());
    }

    @Test
    public void recordedClipWithAnEffectGivesAChangedFileAndEachEffectItsOwn() throws Exception {
        // A speaking microphone; recording runs until more than 32000 samples have been read,
        // which is two seconds at 16 kHz.
        int[] heard = microphone(true);
        DubFreelyActivity freely = openScene(1, true, R.id.rv_list);
        freely.findViewById(R.id.btn_record_audio).performClick();
        run.until(() -> heard[0] > 16000 * 2);
        freely.findViewById(R.id.btn_record_audio).performClick();
        run.until(() -> freely.findViewById(R.id.ico_play_state).isSelected()); // the raw clip plays

        tap(freely.findViewById(R.id.rv_list), 7); // 大叔: the woman's voice, pitch 20, tempo 60
        run.until(() -> records().size() == 1);
        DubRecord changed = records().get(0);
        assertEquals(3, changed.getText().length()); // recognised from the clip: a syllable each
        // The voice version of the recognised text lives at the recode path named by the md5 of
        // the text plus "-0"; comparing it with the effect's output isolates what the effect
        // changed.
        short[] voice = pcm(AudioPaths.recodePath("customer-voice-" + HashUtils.md5(changed.getText() + "-0")));
        short[] effect = pcm(changed.getAudioPath());
        assertEquals(1.2, voice.length / (double) effect.length, 0.05); // tempo 60/50; pitch 20: -7.2 semitones
        // A sixth of the way into each file, the effect's pitch must be under 0.8 of the voice's;
        // -7.2 semitones is a factor of 2^-0.6, about 0.66.
        assertTrue(pitch(effect, effect.length / 6) < 0.8 * pitch(voice, voice.length / 6));

        tap(freely.findViewById(R.id.rv_list), 8); // 阿姨 on the same clip: a file of its own
        run.until(() -> records().size() == 2);
        // Two records with distinct audio paths: each effect writes a file of its own.
        assertEquals(2, records().stream().map(DubRecord::getAudioPath).distinct().count());
        // Reading the first file again gives identical samples, so the second effect did not
        // overwrite it.
        assertArrayEquals(effect, pcm(changed.getAudioPath())); // 大叔's file is left as it was
    }

    @Test
    public void aSilentClipIsNotRecognisedAndSaysSo() throws Exception {
        // A silent microphone that gives zeros only; recording stops after more than 16000
        // samples, one second.
        int[] heard = microphone(false);
        DubFreelyActivity freely = openScene(1, true, R.id.rv_list);
        freely.findViewById(R.id.btn_record_audio).performClick();
        run.until(() -> heard[0] > 16000);
        freely.findViewById(R.id.btn_record_audio).performClick();
        run.until(() -> freely.findViewById(R.id.ico_play_state).isSelected());

        tap(freely.findViewById(R.id.rv_list), 7); // the speech service finds no words: the user is told, nothing is made
        run.until(() -> "录音转换失败".equals(AppRun.toast()));
        assertTrue(records().isEmpty());
    }

    @Test
    public void recordingWithoutTheMicrophonePermissionExplainsAndAsksAndroid() throws Exception {
        int[] heard = new int[1];
        // Unlike microphone(), nothing is granted here; the source leaves the buffer as it is and
        // only counts the samples read, so the test can tell when recording has begun.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() { // a quiet microphone
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                heard[0] += size / 2;
                // size/32 ms for size bytes is 32 bytes per millisecond, or 32000 bytes a second:
                // 16000 two-byte samples, real time at 16 kHz mono.
                SystemClock.sleep(size / 32);
                return size;
            }
        });
        DubFreelyActivity freely = openScene(1, true, R.id.rv_list);
        View record = freely.findViewById(R.id.btn_record_audio);
        record.performClick();
        // Without the permission, the record button first shows a ChoiceDialog; cancelling closes
        // it and no permission is requested.
        Dialog explained = ShadowDialog.getLatestDialog();
        assertTrue(explained instanceof ChoiceDialog);
        AppRun.inDialog(R.id.btn_cancel).performClick(); // cancel: nothing is asked
        assertFalse(explained.isShowing());
        assertNull(shadowOf(freely).getLastRequestedPermission());

        record.performClick();
        AppRun.inDialog(R.id.btn_to_grant).performClick();
        // With the rationale flag set before the denial is handed back, the app answers with the
        // request-failed toast.
        shadowOf(run.app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true); // denied, not for good
        answer(freely, false);
        run.until(() -> freely.getString(R.string.tip_record_audio_per_request_fail).equals(AppRun.toast()));

        record.performClick();
        AppRun.inDialog(R.id.btn_to_grant).performClick();
        // The third attempt is granted and recording starts; the final click stops it.
        answer(freely, true);
        run.until(() -> heard[0] > 0); // recording
        record.performClick(); // stop
    }

    @Test
    public void savingWithoutStoragePermissionExplainsAsksAndSaves() throws Exception {
        // Nothing grants storage in this test, so saving first shows StoragePermissionDialog.
        // Granting there starts Android's request, which is answered with a grant, and the save
        // then ends with the saved_to_phone toast.
        DubDetailActivity detail = detail();
        detail.findViewById(R.id.ll_btn_save).performClick();
        Dialog explained = ShadowDialog.getLatestDialog();
        assertTrue(explained instanceof StoragePermissionDialog);
        AppRun.inDialog(R.id.btn_to_grant).performClick();
        assertFalse(explained.isShowing());
        answer(detail, true);

        run.until(() -> detail.getString(R.string.saved_to_phone).equals(AppRun.toast()));
        File[] saved = new File(Environment.getExternalStorageDirectory(), "AI_AUDIO").listFiles();
        assertArrayEquals(Files.readAllBytes(new File(records().get(0).getAudioPath()).toPath()), Files.readAllBytes(saved[0].toPath()));
    }

    @Test
    public void tappingTheSeekBarMovesThePlayback() throws Exception {
        // Playback starts at 0, so after 300 ms of a ten-minute clip the progress is still under
        // 50.
        SeekBar bar = detail().findViewById(R.id.seekbar);
        run.idle(300);
        assertTrue(bar.getProgress() < 50);
        // Measured and laid out at 1000 by 60 px so a touch maps to a position; x lies 80% of the
        // way along the track between the paddings.
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 1000, 60);
        float x = bar.getPaddingLeft() + 0.8f * (1000 - bar.getPaddingLeft() - bar.getPaddingRight());
        // A down and an up at the same x 10 ms apart make a tap; the check below allows 1 either
        // way around 80.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 30, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, 30, 0));

        run.idle(500); // the bar follows the player's position again
        assertEquals(80, bar.getProgress(), 1);
    }

    @Test
    public void floatWindowShowsTheSavedDubsAndPlaysOneAfterTheDelay() throws Exception {
        // Two dubs are inserted directly with timestamps 1000 and 2000; the test writes no audio
        // for them, and only their paths are compared.
        DubRecord older = dub("早上好", 1000L), newer = dub("晚安", 2000L);
        // Overlay permission is reported as granted, so the float can be added to the window
        // manager.
        ShadowSettings.setCanDrawOverlays(true);
        run.current.findViewById(R.id.ll_dub).performClick();
        run.until(() -> run.current instanceof FusionMainActivity);
        run.current.findViewById(R.id.ll_tab_mine).performClick();
        run.current.findViewById(R.id.ll_dub_share).performClick();
        run.until(() -> run.current instanceof DubShareActivity);
        DubShareActivity share = (DubShareActivity) run.current;

        // The second entry of the delay popup is shown on the share screen as 2s.
        share.findViewById(R.id.ll_delay_play).performClick();
        tap(shadowOf(run.app).getLatestPopupWindow().getContentView().findViewById(R.id.list), 1); // 2秒
        assertEquals("2s", ((TextView) share.findViewById(R.id.tv_delay_secs)).getText().toString());
        share.findViewById(R.id.ll_float_win_switch).performClick();
        assertTrue(share.findViewById(R.id.ico_checkbox).isSelected());

        floats().get(0).getChildAt(0).performClick(); // the small float opens the list of dubs
        RecyclerView list = floats().get(0).findViewById(R.id.list);
        assertEquals("晚安|早上好", texts(list)); // newest first
        // Tapping 晚安 plays it only after the 2 s delay: not yet at 1.5 s, but played by 2.5 s.
        tap(list, 0);
        run.idle(1500);
        assertFalse(played.contains(DataSource.toDataSource(newer.getAudioPath())));
        run.idle(1000);
        assertEquals(DataSource.toDataSource(newer.getAudioPath()), played.get(played.size() - 1));

        tap(list, 1); // 早上好, closed before its delay ends: it does not play
        // Closing the float removes it from the window manager and unticks the switch on the share
        // screen.
        floats().get(0).findViewById(R.id.btn_close_share).performClick();
        run.idle(2500);
        assertFalse(played.contains(DataSource.toDataSource(older.getAudioPath())));
        assertTrue(floats().isEmpty());
        assertFalse(share.findViewById(R.id.ico_checkbox).isSelected());
    }

    /** Text to speech from the app's start: the detail screen, playing. */
    private DubDetailActivity detail() throws Exception {
        DubActivity dub = openScene(0, true, R.id.rv_role);
        ((EditText) dub.findViewById(R.id.et_input)).setText("你好");
        dub.findViewById(R.id.btn_create).performClick();
        run.until(() -> run.current instanceof DubDetailActivity);
        DubDetailActivity detail = (DubDetailActivity) run.current;
        run.until(() -> detail.findViewById(R.id.ico_play).isSelected());
        return detail;
    }

    /** A granted microphone that hears three syllables and then quiet, or (speaks false) only quiet; counts the samples heard. */
    private int[] microphone(boolean speaks) {
        shadowOf(run.app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        int[] heard = new int[1];
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Each 16-bit sample is written little-endian, low byte first; heard doubles as
                // the clock, so t is in seconds at 16 kHz.
                for (int i = 0; i + 1 < size; i += 2, heard[0]++) {
                    double t = heard[0] / 16000.0;
                    // A 180 Hz sine of amplitude 8000 sounds for 0.3 s of every 0.5 s during the
                    // first 1.5 s, giving three bursts and then silence; with speaks false every
                    // sample is 0.
                    short s = speaks && t < 1.5 && t % 0.5 < 0.3 ? (short) (8000 * Math.sin(2 * Math.PI * 180 * t)) : 0;
                    data[offset + i] = (byte) s;
                    data[offset + i + 1] = (byte) (s >> 8);
                }
                SystemClock.sleep(size / 32); // as fast as a real one
                return size;
            }
        });
        return heard;
    }

    /** The user answers Android's permission screen, started by the app's request; Android hands the answer back. */
    private void answer(Activity activity, boolean grant) {
        Intent[] asked = new Intent[1];
        // Polls until the activity starts Android's permission request; other intents started for
        // a result are consumed and ignored, and once the request is found no more are taken.
        AppRun.await(() -> {
            IntentForResult started = asked[0] == null ? shadowOf(activity).getNextStartedActivityForResult() : null;
            if (started != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.intent.getAction())) {
                asked[0] = started.intent;
            }
            return asked[0] != null;
        });
        String[] permissions = asked[0].getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        // Results default to 0, which is PERMISSION_GRANTED, so only a denial needs filling in.
        int[] results = new int[permissions.length];
        if (grant) {
            shadowOf(run.app).grantPermissions(permissions);
        } else {
            shadowOf(run.app).denyPermissions(permissions);
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        // The answer goes back through receiveResult with the request's names and results, in the
        // extras Android's permission screen returns.
        shadowOf(activity).receiveResult(asked[0], Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    /** From the app's start: the guide's dub choice, then the home page's dub scene at the position. */
    @SuppressWarnings("unchecked")
    private <T extends FragmentActivity> T openScene(int position, boolean vip, int list) throws Exception {
        run.current.findViewById(R.id.ll_dub).performClick();
        run.until(() -> run.current instanceof FusionMainActivity);
        FragmentActivity main = (FragmentActivity) run.current;
        if (vip) {
            StandInServer.backend().setVip(run.userId(), 30); // only a test's own call makes a user VIP
        }
        DubFragment[] page = new DubFragment[1];
        // dubPage may return null, or a page without a view, while the home page is still
        // building; both cases are retried.
        run.until(() -> (page[0] = dubPage(main)) != null && page[0].getView() != null
                && ((RecyclerView) page[0].getView().findViewById(R.id.rv_list)).getAdapter().getItemCount() > 1);
        RecyclerView cards = page[0].getView().findViewById(R.id.rv_list);
        layOut(cards);
        // findViewByPosition returns null for a card that is not laid out, so layOut first gives
        // the list a 4000 px height.
        cards.getLayoutManager().findViewByPosition(position).findViewById(R.id.btn_go).performClick();
        run.until(() -> run.current != main);
        T dub = (T) run.current;
        run.until(() -> ((RecyclerView) dub.findViewById(list)).getAdapter().getItemCount() > 0);
        return dub;
    }

    /**
     * Looks one level down into each top-level fragment's children and returns the first
     * DubFragment, or null while there is none.
     */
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

    /**
     * Inserts a record whose rid is "dub-" plus ts and whose audio path is ts + ".wav" in the
     * files directory, without writing any audio.
     */
    private DubRecord dub(String text, long ts) {
        DubRecord record = new DubRecord();
        record.setRid("dub-" + ts);
        record.setTitle("文字配音");
        record.setText(text);
        record.setTs(ts);
        record.setAudioPath(new File(run.app.getFilesDir(), ts + ".wav").getPath());
        BaseRoomDatabase.getInstance(run.app).dubDao().insert(record);
        return record;
    }

    private List<DubRecord> records() {
        return BaseRoomDatabase.getInstance(run.app).dubDao().getAll();
    }

    /**
     * Floating views are picked out from all views the shadow window manager holds by their
     * class's package prefix.
     */
    private List<ViewGroup> floats() {
        List<ViewGroup> views = new ArrayList<>();
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(run.app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (view.getClass().getName().startsWith("com.lzf.easyfloat")) {
                views.add((ViewGroup) view);
            }
        }
        return views;
    }

    /**
     * Exact 1080 by 4000 measure and layout, so rows can be found by position without a real
     * screen.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /** Taps a row of a list (laid out first: the stand-in layouts are bare). */
    private static void tap(RecyclerView list, int position) {
        layOut(list);
        list.getLayoutManager().findViewByPosition(position).performClick();
    }

    /**
     * Joins each row's tv_dub_title text with |, in adapter order.
     */
    private static String texts(RecyclerView list) {
        layOut(list);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.append(i > 0 ? "|" : "").append(((TextView) list.getLayoutManager().findViewByPosition(i).findViewById(R.id.tv_dub_title)).getText());
        }
        return out.toString();
    }

    /** The samples of a 16-bit mono WAV. */
    static short[] pcm(String path) throws Exception {
        ByteBuffer wav = ByteBuffer.wrap(Files.readAllBytes(new File(path).toPath())).order(ByteOrder.LITTLE_ENDIAN);
        // Takes the plain 44-byte header as given; every later byte pair is read as a
        // little-endian 16-bit sample, and an odd trailing byte is dropped by the integer
        // division.
        short[] samples = new short[(wav.limit() - 44) / 2];
        wav.position(44);
        wav.asShortBuffer().get(samples);
        return samples;
    }

    /** The voice pitch (Hz, 16 kHz) of a 40 ms frame at the position: the first lag whose autocorrelation nears the peak's. */
    static int pitch(short[] x, int at) {
        // Lags run from 16000/400 = 40 to 16000/70 = 228 samples, that is 400 Hz down to about 70
        // Hz. Each score sums 640 products (40 ms at 16 kHz), so x needs at least at + 868
        // samples.
        double[] score = new double[16000 / 70 + 1];
        double max = 0;
        for (int lag = 16000 / 400; lag < score.length; lag++) {
            for (int i = at; i < at + 640; i++) {
                score[lag] += x[i] * (double) x[i + lag];
            }
            max = Math.max(max, score[lag]);
        }
        int lag = 16000 / 400;
        // From lag 40 upward, stops at the first lag whose score is within 85% of the highest and
        // not below the next one. For example, a 180 Hz tone peaks near lag 89, giving 16000/89 =
        // 179 Hz.
        while (score[lag] < 0.85 * max || score[lag + 1] > score[lag]) {
            lag++;
        }
        return 16000 / lag;
    }
}
