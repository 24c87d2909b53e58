/*
 * Shows two mutually exclusive EasyFloat windows, a centred large one tagged
 * "large_audio_float_win" and a draggable minimized one tagged "audio_float_win", and switches
 * between them. The large window lists stored dub records newest first. Picking a record stops
 * current playback, shows a toast with the countdown and queues playback on the main-thread
 * handler after that many seconds. Confirm swaps to the small window, and tapping the small window
 * brings the large one back. Cancel closes the large window, drops queued playback, resets the
 * countdown and posts false on the EventBus. The shared state is the handler holding queued
 * playback and an app context that setAppContext must supply before playback or the small window
 * is used.
 */
package net.melvono.magic.drawer.manager;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.interfaces.OnInvokeView;
import com.wl.android.magic.drawer.R;

import app.support.CountdownStore;
import app.support.DisplayUtils;
import app.support.LinkLauncher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.melvono.magic.drawer.util.audio.media.PlaybackListener;
import net.melvono.magic.drawer.util.audio.media.PlaybackManager;
import net.melvono.magic.drawer.dao.base.BaseRoomDatabase;
import net.melvono.magic.drawer.dao.dub.DubRecord;
import net.melvono.magic.drawer.model.BooleanHolder;
import net.melvono.magic.drawer.widget.custom.ShareDubView;

import org.greenrobot.eventbus.EventBus;

/**
 * 悬浮窗相关的选项
 */
public class AudioFloatManager {
    /**
     * Bound to the main looper; its only queued work is the delayed playback Runnable, so
     * removeCallbacksAndMessages(null) cancels every pending playback at once.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 关闭最大化的悬浮框
     */
    static void closeLargeFloat() {
        // Package-level entry point for closing only the large window; onCancel uses it before
        // clearing the handler.
        dismissLargeFloat();
    }

    /**
     * 隐藏所有的悬浮窗
     */
    public static void hideAllFloats() {
        dismissSmallFloat();
        dismissLargeFloat();
        // Also drops any playback still waiting on its countdown, so audio cannot start after both
        // windows are gone.
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 关闭最大化的悬浮窗
     */
    private static void dismissLargeFloat() {
        // The tag must match the one set in showLargeFloat or nothing is dismissed.
        EasyFloat.dismiss("large_audio_float_win");
    }

    /**
     * 关闭最小化后的悬浮窗
     */
    public static void dismissSmallFloat() {
        EasyFloat.dismiss("audio_float_win");
    }

    /**
     * 获取数据
     *
     * @return 列表数据
     */
    private static List<DubRecord> loadDubRecords() {
        List<DubRecord> records = new ArrayList<>();
        // Queries every dub record through the Room DAO on the calling thread.
        List<DubRecord> dubRecords = BaseRoomDatabase.getInstance(LinkLauncher.getAppContext()).dubDao().getAll();
        records.addAll(dubRecords);
        // Reverses a copy so the DAO's list is not touched; rows [A, B, C] become [C, B, A],
        // putting the last returned row first.
        Collections.reverse(records);
        return records;
    }

    /**
     * Null until setAppContext runs; used for playback and for placing the small window.
     */
    private static Context appContext;

    /**
     * 显示最大化的悬浮框
     *
     * @param context 上下文
     */
    public static void showLargeFloat(final Context context) {
        // Only one of the two windows is shown at a time, so the small one is closed first.
        if (com.lzf.easyfloat.EasyFloat.isShow("audio_float_win")) {
            dismissSmallFloat();
        }
        // If the large window is already up, this returns early without stacking a second window
        // or reloading the list.
        if (com.lzf.easyfloat.EasyFloat.isShow("large_audio_float_win")) {
            return;
        }
        ShareDubView view = new ShareDubView(context);
        view.setNewData(loadDubRecords());
        view.setCallback(new ShareDubView.ShareDubListener() {
            @Override
            public void onDubSelected(final DubRecord record) {
                // Clears earlier queued playback so that quick repeated picks play only the last
                // record chosen.
                mainHandler.removeCallbacksAndMessages(null);
                PlaybackManager.getInstance().stop();
                // With a delay of 3, the toast shows 3 and playback is posted 3000 ms later; a
                // delay of 0 plays on the next loop pass.
                int delay = CountdownStore.getDelaySeconds();
                ToastUtils.showShort(context.getString(R.string.tip_delay_play, delay));
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PlaybackManager player = PlaybackManager.getInstance();
                        // Plays through the stored app context rather than the window's context.
                        player.play(appContext, Uri.parse(record.getAudioPath()), new PlaybackListener() {
                            @Override
                            public void onPlaybackSeek(int percentage) {
                                PlaybackListener.super.onPlaybackSeek(percentage);
                            }
                            @Override
                            public void onPlaybackComplete() {
                            }
                            @Override
                            public void onPlaybackStart(Uri file) {

                            }
                            @Override
                            public void onPlaybackError() {

                            }
                            @Override
                            public void onPlaybackStop(Uri file) {

                            }
                        });
                    }
                }, delay * 1000);
            }

            @Override
            public void onConfirm() {
                // showSmallFloat dismisses the large window itself; playback already queued is
                // left in place.
                showSmallFloat(context);
            }

            @Override
            public void onCancel() {
                closeLargeFloat();
                // Runs after closing so that a queued record does not start playing, then the
                // countdown state is reset.
                mainHandler.removeCallbacksAndMessages(null);
                CountdownStore.reset();
                EventBus.getDefault().post(new BooleanHolder(false));
            }
        });
        EasyFloat.Builder builder = com.lzf.easyfloat.EasyFloat.with(context);
        builder.setLayout(view);
        // Both windows use ALL_TIME and horizontal side snapping; the large one is fixed, centred
        // and not draggable.
        builder.setShowPattern(com.lzf.easyfloat.enums.ShowPattern.ALL_TIME);
        builder.setSidePattern(com.lzf.easyfloat.enums.SidePattern.RESULT_HORIZONTAL);
        builder.setTag("large_audio_float_win");
        builder.setDragEnable(false);
        builder.hasEditText(false);
        builder.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        builder.setLayoutChangedGravity(Gravity.START);
        builder.show();
    }


    /**
     * 显示最小化的悬浮窗
     *
     * @param context 上下文
     */
    public static void showSmallFloat(final Context context) {
        if (com.lzf.easyfloat.EasyFloat.isShow("large_audio_float_win")) {
            dismissLargeFloat();
        }
        if (com.lzf.easyfloat.EasyFloat.isShow("audio_float_win")) {
            return;
        }
        EasyFloat.Builder builder = com.lzf.easyfloat.EasyFloat.with(context);
        builder.setLayout(R.layout.layout_audio_float_minimize, new OnInvokeView() {
            @Override
            public void invoke(View view) {
                // Tapping the minimized window reopens the large one, which in turn dismisses this
                // window.
                view.setOnClickListener(v -> {
                    showLargeFloat(context);
                });
            }
        });
        builder.setShowPattern(com.lzf.easyfloat.enums.ShowPattern.ALL_TIME);
        builder.setSidePattern(com.lzf.easyfloat.enums.SidePattern.RESULT_HORIZONTAL);
        builder.setTag("audio_float_win");
        builder.setDragEnable(true);
        builder.hasEditText(false);
        builder.setLayoutChangedGravity(Gravity.START);
        int width = DisplayUtils.getScreenWidth(appContext);
        // Sits 72 dp from the right edge at three quarters of the screen height; on 1080×1920 with
        // 72 dp = 216 px, that is (864, 1440).
        builder.setLocation(width - DisplayUtils.dpToPxByXdpi(appContext, 72),
                (int) (DisplayUtils.getScreenHeight(appContext) * 3f / 4));
        builder.show();
    }

    /**
     * Must be called before playback or showSmallFloat, because both read this context.
     */
    public static void setAppContext(Context appContext) {
        AudioFloatManager.appContext = appContext;
    }
}
