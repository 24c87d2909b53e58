/*
 * Shows the user's profile and a list of account and help entries, each opening a screen or link.
 * The view model's user LiveData fills the avatar, nickname, padded ID and VIP badge, then
 * broadcasts UserInfoLoadedEvent. The profile is reloaded on start, whenever the fragment becomes
 * unhidden, and on refresh or payment events from EventBus. On every resume, login state read from
 * CountdownStore decides whether the login row or the logout row is shown. Logout goes through a
 * confirm dialog that clears the stored login.
 */
package net.melvono.magic.drawer.home.mine;

import android.view.View;

import androidx.lifecycle.Observer;

import app.support.CountdownStore;
import app.support.LinkLauncher;

import app.view.binding.MineAiFragmentBinding;

import com.bumptech.glide.Glide;
import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.base.BaseActivity;
import net.melvono.magic.drawer.base2.BaseViewModelFragment;
import net.melvono.magic.drawer.bean.UserBean;
import net.melvono.magic.drawer.dialog.ConfirmDialog2;
import net.melvono.magic.drawer.model.PaySuccessEvent;
import net.melvono.magic.drawer.model.RefreshUserInfoEvent;
import net.melvono.magic.drawer.model.UserInfoLoadedEvent;
import net.melvono.magic.drawer.modules.activity.HistoryRecordActivity;
import net.melvono.magic.drawer.modules.activity.LoginActivity;
import net.melvono.magic.drawer.modules.activity.MainActivity;
import net.melvono.magic.drawer.modules.activity.VipCenter2Activity;
import net.melvono.magic.drawer.modules.activity.dub.DubShareActivity;
import net.melvono.magic.drawer.util.Analytics;
import net.melvono.magic.drawer.viewmodel.UserProfileViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseViewModelFragment<MineAiFragmentBinding, UserProfileViewModel> implements View.OnClickListener, ConfirmDialog2.Listener {

    /**
     * The most recently shown confirm dialog; both dialog callbacks dismiss it.
     */
    private ConfirmDialog2 loginDialog;

    @Override
    protected MineAiFragmentBinding createBinding() {
        return MineAiFragmentBinding.inflate(getLayoutInflater());
    }

    @Override
    protected Class<UserProfileViewModel> getViewModelClass() {
        return UserProfileViewModel.class;
    }

    @Override
    protected void initData() {
        // Registration is guarded so a repeated initData doesn't register twice; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        binding.llHistoryRecord.setOnClickListener(this);
        binding.llPhoneLogin.setOnClickListener(this);
        binding.llLogout.setOnClickListener(this);
        binding.llDubShare.setOnClickListener(this);
        binding.llPrivacyPolicy.setOnClickListener(this);
        binding.llUserAgreement.setOnClickListener(this);
        binding.llContactCustomer.setOnClickListener(this);
        binding.llFeedback.setOnClickListener(this);
        binding.bgVipPanel.setOnClickListener(this);
        binding.avatar.setOnClickListener(this);
        binding.tvVersion.setText("v" + com.blankj.utilcode.util.AppUtils.getAppVersionName());

        observeUserInfo();
        refreshData();
    }

    private void observeUserInfo() {
        viewModel.getUser().observe(this, new Observer<UserBean>() {
            @Override
            public void onChanged(UserBean userBean) {

                // Glide shows the default avatar both while loading and when the load fails.
                Glide.with(getContext())
                        .load(userBean.getHeader())
                        .placeholder(R.drawable.icon_default_avatar)
                        .error(R.drawable.icon_default_avatar)
                        .into(binding.avatar);

                binding.tvUserNick.setText("用户昵称" + userBean.getName());
                // getId must hold a decimal long, or parseLong throws. The value is zero-padded to
                // five digits, so "42" shows as ID:00042, while 123456 shows in full.
                binding.tvUserId.setText("ID:" + String.format("%05d", Long.parseLong(userBean.getId())));
                // Only isVip 1 shows the badge; INVISIBLE keeps its space so the layout doesn't
                // shift.
                if (userBean.getIsVip() == 1) {
                    binding.vipPendant.setVisibility(View.VISIBLE);
                } else {
                    binding.vipPendant.setVisibility(View.INVISIBLE);
                }

                // Posted after every update, reloads included.
                EventBus.getDefault().post(new UserInfoLoadedEvent());
            }
        });
    }

    private void refreshData() {
        viewModel.loadUserProfile();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the page becomes visible, it logs an analytics event and reloads the profile.
        if (!hidden) {
            Analytics.trackEvent(getContext(), String.valueOf(101025), "用户进入我的页面");
            refreshData();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.llHistoryRecord) {
            // While LinkLauncher.isEnabled is true, the history row opens the login screen instead
            // and logs no event.
            if (LinkLauncher.isEnabled()){
                // nav to auth
                LoginActivity.start(getContext());
            }else {
                Analytics.trackEvent(getContext(), String.valueOf(101027), "用户点击历史记录");
                BaseActivity.launch(getContext(), HistoryRecordActivity.class);
            }
        } else if (v == binding.llDubShare) {
            Analytics.trackEvent(getContext(), String.valueOf(101026), "用户点击配音分享");
            BaseActivity.launch(getContext(), DubShareActivity.class);
        } else if (v == binding.llPrivacyPolicy) {
            LinkLauncher.openPrivacyPolicy(getActivity());
        } else if (v == binding.llUserAgreement) {
            LinkLauncher.openUserAgreement(getActivity());
        } else if (v == binding.bgVipPanel) {
            BaseActivity.launch(getContext(), VipCenter2Activity.class);
        } else if (v == binding.llContactCustomer) {
            LinkLauncher.openContactUs(getActivity());
        } else if (v == binding.llFeedback) {
            LinkLauncher.openFeedback(getActivity());
        } else if (v == binding.llPhoneLogin) {
            LoginActivity.start(getContext());
        } else if (v == binding.llLogout) {
            showLoginDialog();
        } else if (v == binding.avatar) {
            MainActivity.start(getContext(), 2);
        }
    }

    private void showLoginDialog() {
        loginDialog = new ConfirmDialog2(getActivity(), this);
        loginDialog.show();
    }

    private void updateLoginState(boolean loggedIn) {
        if (!loggedIn) {
            binding.llLogout.setVisibility(View.GONE);
            binding.llPhoneLogin.setVisibility(View.VISIBLE);
        } else {
            binding.llLogout.setVisibility(View.VISIBLE);
            binding.llPhoneLogin.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume, so a login finished in another screen is reflected on return.
        updateLoginState(CountdownStore.isLoggedIn());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUserInfo(RefreshUserInfoEvent p) {
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySucc(PaySuccessEvent m) {
        refreshData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Confirming clears the stored login and flips the rows locally; the profile itself is not
     * reloaded here.
     */
    @Override
    public void onConfirm() {
        if (loginDialog != null) {
            loginDialog.dismiss();
        }
        CountdownStore.clearLogin();
        updateLoginState(false);
    }

    @Override
    public void onCancel() {
        if (loginDialog != null) {
            loginDialog.dismiss();
        }
    }
}
