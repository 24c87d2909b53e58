/*
 * Shows one author's works as a paged list, with pull-to-refresh and load-more on scroll, using
 * AuthorCollectViewModel. The author id is read from the host activity's "author_id" intent extra.
 * refreshData resets lid to 0 and requests the first page, and loadMore requests the page after
 * the current lid. The collections observer then replaces or appends rows and stores the lid from
 * the response, and a lid of 0 ends load-more. The fragment is also registered on the default
 * EventBus, so a LikeChangedEvent changes a row's like count in place without a reload.
 */
package net.melvono.magic.drawer.draw.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.view.binding.FragmentOtherCollectBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import net.melvono.magic.drawer.adapter.AuthorWorksAdapter;
import net.melvono.magic.drawer.base2.BaseViewModelFragment;
import net.melvono.magic.drawer.bean.exhibition.AuthorCollectBean;
import net.melvono.magic.drawer.bean.exhibition.WorksBean;
import net.melvono.magic.drawer.viewmodel.AuthorCollectViewModel;
import net.melvono.magic.drawer.model.LikeChangedEvent;
import net.melvono.magic.drawer.modules.activity.OtherWorksDetailsActivity;
import net.melvono.magic.drawer.modules.activity.VipDialogActivity;

import app.support.DialogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AuthorWorksFragment extends BaseViewModelFragment<FragmentOtherCollectBinding, AuthorCollectViewModel> implements View.OnClickListener, AuthorWorksAdapter.DreamClickListener, SwipeRefreshLayout.OnRefreshListener {
    private AuthorWorksAdapter adapter;
    /**
     * Paging cursor sent with each request. It is reset to 0 for a refresh and overwritten from
     * each response; a nonzero value means another page can be requested.
     */
    private int lid = 0;
    private final String TAG = AuthorWorksFragment.class.getSimpleName();
    private String authorId;
    private TextView emptyText;
    private RecyclerView recyclerView;

    private void loadInitialData() {
        refreshData();
    }

    private void bindViews() {
        emptyText = ((FragmentOtherCollectBinding) binding).tvCollectNone;
        recyclerView = ((FragmentOtherCollectBinding) binding).rvOtherCollect;
    }

    private void loadMore() {
        // Needs authorId to hold a decimal integer, because Integer.valueOf throws
        // NumberFormatException on a null or non-numeric string.
        viewModel.loadAuthorCollections(false, Integer.valueOf(authorId), lid);
    }

    private void observeViewModel() {
        viewModel.getAuthorCollections().observe(this, new Observer<AuthorCollectBean>() {
            @Override
            public void onChanged(AuthorCollectBean authorWorksBean) {
                // Stops the spinner for every response, whether it came from a pull-to-refresh or
                // a load-more.
                binding.refreshLayout.setRefreshing(false);
                // && binds tighter than ||, so rows stay visible when the list has items or when
                // the response is a load-more page. Only an empty or null first page shows the
                // empty text: an empty refresh gives the empty state, while an empty load-more
                // page just appends nothing.
                if (authorWorksBean.getCollection() != null && !authorWorksBean.getCollection().isEmpty() || !authorWorksBean.isRefresh()) {
                    emptyText.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    if (authorWorksBean.isRefresh()) {
                        adapter.setNewData(authorWorksBean.getCollection());
                    } else {
                        adapter.addData(authorWorksBean.getCollection());
                    }
                    // A response lid of 0 calls loadMoreEnd, so the adapter stops asking for
                    // pages; any other value calls loadMoreComplete, which allows the next
                    // load-more trigger.
                    lid = authorWorksBean.getLid();
                    if (lid != 0) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                } else {
                    emptyText.setVisibility(View.VISIBLE);
                    adapter.setNewData(null);
                }
            }
        });
        viewModel.getCollectError().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                // Errors also stop the spinner. A null message is ignored without a toast.
                binding.refreshLayout.setRefreshing(false);
                if (msg != null) {
                    ToastUtils.showShort(msg);
                }
            }
        });
    }

    private void refreshData() {
        // Resetting lid before the request means a later loadMore continues from the new first
        // page and not from a stale cursor.
        lid = 0;
        viewModel.loadAuthorCollections(true, Integer.valueOf(authorId), lid);
    }

    public void onClick(View v) {

    }

    /**
     * Scans every row and updates each one whose dream id equals the parsed worksId, redrawing
     * only that position. Action 1 adds a like; any other value removes one but never goes below
     * zero, so 5 becomes 6 for action 1, and 0 stays 0 otherwise.
     */
    private void updateLikeCount(String worksId, int type) {
        if (adapter != null && adapter.getData() != null && !adapter.getData().isEmpty()) {
            WorksBean m;
            int likes;
            for (int i = 0; i < adapter.getData().size(); i++) {
                m = adapter.getData().get(i);
                if (m.getDreamId() == Integer.valueOf(worksId)) {
                    likes = m.getLikes();
                    if (type == 1) {
                        m.setLikes(likes + 1);
                    } else {
                        m.setLikes(likes > 0 ? likes - 1 : likes);
                    }
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    protected Class<AuthorCollectViewModel> getViewModelClass() {
        return AuthorCollectViewModel.class;
    }

    @Override
    protected void initData() {
        // The extra is read only while authorId is empty, so an id already set on the fragment is
        // kept.
        if (getActivity() != null && getActivity().getIntent() != null && TextUtils.isEmpty(authorId)) {
            authorId = getActivity().getIntent().getStringExtra("author_id");
        }
        // bindViews must run first, because recyclerView and emptyText are assigned there and are
        // used just below and in the observer.
        bindViews();
        adapter = new AuthorWorksAdapter(this);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshListener(this);
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initData from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        observeViewModel();
        loadInitialData();
    }

    @Override
    protected FragmentOtherCollectBinding createBinding() {
        return FragmentOtherCollectBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onDreamClick(String worksId) {
        // A check status of 0 opens the VIP dialog activity instead of the work's detail screen.
        if (DialogUtils.getCheckStatus() == 0) {
            onCheckFailed();
        } else {
            OtherWorksDetailsActivity.start(getContext(), worksId);
        }
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, which the adapter update requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeLike(LikeChangedEvent event) {
        updateLikeCount(event.getDreamId(), event.getAction());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData, so the bus stops holding this fragment after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    private void onCheckFailed() {
        VipDialogActivity.launch(getContext());
    }
}
