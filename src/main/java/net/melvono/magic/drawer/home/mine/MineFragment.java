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
import net.melvono.magic.drawer.modules.activity.VipCenter2Activity;
import net.melvono.magic.drawer.modules.activity.dub.DubShareActivity;
import net.melvono.magic.drawer.util.Analytics;
import net.melvono.magic.drawer.viewmodel.UserProfileViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseViewModelFragment<MineAiFragmentBinding, UserProfileViewModel> implements View.OnClickListener, ConfirmDialog2.Listener {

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
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        binding.historyRecordItem.setOnClickListener(this);
        binding.loginButton.setOnClickListener(this);
        binding.logoutButton.setOnClickListener(this);
        binding.dubShareItem.setOnClickListener(this);
        binding.privacyPolicyItem.setOnClickListener(this);
        binding.userAgreementItem.setOnClickListener(this);
        binding.contactUsItem.setOnClickListener(this);
        binding.feedbackItem.setOnClickListener(this);
        binding.vipCenterItem.setOnClickListener(this);
        binding.versionText.setText("v" + com.blankj.utilcode.util.AppUtils.getAppVersionName());

        observeUserInfo();
        refreshData();
    }

    private void observeUserInfo() {
        viewModel.getUser().observe(this, new Observer<UserBean>() {
            @Override
            public void onChanged(UserBean userBean) {

                Glide.with(getContext())
                        .load(userBean.getHeader())
                        .placeholder(R.drawable.icon_default_avatar)
                        .error(R.drawable.icon_default_avatar)
                        .into(binding.avatarImage);

                binding.nicknameText.setText("用户昵称" + userBean.getName());
                binding.userIdText.setText("ID:" + String.format("%05d", Long.parseLong(userBean.getId())));
                if (userBean.getIsVip() == 1) {
                    binding.vipBadge.setVisibility(View.VISIBLE);
                } else {
                    binding.vipBadge.setVisibility(View.INVISIBLE);
                }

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
        if (!hidden) {
            Analytics.trackEvent(getContext(), String.valueOf(101025), "用户进入我的页面");
            refreshData();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.historyRecordItem) {
            if (LinkLauncher.isEnabled()){
                // nav to auth
                LoginActivity.start(getContext());
            }else {
                Analytics.trackEvent(getContext(), String.valueOf(101027), "用户点击历史记录");
                BaseActivity.launch(getContext(), HistoryRecordActivity.class);
            }
        } else if (v == binding.dubShareItem) {
            Analytics.trackEvent(getContext(), String.valueOf(101026), "用户点击配音分享");
            BaseActivity.launch(getContext(), DubShareActivity.class);
        } else if (v == binding.privacyPolicyItem) {
            LinkLauncher.openPrivacyPolicy(getActivity());
        } else if (v == binding.userAgreementItem) {
            LinkLauncher.openUserAgreement(getActivity());
        } else if (v == binding.vipCenterItem) {
            BaseActivity.launch(getContext(), VipCenter2Activity.class);
        } else if (v == binding.contactUsItem) {
            LinkLauncher.openContactUs(getActivity());
        } else if (v == binding.feedbackItem) {
            LinkLauncher.openFeedback(getActivity());
        } else if (v == binding.loginButton) {
            LoginActivity.start(getContext());
        } else if (v == binding.logoutButton) {
            showLoginDialog();
        }
    }

    private void showLoginDialog() {
        loginDialog = new ConfirmDialog2(getActivity(), this);
        loginDialog.show();
    }

    private void updateLoginState(boolean loggedIn) {
        String message = "refreshUserLoginState:" + loggedIn;
        if (!loggedIn) {
            binding.logoutButton.setVisibility(View.GONE);
            binding.loginButton.setVisibility(View.VISIBLE);
        } else {
            binding.logoutButton.setVisibility(View.VISIBLE);
            binding.loginButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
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
