/*
 * Runs the membership center screen: it shows the user's profile, a horizontal row of recharge
 * packages and a two-column grid of payment methods, then buys the selected package through the
 * Alipay or WeChat Pay SDK. The view model supplies data through LiveData, which observeViewModel
 * binds into the adapters and fields; pressing pay creates an order, and its response picks the
 * SDK by the chosen payment name. Alipay results come back on mainHandler as a message, while the
 * WeChat result is read from a stored preference on each onResume. An optional countdown, driven
 * by timerHandler re-posting this Runnable every second, feeds the recharge adapter until
 * onDestroy clears both handlers.
 */
package net.melvono.magic.drawer.modules.activity;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.config.AppConstants;
import app.support.CountdownStore;
import app.support.DialogUtils;
import app.support.DisplayUtils;

import app.view.binding.VipCenter2Binding;

import app.json.util.JsonUtils;

import com.alipay.sdk.app.AuthTask;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wl.android.magic.drawer.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.melvono.magic.drawer.adapter.PaymentAdapter2;
import net.melvono.magic.drawer.adapter.RechargeAdapter2;
import net.melvono.magic.drawer.base.SettingStore;
import net.melvono.magic.drawer.base2.BaseViewModelActivity;
import net.melvono.magic.drawer.base3.BaseResponse;
import net.melvono.magic.drawer.bean.AliPayBean;
import net.melvono.magic.drawer.bean.UserBean;
import net.melvono.magic.drawer.bean.multi.vipcenter.PayMent;
import net.melvono.magic.drawer.bean.multi.vipcenter.Recharge;
import net.melvono.magic.drawer.pay.AliPayResult;
import net.melvono.magic.drawer.model.PaySuccessEvent;
import net.melvono.magic.drawer.event.VipStateEvent;
import net.melvono.magic.drawer.util.Analytics;
import net.melvono.magic.drawer.util.DateUtil;
import net.melvono.magic.drawer.util.ToastUtils;
import net.melvono.magic.drawer.viewmodel.VipCenterViewModel;
import net.melvono.magic.drawer.widget.custom.CustomerHs;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员中心
 */
public class VipCenter2Activity
        extends BaseViewModelActivity<VipCenter2Binding, VipCenterViewModel>
        implements CustomerHs.OnEdgeListener, Runnable, View.OnClickListener {

    /**
     * Message code that the Alipay worker thread sends and mainHandler's handleMessage checks for,
     * so both sides must use this constant.
     */
    private static final int MSG_ALI_PAY_RESULT = 1;

    // 视图
    // 套餐列表
    private RechargeAdapter2 rechargeAdapter;
    // 支付方式
    private PaymentAdapter2 paymentAdapter;

    // 数据
    private List<Recharge> rechargeList = new ArrayList<>();
    /**
     * Both lists start empty, and the observers use that emptiness to accept only the first
     * non-empty list from the view model.
     */
    private List<PayMent> paymentList = new ArrayList<>();

    // 业务
    // 已选套餐位置
    private int selectedRechargePos = -1;

    //region 微信和支付宝支付

    private String wxPayInfo;
    /**
     * Created once in initData with the stored app id, then replaced in startWeChatPay by one
     * built from the app id inside the order.
     */
    private IWXAPI wxApi;
    /**
     * Order string from the Alipay order response, set just before startAliPayAuth and read by its
     * worker thread.
     */
    protected String aliPayOrderInfo;

    /**
     * Bound to the main looper, so the result handling below runs on the UI thread even though the
     * Alipay call posts from a worker thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_ALI_PAY_RESULT) {
                // msg.obj holds the result map returned by the Alipay SDK call in startAliPayAuth.
                AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                payResult.parse();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    // Any status other than 9000 falls into the failure branch, which is logged as
                    // a cancel.
                    Analytics.trackEvent(getContext(), 101034 + "", "用户付费成功");
                    EventBus.getDefault().post(new PaySuccessEvent());
                    com.blankj.utilcode.util.ToastUtils.showShort(R.string.recharge_success);
                    // Finishing is delayed by 500 ms so the success toast gets a moment on screen;
                    // onDestroy removes this callback if the screen closes first.
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 500);

                } else {
                    Analytics.trackEvent(getContext(), 101035 + "", "用户取消付费");
                    com.blankj.utilcode.util.ToastUtils.showShort("支付失败");
                }
            }
        }
    };

    /**
     * 当用户从微信付费中返回时，通过本方法接收微信的付费结果。-1 取消，1 成功
     */
    private void checkWePayResult() {
        // The default of 0 means no pending result, so a resume with nothing stored does nothing.
        int code = SPUtils.getInstance().getInt("wepay_result_code", 0);
        // Each handled branch writes 0 back, so one stored result is acted on only once even if
        // onResume runs again.
        if (code == -1) {
            SPUtils.getInstance().put("wepay_result_code", 0);
            Analytics.trackEvent(getContext(), 101035 + "", "用户取消付费");
            com.blankj.utilcode.util.ToastUtils.showShort("支付取消");
            DialogUtils.getStatus();
        } else if (code == 1) {
            DialogUtils.getStatus();
            SPUtils.getInstance().put("wepay_result_code", 0);
            Analytics.trackEvent(getContext(), 101034 + "", "用户付费成功");
            EventBus.getDefault().post(new PaySuccessEvent());
            com.blankj.utilcode.util.ToastUtils.showShort(R.string.recharge_success);
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500);
        }
    }

    /**
     * Must run before loadInitialData so the observers are attached when the view model publishes
     * lists and user info.
     */
    private void observeViewModel() {
        // 用户信息
        viewModel.getUserInfo().observe(this, new Observer<UserBean>() {
            @Override
            public void onChanged(UserBean userBean) {
                if (userBean != null) {
                    bindUserInfo(userBean);
                }
            }
        });
        // 套餐列表
        viewModel.getRechargeList().observe(this, new Observer<List<Recharge>>() {
            @Override
            public void onChanged(List<Recharge> recharges) {
                if (recharges != null && !recharges.isEmpty()) {
                    // Later emissions are ignored once a list is held, so a refresh cannot reset
                    // the user's chosen package; the first list selects position 0.
                    if (rechargeList.isEmpty()) {
                        rechargeList = recharges;
                        selectedRechargePos = 0;
                        setRechargeList(rechargeList, selectedRechargePos);
                    }
                }
            }
        });
        // 付费方式
        viewModel.getPaymentList().observe(this, new Observer<List<PayMent>>() {
            @Override
            public void onChanged(List<PayMent> payMents) {
                if (payMents != null && !payMents.isEmpty()) {
                    if (paymentList.isEmpty()) {
                        paymentList = payMents;
                        setPaymentList(paymentList);
                    }
                }
            }
        });

        // 订单结果
        viewModel.getOrderResult().observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse o) {
                // Clears the loading state that startRecharge showed before creating the order.
                dismissLoading();
                if (o != null) {
                    // The payment type is taken from the adapter's current selection at response
                    // time, not at the moment the order was requested.
                    PayMent payment = paymentAdapter.getItem(paymentAdapter.getSelectedPosition());
                    String paymentName = payment.getPaymentName();
                    // A payment whose name contains the Alipay label parses the data as an
                    // AliPayBean; every other method treats the data as WeChat order JSON.
                    if (paymentName.contains("支付宝")) {
                        AliPayBean aliPayBean = JsonUtils.fromJson(o.getData(), AliPayBean.class);
                        aliPayOrderInfo = aliPayBean.getBody();
                        startAliPayAuth();
                    } else {
                        wxPayInfo = o.getData();
                        startWeChatPay(wxPayInfo);
                    }
                }
            }
        });

        viewModel.getErrorMessage().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                com.blankj.utilcode.util.ToastUtils.showShort(s);
            }
        });

        // 试用结果
        viewModel.getAdFreeTrialResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                // Unboxes the Boolean, so the view model must post true or false here rather than
                // null.
                if (success) {
                    com.blankj.utilcode.util.ToastUtils.showShort(getString(R.string.get_free_trial_succ));
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new VipStateEvent());
                            finish();
                        }
                    }, 500);
                } else {
                    com.blankj.utilcode.util.ToastUtils.showShort(getString(R.string.get_trial_fail));
                }
            }
        });

    }

    /**
     * 开启支付宝认证
     */
    private void startAliPayAuth() {
        // The SDK call runs on its own thread, and the result map is handed back to the main
        // thread through mainHandler as a MSG_ALI_PAY_RESULT message.
        Runnable payRun = new Runnable() {
            @Override
            public void run() {
                AuthTask authTask = new AuthTask((Activity) getContext());
                Map<String, String> result = authTask.authV2(aliPayOrderInfo, true);
                Message msg = new Message();
                msg.what = MSG_ALI_PAY_RESULT;
                msg.obj = result;
                mainHandler.sendMessage(msg);
            }
        };
        Thread authThread = new Thread(payRun);
        authThread.start();
    }

    /**
     * 开启微信支付
     */
    private void startWeChatPay(String wxPayInfo) {
        try {
            // Any missing key among appid, partnerid, prepayid, noncestr, timestamp, package or
            // sign throws JSONException, which is only printed, so no request is sent and no toast
            // appears.
            JSONObject orderObject = new JSONObject(wxPayInfo);
            PayReq request = new PayReq();
            String wxCode = orderObject.getString("appid");
            // Stores the order's app id in the shared static constant, so other code that reads it
            // afterwards sees this value.
            AppConstants.wxAppId = wxCode;
            wxApi = WXAPIFactory.createWXAPI(this, wxCode);
            // 将微信的APP ID注册到微信，在支付请求时，微信会根据APP ID跳转到相应的APP
            wxApi.registerApp(wxCode);
            // If WeChat is missing, the user only gets a toast and the order stays unpaid.
            if (wxApi.isWXAppInstalled()) {
                request.appId = wxCode;
                request.partnerId = orderObject.getString("partnerid");
                request.prepayId = orderObject.getString("prepayid");
                request.nonceStr = orderObject.getString("noncestr");
                request.timeStamp = orderObject.getString("timestamp");
                request.packageValue = orderObject.getString("package");
                request.sign = orderObject.getString("sign");
                // The outcome is not returned here; checkWePayResult reads it from the
                // wepay_result_code preference when this screen resumes.
                wxApi.sendReq(request);
            } else {
                ToastUtils.show("当前设备未安装微信，请更换其他支付方式");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //endregion

    /**
     * 刷新数据
     */
    private void refreshData() {
        viewModel.loadUserInfo();
    }

    /**
     * 开启倒计时
     */
    private void startCountdown() {
        // Reuses an end time that is still in the future, so reopening the screen continues the
        // same countdown instead of starting over.
        long endTime = CountdownStore.getEndTime();
        if (endTime <= System.currentTimeMillis()) {
            // The window length is the configured seconds times 1000, e.g. 600 seconds gives an
            // end time 600000 ms from now.
            CountdownStore.setEndTime(System.currentTimeMillis() + SettingStore.getConfig().getRechargeCdSec() * 1000);
        }
        // Runs the first tick right away; each tick then schedules the next one.
        timerHandler.post(this);
    }

    /**
     * 倒计时效应器
     */
    private Handler timerHandler = new Handler(Looper.getMainLooper());
    /**
     * Evaluated once at construction; a configured value of 0 or less disables the countdown and
     * is also passed to the recharge adapter.
     */
    private boolean rechargeCdEnabled = SettingStore.getConfig().getRechargeCdSec() > 0;

    @Override
    public void run() {
        long endTime = CountdownStore.getEndTime();
        long now = System.currentTimeMillis();
        long countDown = endTime - now;
        // When the window has expired, a new one of rechargeCdSec seconds starts, so the value
        // sent to the adapter is never negative.
        if (countDown < 0) {
            endTime = System.currentTimeMillis() + SettingStore.getConfig().getRechargeCdSec() * 1000;
            CountdownStore.setEndTime(endTime);
            countDown = endTime - System.currentTimeMillis();
        }
        if (rechargeAdapter != null) {
            rechargeAdapter.setCountDown(countDown);
        }
        // Re-posts itself every second until onDestroy clears timerHandler's callbacks.
        timerHandler.postDelayed(this, 1000);
    }

    //region 套餐和支付方式管理

    private void setPaymentList(List<PayMent> paymentList) {
        // Lists that arrive before initData creates the adapters are not shown, which is why
        // observeViewModel is called only after both adapters exist.
        if (paymentAdapter != null) {
            paymentAdapter.setNewData(paymentList);
        }
    }

    /**
     * 置充值套餐列表
     */
    private void setRechargeList(List<Recharge> rechargeList, int selectedPos) {
        // The whole list is set again along with the selection so the adapter redraws which
        // package is highlighted.
        if (rechargeAdapter != null) {
            rechargeAdapter.setNewData(rechargeList);
            rechargeAdapter.setSelectedPosition(selectedPos);
        }
    }

    /**
     * 绑定用户信息
     */
    private void bindUserInfo(UserBean userBean) {
        binding.tvUserName.setText(userBean.getName());
        // Expects a numeric id and pads it to at least five digits, e.g. id "42" becomes "00042".
        binding.tvUserId.setText(getString(R.string.user_id, String.format("%05d", Long.parseLong(userBean.getId()))));
        // An isVip of 1 shows the pendant and expiry; any other value hides both, though the
        // expiry text is still filled in.
        if (userBean.getIsVip() == 1) {
            binding.vipPendant.setVisibility(View.VISIBLE);
            // The expiry field is divided by 1000 before formatting, e.g. 5000 is passed on as
            // "5".
            binding.tvVipExpire.setText(getString(R.string.vip_expire, DateUtil.formatTimestamp(userBean.getEtm() / 1000 + "", "yyyy-MM-dd HH:mm")));
        } else {
            binding.vipPendant.setVisibility(View.INVISIBLE);
            binding.tvVipExpire.setVisibility(View.INVISIBLE);
            binding.tvVipExpire.setText(getString(R.string.vip_expire, DateUtil.formatTimestamp(userBean.getEtm() / 1000 + "", "yyyy-MM-dd HH:mm")));
        }
    }

    /**
     * 套餐间距计算
     */
    private class SpacingDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // No adapter means no item count, so the offsets are left as set by the superclass.
            if (parent.getAdapter() == null) {
                return;
            }
            // 数量
            int size = parent.getAdapter().getItemCount();
            // 位置
            int position = parent.getChildAdapterPosition(view);
            // The first item gets a 5 dp left edge, middle items 1 dp gaps, and the last item 1 dp
            // left plus 5 dp right; with 3 items that gives 5, 1, and 1 with 5 on the right.
            if (position == 0) {
                outRect.left = DisplayUtils.dpToPx(getContext(), 5);
            } else if (position == --size) {
                outRect.left = DisplayUtils.dpToPx(getContext(), 1);
                outRect.right = DisplayUtils.dpToPx(getContext(), 5);
            } else {
                outRect.left = DisplayUtils.dpToPx(getContext(), 1);
            }
        }
    }

    /**
     * 加载初始数据
     */
    private void loadInitialData() {
        viewModel.loadPaymentConfig();
        viewModel.loadPrivileges();
    }


    /**
     * 立即开通
     */
    private void startRecharge() {
        // Without packages or with a selection out of range, the pay button does nothing.
        if (rechargeList == null || rechargeList.isEmpty()) {
            return;
        }
        if (selectedRechargePos < 0 || selectedRechargePos >= rechargeList.size()) {
            return;
        }
        // Uses the payment adapter's selected position directly to look up the payment id sent
        // with the order.
        int paymentSelectedPos = paymentAdapter.getSelectedPosition();
        int paymentTypeId = paymentAdapter.getItem(paymentSelectedPos).getId();
        int recharegeTypeId = rechargeList.get(selectedRechargePos).getId();
        showLoading();
        // The response arrives through the order result observer, which dismisses the loading view
        // and starts the matching SDK.
        viewModel.createOrder(paymentTypeId, recharegeTypeId);
    }


    //endregion

    // 下个套餐指示器
    @Override
    public void onReachRight() {
        // The two indicators are kept mutually exclusive: reaching the right edge selects the
        // second one and reaching the left edge selects the first.
        binding.indicator1.setSelected(false);
        binding.indicator2.setSelected(true);
    }

    // 当前套餐指示器
    @Override
    public void onReachLeft() {
        binding.indicator1.setSelected(true);
        binding.indicator2.setSelected(false);
    }

    @Override
    protected VipCenter2Binding createBinding() {
        return VipCenter2Binding.inflate(getLayoutInflater());
    }

    @Override
    protected Class<VipCenterViewModel> getViewModelClass() {
        return VipCenterViewModel.class;
    }

    @Override
    protected void initData() {
        // 微信支付操作句柄
        wxApi = WXAPIFactory.createWXAPI(this, AppConstants.wxAppId);

        binding.tvVipExpire.setVisibility(DialogUtils.getStatus() == 1 ? View.VISIBLE : View.INVISIBLE);

        // Registers this activity for the scroll view's edge callbacks, passing a distance
        // converted from 15 dp.
        binding.customerHs.setEdgeListener(this, DisplayUtils.dpToPxByXdpi(getContext(), 15));

        // 初始化充值套餐列表
        {
            rechargeAdapter = new RechargeAdapter2(rechargeCdEnabled);
            rechargeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only the first four positions are logged; further positions are still
                    // selectable but not tracked.
                    switch (position) {
                        case 0:
                            Analytics.trackEvent(getContext(), 101029 + "", "用户点击选择会员中心的第1个会员套餐");
                            break;
                        case 1:
                            Analytics.trackEvent(getContext(), 101030 + "", "用户点击选择会员中心的第2个会员套餐");
                            break;
                        case 2:
                            Analytics.trackEvent(getContext(), 101031 + "", "用户点击选择会员中心的第3个会员套餐");
                            break;
                        case 3:
                            Analytics.trackEvent(getContext(), 101032 + "", "用户点击选择会员中心的第4个会员套餐");
                            break;
                        default:
                            break;
                    }
                    // Selection is ignored until a package list has arrived from the view model.
                    if (rechargeList != null && !rechargeList.isEmpty()) {
                        selectedRechargePos = position;
                        setRechargeList(rechargeList, position);
                    }
                }
            });
            binding.rvPackage.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            // Adds the spacing decoration only once, so running initData again does not double the
            // gaps.
            if (binding.rvPackage.getItemDecorationCount() <= 0) {
                binding.rvPackage.addItemDecoration(new SpacingDecoration());
            }
            binding.rvPackage.setAdapter(rechargeAdapter);

        }

        // 支付方式
        {
            paymentAdapter = new PaymentAdapter2();
            // Selection is kept in the adapter itself; startRecharge and the order observer read
            // it back from there.
            paymentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    paymentAdapter.setSelectedPosition(position);
                }
            });
            binding.rvPayMode.setLayoutManager(new GridLayoutManager(getContext(), 2));
            binding.rvPayMode.setAdapter(paymentAdapter);
        }

        // 立即开通
        binding.btnPayNow.setOnClickListener(this);
        // 返回
        binding.iconBack.setOnClickListener(this);

        // Observers are attached after the adapters exist, so the list callbacks can bind into
        // them.
        observeViewModel();

        loadInitialData();

        // The countdown loop runs only when a positive countdown length is configured.
        if (rechargeCdEnabled) {
            // 倒计时处理
            startCountdown();
        }

        // Starts with the first indicator selected, matching the package row's initial scroll
        // position.
        onReachLeft();
    }

    @Override
    public void onClick(View v) {
        // The pay button logs the click first and then tries to start an order; the back icon just
        // closes the screen.
        if (v == binding.btnPayNow) {
            Analytics.trackEvent(getContext(), 101033 + "", "用户点击会员中心的立即开通");
            startRecharge();
        } else if (v == binding.iconBack) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Analytics.trackEvent(getContext(), 101036 + "", "用户退出会员中心");
        // Removing every pending callback stops the delayed finish calls and the countdown loop
        // from running after destruction.
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Handles any stored WeChat result first, then reloads user info so the profile and VIP
        // state reflect a completed payment.
        checkWePayResult();
        refreshData();
        Analytics.trackEvent(getContext(), 101028 + "", "用户进入会员中心");
    }
}
