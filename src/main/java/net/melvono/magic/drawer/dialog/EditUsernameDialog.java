/*
 * Nickname editing dialog: the constructor inflates the layout and keeps the text field, onClick
 * validates the input and hands the trimmed name to EditUsernameListener, and onCreate sets the
 * window width.
 */
package net.melvono.magic.drawer.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.support.DisplayUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.base.BaseDialog;

/**
 * 修改昵称对话框
 */
public class EditUsernameDialog extends BaseDialog implements View.OnClickListener {

    private EditText nameEdit;
    private EditUsernameListener listener;

    public EditUsernameDialog(Activity context, EditUsernameListener listener) {
        super(context);
        this.listener = listener;
        setContentView(R.layout.dialog_edit_username);
        nameEdit = findViewById(R.id.et_nickname);
        findViewById(R.id.btn_save).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (listener == null) {
            return;
        }
        if (view.getId() == R.id.btn_save) {
            // Surrounding whitespace is dropped: "  Ann " is saved as "Ann", while "   " becomes
            // empty.
            String name = nameEdit.getText().toString().trim();
            // An empty name shows a hint toast and returns without calling the listener or closing
            // the dialog.
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showShort(R.string.hint_input_nickname);
                return;
            }
            listener.onSave(name);
        } else {
            // Any clicked view other than btn_save, not only btn_cancel, is reported as a cancel.
            listener.onCancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            getWindow().getAttributes().width = DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dpToPxByXdpi(getContext(), 70);
        }
    }

    public interface EditUsernameListener {
        void onSave(String name);

        void onCancel();
    }
}
