/*
 * Adapts OkGo string callbacks to a two-method Listener. A successful HTTP reply is read as JSON,
 * its data field is decrypted with the sign key and parsed into a BaseResponse, and the error code
 * in it picks onSuccess or onError. Transport failures become onError with -2 when a network is up
 * and -5 when it is not. With no listener set, every callback is ignored.
 */
package net.melvono.magic.drawer.base3;

import android.text.TextUtils;

import com.wl.android.magic.drawer.R;

import app.support.HashUtils;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import net.melvono.magic.drawer.util.CryptoUtils;
import net.melvono.magic.drawer.util.NetworkUtils;
import net.melvono.magic.drawer.util.ObjectUtils;
import net.melvono.magic.drawer.util.ResourceUtils;

public class ResponseHandler extends StringCallback {

    /**
     * Gets the outcome of one request: onSuccess only for error code 0, otherwise onError with a
     * server code or a local -2, -5 or -10.
     */
    public interface Listener {
        void onSuccess(BaseResponse baseBean);

        void onError(int code, String msg);
    }

    public ResponseHandler(Listener listener) {
        super();
        this.callback = listener;
    }

    @Override
    public void onError(Response<String> response) {
        if (callback == null) {
            return;
        } else if (response != null) {
            // 接口有错误
            if (NetworkUtils.isNetworkConnected()) {
                // 接口错误！
                callback.onError(-2, "");
            } else {
                // 网络错误！
                callback.onError(-5, "");
            }
        } else {
            // A null response is also what ApiClient's offline check sends, so the no-network text
            // is passed along.
            if (NetworkUtils.isNetworkConnected()) {
                // 接口错误！
                callback.onError(-2, ResourceUtils.getStringById(R.string.no_network));
            } else {
                // 网络错误！
                callback.onError(-5, ResourceUtils.getStringById(R.string.no_network));
            }
        }
    }

    @Override
    public void onSuccess(Response<String> response) {
        BaseResponse baseBean;
        if (callback == null) {
            return;
        } else if (response == null) {
            // 请求失败
            callback.onError(-5, ResourceUtils.getStringById(R.string.no_network));
            return;
        }
        try {
            String body = response.body();
            if (!TextUtils.isEmpty(body)) {
                // The reply is a JSON object whose data field holds the encrypted payload,
                // matching the shape ApiClient posts.
                String sign = JSON.parseObject(body).getString("data");
                String decrypt = CryptoUtils.decrypt(sign, HashUtils.getSignKey());
                baseBean = JSON.parseObject(decrypt, BaseResponse.class);
            } else {
                // 接口错误！
                callback.onError(-10, "");
                return;
            }
            // Codes 4 and 5 reach the listener with an empty message. Any code other than 0, 2, 4
            // or 5 falls through with the server's message.
            if (ObjectUtils.isNotNull(baseBean)) {
                switch (baseBean.getError()) {
                    case 0:
                        // 正常的返回
                        callback.onSuccess(baseBean);
                        return;
                    case 2:
                        callback.onError(baseBean.getError(), baseBean.getMessage());
                        return;
                    case 4:
                    case 5:
                        logMessage(baseBean.getMessage());
                        callback.onError(baseBean.getError(), "");
                        return;
                }
            }
            // 其它错误
            callback.onError(baseBean.getError(), baseBean.getMessage());
        } catch (Exception e) {
            // Parse or decrypt failures, a null bean included, report -10 with the exception
            // message; a null message arrives as the text "null".
            callback.onError(-10, e.getMessage() + "");
        }
    }

    private void logMessage(String message){

    }

    /**
     * Set in the constructor; when null, both callbacks return without doing anything.
     */
    private Listener callback = null;
}
