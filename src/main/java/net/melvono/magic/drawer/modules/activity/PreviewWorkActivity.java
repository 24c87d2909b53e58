package net.melvono.magic.drawer.modules.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.gyf.immersionbar.ImmersionBar;
import app.view.binding.PreviewWorkBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import net.melvono.magic.drawer.base2.BaseViewModelActivity;
import net.melvono.magic.drawer.bean.exhibition.WorksDetailsBean;
import net.melvono.magic.drawer.model.WorkCompletedEvent;
import net.melvono.magic.drawer.viewmodel.WorksDetailViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 预览作品界面
 */
public class PreviewWorkActivity extends BaseViewModelActivity<PreviewWorkBinding, WorksDetailViewModel> {
    private WorksDetailsBean workDetail;

    private boolean animationFinished;

    /**
     * 透明度自动显示动画
     */
    private void fadeInView(View view) {
        ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        fadeInAnimator.setDuration(3000);
        fadeInAnimator.setInterpolator(new LinearInterpolator());
        if (view == binding.nextStepButton) {
            fadeInAnimator.removeAllListeners();
            fadeInAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    binding.nextStepButton.setEnabled(true);
                    animationFinished = true;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    binding.nextStepButton.setEnabled(true);
                    animationFinished = true;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        fadeInAnimator.start();
    }

    private void loadWorkFromIntent() {
        if (getIntent().getSerializableExtra("extra_work_detail") != null) {
            workDetail = (WorksDetailsBean) getIntent().getSerializableExtra("extra_work_detail");
            showWork(workDetail);
        }
    }

    public static void start(Context context, int workId, WorksDetailsBean workDetail) {
        Intent intent = new Intent(context, PreviewWorkActivity.class);
        intent.putExtra("extras_work_id", String.valueOf(workId));
        intent.putExtra("extra_work_detail", workDetail);
        context.startActivity(intent);
    }

    private void showWork(WorksDetailsBean worksDetailsBean) {
        binding.nextStepButton.setEnabled(true);
        workDetail = worksDetailsBean;
        Glide.with(getContext())
                .asBitmap()
                .load(workDetail.getImgUrl()).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                binding.worksImage.setImageBitmap(resource);
                fadeInView(binding.worksImage);
                fadeInView(binding.nextStepButton);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });
    }

    @Override
    protected void initData() {
        binding.nextStepButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (workDetail == null || !animationFinished) {
                    return;
                }
                ResultShowActivity.start(getContext(), workDetail);
            }
        });
        binding.nextStepButton.setAlpha(0f);
        binding.nextStepButton.setEnabled(false);
        prepareLayout();
        loadWorkFromIntent();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).keyboardEnable(true).fitsSystemWindows(false).init();
    }

    @Override
    protected Class<WorksDetailViewModel> getViewModelClass() {
        return WorksDetailViewModel.class;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCompleteWork(WorkCompletedEvent event) {
        finish();
    }

    private void prepareLayout() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected PreviewWorkBinding createBinding() {
        return PreviewWorkBinding.inflate(getLayoutInflater());
    }

}
