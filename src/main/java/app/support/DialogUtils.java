/*
 * Answers user-state queries from the user saved in SettingStore and the login flag in
 * CountdownStore, and keeps a weak handle to the pay waiting dialog so the payment result path can
 * close it. Every VIP-style getter returns the same 1 or 0 from vipState, which treats a missing
 * user as non-VIP.
 */
package app.support;

import android.app.Dialog;

import java.lang.ref.WeakReference;

import net.melvono.magic.drawer.base.SettingStore;
import net.melvono.magic.drawer.bean.UserBean;

/**
 * 用户、会员与应用状态（取自 SettingStore 中保存的用户信息），以及支付等待框的关闭
 */
public class DialogUtils {

    /**
     * Held weakly so a stored dialog does not keep its Activity alive after the screen is gone.
     */
    private static WeakReference<Dialog> payDialog;

    /**
     * 会员状态：1 为会员，0 为非会员
     */
    private static int vipState() {
        UserBean user = SettingStore.getUser();
        return user != null && user.getIsVip() == 1 ? 1 : 0;
    }

    public static int getUserType() {
        return vipState();
    }

    public static int getVipMode() {
        return vipState();
    }

    public static int getStatus() {
        return vipState();
    }

    public static int getState() {
        return vipState();
    }

    public static int getCreditState() {
        return vipState();
    }

    public static int getMode() {
        return vipState();
    }

    public static int getDrawMode() {
        return vipState();
    }

    public static int getVipStatus() {
        return vipState();
    }

    public static int getVipState() {
        return vipState();
    }

    public static int getType() {
        return vipState();
    }

    public static int getCheckStatus() {
        return vipState();
    }

    /**
     * 会员不再展示开屏付费引导
     */
    public static int getGuideState() {
        return vipState();
    }

    /**
     * 手机号登录状态：1 已登录，0 未登录
     */
    public static int getLoginStatus() {
        return CountdownStore.isLoggedIn() ? 1 : 0;
    }

    /**
     * 设备登录得到的用户 ID
     */
    public static String getDeviceId() {
        UserBean user = SettingStore.getUser();
        if (user != null && user.getId() != null) {
            return user.getId();
        }
        // Falls back to the token's id when there is no user or the user's id is null.
        return SettingStore.getToken().getId();
    }

    /**
     * 记录正在显示的支付等待框
     */
    public static void setPayDialog(Dialog dialog) {
        payDialog = new WeakReference<>(dialog);
    }

    /**
     * 支付结果返回后关闭支付等待框
     */
    public static void dismiss() {
        Dialog dialog = payDialog != null ? payDialog.get() : null;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was already gone or hidden, so a second dismiss call does
        // nothing.
        payDialog = null;
    }
}
