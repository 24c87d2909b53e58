/*
 * Hosts the drawing screen: a ViewPager with a simple-draw page and a free-dream page, plus an
 * overlay waiting page shown while a work is painted. initData builds the pager pages according to
 * DialogUtils.getDrawMode(), applies the incoming intent and registers on EventBus, and
 * onNewIntent reapplies later intents. EventBus events drive the rest. DreamCreatedEvent adds the
 * waiting page, PreviewWorkEvent and DrawFailedEvent remove it (the former after one second),
 * GotoDreamFreelyEvent switches to the free-dream tab, and WorkCompletedEvent closes the screen.
 * Back handling may show a FreeDreamDialog instead of closing.
 */
package net.melvono.magic.drawer.modules.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import app.support.DialogUtils;

import app.view.binding.DrawBinding;
import com.wl.android.magic.drawer.R;

import java.util.ArrayList;
import java.util.List;

import net.melvono.magic.drawer.adapter.pager.PagerFragmentAdapter;
import net.melvono.magic.drawer.base.BaseFragment;
import net.melvono.magic.drawer.base2.BaseLoadingActivity;
import net.melvono.magic.drawer.dialog.FreeDreamDialog;
import net.melvono.magic.drawer.draw.ui.DrawFragment;
import net.melvono.magic.drawer.draw.ui.SimpleDrawFragment;
import net.melvono.magic.drawer.draw.ui.PaintWorkFragment;
import net.melvono.magic.drawer.model.WorkCompletedEvent;
import net.melvono.magic.drawer.model.GotoDreamFreelyEvent;
import net.melvono.magic.drawer.model.PreviewWorkEvent;
import net.melvono.magic.drawer.model.DreamCreatedEvent;
import net.melvono.magic.drawer.model.DrawFailedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DrawActivity extends BaseLoadingActivity<DrawBinding> implements View.OnClickListener {
    /**
     * 当前页面
     */
    private int currentPage;
    /**
     * 简易画
     */
    private SimpleDrawFragment simpleFragment;
    /**
     * 释放想象
     */
    private DrawFragment dreamFragment;
    /**
     * Created on the thread that builds the activity and used for the delayed removal of the
     * waiting page; onDestroy clears its pending callbacks.
     */
    private Handler handler = new Handler();
    /**
     * Holds the latest waiting page added by waitingForWork; hideWaitingFragmentDelayed removes
     * it.
     */
    private PaintWorkFragment waitingFragment;

    private PagerFragmentAdapter adapter;

    private void handleBack() {
        // Closes right away unless the free-dream page is current and draw mode is not 1; in that
        // case it shows a confirmation dialog held in the inherited loadingDialog, built on first
        // use and reused afterwards.
        if (currentPage != 1 || DialogUtils.getDrawMode() == 1) {
            finish();
        } else if (loadingDialog == null) {
            loadingDialog = new FreeDreamDialog(getContext());
            loadingDialog.setOnConfirmListener(new FreeDreamDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // Confirming dismisses the dialog, opens MainActivity with index 1 and closes
                    // this screen.
                    loadingDialog.dismissDialog();
                    MainActivity.start(getContext(),1);
                    DrawActivity.this.finish();
                }
            });
            loadingDialog.showDialog();
        } else {
            loadingDialog.showDialog();
        }
    }

    /**
     * 隐藏等待页
     */
    private void hideWaitingFragment() {
        hideWaitingFragmentDelayed(0);
    }

    /**
     * 延时隐藏等待页
     */
    private void hideWaitingFragmentDelayed(long delay) {
        //如果等待页已经显示
        if (waitingFragment != null && waitingFragment.isAdded()) {
            // The isAdded check runs when the removal is scheduled, not when it runs; if onDestroy
            // clears the handler first, the pending removal never happens.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    FragmentTransaction t = getSupportFragmentManager().beginTransaction();
                    t.remove(waitingFragment);
                    t.commit();
                }
            }, delay);
        }
    }

    private void handleIntent(Intent intent) {
        if (getIntent() == null) {
            return;
        }

        // Missing extras default to page 0 and a null image path.
        int index = intent.getIntExtra("fragment_index", 0);
        String path = intent.getStringExtra("reference_img_path");
        // Draw mode 1 builds no simple-draw page, so the index is forced to 1, the free-dream tab;
        // with only one pager page, setCurrentItem clamps to that page.
        if (DialogUtils.getDrawMode() == 1) {
            index = 1;
        }
        selectPage(index);
        if (dreamFragment != null) {
            // The reference image path goes on only when the free-dream page is chosen, and a null
            // path is passed as is.
            if (index == 1) {
                dreamFragment.setImagePath(path);
            }
        }
    }

    public static void start(Context context, int fragmentIndex) {
        start(context, fragmentIndex, null);
    }

    public static void start(Context context, int fragmentIndex, String referenceImgPath) {
        Intent intent = new Intent(context, DrawActivity.class);
        intent.putExtra("fragment_index", fragmentIndex);
        // A null or empty path leaves the extra out, so handleIntent then reads null.
        if (!TextUtils.isEmpty(referenceImgPath)) {
            intent.putExtra("reference_img_path", referenceImgPath);
        }
        context.startActivity(intent);
    }

    private boolean shouldShowSimpleDraw() {
        return DialogUtils.getDrawMode() != 1;
    }

    /**
     * Keeps the tab highlights, pager position and currentPage in step, and values other than 0
     * and 1 change nothing. onPageSelected also calls this; setting the pager to the page it
     * already shows fires no new selection, so a tap does not loop.
     */
    private void selectPage(int page) {
        switch (page) {
            case 0:
                binding.tabSimpleDraw.setTagSelected(true);
                binding.tabDreamFreely.setTagSelected(false);
                binding.viewPager.setCurrentItem(page);
                currentPage = page;
                break;
            case 1:
                binding.tabSimpleDraw.setTagSelected(false);
                binding.tabDreamFreely.setTagSelected(true);
                binding.viewPager.setCurrentItem(page);
                currentPage = page;
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        List<Fragment> list = new ArrayList<>();
        // In draw mode 1 the simple-draw page is left out, so the pager holds only the free-dream
        // page.
        if (shouldShowSimpleDraw()) {
            // The null checks reuse existing fragment instances if initData runs again.
            if (simpleFragment == null) {
                simpleFragment = BaseFragment.newInstance(SimpleDrawFragment.class);
            }
            list.add(simpleFragment);
        }
        if (dreamFragment == null) {
            dreamFragment = BaseFragment.newInstance(DrawFragment.class);
        }
        list.add(dreamFragment);
        adapter = new PagerFragmentAdapter(getSupportFragmentManager(), list);
        binding.tabSimpleDraw.setTabText(getString(R.string.simple_draw));
        binding.tabDreamFreely.setTabText(getString(R.string.dream_freely));
        binding.tabSimpleDraw.setOnClickListener(this);
        binding.tabDreamFreely.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        if (shouldShowSimpleDraw()) {
            binding.tabSimpleDraw.setVisibility(View.VISIBLE);
        } else {
            binding.tabSimpleDraw.setVisibility(View.GONE);
        }
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPage(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The intent is applied after the adapter is set, so setCurrentItem has pages to select.
        handleIntent(getIntent());

        // Guarded because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 作品完成通知
     *
     * @param completePic 作品完成model
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCompleteWork(WorkCompletedEvent completePic) {
        //用户作画完成,关闭页面
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePreviewWork(PreviewWorkEvent work) {
        // Removal of the waiting page waits 1000 ms after a preview arrives.
        hideWaitingFragmentDelayed(1000);
    }

    /**
     * 作品异步处理异常
     *
     * @param event 作品异步处理异常消息model
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleWorkCompleteError(DrawFailedEvent event) {
        hideWaitingFragment();
    }

    @Override
    protected DrawBinding createBinding() {
        return DrawBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.tabSimpleDraw) {
            selectPage(0);
        } else if (v == binding.tabDreamFreely) {
            selectPage(1);
        } else if (v == binding.ivBack) {
            handleBack();
        }
    }

    @Override
    protected void onDestroy() {
        // Dropping pending callbacks keeps a delayed fragment removal from running after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGotoDreamFreely(GotoDreamFreelyEvent event) {
        selectPage(1);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void waitingForWork(DreamCreatedEvent event) {
        //显示等待页
        waitingFragment = BaseFragment.newInstance(PaintWorkFragment.class);
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        t.add(binding.fragmentContainer.getId(), waitingFragment);
        t.show(waitingFragment);
        t.commit();
    }
}
