/*
 * Records a short voice clip, converts it to a dubbed voice for the role picked in a three-column
 * grid, and saves the result. Once the microphone permission is held, the record button starts or
 * stops RecordManager while a main-thread Handler ticks run() each second up to
 * MAX_RECORD_DURATION. Role 0 plays a finished clip as it is. Any other role goes through
 * view-model verification, speech recognition into dubText when that is empty, custom-voice
 * creation, an optional pitch shift, a Room DubRecord insert and playback. The recording,
 * synthesizing and paused flags and the three record states decide which controls show and
 * respond.
 */
package net.melvono.magic.drawer.modules.activity.dub;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.view.binding.ActivityDubFreelyBinding;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.wl.android.magic.drawer.R;
import com.yanzhenjie.permission.Permission;

import app.support.DialogUtils;
import app.support.EventReporter;
import app.support.LinkLauncher;

import java.io.File;
import java.io.IOException;
import java.util.List;

import net.melvono.magic.drawer.adapter.DubRoleFreelyAdapter;
import net.melvono.magic.drawer.base2.BaseViewModelActivity;
import net.melvono.magic.drawer.bean.SimpleDub;
import net.melvono.magic.drawer.bean.dub.DubDetail;
import net.melvono.magic.drawer.dao.base.BaseRoomDatabase;
import net.melvono.magic.drawer.dao.dub.DubDao;
import net.melvono.magic.drawer.dao.dub.DubRecord;
import net.melvono.magic.drawer.dialog.ChoiceDialog;
import net.melvono.magic.drawer.dialog.StoragePermissionDialog;
import net.melvono.magic.drawer.viewmodel.CustomVoiceViewModel;
import net.melvono.magic.drawer.model.DubRecordChangedEvent;
import net.melvono.magic.drawer.modules.activity.LoginActivity;
import net.melvono.magic.drawer.modules.activity.VipDialogActivity;
import app.support.HashUtils;
import net.melvono.magic.drawer.audio.speech.PitchShifter;
import net.melvono.magic.drawer.audio.speech.SpeechClient;
import net.melvono.magic.drawer.util.audio.media.PlaybackListener;
import net.melvono.magic.drawer.util.audio.media.PlaybackManager;
import net.melvono.magic.drawer.util.audio.media.RecordListener;
import net.melvono.magic.drawer.util.audio.media.RecordManager;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifDrawable;

/**
 * 自由配音功能
 */
public class DubFreelyActivity extends BaseViewModelActivity<ActivityDubFreelyBinding, CustomVoiceViewModel> implements StoragePermissionDialog.StoragePermissionListener, Runnable, RecordListener, PlaybackListener, ChoiceDialog.ChoiceListener, BaseQuickAdapter.OnItemClickListener {
    private static final String TAG = DubFreelyActivity.class.getSimpleName();
    private DubRoleFreelyAdapter roleAdapter;
    /**
     * Adapter position of the chosen role; position 0 is treated as the original voice and played
     * without synthesis.
     */
    private int selectedRole = 0;
    private StoragePermissionDialog tipDialog;
    private boolean recording;
    private boolean synthesizing;
    private boolean paused;
    /**
     * Main-looper handler that drives the one-second recording ticks through run(); state changes
     * and onDestroy clear it with removeCallbacksAndMessages(null).
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Seconds elapsed in the current recording, counted by run() and reset to 0 on entering NONE
     * or RECORDING.
     */
    private int recordSeconds;
    private GifDrawable waveDrawable;
    /**
     * The user's own recording, kept so that a role change can resynthesize or replay it, and
     * stored with each saved DubRecord.
     */
    private Uri rawRecordUri;
    /**
     * Text of the clip; when it is empty, synthesis first runs speech recognition on rawRecordUri
     * to fill it.
     */
    private String dubText;
    /**
     * The audio that is played and that saveAudioToPhone copies: the raw clip for role 0,
     * otherwise the synthesized result.
     */
    private Uri audioUri;
    private String title;
    /**
     * Dub passed in through the intent; once roles load, its role name preselects the matching
     * role.
     */
    private DubDetail dubDetail;

    @Override
    protected ActivityDubFreelyBinding createBinding() {
        return ActivityDubFreelyBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        // Recorder limits and the save folder are set before any button can start a recording.
        initAudioRecorder();

        binding.list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        binding.list.getItemDecorationCount();
        roleAdapter = new DubRoleFreelyAdapter();
        roleAdapter.setOnItemClickListener(this);
        binding.list.setAdapter(roleAdapter);

        // When LinkLauncher.isEnabled() is true, the login screen opens instead of a recording.
        binding.recordAudioButton.setOnClickListener((v) -> {
            if (LinkLauncher.isEnabled()) {
                LoginActivity.start(getContext());
                return;
            }
            checkRecordPermission();
        });

        // Toggling is refused while synthesizing is set, because the new audio has not yet been
        // saved and assigned to audioUri.
        binding.playStateIcon.setOnClickListener((v) -> {
            if (synthesizing) {
                ToastUtils.showShort("语音合成中，请稍候");
            } else {
                toggleAudioPlayback();
            }
        });
        binding.backIcon.setOnClickListener((v) -> onBackPressed());
        // Re-record returns to NONE, which clears the clip, its text and the timer and stops
        // playback.
        binding.rerecordButton.setOnClickListener((v) -> setRecordState(RECORD_STATE_NONE));
        binding.saveAndBackButton.setOnClickListener((v) -> saveAudioWithPermission());

        observeViewModel();
        // stopSynthesis calls viewModel.loadVoiceRoles(); the roles arrive through the observer
        // registered just above.
        stopSynthesis();
        try {
            // If decoding throws, waveDrawable stays null; the RECORDING state checks for that
            // before starting it.
            waveDrawable = new GifDrawable(getResources(), R.drawable.record_audio_wave);
            binding.recordingGif.setImageDrawable(waveDrawable);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Start in NONE, then let a dub from the intent switch the screen to RECORDED.
        setRecordState(RECORD_STATE_NONE);

        loadIntentDub(getIntent());
    }

    /**
     * Final step of every synthesis path, reached from the audio-path observer either directly or
     * after pitch shifting. It clears synthesizing and saves a DubRecord whose entity content is
     * the Gson JSON of a DubDetail marked freely. It then posts DubRecordChangedEvent, plays the
     * new file and dismisses the loading view.
     */
    private void saveDubRecord(String path) {
        synthesizing = false;
        String text = dubText;
        // The role comes from selectedRole; a missing raw clip is stored as an empty string
        // instead of null.
        DubDetail dubDetail = new DubDetail(false, text, roleAdapter.getItem(selectedRole), null, path, rawRecordUri != null ? rawRecordUri.toString() : "");
        dubDetail.setFreely(true);

        DubDao dubDao = BaseRoomDatabase.getInstance(getContext()).dubDao();
        DubRecord dubRecord = new DubRecord();
        dubRecord.setTitle(title);
        dubRecord.setText(text);
        dubRecord.setTs(System.currentTimeMillis());
        dubRecord.setAudioPath(path);
        if (rawRecordUri != null) {
            dubRecord.setRawRecordAudioPath(rawRecordUri.toString());
        }
        // rid is the MD5 hash of "dub_record_" followed by the current time in milliseconds.
        dubRecord.setRid(HashUtils.md5("dub_record_" + System.currentTimeMillis()));
        dubRecord.setEntityContent(new Gson().toJson(dubDetail));
        dubDao.insert(dubRecord);

        EventBus.getDefault().post(new DubRecordChangedEvent());
        // The saved path becomes audioUri, so the play icon and the save button act on the
        // synthesized audio.
        audioUri = Uri.parse(path);
        playAudio(audioUri);

        dismissLoading();
    }

    /**
     * Reads the title and an optional dub; when a dub is present, the screen goes straight to
     * RECORDED with its audio playing.
     */
    private void loadIntentDub(Intent intent) {
        if (intent != null) {
            title = intent.getStringExtra("title");
            binding.titleText.setText(title);
            dubDetail = (DubDetail) intent.getSerializableExtra("dub_detail");
            if (dubDetail != null) {
                loadDub(dubDetail);
            }
        }
    }

    /**
     * Entry point of the record button, and re-entered after the permission is granted. With the
     * permission, it stops an active recording or begins a new one. A new one starts directly when
     * DialogUtils.getState() is 1; otherwise it goes through viewModel.verify(true), and the
     * verify observer starts recording when the result is true. Without the permission it shows
     * the ChoiceDialog.
     */
    private void checkRecordPermission() {
        if (XXPermissions.isGranted(getContext(), "android.permission.RECORD_AUDIO")) {
            if (recording) {
                stopRecording();
            } else {
                if (DialogUtils.getState() != 1) {
                    synthesize(true);
                } else {
                    startRecording();
                }
            }
        } else {
            showPermissionDialog();
        }
    }

    /**
     * Converts the recorded clip to text with SpeechClient, then requests the custom voice for
     * that text using the selected role's speaker type, tempo and pitch. synthesizing stays true
     * until a saved record or an error clears it; an empty result or a recognition error clears it
     * at once with a toast.
     */
    private void recognizeSpeech(Uri audioPath) {
        EventReporter.reportVoiceUsage();
        synthesizing = true;
        SpeechClient.RecognitionListener recognitionListener = new SpeechClient.RecognitionListener() {
            @Override
            public void onResult(String result) {
                //文字转换结果
                if (TextUtils.isEmpty(result)) {
                    synthesizing = false;
                    ToastUtils.showShort("没内容哦,请重新录音试试。");
                } else {
                    // The recognized text is kept so that later role changes skip recognition.
                    dubText = result;
                    SimpleDub simpleDub = new SimpleDub(result, getSelectedSpeakerType(), getSelectedTempo(), getSelectedPitch());
                    viewModel.createCustomVoice(simpleDub);
                }
            }

            @Override
            public void onError(Exception e) {
                //结果转换失败
                synthesizing = false;
                ToastUtils.showShort("录音转换失败" + "");
            }
        };
        String path = audioPath.toString();
        new SpeechClient(path, recognitionListener).recognize();
    }

    /**
     * When paused is set by onRecordPause, the audio is started again from audioUri; otherwise the
     * shared PlaybackManager is paused or resumed depending on whether it is playing.
     */
    private void toggleAudioPlayback() {
        if (paused) {
            playAudio(audioUri);
        } else {
            if (PlaybackManager.getInstance().isPlaying()) {
                PlaybackManager.getInstance().pause();
            } else {
                PlaybackManager.getInstance().resume();
            }
        }
    }

    /**
     * Passes MAX_RECORD_DURATION to RecordManager as its limit and stores recordings in an
     * AI_AUDIO folder inside the app's private files directory, creating the folder on first use.
     */
    private void initAudioRecorder() {
        //限制录音时长
        RecordManager.getInstance(this).setMaxDuration(MAX_RECORD_DURATION);
        File cacheDir = new File(getFilesDir(), "AI_AUDIO");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        RecordManager.getInstance(this).setSavePath(cacheDir.getAbsolutePath());
    }

    /**
     * Launches the screen with a title and an optional DubDetail; the dub is read back with
     * getSerializableExtra, so it travels as a Serializable extra.
     */
    public static void start(Context context, String title, DubDetail dubDetail) {
        Intent intent = new Intent(context, DubFreelyActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("dub_detail", dubDetail);
        context.startActivity(intent);
    }

    /**
     * Connects the view-model outputs to the screen. Roles fill the grid, verification results
     * choose between recording and synthesis, and the audio path leads to pitch shifting or
     * saving. Errors and an expired trial clear the loading state.
     */
    private void observeViewModel() {
        viewModel.getVoiceRoles().observe(this, roles -> {
            roleAdapter.setNewData(roles);
            // With a loaded dub, the first role whose name matches the dub's role is selected; for
            // example, roles [A, B, C] and a dub voiced by C select index 2.
            if (roles != null && !roles.isEmpty()) {
                int defIndex = 0;
                if (dubDetail != null && roles != null) {
                    for (int i = 0; i < roles.size(); i++) {
                        if (roles.get(i).getName().equals(dubDetail.getRole().getName())) {
                            defIndex = i;
                            selectedRole = defIndex;
                            break;
                        }
                    }
                }
                roleAdapter.setSelectedPosition(defIndex);
            } else {
                // A null or empty list leaves nothing selected, so the getSelected* helpers return
                // their defaults.
                roleAdapter.setSelectedPosition(-1);
            }
        });
        // Any error ends the pending synthesis so that the play icon works again.
        viewModel.getErrorMessage().observe(this, (msg) -> {
            synthesizing = false;
            dismissLoading();
            ToastUtils.showShort(msg);
        });

        viewModel.getAudioPath().observe(this, audioPath -> {
            int pitch = audioPath.getPitch();
            // A positive pitch sends the returned file through local pitch and tempo shifting
            // before it is saved; zero or a negative pitch saves it directly.
            if (pitch > 0) {
                applySpeedAndPitch(audioPath.getPath(), audioPath.getTempo(), audioPath.getPitch());
            } else {
                saveDubRecord(audioPath.getPath());
            }
        });

        viewModel.getTrialExpired().observe(this, expired -> {
            dismissLoading();
            if (expired) {
                VipDialogActivity.launch(getContext());
            }
        });
        // A true result starts a new recording; a false one synthesizes the clip already held in
        // rawRecordUri.
        viewModel.getVerifyResult().observe(this, verify -> {
            if (verify) {
                startRecording();
            } else {
                synthesizeVoice(rawRecordUri);
            }
        });
        viewModel.getVerifyError().observe(this, msg -> {
            dismissLoading();
            ToastUtils.showShort(msg);
        });
    }

    /**
     * The output name is the MD5 of the source path plus tempo and pitch, for example "<md5>_1_3"
     * for tempo 1 and pitch 3, so different settings for one source give different names.
     */
    private void applySpeedAndPitch(String path, int tempo, int pitch) {
        PitchShifter pitchShifter = new PitchShifter(FileUtils.getFileNameNoExtension(path), HashUtils.md5(path) + "_" + tempo + "_" + pitch);
        pitchShifter.setListener(new PitchShifter.PitchListener() {
            @Override
            public void onResult(String path) {
                // runOnUiThread makes saveDubRecord, which updates views and playback, run on the
                // main thread whichever thread reports the result.
                runOnUiThread(() -> saveDubRecord(path));
            }
        });
        pitchShifter.startPitch(pitch, tempo);
    }

    /**
     * Skips recognition when dubText is already known, so changing roles after a first synthesis
     * only regenerates the voice.
     */
    private void synthesizeVoice(Uri rawAudioPath) {
        if (!TextUtils.isEmpty(dubText)) {
            //执行合成
            EventReporter.reportVoiceUsage();
            synthesizing = true;

            SimpleDub simpleDub = new SimpleDub(dubText, getSelectedSpeakerType(), getSelectedTempo(), getSelectedPitch());
            viewModel.createCustomVoice(simpleDub);
        } else {
            //识别文字
            recognizeSpeech(rawAudioPath);
        }
    }

    /**
     * setCompoundDrawables uses each drawable's own bounds, so they are first set to the minimum
     * size; without bounds the icons would not be drawn.
     */
    private void updateRecordButton(boolean isRecording) {
        Drawable recordDrawable = getResources().getDrawable(R.drawable.icon_record_audio);
        recordDrawable.setBounds(0, 0, recordDrawable.getMinimumWidth(), recordDrawable.getMinimumHeight());
        Drawable pauseDrawable = getResources().getDrawable(R.drawable.icon_pause_record);
        pauseDrawable.setBounds(0, 0, pauseDrawable.getMinimumWidth(), pauseDrawable.getMinimumHeight());

        if (isRecording) {
            binding.recordAudioButton.setCompoundDrawables(pauseDrawable, null, null, null);
            binding.recordAudioButton.setText(getString(R.string.click_to_complete_audio));
        } else {
            binding.recordAudioButton.setCompoundDrawables(recordDrawable, null, null, null);
            binding.recordAudioButton.setText(getString(R.string.click_to_record_audio));
        }
    }

    /**
     * Record states used by setRecordState. MAX_RECORD_DURATION is compared with recordSeconds, so
     * run() stops the recording on its 20th one-second tick.
     */
    private static final int RECORD_STATE_NONE = 0;
    private static final int RECORD_STATE_RECORDING = 1;
    private static final int RECORD_STATE_RECORDED = 2;
    private static final int MAX_RECORD_DURATION = 20;

    /**
     * Shows and hides the record button, play icon, info layout and operation layout for each
     * state, and clears pending ticks. NONE also clears dubText and rawRecordUri, so a later role
     * click only changes the selection. RECORDING restarts the count and schedules the first tick
     * one second later.
     */
    private void setRecordState(int state) {
        switch (state) {
            case RECORD_STATE_NONE: {
                dubText = "";
                rawRecordUri = null;
                recording = false;
                binding.recordAudioButton.setVisibility(View.VISIBLE);
                binding.playStateIcon.setVisibility(View.GONE);
                binding.recordAudioInfoLayout.setVisibility(View.GONE);
                binding.operateLayout.setVisibility(View.GONE);
                updateRecordButton(false);
                handler.removeCallbacksAndMessages(null);
                recordSeconds = 0;
                binding.durationText.setText(formatDuration(0));
                PlaybackManager.getInstance().stop();
                break;
            }
            case RECORD_STATE_RECORDING: {
                // The GIF starts only if it loaded and is not already running.
                if (waveDrawable != null && !waveDrawable.isPlaying()) {
                    waveDrawable.start();
                }

                recording = true;
                binding.recordAudioButton.setVisibility(View.VISIBLE);
                binding.playStateIcon.setVisibility(View.GONE);
                binding.recordAudioInfoLayout.setVisibility(View.VISIBLE);
                binding.operateLayout.setVisibility(View.GONE);
                updateRecordButton(true);
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(this, 1000);
                recordSeconds = 0;
                binding.durationText.setText(formatDuration(0));
                break;
            }
            case RECORD_STATE_RECORDED: {
                recording = false;
                binding.recordAudioButton.setVisibility(View.GONE);
                binding.playStateIcon.setVisibility(View.VISIBLE);
                binding.recordAudioInfoLayout.setVisibility(View.VISIBLE);
                binding.operateLayout.setVisibility(View.VISIBLE);
                handler.removeCallbacksAndMessages(null);
                break;
            }
        }
    }

    /**
     * RECORDED is set first because that state does not clear rawRecordUri or dubText. The dub's
     * clip, audio and text are then restored, so role changes resynthesize from the stored text.
     */
    private void loadDub(DubDetail dubDetail) {
        setRecordState(RECORD_STATE_RECORDED);
        rawRecordUri = Uri.parse(dubDetail.getRawRecordAudioPath());
        audioUri = Uri.parse(dubDetail.getAudioPath());
        playAudio(audioUri);
        dubText = dubDetail.getText();
    }

    @Override
    protected Class<CustomVoiceViewModel> getViewModelClass() {
        return CustomVoiceViewModel.class;
    }

    /**
     * Leads to requestRecordPermission, whose grant callback runs checkRecordPermission again.
     */
    @Override
    public void onConfirm() {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        requestRecordPermission();
    }

    /**
     * Leads to the runtime storage request, whose grant saves the audio right away.
     */
    @Override
    public void onPermissionGranted() {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        requestStoragePermission();
    }

    @Override
    public void onCancel() {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
    }

    /**
     * Creates the storage tip dialog once and reuses it, showing it only if it is not already on
     * screen.
     */
    private void showTipDialog() {
        if (tipDialog == null) {
            tipDialog = new StoragePermissionDialog(this, this);
        }

        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }

    private void showPermissionDialog() {
        new ChoiceDialog(this, this).show();
    }

    /**
     * Playback callbacks keep the play icon's selected state and the wave GIF in step with
     * PlaybackManager; start and stop also clear paused.
     */
    @Override
    public void onPlaybackStart(Uri uri) {
        paused = false;
        binding.playStateIcon.setSelected(true);
        waveDrawable.start();
    }

    @Override
    public void onPlaybackPause(Uri uri) {
        binding.playStateIcon.setSelected(false);
        waveDrawable.pause();
    }

    @Override
    public void onPlaybackStop(Uri uri) {
        paused = false;
        binding.playStateIcon.setSelected(false);
        waveDrawable.pause();
    }

    @Override
    public void onPlaybackSeek(int progress) {
    }

    @Override
    public void onPlaybackPrepared() {
    }

    @Override
    public void onPlaybackError() {
    }

    @Override
    public void onPlaybackComplete() {
    }

    /**
     * Plays through the shared PlaybackManager with this activity as the listener, which the
     * onPlayback* callbacks rely on.
     */
    private void playAudio(Uri audioPath) {
        PlaybackManager.getInstance().play(this, audioPath, this);
    }

    /**
     * Saves at once when the storage group is granted; otherwise the tip dialog explains the
     * request first.
     */
    private void saveAudioWithPermission() {
        if (PermissionUtils.isGranted(Permission.Group.STORAGE)) {
            saveAudioToPhone();
        } else {
            showTipDialog();
        }
    }

    private void synthesize(boolean generateRecord) {
        viewModel.verify(generateRecord);
    }

    /**
     * Used both by the button and by run() when the limit is reached; switching to RECORDED also
     * stops the ticks.
     */
    private void stopRecording() {
        RecordManager.getInstance(DubFreelyActivity.this).stopRecord();
        setRecordState(RECORD_STATE_RECORDED);
    }

    /**
     * On a permanent denial the app's permission settings page opens; otherwise a toast reports
     * the failure.
     */
    private void requestRecordPermission() {
        XXPermissions.with(this).permission("android.permission.RECORD_AUDIO")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> granted, boolean all) {
                        checkRecordPermission();
                    }

                    @Override
                    public void onDenied(List<String> denied, boolean never) {
                        if (never) {
                            XXPermissions.startPermissionActivity(getContext(), denied);
                        } else {
                            ToastUtils.showShort(getString(R.string.tip_record_audio_per_request_fail));
                        }
                    }
                });
    }

    private void requestStoragePermission() {
        XXPermissions.with(this).permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> granted, boolean all) {
                        saveAudioToPhone();
                    }

                    @Override
                    public void onDenied(List<String> denied, boolean never) {
                        if (never) {
                            /**
                             * 永久禁止获取权限
                             * 手动去设置页面开启权限
                             */
                            XXPermissions.startPermissionActivity(getContext(), denied);
                        } else {
                            ToastUtils.showShort(getString(R.string.tip_storage_request_fail));
                        }
                    }
                });
    }

    /**
     * Registers this activity as the record listener, so onRecordReady, onRecordPause and
     * onProgress reach it.
     */
    private void startRecording() {
        setRecordState(RECORD_STATE_RECORDING);
        RecordManager.getInstance(DubFreelyActivity.this).startRecord();
        RecordManager.getInstance(DubFreelyActivity.this).setRecordListener(DubFreelyActivity.this);
    }

    @Override
    public void onRecordStart() {
    }

    /**
     * The reported duration is multiplied by 1000 because formatDuration takes milliseconds; for
     * example, 7 becomes 7000 and shows 00:07. Role 0 plays the clip directly. Any other role
     * pauses the wave display and verifies with false, and a false verify result synthesizes this
     * clip.
     */
    @Override
    public void onRecordReady(Uri audioPath, int duration) {
        duration = duration * 1000;

        binding.durationText.setText(formatDuration(duration));
        rawRecordUri = audioPath;

        if (selectedRole == 0) {
            audioUri = Uri.parse(audioPath.toString());
            playAudio(audioUri);
        } else {
            binding.playStateIcon.setSelected(false);
            waveDrawable.pause();
            synthesize(false);
        }
    }

    @Override
    public void onRecordCancel() {

    }

    @Override
    public void onRecordPause(Uri uri) {
        // Marks playback as paused, so the next tap on the play icon starts audioUri again instead
        // of resuming.
        paused = true;
        binding.playStateIcon.setSelected(false);
        waveDrawable.pause();
    }

    @Override
    public void onRecordError() {

    }

    @Override
    public void onRecordVolume(int volume) {
    }

    /**
     * Recorder progress replaces the text set by run() and is formatted as milliseconds.
     */
    @Override
    public void onProgress(int progress) {
        binding.durationText.setText(formatDuration(progress));
    }

    /**
     * Turns milliseconds into mm:ss; for example, 75000 gives 75 seconds, which is 1 minute and 15
     * seconds, so "01:15". Minutes are not wrapped, so 3600000 gives "60:00".
     */
    private String formatDuration(int duration) {
        //将毫秒转化为秒
        int seconds = duration / 1000;
        //将秒转化为分钟
        int minutes = seconds / 60;
        //再得到秒
        seconds = seconds % 60;
        //拼接最终的时长
        return formatTwoDigits(minutes) + ":" + formatTwoDigits(seconds);
    }

    /**
     * Pads 0 to 9 with a leading zero and returns larger values unchanged; for example, 5 gives
     * "05" and 15 gives "15".
     */
    private String formatTwoDigits(int digit) {
        if (digit < 10) {
            return "0" + digit;
        } else {
            return String.valueOf(digit);
        }
    }

    /**
     * One-second tick while recording. It counts and shows the seconds, then either stops at
     * MAX_RECORD_DURATION or schedules itself again. For example, the 20th tick sets recordSeconds
     * to 20, shows 00:20, shows a toast and stops the recording.
     */
    @Override
    public void run() {
        recordSeconds++;
        binding.durationText.setText(formatDuration(recordSeconds * 1000));

        if (recordSeconds >= MAX_RECORD_DURATION) {
            ToastUtils.showShort(getString(R.string.tip_reach_max_record_duration));
            stopRecording();
            handler.removeCallbacksAndMessages(null);
        } else {
            handler.postDelayed(this, 1000);
        }
    }

    /**
     * Stops the GIF, the shared player and any pending tick, so that nothing touches the destroyed
     * views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (waveDrawable != null) {
            waveDrawable.stop();
        }
        PlaybackManager.getInstance().stop();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Copies the current audio to a new timestamped .wav file in an AI_AUDIO folder on external
     * storage and closes the screen on success. A missing audioUri, a target that already exists,
     * a failed copy or an IOException each end in the failure toast.
     */
    private void saveAudioToPhone() {
        if (audioUri == null || TextUtils.isEmpty(audioUri.toString())) {
            ToastUtils.showShort(getString(R.string.saved_fail));
            return;
        }
        //复制文件到外部存储目录
        String rawPath = audioUri.toString().replace("file:", "");
        File rawFile = new File(rawPath);

        String saveFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "AI_AUDIO" + File.separator + System.currentTimeMillis() + ".wav";
        File saveFile = new File(saveFilePath);
        File saveDir = new File(saveFile.getParent());
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }

        try {
            if (saveFile.createNewFile()) {
                String log = "src:" + rawFile.getAbsolutePath() + " exits:" + rawFile.exists() + " | copyFile:" + saveFile.getAbsolutePath() + " exit:" + saveFile.exists();
                boolean success = FileUtils.copy(rawFile, saveFile);
                if (success) {
                    ToastUtils.showShort(getString(R.string.saved_to_phone));
                    finish();
                    return;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        ToastUtils.showShort(getString(R.string.saved_fail));
    }

    /**
     * Role changes are refused during recording. With no clip and no text, only the selection
     * moves. Role 0 replays the raw clip; every other role, and role 0 without a clip, goes
     * through synthesize(false).
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (recording) {
            ToastUtils.showShort(getString(R.string.tip_no_available_change_voice));
            return;
        }
        selectedRole = position;
        roleAdapter.setSelectedPosition(selectedRole);
        if (TextUtils.isEmpty(dubText) && rawRecordUri == null) {
            return;
        }
        //合成
        if (position == 0) {
            if (rawRecordUri != null) {
                audioUri = Uri.parse(rawRecordUri.toString());
                playAudio(rawRecordUri);
                return;
            }
        }
        synthesize(false);
    }

    private void stopSynthesis() {
        viewModel.loadVoiceRoles();
    }

    /**
     * Pitch of the adapter's selected role, or -1 when nothing is selected.
     */
    private int getSelectedPitch() {
        int pitch = -1;
        if (roleAdapter != null) {
            if (roleAdapter.getSelectedPosition() >= 0) {
                pitch = roleAdapter.getItem(roleAdapter.getSelectedPosition()).getPitch();
            }
        }
        return pitch;
    }

    /**
     * Speaker type of the adapter's selected role, or -1 when nothing is selected.
     */
    private int getSelectedSpeakerType() {
        int code = -1;
        if (roleAdapter != null) {
            if (roleAdapter.getSelectedPosition() >= 0) {
                code = roleAdapter.getItem(roleAdapter.getSelectedPosition()).getSpeakerType();
            }
        }
        return code;
    }

    /**
     * The role's tempo is divided by 50, so 50 gives 1.0, 75 gives 1.5 and 25 gives 0.5; with no
     * selection the rate stays 1.
     */
    private float getSelectedTempo() {
        float tempo = 1f;
        if (roleAdapter != null) {
            if (roleAdapter.getSelectedPosition() >= 0) {
                tempo = roleAdapter.getItem(roleAdapter.getSelectedPosition()).getTempo();
                tempo = tempo * 1.0f / 50f;
            }
        }
        return tempo;
    }
}
