/*
 * Shows an author's profile page with two tabbed work lists and a follow button. The author id
 * travels in the "author_id" string extra that start stores. initData wires the click listeners,
 * subscribes to the view model's three LiveData streams, requests the author, then adds both list
 * fragments to one container and selects a tab. A tab click highlights its tab and shows one
 * fragment while hiding the other. A follow click sends a request through the view model, and a
 * success flips the local followStatus, redraws the button and posts a FollowChangedEvent on
 * EventBus.
 */
package net.melvono.magic.drawer.modules.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import app.view.binding.AuthorBinding;
import com.wl.android.magic.drawer.R;

import java.util.ArrayList;
import java.util.List;

import net.melvono.magic.drawer.base.BaseFragment;
import net.melvono.magic.drawer.base2.BaseViewModelActivity;
import net.melvono.magic.drawer.bean.exhibition.AuthorBean;
import net.melvono.magic.drawer.draw.ui.AuthorWorksFragment;
import net.melvono.magic.drawer.draw.ui.AuthorWorksFragment2;
import net.melvono.magic.drawer.viewmodel.AuthorViewModel;
import net.melvono.magic.drawer.model.FollowChangedEvent;

import org.greenrobot.eventbus.EventBus;

public class AuthorActivity extends BaseViewModelActivity<AuthorBinding, AuthorViewModel> implements View.OnClickListener {

    /**
     * 当前关注状态
     */
    private int followStatus = 0;
    /**
     * Index 0 holds AuthorWorksFragment2 and index 1 holds AuthorWorksFragment, matching the tab
     * indexes used by selectTab; setupFragments fills it.
     */
    private List<Fragment> fragments;

    /**
     * 显示某个页面
     */
    private void showFragment(int index) {
        // Each fragment is either shown or hidden in one transaction, so at most one list is
        // visible and an index outside 0..1 hides both; fragments is null until setupFragments
        // runs, so that call must come first.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (index == i) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
        }
        ft.commit();
    }

    /**
     * 加载用户信息
     */
    private void loadAuthor() {
        // Reads the same extra that start stores; the result comes back through getAuthor, which
        // observeViewModel watches.
        String id = getIntent().getStringExtra("author_id");
        viewModel.loadAuthor(id);
    }

    private void setupFragments() {
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        // Clearing before adding keeps the list at exactly two entries if this runs again; both
        // new instances then stack in the shared container until showFragment hides one.
        fragments.clear();
        fragments.add(BaseFragment.newInstance(AuthorWorksFragment2.class));
        fragments.add(BaseFragment.newInstance(AuthorWorksFragment.class));
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            t.add(binding.fragmentContainer.getId(), fragment);
        }
        t.commit();
    }

    public static void start(Context context, String author_id) {
        Intent intent = new Intent(context, AuthorActivity.class);
        intent.putExtra("author_id", author_id);
        context.startActivity(intent);
    }

    private void observeViewModel() {
        viewModel.getAuthor().observe(this, new Observer<AuthorBean>() {
            @Override
            public void onChanged(AuthorBean authorBean) {
                // 加载数据到视图
                Glide.with(getContext()).load(authorBean.getAvatar()).error(R.drawable.user_avatar).into(binding.ivAvatar);
                binding.tvUserName.setText(authorBean.getAuthor());
                // The id is parsed as a long and zero-padded to five digits, e.g. "42" becomes
                // "ID:00042"; a non-numeric id throws NumberFormatException.
                binding.tvUserId.setText("ID:" + String.format("%05d", Long.parseLong(authorBean.getAuthorId())));
                // isFocus is a numeric string; 1 renders as followed, and any other value renders
                // as not followed in updateFollowButton.
                followStatus = Integer.parseInt(authorBean.getIsFocus());
                updateFollowButton(followStatus);
            }
        });
        viewModel.getFocusSuccess().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean bool) {
                if (bool) {
                    // The success signal carries no status, so the local flag is toggled: 0
                    // becomes 1, and 1 or any other value becomes 0.
                    followStatus = followStatus == 0 ? 1 : 0;
                    updateFollowButton(followStatus);
                    // Notifies every EventBus subscriber of FollowChangedEvent that a follow state
                    // changed.
                    EventBus.getDefault().post(new FollowChangedEvent());
                }
            }
        });
        viewModel.getFocusError().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Empty messages are skipped, so no blank toast appears.
                if (!TextUtils.isEmpty(s)) {
                    ToastUtils.showShort(s);
                }
            }
        });
    }

    private void updateFollowButton(int status) {
        if (status == 1) {
            binding.tvFollow.setText(R.string.followed);
            binding.tvFollow.setBackgroundResource(R.drawable.followed_btn);
        } else {
            binding.tvFollow.setText(R.string.follow);
            binding.tvFollow.setBackgroundResource(R.drawable.follow_btn);
        }
    }

    /**
     * The tab highlight and the visible fragment share one index; other values leave both
     * highlights unchanged but still reach showFragment, which then hides both lists.
     */
    private void selectTab(int index) {
        switch (index) {
            case 0:
                binding.tabOtherCreate.setTagSelected(true);
                binding.tabOtherCollect.setTagSelected(false);
                break;
            case 1:
                binding.tabOtherCreate.setTagSelected(false);
                binding.tabOtherCollect.setTagSelected(true);
                break;
            default:
                break;
        }
        showFragment(index);
    }

    @Override
    protected void initData() {
        binding.ivBack.setOnClickListener(v->{
            finish();
        });

        binding.tabOtherCreate.setTabText(getString(R.string.item_other_create));
        binding.tabOtherCreate.setOnClickListener(this);
        binding.tabOtherCollect.setTabText(getString(R.string.item_other_collect));
        binding.tabOtherCollect.setOnClickListener(this);
        binding.tvFollow.setOnClickListener(this);
        observeViewModel();
        //加载用户信息
        loadAuthor();

        // setupFragments must come before selectTab, because showFragment walks the list it
        // creates.
        setupFragments();
        int author_id = getIntent().getIntExtra("author_id", 0);
        selectTab(author_id);
    }

    @Override
    protected Class<AuthorViewModel> getViewModelClass() {
        return AuthorViewModel.class;
    }

    @Override
    protected AuthorBinding createBinding() {
        return AuthorBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onClick(View v) {
        // Tab ids map to the selectTab indexes: create is 0, collect is 1.
        switch (v.getId()) {
            case R.id.tab_other_collect:
                selectTab(1);
                break;
            case R.id.tab_other_create:
                selectTab(0);
                break;
            case R.id.tv_follow:
                // The outcome of this request arrives through getFocusSuccess or getFocusError,
                // observed in observeViewModel.
                viewModel.focusAuthor(getIntent().getStringExtra("author_id"));
                break;
            default:
                break;
        }
    }
}
