/*
 * Handles the membership flow: loading recharge options and payment channels, creating an order,
 * and logging in. Payment info is both cached in the RechargeManager singleton and posted to
 * LiveData. Order results and errors go to separate LiveData, with a null orderResult marking a
 * failure. Login stores the returned token, then chains a user-info fetch and a config fetch
 * before applying the config and posting loginSuccess; failures post a message to loginMessage
 * instead.
 */
package net.melvono.magic.drawer.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.wl.android.magic.drawer.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.support.CountdownStore;
import app.support.CredentialStore;
import app.support.DialogUtils;
import app.support.LinkLauncher;
import net.melvono.magic.drawer.base.SettingStore;
import net.melvono.magic.drawer.base3.ApiClient;
import net.melvono.magic.drawer.base3.ApiRequests;
import net.melvono.magic.drawer.base3.BaseResponse;
import net.melvono.magic.drawer.base3.ResponseHandler;
import net.melvono.magic.drawer.bean.TokenBean;
import net.melvono.magic.drawer.bean.multi.vipcenter.PayInfo;
import net.melvono.magic.drawer.bean.multi.vipcenter.PayMent;
import net.melvono.magic.drawer.bean.multi.vipcenter.Recharge;
import net.melvono.magic.drawer.manager.RechargeManager;
import net.melvono.magic.drawer.util.TabConfig;
import net.melvono.magic.drawer.util.ObjectUtils;

public class VipViewModel extends ViewModel {
    private final String TAG = VipViewModel.class.getSimpleName();
    private MutableLiveData<String> loginMessage = new MutableLiveData<>();
    private MutableLiveData<Boolean> loginSuccess = new MutableLiveData<>();
    private MutableLiveData<String> errorMessage = new MutableLiveData<>();
    private MutableLiveData<BaseResponse> orderResult = new MutableLiveData<>();
    private MutableLiveData<List<Recharge>> rechargeItems = new MutableLiveData<>();
    private MutableLiveData<List<PayMent>> paymentList = new MutableLiveData<>();

    public VipViewModel() {
        new MutableLiveData<>();
    }

    /**
     * Posts with an empty body. On a non-empty response the parsed recharge items and payment list
     * are stored in RechargeManager first and then posted, so code reading the manager and
     * observers get the same lists. Errors and empty responses post nothing.
     */
    public void loadPayInfo(){
        ApiClient.postAuthRequestWithPkg("https://api.service.example/aigc/config/getpayment", "", new ResponseHandler(new ResponseHandler.Listener() {
            @Override
            public void onSuccess(BaseResponse baseBean) {
                if (baseBean != null && !TextUtils.isEmpty(baseBean.getData())) {
                    PayInfo payInfo = com.alibaba.fastjson.JSON.parseObject(baseBean.getData(), PayInfo.class);
                    RechargeManager.getInstance().setRecharges(payInfo.getRechargeItem());
                    RechargeManager.getInstance().setPayments(payInfo.getPaymentList());
                    rechargeItems.postValue(payInfo.getRechargeItem());
                    paymentList.postValue(payInfo.getPaymentList());
                }
            }

            @Override
            public void onError(int code, String message) {
            }
        }));
    }

    public MutableLiveData<String> getLoginMessage() {
        return loginMessage;
    }

    public MutableLiveData<Boolean> getLoginSuccess() {
        return loginSuccess;
    }

    public MutableLiveData<BaseResponse> getOrderResult() {
        return orderResult;
    }

    public MutableLiveData<List<PayMent>> getPaymentList() {
        return paymentList;
    }

    public MutableLiveData<List<Recharge>> getRechargeItems() {
        return rechargeItems;
    }

    public MutableLiveData<String> getErrorMessage() {
        return errorMessage;
    }

    /**
     * 创建订单
     * @param paymentId 支付渠道 ID
     * @param rechargeItemId 充值项目 ID
     */
    public void createOrder(int paymentId, int rechargeItemId){
        // Both IDs are sent as JSON numbers; the params come from a HashMap, so the key order in
        // the body is not fixed.
        Map<String,Integer> params = new HashMap<>();
        params.put("paymentId", paymentId);
        params.put("rechargeItemId", rechargeItemId);
        ApiClient.postAuthRequestWithPkg("https://api.service.example/aigc/order/createorder",
                com.alibaba.fastjson.JSON.toJSONString(params), new ResponseHandler(new ResponseHandler.Listener() {

                    @Override
                    public void onSuccess(BaseResponse baseBean) {
                        // On success the whole response is posted, not just its data, so the
                        // observer reads the order data from it; empty data posts null.
                        if (ObjectUtils.isNotEmpty(baseBean.getData())){
                            orderResult.postValue(baseBean);
                        }else {
                            orderResult.postValue(null);
                        }
                    }

                    // Errors post the text first, falling back to the server-error string when the
                    // message is empty, and then post null to orderResult, so an observer of
                    // orderResult alone still sees the failure.
                    @Override
                    public void onError(int code, String message) {
                        errorMessage.postValue(TextUtils.isEmpty(message)? LinkLauncher.getAppContext().getString(R.string.error_server)
                                : message);
                        orderResult.postValue(null);
                    }
                }));
    }

    /**
     * Uses postRequest rather than the auth variants used by the other calls, with an empty body.
     */
    public void login() {
        ApiClient.postRequest("https://api.service.example/aigc/user/login", "", new ResponseHandler(new ResponseHandler.Listener() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if (baseResponse != null && !TextUtils.isEmpty(baseResponse.getData())) {
                    String bean = baseResponse.getData();
                    TokenBean tokenBean = com.alibaba.fastjson.JSON.parseObject(bean, TokenBean.class);
                    // The token is saved only when it has a non-empty access token; otherwise an
                    // empty loginMessage is posted, as it is for an empty response.
                    if (tokenBean != null && !TextUtils.isEmpty(tokenBean.getAccessToken())) {
                        SettingStore.setToken(tokenBean);
                        // Re-reads the stored token; if it is null here, nothing further is posted
                        // for this login.
                        if (ObjectUtils.isNotNull(SettingStore.getToken())) {
                            // User info is fetched before config, and the remaining steps run only
                            // inside fetchConfig's completion callback, so loginSuccess is posted
                            // after both fetches have called onComplete.
                            ApiRequests.fetchUserInfo(new ApiRequests.InitCallback() {
                                @Override
                                public void onComplete() {
                                    ApiRequests.fetchConfig(new ApiRequests.InitCallback() {
                                        @Override
                                        public void onComplete() {
                                            // The countdown starts only when DialogUtils reports
                                            // type 1.
                                            if (DialogUtils.getType() == 1)
                                                CountdownStore.start();
                                            TabConfig.initTabConfig();
                                            // Reads the config from SettingStore after fetchConfig
                                            // has completed and passes it to CredentialStore.
                                            CredentialStore.loadConfig(SettingStore.getConfig());
                                            loginSuccess.postValue(true);
                                        }
                                    });
                                }
                            });
                        }
                    }else {
                        loginMessage.postValue("");
                    }
                }else {
                    loginMessage.postValue("");
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                // Request errors post the server message as given, unlike the empty string posted
                // for a bad response body.
                loginMessage.postValue(msg);
            }
        }));
    }
}
