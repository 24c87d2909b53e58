package net.melvono.magic.drawer.exhibition;

import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.view.binding.ExhibitionFragmentBinding;

import com.blankj.utilcode.util.r;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wl.android.magic.drawer.R;

import app.support.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import net.melvono.magic.drawer.base2.BaseViewModelFragment;
import net.melvono.magic.drawer.adapter.multi.MultiExhibitionAdapter;
import net.melvono.magic.drawer.bean.exhibition.RecommendWorksBean;
import net.melvono.magic.drawer.bean.exhibition.WorksSquareBean;
import net.melvono.magic.drawer.bean.multi.exhibition.ExcellenceWork;
import net.melvono.magic.drawer.bean.multi.exhibition.MultiExhibition;
import net.melvono.magic.drawer.bean.multi.exhibition.NormalWork;
import net.melvono.magic.drawer.bean.multi.exhibition.SimpleTab;
import net.melvono.magic.drawer.bean.multi.exhibition.SimpleTitle;
import net.melvono.magic.drawer.model.ClearSearchEvent;
import net.melvono.magic.drawer.model.RefreshEvent;
import net.melvono.magic.drawer.model.LikeChangedEvent;
import net.melvono.magic.drawer.model.ProductionHolder;
import net.melvono.magic.drawer.model.StringHolder;
import net.melvono.magic.drawer.modules.activity.DreamSearchActivity;
import net.melvono.magic.drawer.modules.activity.OtherWorksDetailsActivity;
import net.melvono.magic.drawer.viewmodel.ExhibitionViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 作品展览界面
 */
public class ExhibitionFragment extends BaseViewModelFragment<ExhibitionFragmentBinding, ExhibitionViewModel>
        implements TextView.OnEditorActionListener, TextWatcher {

    private MultiExhibitionAdapter adapter;
    private RecommendWorksBean recommendWorksBean; // 精选作品
    private WorksSquareBean worksSquareBean; // 作品广场

    @Override
    protected void initData() {
        adapter = new MultiExhibitionAdapter(null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultiExhibition data = ExhibitionFragment.this.adapter.getItem(position);
                if (data instanceof ExcellenceWork) {
                    OtherWorksDetailsActivity.start(getContext(),
                            "" + ((ExcellenceWork) data).getRecommendWorksBean().getHot().getDreamId());
                } else if (data instanceof NormalWork) {
                    OtherWorksDetailsActivity.start(getContext(),
                            ((NormalWork) data).getProductionBean().getDreamId());
                }
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter.getItem(position) != null && adapter.getItem(position) instanceof NormalWork) {
                    return 1;
                }
                return 2;
            }
        });
        binding.rvExhibition.setLayoutManager(layoutManager);
        if (binding.rvExhibition.getItemDecorationCount() <= 0) {
            binding.rvExhibition.addItemDecoration(new SpacingItemDecoration(
                    DisplayUtils.dpToPx(getContext(), 13.0F),
                    DisplayUtils.dpToPx(getContext(), 12.0F),
                    false));
        }
        binding.rvExhibition.setAdapter(adapter);
        binding.etSearch.setOnEditorActionListener(this);
        binding.etSearch.addTextChangedListener(this);
        binding.icoClearText.setOnClickListener(v -> {
            if (binding.etSearch.getText() != null) binding.etSearch.getText().clear();
        });
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                startRefresh();
            }
        });
        if (!EventBus.getDefault().isRegistered(ExhibitionFragment.this))
            EventBus.getDefault().register(ExhibitionFragment.this);

        observeViewModel();
        loadData();
    }

    /**
     * Load data
     */
    private void loadData() {
        viewModel.loadHotWorks();
        viewModel.loadWorksSquare();
    }

    /**
     * Refresh adapter data
     */
    private void refreshAdapterData() {
        binding.swipeRefresh.setRefreshing(false);
        List<MultiExhibition> result = new ArrayList<>();
        result.add(new SimpleTitle(getString(R.string.last_week_excellance_work))); // 上周精选作品
        // Recommend works(精彩作品)
        if (recommendWorksBean != null) result.add(new ExcellenceWork(recommendWorksBean));
        // Works of square(作品广场)
        if (worksSquareBean != null && worksSquareBean.getProduction() != null && !worksSquareBean.getProduction().isEmpty()) {
            result.add(new SimpleTab(getString(R.string.works_square)));
            for (int idx = 0; idx < worksSquareBean.getProduction().size(); ++idx) {
                result.add(new NormalWork(idx, worksSquareBean.getProduction().get(idx)));
            }
        }
        adapter.setNewData(result);
        // padding
        if (adapter.getFooterLayoutCount() > 0)
            adapter.removeAllFooterView();
        View view = View.inflate(getContext(), R.layout.padding_view, null);
        adapter.addFooterView(view);
    }

    private void observeViewModel() {
        viewModel.getHotWorks().observe(this, new Observer<RecommendWorksBean>() {
            @Override
            public void onChanged(RecommendWorksBean result) {
                // 热门作品
                recommendWorksBean = result;
                refreshAdapterData();
            }
        });
        viewModel.getWorksSquare().observe(this, new Observer<WorksSquareBean>() {
            @Override
            public void onChanged(WorksSquareBean result) {
                // 作品广场
                worksSquareBean = result;
                refreshAdapterData();
            }
        });
        viewModel.getErrorMessage().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                binding.swipeRefresh.setRefreshing(false);
                r.p(msg);
            }
        });
    }

    /**
     * Perform search
     */
    private void performSearch() {
        String searchText = binding.etSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(searchText)) {
            DreamSearchActivity.start(getContext(), searchText); // Search
        } else {
            r.p(getString(R.string.hint_search_panel_exhibition));
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            performSearch();
            return true;
        }
        return false;
    }

    @Override
    protected Class<ExhibitionViewModel> getViewModelClass() {
        return ExhibitionViewModel.class;
    }

    @Override
    protected ExhibitionFragmentBinding createBinding() {
        return ExhibitionFragmentBinding.inflate(getLayoutInflater());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (binding.etSearch.getText() != null && binding.etSearch.getText().toString().length() > 0) { // 是否要显示清除按钮
            binding.icoClearText.setVisibility(View.VISIBLE);
        } else {
            binding.icoClearText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 刷新数据
     */
    private void startRefresh() {
        binding.swipeRefresh.setRefreshing(true);
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearSearch(ClearSearchEvent clearSearchEvent) {
        if (binding != null) {
            binding.etSearch.getText().clear();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefresh(RefreshEvent refreshEvent) {
        startRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleWorkDeleted(StringHolder stringHolder) {
        if (TextUtils.isEmpty(stringHolder.getValue())) return;
        if (adapter == null || adapter.getData().isEmpty()) return;
        List<MultiExhibition> data = this.adapter.getData();
        boolean updated = false;
        for (int idx = 0; idx < data.size(); ++idx) {
            MultiExhibition mutliData = data.get(idx);
            if (mutliData instanceof NormalWork) {
                NormalWork normalWork = (NormalWork)mutliData;
                if (normalWork.getProductionBean() == null) continue;
                if (stringHolder.getValue().equals(normalWork.getProductionBean().getDreamId())) {
                    updated = true;
                }
            }
            if (mutliData instanceof ExcellenceWork) {
                ExcellenceWork work = (ExcellenceWork)mutliData;
                if (work.getRecommendWorksBean() == null) continue;
                if (stringHolder.getValue().equals("" + work.getRecommendWorksBean().getHot().getDreamId())) {
                    updated = true;
                }
            }
        }
        if (updated) {
            startRefresh();
        }
    }

    /**
     * 点赞状态改变后，更新对应作品的点赞数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLikeChange(LikeChangedEvent likeChangedEvent) {
        if (TextUtils.isEmpty(likeChangedEvent.getDreamId())) return;
        if (adapter == null || adapter.getData().isEmpty()) return;
        List<MultiExhibition> data = this.adapter.getData();
        boolean updated = false;
        for (int idx = 0; idx < data.size(); ++idx) {
            MultiExhibition mutliData = data.get(idx);
            if (mutliData instanceof NormalWork) {
                NormalWork normalWork = (NormalWork)mutliData;
                if (normalWork.getProductionBean() == null) continue;

                if (likeChangedEvent.getDreamId().equals(normalWork.getProductionBean().getDreamId())) {
                    int upCount = 0;
                    if (likeChangedEvent.getAction() == 1) {
                        upCount = normalWork.getProductionBean().getLikes() + 1;
                    } else {
                        upCount = normalWork.getProductionBean().getLikes() < 1 ? 0 : normalWork.getProductionBean().getLikes() - 1;
                    }
                    normalWork.getProductionBean().setLikes(upCount);
                    updated = true;
                    break;
                }
            }
            if (mutliData instanceof ExcellenceWork) {
                ExcellenceWork work = (ExcellenceWork)mutliData;
                if (work.getRecommendWorksBean() == null) continue;
                if (likeChangedEvent.getDreamId().equals("" + work.getRecommendWorksBean().getHot().getDreamId())) {
                    int upCount = 0;
                    if (likeChangedEvent.getAction() == 1) {
                        upCount = work.getRecommendWorksBean().getHot().getLikes() + 1;
                    } else {
                        upCount = work.getRecommendWorksBean().getHot().getLikes() < 1 ? 0 : work.getRecommendWorksBean().getHot().getLikes() - 1;
                    }
                    work.getRecommendWorksBean().getHot().setLikes(upCount);
                    updated = true;
                }
            }
        }
        if (updated) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 分享作品后，添加到数据集合中
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleReceiveShareWork(ProductionHolder productionHolder) {
        if (adapter == null || adapter.getData().isEmpty()) return;
        List<MultiExhibition> data = this.adapter.getData();
        int insertIdx = -1;
        for (int idx = 0; idx < data.size(); ++idx) {
            MultiExhibition mutliData = data.get(idx);
            if (mutliData instanceof NormalWork) {
                if (insertIdx < 0) {
                    insertIdx = idx;
                }
                NormalWork normalWork = (NormalWork) mutliData;
                normalWork.setGripPosition(normalWork.getGripPosition() + 1);
            }
        }

        if (insertIdx >= 0 && insertIdx < adapter.getData().size()) {
            NormalWork normalWork = new NormalWork(0, productionHolder.getProduction());
            adapter.getData().add(insertIdx, normalWork);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spacing;
        private int topSpacing;
        private int spanCount = 2;
        private boolean includeEdge;

        public SpacingItemDecoration(int spacing, int topSpacing, boolean includeEdge) {
            this.spacing = spacing;
            this.topSpacing = topSpacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, final View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            if (parent.getAdapter() == null || !(parent.getAdapter() instanceof MultiExhibitionAdapter))
                return;
            final MultiExhibitionAdapter adapter = (MultiExhibitionAdapter) parent.getAdapter();
            int position = parent.getChildAdapterPosition(view); // item position
            MultiExhibition data = adapter.getItem(position);
            if (data == null || !(data instanceof NormalWork)) return;

            int column = ((NormalWork) data).getGripPosition();

            outRect.top = this.topSpacing;

            if (column % spanCount == 0) { // show in the left column
                outRect.left = includeEdge ? spacing : 0;
                outRect.right = spacing / 2;
            } else { // show in the right column
                outRect.left = spacing / 2;
                outRect.right = includeEdge ? spacing : 0;
            }
        }
    }

}
