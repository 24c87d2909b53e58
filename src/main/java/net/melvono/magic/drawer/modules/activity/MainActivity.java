/*
 * Hosts three tab pages in one container and switches between them by showing one fragment and
 * hiding the rest. initData fills tabViews and fragments in the same order, so position i in one
 * list pairs with position i in the other, and selectTab depends on that pairing. The starting tab
 * comes from the "index" extra, both when the activity is first created and when it receives a new
 * intent.
 */
package net.melvono.magic.drawer.modules.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.view.binding.ActivityMainBinding;

import java.util.ArrayList;
import java.util.List;

import net.melvono.magic.drawer.base.BaseActivity;
import net.melvono.magic.drawer.base.BaseFragment;
import net.melvono.magic.drawer.draw.ui.DrawEntryFragment;
import net.melvono.magic.drawer.exhibition.ExhibitionFragment;
import net.melvono.magic.drawer.home.mine.MineInfoFragment;

/**
 * 主页：绘画、作品广场、我的 三个标签页
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> implements View.OnClickListener {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<View> tabViews = new ArrayList<>();

    /**
     * CLEAR_TOP together with SINGLE_TOP hands the intent to an existing instance through
     * onNewIntent instead of creating a second one.
     */
    public static void start(Context context, int tabIndex) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("index", tabIndex);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected ActivityMainBinding createBinding() {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        tabViews.add(binding.llTabDraw);
        tabViews.add(binding.llTabExhibition);
        tabViews.add(binding.llTabMine);
        for (View tab : tabViews) {
            tab.setOnClickListener(this);
        }
        fragments.add(BaseFragment.newInstance(DrawEntryFragment.class));
        fragments.add(BaseFragment.newInstance(ExhibitionFragment.class));
        fragments.add(BaseFragment.newInstance(MineInfoFragment.class));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(binding.container.getId(), fragment);
        }
        // commitNow attaches all three fragments synchronously, so the show/hide transaction
        // issued by selectTab right after finds them already added.
        transaction.commitNow();
        selectTab(getIntent().getIntExtra("index", 0));
    }

    private void selectTab(int index) {
        // Any out-of-range value falls back to the first tab. For example, an extra of 5, or the
        // -1 that onClick passes for an unknown view, both select tab 0.
        if (index < 0 || index >= fragments.size()) {
            index = 0;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            tabViews.get(i).setSelected(i == index);
            if (i == index) {
                transaction.show(fragments.get(i));
            } else {
                transaction.hide(fragments.get(i));
            }
        }
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        // indexOf gives -1 for a view that is not in tabViews, and selectTab turns that into tab
        // 0.
        selectTab(tabViews.indexOf(v));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls see the newest extras rather
        // than the ones from creation.
        setIntent(intent);
        selectTab(intent.getIntExtra("index", 0));
    }
}
