/*
 * Shows one work, chosen by the "dreamId" intent extra, with its image, number, description and
 * author, plus actions to like, collect, report, download, share and open related screens.
 * initData registers with EventBus, wires the clicks and subscribes to the view model's LiveData
 * before asking for the details, so the screen is filled only by the observers. The details
 * observer then requests the author and caches the image bitmap, which download, share and the
 * large view depend on. Successful like and collect toggles post events that this activity also
 * receives, so each toggle is followed by a full reload.
 */
package net.melvono.magic.drawer.modules.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import app.support.DialogUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import app.view.binding.WorksDetailsBinding;
import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.base2.BaseViewModelActivity;
import net.melvono.magic.drawer.bean.exhibition.AuthorBean;
import net.melvono.magic.drawer.bean.exhibition.WorksDetailsBean;
import net.melvono.magic.drawer.dialog.TipOffDialog;
import net.melvono.magic.drawer.dialog.WorksShareDialog;
import net.melvono.magic.drawer.model.CollectChangedEvent;
import net.melvono.magic.drawer.model.LikeChangedEvent;
import net.melvono.magic.drawer.viewmodel.WorksDetailViewModel;
import net.melvono.magic.drawer.util.ImageFileUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 作品详情
 */
public class OtherWorksDetailsActivity extends BaseViewModelActivity<WorksDetailsBinding, WorksDetailViewModel> implements View.OnClickListener, TipOffDialog.TipOffListener {
    /**
     * A value of 1 shows the liked icon and any other value shows the unliked one; it is set from
     * loaded details and flipped locally after a successful like request.
     */
    private int likeState = 0;
    private int collectState = 0;
    private WorksShareDialog shareDialog; //分享dialog
    private TipOffDialog reportDialog;  //举报dialog
    /**
     * Stays null until Glide delivers the bitmap, so download taps before then do nothing.
     */
    private Bitmap worksBitmap;   //用于保存作品bitmap
    /**
     * Used only for the delayed finish after a view-model message; its pending callbacks are
     * removed in onDestroy.
     */
    private Handler handler = new Handler();
    /**
     * Filled by the observers; both this and worksDetails must be non-null before the large view
     * opens.
     */
    private AuthorBean authorDetails;
    private WorksDetailsBean worksDetails;
    
    private void loadWorksData() {
        requestWorksDetails();
    }

    private void bindClickListeners() {
        binding.ivBack.setOnClickListener(v -> finish());
        binding.ivTipOff.setOnClickListener(this);
        binding.ivWorksDetails.setOnClickListener(this);
        binding.ivUserAvatar.setOnClickListener(this);
        binding.ivCollect.setOnClickListener(this);
        binding.ivSpot.setOnClickListener(this);
        binding.tvDreamContentDetails.setOnClickListener(this);
        binding.ivDownloadWorks.setOnClickListener(this);
        binding.tvDoneSameWorks.setOnClickListener(this);
        binding.ivShareWorks.setOnClickListener(this);
    }

    private void fillWorksDetails(WorksDetailsBean data) {
        viewModel.saveWorksLocally(data);
    }

    private void updateCollectIcon() {
        binding.ivCollect.setImageResource(collectState == 1 ? R.drawable.icon_collect_s : R.drawable.icon_collect_n_20);
    }

    private void updateLikeIcon() {
        binding.ivSpot.setImageResource(likeState == 1 ? R.drawable.icon_spot_s : R.drawable.icon_spot_n_20);
    }

    public static void start(Context context, String dreamId) {
        Intent intent = new Intent(context, OtherWorksDetailsActivity.class);
        intent.putExtra("dreamId", dreamId);
        context.startActivity(intent);
    }

    private void observeViewModel() {
        viewModel.getAuthor().observe(this, authorBean -> {
            authorDetails = authorBean;
            Glide.with(getContext())
                    .asBitmap()
                    .load(authorBean.getAvatar())
                    .error(R.drawable.user_avatar)
                    .into(binding.ivUserAvatar);
            binding.tvUserName.setText(authorBean.getAuthor());
            // Zero-pads to five digits: an author id of "42" shows as "ID:00042"; the id string
            // must parse as a long.
            binding.tvUserId.setText("ID:" + String.format("%05d", Long.parseLong(authorBean.getAuthorId())));
        });

        viewModel.getWorksDetail().observe(this, data -> {
            if (data != null) {
                // Server flags overwrite the local ones on every load, including reloads caused by
                // this activity's own like and collect events.
                collectState = data.getIsCollect();
                likeState = data.getIsLike();
                updateCollectIcon();
                updateLikeIcon();
                // The author request waits for the details, so the author observer fires only
                // after them.
                viewModel.loadAuthorInfo(String.valueOf(data.getAuthorId()));
                worksDetails = data;
                Glide.with(getContext())
                        .asBitmap()
                        .load(data.getImgUrl())
                        .format(DecodeFormat.PREFER_RGB_565)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // Kept for saving; onLoadCleared does nothing, so the field keeps
                                // the last delivered bitmap.
                                worksBitmap = resource;
                                binding.ivWorksDetails.setImageBitmap(worksBitmap);
                            }
    
                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                            }
                        });
                binding.tvDreamId.setText("@梦境编号：" + data.getDreamId());
                StringBuilder builder = new StringBuilder(getString(R.string.works_details_description));
                // The content text is appended only when login status is 1; otherwise just the
                // prefix string is shown.
                if (DialogUtils.getLoginStatus() == 1) {
                    builder.append(data.getContent());
                }
                binding.tvDreamContent.setText(builder.toString());
                fillWorksDetails(data);
            }
        });

        viewModel.getTipOffResult().observe(this, success -> {
            if (success) {
                ToastUtils.showShort(R.string.tip_off_success);
            }
            // The report dialog closes whether or not the report succeeded.
            dismissDialog();
        });

        viewModel.getLikeResult().observe(this, success -> {
            if (success) {
                // Example: likeState 0 sends "1"; on success it flips to 1 and posts the new
                // state, which reaches onChangeLike here and starts a reload.
                likeState = likeState == 0 ? 1 : 0;
                updateLikeIcon();
                EventBus.getDefault().post(new LikeChangedEvent(getIntent().getStringExtra("dreamId"), likeState));
            }
        });

        viewModel.getCollectResult().observe(this, success -> {
            if (success) {
                collectState = collectState == 0 ? 1 : 0;
                updateCollectIcon();
                EventBus.getDefault().post(new CollectChangedEvent());
            }
        });

        viewModel.getError().observe(this, s -> {
            if (!TextUtils.isEmpty(s)) {
                ToastUtils.showShort(s);
            }
        });

        viewModel.getMessage().observe(this, s -> {
            if (!TextUtils.isEmpty(s)) {
                ToastUtils.showLong(s);
            }
            // 提示后延迟关闭页面
            handler.postDelayed(() -> finish(), 2000);
        });
    }

    private void requestWorksDetails() {
        String dreamId = getIntent().getStringExtra("dreamId");
        viewModel.loadWorksDetail(dreamId);
    }

    private void showShareDialog() {
        // Built once with worksDetails as it is at that moment; later reloads do not update this
        // dialog's data.
        if (shareDialog == null) {
            shareDialog = new WorksShareDialog(this, worksDetails, new WorksShareDialog.WorksShareListener() {
                @Override
                public void onDownload() {
                    if (worksBitmap != null) {
                        String savePath = ImageFileUtils.getSavePath(getContext());
                        ImageFileUtils.saveWorksImage(getContext(), worksBitmap, savePath);
                        // The dialog closes only when a bitmap was available and saved.
                        shareDialog.dismiss();
                    }
                }
            });
        }
        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    private void showReportDialog() {
        if (reportDialog == null) {
            reportDialog = new TipOffDialog(this, this);
        }
        if (!reportDialog.isShowing()) {
            reportDialog.show();
        }
    }

    /**
     * Clearing the reference makes the next report build a fresh dialog, while the share dialog is
     * kept and reused.
     */
    private void dismissDialog() {
        if (reportDialog != null) {
            reportDialog.dismiss();
            reportDialog = null;
        }
    }

    @Override
    protected WorksDetailsBinding createBinding() {
        return WorksDetailsBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        // The guard avoids a second registration if initData runs again; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        bindClickListeners();
        // Shown only at login status 0, the case in which the description content is left out.
        binding.tvDreamContentDetails.setVisibility(DialogUtils.getLoginStatus() == 0 ? View.VISIBLE : View.GONE);
        observeViewModel();
        loadWorksData();
    }

    @Override
    public void onCancel() {
        dismissDialog();
    }

    @Override
    protected Class<WorksDetailViewModel> getViewModelClass() {
        return WorksDetailViewModel.class;
    }

    /**
     * Also posted by this activity, so a reload follows every successful collect toggle here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeCollect(CollectChangedEvent collectChangedEvent) {
        requestWorksDetails();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeLike(LikeChangedEvent likeChangedEvent) {
        requestWorksDetails();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_collect) {
            // Sends the target state, "1" when currently 0 and "0" otherwise; the local state
            // changes only when the result observer reports success.
            viewModel.collectWorks(getIntent().getStringExtra("dreamId"), String.valueOf(collectState == 0 ? 1 : 0));
        } else if (id == R.id.iv_download_works) {
            // At login status 0, download, share and the large view all stop at requireLogin.
            if (DialogUtils.getLoginStatus() == 0) {
                requireLogin();
                return;
            }
            if (worksBitmap != null) {
                String savePath = ImageFileUtils.getSavePath(getContext());
                ImageFileUtils.saveWorksImage(getContext(), worksBitmap, savePath);
            }
        } else if (id == R.id.iv_share_works) {
            if (DialogUtils.getLoginStatus() == 0) {
                requireLogin();
                return;
            }
            showShareDialog();
        } else if (id == R.id.iv_spot) {
            viewModel.likeWorks(getIntent().getStringExtra("dreamId"), String.valueOf(likeState == 0 ? 1 : 0));
        } else if (id == R.id.iv_tip_off) {
            showReportDialog();
        } else if (id == R.id.iv_user_avatar) {
            if (worksDetails != null) {
                AuthorActivity.start(this, String.valueOf(worksDetails.getAuthorId()));
            }
        } else if (id == R.id.iv_works_details) {
            if (DialogUtils.getLoginStatus() == 0) {
                requireLogin();
                return;
            }
            if (worksDetails != null && authorDetails != null) {
                // The null passed as the last argument is handed on unchanged.
                OtherWorksDetailsLargeActivity.start(this, worksDetails, authorDetails, null);
            }
        } else if (id == R.id.tv_done_same_works) {
            // Here status 0 opens the VIP center instead of the login prompt.
            if (DialogUtils.getLoginStatus() == 0) {
                VipCenterActivity.start(getContext());
                return;
            }
            DrawActivity.start(this, 1);
        } else if (id == R.id.tv_dream_content_details) {
            VipCenterActivity.start(getContext());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the reload handlers; removing the handler's callbacks cancels any
        // pending delayed finish.
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onSubmit(String type, String content) {
        // TipOffDialog supplies type and content; the outcome arrives through the tip-off result
        // observer, which also closes the dialog.
        viewModel.tipOffWorks(getIntent().getStringExtra("dreamId"), type, content);
    }
}
