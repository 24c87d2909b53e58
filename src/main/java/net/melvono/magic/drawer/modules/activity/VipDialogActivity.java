/*
 * Shows a centered payment dialog that sells the first recharge plan through the channel the user
 * picks, or opens the full VIP center when the stored config turns the dialog off. The view model
 * loads payment config, and observers save the recharge and payment lists in the shared
 * RechargeManager, show the daily price and fill a two-column channel grid. The pay button creates
 * an order. Its response goes either to Alipay, answered through the main-thread handler, or to
 * WeChat, answered through a preference read in onResume. Both success paths set paySuccess, post
 * PaySuccessEvent and finish 500 ms later.
 */
package net.melvono.magic.drawer.modules.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import app.view.binding.DialogVipBinding;

import com.alipay.sdk.app.AuthTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wl.android.magic.drawer.R;

import app.common.config.AppConstants;
import app.support.DialogUtils;
import app.support.DisplayUtils;

import java.util.List;
import java.util.Map;

import net.melvono.magic.drawer.base.BaseActivity;
import net.melvono.magic.drawer.base.SettingStore;
import net.melvono.magic.drawer.base3.BaseResponse;
import net.melvono.magic.drawer.base2.BaseViewModelActivity;
import net.melvono.magic.drawer.adapter.PaymentAdapter2;
import net.melvono.magic.drawer.bean.AliPayBean;
import net.melvono.magic.drawer.bean.multi.vipcenter.PayMent;
import net.melvono.magic.drawer.bean.multi.vipcenter.Recharge;
import net.melvono.magic.drawer.manager.RechargeManager;
import net.melvono.magic.drawer.model.PaySuccessEvent;
import net.melvono.magic.drawer.pay.AliPayResult;
import net.melvono.magic.drawer.viewmodel.VipCenterViewModel;
import net.melvono.magic.drawer.util.Analytics;
import net.melvono.magic.drawer.util.SpanUtils;
import net.melvono.magic.drawer.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员提示弹窗
 */
public class VipDialogActivity extends BaseViewModelActivity<DialogVipBinding, VipCenterViewModel> implements View.OnClickListener {
    /**
     * Its selected position decides which payment id is sent with the order and which payment path
     * handles the order response.
     */
    private PaymentAdapter2 paymentAdapter2;
    /**
     * Set to true just before this dialog posts its own PaySuccessEvent. handlePaySuccess runs
     * synchronously on the main thread during that post, so it sees the flag and skips the
     * immediate finish, leaving the delayed finish to close the dialog.
     */
    private boolean paySuccess = false;

    /**
     * Bound to the main looper so the Alipay result, produced on the worker thread in
     * payWithAlipay, is handled on the UI thread where toasts and finish() can run.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                AliPayResult aliResult = new AliPayResult((Map<String, String>) msg.obj);
                aliResult.getResult();
                String resultStatus = aliResult.getResultStatus();
                // Only status "9000" takes the success branch; every other status, including null,
                // goes to the failure toast.
                if (TextUtils.equals(resultStatus, "9000")) {
                    paySuccess = true;
                    Analytics.trackEvent(getContext(), String.valueOf(101034), "用户付费成功");
                    EventBus.getDefault().post(new PaySuccessEvent());
                    com.blankj.utilcode.util.ToastUtils.showShort(R.string.recharge_success);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 500);
                } else {
                    Analytics.trackEvent(getContext(), String.valueOf(101035), "用户取消付费");
                    com.blankj.utilcode.util.ToastUtils.showShort("支付失败");
                }
            }
        }

    };

    /**
     * Only a config value of 1 opens this dialog; any other value opens VipCenter2Activity
     * instead.
     */
    public static void launch(Context context) {
        if (SettingStore.getConfig().getShowVipPayDialog() == 1) {
            context.startActivity(new Intent(context, VipDialogActivity.class));
        } else {
            BaseActivity.launch(context, VipCenter2Activity.class);
        }
    }

    @Override
    protected Class<VipCenterViewModel> getViewModelClass() {
        return VipCenterViewModel.class;
    }

    @Override
    protected DialogVipBinding createBinding() {
        return DialogVipBinding.inflate(getLayoutInflater());
    }

    /**
     * The width is the screen width minus 90 dp converted by dpToPxByXdpi; for example, on a 1080
     * px screen where 90 dp converts to 270 px, the window is 810 px wide.
     */
    protected void initWindow() {
        if (getWindow() != null && getWindow().getAttributes() != null) {
            getWindow().getAttributes().gravity = Gravity.CENTER;
            Window window = getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dpToPxByXdpi(getContext(), 90);
            window.setAttributes(attributes);
        }
    }

    @Override
    protected void initData() {
        initWindow();
        Analytics.trackEvent(getContext(), String.valueOf(101010), "出现会员弹窗");
        // The isRegistered check keeps EventBus from throwing if this subscriber is registered a
        // second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Created with the configured app id; startWechatPay replaces it with an instance built
        // from the app id returned in the order.
        wxApi = WXAPIFactory.createWXAPI(this, AppConstants.wxAppId);
        binding.closeIcon.setOnClickListener(this);
        binding.payNowButton.setOnClickListener(this);
        binding.goVipCenterButton.setOnClickListener(this);

        paymentAdapter2 = new PaymentAdapter2();
        paymentAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This only moves the selection. The chosen channel is read from the adapter when
                // the order is submitted and again when its response arrives, so a change in
                // between decides which payment path handles that response.
                paymentAdapter2.setSelectedPosition(position);
            }
        });
        binding.payModeList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        binding.payModeList.addItemDecoration(new GridSpacingItemDecoration(2, DisplayUtils.dpToPxByXdpi(getContext(), 15), false));
        binding.payModeList.setAdapter(paymentAdapter2);
        observeViewModel();
        loadRechargeList();
    }

    private void requestVipData() {
        viewModel.loadUserInfo();
    }

    private void setPaymentList(List<PayMent> paymentList) {
        if (paymentAdapter2 != null) {
            paymentAdapter2.setNewData(paymentList);
        }
    }

    /**
     * Reads the daily price from RechargeManager, so it only shows a value after the recharge
     * observer has called setRecharges. The currency sign and the per-day unit are passed to
     * SpanUtils with the 0.5 factor.
     */
    private void showPrice() {
        RechargeManager rechargeManager = RechargeManager.getInstance();
        String price = "￥" + rechargeManager.getDailyPrice() + "/天";
        binding.pricePerDayText.setText(SpanUtils.relativeSizeSpan(0.5F, price, "￥", "/天"));
    }

    /**
     * Does nothing until the recharge observer has stored a non-empty list. Only the first
     * recharge plan is ordered, paired with the payment at the adapter's selected position.
     */
    private void submitPay() {

        RechargeManager rechargeManager = RechargeManager.getInstance();
        List<Recharge> rechargeList = rechargeManager.getRecharges();
        if (rechargeList == null || rechargeList.isEmpty()) {
            return;
        }
        int paymentPos = paymentAdapter2.getSelectedPosition();
        int paymentId = paymentAdapter2.getItem(paymentPos).getId();
        int rechargeId = rechargeList.get(0).getId();

        showLoading();
        viewModel.createOrder(paymentId, rechargeId);
    }

    private void loadRechargeList() {
        viewModel.loadPaymentConfig();
    }

    /**
     * Closes this dialog when a payment success is posted from elsewhere. When this dialog posted
     * the event itself, paySuccess is already true and the delayed finish closes it instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePaySuccess(PaySuccessEvent event) {
        if (!paySuccess) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == binding.closeIcon) {
            onBackPressed();
        } else if (view == binding.payNowButton) {
            Analytics.trackEvent(getContext(), String.valueOf(101012), "用户点击会员弹窗上的唤起支付按钮");
            submitPay();
        } else if (view == binding.goVipCenterButton) {
            Analytics.trackEvent(getContext(), String.valueOf(101013), "用户点击会员弹窗上的查看其他按钮");
            BaseActivity.launch(getContext(), VipCenter2Activity.class);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Analytics.trackEvent(getContext(), String.valueOf(101011), "用户关闭会员弹窗");
        // Unregistering and clearing the handler stop the event callback, queued Alipay results
        // and the pending delayed finish from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
    }

    private IWXAPI wxApi;

    /**
     * Each list observer ignores null or empty lists, leaving the price and grid as they were.
     * Otherwise it saves the list into the RechargeManager singleton that showPrice and submitPay
     * read.
     */
    private void observeViewModel() {

        viewModel.getRechargeList().observe(this, new Observer<List<Recharge>>() {
            @Override
            public void onChanged(List<Recharge> rechargeList) {
                if (rechargeList == null || rechargeList.isEmpty()) {
                    return;
                }
                RechargeManager rechargeManager = RechargeManager.getInstance();
                rechargeManager.setRecharges(rechargeList);
                showPrice();
            }
        });

        viewModel.getPaymentList().observe(this, new Observer<List<PayMent>>() {
            @Override
            public void onChanged(List<PayMent> paymentList) {
                if (paymentList == null || paymentList.isEmpty()) {
                    return;
                }
                RechargeManager rechargeManager = RechargeManager.getInstance();
                rechargeManager.setPayments(paymentList);
                setPaymentList(paymentList);
            }
        });

        // The loading indicator shown by submitPay is dismissed for every response, including
        // null.
        viewModel.getOrderResult().observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse serverResponse) {
                dismissLoading();
                if (serverResponse != null) {
                    int paymentPos = paymentAdapter2.getSelectedPosition();
                    PayMent payMent = paymentAdapter2.getItem(paymentPos);
                    // Channel names containing this label go to Alipay, where the data is parsed
                    // as AliPayBean and its body becomes authInfo. Every other channel treats the
                    // data as WeChat order JSON.
                    if (payMent.getPaymentName().contains("支付宝")) {
                        AliPayBean aliPayBean = com.alibaba.fastjson.JSON.parseObject(serverResponse.getData(), AliPayBean.class);
                        authInfo = aliPayBean.getBody();
                        payWithAlipay();
                    } else {
                        orderInfo = serverResponse.getData();
                        startWechatPay(orderInfo);
                    }
                }
            }
        });

        viewModel.getErrorMessage().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String errorMessage) {
                com.blankj.utilcode.util.ToastUtils.showShort(errorMessage);
            }
        });
    }

    private String orderInfo;

    /**
     * The order JSON must hold appid, partnerid, prepayid, noncestr, timestamp, package and sign.
     * A missing key throws JSONException, which is only printed, so no request is sent and no
     * message is shown.
     */
    private void startWechatPay(String orderData) {
        try {
            JSONObject object = new JSONObject(orderData);
            PayReq payReq = new PayReq();
            String appID = object.getString("appid");
            // The order's app id overwrites the global AppConstants.wxAppId, and a fresh IWXAPI is
            // registered with it before the install check and the send.
            AppConstants.wxAppId = appID;
            wxApi = WXAPIFactory.createWXAPI(this, appID);
            wxApi.registerApp(appID);

            if (!wxApi.isWXAppInstalled()) {
                ToastUtils.show("当前设备未安装微信，请更换其他支付方式");
                return;
            }

            payReq.appId = appID;
            payReq.partnerId = object.getString("partnerid");
            payReq.prepayId = object.getString("prepayid");
            payReq.nonceStr = object.getString("noncestr");
            payReq.timeStamp = object.getString("timestamp");
            payReq.packageValue = object.getString("package");
            payReq.sign = object.getString("sign");

            // No result comes back here; handleWechatResult reads it from the "wepay_result_code"
            // preference when this activity resumes.
            wxApi.sendReq(payReq);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected String authInfo;

    /**
     * authV2 blocks until the user is done, so it runs on a new thread and hands the result map to
     * the main-thread handler as message code 1. The cast needs getContext() to return this
     * activity.
     */
    private void payWithAlipay() {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                Map<String, String> results = new AuthTask((Activity) getContext()).authV2(authInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = results;
                handler.sendMessage(msg);
            }
        };
        Thread thread = new Thread(payRunnable);
        thread.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checking on every resume catches the result after returning from the WeChat app; user
        // info is then reloaded.
        handleWechatResult();
        requestVipData();
    }

    /**
     * 微信支付结果：1 成功，-1 取消
     */
    private void handleWechatResult() {
        // The preference defaults to 0, and each handled value is reset to 0 so a result is acted
        // on only once. Values other than 1 and -1 are ignored and left in place.
        int errCode = com.blankj.utilcode.util.SPUtils.getInstance().getInt("wepay_result_code", 0);
        if (errCode == -1) {
            com.blankj.utilcode.util.SPUtils.getInstance().put("wepay_result_code", 0);
            com.blankj.utilcode.util.ToastUtils.showShort("支付取消");
            Analytics.trackEvent(getContext(), String.valueOf(101035), "用户取消付费");
            DialogUtils.dismiss();
        } else if (errCode == 1) {
            DialogUtils.dismiss();
            com.blankj.utilcode.util.SPUtils.getInstance().put("wepay_result_code", 0);
            paySuccess = true;
            Analytics.trackEvent(getContext(), String.valueOf(101034), "用户付费成功");
            EventBus.getDefault().post(new PaySuccessEvent());
            com.blankj.utilcode.util.ToastUtils.showShort(R.string.recharge_success);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500);
        }

    }

    /**
     * Only an ACTION_UP outside the window closes the dialog, by the same onBackPressed path as
     * the close icon; every other touch goes to the default handler.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (isTouchOutside(this, event)) {
                onBackPressed();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Coordinates are relative to this window, so a point below -slop or beyond the decor size
     * plus slop counts as outside. For example, with an 810 px wide decor view and a 16 px slop, x
     * = 830 is outside and x = 820 is not.
     */
    private boolean isTouchOutside(Activity activity, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int slop = ViewConfiguration.get(activity).getScaledWindowTouchSlop();
        final View decorView = activity.getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

}
