/*
 * Bottom-anchored delete confirmation. The constructor inflates the binding and routes both
 * buttons to onClick, and onCreate stretches the window across the screen bottom; only the delete
 * button reaches the listener.
 */
package net.melvono.magic.drawer.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import app.view.binding.DeleteMsgDialogBinding;

import net.melvono.magic.drawer.base.BaseDialog;

/**
 * 底部删除确认对话框
 */
public class BottomDialog extends BaseDialog implements View.OnClickListener {

    private DeleteMsgDialogBinding binding;
    private BottomDialogListener listener;

    public BottomDialog(Activity context, BottomDialogListener listener) {
        super(context);
        this.listener = listener;
        binding = DeleteMsgDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btnDelete.setOnClickListener(this);
        binding.btnCancel.setOnClickListener(this);
    }

    /**
     * Dismisses for either button first, then calls onDismissed only for btnDelete; cancel, or a
     * null listener, just closes the dialog.
     */
    @Override
    public void onClick(View view) {
        dismiss();
        if (view == binding.btnDelete && listener != null) {
            listener.onDismissed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            // The width fills the screen while the height follows the layout's content.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public interface BottomDialogListener {
        void onDismissed();
    }
}
