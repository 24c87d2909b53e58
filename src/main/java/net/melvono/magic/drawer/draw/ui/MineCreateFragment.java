/*
 * Lists the user's own created works from CreatesViewModel, using the same lid-based paging with
 * refresh and load-more as the other list fragments. Deleting a work goes through a confirm
 * dialog. onDeleteClick stores the id and shows DeleteWorksDialog, onDelete asks the view model to
 * delete that id, and the delete-result observer treats a null message as success. On success it
 * closes the dialog and posts a StringHolder with the id on the default EventBus. This fragment
 * subscribes to StringHolder itself, so a successful delete reloads the first page.
 */
package net.melvono.magic.drawer.draw.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.view.binding.MineCreateFragmentBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import net.melvono.magic.drawer.adapter.MineWorksAdapter;
import net.melvono.magic.drawer.base2.BaseViewModelFragment;
import net.melvono.magic.drawer.bean.gallery.MyCreateBean;
import net.melvono.magic.drawer.dialog.DeleteWorksDialog;
import net.melvono.magic.drawer.viewmodel.CreatesViewModel;
import net.melvono.magic.drawer.model.StringHolder;
import net.melvono.magic.drawer.modules.activity.MineCreateWorksDetailsActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineCreateFragment extends BaseViewModelFragment<MineCreateFragmentBinding, CreatesViewModel> implements View.OnClickListener, MineWorksAdapter.WorksListener, DeleteWorksDialog.DeleteWorksListener, SwipeRefreshLayout.OnRefreshListener {
    private final String TAG = MineCreateFragment.class.getSimpleName();
    private MineWorksAdapter adapter;
    private int lid = 0;
    /**
     * Id from the most recent delete tap. onDelete reads it for the request, and the success
     * branch posts it on the bus.
     */
    private String selectedWorksId;
    /**
     * Built lazily and reused while it exists; dismissDialog sets it back to null so the next
     * delete tap builds a fresh one.
     */
    private DeleteWorksDialog createDialog;

    private void dismissDialog() {
        if (createDialog != null) {
            createDialog.dismiss();
            createDialog = null;
        }
    }

    private void loadInitialData() {
        refreshData();
    }

    private void loadMore() {
        viewModel.loadCreates(false, lid);
    }

    private void observeViewModel() {
        viewModel.getCreates().observe(this, new Observer<MyCreateBean>() {
            @Override
            public void onChanged(MyCreateBean info) {
                binding.swipeRefreshLayout.setRefreshing(false);
                // Same rule as the other lists: rows are shown unless a refresh came back empty,
                // and an empty load-more page keeps the list.
                if (info.getList() != null && !info.getList().isEmpty() || !info.isRefresh()) {
                    binding.noCreateText.setVisibility(View.GONE);
                    binding.createList.setVisibility(View.VISIBLE);
                    if (info.isRefresh()) {
                        adapter.setNewData(info.getList());
                    } else {
                        adapter.addData(info.getList());
                    }
                    // A response lid of 0 ends load-more; any other value allows another page.
                    lid = info.getLid();
                    if (lid != 0) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                } else {
                    binding.noCreateText.setVisibility(View.VISIBLE);
                    adapter.setNewData(null);
                }
            }
        });
        viewModel.getCreatesError().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                binding.swipeRefreshLayout.setRefreshing(false);
                if (msg != null) {
                    ToastUtils.showShort(msg);
                }
            }
        });
        // Here a non-null message means the delete failed: it is shown as a toast and the dialog
        // stays open. Null means success.
        viewModel.getDeleteResult().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                if (msg != null) {
                    ToastUtils.showShort(msg);
                } else {
                    dismissDialog();
                    // This fragment's own onDeleteSuccess receives the post and reloads; any other
                    // StringHolder subscriber receives it too.
                    EventBus.getDefault().post(new StringHolder(selectedWorksId));
                }
            }
        });
    }

    private void refreshData() {
        lid = 0;
        // Passes 0 directly, the same value lid was just reset to.
        viewModel.loadCreates(true, 0);
    }

    public void onClick(View v) {

    }

    /**
     * Reacts to every StringHolder posted on the default bus, not only the ones this fragment
     * posts, and always reloads from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteSuccess(StringHolder holder) {
        refreshData();
    }

    @Override
    protected Class<CreatesViewModel> getViewModelClass() {
        return CreatesViewModel.class;
    }


    @Override
    protected void initData() {
        // Registers before the first load, and the check stops a repeated initData from throwing
        // on double registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        adapter = new MineWorksAdapter(this);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        binding.createList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.createList.setAdapter(adapter);
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        observeViewModel();
        loadInitialData();
    }

    @Override
    protected MineCreateFragmentBinding createBinding() {
        return MineCreateFragmentBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onWorkClick(String worksId) {
        MineCreateWorksDetailsActivity.start(getContext(), worksId);
    }

    @Override
    public void onDeleteClick(String worksId) {
        selectedWorksId = worksId;
        // Reuses an open dialog. The isShowing check below stops rapid taps from calling show a
        // second time.
        if (createDialog == null) {
            createDialog = new DeleteWorksDialog(getActivity(), this);
        }
        if (!createDialog.isShowing()) {
            createDialog.show();
        }
    }

    @Override
    public void onDelete() {
        // An empty id sends no request, and the dialog stays as it is.
        if (!TextUtils.isEmpty(selectedWorksId)) {
            viewModel.deleteWork(selectedWorksId);
        }
    }

    @Override
    public void onCancel() {
        dismissDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
