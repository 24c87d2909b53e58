package net.melvono.magic.drawer.manager;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import com.blankj.utilcode.util.r;
import com.lzf.easyfloat.a;
import com.lzf.easyfloat.f.f_2;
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
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 关闭最大化的悬浮框
     */
    static void closeLargeFloat() {
        dismissLargeFloat();
    }

    /**
     * 隐藏所有的悬浮窗
     */
    public static void hideAllFloats() {
        dismissSmallFloat();
        dismissLargeFloat();
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 关闭最大化的悬浮窗
     */
    private static void dismissLargeFloat() {
        a.a("large_audio_float_win");
    }

    /**
     * 关闭最小化后的悬浮窗
     */
    public static void dismissSmallFloat() {
        a.a("audio_float_win");
    }

    /**
     * 获取数据
     *
     * @return 列表数据
     */
    private static List<DubRecord> loadDubRecords() {
        List<DubRecord> records = new ArrayList<>();
        List<DubRecord> dubRecords = BaseRoomDatabase.getInstance(LinkLauncher.getAppContext()).dubDao().getAll();
        records.addAll(dubRecords);
        Collections.reverse(records);
        return records;
    }

    private static Context appContext;

    /**
     * 显示最大化的悬浮框
     *
     * @param context 上下文
     */
    public static void showLargeFloat(final Context context) {
        if (com.lzf.easyfloat.a.b("audio_float_win")) {
            dismissSmallFloat();
        }
        if (com.lzf.easyfloat.a.b("large_audio_float_win")) {
            return;
        }
        ShareDubView view = new ShareDubView(context);
        view.setNewData(loadDubRecords());
        view.setCallback(new ShareDubView.ShareDubListener() {
            @Override
            public void onPlay(final DubRecord record) {
                mainHandler.removeCallbacksAndMessages(null);
                PlaybackManager.getInstance().stop();
                int delay = CountdownStore.getDelaySeconds();
                r.p(context.getString(R.string.tip_delay_play, delay));
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PlaybackManager player = PlaybackManager.getInstance();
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
            public void onMinimize() {
                showSmallFloat(context);
            }

            @Override
            public void onClose() {
                closeLargeFloat();
                CountdownStore.reset();
                EventBus.getDefault().post(new BooleanHolder(false));
            }
        });
        a.a_2 builder = com.lzf.easyfloat.a.c(context);
        builder.k(view);
        builder.p(com.lzf.easyfloat.e.a.ALL_TIME);
        builder.q(com.lzf.easyfloat.e.b_2.RESULT_HORIZONTAL);
        builder.r("large_audio_float_win");
        builder.f(false);
        builder.d(false);
        builder.g(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        builder.n(Gravity.START);
        builder.s();
    }


    /**
     * 显示最小化的悬浮窗
     *
     * @param context 上下文
     */
    public static void showSmallFloat(final Context context) {
        if (com.lzf.easyfloat.a.b("large_audio_float_win")) {
            dismissLargeFloat();
        }
        if (com.lzf.easyfloat.a.b("audio_float_win")) {
            return;
        }
        a.a_2 builder = com.lzf.easyfloat.a.c(context);
        builder.j(R.layout.layout_audio_float_minimize, new f_2() {
            @Override
            public void a(View view) {
                view.setOnClickListener(v -> {
                    showLargeFloat(context);
                });
            }
        });
        builder.p(com.lzf.easyfloat.e.a.ALL_TIME);
        builder.q(com.lzf.easyfloat.e.b_2.RESULT_HORIZONTAL);
        builder.r("audio_float_win");
        builder.f(true);
        builder.d(false);
        builder.n(Gravity.START);
        int width = DisplayUtils.getScreenWidth(appContext);
        builder.o(width - DisplayUtils.dpToPxByXdpi(appContext, 72),
                (int) (DisplayUtils.getScreenHeight(appContext) * 3f / 4));
        builder.s();
    }

    public static void setAppContext(Context appContext) {
        AudioFloatManager.appContext = appContext;
    }
}
