/*
 * Shows a paged list of one author's works, using the author id taken from the host activity's
 * "author_id" intent extra. initData builds the adapter, swipe-to-refresh and load-more hooks,
 * registers on EventBus, attaches observers and then asks for the first page. Each request sends a
 * refresh flag and a cursor id, and the works observer either replaces or appends rows and keeps
 * the returned id as the cursor for the next page, where zero ends paging. Like-change events edit
 * the like counts of the matching rows in place, and tapping a work opens its details unless the
 * VIP status is 0.
 */
package net.melvono.magic.drawer.draw.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.view.binding.FragmentOtherCreateBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.support.DialogUtils;

import net.melvono.magic.drawer.adapter.AuthorWorksAdapter;
import net.melvono.magic.drawer.base2.BaseViewModelFragment;
import net.melvono.magic.drawer.bean.exhibition.AuthorWorksBean;
import net.melvono.magic.drawer.bean.exhibition.WorksBean;
import net.melvono.magic.drawer.viewmodel.AuthorWorksViewModel;
import net.melvono.magic.drawer.model.LikeChangedEvent;
import net.melvono.magic.drawer.modules.activity.OtherWorksDetailsActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AuthorWorksFragment2 extends BaseViewModelFragment<FragmentOtherCreateBinding, AuthorWorksViewModel>
        implements View.OnClickListener, AuthorWorksAdapter.DreamClickListener, SwipeRefreshLayout.OnRefreshListener {
    private final String TAG = AuthorWorksFragment2.class.getSimpleName();
    private AuthorWorksAdapter adapter;
    private String authorId;
    /**
     * Paging cursor sent with each request: 0 on a refresh asks for the first page, and a 0 coming
     * back in a response means no further pages.
     */
    private int lastId = 0;

    private void loadInitialData() {
        refreshList();
    }

    /**
     * Called by the adapter's load-more listener; passes refresh=false with the cursor from the
     * last response, so the observer appends the rows instead of replacing them.
     */
    private void loadMore() {
        viewModel.loadAuthorWorks(false, Integer.valueOf(authorId), lastId);
    }

    private void observeViewModel() {
        viewModel.getAuthorWorks().observe(this, new Observer<AuthorWorksBean>() {
            @Override
            public void onChanged(AuthorWorksBean authorWorksBean) {
                binding.refreshLayout.setRefreshing(false);
                // The empty label is shown only for an empty refresh; an empty load-more page
                // takes the else branch, where addData adds nothing and the returned lid still
                // decides whether paging ends.
                if ((authorWorksBean.getProduction() == null || authorWorksBean.getProduction().isEmpty()) && authorWorksBean.isRefresh()) {
                    binding.tvCreateNone.setVisibility(View.VISIBLE);
                    adapter.setNewData(null);
                } else {
                    binding.tvCreateNone.setVisibility(View.GONE);
                    binding.rvOtherCreate.setVisibility(View.VISIBLE);
                    if (authorWorksBean.isRefresh()) {
                        adapter.setNewData(authorWorksBean.getProduction());
                    } else {
                        adapter.addData(authorWorksBean.getProduction());
                    }
                    // For example, a response with lid 42 makes the next loadMore send 42, while
                    // lid 0 calls loadMoreEnd so the adapter stops asking for more.
                    lastId = authorWorksBean.getLid();
                    if (lastId != 0) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
            }
        });
        viewModel.getWorksError().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String error) {
                // The spinner is stopped on failure as well; a null message only clears the
                // spinner and shows no toast.
                binding.refreshLayout.setRefreshing(false);
                if (error != null) {
                    ToastUtils.showShort(error);
                }
            }
        });
    }

    private void refreshList() {
        // The cursor is reset before a refresh so the request starts from the first page however
        // many pages were already loaded.
        lastId = 0;
        viewModel.loadAuthorWorks(true, Integer.valueOf(authorId), lastId);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Type 1 adds one like and any other type removes one, never going below zero. dreamId is
     * parsed as an int and compared with every row, and each matching row is updated and redrawn.
     */
    private void updateLikeCount(String dreamId, int type) {
        if (adapter == null) {
            return;
        }
        if (adapter.getData() == null || adapter.getData().isEmpty()) {
            return;
        }
        for (int i = 0; i < adapter.getData().size(); i++) {
            WorksBean worksBean = adapter.getData().get(i);
            if (worksBean.getDreamId() == Integer.valueOf(dreamId).intValue()) {
                int likes = worksBean.getLikes();
                if (type == 1) {
                    likes++;
                    worksBean.setLikes(likes);
                } else {
                    if (likes > 0) {
                        likes--;
                    }
                    worksBean.setLikes(likes);
                }
                adapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    protected void initData() {
        // The extra is read only while authorId is empty, so an id that is already set is kept.
        if (getActivity() != null && getActivity().getIntent() != null && TextUtils.isEmpty(authorId)) {
            authorId = getActivity().getIntent().getStringExtra("author_id");
        }
        adapter = new AuthorWorksAdapter(this);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        binding.rvOtherCreate.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvOtherCreate.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshListener(this);
        // Registration is skipped when this instance is already registered, so a repeated initData
        // does not register it twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Observers are attached before the first request so its response is handled.
        observeViewModel();
        loadInitialData();
    }

    @Override
    protected Class<AuthorWorksViewModel> getViewModelClass() {
        return AuthorWorksViewModel.class;
    }

    @Override
    protected FragmentOtherCreateBinding createBinding() {
        return FragmentOtherCreateBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onRefresh() {
        refreshList();
    }

    @Override
    public void onDreamClick(String dreamId) {
        // A VIP status of 0 shows the VIP dialog in place of the details screen.
        if (DialogUtils.getVipStatus() == 0) {
            showVipDialog();
            return;
        }
        OtherWorksDetailsActivity.start(getContext(),dreamId);
    }

    /**
     * Delivered on the main thread, so the adapter is changed on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeLike(LikeChangedEvent toggleLikeEvent){
        updateLikeCount(toggleLikeEvent.getDreamId(), toggleLikeEvent.getAction());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in initData.
        EventBus.getDefault().unregister(this);
    }
}
