/*
 * Backs a VIP membership screen. It fetches the user profile and payment options from the server,
 * creates orders, requests an ad-free trial, and supplies fixed privilege and review lists built
 * in code. Each method posts into its own LiveData holder, except errorMessage, which createOrder
 * and adFreeTrial share, so an observer of it cannot tell which call failed. Network calls go
 * through ApiClient with a ResponseHandler listener, while the two fixed lists are posted at once
 * without any request.
 */
package net.melvono.magic.drawer.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.wl.android.magic.drawer.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.support.LinkLauncher;
import net.melvono.magic.drawer.base.SettingStore;
import net.melvono.magic.drawer.base3.ApiClient;
import net.melvono.magic.drawer.base3.BaseResponse;
import net.melvono.magic.drawer.base3.ResponseHandler;
import net.melvono.magic.drawer.bean.UserBean;
import net.melvono.magic.drawer.bean.VipEvaluateItem;
import net.melvono.magic.drawer.bean.VipPrivilegeItem;
import net.melvono.magic.drawer.bean.multi.vipcenter.PayInfo;
import net.melvono.magic.drawer.bean.multi.vipcenter.PayMent;
import net.melvono.magic.drawer.bean.multi.vipcenter.Recharge;
import net.melvono.magic.drawer.util.ObjectUtils;
import com.alibaba.fastjson.JSON;

public class VipCenterViewModel  extends ViewModel {
    private final String TAG = VipCenterViewModel.class.getSimpleName();
    /**
     * Set only by a successful user-info load with non-empty data. Errors and empty data leave it
     * as it was.
     */
    private MutableLiveData<UserBean> userInfo = new MutableLiveData<>();
    private MutableLiveData<List<VipPrivilegeItem>> privilegeList = new MutableLiveData<>();
    private MutableLiveData<List<VipEvaluateItem>> evaluateList = new MutableLiveData<>();
    private MutableLiveData<List<Recharge>> rechargeList = new MutableLiveData<>();
    private MutableLiveData<List<PayMent>> paymentList = new MutableLiveData<>();
    /**
     * Holds the server's message, or a fallback string resource when that message is empty.
     */
    private MutableLiveData<String> errorMessage = new MutableLiveData<>();
    /**
     * Carries the whole server response for a created order. It is null when the order failed or
     * came back without data.
     */
    private MutableLiveData<BaseResponse> orderResult = new MutableLiveData<>();
    /**
     * False only when the success callback receives a null response. An error posts nothing here.
     */
    private MutableLiveData<Boolean> adFreeTrialResult = new MutableLiveData<>();

    /**
     * Parses the data field into a UserBean and saves it through SettingStore before posting, so
     * the stored user and the LiveData agree. A null response, empty data or an error changes
     * neither of them.
     */
    public void loadUserInfo() {
        ApiClient.postAuthRequestWithPkg("https://api.example/aigc/user/info", "", new ResponseHandler(new ResponseHandler.Listener() {
            @Override
            public void onSuccess(BaseResponse baseBean) {
                if (baseBean != null) {
                    if (!TextUtils.isEmpty(baseBean.getData())) {
                        UserBean userBean = JSON.parseObject(baseBean.getData(), UserBean.class);
                        SettingStore.setUser(userBean);
                        userInfo.postValue(userBean);
                    }
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                String tag = TAG;
            }
        }));

    }

    /**
     * Builds seven fixed items, each pairing a drawable with its localized text, and posts them
     * without any network call. The list order follows the add calls.
     */
    public void loadPrivileges() {
        List<VipPrivilegeItem> items = new ArrayList<>();
        items.add(new VipPrivilegeItem(R.drawable.icon_high_definition_save, LinkLauncher.getAppContext().getString(R.string.high_definition_save)));
        items.add(new VipPrivilegeItem(R.drawable.icon_ten_times_per_day, LinkLauncher.getAppContext().getString(R.string.ten_times_per_day)));
        items.add(new VipPrivilegeItem(R.drawable.icon_much_style, LinkLauncher.getAppContext().getString(R.string.much_style)));
        items.add(new VipPrivilegeItem(R.drawable.icon_high_speed_channel, LinkLauncher.getAppContext().getString(R.string.high_speed_channel)));
        items.add(new VipPrivilegeItem(R.drawable.icon_watch_tips, LinkLauncher.getAppContext().getString(R.string.watch_tips)));
        items.add(new VipPrivilegeItem(R.drawable.icon_high_quality, LinkLauncher.getAppContext().getString(R.string.high_quality)));
        items.add(new VipPrivilegeItem(R.drawable.icon_nice_details, LinkLauncher.getAppContext().getString(R.string.nice_details)));
        privilegeList.postValue(items);
    }

    /**
     * Three fixed review entries, each with an avatar, a name, a membership tier and review text,
     * posted in the order they are added.
     */
    public void loadEvaluates() {
        List<VipEvaluateItem> items = new ArrayList<>();
        VipEvaluateItem evaluateItemOne = new VipEvaluateItem();
        evaluateItemOne.setAvatar(R.drawable.icon_avatar_1);
        evaluateItemOne.setName("星河漫步");
        evaluateItemOne.setVipName("年卡会员");
        evaluateItemOne.setEvaluate("云朵信箱：非常好用的AI软件，有很多风格可以选择， 用起来很流畅，也很有趣！出图也非常快，画质清晰， 超赞！");
        VipEvaluateItem evaluateItemTwo = new VipEvaluateItem();
        evaluateItemTwo.setAvatar(R.drawable.icon_avatar_2);
        evaluateItemTwo.setName("薄荷汽水");
        evaluateItemTwo.setVipName("年卡会员");
        evaluateItemTwo.setEvaluate("画面清晰，风格也很多，特别适合喜欢画画但自己又 画不好的人！看到自己完成的作品，非常感动开心！");
        VipEvaluateItem evaluateItemThree = new VipEvaluateItem();
        evaluateItemThree.setAvatar(R.drawable.icon_avatar_3);
        evaluateItemThree.setName("晚风轻语");
        evaluateItemThree.setVipName("年卡会员");
        evaluateItemThree.setEvaluate("非常方便！我试着通过它来绘制幻想中的场景，画了 一张图非常惊艳，果断购买年卡会员！");

        items.add(evaluateItemOne);
        items.add(evaluateItemTwo);
        items.add(evaluateItemThree);
        evaluateList.postValue(items);
    }

    /**
     * One response fills two holders: the recharge items and the payment methods, both taken from
     * the same PayInfo and posted one after the other. Empty data or an error posts neither.
     */
    public void loadPaymentConfig() {
        ApiClient.postAuthRequestWithPkg("https://api.example/aigc/config/getpayment", "", new ResponseHandler(new ResponseHandler.Listener() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if (baseResponse != null) {
                    if (!TextUtils.isEmpty(baseResponse.getData())) {
                        String tag = TAG;
                        PayInfo payInfo = JSON.parseObject(baseResponse.getData(), PayInfo.class);
                        rechargeList.postValue(payInfo.getRechargeItem());
                        paymentList.postValue(payInfo.getPaymentList());
                    }
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                String tag = TAG;
            }
        }));
    }

    /**
     * Both ids go into one JSON object with the keys paymentId and rechargeItemId, sent as the
     * body of an authenticated POST.
     */
    public void createOrder(int paymentId, int rechargeItemId) {
        Map<String, Object> param = new HashMap<>();
        param.put("paymentId", paymentId);
        param.put("rechargeItemId", rechargeItemId);
        String result = JSON.toJSONString(param);
        ApiClient.postAuthRequestWithPkg("https://api.example/aigc/order/createorder", result, new ResponseHandler(new ResponseHandler.Listener() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                // When data is empty, observers see a failure: orderResult gets null, the same
                // value the error path posts.
                if (ObjectUtils.isNotEmpty(baseResponse.getData())) {
                    String tag = TAG;
                    orderResult.postValue(baseResponse);
                } else {
                    orderResult.postValue(null);
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                String tag = TAG;
                // Uses the server's message, and falls back to the error_server string when that
                // message is null or empty.
                errorMessage.postValue(!TextUtils.isEmpty(msg) ? msg : LinkLauncher.getAppContext().getString(R.string.error_server));
                // Posted together with the message, so an observer of orderResult sees null on
                // every failure.
                orderResult.postValue(null);
            }
        }));
    }

    public void adFreeTrial() {
        ApiClient.postAuthRequestWithPkg("https://api.example/aigc/user/adfreeTrial", "", new ResponseHandler(new ResponseHandler.Listener() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                // Any non-null response counts as success; the body is not inspected.
                adFreeTrialResult.postValue(baseResponse != null);
            }

            @Override
            public void onError(int errCode, String msg) {
                String tag = TAG;
                // Only the message is posted. adFreeTrialResult keeps its previous value when the
                // call fails.
                errorMessage.postValue(!TextUtils.isEmpty(msg) ? msg : LinkLauncher.getAppContext().getString(R.string.error_server));
            }
        }));
    }

    public MutableLiveData<UserBean> getUserInfo() {
        return userInfo;
    }

    public MutableLiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public MutableLiveData<List<Recharge>> getRechargeList() {
        return rechargeList;
    }

    public MutableLiveData<List<VipPrivilegeItem>> getPrivilegeList() {
        return privilegeList;
    }

    public MutableLiveData<List<PayMent>> getPaymentList() {
        return paymentList;
    }

    public MutableLiveData<BaseResponse> getOrderResult() {
        return orderResult;
    }

    public MutableLiveData<List<VipEvaluateItem>> getEvaluateList() {
        return evaluateList;
    }

    public MutableLiveData<Boolean> getAdFreeTrialResult() {
        return adFreeTrialResult;
    }
}
