/*
 * Shared base for the home scene pages. initData reads the tag_new_guide argument to decide
 * whether this page is guiding, then fills a CommonCardAdapter from SceneCache by the subclass's
 * scene tag. While guiding, it reports the first card's view to a ViewClickListener once that view
 * is laid out. stopGuide ends guiding and opens the first scene through the subclass's
 * onSceneClick.
 */
package net.melvono.magic.drawer.home.guide;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.view.binding.RvListFragmentBinding;

import net.melvono.magic.drawer.adapter.CommonCardAdapter;
import net.melvono.magic.drawer.base.BaseFragment;
import net.melvono.magic.drawer.listener.ViewClickListener;
import net.melvono.magic.drawer.manager.SceneCache;

/**
 * 首页一个功能（文案/绘画/配音）的场景卡片列表；新手引导选中的功能页把第一张卡片交给首页高亮
 */
abstract class ScenePageFragment extends BaseFragment<RvListFragmentBinding> implements CommonCardAdapter.SceneClickListener {

    private CommonCardAdapter adapter;
    private ViewClickListener viewClickListener;
    private boolean guiding;

    static Bundle guideArguments(String guideTag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag_new_guide", guideTag);
        return bundle;
    }

    /**
     * 场景的分组（Scene.tag）
     */
    protected abstract int getSceneTag();

    /**
     * 新手引导中选择本功能时的 tag
     */
    protected abstract String getGuideTag();

    @Override
    protected RvListFragmentBinding createBinding() {
        return RvListFragmentBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        String guideTag = getArguments() != null ? getArguments().getString("tag_new_guide") : null;
        // Calling equals on getGuideTag turns a missing argument, or a missing tag, into false.
        guiding = getGuideTag().equals(guideTag);
        adapter = new CommonCardAdapter(this);
        binding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvList.setAdapter(adapter);
        refreshData();
    }

    public void setViewClickListener(ViewClickListener listener) {
        this.viewClickListener = listener;
    }

    /**
     * 场景数据更新后刷新卡片
     */
    public void refreshData() {
        // Calls made before initData are ignored, because the adapter does not exist yet.
        if (adapter == null) {
            return;
        }
        adapter.setNewData(SceneCache.getInstance().getScenesByTag(getSceneTag()));
        if (guiding && !adapter.getData().isEmpty()) {
            // Posted so it runs after the list has laid out the new data; before that, position 0
            // has no view.
            binding.rvList.post(new Runnable() {
                @Override
                public void run() {
                    // State is checked again because the view, the guide or the listener may
                    // change before the posted runnable runs.
                    if (!viewReady || !guiding || viewClickListener == null) {
                        return;
                    }
                    View firstCard = binding.rvList.getLayoutManager().findViewByPosition(0);
                    if (firstCard != null) {
                        viewClickListener.onViewClick(firstCard);
                    }
                }
            });
        }
    }

    /**
     * 点击了高亮的卡片：结束引导并打开该场景
     */
    public void stopGuide() {
        // Repeat calls do nothing; the first call clears guiding, so a pending post will not
        // report the card again.
        if (!guiding) {
            return;
        }
        guiding = false;
        if (adapter != null && !adapter.getData().isEmpty()) {
            onSceneClick(adapter.getItem(0), 0);
        }
    }
}
