/*
 * Floating-window permission request dialog: the constructor fills the permission-request layout
 * with this dialog's title and description and wires both buttons to onClick, which dismisses and
 * then forwards the choice to ConfirmListener; onCreate sets the window width.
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
 * 悬浮窗权限申请说明对话框
 */
public class ConfirmDialog extends BaseDialog implements View.OnClickListener {

    private PermissionRequestDialogBinding binding;
    private ConfirmListener listener;

    public ConfirmDialog(Activity context, ConfirmListener listener) {
        super(context);
        this.listener = listener;
        binding = PermissionRequestDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The title and description are set in code from string resources, overriding whatever
        // text the layout holds.
        binding.titleText.setText(R.string.float_win_perm_title);
        binding.descText.setText(R.string.float_win_perm_desc);
        binding.grantButton.setOnClickListener(this);
        binding.cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Closes first for both buttons; with no listener the click only dismisses.
        dismiss();
        if (listener == null) {
            return;
        }
        if (view == binding.grantButton) {
            listener.onPositiveClick();
        } else if (view == binding.cancelButton) {
            listener.onCancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            // Screen width less DisplayUtils' pixel value for 70, applied before the window is
            // first shown.
            getWindow().getAttributes().width = DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dpToPxByXdpi(getContext(), 70);
        }
    }

    public interface ConfirmListener {
        void onPositiveClick();

        void onCancel();
    }
}
