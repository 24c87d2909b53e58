/*
 * Shows avatar, name, padded ID and a VIP-dependent title image and button text. The profile is
 * reloaded from the view model on start, on every resume, when unhidden and on refresh or payment
 * events. Clicks are routed by view id. Most entries act only when DialogUtils.getUserType()
 * returns 1 and otherwise call showLoading3, while the VIP title, customer service and legal links
 * work for everyone. Status messages from the view model appear as short toasts, and openQqGroup
 * launches an external group-join link built from the configured key.
 */
package net.melvono.magic.drawer.home.mine;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import app.support.DialogUtils;
import app.support.LinkLauncher;

import app.view.binding.MineFragmentBinding;

import com.bumptech.glide.Glide;
import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.base.SettingStore;
import net.melvono.magic.drawer.base2.BaseViewModelFragment;
import net.melvono.magic.drawer.bean.ConfigBean;
import net.melvono.magic.drawer.bean.UserBean;
import net.melvono.magic.drawer.model.PaySuccessEvent;
import net.melvono.magic.drawer.model.RefreshUserInfoEvent;
import net.melvono.magic.drawer.model.UserInfoLoadedEvent;
import net.melvono.magic.drawer.modules.activity.DrawActivity;
import net.melvono.magic.drawer.modules.activity.HistoryActivity;
import net.melvono.magic.drawer.modules.activity.MineGalleryActivity;
import net.melvono.magic.drawer.modules.activity.PersonalCenterActivity;
import net.melvono.magic.drawer.modules.activity.VipCenterActivity;
import net.melvono.magic.drawer.util.ToastUtils;
import net.melvono.magic.drawer.viewmodel.UserProfileViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineInfoFragment extends BaseViewModelFragment<MineFragmentBinding, UserProfileViewModel> implements View.OnClickListener {

    /**
     * The last user received from the view model, replaced on each update.
     */
    private UserBean user;

    @Override
    protected MineFragmentBinding createBinding() {
        return MineFragmentBinding.inflate(getLayoutInflater());
    }

    @Override
    protected Class<UserProfileViewModel> getViewModelClass() {
        return UserProfileViewModel.class;
    }

    @Override
    protected void initData() {
        bindClickListeners();
        // Guarded so repeated initData calls don't register twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        observeViewModel();
        reloadData();
    }

    private void bindClickListeners() {
        binding.userInfoLayout.setOnClickListener(this);
        binding.becomeVipLayout.setOnClickListener(this);
        binding.vipButton.setOnClickListener(this);
        binding.createLayout.setOnClickListener(this);
        binding.collectLayout.setOnClickListener(this);
        binding.communicationItem.setOnClickListener(this);
        binding.followItem.setOnClickListener(this);
        binding.praiseItem.setOnClickListener(this);
        binding.browseHistoryItem.setOnClickListener(this);
        binding.customerServiceItem.setOnClickListener(this);
        binding.userAgreementItem.setOnClickListener(this);
        binding.privacyPolicyItem.setOnClickListener(this);
    }

    private void observeViewModel() {
        viewModel.getUser().observe(this, new Observer<UserBean>() {
            @Override
            public void onChanged(UserBean userBean) {
                user = userBean;
                // No placeholder is set here; the fallback image appears only if the load fails.
                Glide.with(getContext())
                        .load(userBean.getHeader())
                        .error(R.drawable.user_avatar)
                        .into(binding.avatarImage);

                binding.userNameText.setText(userBean.getName());
                // getId must parse as a long. The value is zero-padded to at least five digits, so
                // 7 becomes ID:00007.
                binding.userIdText.setText("ID:" + String.format("%05d", Long.parseLong(userBean.getId())));
                // isVip 1 selects the VIP title image and button text; any other value gets the
                // non-VIP pair.
                if (userBean.getIsVip() == 1) {
                    binding.memberTitleImage.setImageResource(R.drawable.mine_member_title_vip);
                    binding.vipButton.setText(getString(R.string.mine_vip_btn_text));
                } else {
                    binding.memberTitleImage.setImageResource(R.drawable.mine_member_title);
                    binding.vipButton.setText(getString(R.string.mine_become_vip_btn_text));
                }
                EventBus.getDefault().post(new UserInfoLoadedEvent());
            }
        });

        viewModel.getStatusMessage().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Null values are skipped, so an unset message shows no toast.
                if (s != null)
                    com.blankj.utilcode.util.ToastUtils.showShort(s);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            reloadData();
        }
    }

    private void reloadData() {
        loadData();
    }

    @Override
    public void onClick(View v) {
        // Returns early when detached, since every branch needs a context to start an activity or
        // read resources.
        if (getActivity() == null || getContext() == null) {
            return;
        }
        // Dispatch is by resource id, so a listener view whose id matches no case does nothing.
        switch (v.getId()) {
            // The VIP button opens the drawing screen for user type 1 and the VIP center for
            // everyone else.
            case R.id.tv_vip_btn:
                if (DialogUtils.getUserType() == 1) {
                    startActivity(new Intent(getContext(), DrawActivity.class));
                } else {
                    VipCenterActivity.start(getContext());
                }
                break;
            case R.id.ll_user_info:
                PersonalCenterActivity.start(getContext());
                break;

            case R.id.rl_become_vip:
                VipCenterActivity.start(getContext());
                break;
            case R.id.rl_collect:
                // The gallery entries share one screen and differ only in the integer passed to
                // start: 1 for collect, 0 for create and 2 for follow.
                if (DialogUtils.getUserType() == 1) {
                    MineGalleryActivity.start(getContext(), 1);
                } else {
                    showLoading3();
                }
                break;
            case R.id.rl_create:
                if (DialogUtils.getUserType() == 1) {
                    MineGalleryActivity.start(getContext(), 0);
                } else {
                    showLoading3();
                }
                break;
            case R.id.tv_mine_follow:
                if (DialogUtils.getUserType() == 1) {
                    MineGalleryActivity.start(getContext(), 2);
                } else {
                    showLoading3();
                }
                break;
            case R.id.tv_mine_browse_history:
                if (DialogUtils.getUserType() == 1) {
                    startActivity(new Intent(getContext(), HistoryActivity.class));
                } else {
                    showLoading3();
                }
                break;


            case R.id.tv_mine_praise:
                if (DialogUtils.getUserType() == 1) {
                    // Opens the market page for this app's own package name.
                    LinkLauncher.openMarket(getContext(), getContext().getPackageName());
                } else {
                    showLoading3();
                }
                break;

            case R.id.tv_mine_communication:
                if (DialogUtils.getUserType() == 1) {
                    ConfigBean config = SettingStore.getConfig();
                    // An empty or missing group key shows a toast instead of launching anything.
                    if (!TextUtils.isEmpty(config.getQqGroupKey())) {
                        openQqGroup(getContext(), config.getQqGroupKey());
                    } else {
                        ToastUtils.show("暂无群加入");
                    }
                } else {
                    showLoading3();
                }
                break;
            case R.id.tv_mine_customer_service:
                LinkLauncher.openContactUs(getActivity());
                break;

            case R.id.tv_mine_user_agreement:
                LinkLauncher.openUserAgreement(getActivity());
                break;

            case R.id.tv_mine_privacy_policy:
                LinkLauncher.openPrivacyPolicy(getActivity());
                break;
        }
    }

    /**
     * Appends the key to a fixed deep-link URL and starts an intent that carries only that URI,
     * with no action set. Returns true when startActivity succeeds, and false, with a toast, when
     * no activity handles the URI; other exceptions propagate to the caller.
     */
    public static boolean openQqGroup(Context context, String key) {
        boolean result = false;
        String url = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"
                + key;
        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
            result = true;
        } catch (ActivityNotFoundException e) {
            ToastUtils.show("您尚未安装QQ");
        }
        return result;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUserInfo(RefreshUserInfoEvent p) {
        reloadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySucc(PaySuccessEvent m) {
        reloadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Reloads on every resume, in addition to the load from initData and the ones from the event
     * handlers.
     */
    @Override
    public void onResume() {
        super.onResume();
        reloadData();
    }

    /**
     * The single path that every reload trigger ends in; each call asks the view model to load the
     * profile again.
     */
    private void loadData() {
        viewModel.loadUserProfile();
    }
}
