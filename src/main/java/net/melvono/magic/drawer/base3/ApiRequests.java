/*
 * Two startup requests that load server data into SettingStore and then signal completion.
 * fetchConfig stores the config and applies its WeChat id and ad channel; fetchUserInfo stores the
 * user. onComplete runs only on success with non-empty data. Errors and empty data end silently,
 * so a caller waiting on onComplete is not told about them.
 */
package net.melvono.magic.drawer.base3;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import net.melvono.magic.drawer.base.SettingStore;
import net.melvono.magic.drawer.bean.ConfigBean;
import net.melvono.magic.drawer.bean.UserBean;
import net.melvono.magic.drawer.util.ObjectUtils;

import app.common.config.AppConstants;
import app.support.AdManager;

public class ApiRequests {

    public static final String TAG = "b";

    public static void fetchConfig(final InitCallback callback) {
        // Sent with an empty body, and sent even without a token, because postAuthRequestWithPkg
        // then uses an empty Authorization header.
        ApiClient.postAuthRequestWithPkg("https://api.service.example/aigc/config/configinfo", "", new ResponseHandler(new ResponseHandler.Listener() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (ObjectUtils.isNotEmpty(response.getData())) {
                    SettingStore.setConfig(JSON.parseObject(response.getData(), ConfigBean.class));
                    if (!TextUtils.isEmpty(SettingStore.getConfig().getWechatId())) {
                        AppConstants.wxAppId = SettingStore.getConfig().getWechatId();
                    }
                    // A channel of 0 leaves the ad manager's current channel unchanged.
                    if (SettingStore.getConfig().getAdChannel() != 0) {
                        AdManager.getInstance().setAdChannel(SettingStore.getConfig().getAdChannel());
                    }
                    callback.onComplete();
                }
            }

            @Override
            public void onError(int errCode, String msg) {
            }
        }));
    }

    public static void fetchUserInfo(final ApiRequests.InitCallback callback) {
        // Uses postAuthRequest, so with no stored token nothing is sent and only the empty onError
        // below runs.
        ApiClient.postAuthRequest("https://api.service.example/aigc/user/info", "", new ResponseHandler(new ResponseHandler.Listener() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (ObjectUtils.isNotEmpty(response.getData())) {
                    SettingStore.setUser(JSON.parseObject(response.getData(), UserBean.class));
                    callback.onComplete();
                }
            }

            @Override
            public void onError(int errCode, String msg) {

            }
        }));
    }

    public interface InitCallback {
        void onComplete();
    }
}
