/*
 * Profile screen that loads the current user through ProfileViewModel and shows the data as rows
 * in a PersonalListAdapter. From it the user can rename, change the avatar, copy the id, log in by
 * phone or delete the account. Row positions depend on the SMS-login config flag, and onItemClick
 * maps taps to actions using those same positions. Each request shows a loading indicator first,
 * and the matching observer or dismissDialog hides it. An avatar change goes from a storage check,
 * through an optional permission dialog, to PictureSelector, onActivityResult and uploadAvatar.
 * Account deletion ends with all activities finished and the process killed.
 */
package net.melvono.magic.drawer.modules.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import androidx.lifecycle.Observer;

import app.support.CountdownStore;
import app.support.DialogUtils;
import app.support.LinkLauncher;
import net.melvono.magic.drawer.dialog.StoragePermissionDialog;
import app.view.binding.PersonalCenterBinding;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.wl.android.magic.drawer.R;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;
import java.util.List;

import net.melvono.magic.drawer.adapter.PersonalListAdapter;
import net.melvono.magic.drawer.base.SettingStore;
import net.melvono.magic.drawer.base.SimpleListAdapter;
import net.melvono.magic.drawer.base2.BaseViewModelActivity;
import net.melvono.magic.drawer.bean.CountBean;
import net.melvono.magic.drawer.bean.PersonalListItem;
import net.melvono.magic.drawer.bean.UserBean;
import net.melvono.magic.drawer.dialog.DeleteAccountDialog;
import net.melvono.magic.drawer.dialog.EditUsernameDialog;
import net.melvono.magic.drawer.model.RefreshUserInfoEvent;
import net.melvono.magic.drawer.model.FlagConfig;
import net.melvono.magic.drawer.util.ActivityStack;
import net.melvono.magic.drawer.util.AppInitializer;
import net.melvono.magic.drawer.util.UiUtils;
import net.melvono.magic.drawer.util.ImageLoadEngine;
import net.melvono.magic.drawer.viewmodel.ProfileViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalCenterActivity extends BaseViewModelActivity<PersonalCenterBinding, ProfileViewModel> implements PersonalListAdapter.ItemClickListener, EditUsernameDialog.EditUsernameListener, DeleteAccountDialog.DeleteAccountListener, StoragePermissionDialog.StoragePermissionListener {

    private ListView listView;

    private PersonalListAdapter personalAdapter;

    private EditUsernameDialog nameDialog;

    private DeleteAccountDialog cancellationDialog;

    /**
     * Holds the phone row text from the last showUserInfo call. It is set only when SMS login is
     * enabled.
     */
    private String phone;

    private StoragePermissionDialog permissionDialog;

    private void refreshUser() {
        // The loading shown here is hidden by bindUser through dismissDialog, or by the
        // errorMessage observer.
        showLoading();
        viewModel.loadUserInfo();
    }

    private void showCancellationDialog() {
        if (cancellationDialog == null) {
            cancellationDialog = new DeleteAccountDialog(this, this);
        }

        if (!cancellationDialog.isShowing()) {
            cancellationDialog.show();
        }
    }


    private void showNameDialog() {
        if (nameDialog == null) {
            nameDialog = new EditUsernameDialog(this, this);
        }

        if (!nameDialog.isShowing()) {
            nameDialog.show();
        }
    }

    private void showPermissionDialog() {
        if (permissionDialog == null) {
            permissionDialog = new StoragePermissionDialog(this, this);
        }

        if (!permissionDialog.isShowing()) {
            permissionDialog.show();
        }
    }

    private void bindUser(UserBean bean) {
        // Hides loading and closes any open dialog before new data is shown.
        dismissDialog();

        Glide.with(getContext()).load(bean.getHeader()).placeholder(R.drawable.user_avatar).into(binding.userAvatar);
        showUserInfo(bean);
    }

    /**
     * Each dialog field is nulled after dismiss, so the matching show method builds a fresh dialog
     * next time.
     */
    private void dismissDialog() {
        dismissLoading();

        if (nameDialog != null) {
            nameDialog.dismiss();
            nameDialog = null;
        }

        if (cancellationDialog != null) {
            cancellationDialog.dismiss();
            cancellationDialog = null;
        }

        if (permissionDialog != null) {
            permissionDialog.dismiss();
            permissionDialog = null;
        }
    }

    /**
     * Bound to the main looper so the delayed logout runs on the UI thread. onDestroy removes all
     * pending callbacks, so no logout fires after the activity is gone.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @SuppressLint("WrongConstant")
    private void pickAvatar() {
        // If storage is already granted the gallery opens at once. Otherwise the permission dialog
        // is shown, and onPermissionGranted opens the gallery.
        if (PermissionUtils.isGranted(Permission.Group.STORAGE)) {
            openGallery();
        } else {
            showPermissionDialog();
        }
    }

    private void logout() {
        // Finishes every activity the stack tracks, then kills the app's own process.
        ActivityStack.finishAll();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void openGallery() {
        // Opens the picker for a single image, without the camera and with compression on. Request
        // code 188 must match the check in onActivityResult.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).isCamera(false).loadImageEngine(ImageLoadEngine.getInstance()).compress(true).maxSelectNum(1).forResult(188);
    }

    private void loadData() {
        refreshUser();
        // The remaining-count request is made only for VIP state 1.
        if (DialogUtils.getVipState() == 1) viewModel.loadDreamCount();
    }

    private void showUserInfo(UserBean bean) {
        // Clearing first means a repeated refresh replaces the rows instead of adding more. The
        // order is name (0), VIP (1), id (2), phone (3, only with SMS login), then cancellation
        // and version. So cancellation is at 4 with SMS login and at 3 without it.
        personalAdapter.getItems().clear();
        personalAdapter.add(new PersonalListItem(R.string.item_personal_list_user_name_title, false, TextUtils.isEmpty(bean.getName()) ? getString(R.string.item_personal_list_user_name) : bean.getName(), true, true));
        personalAdapter.add(new PersonalListItem(R.string.item_personal_list_dreamer_title, false, bean.getIsVip() == 1 ? R.string.item_personal_list_been_dreamer : R.string.item_personal_list_dreamer, true, true));
        // The id is zero-padded to five digits. For example, "7" becomes "00007", and that padded
        // text is what row 2 copies.
        personalAdapter.add(new PersonalListItem(R.string.item_personal_list_user_id_title, true, String.format("%05d", Long.parseLong(bean.getId())), true, false));
        if (SettingStore.getConfig().getSmsLogin() == 1) {
            // A logged-in user sees their phone number, and anyone else sees a placeholder string.
            phone = CountdownStore.isLoggedIn() ? bean.getPh() : getString(R.string.item_personal_list_phone);
            personalAdapter.add(new PersonalListItem(R.string.item_personal_list_phone_title, false, phone, true, true));
        }
        personalAdapter.add(new PersonalListItem(R.string.item_personal_list_cancellation_title, false, null, false, true));
        personalAdapter.add(new PersonalListItem(R.string.item_personal_list_version_code_title, false, "V" + AppInitializer.getAppVersionName(), true, false));
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, PersonalCenterActivity.class));
    }

    private void observeViewModel() {
        viewModel.getUser().observe(this, new Observer<UserBean>() {
            @Override
            public void onChanged(UserBean bean) {
                bindUser(bean);
            }
        });

        viewModel.getAvatarResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                if (success) {
                    // Reloads this screen and posts an event so other screens refresh their user
                    // info too.
                    refreshUser();
                    EventBus.getDefault().post(new RefreshUserInfoEvent());
                } else {
                    ToastUtils.showShort("上传头像失败");
                }
                dismissLoading();
            }
        });

        viewModel.getNicknameUpdated().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                if (success) {
                    // The rename dialog closes only on success. After a failure it stays open with
                    // a toast, so the user can try again.
                    dismissDialog();
                    refreshUser();
                } else {
                    ToastUtils.showShort(getString(R.string.tip_fail_edit_name));
                }
            }
        });

        viewModel.getMessage().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                if (message != null) {
                    ToastUtils.showShort(message);
                }
            }
        });

        viewModel.getDeleteResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                // Hides the loading shown by onConfirm before the result is handled.
                dismissLoading();
                if (success) {
                    LinkLauncher.initServices();
                    // Give the user time to see the result before the process is killed
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            logout();
                        }
                    }, 3000);
                } else {
                    ToastUtils.showShort(getString(R.string.tip_fail_destroy_account));
                }
            }
        });

        viewModel.getCount().observe(this, new Observer<CountBean>() {
            @Override
            public void onChanged(CountBean bean) {
                // Shows the count only for VIP state 1 and hides the label for any other state.
                if (bean != null) {
                    if (DialogUtils.getVipState() == 1){
                        binding.surplusCountLabel.setVisibility(View.VISIBLE);
                        binding.surplusCountLabel.setText(getString(R.string.surplus_count) + bean.getCount());
                    }else {
                        binding.surplusCountLabel.setVisibility(View.GONE);
                    }
                }
            }
        });

        viewModel.getErrorMessage().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                dismissLoading();
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showShort(message);
                }
            }
        });
    }

    @Override
    public void onItemClick(PersonalListItem item, int pos, SimpleListAdapter.ViewHolder holder) {
        // The positions follow the row order built in showUserInfo, so the meaning of 3 and 4
        // depends on the SMS-login flag.
        switch (pos) {
            case 0:
                showNameDialog();
                break;
            case 1:
                // Opens the VIP center only for users whose VIP state is 0.
                if (DialogUtils.getVipState() == 0) VipCenterActivity.start(getContext());
                break;
            case 2:

                // Copies the row's description, which is the padded user id.
                UiUtils.copyToClipboard(item.getDescription());
                ToastUtils.showShort(R.string.tip_success_copy);
                break;
            case 3:
                // With SMS login this row is the phone number, otherwise it is the account cancellation
                if (SettingStore.getConfig().getSmsLogin() == 1) {
                    // A user who is already logged in only gets a toast, and the login screen is
                    // not opened.
                    if (CountdownStore.isLoggedIn()) {
                        ToastUtils.showShort(R.string.tip_login);
                        return;
                    }
                    LoginActivity.start(PersonalCenterActivity.this.getContext());
                } else {
                    showCancellationDialog();
                }
                break;
            case 4:
                // Without SMS login, position 4 is the version row and nothing happens.
                if (SettingStore.getConfig().getSmsLogin() == 1) {
                    showCancellationDialog();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfirm() {
        // Dismisses without nulling the field, then shows loading. The deleteResult observer
        // handles the outcome.
        if (this.cancellationDialog != null) this.cancellationDialog.dismiss();
        this.showLoading();
        this.viewModel.deleteAccount();
    }

    @Override
    protected void initData() {
        // Registering only when not already registered avoids the error EventBus raises on a
        // second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        binding.backIcon.setOnClickListener(view -> finish());

        listView = binding.personalInfoList;

        personalAdapter = new PersonalListAdapter(R.layout.layout_item_personal_info);
        personalAdapter.setItemClickListener(this);
        listView.setAdapter(personalAdapter);

        binding.userAvatarContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickAvatar();
            }
        });

        // Hides the remaining-count label up front for anyone who is not VIP state 1.
        if (DialogUtils.getVipState() != 1) binding.surplusCountLabel.setVisibility(View.GONE);

        // Observers are attached before the first load is started.
        observeViewModel();
        loadData();
    }

    @Override
    public void onCancel() {
        dismissDialog();
    }

    @Override
    protected Class<ProfileViewModel> getViewModelClass() {
        return ProfileViewModel.class;
    }

    @Override
    public void onPermissionGranted() {
        // Dismisses the dialog without nulling it, so showPermissionDialog can later reuse the
        // same instance.
        if (permissionDialog != null) permissionDialog.dismiss();
        openGallery();
    }

    @Override
    public void onSave(String name) {
        viewModel.updateNickname(name);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the picker's request code 188 is handled. Any other result
        // is ignored.
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);

            // Takes the first item because the picker allows one selection, and uses the
            // compressed path because compression was requested.
            File file = new File(list.get(0).getCompressPath());
            if (file.exists()) {
                showLoading();
                viewModel.uploadAvatar(file);
            } else {
                // dismissDialog also hides any loading indicator that is still showing.
                dismissDialog();
                ToastUtils.showShort("文件不存在");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissDialog();

        // Matches the registration in initData.
        EventBus.getDefault().unregister(this);

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLogin(FlagConfig event) {
        refreshUser();
    }

    @Override
    public void onPermissionDialogCancel() {
        // Dismisses without nulling, so a later showPermissionDialog can reuse the same instance.
        if (permissionDialog != null) permissionDialog.dismiss();
    }

    @Override
    protected PersonalCenterBinding createBinding() {
        return PersonalCenterBinding.inflate(getLayoutInflater());
    }
}
