/*
 * Hosts a mini-game view and reacts to finished works arriving over EventBus. Each
 * WorksDetailsHolder event marks the work complete in CountdownStore and shows the finished state
 * in the game at the holder's index. When the game submits an entry, the preview activity opens
 * with that index and work, and a PreviewWorkEvent is broadcast. The subscription starts in
 * initData and ends in onDestroy.
 */
package net.melvono.magic.drawer.draw.ui;

import android.os.Handler;
import android.os.Looper;

import app.support.CountdownStore;

import app.view.binding.ActivityGameBinding;

import net.melvono.magic.drawer.base2.BaseLoadingFragment;
import net.melvono.magic.drawer.bean.exhibition.WorksDetailsBean;
import net.melvono.magic.drawer.model.PreviewWorkEvent;
import net.melvono.magic.drawer.model.WorksDetailsHolder;
import net.melvono.magic.drawer.modules.activity.PreviewWorkActivity;
import net.melvono.magic.drawer.widget.custom.WhacAMoleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaintWorkFragment extends BaseLoadingFragment<ActivityGameBinding> {

    public PaintWorkFragment() {
        Handler handler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void initData() {
        // The isRegistered check lets initData run more than once; EventBus throws if the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        binding.whacAMoleView.setOnCallBack(new WhacAMoleView.SubmitListener() {

            @Override
            public void onSubmit(int index, final WorksDetailsBean worksDetailsBean) {
                PreviewWorkActivity.start(getContext(), index, worksDetailsBean);
                EventBus.getDefault().post(new PreviewWorkEvent());
            }
        });

        // An empty click listener makes the content layout clickable, so it consumes taps instead
        // of passing them to views underneath.
        binding.contentLayout.setOnClickListener(v -> {});
    }

    @Override
    protected ActivityGameBinding createBinding() {
        return ActivityGameBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivers the event on the main thread, so the game view can be updated directly from
     * this method.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCompletePaintWork(final WorksDetailsHolder details) {
        CountdownStore.notifyWorkComplete();
        binding.whacAMoleView.showFinishState(details.getIndex(), details.getDetails());
    }
}
