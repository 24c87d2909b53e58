/*
 * Confirm dialog with a "don't remind again" toggle. onCreate sets the layout and wires three
 * views. The toggle flips a local flag and swaps its tick icon. Confirm saves the flag as true
 * under no_tip_public_favorites in SPUtils when it is set, then calls onConfirm. Cancel only calls
 * onCancel.
 */
package net.melvono.magic.drawer.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.base.BaseDialog;

public class FavoritesDialog extends BaseDialog {

    /**
     * Starts false for each new dialog and is only persisted on confirm, so toggling it and then
     * cancelling saves nothing.
     */
    private boolean noTipAgain;
    private FavoritesListener listener;

    public FavoritesDialog(Activity context, FavoritesListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_public_favorites);
        // 不再提示按钮
        ImageView ivNoTipAgain = findViewById(R.id.iv_no_tip_again);
        ivNoTipAgain.setOnClickListener(v -> {
            // 取反
            noTipAgain = !noTipAgain;
            // 改变按钮样式
            ivNoTipAgain.setImageResource(noTipAgain ? R.drawable.icon_round_tick : R.drawable.icon_round_13);
        });
        // 确定按钮
        findViewById(R.id.tv_public_favorites_done).setOnClickListener(v -> {
            // With no listener, confirm does nothing at all, not even saving the preference.
            if (listener != null) {
                // 持久化选择
                if (noTipAgain) {
                    // Only true is ever written. Unticking never clears a value that was stored
                    // earlier.
                    SPUtils.getInstance().put("no_tip_public_favorites", true);
                }
                listener.onConfirm();
            }
        });
        // 取消按钮
        findViewById(R.id.tv_public_favorites_cancel).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
        });

    }

    public interface FavoritesListener {

        void onConfirm();

        void onCancel();

    }
}
