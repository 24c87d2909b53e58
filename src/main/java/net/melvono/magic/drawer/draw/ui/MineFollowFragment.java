package net.melvono.magic.drawer.draw.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.view.binding.FragmentMineFollowBinding;

import com.blankj.utilcode.util.r;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wl.android.magic.drawer.R;

import java.util.List;

import net.melvono.magic.drawer.adapter.MineFollowAdapter;
import net.melvono.magic.drawer.base2.BaseViewModelFragment;
import net.melvono.magic.drawer.bean.gallery.MineFollowItem;
import net.melvono.magic.drawer.bean.gallery.MyFollowBean;
import net.melvono.magic.drawer.viewmodel.FollowViewModel;
import net.melvono.magic.drawer.model.FollowChangedEvent;
import net.melvono.magic.drawer.modules.activity.AuthorActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFollowFragment extends BaseViewModelFragment<FragmentMineFollowBinding, FollowViewModel> implements View.OnClickListener, MineFollowAdapter.FollowListener, SwipeRefreshLayout.OnRefreshListener {
    private MineFollowAdapter adapter;
    private int lid = 0;

    private void onRefreshAction() {
        refreshData();
    }

    private void updateFollowState(String authorId) {
        if (adapter != null) {
            List<MineFollowItem> mData = adapter.getData();
            if (mData != null && !mData.isEmpty()) {
                for (MineFollowItem m : mData) {
                    if (m != null && m.getAuthorId().equals(authorId)) {
                        m.setFocus(!m.isFocus());
                        break;
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void loadMore() {
        viewModel.loadFollows(false, lid);
    }

    private void observeViewModel() {
        viewModel.getFollows().h(this, new Observer<MyFollowBean>() {
            @Override
            public void onChanged(MyFollowBean followBean) {
                binding.refreshLayout.setRefreshing(false);
                if (followBean.getList() != null && !followBean.getList().isEmpty() || !followBean.isRefresh()) {
                    binding.followNoneText.setVisibility(View.GONE);
                    binding.followList.setVisibility(View.VISIBLE);
                    if (followBean.isRefresh()) {
                        adapter.setNewData(followBean.getList());
                    } else {
                        adapter.addData(followBean.getList());
                    }
                    lid = followBean.getLid();
                    if (lid != 0) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                } else {
                    binding.followNoneText.setVisibility(View.VISIBLE);
                    adapter.setNewData(null);
                }
            }
        });
        viewModel.getFollowError().h(this, new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                binding.refreshLayout.setRefreshing(false);
                if (msg != null) {
                    r.p(msg);
                }
            }
        });
        viewModel.getAuthorFocusResult().h(this, new Observer<String>() {
            @Override
            public void onChanged(String authorId) {
                if (!TextUtils.isEmpty(authorId)) {
                    updateFollowState(authorId);
                } else {
                    r.o(R.string.tip_error_change_focus);
                }
            }
        });
    }

    private void refreshData() {
        lid = 0;
        viewModel.loadFollows(true, 0);
    }

    public void onClick(View v) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeFocus(FollowChangedEvent event) {
        refreshData();
    }

    @Override
    protected Class<FollowViewModel> getViewModelClass() {
        return FollowViewModel.class;
    }


    @Override
    protected void initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        adapter = new MineFollowAdapter(this);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        binding.followList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.followList.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshListener(this);
        observeViewModel();
        onRefreshAction();
    }

    @Override
    protected FragmentMineFollowBinding createBinding() {
        return FragmentMineFollowBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onFollowClick(String authorId) {
        viewModel.focusAuthor(authorId);
    }

    @Override
    public void onAvatarClick(String authorId) {
        AuthorActivity.start(getContext(), authorId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
