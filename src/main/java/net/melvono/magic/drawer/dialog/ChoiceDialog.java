/*
 * Two-button dialog explaining the audio-record permission: both buttons dismiss it, then report
 * which one was pressed to the ChoiceListener, and onCreate narrows the window relative to the
 * screen width.
 */
package net.melvono.magic.drawer.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import app.support.DisplayUtils;

import app.view.binding.AudioRecordDialogBinding;

import net.melvono.magic.drawer.base.BaseDialog;

/**
 * 录音权限说明对话框：去授权 / 取消
 */
public class ChoiceDialog extends BaseDialog implements View.OnClickListener {

    private AudioRecordDialogBinding binding;
    private ChoiceListener listener;

    public ChoiceDialog(Activity context, ChoiceListener listener) {
        super(context);
        this.listener = listener;
        binding = AudioRecordDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btnToGrant.setOnClickListener(this);
        binding.btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dismiss runs before the null check, so either button still closes the dialog when no
        // listener was given.
        dismiss();
        if (listener == null) {
            return;
        }
        if (view == binding.btnToGrant) {
            listener.onConfirm();
        } else if (view == binding.btnCancel) {
            listener.onCancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            // The width is the screen width minus the pixel value DisplayUtils.dpToPxByXdpi gives
            // for 70; it is set in onCreate, so it is in place before the window is first shown.
            getWindow().getAttributes().width = DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dpToPxByXdpi(getContext(), 70);
        }
    }

    public interface ChoiceListener {
        void onConfirm();

        void onCancel();
    }
}
