package net.melvono.magic.drawer.draw.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.lifecycle.Observer;

import app.view.binding.SimpleDrawBinding;

import com.blankj.utilcode.util.r;
import com.bumptech.glide.Glide;
import com.bumptech.glide.r.j.c_2;
import com.bumptech.glide.r.k.b_2;
import com.wl.android.magic.drawer.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import net.melvono.magic.drawer.adapter.tag.WorksTagAdapter;
import net.melvono.magic.drawer.base.SettingStore;
import net.melvono.magic.drawer.base2.BaseViewModelFragment;
import net.melvono.magic.drawer.bean.draw.SimpleDrawBean;
import net.melvono.magic.drawer.bean.draw.SimpleDrawCompleteBean;
import net.melvono.magic.drawer.bean.exhibition.WorksDetailsBean;
import net.melvono.magic.drawer.dialog.SimplePaintingDialog;
import net.melvono.magic.drawer.viewmodel.DrawViewModel;
import net.melvono.magic.drawer.model.DreamCreatedEvent;
import net.melvono.magic.drawer.model.GotoDreamFreelyEvent;
import net.melvono.magic.drawer.model.WorksDetailsHolder;

import org.greenrobot.eventbus.EventBus;

import common.app.support.ContextHolder;

public class SimpleDrawFragment extends BaseViewModelFragment<SimpleDrawBinding, DrawViewModel>
        implements TagFlowLayout.OnTagClickListener, SimplePaintingDialog.SimplePaintingListener, View.OnClickListener {
    private WorksTagAdapter tagAdapter;
    private List<SimpleDrawBean.Works> works = new ArrayList<>();
    private SimpleDrawBean.Works selectedWork;

    private ObjectAnimator rotateAnimator;
    private SimplePaintingDialog drawDialog;
    private Handler handler = new Handler(Looper.getMainLooper());


    private void startDraw() {
        if (selectedWork == null) {
            r.p(getString(R.string.tip_choose_label));
            return;
        }
        EventBus.getDefault().post(new DreamCreatedEvent());
        viewModel.reportWorks(selectedWork);
    }

    private void fetchDrawStatus() {
        viewModel.loadSimpleDraw();
    }

    private long getWaitingMillis() {
        if (SettingStore.getConfig().getSimplePaintingWaitingTime() > 0) {
            return SettingStore.getConfig().getSimplePaintingWaitingTime() * 1000;
        } else {
            return 5000;
        }
    }

    private void observeViewModel() {
        viewModel.getSimpleDraw().h(this, new Observer<SimpleDrawBean>() {
            @Override
            public void onChanged(SimpleDrawBean simpleDrawBean) {
                if (simpleDrawBean == null || simpleDrawBean.getList() == null || simpleDrawBean.getList().isEmpty()) {
                    if (rotateAnimator != null) {
                        rotateAnimator.cancel();
                    }
                    return;
                }
                works.clear();
                works.addAll(simpleDrawBean.getList());
                tagAdapter.notifyDataChanged();
                tagAdapter.setSelectedPosition(-1);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (rotateAnimator != null) {
                            rotateAnimator.cancel();
                        }
                    }
                }, 500);
            }
        });
        viewModel.getDrawComplete().h(this, new Observer<SimpleDrawCompleteBean>() {
            @Override
            public void onChanged(SimpleDrawCompleteBean simpleDrawCompleteBean) {
                if (simpleDrawCompleteBean != null) {
                    viewModel.loadWorksDetail(String.valueOf(simpleDrawCompleteBean.getDreamId()));
                }
            }
        });
        viewModel.getWorksDetails().h(this, new Observer<WorksDetailsBean>() {
            @Override
            public void onChanged(final WorksDetailsBean worksDetailsBean) {
                if (worksDetailsBean != null) {
                    Glide.t(ContextHolder.getContext()).j().B0(worksDetailsBean.getImgUrl()).s0(new c_2<Bitmap>() {
                        @Override
                        public void f(Drawable errorDrawable) {

                        }

                        @Override
                        public void b(Bitmap resource, b_2<? super Bitmap> transition) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new WorksDetailsHolder(worksDetailsBean.getDreamId(), worksDetailsBean));
                                }
                            }, getWaitingMillis());
                        }
                    });
                }
            }
        });
    }

    private void startRotateAnimation() {
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            return;
        }
        if (rotateAnimator == null) {
            //需要旋转的View以及动画类型、数值
            rotateAnimator = ObjectAnimator.ofFloat(binding.refreshIv, "rotation", 0f, 360f);
            //动画时长
            rotateAnimator.setDuration(1000);
            //插值器
            rotateAnimator.setInterpolator(new LinearInterpolator());
            //执行次数
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }
        rotateAnimator.start();
        fetchDrawStatus();
    }

    private void showDrawDialog() {
        if (drawDialog == null) {
            drawDialog = new SimplePaintingDialog(getContext(), this);
        }
        drawDialog.show();
    }

    @Override
    protected void initData() {
        binding.llRefreshTag.setOnClickListener(this);
        tagAdapter = new WorksTagAdapter(works);
        binding.tagLayout.setOnTagClickListener(this);
        binding.tagLayout.setAdapter(tagAdapter);
        binding.tvDrawTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDrawDialog();
            }
        });
        binding.btnCreate.setOnClickListener(this);
        observeViewModel();
        fetchDrawStatus();
    }

    @Override
    protected Class<DrawViewModel> getViewModelClass() {
        return DrawViewModel.class;
    }

    @Override
    protected SimpleDrawBinding createBinding() {
        return SimpleDrawBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onClose() {
        if (drawDialog != null) {
            drawDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.llRefreshTag) {
            startRotateAnimation();
        } else {
            if (v == binding.btnCreate) {
                startDraw();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onContentClick() {
        if (drawDialog != null) {
            drawDialog.dismiss();
        }
        EventBus.getDefault().post(new GotoDreamFreelyEvent());
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        selectedWork = tagAdapter.getItem(position);
        binding.tvDrawTag.setText(selectedWork.getLabelContent());
        tagAdapter.setSelectedPosition(position);
        return true;
    }
}
