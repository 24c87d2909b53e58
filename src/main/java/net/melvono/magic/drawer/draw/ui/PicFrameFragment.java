/*
 * Shows picture frames in a four-column grid filled from the view model. Tapping a frame selects
 * it and posts a PicFrameHolder with that frame on EventBus for other screens to pick up. Frames
 * flagged as needing VIP are blocked with the VIP dialog unless the VIP status is 1. The adapter's
 * VIP flag is recomputed from the stored status on every resume and is switched on directly when a
 * payment-success event arrives.
 */
package net.melvono.magic.drawer.draw.ui;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import app.view.binding.PicFrameFragmentBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;

import java.util.List;

import net.melvono.magic.drawer.adapter.PicFrameAdapter;
import net.melvono.magic.drawer.base2.BaseViewModelFragment;
import net.melvono.magic.drawer.bean.PicFrame;
import net.melvono.magic.drawer.viewmodel.PicFrameViewModel;
import net.melvono.magic.drawer.model.PaySuccessEvent;
import net.melvono.magic.drawer.model.PicFrameHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.support.DialogUtils;
import app.support.DisplayUtils;

public class PicFrameFragment extends BaseViewModelFragment<PicFrameFragmentBinding, PicFrameViewModel> {
    private PicFrameAdapter adapter;

    private void loadFrames() {
        viewModel.loadFrames();
    }

    private void observeFrames() {
        viewModel.getPicFrames().observe(this, new Observer<List<PicFrame>>() {
            @Override
            public void onChanged(List<PicFrame> picFrames) {
                // Guards against an emission arriving while no adapter exists.
                if (adapter != null) {
                    adapter.setNewData(picFrames);
                }
            }
        });
    }

    @Override
    protected void initData() {
        adapter = new PicFrameAdapter();
        binding.rvFrames.setLayoutManager(new GridLayoutManager(getContext(), 4));
        binding.rvFrames.setAdapter(adapter);
        // Four columns matching the layout manager, with 15dp gaps; the true flag also adds the
        // gap at the outer edges.
        binding.rvFrames.addItemDecoration(new GridSpacingItemDecoration(4, DisplayUtils.dpToPx(getContext(), 15), true));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With any status other than 1, for example 0, only a frame that needs VIP is
                // blocked; free frames can still be chosen.
                if (DialogUtils.getVipStatus() != 1) {
                    if(PicFrameFragment.this.adapter.getItem(position) != null && PicFrameFragment.this.adapter.getItem(position).isNeedVip()){
                        showVipDialog();
                        return;
                    }
                }
                // The highlight is moved before posting, so the selected cell matches the frame
                // that is sent.
                PicFrameFragment.this.adapter.setSelectedPosition(position);
                EventBus.getDefault().post(new PicFrameHolder(PicFrameFragment.this.adapter.getItem(position)));
            }
        });
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        observeFrames();
        loadFrames();
    }

    @Override
    protected Class<PicFrameViewModel> getViewModelClass() {
        return PicFrameViewModel.class;
    }

    @Override
    protected PicFrameFragmentBinding createBinding() {
        return PicFrameFragmentBinding.inflate(getLayoutInflater());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePaySucc(PaySuccessEvent event) {
        if (adapter != null) {
            adapter.setVipEnabled(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            // Recomputed on each resume so a VIP status changed elsewhere shows when the fragment
            // returns.
            adapter.setVipEnabled(DialogUtils.getVipStatus() == 1);
        }
    }
}
