/*
 * Shows the user's history records in swipeable pages with one tab header per page. Up to three
 * tabs (copywriting, draw, dub) are created, each only if its TabConfig flag is on, and headers,
 * stored indices and fragments are all added in that same order, so a tab's index always equals
 * its page position. Tab clicks and page swipes both go through selectTab, which restyles the
 * headers and moves the pager. Fragments switch pager scrolling through onChecked; while scrolling
 * is off, tab clicks are ignored and back leaves edit mode in every fragment instead of closing
 * the screen.
 */
package net.melvono.magic.drawer.modules.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.view.binding.HistoryRecordBinding;

import java.util.ArrayList;
import java.util.List;

import net.melvono.magic.drawer.adapter.pager.PagerFragmentAdapter;
import net.melvono.magic.drawer.base.BaseFragment;
import net.melvono.magic.drawer.base2.BaseLoadingActivity;
import net.melvono.magic.drawer.ui.fragment.record.CopyWritingRecordFragment;
import net.melvono.magic.drawer.ui.fragment.record.DrawRecordFragment;
import net.melvono.magic.drawer.ui.fragment.record.HistoryDetailFragment;
import net.melvono.magic.drawer.listener.CheckedListener;
import net.melvono.magic.drawer.util.TabConfig;

/**
 * 历史记录页
 */
public class HistoryRecordActivity extends BaseLoadingActivity<HistoryRecordBinding> implements CheckedListener, View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * Holds headers of enabled tabs only; a header's position in this list is the page index that
     * selectTab compares against.
     */
    private List<View>     tabViews      = new ArrayList<>();
    /**
     * Each index stays -1 while its tab is disabled, otherwise it is the tab's page position; e.g.
     * with copywriting off and draw and dub on, listTabIndex is -1, chartTabIndex 0 and
     * detailTabIndex 1.
     */
    private int            listTabIndex  = -1;
    private int            chartTabIndex = -1;
    private int            detailTabIndex = -1;  // 配音 tab 索引

    /**
     * A fragment stays null when its tab is disabled, which is why onBackPressed checks each one
     * before using it.
     */
    private CopyWritingRecordFragment listFragment;
    private DrawRecordFragment        chartFragment;
    private HistoryDetailFragment     detailFragment;  // 配音 fragment

    /**
     * Page list for the adapter, kept in the same order as tabViews.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * 切换tab显示
     */
    private void selectTab(int index) {
        if (null != tabViews && !tabViews.isEmpty()) {
            // Starts at -1 and is raised before each check, so it holds the current header's
            // position in tabViews.
            int tmp = -1;
            for (View tab : tabViews) {
                tmp++;
                if (tab instanceof ViewGroup) {
                    final ViewGroup tabLayout = (ViewGroup) tab;
                    if (tabLayout.getChildCount() > 0) {
                        for (int i = 0; i < tabLayout.getChildCount(); i++) {
                            final View tmpView = tabLayout.getChildAt(i);
                            if (tmpView instanceof TextView) {
                                ((TextView) tmpView).setTextColor(Color.parseColor(tmp == index ? "#FFFFFFFF" : "#FF9183AC"));
                            } else if (tmpView instanceof ImageView) {
                                // INVISIBLE rather than GONE keeps the indicator's space, so
                                // headers do not shift when the selection changes.
                                tmpView.setVisibility(tmp == index ? View.VISIBLE : View.INVISIBLE);
                            }
                        }
                    }
                }
            }
        }
        // Moving to a new page fires onPageSelected, which calls selectTab again with the same
        // index; that second setCurrentItem targets the current page and fires nothing, so the
        // calls stop there.
        binding.viewPager.setCurrentItem(index);
    }

    /**
     * 初始化tab及Fragment
     */
    @Override
    protected void initData() {
        binding.iconBack.setOnClickListener(this);
        binding.llTabCopywriting.setOnClickListener(this);
        binding.llTabDraw.setOnClickListener(this);
        binding.llTabDub.setOnClickListener(this);

        // 显示/隐藏Tab
        if (TabConfig.isCopywritingEnabled()) {
            // A GONE header neither shows nor takes clicks, so onClick never sees a disabled tab
            // whose index is still -1.
            binding.llTabCopywriting.setVisibility(View.VISIBLE);
        } else {
            binding.llTabCopywriting.setVisibility(View.GONE);
        }

        if (TabConfig.isDrawEnabled()) {
            binding.llTabDraw.setVisibility(View.VISIBLE);
        } else {
            binding.llTabDraw.setVisibility(View.GONE);
        }

        if (TabConfig.isDubEnabled()) {
            binding.llTabDub.setVisibility(View.VISIBLE);
        } else {
            binding.llTabDub.setVisibility(View.GONE);
        }

        // 收集tab索引（根据可见性）
        if (TabConfig.isCopywritingEnabled()) {
            // The size is read before the add, so the stored index equals the header's position in
            // the list.
            listTabIndex = tabViews.size();
            tabViews.add(binding.llTabCopywriting);
        }

        if (TabConfig.isDrawEnabled()) {
            chartTabIndex = tabViews.size();
            tabViews.add(binding.llTabDraw);
        }

        if (TabConfig.isDubEnabled()) {
            detailTabIndex = tabViews.size();
            tabViews.add(binding.llTabDub);
        }

        // 初始化Fragment
        if (TabConfig.isCopywritingEnabled()) {
            // Each fragment reports its edit state back to this activity through onChecked.
            listFragment = BaseFragment.newInstance(CopyWritingRecordFragment.class);
            listFragment.setEditListener(this);
        }

        if (TabConfig.isDrawEnabled()) {
            chartFragment = BaseFragment.newInstance(DrawRecordFragment.class);
            chartFragment.setEditListener(this);
        }

        if (TabConfig.isDubEnabled()) {
            detailFragment = BaseFragment.newInstance(HistoryDetailFragment.class);
            detailFragment.setEditListener(this);
        }

        // 按显示状态添加Fragment
        if (TabConfig.isCopywritingEnabled()) {
            // Must keep the same order as the header block above; otherwise a header would open
            // another tab's page.
            fragments.add(listFragment);
        }

        if (TabConfig.isDrawEnabled()) {
            fragments.add(chartFragment);
        }

        if (TabConfig.isDubEnabled()) {
            fragments.add(detailFragment);
        }

        //设置适配器
        binding.viewPager.setAdapter(new PagerFragmentAdapter(getSupportFragmentManager(), fragments));
        binding.viewPager.addOnPageChangeListener(this);
        // Scrolling starts enabled; the same flag is later read as "not in edit mode".
        binding.viewPager.setEnableScroll(true);

        // With every tab disabled there is no page 0, so no tab is selected.
        if (fragments.size() > 0) {
            selectTab(0);
        }
    }

    @Override
    protected HistoryRecordBinding createBinding() {
        return HistoryRecordBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onBackPressed() {
        // Scrolling is off only while a fragment is in edit mode; back then tells every created
        // fragment to leave edit mode and keeps the screen open.
        if (binding.viewPager.isEnableScroll()) {
            super.onBackPressed();
        } else {
            if (listFragment != null) {
                listFragment.exitEditMode();
            }

            if (chartFragment != null) {
                chartFragment.exitEditMode();
            }

            if (detailFragment != null) {
                detailFragment.exitEditMode();
            }
        }
    }

    @Override
    public void onClick(final View view) {
        if (view == binding.llTabCopywriting) {
            // Tab switching is blocked while a fragment has disabled scrolling.
            if (binding.viewPager.isEnableScroll()) {
                selectTab(listTabIndex);
            }
        } else if (view == binding.llTabDraw) {
            if (binding.viewPager.isEnableScroll()) {
                selectTab(chartTabIndex);
            }
        } else if (view == binding.llTabDub) {
            if (binding.viewPager.isEnableScroll()) {
                selectTab(detailTabIndex);
            }
        } else if (view == binding.iconBack) {
            onBackPressed();
        }
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(final int position) {
        // Swiping updates the headers through the same path as a click.
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
    }

    @Override
    public void onChecked(final boolean enableScroll) {
        // The value a fragment passes here decides swiping, tab clicks and back handling.
        binding.viewPager.setEnableScroll(enableScroll);
    }
}
