/*
 * Shows the user's favorited works with lid-based paging, pull-to-refresh and load-more, plus a
 * switch that makes the favorites list public or private. openFavorites mirrors the server's flag
 * from each favorites response. A switch tap asks the view model for the opposite value and flips
 * the local flag only when the open-collection result is true. Making the list public first shows
 * FavoritesDialog unless the "no_tip_public_favorites" preference is true, while making it private
 * needs no confirmation. Removing a work calls collectWork and reloads on success. Like and
 * collect events from the default EventBus either adjust like counts in place or reload the first
 * page.
 */
package net.melvono.magic.drawer.draw.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.view.binding.MineCollectFragmentBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.adapter.MineWorksAdapter;
import net.melvono.magic.drawer.base2.BaseViewModelFragment;
import net.melvono.magic.drawer.bean.gallery.MineWorksItem;
import net.melvono.magic.drawer.bean.gallery.MyFavoritesBean;
import net.melvono.magic.drawer.dialog.FavoritesDialog;
import net.melvono.magic.drawer.viewmodel.CollectionViewModel;
import net.melvono.magic.drawer.model.CollectChangedEvent;
import net.melvono.magic.drawer.model.LikeChangedEvent;
import net.melvono.magic.drawer.modules.activity.OtherWorksDetailsActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineWorksFragment extends BaseViewModelFragment<MineCollectFragmentBinding, CollectionViewModel> implements MineWorksAdapter.WorksListener, SwipeRefreshLayout.OnRefreshListener, FavoritesDialog.FavoritesListener {
    private final String TAG = MineWorksFragment.class.getSimpleName();
    private MineWorksAdapter adapter;
    private int lid = 0;
    private ImageView switchButton;
    private TextView statusText;
    // 1 when the favorites list is public, 0 otherwise
    private int openFavorites = 0;
    /**
     * Created lazily on the first switch-to-public tap and set to null by dismissDialog, so a
     * later tap builds a new one.
     */
    private FavoritesDialog favoritesDialog;
    private TextView emptyText;
    private RecyclerView recyclerView;

    private void dismissDialog() {
        if (favoritesDialog != null) {
            favoritesDialog.dismiss();
            favoritesDialog = null;
        }
    }

    private void loadInitialData() {
        refreshData();
    }

    private void bindViews() {
        switchButton = ((MineCollectFragmentBinding) binding).switchButtonIcon;
        statusText = ((MineCollectFragmentBinding) binding).switchButtonDescText;
        emptyText = ((MineCollectFragmentBinding) binding).noCollectText;
        recyclerView = ((MineCollectFragmentBinding) binding).collectList;
        // The click handler is attached here, so the switch does nothing until bindViews has run
        // in initData.
        switchButton.setOnClickListener(v -> onSwitchClick());
    }

    private void updateSwitchState() {
        // The icon and the label both come from openFavorites, so they always show the same state.
        switchButton.setImageResource(openFavorites == 1 ? R.drawable.ic_switch_open_btn : R.drawable.ic_switch_close_btn);
        statusText.setText(openFavorites == 1 ? R.string.works_details_public : R.string.works_details_private);
    }

    private void onSwitchClick() {
        // When the preference is true, both directions toggle at once with no dialog.
        if (com.blankj.utilcode.util.SPUtils.getInstance().getBoolean("no_tip_public_favorites", false)) {
            toggleOpen();
        } else {
            // The list is public, so this tap makes it private, which needs no confirmation.
            if (openFavorites == 1) {
                toggleOpen();
                return;
            }
            // The list is private and will become public. The dialog's onConfirm calls toggleOpen,
            // and onCancel only closes the dialog.
            if (favoritesDialog == null) {
                favoritesDialog = new FavoritesDialog(getActivity(), this);
            }
            if (!favoritesDialog.isShowing()) {
                favoritesDialog.show();
            }
        }
    }

    private void loadMore() {
        viewModel.loadFavorites(false, lid);
    }

    private void observeViewModel() {
        viewModel.getFavorites().observe(this, new Observer<MyFavoritesBean>() {
            @Override
            public void onChanged(MyFavoritesBean myFavoritesBean) {
                ((MineCollectFragmentBinding) binding).swipeRefreshLayout.setRefreshing(false);
                // Every response, including load-more pages, overwrites the local flag from the
                // server and redraws the switch.
                openFavorites = myFavoritesBean.isOpenFavorites() ? 1 : 0;
                updateSwitchState();
                // Rows stay visible unless a refresh came back empty; an empty load-more page just
                // appends nothing.
                if (myFavoritesBean.getList() != null && !myFavoritesBean.getList().isEmpty() || !myFavoritesBean.isRefresh()) {
                    emptyText.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    if (myFavoritesBean.isRefresh()) {
                        adapter.setNewData(myFavoritesBean.getList());
                    } else {
                        adapter.addData(myFavoritesBean.getList());
                    }
                    // A response lid of 0 ends load-more; any nonzero value allows another page.
                    lid = myFavoritesBean.getLid();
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
        viewModel.getFavoritesError().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                ((MineCollectFragmentBinding) binding).swipeRefreshLayout.setRefreshing(false);
                if (msg != null) {
                    ToastUtils.showShort(msg);
                }
            }
        });
        viewModel.getOpenCollectionResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                // On success the local flag is flipped instead of reloaded. For example, 0 sent as
                // 1 and confirmed becomes 1, and the switch shows public. dismissDialog does
                // nothing if no dialog is open. A false result changes nothing, and the dialog
                // stays open.
                if (result) {
                    openFavorites = openFavorites == 0 ? 1 : 0;
                    updateSwitchState();
                    dismissDialog();
                }
            }
        });
        viewModel.getCollectResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                // Reloading the first page drops the removed work from the list. A false result
                // shows the cancel-collect error toast.
                if (result) {
                    refreshData();
                } else {
                    ToastUtils.showShort(R.string.tip_error_cancel_collect);
                }
            }
        });
    }

    private void refreshData() {
        lid = 0;
        viewModel.loadFavorites(true, 0);
    }

    /**
     * Same rule as in the author list: action 1 adds a like, anything else removes one with a
     * floor of zero. Here the dream id is compared as a String with equals.
     */
    private void updateLikeCount(String worksId, int type) {
        if (adapter != null && adapter.getData() != null && !adapter.getData().isEmpty()) {
            MineWorksItem m;
            int likes;
            for (int i = 0; i < adapter.getData().size(); i++) {
                m = adapter.getData().get(i);
                if (m.getDreamId().equals(worksId)) {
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

    private void toggleOpen() {
        // Sends the requested new state, 1 when currently 0 and 0 otherwise. openFavorites itself
        // stays unchanged until the result observer confirms.
        viewModel.openCollection(openFavorites == 0 ? 1 : 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeLike(LikeChangedEvent event) {
        updateLikeCount(event.getDreamId(), event.getAction());
    }

    @Override
    protected Class<CollectionViewModel> getViewModelClass() {
        return CollectionViewModel.class;
    }


    @Override
    protected void initData() {
        // Registration comes first and is guarded, because EventBus throws if the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // bindViews must come before the adapter setup, because recyclerView, emptyText and the
        // switch views are assigned there.
        bindViews();
        adapter = new MineWorksAdapter(this);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        ((MineCollectFragmentBinding) binding).swipeRefreshLayout.setOnRefreshListener(this);
        observeViewModel();
        loadInitialData();
    }

    @Override
    protected MineCollectFragmentBinding createBinding() {
        return MineCollectFragmentBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onWorkClick(String worksId) {
        OtherWorksDetailsActivity.start(getContext(), worksId);
    }

    @Override
    public void onDeleteClick(String worksId) {
        // Sends this work's id with the string "0". The result arrives through the collect-result
        // observer, which refreshes on success.
        viewModel.collectWork(worksId, "0");
    }

    @Override
    public void onCancel() {
        dismissDialog();
    }

    @Override
    public void onConfirm() {
        toggleOpen();
    }

    /**
     * Any CollectChangedEvent reloads the first page, so changes made on other screens show up
     * here; the event's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeCollect(CollectChangedEvent event) {
        refreshData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initData and stops event delivery to this destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

}
