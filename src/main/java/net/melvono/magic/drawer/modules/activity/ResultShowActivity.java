package net.melvono.magic.drawer.modules.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import app.support.DisplayUtils;
import app.view.binding.ResultShowBinding;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.wl.android.magic.drawer.R;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.melvono.magic.drawer.adapter.pager.PagerFragmentAdapter;
import net.melvono.magic.drawer.base.BaseFragment;
import net.melvono.magic.drawer.base2.BaseViewModelActivity;
import net.melvono.magic.drawer.bean.ColorBean;
import net.melvono.magic.drawer.bean.FontBean;
import net.melvono.magic.drawer.bean.exhibition.WorksDetailsBean;
import net.melvono.magic.drawer.draw.ui.PicFrameFragment;
import net.melvono.magic.drawer.draw.ui.SignEditFragment;
import net.melvono.magic.drawer.model.WorkCompletedEvent;
import net.melvono.magic.drawer.model.PicFrameHolder;
import net.melvono.magic.drawer.model.TextStyleHolder;
import net.melvono.magic.drawer.util.ImageFileUtils;
import net.melvono.magic.drawer.util.UiUtils;
import net.melvono.magic.drawer.viewmodel.DreamEditViewModel;
import net.melvono.magic.drawer.widget.custom.MoveAbleLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 最终确认图片的界面
 */
public class ResultShowActivity extends BaseViewModelActivity<ResultShowBinding, DreamEditViewModel> implements ViewPager.OnPageChangeListener, View.OnClickListener, MoveAbleLayout.RelativeTouchCallBack {
    private WorksDetailsBean workDetail;

    //合成图片地址
    private String savedImagePath;

    private List<Fragment> fragments = new ArrayList<>();

    private PagerFragmentAdapter pagerAdapter;

    private MoveAbleLayout moveLayout;

    private final String tag = ResultShowActivity.class.getSimpleName();

    public static void start(Context context, WorksDetailsBean workDetail) {
        Intent intent = new Intent(context, ResultShowActivity.class);
        intent.putExtra("extra_work_detail", workDetail);
        context.startActivity(intent);
    }

    private void addTextLayer(int width, int height, ColorBean color, FontBean font, String text) {
        if (moveLayout != null) {
            return;
        }
        moveLayout = new MoveAbleLayout(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        moveLayout.setLayoutParams(layoutParams);
        moveLayout.addTextView(null,
                0, 0,
                text, font != null ? font.getAssetPath(): "",
                color != null ? Color.parseColor(color.getColor()) : Color.BLACK, 16, 0);
        moveLayout.setMyRelativeTouchCallBack(this);
        binding.containerLayout.addView(moveLayout);
    }

    @Override
    protected ResultShowBinding createBinding() {
        return ResultShowBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        workDetail = (WorksDetailsBean) getIntent().getSerializableExtra("extra_work_detail");
        if (workDetail == null) {
            return;
        }
        fragments.clear();
        fragments.add(BaseFragment.newInstance(PicFrameFragment.class));
        fragments.add(BaseFragment.newInstance(SignEditFragment.class));
        pagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), fragments);
        binding.pager.addOnPageChangeListener(this);
        binding.pager.setAdapter(pagerAdapter);
        selectTab(0);
        binding.backIcon.setOnClickListener(v -> {
            finish();
        });
        binding.picFrameTab.setOnClickListener(this);
        binding.signOffTab.setOnClickListener(this);
        binding.confirmButton.setOnClickListener(this);
        Glide.with(getContext())
                .asBitmap()
                .load(workDetail.getImgUrl()).into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadCleared(Drawable placeholder) {

            }

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                binding.worksIcon.setImageBitmap(resource);
                if (null != resource && resource.getWidth() > 0) {
                    int imageHeight = resource.getHeight();
                }

                int padding = DisplayUtils.dpToPxByXdpi(getContext(), 25);
                ViewGroup.LayoutParams params = binding.worksIcon.getLayoutParams();
                if (resource.getWidth() < resource.getHeight()) {
                    //如果是高图
                    int height = DisplayUtils.dpToPxByXdpi(getContext(), 300);
                    params.width = (int) (1.0f * resource.getWidth() / resource.getHeight() * height);
                    params.height = height;
                } else if (resource.getWidth() == resource.getHeight()){
                    params.width = params.height = DisplayUtils.dpToPxByXdpi(getContext(), 280);
                } else {
                    int width = binding.previewLayout.getWidth() > 0 ? binding.previewLayout.getWidth() : ScreenUtils.getScreenWidth() - DisplayUtils.dpToPxByXdpi(getContext(), 30);
                    width -= padding;
                    int height = (int) (1.0f * resource.getHeight() / resource.getWidth() * width);
                    params.width = width;
                    params.height = height;
                }
                binding.worksIcon.setLayoutParams(params);

                ViewGroup.LayoutParams frameLayoutParams = binding.picFrameIcon.getLayoutParams();
                frameLayoutParams.width = params.width + padding;
                frameLayoutParams.height = params.height + padding;

                binding.worksIcon.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Rect rect = computeImageBounds(binding.worksIcon);
                        if (rect != null) {
                            addTextLayer(rect.width(), rect.height(), null, null, "");
                        }
                    }
                }, 500);
                binding.picFrameIcon.setLayoutParams(frameLayoutParams);
            }
        });
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        observeSaveResult();
    }

    @Override
    protected Class<DreamEditViewModel> getViewModelClass() {
        return DreamEditViewModel.class;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAddPicFrame(PicFrameHolder holder) {
        if (TextUtils.isEmpty(holder.getFrame().getPrefix())) {
            binding.picFrameIcon.setVisibility(View.GONE);
        } else {
            binding.picFrameIcon.setVisibility(View.VISIBLE);
            if (binding.worksIcon.getWidth() > binding.worksIcon.getHeight()) {
                binding.picFrameIcon.setImageResource(UiUtils.getFrameDrawable(holder, 1));
            } else if (binding.worksIcon.getWidth() < binding.worksIcon.getHeight()){
                //高图
                binding.picFrameIcon.setImageResource(UiUtils.getFrameDrawable(holder, 0));
            } else {
                binding.picFrameIcon.setImageResource(UiUtils.getFrameDrawable(holder, -1));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCompleteWork(WorkCompletedEvent event) {
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.picFrameTab) {
            selectTab(0);
        } else if (v == binding.signOffTab) {
            selectTab(1);
        } else if (v == binding.confirmButton) {
            showLoading();
            setTextBorderVisible(false);
            exportImage();
        }
    }

    private boolean hasTextContent() {
        if (moveLayout != null && moveLayout.getList() != null && moveLayout.getList().size() == 1) {
            TextView textView = moveLayout.getList().get(0);
            return textView != null && textView.getText().toString().length() > 0;
        }
        return false;
    }

    private void exportImage() {
        Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(FlowableEmitter<String> emitter) throws Exception {
                Bitmap bitmap = UiUtils.captureView(binding.containerLayout);
                String filePath = ImageFileUtils.saveBitmap(bitmap);
                emitter.onNext(filePath);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String filePath) throws Exception {
                        File file = new File(filePath);
                        if (file.exists() && workDetail != null) {
                            savedImagePath = filePath;
                            if (binding.picFrameIcon.getVisibility() == View.GONE && !hasTextContent()) {
                                dismissLoading();
                                WorkCompletedActivity.start(getContext(), workDetail, savedImagePath);
                            } else {
                                viewModel.editDream(file, workDetail.getDreamId());
                            }
                        } else {
                            dismissLoading();
                            ToastUtils.showShort("图片处理过程中出现错误");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        ToastUtils.showShort("图片处理过程中出现错误");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandleSignOff(TextStyleHolder holder) {
        applyTextStyle(holder.getColor(), holder.getFont(), holder.getText());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void observeSaveResult() {
        viewModel.getEditResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                dismissLoading();
                if (aBoolean) {
                    WorkCompletedActivity.start(getContext(), workDetail, savedImagePath);
                } else {
                    ToastUtils.showShort("图片处理失败");
                }
            }
        });
    }

    @Override
    public void onViewMoved(TextView textView) {
    }

    @Override
    public void onTouchEnd() {

    }

    private void applyTextStyle(ColorBean bean, FontBean fontBean, String text) {
        if (moveLayout != null && moveLayout.getList() != null && moveLayout.getList().size() == 1) {
            TextView textView = moveLayout.getList().get(0);
            textView.setText(text);
            if (bean != null) {
                textView.setTextColor(Color.parseColor(bean.getColor()));
            }
            if (fontBean != null) {
                String assetPath = fontBean.getAssetPath();
                if (!TextUtils.isEmpty(assetPath)) {
                    Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), assetPath);
                    textView.setTypeface(typeface);
                } else {
                    textView.setTypeface(Typeface.DEFAULT);
                }
            }
            setTextBorderVisible(true);
        }
    }

    private void setTextBorderVisible(boolean selected) {
        if (moveLayout == null) {
            return;
        }
        TextView textView = null;
        if (moveLayout.getList() != null && moveLayout.getList().size() == 1) {
            textView = moveLayout.getList().get(0);
            if (textView != null) {
                if (selected && textView.getText().toString().length() > 0) {
                    textView.setBackground(getDrawable(R.drawable.bg_dash_white));
                } else {
                    textView.setBackground(null);
                }
            }

            if (moveLayout.getImgList() != null && moveLayout.getImgList().size() == 1) {
                ImageView delete = moveLayout.getImgList().get(0);
                if (delete != null) {
                    if (selected && textView != null && textView.getText().toString().length() > 0) {
                        delete.setVisibility(View.VISIBLE);
                    } else {
                        delete.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    private void selectTab(int index) {
        if (index == 0) {
            binding.picFrameTab.setTagSelected(true);
            binding.signOffTab.setTagSelected(false);
            binding.pager.setCurrentItem(0);
            setTextBorderVisible(false);
        } else {
            binding.picFrameTab.setTagSelected(false);
            binding.signOffTab.setTagSelected(true);
            binding.pager.setCurrentItem(1);
            setTextBorderVisible(true);
        }
    }

    public Rect computeImageBounds(ImageView imageView) {
        Matrix matrix = imageView.getImageMatrix();
        float[] values = new float[10];
        matrix.getValues(values);

        Drawable d = imageView.getDrawable();
        float imageWidth = d.getIntrinsicWidth();
        float imageHeight = d.getIntrinsicHeight();

        int actualWidth = (int)(values[Matrix.MSCALE_X] * imageWidth);
        int actualHeight = (int)(values[Matrix.MSCALE_Y] * imageHeight);

        Rect rect = new Rect();
        rect.left=(int) ((imageWidth - actualWidth) / 2);
        rect.top=(int) ((imageHeight - actualHeight) / 2);
        rect.right=rect.left+actualWidth;
        rect.bottom=rect.top+actualHeight;
        return rect;
    }
}
