/*
 * Runs the splash screen, which holds startup until the privacy policy is accepted, then sets up
 * SDKs, logs in through the view model and sends the user to the next screen. initData registers
 * the login observers first, then either schedules delayedInit straight away or shows the privacy
 * dialog after a second. onAgree records consent and schedules the same init; onDisagree closes
 * the screen. Login results arrive through the observers: a message raises a blocking error
 * dialog, and a true success value routes onward and finishes the activity.
 */
package net.brisarex.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Observer;

import app.support.CountdownStore;
import app.support.DialogUtils;
import app.support.LinkLauncher;
import app.view.binding.SplashBinding;

import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.BaseApp;
import net.melvono.magic.drawer.base.BaseActivity;
import net.melvono.magic.drawer.base.BaseViewModelActivity;
import net.melvono.magic.drawer.base.SettingStore;
import net.melvono.magic.drawer.dialog.PrivacyPolicyDialog;
import net.melvono.magic.drawer.dialog.PrivacyPolicyDialog.PrivacyListener;
import net.melvono.magic.drawer.manager.AudioFloatManager;
import net.melvono.magic.drawer.modules.activity.FusionMainActivity;
import net.melvono.magic.drawer.modules.activity.NewGuideActivity;
import net.melvono.magic.drawer.modules.activity.guide.PageSplashGuideActivity;
import net.melvono.magic.drawer.viewmodel.VipViewModel;

public class SplashActivity extends BaseViewModelActivity<SplashBinding, VipViewModel>
        implements Runnable, PrivacyListener {

    private PrivacyPolicyDialog privacyDialog;
    /**
     * Bound to the main looper, so every posted step runs on the UI thread; the same handler
     * serves all of the delays below.
     */
    private Handler          handler = new Handler(Looper.getMainLooper());

    @Override
    protected void initData() {
        // Observers are registered before any path can call login, so every login result has a
        // listener.
        observeViewModel();

        // SDKs are only initialised once the privacy policy has been accepted
        if (CountdownStore.isAgreed()) {
            delayedInit();
        } else {
            // The dialog appears after a one-second delay rather than at once.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showPrivacyDialog();
                }
            }, 1000L);
        }
    }

    private void delayedInit() {
        // Runs 300 ms later, in a fixed order: app context for AudioFloatManager, then third-party
        // SDKs, then login.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initSdk();
                BaseApp.initThirdPartySdks();
                loadData();
            }
        }, 300L);
    }

    private void initSdk() {
        AudioFloatManager.setAppContext(LinkLauncher.getAppContext());
    }

    private void loadData() {
        viewModel.login();
    }

    private void observeViewModel() {
        viewModel.getLoginMessage().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                // The message text is ignored; any emitted value shows the same error.
                showLoginError();
            }
        });

        viewModel.getLoginSuccess().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                // Only true navigates; false leaves the splash on screen.
                if (success) {
                    navigateNext();
                }
            }
        });
    }

    private void navigateNext() {
        // For example, guide state 0 with showPageGuide 1 opens the page guide, while guide state
        // 1 falls through to the login check.
        if (DialogUtils.getGuideState() != 1 && SettingStore.getConfig().getShowPageGuide() == 1) {
            BaseActivity.launch(this.getContext(), PageSplashGuideActivity.class);
        } else {
            if (CountdownStore.isLoggedIn()) {
                FusionMainActivity.start(this.getContext(), 0);
            } else {
                BaseActivity.launch(this.getContext(), NewGuideActivity.class);
            }
        }
        // Finishing after the launch keeps the splash out of the back stack.
        finish();
    }

    private void showLoginError() {
        // Skipped once the activity is closing, since the dialog needs a live window.
        if (isFinishing()) {
            return;
        }
        handler.post(() ->
            new AlertDialog.Builder(SplashActivity.this)
                    .setMessage(getString(R.string.login_error))
                    .setPositiveButton(
                            getString(R.string.i_know_the),
                            (dialogInterface, i) -> android.os.Process.killProcess(android.os.Process.myPid())
                    ).setCancelable(false).create().show()
        );
    }

    private void showPrivacyDialog() {
        // Created once and reused if the dialog must be shown again.
        if (privacyDialog == null) {
            privacyDialog = new PrivacyPolicyDialog(getContext(), this);
        }
        privacyDialog.show();
    }

    @Override
    protected Class<VipViewModel> getViewModelClass() {
        return VipViewModel.class;
    }

    @Override
    protected SplashBinding createBinding() {
        return SplashBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onDisagree() {
        if (privacyDialog != null) {
            privacyDialog.dismiss();
        }
        finish();
    }

    @Override
    public void onAgree() {
        if (privacyDialog != null) {
            privacyDialog.dismiss();
        }
        // Consent is recorded before init is scheduled.
        CountdownStore.accept();
        delayedInit();
    }

    @Override
    public void run() {}
}
