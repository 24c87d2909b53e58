/*
 * Application subclass that keeps a static reference to itself, prepares SDKs at startup and
 * records when the app leaves and returns to the foreground. onCreate registers
 * activityLifecycleCallbacks and runs the light setup (Umeng pre-init, MMKV, AutoSize).
 * initThirdPartySdks holds the heavier SDK setup and is not called from onCreate. onTrimMemory
 * marks moves to the background with flags and backgroundTime. onActivityResumed consumes those
 * flags, stamps resumeTime and asks shouldShowSplash whether to relaunch SplashActivity.
 */
package net.melvono.magic.drawer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.ArrayMap;

import com.tencent.mmkv.MMKV;
import com.tendcloud.tenddata.TalkingDataSDK;
import com.umeng.commonsdk.UMConfigure;

import app.support.CountdownStore;
import app.support.LinkLauncher;
import app.support.SdkInitializer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import me.jessyan.autosize.AutoSizeConfig;

import net.melvono.magic.drawer.base.SettingStore;
import net.melvono.magic.drawer.base3.ApiClient;
import net.melvono.magic.drawer.util.AppInitializer;
import net.melvono.magic.drawer.util.ChannelHelper;
import net.brisarex.activity.SplashActivity;

public class BaseApp extends Application {
    private static BaseApp instance;
    private ArrayMap<String, Object> datas = new ArrayMap<>();

    /**
     * Wall-clock milliseconds of the last return to the foreground, compared with backgroundTime
     * in shouldShowSplash.
     */
    private static long resumeTime;
    private static long backgroundTime;
    private boolean stoppedToBackground;
    private static final int STATE_FOREGROUND = 1;
    private static final int STATE_BACKGROUND = 2;
    /**
     * STATE_FOREGROUND is set only by a resume that follows a recorded background move; 0
     * otherwise, which makes shouldShowSplash return false.
     */
    private static int foregroundState = 0;
    /**
     * Set by onTrimMemory when the UI is hidden; cleared, together with stoppedToBackground, by
     * the next onActivityResumed.
     */
    private boolean trimmedToBackground;
    private int startedActivityCount;

    // 通过反射关闭隐藏API的警告提示
    private void bypassHiddenApiRestrictions() {
        // Each reflective step has its own catch, so a missing class or member only skips that
        // step and never stops application startup.
        try {
            Class.forName("android.content.pm.PackageParser$Package").getDeclaredConstructor(String.class)
                    .setAccessible(true);
        } catch (Throwable ignore) {
        }
        try {
            Class<?> cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Throwable ignore) {
        }
    }

    /**
     * Returns the instance stored in attachBaseContext, so it is non-null from that point on,
     * before onCreate runs.
     */
    public static Application getApp() {
        return instance;
    }

    private static void initCoreSdk(){
        // Throwable is caught so a failure inside SdkInitializer does not stop the TalkingData
        // setup that follows in initThirdPartySdks.
        try {
            SdkInitializer.init();
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Full SDK setup kept apart from onCreate. The UMConfigure.init here completes the preInit
     * done in onCreate, and both Umeng and TalkingData get the same channel from ChannelHelper.
     */
    public static void initThirdPartySdks() {
        ApiClient.init();

        String channel = ChannelHelper.getChannel();

        // 友盟App Key
        UMConfigure.init(getApp(), "YOUR_UMENG_APP_KEY", channel, UMConfigure.DEVICE_TYPE_PHONE,null);
        AppInitializer.init();
        //核心Sdk初始化
        initCoreSdk();

        TalkingDataSDK.init(getApp(),"YOUR_TALKINGDATA_APP_ID",channel,"");
        TalkingDataSDK.setReportUncaughtExceptions(true);
        TalkingDataSDK.setConfigurationDisable(8);

    }

    /**
     * Called from onCreate. It only pre-initialises Umeng with logging off and leaves
     * UMConfigure.init to initThirdPartySdks.
     */
    private static void preInitUmeng() {
        UMConfigure.setLogEnabled(false);

        // 友盟App Key
        UMConfigure.preInit(getApp(), "YOUR_UMENG_APP_KEY", ChannelHelper.getChannel());
    }

    /**
     * SplashActivity is skipped in the start and stop handling, so the splash screen this code
     * relaunches is not counted as a normal activity.
     */
    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (activity instanceof SplashActivity) {
                return;
            }
            ++startedActivityCount;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Only the first resume after a recorded background move takes this branch. Clearing
            // both flags sends later resumes of other activities to the else branch.
            if (trimmedToBackground || stoppedToBackground) {
                trimmedToBackground = stoppedToBackground = false;
                foregroundState = STATE_FOREGROUND;
                resumeTime = System.currentTimeMillis();
                if (shouldShowSplash()) {
                    Intent intent = new Intent(activity, SplashActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is required because this startActivity belongs to the
                    // Application, which is not an Activity context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            } else {
                // Resetting to 0 keeps shouldShowSplash false for ordinary resumes while the app
                // stays in the foreground.
                foregroundState = 0;
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (activity instanceof SplashActivity) {
                return;
            }

            --startedActivityCount;

            if (isAppForeground(activity)) {
                foregroundState = STATE_BACKGROUND;
                backgroundTime = System.currentTimeMillis();
                stoppedToBackground = true;
            } else {
                foregroundState = 0;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    public static boolean isAppForeground(Context context) {
        return false;
    }

    /**
     * APP回到前台，且在后台停留超过配置的分钟数（默认10分钟）
     *
     * @return true表示需要重新展示启动页
     */
    public static boolean shouldShowSplash() {
        int isWakeUpThe = SettingStore.getConfig().getIsWakeUpThe();
        // A configured value of 0 falls back to 10 minutes. Example: the limit is 10*60*1000 =
        // 600000 ms. Backgrounded at 1000000 and resumed at 1700000 gives 700000 > 600000, so it
        // returns true. Resumed at 1500000 gives 500000, so it returns false.
        if (isWakeUpThe == 0) {
            isWakeUpThe = 10;
        }
        // Both conditions must hold: the state must come from a resume that followed a background
        // move, and the gap must be strictly greater than the limit.
        return foregroundState == STATE_FOREGROUND &&
                resumeTime - backgroundTime > (isWakeUpThe * 60 * 1000);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // instance is set before super so getApp() works as soon as the base context is attached.
        instance = this;
        super.attachBaseContext(base);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res != null) {
            // Every call forces fontScale back to 1.0, so the system font-size setting never
            // enlarges text. For example, 1.3 becomes 1.0, and updateConfiguration runs only when
            // the scale differs.
            if (res.getConfiguration().fontScale != 1.0F) {
                Configuration c = res.getConfiguration();
                c.fontScale = 1.0F;
                res.updateConfiguration(c, res.getDisplayMetrics());
            }
        }
        return res;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate() {
        super.onCreate();

        // LinkLauncher gets the context first. The callbacks are registered before any activity
        // starts. Umeng preInit and MMKV.initialize rely on getApp(), which attachBaseContext has
        // already set.
        LinkLauncher.setAppContext(this);

        bypassHiddenApiRestrictions();

        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);

        CountdownStore.load();

        preInitUmeng();

        MMKV.initialize(getApp());

        AutoSizeConfig.getInstance().setExcludeFontScale(true);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // UI_HIDDEN and BACKGROUND mark a move to the background. COMPLETE asks isAppForeground,
        // which returns false, so it marks one too. Other levels leave trimmedToBackground as it
        // was.
        switch (level) {
            case TRIM_MEMORY_UI_HIDDEN:
            case TRIM_MEMORY_BACKGROUND:
                trimmedToBackground = true;
                break;
            case TRIM_MEMORY_COMPLETE:
                trimmedToBackground = !isAppForeground(this);
                break;
            default:
                break;
        }

        // If the flag is still true from an earlier trim, backgroundTime is stamped again, moving
        // the start of the background period later.
        if (trimmedToBackground) {
            backgroundTime = System.currentTimeMillis();
            foregroundState = STATE_BACKGROUND;
        } else {
            foregroundState = 0;
        }
    }
}
