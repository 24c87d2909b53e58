/*
 * Plays one dubbed audio file passed in by intent, shows its text, role icon and name, and lets
 * the user seek, save a copy to external storage, go back to editing or move on to
 * FusionMainActivity. Loading a path calls AudioPlayer.load. The player's onPrepared callback
 * records the duration, starts the cover rotation and begins a 10 ms Handler loop in run that
 * moves the SeekBar while playback continues. The paused, completion and error callbacks clear the
 * play icon and pause the rotation. Saving first checks storage permission, shows
 * StoragePermissionDialog when it is missing, and on confirm requests it through XXPermissions
 * before copying the file.
 */
package net.melvono.magic.drawer.modules.activity.dub;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.SeekBar;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import app.view.binding.DubDetailActivityBinding;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.wl.android.magic.drawer.R;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;
import java.io.IOException;
import java.util.List;

import net.melvono.magic.drawer.base2.BaseViewModelActivity;
import net.melvono.magic.drawer.bean.audio.VoiceRole;
import net.melvono.magic.drawer.bean.audio.VoiceSpeed;
import net.melvono.magic.drawer.dialog.StoragePermissionDialog;
import net.melvono.magic.drawer.modules.activity.FusionMainActivity;
import net.melvono.magic.drawer.viewmodel.BaseViewModel;
import net.melvono.magic.drawer.audio.speech.AudioPlayer;

/**
 * 展示配音的角色、文本与结果，并提供播放控制与保存功能。
 */
public class DubDetailActivity extends BaseViewModelActivity<DubDetailActivityBinding, BaseViewModel> implements StoragePermissionDialog.StoragePermissionListener, SeekBar.OnSeekBarChangeListener, Runnable, AudioPlayer.PlayerListener, View.OnClickListener {
    private static final String TAG = DubDetailActivity.class.getSimpleName();
    // 恢复页面时是否需要继续播放音频
    private boolean wasPlaying;
    // 音频播放器
    private AudioPlayer player;
    // 当前音频时长（毫秒）
    private long durationMs;
    // 主线程Handler，用于更新进度
    private Handler handler = new Handler(Looper.getMainLooper());
    // 当用户正在拖动进度条时为true，拖动期间不更新SeekBar
    private boolean isSeeking;
    // 封面旋转动画，播放时驱动转盘效果
    private ObjectAnimator rotateAnimator;
    // 转盘旋转周期（秒），决定一圈动画时长
    private int rotateDurationSec = 30;

    // 入参传递过来的音频地址
    private String audioPath;
    // 自定义弹窗，用于请求存储权限
    private StoragePermissionDialog promptDialog;
    // 入参传递过来的标题
    private String title;
    // 入参传递过来的配音文本
    private String desc;
    // 入参传递过来的配音角色
    private VoiceRole voiceRole;
    // 入参传递过来的配音语速
    private VoiceSpeed voiceSpeed;

    @Override
    protected void initData() {
        // 读取入参初始化UI
        loadIntent(getIntent());

        binding.backIcon.setOnClickListener(this);
        binding.playIcon.setOnClickListener(this);
        binding.modifyButtonLayout.setOnClickListener(this);
        binding.saveButtonLayout.setOnClickListener(this);
        binding.completeDubButton.setOnClickListener(this);

        // This activity's onStartTrackingTouch and onStopTrackingTouch control isSeeking and the
        // seek position.
        binding.seekBar.setOnSeekBarChangeListener(this);

        initExtras();
        initDefaults();
    }

    private void initExtras() {
    }

    private void initDefaults() {
    }

    @Override
    public void onClick(View view) {
        if (view == binding.backIcon) {
            onBackPressed();
        } else if (view == binding.playIcon) {
            // 控制音乐的开始和暂停
            togglePlayback(true);
        } else if (view == binding.modifyButtonLayout) {
            // 继续修改，跳转输入页面
            reEditDub();
        } else if (view == binding.saveButtonLayout) {
            // 保存到手机
            onSaveClicked();
        } else if (view == binding.completeDubButton) {
            // 配音完成，跳转到融合主页面
            goToFusionMain();
        }
    }

    @Override
    public void onBackPressed() {
        // Starting DubActivity with only a title sends no role or speed, so its handleIntent
        // resets the selection and clears the text; this page then finishes.
        if (ActivityUtils.isActivityExistsInStack(DubActivity.class)) {
            // 如果DubActivity在任务栈中，回到DubActivity继续编辑
            DubActivity.startWithTitle(getContext(), title);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfirm() {
        // Confirm dismisses the explanation and moves on to the runtime permission request; cancel
        // only dismisses.
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
        requestStoragePermission();
    }

    @Override
    public void onCancel() {
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 切换到其他页面时暂停播放
        if (player != null) {
            // Pauses whenever a player exists, whether or not it was playing.
            wasPlaying = false;
            player.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 重新回到页面，要还原播放状态
        if (player != null && !player.isPlaying() && wasPlaying) {
            player.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every callback stops run from reading a player that is about to be released;
        // nulling the field makes later null checks skip it.
        handler.removeCallbacksAndMessages(null);
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadIntent(intent);
    }

    private void loadIntent(Intent intent) {
        if (intent != null) {
            desc = intent.getStringExtra("desc");
            binding.dubText.setText(desc);

            title = intent.getStringExtra("title");
            binding.titleText.setText(title);

            voiceRole = (VoiceRole) intent.getSerializableExtra("voice_role");
            // voiceRole is dereferenced without a check, so every intent reaching this page needs
            // a voice_role extra, as startDetail supplies.
            binding.voiceCoverImage.setImageResource(voiceRole.getIconRes());
            binding.roleVoiceText.setText(voiceRole.getName());


            voiceSpeed = (VoiceSpeed) intent.getSerializableExtra("voice_speed");

            audioPath = intent.getStringExtra("audio_path");
            // With no path, no player is created and durationMs stays 0.
            if (!TextUtils.isEmpty(audioPath)) {
                initPlayer(audioPath);
            }
        }
    }

    /**
     * The durationMs check also keeps player from being touched before a load has prepared. On
     * pause, userInitiated is stored in wasPlaying: the play button passes true.
     */
    private void togglePlayback(boolean userInitiated) {
        // 切换播放状态
        if (durationMs > 0) {
            if (player.isPlaying()) {
                // 当前正在播放，执行暂停
                player.pause();
                wasPlaying = userInitiated;
            } else {
                player.start();
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isSeeking = true;
    }

    /**
     * 用户拖动进度条后定位播放位置
     *
     * @param seekBar 拖动的条
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // 用户拖动结束，执行播放逻辑
        isSeeking = false;

        if (player != null && durationMs > 0) {
            // A finished track is restarted first and then seeked, so playback resumes from the
            // dragged point.
            if (player.isCompleted()) {
                // 音频已播放完毕时重新开始播放
                togglePlayback(false);
            }
            // 根据进度条百分比换算当前播放位置
            int currentPosition = (int) (seekBar.getProgress() * 1f / seekBar.getMax() * durationMs);
            player.seekTo(currentPosition);
        } else {
            if (durationMs <= 0) {
                // 如果尚未获取到音频总时长，直接设置进度为0
                binding.seekBar.setProgress(0);
            }
        }
    }

    @Override
    public void onPrepared() {
        // durationMs also becomes the divisor in run.
        durationMs = player.getDuration();
        binding.playIcon.setSelected(true);
        setCoverRotating(true);
        // Clears earlier posts so only one progress loop runs at a time.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this, 10L);
    }

    @Override
    public void onPaused() {
        binding.playIcon.setSelected(false);
        setCoverRotating(false);
    }

    @Override
    public void onCompletion(boolean isCompleted) {
        binding.playIcon.setSelected(false);
        setCoverRotating(false);
        // Pins the bar to its end at completion, independent of the last polled position.
        binding.seekBar.setProgress(binding.seekBar.getMax());
    }

    @Override
    public void onError() {
        binding.playIcon.setSelected(false);
        setCoverRotating(false);
    }

    /**
     * 进度更新消息，仅当Player播放时继续投递
     */
    @Override
    public void run() {
        long currentPosition = player.getPosition();
        if (!isSeeking) {
            // e.g. position 3000 ms of durationMs 12000 with max 100 gives 25. The update is
            // skipped while the user drags so the thumb is not pulled from under the finger.
            binding.seekBar.setProgress((int) (currentPosition * 1f / durationMs * binding.seekBar.getMax()));
        }
        // The loop stops once playback is not running.
        if (player.isPlaying()) {
            handler.postDelayed(this, 10L);
        }
    }

    private void initPlayer(String path) {
        // The player is created once with this activity as listener; a later intent reuses it and
        // loads the new path.
        if (player == null) {
            player = new AudioPlayer();
            player.setListener(this);
        }
        player.load(path);
    }

    private void reEditDub() {
        // Passes the current title, text, role and speed back so DubActivity refills the input and
        // preselects them through highlightSelection.
        DubActivity.startWithDetails(getContext(), title, desc, voiceRole, voiceSpeed);
        finish();
    }

    /**
     * 将配音文件复制到外部存储的 AI_AUDIO 目录
     */
    private void saveAudioToPhone() {
        if (!TextUtils.isEmpty(audioPath)) {
            File sourceFile = new File(audioPath);
            // Target is <external storage>/AI_AUDIO/<current millis>.wav.
            String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "AI_AUDIO" + File.separator + System.currentTimeMillis() + ".wav";
            File targetFile = new File(filePath);
            File targetFileDir = new File(targetFile.getParent());
            // When the folder is missing, the folder and an empty target file are created before
            // copying; otherwise the copy runs straight away. Any step that does not succeed falls
            // through to the failure toast.
            if (!targetFileDir.exists()) {
                targetFileDir.mkdirs();
                try {
                    // 创建目标文件
                    if (targetFile.createNewFile()) {
                        if (FileUtils.copy(sourceFile, targetFile)) {
                            ToastUtils.showShort(getString(R.string.saved_to_phone));
                            return;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                if (FileUtils.copy(sourceFile, targetFile)) {
                    ToastUtils.showShort(getString(R.string.saved_to_phone));
                    return;
                }
            }
        }
        ToastUtils.showShort(getString(R.string.saved_fail));
    }

    private void requestStoragePermission() {
        // 申请存储权限，回调中统一处理
        XXPermissions permissionRequest = XXPermissions.with(this);
        permissionRequest.permission(Permission.Group.STORAGE);
        permissionRequest.request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // 权限通过，复制音频到外部存储
                saveAudioToPhone();
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                if (never) {
                    // 权限被永久拒绝，跳转到设置页
                    XXPermissions.startPermissionActivity(getContext(), permissions);
                } else {
                    // 权限不通过，提示用户
                    ToastUtils.showShort(getString(R.string.tip_storage_request_fail));
                }
            }
        });
    }

    /**
     * 根据播放状态启动或暂停旋转动画
     *
     * @param rotate 是否需要旋转动画，true表示启动或继续，false表示暂停
     */
    private void setCoverRotating(boolean rotate) {
        if (rotateAnimator == null) {
            // Built on first use: rotates backgroundImage from 0 to 360 degrees over
            // rotateDurationSec × 1000 ms (30000 ms), repeating forever at constant speed.
            rotateAnimator = ObjectAnimator.ofFloat(binding.backgroundImage, "rotation", 0f, 360f);
            // 设置动画持续时间为30秒，可根据需要调整转速
            rotateAnimator.setDuration(rotateDurationSec * 1000);
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnimator.setInterpolator(new LinearInterpolator());
        }
        if (rotate) {
            // Once started, later plays resume the paused animator instead of restarting it, so
            // the cover keeps its current angle.
            if (rotateAnimator.isStarted()) {
                // 如果动画已经暂停过，则需恢复
                if (rotateAnimator.isPaused() || !rotateAnimator.isRunning()) {
                    rotateAnimator.resume();
                }
            } else {
                rotateAnimator.start();
            }
        } else {
            // Pausing keeps the angle, and the next resume continues from there.
            if (rotateAnimator.isRunning() || rotateAnimator.isStarted()) {
                rotateAnimator.pause();
            }
        }
    }

    /**
     * 点击保存后判断权限并执行保存流程
     */
    private void onSaveClicked() {
        // With permission already granted, the explanation dialog is skipped.
        if (PermissionUtils.isGranted(Permission.Group.STORAGE)) {
            // 已有存储权限，直接保存
            saveAudioToPhone();
        } else {
            // 未获得权限时展示提示弹窗
            showPermissionDialog();
        }
    }

    /**
     * 展示自定义权限提示弹窗
     */
    private void showPermissionDialog() {
        // Created once with this activity as both host and listener, and shown only when not
        // already visible, so repeated taps don't stack dialogs.
        if (promptDialog == null) {
            promptDialog = new StoragePermissionDialog(this, this);
        }
        if (!promptDialog.isShowing()) {
            promptDialog.show();
        }
    }

    /**
     * 跳转到融合主页面
     */
    private void goToFusionMain() {
        FusionMainActivity.start(getContext(), 0);
        finish();
    }

    /**
     * The extra keys match the ones loadIntent reads.
     */
    public static void startDetail(Context context, String title, String desc, String audioPath,
                                   VoiceRole voiceRole, VoiceSpeed voiceSpeed) {
        Intent intent = new Intent(context, DubDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("audio_path", audioPath);
        intent.putExtra("desc", desc);
        intent.putExtra("voice_role", voiceRole);
        intent.putExtra("voice_speed", voiceSpeed);
        context.startActivity(intent);
    }

    @Override
    protected Class<BaseViewModel> getViewModelClass() {
        return BaseViewModel.class;
    }

    @Override
    protected DubDetailActivityBinding createBinding() {
        return DubDetailActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }
}
