package net.melvono.magic.drawer.ui.fragment.record;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.view.binding.DrawRecordBinding;

import com.blankj.utilcode.util.r;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wl.android.magic.drawer.R;

import app.support.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import net.melvono.magic.drawer.base2.BaseViewModelFragment;
import net.melvono.magic.drawer.adapter.DrawRecordAdapter;
import net.melvono.magic.drawer.bean.draw.DrawRecordEntry;
import net.melvono.magic.drawer.listener.CheckedListener;
import net.melvono.magic.drawer.model.DrawRecordChangedEvent;
import net.melvono.magic.drawer.viewmodel.DrawRecordViewModel;
import net.melvono.magic.drawer.modules.activity.draw.AiDrawResultActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DrawRecordFragment extends
    BaseViewModelFragment<DrawRecordBinding, DrawRecordViewModel> implements View.OnClickListener,
    BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {

  private DrawRecordAdapter recordAdapter;

  private CheckedListener editListener;

  private void loadRecords() {
    viewModel.loadData();
  }

  private void setEditMode(boolean editMode) {

    if (recordAdapter != null) {
      recordAdapter.setEditMode(editMode);
    }

    if (editMode) {
      binding.panelDelete.setVisibility(View.VISIBLE);
    } else {
      binding.panelDelete.setVisibility(View.GONE);
    }

    if (editListener != null) {
      editListener.onChecked(!editMode);
    }
  }

  private void deleteSelected() {

    List<DrawRecordEntry> dataList = recordAdapter.getData();
    if (dataList == null) {
      return;
    }

    boolean hasSelected = false;
    for (DrawRecordEntry msg : dataList) {
      if (msg.isChecked()) {
        hasSelected = true;
        break;
      }
    }

    if (!hasSelected) {
      r.p(getString(R.string.tip_to_choose_to_del_record));
      return;
    }

    showLoading();
    viewModel.deleteRecords(dataList);
  }

  private void showRecords(List<DrawRecordEntry> dataList) {
    recordAdapter.setNewData(dataList);

    if (dataList == null || dataList.isEmpty()) {
      View emptyView = View.inflate(getContext(), R.layout.layout_empty_record, null);
      recordAdapter.setEmptyView(emptyView);
    } else {
      View footerView = View.inflate(getContext(), R.layout.layout_no_more_view, null);
      recordAdapter.setFooterView(footerView);
    }
  }

  private void observeViewModel() {
    viewModel.getDrawRecordList().h(this, entries -> showRecords(entries));

    viewModel.getDeleteResult().h(this, aBoolean -> {
      if (aBoolean) {
        List<DrawRecordEntry> entries = new ArrayList<>();
        for (DrawRecordEntry entry : recordAdapter.getData()) {
          if (!entry.isChecked()) {
            entries.add(entry);
          }
        }
        showRecords(entries);
      }else {
        r.p(getString(R.string.delete_record_fail));
      }
      dismissLoading();
    });
  }

  @Override
  protected void initData() {
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }

    binding.iconCloseChoose.setOnClickListener(this);
    binding.iconDeleteMsg.setOnClickListener(this);
    binding.recyclerList.setLayoutManager(new LinearLayoutManager(getContext()));
    recordAdapter = new DrawRecordAdapter();
    recordAdapter.setOnItemClickListener(this);
    recordAdapter.setOnItemLongClickListener(this);
    if (binding.recyclerList.getItemDecorationCount() <= 0) {
      binding.recyclerList.addItemDecoration(new TopSpacingDecoration());
    }
    binding.recyclerList.setAdapter(recordAdapter);

    observeViewModel();
    loadRecords();
  }

  @Override
  protected Class<DrawRecordViewModel> getViewModelClass() {
    return DrawRecordViewModel.class;
  }

  public void exitEditMode() {
    setEditMode(false);
  }

  @Override
  protected DrawRecordBinding createBinding() {
    return DrawRecordBinding.inflate(getLayoutInflater());
  }

  public void setEditListener(CheckedListener editListener) {
    this.editListener = editListener;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void handleDrawWorkCreated(DrawRecordChangedEvent message) {
    loadRecords();
  }

  @Override
  public void onClick(View v) {
    if (v == binding.iconCloseChoose) {
      setEditMode(false);
    } else if (v == binding.iconDeleteMsg) {
      deleteSelected();
    }
  }

  @Override
  public void onDestroy() {

    super.onDestroy();

    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    DrawRecordEntry record = recordAdapter.getItem(position);
    if (record == null) {
      return;
    }

    if (recordAdapter.getEditMode()) {
      record.setChecked(!record.isChecked());
      recordAdapter.notifyDataSetChanged();
    } else {
      AiDrawResultActivity
          .start(getContext(), record.getTitle(), record.getDrawType(), record.getDetails());
    }
  }

  @Override
  public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
    DrawRecordEntry selectedRecord = recordAdapter.getItem(position);
    if (selectedRecord != null) {
      selectedRecord.setChecked(true);
    }
    setEditMode(true);
    return true;
  }

  private class TopSpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
        RecyclerView.State state) {

      RecyclerView.Adapter adapter = parent.getAdapter();
      if (adapter == null) {
        return;
      }

      adapter.getItemCount();
      int pos = parent.getChildAdapterPosition(view);

      if (pos == 0) {
        outRect.top = DisplayUtils.dpToPxByXdpi(parent.getContext(), 16);
      } else {
        outRect.top = DisplayUtils.dpToPxByXdpi(parent.getContext(), 10);
      }
    }
  }
}
