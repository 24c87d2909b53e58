/*
 * Logs a user in with a phone number and an SMS code. The get-code button checks the phone, hides
 * itself behind a 60-second countdown and asks SmsViewModel to send a code. The login button
 * checks the protocol agreement, the phone and the code before calling smsLogin. Results come back
 * through two LiveData observers: a null login error counts as success and closes the screen, and
 * any other error is shown as a toast. The static start method opens LoginActivity2.
 */
package net.melvono.magic.drawer.modules.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.view.binding.LoginBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.wl.android.magic.drawer.R;

import app.support.CountdownStore;
import app.support.LinkLauncher;

import java.util.ArrayList;
import java.util.List;

import net.melvono.magic.drawer.base2.BaseViewModelActivity;
import net.melvono.magic.drawer.bean.sim.SendCodeBean;
import net.melvono.magic.drawer.viewmodel.SmsViewModel;
import net.melvono.magic.drawer.model.FlagConfig;
import net.melvono.magic.drawer.util.SpanUtils;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseViewModelActivity<LoginBinding, SmsViewModel> {
    /**
     * Declared above countDownTimer because field initializers run top to bottom; placed below it,
     * they would still be 0 when the timer is built.
     */
    private long countdownMillis = 60 * 1000;

    private long tickIntervalMillis = 1000;
    private TextView getCodeButton;
    private TextView countDownText;

    private EditText etPhone;
    private EditText etCode;

    /**
     * 0 means not agreed and 1 means agreed; the agree icon flips it and login is refused while it
     * is 0.
     */
    private int protocolChecked = 0;

    /**
     * Built with the activity but started only by a get-code click, which comes after initView, so
     * both views are set by the first tick.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(countdownMillis, tickIntervalMillis) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Rounds up to whole seconds, e.g. 4300 ms left gives 4 + 1 = 5 and shows "5s".
            long seconds = millisUntilFinished / 1000 + 1;
            countDownText.setText(seconds + "s后可重新获取");
        }

        @Override
        public void onFinish() {
            // Brings the get-code button back once the countdown ends.
            getCodeButton.setVisibility(View.VISIBLE);
            countDownText.setVisibility(View.GONE);
            cancel(); // 取消倒计时
        }
    };

    /**
     * 判断验证码
     */
    private boolean isCodeValid() {
        if (null != etCode && null != etCode.getText()) {
            // Any non-empty text passes; this screen does not check the code's format.
            if (!"".equals(etCode.getText().toString())) {
                return true;
            }
        }

        // The toast is shown here, so callers only need to return on false.
        ToastUtils.showShort(R.string.tip_error_input_code);
        return false;
    }

    /**
     * 判断手机号是否正确
     */
    private boolean isPhoneValid() {
        if (null != etPhone && null != etPhone.getText()) {
            // Only an exact length of 11 characters is checked, and an empty string already fails
            // that length test.
            if (!"".equals(etPhone.getText().toString()) && etPhone.getText().toString().length() == 11) {
                return true;
            }
        }

        ToastUtils.showShort(R.string.tip_input_true_phone);
        return false;
    }

    private void initView() {
        etPhone = binding.etPhone;
        getCodeButton = binding.tvGetCode;
        countDownText = binding.tvCountDown;
        etCode = binding.etCode;
    }

    public static void start(Context context) {
        // Opens LoginActivity2, not this class.
        Intent intent = new Intent(context, LoginActivity2.class);
        context.startActivity(intent);
    }

    private void observeViewModel() {
        // 观察 codeError
        viewModel.getCodeError().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String error) {
                if (error != null) {
                    ToastUtils.showShort(error);
                }
            }
        });

        // 观察 loginError, 判断登录成功
        viewModel.getLoginError().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String error) {
                // A null error means the login succeeded: the countdown store is told, a
                // FlagConfig(true) event is posted on EventBus and the screen finishes.
                if (error == null) {
                    ToastUtils.showShort(R.string.login_success);
                    CountdownStore.onLoginSuccess();
                    EventBus.getDefault().post(new FlagConfig(true));
                    finish();
                    return;
                }

                ToastUtils.showShort(error);
            }
        });
    }

    /**
     * 构建协议文本
     */
    private void setupProtocolText() {
        String fullText = getString(R.string.tip_login_protocol);
        List<String> clickPartStr = new ArrayList<>();
        // Added in the same order as the listeners below, so the first clickable part goes with
        // the user agreement and the second with the privacy policy.
        clickPartStr.add("《用户协议》");
        clickPartStr.add("《隐私政策》");

        List<View.OnClickListener> onClickListeners = new ArrayList<>();
        onClickListeners.add(view -> LinkLauncher.openUserAgreement(this));
        onClickListeners.add(view -> LinkLauncher.openPrivacyPolicy(this));

        CharSequence clickableText = SpanUtils.clickableSpan(
                Color.parseColor("#15B9CA"), false, fullText, clickPartStr, onClickListeners);

        binding.tvLoginProtocol.setText(clickableText);
        // Without LinkMovementMethod, the clickable spans in a TextView do not respond to taps.
        binding.tvLoginProtocol.setMovementMethod(LinkMovementMethod.getInstance());

        // 协议同意按钮
        binding.ivAgreeProtocol.setOnClickListener(v -> {
            protocolChecked = (protocolChecked == 0) ? 1 : 0;
            // The icon follows the flag, so it always shows whether the user has agreed.
            binding.ivAgreeProtocol.setImageResource(
                    (protocolChecked == 1) ? R.drawable.icon_s : R.drawable.icon_n
            );
        });
    }

    @Override
    protected void initData() {
        initView();

        // 返回按钮
        binding.ivBack.setOnClickListener(v -> finish());

        // 获取验证码
        getCodeButton.setOnClickListener(v -> {
            if (!isPhoneValid()) return;
            getCodeButton.setVisibility(View.GONE);
            countDownText.setVisibility(View.VISIBLE);
            // The countdown starts before the request and runs whatever the result; send failures
            // only arrive later through codeError.
            countDownTimer.start();

            viewModel.sendCode(new SendCodeBean(
                    etPhone.getText().toString(),
                    0
            ));
        });

        // 登录按钮
        binding.tvLogin.setOnClickListener(v -> {
            // The checks run in order (agreement, phone, code), and only the first failure shows
            // its toast.
            if (protocolChecked == 0) {
                ToastUtils.showShort(R.string.tip_agree_protocol);
                return;
            }
            if (!isPhoneValid()) return;
            if (!isCodeValid()) return;

            viewModel.smsLogin(
                    etPhone.getText().toString(),
                    etCode.getText().toString()
            );
        });

        // 设置协议
        setupProtocolText();

        // 观察 ViewModel
        observeViewModel();
    }

    @Override
    protected Class<SmsViewModel> getViewModelClass() {
        return SmsViewModel.class;
    }

    @Override
    protected LoginBinding createBinding() {
        return LoginBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps onTick and onFinish from updating views after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
