package net.melvono.magic.drawer.modules.activity.guide;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import gen.magic.drawer.res.binding.PageSplashGuideBinding;

import com.alipay.sdk.app.AuthTask;
import com.blankj.utilcode.util.m;
import com.blankj.utilcode.util.r;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wl.android.magic.drawer.R;

import app.support.CountdownStore;
import app.support.DialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.melvono.magic.drawer.base.BaseActivity;
import net.melvono.magic.drawer.base2.BaseViewModelActivity;
import net.melvono.magic.drawer.base3.BaseResponse;
import net.melvono.magic.drawer.adapter.pager.PagerFragmentAdapter;
import net.melvono.magic.drawer.bean.AliPayBean;
import net.melvono.magic.drawer.bean.multi.vipcenter.PayMent;
import net.melvono.magic.drawer.bean.multi.vipcenter.Recharge;
import net.melvono.magic.drawer.pay.AliPayResult;
import net.melvono.magic.drawer.guide.cover.PageGuideFragment;
import net.melvono.magic.drawer.manager.RechargeManager;
import net.melvono.magic.drawer.model.PaySuccessEvent;
import net.melvono.magic.drawer.viewmodel.VipViewModel;
import net.melvono.magic.drawer.util.Analytics;
import net.melvono.magic.drawer.util.ToastUtils;
import net.melvono.magic.drawer.modules.activity.FusionMainActivity;
import net.melvono.magic.drawer.modules.activity.NewGuideActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import gen.json.parser.JsonUtils;

import app.common.config.AppConstants;

/**
 * 引导页：用不可滑动的 ViewPager 展示三个引导 Fragment，并处理其中发起的微信、支付宝支付
 */
public class PageSplashGuideActivity extends BaseViewModelActivity<PageSplashGuideBinding, VipViewModel> implements PageGuideFragment.Listener {

    // 几个引导的fragment页面
    private PageGuideFragment payFragment1;
    private PageGuideFragment payFragment2;
    private PageGuideFragment payFragment3;
    private PagerFragmentAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    private IWXAPI wxApi;
    private String weChatPayInfo;//微信支付数据
    protected String aliPayBody;
    private PayMent selectedPayment;

    private Handler handler = new Handler(Looper.getMainLooper());

    @Override protected PageSplashGuideBinding createBinding() {
        return PageSplashGuideBinding.inflate(getLayoutInflater());
    }

    @Override protected Class<VipViewModel> getViewModelClass() {
        return VipViewModel.class;
    }

    @Override
    protected void initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.wxApi = WXAPIFactory.createWXAPI(this, AppConstants.wxAppId);
        payFragment1 = PageGuideFragment.newInstance(1);
        payFragment1.setListener(this);
        fragments.add(payFragment1);
        payFragment2 = PageGuideFragment.newInstance(2);
        payFragment2.setListener(this);
        fragments.add(payFragment2);
        payFragment3 = PageGuideFragment.newInstance(3);
        payFragment3.setListener(this);
        fragments.add(payFragment3);
        pagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), fragments);
        binding.pager.setAdapter(pagerAdapter);
        binding.pager.setCurrentItem(0);
        binding.pager.setEnableScroll(false);
        binding.pager.setOffscreenPageLimit(fragments.size());

        observeViewModel();
        requestPayInfo();
    }

    /**
     * 读取数据
     */
    private void requestPayInfo() {
        viewModel.loadPayInfo();
    }

    /**
     * 在页面恢复时检查微信支付的状态，并重置保存的结果码
     */
    private void checkWeChatPayResult() {
        int code = m.b().e("wepay_result_code", 0);
        if (code == -1) {
            m.b().j("wepay_result_code", 0);
            r.p("支付取消");
            Analytics.track(getContext(), String.valueOf(101035), "用户取消付费");
            DialogUtils.dismiss();
        } else if (code == 1) {
            DialogUtils.dismiss();
            m.b().j("wepay_result_code", 0);
            Analytics.track(getContext(), String.valueOf(101034), "用户付费成功");
            EventBus.getDefault().post(new PaySuccessEvent());
            r.o(R.string.recharge_success);
            handler2.postDelayed(new Runnable() {
                @Override public void run() {
                    finish();
                }
            }, 500);
        }
    }

    // 处理逻辑数据
    private void observeViewModel() {
        // 观测充值列表数据
        viewModel.getRechargeItems().observe(this, new Observer<List<Recharge>>() {
            @Override public void onChanged(List<Recharge> recharges) {
                if (recharges != null && !recharges.isEmpty()) {
                    RechargeManager.getInstance().setRecharges(recharges);
                }
            }
        });

        // 观测支付方式
        viewModel.getPaymentList().observe(this, new Observer<List<PayMent>>() {
            @Override public void onChanged(List<PayMent> payMents) {
                if (payMents != null && !payMents.isEmpty()) {
                    RechargeManager.getInstance().setPayments(payMents);
                    updateFragmentPayments(payMents);
                }
            }
        });

        // 下单成功 请求对应的微信支付或者支付宝支付
        viewModel.getOrderResult().observe(this, new Observer<BaseResponse>() {
            @Override public void onChanged(BaseResponse baseResponse) {
                dismissLoading();
                if (baseResponse == null) {
                    return;
                }

                if (selectedPayment == null) {
                    return;
                }
                // 处理支付宝支付
                if (selectedPayment.getPaymentName().contains("支付宝")) {
                    // 取出body
                    AliPayBean aliPayBean = JsonUtils.fromJson(baseResponse.getData(), AliPayBean.class);
                    aliPayBody = aliPayBean.getBody();
                    startAliPay();
                } else {
                    weChatPayInfo = baseResponse.getData();
                    startWeChatPay(weChatPayInfo);
                }
            }
        });

        viewModel.getErrorMessage().observe(this, new Observer<String>() {

            @Override public void onChanged(String s) {
                r.p(s);
            }
        });
    }

    /**
     * 启动支付宝支付
     */
    private void startAliPay() {
        Runnable authRunnable = new Runnable() {

            @Override public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask((Activity) PageSplashGuideActivity.this.getContext());
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(aliPayBody, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler2.sendMessage(msg);
            }
        };
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    // 处理支付宝支付结果
    private Handler handler2 = new Handler(Looper.getMainLooper()) {

        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                @SuppressWarnings("unchecked")
                AliPayResult aliPayResult = new AliPayResult((Map<String, String>) msg.obj);
                aliPayResult.parse();
                String resultStatus = aliPayResult.getResultStatus();
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 支付宝支付成功
                    EventBus.getDefault().post(new PaySuccessEvent());
                    Analytics.track(getContext(), String.valueOf(101034), "用户付费成功");
                    r.o(R.string.recharge_success);
                    handler2.postDelayed(new Runnable() {
                        @Override public void run() {
                            finish();
                        }
                    }, 500);
                } else {
                    // 支付失败 中断
                    Analytics.track(getContext(), String.valueOf(101035), "用户取消付费");
                    r.p("支付失败");
                }
            }
        }
    };

    /**
     * 启动微信支付
     */
    private void startWeChatPay(String weChatPayInfo) {
        // 微信支付
        try {
            JSONObject json = new JSONObject(weChatPayInfo);
            PayReq req = new PayReq();
            // 替换为当前app的app id
            String appId = json.getString("appid");
            AppConstants.wxAppId = appId;
            wxApi = WXAPIFactory.createWXAPI(this, appId);
            wxApi.registerApp(appId);
            // 判断是否安装了微信
            if (!wxApi.isWXAppInstalled()) {
                ToastUtils.show("当前设备未安装微信，请更换其他支付方式");
                return;
            }

            req.appId = appId;
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.nonceStr = json.getString("noncestr");
            req.timeStamp = json.getString("timestamp");
            req.packageValue = json.getString("package");
            req.sign = json.getString("sign");
            wxApi.sendReq(req);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 将支付数据更新到支付页面中
    private void updateFragmentPayments(List<PayMent> payMents) {
        if (payFragment3 != null) {
            payFragment3.setPaymentList(payMents);
        }
    }

    @Override
    public void onPaymentSelected(PayMent payMent) {
        this.selectedPayment = payMent;
        // 用第一个充值项下单
        List<Recharge> rcs = RechargeManager.getInstance().getRecharges();
        if (rcs == null || rcs.isEmpty()) {
            return;
        }
        int paymentId = payMent.getId();
        int rechargeId = rcs.get(0).getId();
        showLoading();
        viewModel.createOrder(paymentId, rechargeId);
    }

    // 收到支付成功事件后离开引导页
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePaySuccess(PaySuccessEvent model) {
        // 支付成功 关闭页面
        onCloseClicked();
    }

    @Override public void onCloseClicked() {
        if (!CountdownStore.isLoggedIn()) {
            BaseActivity.launch(getContext(), NewGuideActivity.class);
        } else {
            FusionMainActivity.start(getContext(), 0);
        }
        finish();
    }

    @Override public void onNextClicked() {
        if (CountdownStore.canGoNext()) {
            binding.pager.setCurrentItem(binding.pager.getCurrentItem() + 1, true);
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 处理微信支付情况
        checkWeChatPayResult();
        clearPendingState();
    }

    private void clearPendingState() {
    }
}
