/*
 * Account deletion confirmation: ConfirmDialog2 with its own title and description, and the
 * listener passed through unchanged.
 */
package net.melvono.magic.drawer.dialog;

import android.app.Activity;
import android.widget.TextView;

import com.wl.android.magic.drawer.R;

/**
 * 注销账号确认对话框
 */
public class DeleteAccountDialog extends ConfirmDialog2 {

    public DeleteAccountDialog(Activity context, DeleteAccountListener listener) {
        super(context, listener);
        ((TextView) findViewById(R.id.title)).setText(R.string.delete_account_title);
        ((TextView) findViewById(R.id.desc)).setText(R.string.delete_account_desc);
    }

    public interface DeleteAccountListener extends ConfirmDialog2.Listener {
    }
}
