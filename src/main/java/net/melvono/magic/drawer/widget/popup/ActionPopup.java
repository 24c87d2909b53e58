/*
 * A two-button menu popup that measures its content once when built, so callers can get its size
 * before it is shown, and forwards each button tap to an ActionListener.
 */
package net.melvono.magic.drawer.widget.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import app.view.binding.LayoutMenuPopupBinding;

public class ActionPopup extends PopupWindow {

    private LayoutMenuPopupBinding binding;
    private final int[] measuredSize = new int[2];

    public ActionPopup(
        Context context,
        ActionListener listener) {
        super(context);
        binding = LayoutMenuPopupBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());

        // 预先测量内容的宽高
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        getContentView().measure(w, h);
        measuredSize[0] = this.getContentView().getMeasuredWidth();
        measuredSize[1] = this.getContentView().getMeasuredHeight();

        setOutsideTouchable(true);
        setFocusable(true);
        // A transparent background together with focusable and outside-touchable lets the window
        // close on an outside tap or back.
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        // The copy button calls onConfirm and the multi-choose button calls onCancel; with a null
        // listener both taps do nothing.
        binding.btnCopy.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
        });

        binding.btnMultiChoose.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
    }

    public int getPopupHeight() {
        // 首次获取不到值的时候用外部测量的结果
        if (getHeight() <= 0) {
            return measuredSize[1];
        } else {
            return getHeight();
        }
    }

    public int getPopupWidth() {
        // 首次获取不到值的时候用外部测量的结果
        if (getWidth() <= 0) {
            return measuredSize[0];
        } else {
            return getWidth();
        }
    }

    // 菜单按钮的回调
    public interface ActionListener {

        void onConfirm();

        void onCancel();
    }
}
