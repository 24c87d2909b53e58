/*
 * Shows one work at full size with its author, taken from intent extras, and lets the user like,
 * collect, report or save its image. Taps on the toolbar icons send requests through
 * WorksDetailViewModel. The LiveData observers change the local like and collect flags only after
 * a request succeeds, then post EventBus events so other screens can update. The bitmap delivered
 * by Glide is kept in a field, so the share dialog's download action can write it to storage on an
 * io thread. Both dialogs are created on first use and are dismissed and dropped together by
 * dismissDialog.
 */
package net.melvono.magic.drawer.modules.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.view.binding.WorksDetailsLargeBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.wl.android.magic.drawer.R;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import net.melvono.magic.drawer.base2.BaseViewModelActivity;
import net.melvono.magic.drawer.bean.exhibition.AuthorBean;
import net.melvono.magic.drawer.bean.exhibition.WorksDetailsBean;
import net.melvono.magic.drawer.dialog.TipOffDialog;
import net.melvono.magic.drawer.dialog.WorksShareDialog;
import net.melvono.magic.drawer.model.CollectChangedEvent;
import net.melvono.magic.drawer.model.LikeChangedEvent;
import net.melvono.magic.drawer.util.ImageFileUtils;
import net.melvono.magic.drawer.viewmodel.WorksDetailViewModel;

import org.greenrobot.eventbus.EventBus;

public class OtherWorksDetailsLargeActivity extends BaseViewModelActivity<WorksDetailsLargeBinding, WorksDetailViewModel> implements View.OnClickListener, TipOffDialog.TipOffListener {

    /**
     * Holds the work being shown, including its isLike and isCollect flags (0 or 1), which the
     * observers flip locally. It stays null when the intent has no detailsBean, and then every
     * action that needs it does nothing.
     */
    private WorksDetailsBean worksDetails;
    private AuthorBean author;
    private TipOffDialog tipOffDialog;
    /**
     * Built once with the worksDetails current at its first show, and reused until dismissDialog
     * clears it.
     */
    private WorksShareDialog moreDialog;

    private void observeViewModel() {
        viewModel.getTipOffResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                if (success) {
                    ToastUtils.showShort(R.string.tip_off_success);
                }
                // Runs whether or not the report succeeded, and it closes the share dialog as well
                // as the report dialog.
                dismissDialog();
            }
        });

        viewModel.getLikeResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                if (success) {
                    if (worksDetails != null) {
                        // The local flag flips only after the server confirms. For example, isLike
                        // 0 sends "1", and on success becomes 1 so the icon shows the selected
                        // state.
                        worksDetails.setIsLike(worksDetails.getIsLike() == 0 ? 1 : 0);
                        updateLikeIcon(worksDetails.getIsLike());
                        // Carries the dream id as a string and the new like state, so listeners
                        // can match the work and copy the state.
                        EventBus.getDefault().post(new LikeChangedEvent(String.valueOf(worksDetails.getDreamId()), worksDetails.getIsLike()));
                    }
                }
            }
        });

        viewModel.getCollectResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                if (success) {
                    if (worksDetails != null) {
                        worksDetails.setIsCollect(worksDetails.getIsCollect() == 0 ? 1 : 0);
                        updateCollectIcon(worksDetails.getIsCollect());
                        EventBus.getDefault().post(new CollectChangedEvent());
                    }
                }
            }
        });

        viewModel.getError().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showShort(message);
                }
            }
        });
    }

    /**
     * Set only when Glide delivers the image. Until then the download action in the share dialog
     * does nothing.
     */
    private Bitmap bitmap;

    // Writes the bitmap on an io thread and reports the result on the main thread
    private void saveImage(Context context, Bitmap bitmap, String path) {
        Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                // An empty save path emits false, so the caller shows the same failure toast as a
                // failed write.
                if (TextUtils.isEmpty(path)) {
                    emitter.onNext(Boolean.FALSE);
                } else {
                    emitter.onNext(ImageFileUtils.saveBitmap(getContext(), bitmap, path));
                }
                // Completes after the single value, so the subscriber gets exactly one result.
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean success) throws Exception {
                if (success) {
                    // On success the gallery is told about the new file so it shows up there. A
                    // false result and a thrown error both end in the same failure toast.
                    ImageFileUtils.notifyGallery(getContext(), new File(path));
                } else {
                    Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showMoreDialog() {
        if (moreDialog == null) {
            moreDialog = new WorksShareDialog(this, worksDetails, new WorksShareDialog.WorksShareListener() {
                @Override
                public void onDownload() {
                    // If the image has not loaded yet, the tap leaves the dialog open and does
                    // nothing.
                    if (null != bitmap) {
                        String path = ImageFileUtils.getSavePath(getContext());
                        saveImage(getContext(), bitmap, path);
                        moreDialog.dismiss();
                    }
                }
            });
        }
        if (!moreDialog.isShowing()) {
            moreDialog.show();
        }
    }

    private void showTipOffDialog() {
        if (tipOffDialog == null) {
            tipOffDialog = new TipOffDialog(this, this);
        }
        if (!tipOffDialog.isShowing()) {
            tipOffDialog.show();
        }
    }

    /**
     * Clears both fields after dismissing, so the next show builds a new dialog instead of reusing
     * a dismissed one.
     */
    private void dismissDialog() {
        if (tipOffDialog != null) {
            tipOffDialog.dismiss();
            tipOffDialog = null;
        }
        if (moreDialog != null) {
            moreDialog.dismiss();
            moreDialog = null;
        }
    }

    private void showAuthor(AuthorBean bean) {
        if (null != bean) {
            Glide.with(getContext()).load(bean.getAvatar()).placeholder(R.drawable.user_avatar).into(binding.ivUserAvatar);
            binding.tvUserName.setText(bean.getAuthor());
            // The author id is parsed as a long and zero-padded to five digits. For example, "42"
            // becomes "ID:00042".
            binding.tvUserId.setText("ID:" + String.format("%05d", Long.parseLong(bean.getAuthorId())));
        }
    }

    private void showWorksDetails(WorksDetailsBean bean) {
        if (null != bean) {
            updateCollectIcon(bean.getIsCollect());
            updateLikeIcon(bean.getIsLike());

            if (!TextUtils.isEmpty(bean.getImgUrl())) {
                // A CustomTarget is used instead of into(ImageView) so the decoded bitmap can be
                // kept for saving. RGB_565 stores 2 bytes per pixel instead of 4, and
                // DiskCacheStrategy.ALL caches both the source and the decoded result.
                Glide.with(getContext()).asBitmap().load(bean.getImgUrl()).format(DecodeFormat.PREFER_RGB_565).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(new RequestOptions().dontAnimate()).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        bitmap = resource;
                        binding.ivWorks.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
            }
            binding.tvDreamId.setText("@梦境编号："+bean.getDreamId());

            if (!TextUtils.isEmpty(bean.getContent())){
                binding.tvDreamContent.setContent(bean.getContent());
                // The content view is made expandable only when there is content to show.
                binding.tvDreamContent.setNeedExpend(true);
            }
        }
    }

    private void initClickListeners() {
        binding.ivBack.setOnClickListener(view -> finish());

        binding.ivTipOff.setOnClickListener(this);
        binding.ivCollect.setOnClickListener(this);
        binding.ivSpot.setOnClickListener(this);
        binding.ivMore.setOnClickListener(this);
        binding.ivUserAvatar.setOnClickListener(this);
    }

    private void updateCollectIcon(int state) {
        // Only state 1 shows the selected icon. Any other value shows the normal one.
        binding.ivCollect.setImageResource(state == 1 ? R.drawable.icon_collect_s : R.drawable.icon_collect_n_30);
    }

    private void updateLikeIcon(int state) {
        binding.ivSpot.setImageResource(state == 1 ? R.drawable.icon_spot_s : R.drawable.icon_spot_n_30);
    }

    /**
     * Puts both beans into the intent under the keys initData reads back with
     * getSerializableExtra.
     */
    public static void start(Context context, WorksDetailsBean worksDetails, AuthorBean author, ImageView imageView) {
        Intent intent = new Intent(context, OtherWorksDetailsLargeActivity.class);
        intent.putExtra("detailsBean", worksDetails);
        intent.putExtra("authorBean", author);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Listeners and observers are set up before the extras are read and shown.
        initClickListeners();
        observeViewModel();

        // Author and details are each optional. A missing extra just leaves that part of the
        // screen unfilled.
        if (getIntent().getSerializableExtra("authorBean") != null) {
            author = (AuthorBean) getIntent().getSerializableExtra("authorBean");
            showAuthor(author);
        }

        if (getIntent().getSerializableExtra("detailsBean") != null) {
            worksDetails = (WorksDetailsBean) getIntent().getSerializableExtra("detailsBean");
            showWorksDetails(worksDetails);
        }
    }

    @Override
    public void onCancel() {
        dismissDialog();
    }

    @Override
    protected Class<WorksDetailViewModel> getViewModelClass() {
        return WorksDetailViewModel.class;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_user_avatar:
                if (null != worksDetails) AuthorActivity.start(this, String.valueOf(worksDetails.getAuthorId()));
                break;
            case R.id.iv_tip_off:
                showTipOffDialog();
                break;
            case R.id.iv_spot: // 点赞
                if (null != worksDetails) {
                    // Requests the opposite of the current state but does not change it here. The
                    // like observer flips it once the request succeeds.
                    viewModel.likeWorks(String.valueOf(worksDetails.getDreamId()), String.valueOf((worksDetails.getIsLike() == 0 ? 1 : 0)));
                }
                break;
            case R.id.iv_collect: // 收藏
                if (null != worksDetails) {
                    // Same pattern as like: the opposite state is requested, and the collect
                    // observer applies it on success.
                    viewModel.collectWorks(String.valueOf(worksDetails.getDreamId()), String.valueOf((worksDetails.getIsCollect() == 0 ? 1 : 0)));
                }
                break;
            case R.id.iv_more: // 更多
                showMoreDialog();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any dialog still open so it is not left attached to the destroyed activity.
        dismissDialog();
    }

    @Override
    public void onSubmit(String category, String reason) {
        // The report result comes back through the tipOffResult observer, which also closes the
        // dialog.
        if (worksDetails != null) {
            viewModel.tipOffWorks(String.valueOf(worksDetails.getDreamId()), category, reason);
        }
    }

    @Override
    protected WorksDetailsLargeBinding createBinding() {
        return WorksDetailsLargeBinding.inflate(getLayoutInflater());
    }
}
