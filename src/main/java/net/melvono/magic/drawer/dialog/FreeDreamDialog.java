/*
 * AnyLayer dialog layer whose message and confirm button appear only while a confirm listener is
 * set; a click on that button forwards to the listener.
 */
package net.melvono.magic.drawer.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.wl.android.magic.drawer.R;

import per.goweii.anylayer.DialogLayer;

/**
 * 加载中弹层；设置了确认监听时（离开自由创作）提示去作品广场
 */
public class FreeDreamDialog extends DialogLayer {

    private final View content;
    private OnConfirmListener listener;

    public FreeDreamDialog(Context context) {
        super(context);
        content = LayoutInflater.from(context).inflate(R.layout.dialog_free_dream, null);
        contentView(content);
        // Touches outside the layer cannot close it, but the back key can.
        cancelableOnTouchOutside(false);
        cancelableOnClickKeyBack(true);
        content.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layer is not dismissed here; the listener decides what happens next.
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
        // Passing null hides both views, so one instance can switch between the plain mode and the
        // confirm mode.
        int visibility = listener != null ? View.VISIBLE : View.GONE;
        content.findViewById(R.id.tv_message).setVisibility(visibility);
        content.findViewById(R.id.btn_confirm).setVisibility(visibility);
    }

    public void showDialog() {
        show();
    }

    public void dismissDialog() {
        dismiss();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
