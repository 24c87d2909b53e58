/*
 * Two-button confirm dialog. The constructor inflates the layout through view binding and attaches
 * one shared click handler. onClick sends the agree button to the Listener's onConfirm and the
 * cancel button to onCancel. onCreate narrows the window to the screen width minus 70 dp.
 */
package net.melvono.magic.drawer.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import app.support.DisplayUtils;

import app.view.binding.DialogLogoutBinding;

import net.melvono.magic.drawer.base.BaseDialog;

/**
 * 带确认与取消按钮的对话框
 */
public class ConfirmDialog2 extends BaseDialog implements View.OnClickListener {

    private DialogLogoutBinding binding;
    private Listener listener;

    public ConfirmDialog2(Activity context, Listener listener) {
        super(context);
        this.listener = listener;
        // Inflated in the constructor, so binding already holds its views before any click reaches
        // onClick.
        binding = DialogLogoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindListeners();
    }

    private void bindListeners() {
        binding.btnCancel.setOnClickListener(this);
        binding.btnAgree.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Views are compared by identity against the bound buttons. With a null listener, both
        // buttons do nothing.
        if(view == binding.btnAgree) {
            if(listener != null) {
                listener.onConfirm();
            }
        } else if(view == binding.btnCancel) {
            if(listener != null){
                listener.onCancel();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            // Example: if the screen is 1080 px wide and 70 dp converts to 210 px, the dialog is
            // 870 px wide.
            getWindow().getAttributes().width = DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dpToPxByXdpi(getContext(), 70);
        }
    }

    public interface Listener {
        void onConfirm();
        void onCancel();
    }

}
