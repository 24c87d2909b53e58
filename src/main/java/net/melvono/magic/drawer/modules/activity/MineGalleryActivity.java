/*
 * Shows the signed-in user's header above three tabs, each a fragment in one container. Fragments
 * are added once in setupFragments. After that, selectTab updates the three tab views and shows
 * the fragment at the same index while hiding the others. The starting tab comes from the "tab"
 * extra, and a click on a tab view maps it to its fixed index 0, 1 or 2.
 */
package net.melvono.magic.drawer.modules.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import app.view.binding.ActivityMineGalleryBinding;
import com.wl.android.magic.drawer.R;

import java.util.ArrayList;
import java.util.List;

import net.melvono.magic.drawer.base.BaseFragment;
import net.melvono.magic.drawer.base2.BaseViewModelActivity;
import net.melvono.magic.drawer.bean.UserBean;
import net.melvono.magic.drawer.draw.ui.MineCreateFragment;
import net.melvono.magic.drawer.draw.ui.MineFollowFragment;
import net.melvono.magic.drawer.draw.ui.MineWorksFragment;
import net.melvono.magic.drawer.viewmodel.UserInfoViewModel;

/**
 * 我的画廊：创作 / 收藏 / 关注
 */
public class MineGalleryActivity extends BaseViewModelActivity<ActivityMineGalleryBinding, UserInfoViewModel> implements View.OnClickListener {
    /**
     * Stays null until setupFragments runs, so showFragment must not be called before that.
     */
    private List<Fragment> fragments;

    public static void start(Context context, int tab) {
        Intent intent = new Intent(context, MineGalleryActivity.class);
        intent.putExtra("tab", tab);
        context.startActivity(intent);
    }

    private void setupFragments() {
        fragments = new ArrayList<>();
        fragments.add(BaseFragment.newInstance(MineCreateFragment.class));
        fragments.add(BaseFragment.newInstance(MineWorksFragment.class));
        fragments.add(BaseFragment.newInstance(MineFollowFragment.class));
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            t.add(binding.container.getId(), fragment);
        }
        // commit is asynchronous, but transactions run in the order they were committed, so these
        // adds finish before the show/hide that selectTab commits next.
        t.commit();
    }

    /**
     * An index outside 0..2 matches no fragment, so every fragment is hidden.
     */
    private void showFragment(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (index == i) {
                ft.show(fragments.get(i));
            } else {
                ft.hide(fragments.get(i));
            }
        }
        ft.commit();
    }

    private void selectTab(int index) {
        // Index 0, 1 and 2 map to the create, collect and follow tabs, the same order in which
        // setupFragments adds the fragments.
        binding.tabMineCreate.setTagSelected(index == 0);
        binding.tabMineCollect.setTagSelected(index == 1);
        binding.tabMineFollow.setTagSelected(index == 2);
        showFragment(index);
    }

    @Override
    protected void initData() {
        binding.ivBack.setOnClickListener(v -> finish());
        binding.tabMineCreate.setTabText(getString(R.string.item_other_create));
        binding.tabMineCollect.setTabText(getString(R.string.item_other_collect));
        binding.tabMineFollow.setTabText(getString(R.string.follow));
        binding.tabMineCreate.setOnClickListener(this);
        binding.tabMineCollect.setOnClickListener(this);
        binding.tabMineFollow.setOnClickListener(this);
        viewModel.getUser().observe(this, new Observer<UserBean>() {
            @Override
            public void onChanged(UserBean userBean) {
                Glide.with(getContext()).load(userBean.getHeader()).error(R.drawable.user_avatar).into(binding.ivUserAvatar);
                binding.tvUserName.setText(userBean.getName());
                // The id must be numeric for parseLong. It is padded to at least five digits, so 7
                // is shown as "ID:00007".
                binding.tvUserId.setText("ID:" + String.format("%05d", Long.parseLong(userBean.getId())));
            }
        });
        viewModel.loadUserInfo();
        // The fragment list must exist before selectTab, because showFragment iterates over it.
        setupFragments();
        selectTab(getIntent().getIntExtra("tab", 0));
    }

    @Override
    protected Class<UserInfoViewModel> getViewModelClass() {
        return UserInfoViewModel.class;
    }

    @Override
    protected ActivityMineGalleryBinding createBinding() {
        return ActivityMineGalleryBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onClick(View v) {
        if (v == binding.tabMineCreate) {
            selectTab(0);
        } else if (v == binding.tabMineCollect) {
            selectTab(1);
        } else if (v == binding.tabMineFollow) {
            selectTab(2);
        }
    }
}
