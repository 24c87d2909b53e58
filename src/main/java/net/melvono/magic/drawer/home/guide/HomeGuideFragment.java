/*
 * Hosts up to three swipeable child pages, each created only when TabConfig enables its tab row.
 * It keeps the tab rows, child fragments and stored tab indices in step, so a tab's index is both
 * its position in tabViews and its ViewPager page. A guide tag from the arguments picks the
 * starting page and is passed to every child. When a child reports a view through onViewClick, the
 * first report made while this fragment is visible puts a non-cancelable highlight overlay on that
 * view, and clicks on the overlay go through checkVipAndShowGuide. Scene data from the view model
 * is stored in SceneCache and then pushed to every child with refreshData.
 */
package net.melvono.magic.drawer.home.guide;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.support.CountdownStore;
import app.support.DialogUtils;

import app.view.binding.HomeFragmentBinding;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Builder;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighlightOptions;
import com.wl.android.magic.drawer.R;

import java.util.ArrayList;
import java.util.List;

import net.melvono.magic.drawer.adapter.pager.PagerFragmentAdapter;
import net.melvono.magic.drawer.base.SettingStore;
import net.melvono.magic.drawer.base2.BaseViewModelFragment;
import net.melvono.magic.drawer.listener.ViewClickListener;
import net.melvono.magic.drawer.manager.SceneCache;
import net.melvono.magic.drawer.modules.activity.VipDialogActivity;
import net.melvono.magic.drawer.util.Analytics;
import net.melvono.magic.drawer.util.TabConfig;
import net.melvono.magic.drawer.viewmodel.SceneViewModel;
import net.melvono.magic.drawer.widget.guide.GuideClickView;

public class HomeGuideFragment extends BaseViewModelFragment<HomeFragmentBinding, SceneViewModel> implements ViewClickListener, View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Tab rows in page order, parallel to fragments, so position i in one list matches page i in
     * the other.
     */
    private List<View> tabViews = new ArrayList<>();
    /**
     * Handle returned by the guide library's show(), kept so the overlay can be removed later; it
     * is null until showGuide runs.
     */
    private Controller guideHelper;
    private CopyWritingFragment copyWritingFragment;
    private DrawFragment drawFragment;
    private DubFragment xianYuFragment;
    /**
     * Page index of each tab, or -1 when its tab is hidden. With copywriting hidden and the other
     * two tabs shown, draw gets 0 and dub gets 1.
     */
    private int copyWritingTabIndex = -1;
    private int drawTabIndex = -1;
    private int dubTabIndex = -1;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Guide tag from the arguments; it is also handed to each child and used by stopGuides to pick
     * which child's guide to stop.
     */
    private String guideTag;

    /**
     * Stores the tag under the "tag_new_guide" key, which initData reads back both for guideTag
     * and for the starting page.
     */
    public static HomeGuideFragment newInstance(String tag) {
        HomeGuideFragment fragment = new HomeGuideFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag_new_guide", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected HomeFragmentBinding createBinding() {
        return HomeFragmentBinding.inflate(getLayoutInflater());
    }

    @Override
    protected Class<SceneViewModel> getViewModelClass() {
        return SceneViewModel.class;
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            guideTag = getArguments().getString("tag_new_guide");
        }
        binding.llTabCopywriting.setOnClickListener(this);
        binding.llTabDraw.setOnClickListener(this);
        binding.llTabDub.setOnClickListener(this);
        // 根据开关显示对应的tab
        binding.llTabCopywriting.setVisibility(TabConfig.isCopywritingEnabled() ? View.VISIBLE : View.GONE);
        binding.llTabDraw.setVisibility(TabConfig.isDrawEnabled() ? View.VISIBLE : View.GONE);
        binding.llTabDub.setVisibility(TabConfig.isDubEnabled() ? View.VISIBLE : View.GONE);

        // Each enabled tab is appended in a fixed order (copywriting, draw, dub), and its index is
        // taken as the list size minus one right after adding, which keeps tab, fragment and index
        // aligned.
        if (binding.llTabCopywriting.getVisibility() == View.VISIBLE) {
            tabViews.add(binding.llTabCopywriting);
            copyWritingTabIndex = tabViews.size() - 1;
            copyWritingFragment = CopyWritingFragment.newInstance(guideTag);
            copyWritingFragment.setViewClickListener(this);
            fragments.add(copyWritingFragment);
        }

        if (binding.llTabDraw.getVisibility() == View.VISIBLE) {
            tabViews.add(binding.llTabDraw);
            drawTabIndex = tabViews.size() - 1;
            drawFragment = DrawFragment.newInstance(guideTag);
            drawFragment.setViewClickListener(this);
            fragments.add(drawFragment);
        }

        if (binding.llTabDub.getVisibility() == View.VISIBLE) {
            tabViews.add(binding.llTabDub);
            dubTabIndex = tabViews.size() - 1;
            xianYuFragment = DubFragment.newInstance(guideTag);
            xianYuFragment.setViewClickListener(this);
            fragments.add(xianYuFragment);
        }

        // The starting page stays 0 unless a non-empty tag is present; the emptiness check also
        // keeps a null tag out of the string switch in indexForTag, which would throw on null.
        int offset = 0;
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("tag_new_guide"))) {
            offset = indexForTag(getArguments().getString("tag_new_guide"));
        }

        binding.viewPager.setAdapter(new PagerFragmentAdapter(getChildFragmentManager(), fragments));
        binding.viewPager.addOnPageChangeListener(this);
        // A limit equal to the page count keeps every child page alive, so refreshFragments and
        // stopGuides reach children that are not on screen.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        if (fragments.size() > 0) {
            // Selecting the page the ViewPager is already on does not fire onPageSelected, so page
            // 0 is tracked here by hand; any other offset is tracked by onPageSelected when
            // selectTab moves the pager.
            if (offset == 0) {
                trackTabEvent(offset);
            }
            selectTab(offset);
        }
        observeData();
        loadData();
    }

    /**
     * Only the child matching guideTag is told to stop; an unknown or null tag, or a hidden tab
     * whose fragment is null, does nothing.
     */
    public void stopGuides() {
        if ("tag_copy_writing".equals(guideTag)) {
            if (copyWritingFragment != null) {
                copyWritingFragment.stopGuide();
            }
        } else if ("tag_draw".equals(guideTag)) {
            if (drawFragment != null) {
                drawFragment.stopGuide();
            }
        } else if ("tag_dub".equals(guideTag)) {
            if (xianYuFragment != null) {
                xianYuFragment.stopGuide();
            }
        }
    }

    @Override
    public void onViewClick(View view) {
        // The CountdownStore flag, which showGuide sets, makes the overlay appear at most once;
        // reports that arrive while this fragment is hidden are ignored.
        if (!isHidden() && !CountdownStore.isGuideShown()) {
            showGuide(view);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.llTabCopywriting) {
            selectTab(copyWritingTabIndex);
        } else if (v == binding.llTabDraw) {
            selectTab(drawTabIndex);
        } else if (v == binding.llTabDub) {
            selectTab(dubTabIndex);
        }
    }

    /**
     * Maps a tag to its page index, falling back to 0 when the tag is unknown or its tab is
     * hidden. Example: "tag_dub" with only draw and dub shown returns 1. The caller must pass a
     * non-null tag.
     */
    private int indexForTag(String tag) {
        int targetIndex = 0;
        switch (tag) {
            case "tag_copy_writing":
                if (copyWritingTabIndex > -1) {
                    targetIndex = copyWritingTabIndex;
                }
                break;
            case "tag_draw":
                if (drawTabIndex > -1) {
                    targetIndex = drawTabIndex;
                }
                break;
            case "tag_dub":
                if (dubTabIndex > -1) {
                    targetIndex = dubTabIndex;
                }
                break;
            default:
                break;
        }
        return targetIndex;
    }

    /**
     * tab改变监听
     */
    @Override
    public void onPageSelected(int position) {
        // Tracking and restyling run for both swipes and tab clicks, since selectTab's
        // setCurrentItem also lands here when the page changes.
        trackTabEvent(position);
        updateTabs(position, false);
    }

    /**
     * An index of -1 never equals a real page, so the branch for a hidden tab can't match.
     */
    private void trackTabEvent(int position) {
        if (position == copyWritingTabIndex) {
            Analytics.trackEvent(getContext(), String.valueOf(101014), "用户进入首页的文案页面");
        } else if (position == drawTabIndex) {
            Analytics.trackEvent(getContext(), String.valueOf(101015), "用户进入首页的绘画页面");
        } else if (position == dubTabIndex) {
            Analytics.trackEvent(getContext(), String.valueOf(101016), "用户进入首页的配音页面");
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void selectTab(int index) {
        updateTabs(index, true);
    }

    /**
     * Restyles every tab. In the tab whose index matches, TextView children get the selected color
     * and ImageView children become visible. In the others, text gets the unselected color and
     * images turn INVISIBLE, keeping their space. setCurrent is false when called from
     * onPageSelected, where the pager has already moved.
     */
    private void updateTabs(int index, boolean setCurrent) {
        if (tabViews != null && !tabViews.isEmpty()) {
            int currentIndex = -1;
            for (View v : tabViews) {
                currentIndex++;
                if (v instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) v;
                    if (viewGroup.getChildCount() > 0) {
                        for (int i = 0; i < viewGroup.getChildCount(); i++) {
                            View childView = viewGroup.getChildAt(i);
                            if (childView instanceof TextView) {
                                ((TextView) childView).setTextColor(Color.parseColor(currentIndex == index ? "#FFFFFFFF" : "#FF9183AC"));
                            } else if (childView instanceof ImageView) {
                                childView.setVisibility(currentIndex == index ? View.VISIBLE : View.INVISIBLE);
                            }
                        }
                    }
                }
            }
        }

        if (setCurrent) {
            binding.viewPager.setCurrentItem(index);
        }
    }

    private void loadData() {
        viewModel.loadScenes();
    }

    private void observeData() {
        // Each emitted scene list is written into the SceneCache singleton first, and then every
        // existing child is told to refresh.
        viewModel.getScenes().observe(this, scenes -> {
            SceneCache.getInstance().setScenes(scenes);
            refreshFragments();
        });
    }

    private void refreshFragments() {
        if (copyWritingFragment != null) {
            copyWritingFragment.refreshData();
        }
        if (drawFragment != null) {
            drawFragment.refreshData();
        }
        if (xianYuFragment != null) {
            xianYuFragment.refreshData();
        }
    }

    /**
     * Adds three highlights on the same view: the highlighted area itself, a top layout and a
     * bottom controller layout. A click on any of them routes to checkVipAndShowGuide.
     */
    private void showGuide(View view) {
        HighlightOptions.Builder builder = new HighlightOptions.Builder();
        builder.setOnClickListener(v -> checkVipAndShowGuide());
        HighlightOptions guideComponent = builder.build();

        GuideClickView view1 = new GuideClickView(R.layout.layout_none, Gravity.TOP);
        view1.setClickCallback(new GuideClickView.ClickCallback() {
            @Override
            public void onClick() {
                checkVipAndShowGuide();
            }
        });


        GuideClickView view2 = new GuideClickView(R.layout.layout_new_guide_controller, Gravity.BOTTOM);
        view2.setClickCallback(new GuideClickView.ClickCallback() {
            @Override
            public void onClick() {
                checkVipAndShowGuide();
            }
        });

        GuidePage page = GuidePage.newInstance();
        page.addHighLightWithOptions(view, guideComponent);
        page.addHighLight(view, view1);
        page.addHighLight(view, view2);
        // With everywhere-cancel off, only the click handlers above can end the overlay.
        page.setEverywhereCancelable(false);
        Builder guideBuilder = NewbieGuide.with(getActivity());
        guideBuilder.setLabel("tag_guide");
        // alwaysShow bypasses the library's own once-per-label memory; showing once is enforced
        // instead by the CountdownStore flag set below.
        guideBuilder.alwaysShow(true);
        guideBuilder.addGuidePage(page);
        guideHelper = guideBuilder.show();
        CountdownStore.markGuideShown();
    }


    /**
     * When the user type is not 1 and the config's force-pay mode is 1, the VIP dialog opens and
     * the overlay stays up, so the next click on it lands here again. Otherwise the overlay is
     * removed and the matching child's guide is stopped.
     */
    private void checkVipAndShowGuide() {
        //　如果强制付费
        boolean forcePay = (DialogUtils.getUserType() != 1 && SettingStore.getConfig().getForcePayMode() == 1);
        if (forcePay) {
            VipDialogActivity.launch(getContext());
        } else {
            if (guideHelper != null) {
                guideHelper.remove();
            }
            stopGuides();
        }
    }
}
