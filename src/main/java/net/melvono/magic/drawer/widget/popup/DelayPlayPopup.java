/*
 * A popup listing delay-play settings in a RecyclerView, nearly as wide as the screen, with a
 * cancel button. Callers supply the settings and a selected index. A tapped row is reported to the
 * SettingSelectListener and then marked selected in the adapter. Like ActionPopup, it keeps a
 * pre-measured size for use before it is shown.
 */
package net.melvono.magic.drawer.widget.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.view.binding.LayoutDelayPlayPopBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.support.DisplayUtils;

import java.util.List;

import net.melvono.magic.drawer.adapter.DelayPlaySettingAdapter;
import net.melvono.magic.drawer.bean.DelayPlaySetting;

public class DelayPlayPopup extends PopupWindow implements BaseQuickAdapter.OnItemClickListener {

    private LayoutDelayPlayPopBinding binding;
    private final int[] measuredSize = new int[2];
    private DelayPlaySettingAdapter adapter;
    private SettingSelectListener listener;

    // 延时播放的几种模式
    public DelayPlayPopup(
        Context context,
        SettingSelectListener listener) {
        super(context);
        binding = LayoutDelayPlayPopBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        this.listener = listener;

        // 设置宽高
        setWidth(DisplayUtils.getScreenWidth(context) - DisplayUtils.dpToPxByXdpi(context, 32));
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Measured before the adapter is attached and before any settings arrive, so measuredSize
        // covers the layout without list rows.
        getContentView().measure(w, h);
        measuredSize[0] = this.getContentView().getMeasuredWidth();
        measuredSize[1] = this.getContentView().getMeasuredHeight();

        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        adapter = new DelayPlaySettingAdapter();
        adapter.setOnItemClickListener(this);
        binding.list.setLayoutManager(new LinearLayoutManager(context));
        binding.list.setAdapter(adapter);

        // Cancel only dismisses the popup and makes no callback.
        binding.btnCancel.setOnClickListener(v -> DelayPlayPopup.this.dismiss());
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

    public void setSettings(List<DelayPlaySetting> settings) {
        if (adapter != null) {
            adapter.setNewData(settings);
        }
    }

    /**
     * Passes the index to the adapter unchanged to mark that row as selected.
     */
    public void setSelectedIndex(int index) {
        if (adapter != null) {
            adapter.setSelectedPosition(index);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (listener != null) {
            // The listener gets the tapped item before the selection moves, and the popup stays
            // open after a choice.
            listener.onSettingSelected(this.adapter.getItem(position));
        }

        this.adapter.setSelectedPosition(position);
    }

    // 选择设置的回调
    public interface SettingSelectListener {

        void onSettingSelected(DelayPlaySetting setting);
    }
}
