/*
 * Static accessors that save config, token and user objects, and read network-test values, in the
 * PreferenceHelper store named SETTING, each under its own key. getConfig and getToken fall back
 * to fresh defaults so they never return null, while getUser can return null.
 */
package net.melvono.magic.drawer.base;

import app.support.CountdownStore;

import net.melvono.magic.drawer.bean.ConfigBean;
import net.melvono.magic.drawer.bean.TokenBean;
import net.melvono.magic.drawer.bean.UserBean;
import net.melvono.magic.drawer.util.PreferenceHelper;

public class SettingStore {

    //设置配置项
    public static void setConfig(ConfigBean configBean) {
        PreferenceHelper.getInstance("SETTING")
                .putObject("CONFIG", configBean);
    }

    //拿取配置项
    public static ConfigBean getConfig() {
        ConfigBean configBean = (ConfigBean) PreferenceHelper.getInstance("SETTING").getObject("CONFIG");
        // With no stored config a new ConfigBean is returned, so callers such as shouldShowSplash
        // can read it without a null check. The default is not saved.
        if (configBean == null) {
            configBean = new ConfigBean();
        }
        return configBean;
    }

    //设置Token
    public static void setToken(TokenBean tokenBean) {
        PreferenceHelper.getInstance("SETTING")
                .putObject("TOKEN_DATA", tokenBean);
    }

    //拿取Token
    public static TokenBean getToken() {
        TokenBean tokenBean = (TokenBean) PreferenceHelper.getInstance("SETTING").getObject("TOKEN_DATA");
        if (tokenBean == null) {
            tokenBean = new TokenBean();
            // A missing token is replaced by a new TokenBean with am set to 2. It is not saved.
            tokenBean.setAm(2);
        }
        return tokenBean;
    }

    //设置用户信息
    public static void setUser(UserBean userBean) {
        if (userBean != null) {
            // CountdownStore.onVipUser runs before saving, only for a non-null user whose isVip is
            // 1. A null user is stored as given.
            if (userBean.getIsVip() == 1) {
                CountdownStore.onVipUser();
            }
        }
        PreferenceHelper.getInstance("SETTING")
                .putObject("USER_DATA", userBean);
    }

    //拿取用户信息
    public static UserBean getUser() {
        UserBean userBean = (UserBean) PreferenceHelper.getInstance("SETTING").getObject("USER_DATA");
        return userBean;
    }

    //网络测试IP
    public static long getNetTestIp(String key) {
        // The key is prefixed: for example, "wifi" reads the entry "net_test_ip_keywifi".
        key = "net_test_ip_key" + key;
        long ip = PreferenceHelper.getInstance("SETTING")
                .getLong(key);
        return ip;
    }
}
