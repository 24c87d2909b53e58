/*
 * Creation history screen that lists locally stored works from LocalWorksViewModel in a vertical
 * list, or shows an empty text when there are none. initData sets up the adapter and the spacing,
 * subscribes to the works LiveData and then asks the view model to load. A tapped row opens the
 * details for that work. Like events from EventBus adjust the matching row's count until onDestroy
 * unregisters the activity.
 */
package net.melvono.magic.drawer.modules.activity;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.support.DisplayUtils;
import app.view.binding.ActivityHistoryBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import net.melvono.magic.drawer.adapter.HistoryListAdapter;
import net.melvono.magic.drawer.base2.BaseViewModelActivity;
import net.melvono.magic.drawer.dao.ProductionWork;
import net.melvono.magic.drawer.model.LikeChangedEvent;
import net.melvono.magic.drawer.viewmodel.LocalWorksViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 创作记录
 */
public class HistoryActivity extends BaseViewModelActivity<ActivityHistoryBinding, LocalWorksViewModel> {


    private HistoryListAdapter adapter;


    /**
     * Gives the first row 20dp above and 15dp below, and every other row 15dp below, so the list
     * starts with a top gap and rows are spaced apart.
     */
    private class ListSpacingDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            RecyclerView.Adapter adapter = parent.getAdapter();
            if (adapter != null) {
                int itemCount = adapter.getItemCount();


                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = DisplayUtils.dpToPxByXdpi(parent.getContext(), 20);
                    outRect.bottom = DisplayUtils.dpToPxByXdpi(parent.getContext(), 15);
                } else {

                    outRect.bottom = DisplayUtils.dpToPxByXdpi(parent.getContext(), 15);
                }

            }
        }
    }


    private void loadHistory() {
        viewModel.loadWorks();
    }


    private void observeHistory() {
        viewModel.getWorks().observe(this, new Observer<List<ProductionWork>>() {
            @Override
            public void onChanged(List<ProductionWork> list) {
                showHistory(list);
            }
        });
    }


    private void showHistory(List<ProductionWork> works) {
        // A null or empty list hides the list and shows the empty text; in that case the adapter
        // keeps its previous data.
        if (works == null || works.isEmpty()) {
            binding.list.setVisibility(View.GONE);
            binding.tvEmpty.setVisibility(View.VISIBLE);
        } else {
            binding.list.setVisibility(View.VISIBLE);
            binding.tvEmpty.setVisibility(View.GONE);
            if (adapter != null) {
                adapter.setNewData(works);
            }
        }
    }


    @Override
    protected void initData() {

        adapter = new HistoryListAdapter();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Reads the item again from the activity's adapter and skips positions that have
                // no item.
                if (HistoryActivity.this.adapter.getItem(position) != null)
                    OtherWorksDetailsActivity.start(getContext(), HistoryActivity.this.adapter.getItem(position).getDreamId());


            }
        });

        binding.list.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.list.setAdapter(adapter);


        binding.back.setOnClickListener(v -> finish());

        // The guard keeps the decoration from being added twice to the same list.
        if (binding.list.getItemDecorationCount() <= 0) {
            binding.list.addItemDecoration(new ListSpacingDecoration());
        }


        observeHistory();
        loadHistory();

        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);


    }


    @Override
    protected Class<LocalWorksViewModel> getViewModelClass() {
        return LocalWorksViewModel.class;
    }

    @Override
    protected ActivityHistoryBinding createBinding() {

        return ActivityHistoryBinding.inflate(getLayoutInflater());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleChangeLike(LikeChangedEvent event) {

        // Ignores events that arrive before the adapter exists or that carry no dreamId.
        if (adapter == null || adapter.getData() == null || TextUtils.isEmpty(event.getDreamId())) {
            return;
        }


        int pos = -1;
        for (int i = 0; i < adapter.getData().size(); i++) {

            ProductionWork w = adapter.getItem(i);
            if (w != null && event.getDreamId().equals(w.getDreamId())) {

                // Action 1 adds a like and any other action removes one, floored at zero, so 1
                // becomes 0 and 0 stays 0.
                if (event.getAction() == 1) {
                    w.setLikes(w.getLikes() + 1);
                } else {
                    w.setLikes(w.getLikes() >= 1 ? w.getLikes() - 1 : 0);
                }

                pos = i;
                break;
            }
        }

        if (pos > -1) {

            // Only the changed row is rebound, using the position remembered in the loop.
            adapter.notifyItemChanged(pos);
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
