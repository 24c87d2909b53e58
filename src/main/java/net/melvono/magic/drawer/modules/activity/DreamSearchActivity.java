/*
 * Search screen that queries works by the typed keyword and shows them in a two-column grid list
 * through one multi-type adapter. A search starts from the keyword passed to start, from the
 * keyboard search action or from pull-to-refresh. Each one goes through loadSearch to the view
 * model, and the three LiveData observers set in observeResults turn results, recommendations and
 * errors into list rows. The field pageIndex carries the paging cursor from one result to the next
 * load-more call, and refresh resets it. The activity stays registered on EventBus from initData
 * until onDestroy so that like changes are mirrored in the shown rows.
 */
package net.melvono.magic.drawer.modules.activity;

import android.content.Context;
import android.content.Intent;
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

import app.support.DialogUtils;
import app.support.DisplayUtils;
import app.view.binding.DreamSearchActivityBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import net.melvono.magic.drawer.adapter.multi.MultiSearchAdapter;
import net.melvono.magic.drawer.base2.BaseViewModelActivity;
import net.melvono.magic.drawer.bean.exhibition.DreamSearchBean;
import net.melvono.magic.drawer.bean.exhibition.ProductionBean;
import net.melvono.magic.drawer.bean.exhibition.WorksSquareBean;
import net.melvono.magic.drawer.bean.multi.search.GridResult;
import net.melvono.magic.drawer.bean.multi.search.MultiSearch;
import net.melvono.magic.drawer.bean.multi.search.NoResult;
import net.melvono.magic.drawer.bean.multi.search.NormalResult;
import net.melvono.magic.drawer.bean.multi.search.SimpleText;
import net.melvono.magic.drawer.model.LikeChangedEvent;
import net.melvono.magic.drawer.model.ClearSearchEvent;
import net.melvono.magic.drawer.feature.viewmodel.DreamSearchViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 查询页面
 */
public class DreamSearchActivity extends BaseViewModelActivity<DreamSearchActivityBinding, DreamSearchViewModel> implements Runnable, TextView.OnEditorActionListener, TextWatcher {

    /**
     * Holds the mixed row types (result, no-result, text and grid); it is created in initData, so
     * it is null before then.
     */
    private MultiSearchAdapter adapter;


    /**
     * Only a refresh shows the loading indicator. The keyword is read from the edit text at call
     * time, so a load-more page uses whatever text is in the box now.
     */
    private void loadSearch(boolean isRefresh, int pageIndex) {
        if (isRefresh)
            showLoading();

        viewModel.search(isRefresh, binding.searchEditText.getText().toString(), pageIndex);

    }


    /**
     * Clears the adapter's own list and leaves a single no-result row in it, dropping any earlier
     * results.
     */
    private void showNoResult() {

        binding.refreshLayout.setRefreshing(false);

        List<MultiSearch> data = adapter.getData();
        data.clear();
        //查询无结果
        data.add(new NoResult());
        adapter.setNewData(data);
    }


    /**
     * Refresh results replace the list and later pages are appended; each product becomes one
     * full-width NormalResult row.
     */
    private void showSearchResult(DreamSearchBean bean) {

        binding.refreshLayout.setRefreshing(false);
        dismissLoading();


        if (bean.isRefresh()) {
            List<MultiSearch> data = adapter.getData();
            data.clear();
            for (ProductionBean production : bean.getProduction()) {
                data.add(new NormalResult(production));
            }
            adapter.setNewData(data);
        } else {
            // Later pages go through addData so only the new rows are inserted after the existing
            // ones.
            List<MultiSearch> addData = new ArrayList<>();

            for (ProductionBean production : bean.getProduction()) {
                addData.add(new NormalResult(production));
            }

            adapter.addData(addData);
        }


        // The returned lid becomes the cursor for the next loadMore call, and 0 means no further
        // page, so the footer is ended instead of completed. Example: a page with lid 40 leaves
        // pageIndex at 40 and the next scroll to the end requests 40; lid 0 stops loading more.
        pageIndex = bean.getLid();
        if (pageIndex != 0)
            adapter.loadMoreComplete();
        else
            adapter.loadMoreEnd();

    }


    private void stopLoading() {
        showLoading();
        viewModel.cancelSearch();
    }

    /**
     * Opens the screen with the keyword under the extra key that run reads back.
     */
    public static void start(Context context, String keyWord) {
        Intent starter = new Intent(context, DreamSearchActivity.class);
        starter.putExtra("keyword", keyWord);
        context.startActivity(starter);
    }

    /**
     * Paging cursor: 0 for the first page, then the last lid received in a search result.
     */
    private int pageIndex = 0;

    private void loadMore() {
        loadSearch(false, pageIndex);
    }

    private void observeResults() {

        viewModel.getSearchResult().observe(this, new Observer<DreamSearchBean>() {
            @Override
            public void onChanged(DreamSearchBean dreamSearchBean) {
                binding.refreshLayout.setRefreshing(false);

                // A null bean or list, or an empty list on a refresh, counts as no result. An
                // empty list on a load-more page instead falls through to showSearchResult, which
                // appends nothing and lets lid decide whether paging ends.
                if (dreamSearchBean == null || dreamSearchBean.getProduction() == null || (dreamSearchBean.getProduction().isEmpty() && dreamSearchBean.isRefresh())) {
                    if (adapter != null) {
                        // Load-more is switched off so that reaching the end of the no-result row
                        // does not request another page.
                        adapter.setEnableLoadMore(false);
                        adapter.setOnLoadMoreListener(null);

                    }
                    showNoResult();
                    stopLoading();

                } else {

                    if (adapter != null) {

                        adapter.setEnableLoadMore(true);
                        // Load-more is re-armed on every non-empty result, because an earlier
                        // empty search turned it off.
                        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                            @Override
                            public void onLoadMoreRequested() {
                                loadMore();
                            }
                        });

                    }

                    showSearchResult(dreamSearchBean);

                }

            }
        });


        // Recommended works replace the whole list with a no-result row, a text row and one grid
        // cell per work; a null or empty recommendation leaves the list untouched.
        viewModel.getRecommendWorks().observe(this, new Observer<WorksSquareBean>() {
            @Override
            public void onChanged(WorksSquareBean data) {
                dismissLoading();

                if (data != null && data.getProduction() != null && !data.getProduction().isEmpty()) {

                    List<MultiSearch> dataList = new ArrayList<>();
                    dataList.add(new NoResult());

                    dataList.add(new SimpleText());

                    for (int i = 0; i < data.getProduction().size(); i++) {
                        // The index i is stored in each GridResult, and GridSpacingDecoration
                        // later reads it to tell the left column (even) from the right column
                        // (odd).
                        dataList.add(new GridResult(i, data.getProduction().get(i)));
                    }


                    adapter.setNewData(dataList);
                }
            }
        });


        // An error stops both the pull-to-refresh spinner and the loading indicator so that
        // neither stays stuck; a null message shows no toast.
        viewModel.getErrorMessage().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {

                binding.refreshLayout.setRefreshing(false);
                dismissLoading();

                if (s != null) {
                    ToastUtils.showShort(s);
                }
            }
        });

    }

    /**
     * Restarts paging from the first page; the flag is passed through loadSearch to the view model
     * and decides whether the loading indicator appears.
     */
    private void refresh(boolean isUserRefresh) {

        pageIndex = 0;
        loadSearch(isUserRefresh, 0);
    }


    @Override
    protected void initData() {


        // Starts with no data; rows appear only once an observer delivers them.
        adapter = new MultiSearchAdapter(null);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Reads from the activity's adapter field rather than the callback parameter; both
                // refer to the same adapter because the listener is set on it.
                MultiSearch item = DreamSearchActivity.this.adapter.getItem(position);

                if (item instanceof NormalResult) {

                    //游客需要先登录
                    if (DialogUtils.getUserType() == 0) {
                        requireLogin();
                    } else {

                        OtherWorksDetailsActivity.start(getContext(), ((NormalResult) item).getData().getDreamId());
                    }
                } else if (item instanceof GridResult) {
                    // Grid cells open the details without the user-type check that result rows go
                    // through.
                    OtherWorksDetailsActivity.start(getContext(), ((GridResult) item).getProductionBean().getDreamId());
                }

            }
        });
        // Load-more stays off until the first non-empty result arms it.
        adapter.setEnableLoadMore(false);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);

        /*   网格项占1列，其余占满一行   */
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: with span count 2, two GridResult cells share a row, while the
                // no-result and text rows take both columns.
                MultiSearch item = adapter.getItem(position);

                if (item != null && item instanceof GridResult) {
                    return 1;
                }
                return layoutManager.getSpanCount();
            }
        });


        binding.searchResultList.setLayoutManager(layoutManager);

        // The guard keeps the decoration from being added a second time if initData runs again on
        // the same list.
        if (binding.searchResultList.getItemDecorationCount() <= 0) {

            // Horizontal spacing of 13dp and vertical spacing of 12dp, with no outer edge gap.
            binding.searchResultList.addItemDecoration(new GridSpacingDecoration(DisplayUtils.dpToPx(getContext(), 13f), DisplayUtils.dpToPx(getContext(), 12f), false));

        }

        binding.searchResultList.setAdapter(adapter);

        observeResults();

        binding.clearTextIcon.setOnClickListener(v -> {
            if (binding.searchEditText.getText() != null) {
                binding.searchEditText.getText().clear();
            }
        });

        binding.searchEditText.setOnEditorActionListener(this);
        binding.searchEditText.addTextChangedListener(this);

        // Posting queues the keyword search to run after initData returns, once the adapter,
        // observers and listeners are wired.
        binding.searchEditText.post(this);


        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //用户下拉刷新
                refresh(true);

            }
        });


        binding.backIcon.setOnClickListener(v -> onBackPressed());


        // Registration is guarded because EventBus throws when the same subscriber is registered
        // twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

    }


    @Override
    protected DreamSearchActivityBinding createBinding() {
        return DreamSearchActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The search action is consumed by returning true; other actions return false and are left
        // to default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //启动搜索

            refresh(true);

            return true;
        }


        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // The clear icon shows only while text is present, and INVISIBLE keeps its space so the
        // field does not shift.
        if (binding.searchEditText.getText() != null && binding.searchEditText.getText().toString().length() > 0) {
            binding.clearTextIcon.setVisibility(View.VISIBLE);
        } else {
            binding.clearTextIcon.setVisibility(View.INVISIBLE);
        }

    }


    @Override
    public void run() {
        //使用传入的关键字立即搜索
        String stringExtra = getIntent().getStringExtra("keyword");
        // A missing extra yields null, which setText shows as empty text, and the search still
        // runs with an empty keyword.
        binding.searchEditText.setText(stringExtra);
        refresh(true);
    }


    /**
     * Adds spacing only around grid cells; other rows get no offsets from it.
     */
    private class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        private int spacing;
        private int verticalSpacing;

        /**
         * Fixed at 2 to match the span count of the layout manager.
         */
        private int spanCount = 2;
        private boolean includeEdge;

        public GridSpacingDecoration(int spacing, int verticalSpacing, boolean includeEdge) {
            this.spacing = spacing;
            this.verticalSpacing = verticalSpacing;
            this.includeEdge = includeEdge;
        }


        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            if (parent.getAdapter() != null && parent.getAdapter() instanceof MultiSearchAdapter) {
                MultiSearchAdapter adapter = (MultiSearchAdapter) parent.getAdapter();
                MultiSearch item = adapter.getItem(parent.getChildAdapterPosition(view));

                if (item != null) {
                    if (item instanceof GridResult) {

                        // Uses the index stored when the cell was created rather than the adapter
                        // position, because the no-result and text rows placed before the grid
                        // shift adapter positions.
                        int columnIndex = ((GridResult) item).getGripPosition();

                        outRect.top = verticalSpacing;

                        // An even index is the left column, with no outer left gap and half the
                        // spacing toward its neighbour. Example: spacing 26px gives left 0 and
                        // right 13 for index 0, and left 13 and right 0 for index 1, so the gap
                        // between the two cells totals 26.
                        if (columnIndex % spanCount == 0) {
                            outRect.left = includeEdge ? spacing : 0;
                            outRect.right = spacing / 2;
                        } else {
                            outRect.left = spacing / 2;
                            outRect.right = includeEdge ? spacing : 0;
                        }
                    }
                }
            }
        }
    }


    @Override
    protected Class<DreamSearchViewModel> getViewModelClass() {
        return DreamSearchViewModel.class;
    }

    /**
     * Runs on the main thread, so it may change the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLikeChange(LikeChangedEvent event) {

        if (TextUtils.isEmpty(event.getDreamId()))
            return;

        if (adapter == null || adapter.getData().isEmpty()) {
            return;
        }


        List<MultiSearch> items = adapter.getData();
        boolean hasUpdate = false;

        // Only the first row whose dreamId matches is updated, whether it is a result row or a
        // grid cell.
        for (int i = 0; i < items.size(); i++) {
            MultiSearch multiSearch = items.get(i);
            if (multiSearch instanceof NormalResult) {

                NormalResult normalResult = (NormalResult) multiSearch;
                if (normalResult.getData() != null && event.getDreamId().equals(normalResult.getData().getDreamId())) {

                    // Action 1 adds a like and any other action removes one, floored at zero, so 3
                    // becomes 2 and 0 stays 0.
                    if (event.getAction() == 1) {
                        normalResult.getData().setLikes(normalResult.getData().getLikes() + 1);
                    } else {
                        normalResult.getData().setLikes(normalResult.getData().getLikes() >= 1 ? normalResult.getData().getLikes() - 1 : 0);
                    }
                    hasUpdate = true;
                    break;
                }
            } else if (multiSearch instanceof GridResult) {
                GridResult gridResult = (GridResult) multiSearch;
                if (gridResult.getProductionBean() != null && event.getDreamId().equals(gridResult.getProductionBean().getDreamId())) {

                    if (event.getAction() == 1) {
                        gridResult.getProductionBean().setLikes(gridResult.getProductionBean().getLikes() + 1);
                    } else {
                        gridResult.getProductionBean().setLikes(gridResult.getProductionBean().getLikes() >= 1 ? gridResult.getProductionBean().getLikes() - 1 : 0);
                    }
                    hasUpdate = true;
                    break;
                }
            }
        }

        if (hasUpdate) {

            // The whole list is rebound because the position of the matching row is not kept.
            adapter.notifyDataSetChanged();
        }


    }


    @Override
    public void onBackPressed() {
        // The clear event is posted before the activity finishes.
        EventBus.getDefault().post(new ClearSearchEvent());
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }
}
