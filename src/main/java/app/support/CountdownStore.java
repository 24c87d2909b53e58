/*
 * Keeps each user flag and setting in a static field that is mirrored to one private
 * SharedPreferences file, so reads come from memory and writes go to both. load must run before
 * the getters are meaningful, because until then every field holds its declared default; it
 * depends on LinkLauncher's app context. Each setter updates the field first and then saves with
 * apply, which writes asynchronously. The recharge countdown stores an absolute end time in
 * milliseconds, so it survives restarts and is compared against the wall clock.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;

import net.melvono.magic.drawer.base.SettingStore;

/**
 * 本地保存的用户状态：隐私协议同意、手机号登录、充值倒计时、新手引导、悬浮窗与延时播放设置
 */
public class CountdownStore {

    private static final String PREFS_NAME = "countdown_store";
    private static final String KEY_AGREED = "agreed";
    private static final String KEY_LOGGED_IN = "logged_in";
    private static final String KEY_END_TIME = "end_time";
    private static final String KEY_GUIDE_SHOWN = "guide_shown";
    private static final String KEY_FLOAT_WINDOW = "float_window";
    private static final String KEY_DELAY_SECONDS = "delay_seconds";

    // 引导页“下一步”两次点击的最小间隔
    private static final long NEXT_INTERVAL = 500L;

    private static boolean agreed;
    private static boolean loggedIn;
    private static long endTime;
    private static boolean guideShown;
    private static boolean floatWindowEnabled;
    /**
     * Three seconds is the default both here and in load, so the value is the same before and
     * after the first load.
     */
    private static int delaySeconds = 3;
    /**
     * Time of the last accepted guide tap; it is kept only in memory and is reset to zero by load.
     */
    private static long lastNextTime;

    private static SharedPreferences prefs() {
        return LinkLauncher.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 读取保存的状态
     */
    public static void load() {
        SharedPreferences sp = prefs();
        agreed = sp.getBoolean(KEY_AGREED, false);
        loggedIn = sp.getBoolean(KEY_LOGGED_IN, false);
        endTime = sp.getLong(KEY_END_TIME, 0L);
        guideShown = sp.getBoolean(KEY_GUIDE_SHOWN, false);
        floatWindowEnabled = sp.getBoolean(KEY_FLOAT_WINDOW, false);
        delaySeconds = sp.getInt(KEY_DELAY_SECONDS, 3);
        // Starting from zero lets the first guide tap after loading pass canGoNext.
        lastNextTime = 0L;
    }

    // region 隐私协议
    public static boolean isAgreed() {
        return agreed;
    }

    public static void accept() {
        agreed = true;
        prefs().edit().putBoolean(KEY_AGREED, true).apply();
    }
    // endregion

    // region 手机号登录
    public static boolean isLoggedIn() {
        return loggedIn;
    }

    public static void onLoginSuccess() {
        loggedIn = true;
        prefs().edit().putBoolean(KEY_LOGGED_IN, true).apply();
    }

    public static void clearLogin() {
        loggedIn = false;
        prefs().edit().putBoolean(KEY_LOGGED_IN, false).apply();
    }

    /**
     * 会员用户没有待充值的倒计时
     */
    public static void onVipUser() {
        setEndTime(0L);
    }
    // endregion

    // region 充值倒计时
    /**
     * 开启充值倒计时，时长取配置项 rechargeCdSec；上一轮未结束时继续计时
     */
    public static void start() {
        // Only a finished countdown is restarted. With rechargeCdSec 600 and 200 s still left, the
        // call leaves the end time alone; once it has passed, the end time becomes now plus 600000
        // ms.
        if (endTime <= System.currentTimeMillis()) {
            setEndTime(System.currentTimeMillis() + SettingStore.getConfig().getRechargeCdSec() * 1000L);
        }
    }

    public static boolean isOver() {
        // An end time of zero, as set by onVipUser or present before any start, counts as over.
        return endTime <= System.currentTimeMillis();
    }

    public static long getEndTime() {
        return endTime;
    }

    public static void setEndTime(long time) {
        endTime = time;
        prefs().edit().putLong(KEY_END_TIME, time).apply();
    }
    // endregion

    // region 引导
    public static boolean canGoNext() {
        long now = System.currentTimeMillis();
        // A tap within 500 ms of the last accepted one is dropped and does not move lastNextTime,
        // so a burst of fast taps is measured against the same earlier tap.
        if (now - lastNextTime < NEXT_INTERVAL) {
            return false;
        }
        lastNextTime = now;
        return true;
    }

    public static boolean isGuideShown() {
        return guideShown;
    }

    public static void markGuideShown() {
        guideShown = true;
        prefs().edit().putBoolean(KEY_GUIDE_SHOWN, true).apply();
    }

    /**
     * 用户已完成一幅作品，不再需要新手引导
     */
    public static void notifyWorkComplete() {
        // Skips the write when the flag is already set, so repeated completions do not touch the
        // preferences file.
        if (!guideShown) {
            markGuideShown();
        }
    }
    // endregion

    // region 配音悬浮窗
    public static boolean isFloatWindowEnabled() {
        return floatWindowEnabled;
    }

    /**
     * 悬浮窗是否开启
     */
    public static boolean isRunning() {
        return floatWindowEnabled;
    }

    public static void enableFloatWindow() {
        floatWindowEnabled = true;
        prefs().edit().putBoolean(KEY_FLOAT_WINDOW, true).apply();
    }

    public static void disableFloatWindow() {
        floatWindowEnabled = false;
        prefs().edit().putBoolean(KEY_FLOAT_WINDOW, false).apply();
    }

    /**
     * 关闭悬浮窗
     */
    public static void reset() {
        disableFloatWindow();
    }

    public static int getDelaySeconds() {
        return delaySeconds;
    }

    public static void setDelaySeconds(int seconds) {
        delaySeconds = seconds;
        prefs().edit().putInt(KEY_DELAY_SECONDS, seconds).apply();
    }
    // endregion
}
