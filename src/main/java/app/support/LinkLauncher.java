/*
 * Opens in-app web pages for the privacy, agreement, feedback and contact screens, and lets the
 * stored ConfigBean override the feedback and contact URLs. It also launches the app market and
 * keeps a static application context. initServices and checkEnabled drive CountdownStore and
 * combine its state with DialogUtils to decide whether a feature is enabled.
 */
package app.support;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.base.SettingStore;
import net.melvono.magic.drawer.bean.ConfigBean;
import net.melvono.magic.drawer.modules.activity.WebActivity;

public class LinkLauncher {

    private static Context appContext;

    public static void openPrivacyPolicy(Activity activity) {
        WebActivity.openWebPage(activity, activity.getString(R.string.user_privacy_title), "https://web.app.example/yinsi.html");
    }

    public static void openFeedback(Activity activity) {
        ConfigBean cfg = SettingStore.getConfig();
        String url = "https://txc.qq.com/";
        // Falls back to the built-in URL when no config is stored or the configured value is
        // empty.
        if (cfg != null && !TextUtils.isEmpty(cfg.getFeedbackCenterUrl())) {
            url = cfg.getFeedbackCenterUrl();
        }
        WebActivity.openWebPage(activity, activity.getString(R.string.feedback), url);
    }

    public static void openServiceAgreement(Activity activity) {
        WebActivity.openWebPage(activity, activity.getString(R.string.service_protocal), "https://web.app.example/fuwuxieyi.html");
    }

    public static void openUserAgreement(Activity activity) {
        WebActivity.openWebPage(activity, activity.getString(R.string.user_agree_title), "https://web.app.example/UserProtocol.html");
    }

    public static void openContactUs(Activity activity) {
        ConfigBean cfg = SettingStore.getConfig();
        String url = "https://yzf.qq.com/xv/web/static/chat/index.html?sign=YOUR_SIGN_HERE";
        // Uses the same fallback rule as openFeedback: the default applies when the config is
        // absent or the contact value is empty.
        if (cfg != null && !TextUtils.isEmpty(cfg.getContactService())) {
            url = cfg.getContactService();
        }
        WebActivity.openWebPage(activity, activity.getString(R.string.contact_us_title), url);
    }


    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context appContext) {
        LinkLauncher.appContext = appContext;
    }

    /**
     * 打开应用市场
     */
    public static void openMarket(Context appContext, String packageName) {
        try {
            String str = "market://details?id=";
            Uri uri = Uri.parse(str + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context. If no app
            // handles the market URI, a toast is shown instead.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            anfe.printStackTrace();
            ToastUtils.showShort("您的手机没有安装Android应用市场");
        }
    }

    public static void initServices() {
        CountdownStore.load();
        CountdownStore.reset();
        CountdownStore.start();
    }

    public static boolean isEnabled() {
        return checkEnabled(true);
    }

    public static boolean checkEnabled(boolean foreground) {
        boolean over = CountdownStore.isOver();
        // Returns true only when foreground is true, the countdown is not over and the DialogUtils
        // state equals 1; isEnabled always passes true for foreground.
        return foreground && (!over) && (DialogUtils.getState() == 1);
    }
}
