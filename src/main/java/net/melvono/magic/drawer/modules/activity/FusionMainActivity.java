/*
 * Main screen that hosts the home, optional AI chat and mine fragments in one container and
 * switches between them with a bottom tab bar. initViews builds or restores the fragments first,
 * then initData builds the tab views and selects one. Both lists are filled in the same order, so
 * an index names the same tab and the same fragment. Each place reads TabConfig to decide whether
 * the AI chat tab exists, which moves the mine tab from index 2 to index 1. The fragment instances
 * and the selected index are written in onSaveInstanceState and read back in initFragments.
 */
package net.melvono.magic.drawer.modules.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.support.CountdownStore;
import app.support.DialogUtils;
import app.support.LinkLauncher;
import app.view.binding.ActivityFusionMainBinding;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

import net.melvono.magic.drawer.base.BaseActivity;
import net.melvono.magic.drawer.base.BaseFragment;
import net.melvono.magic.drawer.base.SettingStore;
import net.melvono.magic.drawer.event.VipStateEvent;
import net.melvono.magic.drawer.aichat.chat.AiChatFragment;
import net.melvono.magic.drawer.home.guide.HomeGuideFragment;
import net.melvono.magic.drawer.home.mine.MineFragment;
import net.melvono.magic.drawer.manager.AudioFloatManager;
import net.melvono.magic.drawer.util.TabConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 应用首页Activity，包含多个Fragment
 */
public class FusionMainActivity extends BaseActivity<ActivityFusionMainBinding> implements View.OnClickListener {

    private final String tag = FusionMainActivity.class.getSimpleName();


    /**
     * Inner tab containers whose text and image children are restyled on selection; their order
     * matches fragments.
     */
    private List<View> tabViews;
    /**
     * -1 means nothing selected yet; in initTabs a restored value takes priority over the intent
     * index.
     */
    private int selectedIndex = -1;

    private List<Fragment> fragments;

    private Fragment homeFragment, aiChatFragment, mineFragment;


    private String newGuideTag;


    /**
     * Shows only the fragment at position and hides all the others in one transaction, so every
     * fragment stays alive.
     */
    private void showFragment(int position) {

        selectedIndex = position;

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();


        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (position == i) {
                fragmentTransaction.show(fragment);
            } else {
                fragmentTransaction.hide(fragment);
            }
        }

        fragmentTransaction.commit();
    }


    private void selectTab(int postion) {

        if (tabViews != null && !tabViews.isEmpty()) {
            // Starts at -1 and is incremented before use, so the first tab view gets index 0.
            int index = -1;

            for (View view : tabViews) {
                index++;
                if (view instanceof ViewGroup) {

                    ViewGroup tabLayout = (ViewGroup) view;
                    if (tabLayout.getChildCount() > 0)
                        for (int j = 0; j < tabLayout.getChildCount(); j++) {
                            View tabpart = tabLayout.getChildAt(j);
                            if (tabpart instanceof TextView) {
                                TextView textView = (TextView) tabpart;
                                // Each child TextView gets the selected or the normal colour, and
                                // each ImageView gets the matching selected state for its
                                // drawable.
                                textView.setTextColor(Color.parseColor(index == postion ? "#FFFFFFFF" : "#FF403D5D"));
                            } else if (tabpart instanceof ImageView) {
                                tabpart.setSelected(index == postion);
                            }
                        }

                }
            }
        }

        showFragment(postion);

    }


    private void initFragments(Bundle bundle) {

        if (fragments == null)
            fragments = new ArrayList<>();

        // Cleared so that a rebuild never duplicates entries.
        fragments.clear();

        FragmentManager fragmentManager = getSupportFragmentManager();

        // With saved state, the existing fragment instances are fetched from the fragment manager
        // instead of creating new ones next to the restored ones.
        if (bundle != null) {

            homeFragment = fragmentManager.getFragment(bundle, "key_home");
            if (TabConfig.isAiChatEnabled())
                aiChatFragment = fragmentManager.getFragment(bundle, "key_ai_chat");
            mineFragment = fragmentManager.getFragment(bundle, "key_mine");
            selectedIndex = bundle.getInt("saved_index");


        } else {

            // The guide tag from the intent reaches only a freshly created home fragment.
            homeFragment = HomeGuideFragment.newInstance(newGuideTag);
            if (TabConfig.isAiChatEnabled())
                aiChatFragment = BaseFragment.newInstance(AiChatFragment.class);
            mineFragment = BaseFragment.newInstance(MineFragment.class);


        }


        fragments.add(homeFragment);
        if (TabConfig.isAiChatEnabled())
            fragments.add(aiChatFragment);
        fragments.add(mineFragment);


        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Only fragments not yet added are attached, so restored fragments are not added a second
        // time; null entries are skipped.
        for (Fragment fragment : fragments) {
            if (fragment != null && !fragment.isAdded()) {
                transaction.add(binding.container.getId(), fragment);
            }
        }

        transaction.commit();

    }


    private void initTabs(Intent intent) {

        if (tabViews == null) {
            tabViews = new ArrayList<>();
        }
        tabViews.clear();
        tabViews.add(binding.llTabHomeChild);
        if (TabConfig.isAiChatEnabled()) {
            binding.llTabAi.setVisibility(View.VISIBLE);
            tabViews.add(binding.llTabAiChild);
        } else {
            binding.llTabAi.setVisibility(View.GONE);
        }

        tabViews.add(binding.llTabMineChild);


        binding.llTabHome.setOnClickListener(this);
        binding.llTabAi.setOnClickListener(this);

        binding.llTabMine.setOnClickListener(this);

        // Example: with no saved state and an intent index of 2, tab 2 is selected; after
        // recreation with a saved index of 0, tab 0 wins.
        selectTab(selectedIndex >= 0 ? selectedIndex : intent.getIntExtra("index", 0));


        refreshState();

    }

    private boolean hasOverlayPermission() {
        return XXPermissions.isGranted(getContext(), Manifest.permission.SYSTEM_ALERT_WINDOW);
    }


    public static void start(Context context, int index) {
        start(context, index, null);
    }


    /**
     * The guide id is put only when it is non-empty, so otherwise initViews reads null.
     */
    public static void start(Context context, int index, String guideId) {
        Intent starter = new Intent(context, FusionMainActivity.class);

        starter.putExtra("index", index);
        if (!TextUtils.isEmpty(guideId)) {
            starter.putExtra("tag_new_guide", guideId);
        }

        context.startActivity(starter);

    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        if (getIntent() != null) {
            newGuideTag = getIntent().getStringExtra("tag_new_guide");
        }


        initFragments(savedInstanceState);
    }


    @Override
    protected void initData() {

        initTabs(getIntent());


        binding.llTabHome.setOnClickListener(this);
        binding.llTabAi.setOnClickListener(this);
        binding.llTabMine.setOnClickListener(this);


        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);


        // The small audio float appears only when overlay permission is granted and a countdown is
        // running.
        if (hasOverlayPermission() && CountdownStore.isRunning()) {

            AudioFloatManager.showSmallFloat(this);

        }

    }


    @Override
    protected void initStatusBar() {
        // Transparent status bar with light icons and a hidden navigation bar, with content not
        // fitted inside the system bars.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.statusBarDarkFont(false);
        immersionBar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR);
        immersionBar.fitsSystemWindows(false);
        immersionBar.init();

    }


    @Override
    protected ActivityFusionMainBinding createBinding() {
        return ActivityFusionMainBinding.inflate(getLayoutInflater());
    }


    @Override
    protected boolean canSaveInstanceState() {
        return true;
    }


    @Override
    public void onClick(View v) {
        if (v == binding.llTabHome) {
            selectTab(0);
        } else if (v == binding.llTabAi) {
            // When LinkLauncher is enabled, tapping the AI tab opens login and does not switch
            // tabs.
            if (LinkLauncher.isEnabled()) {

                LoginActivity.start(getContext());
                return;
            }
            selectTab(1);
            // After the switch, a user whose type is not 1 is sent to the VIP dialog when the
            // force pay mode is 1.
            if (DialogUtils.getUserType() != 1) {
                if (SettingStore.getConfig().getForcePayMode() == 1) {
                    VipDialogActivity.launch(getContext());
                }
            }

        } else if (v == binding.llTabMine) {
            selectTab(mineTabIndex);
        }
    }

    /**
     * Computed once, when the class is initialized, so later changes to TabConfig do not move it.
     */
    public static final int mineTabIndex = TabConfig.isAiChatEnabled() ? 2 : 1;

    private void refreshState() {


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleVipState(VipStateEvent event) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    protected void onResume() {
        super.onResume();

        refreshState();

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Each fragment is stored only if it exists, so the AI chat key is absent when that tab is
        // disabled.
        if (homeFragment != null)
            getSupportFragmentManager().putFragment(outState, "key_home", homeFragment);

        if (aiChatFragment != null)
            getSupportFragmentManager().putFragment(outState, "key_ai_chat", aiChatFragment);

        if (mineFragment != null)
            getSupportFragmentManager().putFragment(outState, "key_mine", mineFragment);
        outState.putInt("saved_index", selectedIndex);


    }
}
