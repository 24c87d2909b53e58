/*
 * Shows the stored dub records in a list. Records load through DubRecordViewModel, and the list
 * redraws whenever its LiveData emits or a DubRecordChangedEvent arrives on the EventBus. A long
 * press enters edit mode, where taps toggle each record's checked flag and the delete panel
 * removes the checked ones through the view model. Outside edit mode, a tap opens the record's
 * detail screen. One AudioPlayer, created on first use, plays a single record at a time; the
 * adapter's playing position marks the active row, and the player callbacks clear it. initData
 * registers the bus, builds the adapter and starts observing before the first load, so it must run
 * before anything else.
 */
package net.melvono.magic.drawer.ui.fragment.record;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.view.binding.DubRecordFragmentBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.wl.android.magic.drawer.R;

import java.util.ArrayList;
import java.util.List;

import net.melvono.magic.drawer.adapter.DubRecordAdapter;
import net.melvono.magic.drawer.audio.speech.AudioPlayer;
import net.melvono.magic.drawer.base2.BaseViewModelFragment;
import net.melvono.magic.drawer.bean.dub.DubDetail;
import net.melvono.magic.drawer.dao.dub.DubRecord;
import net.melvono.magic.drawer.listener.CheckedListener;
import net.melvono.magic.drawer.model.DubRecordChangedEvent;
import net.melvono.magic.drawer.modules.activity.dub.DubDetailActivity;
import net.melvono.magic.drawer.modules.activity.dub.DubFreelyActivity;
import net.melvono.magic.drawer.viewmodel.DubRecordViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 配音记录列表
 */
public class HistoryDetailFragment extends BaseViewModelFragment<DubRecordFragmentBinding, DubRecordViewModel>
        implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener,
        DubRecordAdapter.PlayToggleListener, AudioPlayer.PlayerListener {

    private DubRecordAdapter recordAdapter;
    private CheckedListener editListener;
    private AudioPlayer player;

    private void loadRecords() {
        viewModel.loadDubRecords();
    }

    /**
     * Keeps the adapter, the delete panel and the outside editListener in step. The listener
     * receives the inverse flag, so true means edit mode has ended. recordAdapter can still be
     * null here if initData has not run.
     */
    private void setEditMode(boolean editMode) {
        if (recordAdapter != null) {
            recordAdapter.setEditMode(editMode);
        }
        binding.panelDelete.setVisibility(editMode ? View.VISIBLE : View.GONE);
        if (editListener != null) {
            editListener.onChecked(!editMode);
        }
    }

    /**
     * The whole data list goes to deleteRecords, checked flags included, not only the checked
     * rows. Playback stops first so a record about to be deleted is not still playing. The loading
     * view stays up until getDeleteDone emits.
     */
    private void deleteSelected() {
        List<DubRecord> dataList = recordAdapter.getData();
        boolean hasSelected = false;
        for (DubRecord record : dataList) {
            if (record.isChecked()) {
                hasSelected = true;
                break;
            }
        }
        if (!hasSelected) {
            ToastUtils.showShort(getString(R.string.tip_to_choose_to_del_record));
            return;
        }
        stopPlaying();
        showLoading();
        viewModel.deleteRecords(dataList);
    }

    /**
     * setNewData replaces the rows. A null or empty list gets the empty-record placeholder; any
     * other list gets the no-more footer.
     */
    private void showRecords(List<DubRecord> dataList) {
        recordAdapter.setNewData(dataList);
        if (dataList == null || dataList.isEmpty()) {
            recordAdapter.setEmptyView(View.inflate(getContext(), R.layout.layout_empty_record, null));
        } else {
            recordAdapter.setFooterView(View.inflate(getContext(), R.layout.layout_no_more_view, null));
        }
    }

    private void observeViewModel() {
        viewModel.getDubRecords().observe(getViewLifecycleOwner(), this::showRecords);
        // On success, the list is rebuilt from the rows that were not checked instead of being
        // reloaded, so five rows with two checked leave three. On failure, the rows stay and a
        // toast shows. The loading view is dismissed in both cases.
        viewModel.getDeleteDone().observe(getViewLifecycleOwner(), done -> {
            if (done) {
                List<DubRecord> records = new ArrayList<>();
                for (DubRecord record : recordAdapter.getData()) {
                    if (!record.isChecked()) {
                        records.add(record);
                    }
                }
                showRecords(records);
            } else {
                ToastUtils.showShort(getString(R.string.delete_record_fail));
            }
            dismissLoading();
        });
    }

    @Override
    protected void initData() {
        // The isRegistered check stops a repeated initData from registering twice, which EventBus
        // would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        binding.iconCloseChoose.setOnClickListener(this);
        binding.iconDeleteMsg.setOnClickListener(this);
        binding.list.setLayoutManager(new LinearLayoutManager(getContext()));
        recordAdapter = new DubRecordAdapter(this);
        recordAdapter.setOnItemClickListener(this);
        recordAdapter.setOnItemLongClickListener(this);
        binding.list.setAdapter(recordAdapter);
        observeViewModel();
        loadRecords();
    }

    @Override
    protected Class<DubRecordViewModel> getViewModelClass() {
        return DubRecordViewModel.class;
    }

    @Override
    protected DubRecordFragmentBinding createBinding() {
        return DubRecordFragmentBinding.inflate(getLayoutInflater());
    }

    /**
     * binding is null until the view is created, so outside callers can call this early without a
     * crash.
     */
    public void exitEditMode() {
        if (binding == null) {
            return;
        }
        setEditMode(false);
    }

    public void setEditListener(CheckedListener editListener) {
        this.editListener = editListener;
    }

    /**
     * Delivered on the main thread; any change event reloads the whole list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDubRecordChanged(DubRecordChangedEvent event) {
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

    /**
     * In edit mode, a tap only flips the row's checked flag. Otherwise playback stops and the
     * record's entityContent JSON picks the screen. A freely dub opens DubFreelyActivity. Anything
     * else, including a null parse result, opens DubDetailActivity, with role and speed passed as
     * null when there is no detail.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DubRecord record = recordAdapter.getItem(position);
        if (record == null) {
            return;
        }
        if (recordAdapter.getEditMode()) {
            record.setChecked(!record.isChecked());
            recordAdapter.notifyDataSetChanged();
            return;
        }
        stopPlaying();
        DubDetail detail = new Gson().fromJson(record.getEntityContent(), DubDetail.class);
        if (detail != null && detail.isFreely()) {
            DubFreelyActivity.start(getContext(), record.getTitle(), detail);
        } else {
            DubDetailActivity.startDetail(getContext(), record.getTitle(), record.getText(), record.getAudioPath(),
                    detail != null ? detail.getRole() : null, detail != null ? detail.getSpeed() : null);
        }
    }

    /**
     * Checks the pressed row and enters edit mode. Returning true consumes the press so no item
     * click follows it.
     */
    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        DubRecord record = recordAdapter.getItem(position);
        if (record != null) {
            record.setChecked(true);
        }
        setEditMode(true);
        return true;
    }

    /**
     * isPlaying is the row's current state: tapping a playing row stops it, and tapping any other
     * row starts that row. The player is created once and then reused. setPlayingPosition marks
     * the row before load is called.
     */
    @Override
    public void onPlayToggle(int position, boolean isPlaying) {
        if (isPlaying) {
            stopPlaying();
            return;
        }
        DubRecord record = recordAdapter.getItem(position);
        if (record == null) {
            return;
        }
        if (player == null) {
            player = new AudioPlayer();
            player.setListener(this);
        }
        recordAdapter.setPlayingPosition(position);
        player.load(record.getAudioPath());
    }

    /**
     * stop is called only while the adapter has a playing row, so an idle player is left alone.
     */
    private void stopPlaying() {
        if (player != null && recordAdapter.hasPlayingItem()) {
            player.stop();
        }
    }

    @Override
    public void onPrepared() {
    }

    /**
     * Normal completion and errors both clear the adapter's playing position.
     */
    @Override
    public void onCompletion(boolean completed) {
        recordAdapter.clearPlayingPosition();
    }

    @Override
    public void onPaused() {
    }

    @Override
    public void onError() {
        recordAdapter.clearPlayingPosition();
    }

    /**
     * Unregisters from the bus, releases the player and drops the reference to it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
