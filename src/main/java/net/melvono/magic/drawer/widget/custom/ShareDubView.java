/*
 * A panel that lists dub records and reports the user's choice through ShareDubListener. On
 * construction it inflates the share layout, binds it, points both buttons and a vertical
 * RecyclerView with MyShareDubAdapter at this view, and adds the content as a full-width child 350
 * dp tall with 16 dp side margins. btnCollapse reports onConfirm, btnCloseShare reports onCancel,
 * and tapping a row passes that row's record to onDubSelected; setNewData replaces the rows shown.
 */
package net.melvono.magic.drawer.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.view.binding.ShareListBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wl.android.magic.drawer.R;

import app.support.DisplayUtils;

import java.util.List;

import net.melvono.magic.drawer.adapter.MyShareDubAdapter;
import net.melvono.magic.drawer.dao.dub.DubRecord;

/**
 * @Classname ShareDubView
 * @Description 分享配音的自定义视图
 */
public class ShareDubView extends LinearLayout implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private ShareListBinding binding;
    private ShareDubListener callback;
    private MyShareDubAdapter shareAdapter;

    public ShareDubView(Context context) {
        this(context, null);
    }

    public ShareDubView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareDubView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflated with a null parent, so the layout's root layout_ attributes are not applied;
        // the LayoutParams passed to addView below set its size instead.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_share_dub, null);
        binding = ShareListBinding.bind(contentView);

        binding.btnCloseShare.setOnClickListener(this);
        binding.btnCollapse.setOnClickListener(this);

        binding.list.setLayoutManager(new LinearLayoutManager(getContext()));
        shareAdapter = new MyShareDubAdapter();
        shareAdapter.setOnItemClickListener(this);
        binding.list.setAdapter(shareAdapter);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dpToPxByXdpi(getContext(), 350));
        layoutParams.leftMargin = DisplayUtils.dpToPxByXdpi(getContext(), 16);
        layoutParams.rightMargin = DisplayUtils.dpToPxByXdpi(getContext(), 16);
        addView(contentView, layoutParams);
    }

    @Override
    public void onClick(View v) {
        // Compares by identity with the bound buttons; a click from any other view does nothing,
        // as does any click while no callback is set.
        if (v == binding.btnCollapse) {
            if (callback != null) {
                callback.onConfirm();
            }
        } else if (v == binding.btnCloseShare) {
            if (callback != null) {
                callback.onCancel();
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position is the adapter position of the tapped row, so getItem returns the record shown
        // there.
        if (callback != null) {
            callback.onDubSelected(shareAdapter.getItem(position));
        }
    }

    public void setCallback(ShareDubListener callback) {
        this.callback = callback;
    }

    public void setNewData(List<DubRecord> data) {
        BaseQuickAdapter adapter = shareAdapter;
        if (adapter != null) {
            // Replaces the adapter's whole data set with the given list.
            adapter.setNewData(data);
        }
    }

    public interface ShareDubListener {
        void onDubSelected(DubRecord dubRecord);

        void onConfirm();

        void onCancel();
    }
}
