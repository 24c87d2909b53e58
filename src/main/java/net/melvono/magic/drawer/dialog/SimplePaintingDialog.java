/*
 * AnyLayer dialog layer for simple painting info with two click targets, a close icon and the
 * content text, each forwarded to SimplePaintingListener.
 */
package net.melvono.magic.drawer.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.wl.android.magic.drawer.R;

import per.goweii.anylayer.DialogLayer;

/**
 * 简单绘画说明弹层：关闭，或点击内容去自由创作
 */
public class SimplePaintingDialog extends DialogLayer {

    public SimplePaintingDialog(Context context, final SimplePaintingListener listener) {
        super(context);
        View content = LayoutInflater.from(context).inflate(R.layout.dialog_simple_painting, null);
        contentView(content);
        // Neither handler dismisses the layer, so the listener must do it; with a null listener,
        // both clicks do nothing.
        content.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
        // Tapping the text body is a separate action from closing and is reported through
        // onContentClick.
        content.findViewById(R.id.tv_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onContentClick();
                }
            }
        });
    }

    public interface SimplePaintingListener {
        void onClose();

        void onContentClick();
    }
}
