/*
 * Runs the VIP purchase screen: it fills lists of privileges, reviews, recharge tiers and payment
 * methods from LiveData exposed by the view model, then turns the chosen tier and method into an
 * order. initData wires the RecyclerViews and click handlers before observeViewModel and
 * fetchInitialData start the data flow. An order result starts either an Alipay call on a worker
 * thread, whose result returns through the main-looper handler, or a WeChat pay request, whose
 * outcome is read back from shared preferences in onResume. The recharge list and
 * selectedRechargeIndex are shared between the tier click handler, the price labels and
 * submitPayment.
 */
package net.melvono.magic.drawer.modules.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.view.binding.VipCenterBinding;

import com.alipay.sdk.app.AuthTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wl.android.magic.drawer.R;

import app.support.CountdownStore;
import app.support.DialogUtils;
import app.support.DisplayUtils;

import app.common.config.AppConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.melvono.magic.drawer.adapter.PayModeAdapter;
import net.melvono.magic.drawer.adapter.VipCenterPrivilegeAdapter;
import net.melvono.magic.drawer.adapter.VipUserEvaluateAdapter;
import net.melvono.magic.drawer.adapter.multi.MultiRechargeAdapter;
import net.melvono.magic.drawer.base.SettingStore;
import net.melvono.magic.drawer.base2.BaseViewModelActivity;
import net.melvono.magic.drawer.base3.BaseResponse;
import net.melvono.magic.drawer.bean.AliPayBean;
import net.melvono.magic.drawer.bean.UserBean;
import net.melvono.magic.drawer.bean.VipEvaluateItem;
import net.melvono.magic.drawer.bean.VipPrivilegeItem;
import net.melvono.magic.drawer.bean.multi.vipcenter.MultiRecharge;
import net.melvono.magic.drawer.bean.multi.vipcenter.NormalRecharge;
import net.melvono.magic.drawer.bean.multi.vipcenter.PayMent;
import net.melvono.magic.drawer.bean.multi.vipcenter.Recharge;
import net.melvono.magic.drawer.bean.multi.vipcenter.SpecialRecharge;
import net.melvono.magic.drawer.pay.AliPayResult;
import net.melvono.magic.drawer.model.PaySuccessEvent;
import net.melvono.magic.drawer.event.VipStateEvent;
import net.melvono.magic.drawer.util.DateUtil;
import net.melvono.magic.drawer.util.SpanUtils;
import net.melvono.magic.drawer.util.ToastUtils;
import net.melvono.magic.drawer.viewmodel.VipCenterViewModel;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * VIP 充值页（MVVM）
 * 仅负责视图交互与 ViewBinding 绑定，业务逻辑与状态交给 VipCenterViewModel。
 */
public class VipCenterActivity extends BaseViewModelActivity<VipCenterBinding, VipCenterViewModel> implements View.OnClickListener {

    // =====================================================================================
    // region ========= 字段 =========
    // =====================================================================================
    private String wechatPayJson;        // 微信下单成功后的回调串
    /**
     * Set from the order response just before startAlipay reads it on the worker thread, so it
     * must be assigned first.
     */
    protected String alipayOrderBody;    // 支付宝下单返回的 body

    private PayModeAdapter payModeAdapter; // 支付方式适配器
    private MultiRechargeAdapter rechargeAdapter; // 充值档位适配器
    private VipUserEvaluateAdapter evaluateAdapter; // 评价适配器
    private VipCenterPrivilegeAdapter privilegeAdapter; // 权益适配器

    private List<PayMent> payMentList = new ArrayList<>();   // 后端返回的支付方式
    private List<Recharge> rechargeList = new ArrayList<>(); // 充值金额列表
    /**
     * A value of -1 means no tier is selected yet; updateRechargePrice and submitPayment both do
     * nothing until it holds a valid index into rechargeList.
     */
    private int selectedRechargeIndex = -1; // 当前选中的充值档 index

    /**
     * Bound to the main looper so the Alipay result, which is produced on a background thread, is
     * handled on the UI thread; it also runs the delayed finish calls.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) { // 支付宝支付回调
                // msg.obj is the map returned by AuthTask.authV2 in startAlipay; only messages
                // with what == 1 are sent there.
                AliPayResult aliPayResult = new AliPayResult((Map<String, String>) msg.obj);
                aliPayResult.getResult();
                String resultStatus = aliPayResult.getResultStatus();
                // Only a status equal to this literal counts as success; any other status,
                // including null, takes the failure branch.
                if (TextUtils.equals(resultStatus, "9000")) {
                    EventBus.getDefault().post(new PaySuccessEvent());
                    com.blankj.utilcode.util.ToastUtils.showShort(R.string.recharge_success);
                    // Finishing 500 ms later gives the toast time to show and lets the posted
                    // PaySuccessEvent reach subscribers first.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 500);
                } else {
                    //支付失败
                    com.blankj.utilcode.util.ToastUtils.showShort("支付失败");
                }
            }
        }
    };

    private IWXAPI wxApi; // 微信 OpenSDK 实例
    // endregion


    // =====================================================================================
    // region ========= Activity 生命周期 =========
    // =====================================================================================
    @Override
    protected VipCenterBinding createBinding() {
        return VipCenterBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        wxApi = WXAPIFactory.createWXAPI(this, AppConstants.wxAppId);
        // Initial visibility comes from the cached VIP status; bindUserInfo can hide it later once
        // fresh user data arrives.
        binding.tvVipExpire.setVisibility(DialogUtils.getVipStatus() == 1 ? View.VISIBLE : View.INVISIBLE);

        // 权益列表
        privilegeAdapter = new VipCenterPrivilegeAdapter();
        binding.rvVipPrivilege.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // Guard keeps decorations from stacking if this setup runs again on the same RecyclerView,
        // which would double the spacing.
        if (binding.rvVipPrivilege.getItemDecorationCount() <= 0) {
            binding.rvVipPrivilege.addItemDecoration(new PrivilegeSpacingDecoration());
        }
        binding.rvVipPrivilege.setAdapter(privilegeAdapter);

        // 评价列表
        evaluateAdapter = new VipUserEvaluateAdapter();
        binding.rvEvaluate.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvEvaluate.setAdapter(evaluateAdapter);

        // 充值列表
        rechargeAdapter = new MultiRechargeAdapter(null);
        rechargeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks before the first recharge list arrives are ignored, since selectRecharge
                // would otherwise index an empty list.
                if (rechargeList == null || rechargeList.isEmpty()) return;
                selectRecharge(rechargeList, position);
            }
        });
        binding.rvRecharge.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        if (binding.rvRecharge.getItemDecorationCount() <= 0) {
            binding.rvRecharge.addItemDecoration(new RechargeSpacingDecoration());
        }
        binding.rvRecharge.setAdapter(rechargeAdapter);

        // 支付方式列表
        payModeAdapter = new PayModeAdapter();
        payModeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the adapter tracks the chosen payment method; submitPayment and the order
                // observer both read it back from getSelectedPosition.
                payModeAdapter.setSelectedPosition(position);
            }
        });
        binding.rvPayMode.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        binding.rvPayMode.setAdapter(payModeAdapter);

        // 事件绑定
        binding.btnUnlock.setOnClickListener(this);
        binding.backIcon.setOnClickListener(this);
        binding.btnFreeTrial.setOnClickListener(this);

        // The free-trial button shows only when the config flag equals 1 and the user is not
        // already VIP (status other than 1).
        if (SettingStore.getConfig().getFreeTrialOnRechargeBottom() == 1 && DialogUtils.getVipStatus() != 1) {
            binding.btnFreeTrial.setVisibility(View.VISIBLE);
        } else {
            binding.btnFreeTrial.setVisibility(View.GONE);
        }

        // Observers are attached before any load call so that no emitted value is missed.
        observeViewModel();
        fetchInitialData();
    }
    // endregion


    // =====================================================================================
    // region ========= 页面启动/返回 =========
    // =====================================================================================
    public static void start(Context mContext) {
        // When the config flag equals 1 and nobody is logged in, the login screen opens instead of
        // this one.
        if (SettingStore.getConfig().getSmsLogin() == 1 && !CountdownStore.isLoggedIn()) {
            LoginActivity.start(mContext);
        } else {
            mContext.startActivity(new Intent(mContext, VipCenterActivity.class));
        }
    }
    // endregion


    // =====================================================================================
    // region ========= ViewModel 绑定 =========
    // =====================================================================================
    @Override
    protected Class<VipCenterViewModel> getViewModelClass() {
        return VipCenterViewModel.class;
    }

    private void observeViewModel() {
        viewModel.getUserInfo().observe(this, new Observer<UserBean>() {
            @Override
            public void onChanged(UserBean userBean) {
                if (userBean != null) {
                    bindUserInfo(userBean);
                }
            }
        });

        viewModel.getPrivilegeList().observe(this, new Observer<List<VipPrivilegeItem>>() {
            @Override
            public void onChanged(List<VipPrivilegeItem> items) {
                if (items != null && !items.isEmpty()) {
                    privilegeAdapter.setNewData(items);
                }
            }
        });

        viewModel.getEvaluateList().observe(this, new Observer<List<VipEvaluateItem>>() {
            @Override
            public void onChanged(List<VipEvaluateItem> evaluates) {
                if (evaluates != null && !evaluates.isEmpty()) {
                    evaluateAdapter.setNewData(evaluates);
                }
            }
        });

        viewModel.getRechargeList().observe(this, new Observer<List<Recharge>>() {
            @Override
            public void onChanged(List<Recharge> recharges) {
                // Only the first non-empty list is taken while rechargeList is still empty; later
                // emissions are ignored so a user's selection is not reset, and the first tier
                // (index 0) is selected by default.
                if (recharges != null && !recharges.isEmpty() && rechargeList.isEmpty()) {
                    rechargeList = recharges;
                    selectRecharge(rechargeList, 0);
                }
            }
        });

        viewModel.getPaymentList().observe(this, new Observer<List<PayMent>>() {
            @Override
            public void onChanged(List<PayMent> payments) {
                // Same first-list-wins rule as the recharge list, so the payment adapter's
                // selection survives later emissions.
                if (payments != null && !payments.isEmpty() && payMentList.isEmpty()) {
                    payMentList = payments;
                    setPayModes(payMentList);
                }
            }
        });

        viewModel.getOrderResult().observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse response) {
                // Paired with the showLoading call in submitPayment; it runs even when the
                // response is null.
                dismissLoading();
                if (response != null) {
                    // Payment is chosen by display name: a name containing the Alipay label goes
                    // to startAlipay, and every other method is treated as WeChat.
                    PayMent payment = payModeAdapter.getItem(payModeAdapter.getSelectedPosition());
                    if (payment.getPaymentName().contains("支付宝")) {
                        // The response data is parsed as JSON into AliPayBean and only its body is
                        // kept for the SDK call.
                        AliPayBean aliPayBean = com.alibaba.fastjson.JSON.parseObject(response.getData(), AliPayBean.class);
                        alipayOrderBody = aliPayBean.getBody();
                        startAlipay();
                    } else {
                        wechatPayJson = response.getData();
                        startWechatPay(wechatPayJson);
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

        viewModel.getAdFreeTrialResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                // A true result shows the success toast and, 500 ms later, posts VipStateEvent and
                // closes the screen; false only shows the failure toast.
                if (success) {
                    com.blankj.utilcode.util.ToastUtils.showShort(getString(R.string.get_free_trial_succ));
                    handler.postDelayed(new Runnable() {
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
    // endregion


    // =====================================================================================
    // region ========= 支付相关 =========
    // =====================================================================================
    private void startAlipay() {
        // The SDK call blocks until the user finishes, so it runs on a new thread and hands its
        // result map to the main-looper handler as message 1.
        Runnable aliPayRunnable = new Runnable() {
            @Override
            public void run() {
                AuthTask authTask = new AuthTask((Activity) getContext());
                Map<String, String> result = authTask.authV2(alipayOrderBody, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread alipayThread = new Thread(aliPayRunnable);
        alipayThread.start();
    }

    private void startWechatPay(String json) {
        // Registration happens on every call, before the install check; with no WeChat app
        // installed, a toast is shown and no request is sent.
        wxApi.registerApp(AppConstants.wxAppId);
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.show("当前设备未安装微信，请更换其他支付方式");
            return;
        }
        try {
            // The order data must be a JSON object with partnerid, prepayid, noncestr, timestamp,
            // package and sign; if any key is missing, JSONException is caught and logged and no
            // request is sent.
            JSONObject object = new JSONObject(json);
            PayReq req = new PayReq();
            req.appId = AppConstants.wxAppId;
            req.partnerId = object.getString("partnerid");
            req.prepayId = object.getString("prepayid");
            req.nonceStr = object.getString("noncestr");
            req.timeStamp = object.getString("timestamp");
            req.packageValue = object.getString("package");
            req.sign = object.getString("sign");
            wxApi.sendReq(req);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    // endregion


    // =====================================================================================
    // region ========= 视图填充 =========
    // =====================================================================================
    private void fetchInitialData() {
        // The four loads fill the LiveData watched in observeViewModel; the order the results
        // arrive in does not matter, because each observer fills only its own list.
        viewModel.loadEvaluates();
        viewModel.loadPrivileges();
        viewModel.loadPaymentConfig();
        viewModel.loadUserInfo();
    }

    private void setPayModes(List<PayMent> modes) {
        if (payModeAdapter != null) {
            payModeAdapter.setNewData(modes);
        }
    }

    /**
     * Rebuilds the whole adapter list, wrapping the chosen tier as SpecialRecharge and the rest as
     * NormalRecharge; for three tiers with position 1 this gives Normal, Special, Normal. The
     * index is stored before updateRechargePrice reads it.
     */
    private void selectRecharge(List<Recharge> rechargeList, int position) {
        List<MultiRecharge> multiRecharges = new ArrayList<>();
        selectedRechargeIndex = position;
        for (int i = 0; i < rechargeList.size(); i++) {
            Recharge recharge = rechargeList.get(i);
            if (i == position) {
                multiRecharges.add(new SpecialRecharge(recharge));
            } else {
                multiRecharges.add(new NormalRecharge(recharge));
            }
        }
        rechargeAdapter.setNewData(multiRecharges);
        updateRechargePrice();
    }

    private void updateRechargePrice() {
        // Covers both the not-yet-loaded case and a stale index from an earlier, longer list.
        if (rechargeList == null || rechargeList.isEmpty() || selectedRechargeIndex < 0 || selectedRechargeIndex >= rechargeList.size()) {
            return;
        }
        Recharge selectedRecharge = rechargeList.get(selectedRechargeIndex);
        String symbol = selectedRecharge.getSymbol();
        String price = selectedRecharge.getCost();
        // The displayed text is symbol plus cost, e.g. symbol "¥" and cost "30" give "¥30", with
        // the ratio 15/26 (about 0.58) passed along with the symbol as the span target.
        binding.tvPaidInPrice.setText(SpanUtils.relativeSizeSpan(15f / 26f, symbol + price, symbol));
        binding.tipPayExtra.setText(selectedRecharge.getName() + "仅需" + selectedRecharge.getCost() + "元");
    }

    private void bindUserInfo(UserBean user) {
        RequestManager requests = Glide.with(getContext());
        requests.load(user.getHeader()).into(binding.civAvatar);
        binding.tvUserName.setText(user.getName());
        // The id must be numeric text or parseLong throws; it is zero-padded to five digits, so
        // "42" becomes "00042", while longer ids print in full.
        binding.tvUserId.setText(String.format("%05d", Long.parseLong(user.getId())));
        if (user.getIsVip() == 1) {
            // The expiry value is divided by 1000 before formatting, so 5000 becomes "5"; in this
            // branch only the text is set and visibility stays as initData left it.
            binding.tvVipExpire.setText(getString(R.string.tip_vip_expire, DateUtil.formatTimestamp("" + (user.getEtm() / 1000L), "yyyy-MM-dd HH:mm")));
        } else {
            // A non-VIP user has the label hidden but its text still set, so layout space is kept
            // and the text is ready if it becomes visible.
            binding.tvVipExpire.setVisibility(View.INVISIBLE);
            binding.tvVipExpire.setText(getString(R.string.tip_vip_expire, DateUtil.formatTimestamp("" + (user.getEtm() / 1000L), "yyyy-MM-dd HH:mm")));
        }
    }
    // endregion


    // =====================================================================================
    // region ========= 交互处理 =========
    // =====================================================================================
    @Override
    public void onClick(View v) {
        if (v == binding.btnUnlock) {
            submitPayment();
        } else if (v == binding.backIcon) {
            finish();
        } else if (v == binding.btnFreeTrial) {
            requestFreeTrial();
        }
    }

    private void submitPayment() {
        // Both guards silently skip the order when tiers have not loaded or no valid tier is
        // chosen.
        if (rechargeList == null || rechargeList.isEmpty()) {
            return;
        }
        if (selectedRechargeIndex < 0 || selectedRechargeIndex >= rechargeList.size()) {
            return;
        }
        // Assumes the payment adapter already holds an item at its selected position, i.e. the
        // payment list has loaded.
        PayMent curPayMent = payModeAdapter.getItem(payModeAdapter.getSelectedPosition());
        int paymentId = curPayMent.getId();
        Recharge recharge = rechargeList.get(selectedRechargeIndex);
        // Loading is shown before the request; the order-result observer dismisses it.
        showLoading();
        viewModel.createOrder(paymentId, recharge.getId());
    }

    private void requestFreeTrial() {
        viewModel.adFreeTrial();
    }
    // endregion


    // =====================================================================================
    // region ========= 生命周期后续处理 =========
    // =====================================================================================
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Clears the pending delayed finish runnables and any queued Alipay result so none run
            // after the activity is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checks the stored WeChat result on each return to the screen, then refreshes user info
        // so VIP state shown here stays current.
        handleWechatPayResult();
        refreshOrderState();
    }

    // 微信支付结果由回调页写入本地存储：-1 取消，1 成功
    private void handleWechatPayResult() {
        // The default of 0 means no pending result; each handled code is reset to 0 so the same
        // outcome is not reported again on the next resume.
        int wePayResultCode = com.blankj.utilcode.util.SPUtils.getInstance().getInt("wepay_result_code", 0);
        if (wePayResultCode == -1) {
            com.blankj.utilcode.util.SPUtils.getInstance().put("wepay_result_code", 0);
            com.blankj.utilcode.util.ToastUtils.showShort("支付取消");
            DialogUtils.getVipStatus();
        } else if (wePayResultCode == 1) {
            DialogUtils.getVipStatus();
            com.blankj.utilcode.util.SPUtils.getInstance().put("wepay_result_code", 0);
            EventBus.getDefault().post(new PaySuccessEvent());
            com.blankj.utilcode.util.ToastUtils.showShort(R.string.recharge_success);
            // Matches the Alipay success path: event posted, toast shown, then the screen closes
            // after 500 ms.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500 );
        }
    }

    private void refreshOrderState() {
        viewModel.loadUserInfo();
    }
    // endregion


    // =====================================================================================
    // region ========= Adapter 装饰 =========
    // =====================================================================================
    private class PrivilegeSpacingDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            if (parent.getAdapter() == null) return;
            int itemCount = parent.getAdapter().getItemCount();
            int lastIndex = itemCount - 1;
            int position = parent.getChildAdapterPosition(view);
            // For three items the left insets are 35, 36 and 36 dp, and the last item also gets 35
            // dp on the right; with one item, position 0 is also the last index, but the first
            // branch wins and no right inset is added.
            if (position == 0) {
                outRect.left = DisplayUtils.dpToPx(getContext(), 35);
            } else if (position == lastIndex) {
                outRect.left = DisplayUtils.dpToPx(getContext(), 36);
                outRect.right = DisplayUtils.dpToPx(getContext(), 35);
            } else {
                // A view without an adapter position (-1) also lands here and gets the middle-item
                // inset.
                outRect.left = DisplayUtils.dpToPx(getContext(), 36);
            }
        }
    }

    private class RechargeSpacingDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            if (parent.getAdapter() == null) return;
            int itemCount = parent.getAdapter().getItemCount();
            int lastIndex = itemCount - 1;
            int position = parent.getChildAdapterPosition(view);
            // Same layout rule as the privilege spacing, with 11 dp at the outer edges and 7.5 dp
            // between tiers.
            if (position == 0) {
                outRect.left = DisplayUtils.dpToPx(getContext(), 11);
            } else if (position == lastIndex) {
                outRect.left = DisplayUtils.dpToPx(getContext(), 7.5f);
                outRect.right = DisplayUtils.dpToPx(getContext(), 11);
            } else {
                outRect.left = DisplayUtils.dpToPx(getContext(), 7.5f);
            }
        }
    }
    // endregion
}
