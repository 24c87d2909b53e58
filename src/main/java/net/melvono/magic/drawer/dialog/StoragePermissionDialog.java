/*
 * Shows a permission-explanation dialog with a title, a description and grant and cancel buttons,
 * and forwards each button tap to a StoragePermissionListener. The constructor inflates the layout
 * and fills in the default texts, so setMessage can replace the description right after
 * construction. onCreate then sets the window width to the screen width minus 70dp. The listener's
 * default methods chain so that a page can implement whichever name it uses: a grant tap calls
 * onPermissionGranted, which falls through to onConfirm, and a cancel tap runs onDialogCancel,
 * then onPermissionDialogCancel, then onCancel.
 */
package net.melvono.magic.drawer.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import app.support.DisplayUtils;

import app.view.binding.PermissionRequestDialogBinding;

import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.base.BaseDialog;

/**
 * 权限说明对话框（存储权限等）：确认后由调用方申请权限
 */
public class StoragePermissionDialog extends BaseDialog implements View.OnClickListener {

    private PermissionRequestDialogBinding binding;
    private StoragePermissionListener listener;

    public StoragePermissionDialog(Activity context, StoragePermissionListener listener) {
        super(context);
        this.listener = listener;
        binding = PermissionRequestDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleText.setText(R.string.storage_perm_title);
        binding.descText.setText(R.string.tip_send_pic_storage_perm);
        binding.grantButton.setOnClickListener(this);
        binding.cancelButton.setOnClickListener(this);
    }

    public void setMessage(String message) {
        binding.descText.setText(message);
    }

    @Override
    public void onClick(View view) {
        // Without a listener, both buttons are ignored.
        if (listener == null) {
            return;
        }
        if (view == binding.grantButton) {
            listener.onPermissionGranted();
        } else if (view == binding.cancelButton) {
            listener.onDialogCancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            getWindow().getAttributes().width = DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dpToPxByXdpi(getContext(), 70);
        }
    }

    /**
     * 各页面以不同方法名实现：确认 onConfirm / onPermissionGranted，取消 onCancel / onDialogCancel / onPermissionDialogCancel
     */
    public interface StoragePermissionListener {
        default void onConfirm() {}
        default void onPermissionGranted() { onConfirm(); }
        default void onCancel() {}
        default void onDialogCancel() { onPermissionDialogCancel(); }
        default void onPermissionDialogCancel() { onCancel(); }
    }
}
