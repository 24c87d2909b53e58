/*
 * Controls a floating audio window and a playback delay, both persisted in CountdownStore. The
 * checkbox shows on only when the overlay permission is held and the stored flag is set. It is
 * refreshed in initData and onResume, and set from BooleanHolder events delivered on the main
 * thread. Tapping the switch toggles the flag and shows or hides the floats; without the
 * permission it opens a ConfirmDialog whose positive button requests SYSTEM_ALERT_WINDOW. The
 * delay row opens a popup of 1 to 7 seconds, and the chosen value is stored and shown.
 */
package net.melvono.magic.drawer.modules.activity.dub;

import android.view.Gravity;
import android.view.View;

import app.view.binding.ActivityDubShareBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.wl.android.magic.drawer.R;

import app.support.CountdownStore;
import app.support.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import net.melvono.magic.drawer.base2.BaseViewModelActivity;
import net.melvono.magic.drawer.bean.DelayPlaySetting;
import net.melvono.magic.drawer.dialog.ConfirmDialog;
import net.melvono.magic.drawer.viewmodel.BaseViewModel;
import net.melvono.magic.drawer.manager.AudioFloatManager;
import net.melvono.magic.drawer.model.BooleanHolder;
import net.melvono.magic.drawer.widget.popup.DelayPlayPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 配音分享
 */
public class DubShareActivity extends BaseViewModelActivity<ActivityDubShareBinding, BaseViewModel> implements DelayPlayPopup.SettingSelectListener, View.OnClickListener, ConfirmDialog.ConfirmListener {
    /**
     * Created on first use and reused; its selection comes back through onSettingSelected.
     */
    private DelayPlayPopup delayPopup;

    @Override
    protected ActivityDubShareBinding createBinding() {
        return ActivityDubShareBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        binding.backIcon.setOnClickListener(this);
        binding.floatWinSwitchLayout.setOnClickListener(this);
        binding.delayPlayLayout.setOnClickListener(this);
        binding.checkBoxIcon.setSelected(hasOverlayPermission() && CountdownStore.isFloatWindowEnabled());
        binding.delaySecsText.setText(CountdownStore.getDelaySeconds() + "s");

        // Registration is guarded so that the subscriber is not registered twice; onDestroy
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected Class<BaseViewModel> getViewModelClass() {
        return BaseViewModel.class;
    }

    @Override
    public void onSettingSelected(DelayPlaySetting setting) {
        if (delayPopup != null) {
            delayPopup.dismiss();
        }
        binding.delaySecsText.setText(setting.getSeconds() + "s");
        CountdownStore.setDelaySeconds(setting.getSeconds());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleFloatWinSwitch(BooleanHolder holder){
        binding.checkBoxIcon.setSelected(holder.getValue());
    }

    @Override
    public void onClick(View v) {
        // With the permission, the switch flips the stored flag and either shows the small float
        // or hides all floats; without it, the ConfirmDialog explains the request first.
        if (v == binding.floatWinSwitchLayout) {
            if (hasOverlayPermission()) {
                if (!CountdownStore.isFloatWindowEnabled()) {
                    binding.checkBoxIcon.setSelected(true);
                    CountdownStore.enableFloatWindow();
                    AudioFloatManager.showSmallFloat(this);
                } else {
                    binding.checkBoxIcon.setSelected(false);
                    CountdownStore.disableFloatWindow();
                    AudioFloatManager.hideAllFloats();
                }
            } else {
                //请求权限
                showOverlayDialog();
            }

        } else if (v == binding.delayPlayLayout) {
            showDelayPopup();
        } else if (v == binding.backIcon) {
            onBackPressed();
        }
    }

    private boolean hasOverlayPermission() {
        return XXPermissions.isGranted(getContext(), "android.permission.SYSTEM_ALERT_WINDOW");
    }

    /**
     * Rebuilds the options each time and marks the one equal to the stored delay; a stored value
     * outside 1 to 7 leaves the index at -1.
     */
    private void showDelayPopup() {
        if (delayPopup == null) {
            delayPopup = new DelayPlayPopup(this, this);
        }

        List<DelayPlaySetting> settings = buildDelayOptions();
        delayPopup.setSettings(settings);
        int selectedPosition = -1;
        for (int i = 0; i < settings.size(); i++) {
            DelayPlaySetting item = settings.get(i);
            if (item.getSeconds() == CountdownStore.getDelaySeconds()) {
                selectedPosition = i;
                break;
            }
        }
        delayPopup.setSelectedIndex(selectedPosition);

        int[] locations = new int[2];
        binding.delayPlayLayout.getLocationOnScreen(locations);
        int widthPixels = delayPopup.getPopupWidth();
        delayPopup.getPopupHeight();
        DisplayUtils.dpToPxByXdpi(getContext(), 3);
        // Centers the popup horizontally under the row. For example, a row at x 100 that is 200
        // wide, with a 300-wide popup, gives 100 + 100 - 150 = 50. y is the row's bottom edge.
        int x = (int) (locations[0] + binding.delayPlayLayout.getWidth() / 2 - widthPixels * 1f / 2f);
        int y = locations[1] + binding.delayPlayLayout.getHeight();
        delayPopup.showAtLocation(binding.delayPlayLayout, Gravity.NO_GRAVITY, x, y);
    }

    /**
     * Seven options, each labelled with its second count and carrying 1 through 7 seconds.
     */
    private List<DelayPlaySetting> buildDelayOptions() {
        List<DelayPlaySetting> settings = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            settings.add(new DelayPlaySetting((i + 1) + "秒", (i + 1)));
        }
        return settings;
    }

    private void showOverlayDialog() {
        new ConfirmDialog(this, this).show();
    }

    /**
     * On grant, the float is enabled and shown at once. A permanent denial opens the settings
     * page, while a one-time denial does nothing.
     */
    @Override
    public void onPositiveClick() {
        XXPermissions.with(this).permission("android.permission.SYSTEM_ALERT_WINDOW").request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean all) {
                ToastUtils.showShort(getString(R.string.float_win_perm_request_success));
                binding.checkBoxIcon.setSelected(true);
                CountdownStore.enableFloatWindow();
                AudioFloatManager.showSmallFloat(getContext());
            }

            @Override
            public void onDenied(List<String> denied, boolean never) {
                if (never) {
                    XXPermissions.startPermissionActivity(getContext(), denied);
                }
            }
        });
    }

    @Override
    public void onCancel() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked again on return, because the overlay permission can be changed on the settings
        // page opened from onDenied.
        binding.checkBoxIcon.setSelected(hasOverlayPermission() && CountdownStore.isFloatWindowEnabled());
    }
}
