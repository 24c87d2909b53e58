/*
 * Works deletion confirmation built on ConfirmDialog2: an adapter listener maps onConfirm to
 * onDelete and passes onCancel through, then the title and description are replaced.
 */
package net.melvono.magic.drawer.dialog;

import android.app.Activity;
import android.widget.TextView;

import com.wl.android.magic.drawer.R;

/**
 * 删除作品确认对话框
 */
public class DeleteWorksDialog extends ConfirmDialog2 {

    public DeleteWorksDialog(Activity context, final DeleteWorksListener listener) {
        // The listener must be non-null, because the adapter calls it without a check whenever a
        // button fires.
        super(context, new Listener() {
            @Override
            public void onConfirm() {
                listener.onDelete();
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }
        });
        ((TextView) findViewById(R.id.title)).setText(R.string.delete_works_title);
        ((TextView) findViewById(R.id.desc)).setText(R.string.delete_works_desc);
    }

    public interface DeleteWorksListener {
        void onDelete();

        void onCancel();
    }
}
