/*
 * Shows one of the user's own works and lets the user delete it, save its image, make it public,
 * or share it. initData registers observers on the view model and then asks it to load the user
 * and the work. The observers hold the results in openState, worksDetails and worksBitmap, and the
 * click handlers read these fields later. Share and delete results arrive as a message that is
 * null on success and otherwise holds the text to show.
 */
package net.melvono.magic.drawer.modules.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import app.view.binding.ActivityMineCreateWorksDetailsBinding;
import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.base2.BaseViewModelActivity;
import net.melvono.magic.drawer.bean.exhibition.WorksDetailsBean;
import net.melvono.magic.drawer.dialog.DeleteWorksDialog;
import net.melvono.magic.drawer.dialog.WorksShareDialog;
import net.melvono.magic.drawer.model.StringHolder;
import net.melvono.magic.drawer.util.ImageFileUtils;
import net.melvono.magic.drawer.viewmodel.WorksDetailViewModel;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的作品详情
 */
public class MineCreateWorksDetailsActivity extends BaseViewModelActivity<ActivityMineCreateWorksDetailsBinding, WorksDetailViewModel> implements View.OnClickListener, DeleteWorksDialog.DeleteWorksListener {
    /**
     * 1 means public and 0 means private. The value is copied from the loaded detail and is set to
     * 1 only after a share succeeds.
     */
    private int openState = 0;
    /**
     * Stays null until Glide delivers the image. Until then, downloadWorks does nothing.
     */
    private Bitmap worksBitmap;
    private WorksDetailsBean worksDetails;
    private DeleteWorksDialog deleteDialog;
    private WorksShareDialog shareDialog;

    public static void start(Context context, String worksId) {
        Intent intent = new Intent(context, MineCreateWorksDetailsActivity.class);
        intent.putExtra("dreamId", worksId);
        context.startActivity(intent);
    }

    /**
     * Reads the extra again on every call. It is the same id that start placed under "dreamId".
     */
    private String getDreamId() {
        return getIntent().getStringExtra("dreamId");
    }

    private void updateSwitchState() {
        binding.ivSwitchBtn.setImageResource(openState == 1 ? R.drawable.ic_switch_open_btn : R.drawable.ic_switch_close_btn);
        binding.tvSwitchBtnDesc.setText(openState == 1 ? R.string.works_details_public : R.string.works_details_private);
    }

    private void observeViewModel() {
        viewModel.getUser().observe(this, user -> {
            Glide.with(getContext()).load(user.getHeader()).error(R.drawable.user_avatar).into(binding.ivUserAvatar);
            binding.tvUserName.setText(user.getName());
            // The id must be a decimal number for parseLong. The %05d format pads it to at least
            // five digits, so 42 is shown as "ID:00042".
            binding.tvUserId.setText("ID:" + String.format("%05d", Long.parseLong(user.getId())));
        });

        viewModel.getWorksDetail().observe(this, data -> {
            // A null detail is ignored, which leaves every field as it was before.
            if (data != null) {
                worksDetails = data;
                openState = data.getIsOpen();
                updateSwitchState();
                Glide.with(getContext())
                        .asBitmap()
                        .load(data.getImgUrl())
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                worksBitmap = resource;
                                binding.ivWorksDetails.setImageBitmap(worksBitmap);
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                            }
                        });
                binding.tvDreamId.setText("@梦境编号：" + data.getDreamId());
                binding.tvDreamContent.setText(getString(R.string.works_details_description) + data.getContent());
            }
        });

        viewModel.getShareResult().observe(this, msg -> {
            // A null message means the share succeeded. In that case the switch is updated locally
            // to public without reloading the detail.
            if (msg == null) {
                openState = 1;
                updateSwitchState();
                ToastUtils.showShort(R.string.share_success);
            } else {
                ToastUtils.showShort(msg);
            }
        });

        viewModel.getDeleteResult().observe(this, msg -> {
            // A non-null message is an error, and the dialog stays open. On success the dialog is
            // closed, a StringHolder with this work's id is posted, and the screen closes.
            if (msg != null) {
                ToastUtils.showShort(msg);
            } else {
                dismissDialog();
                EventBus.getDefault().post(new StringHolder(getDreamId()));
                finish();
            }
        });

        viewModel.getMessage().observe(this, s -> {
            if (!TextUtils.isEmpty(s)) {
                ToastUtils.showShort(s);
            }
        });
    }

    private void downloadWorks() {
        // getSavePath may return null. saveWorksImage then treats the save as failed and shows its
        // toast.
        if (worksBitmap != null) {
            ImageFileUtils.saveWorksImage(getContext(), worksBitmap, ImageFileUtils.getSavePath(getContext()));
        }
    }

    private void showShareDialog() {
        // The dialog is created once, on the first share tap. It receives the worksDetails
        // reference that is current at that moment and is reused afterwards.
        if (shareDialog == null) {
            shareDialog = new WorksShareDialog(this, worksDetails, new WorksShareDialog.WorksShareListener() {
                @Override
                public void onDownload() {
                    downloadWorks();
                    shareDialog.dismiss();
                }
            });
        }
        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    /**
     * Clearing the field means the next delete tap builds a fresh dialog.
     */
    private void dismissDialog() {
        if (deleteDialog != null) {
            deleteDialog.dismiss();
            deleteDialog = null;
        }
    }

    @Override
    protected void initData() {
        binding.ivBack.setOnClickListener(v -> finish());
        binding.ivDelete.setOnClickListener(this);
        binding.ivDownload.setOnClickListener(this);
        binding.ivSwitchBtn.setOnClickListener(this);
        binding.tvShare.setOnClickListener(this);
        // The observers are registered first, and then the user info and the work, keyed by the
        // intent's id, are loaded.
        observeViewModel();
        viewModel.loadUserInfo();
        viewModel.loadWorksDetail(getDreamId());
    }

    @Override
    protected Class<WorksDetailViewModel> getViewModelClass() {
        return WorksDetailViewModel.class;
    }

    @Override
    protected ActivityMineCreateWorksDetailsBinding createBinding() {
        return ActivityMineCreateWorksDetailsBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onClick(View v) {
        if (v == binding.ivDelete) {
            if (deleteDialog == null) {
                deleteDialog = new DeleteWorksDialog(this, this);
            }
            if (!deleteDialog.isShowing()) {
                deleteDialog.show();
            }
        } else if (v == binding.ivDownload) {
            downloadWorks();
        } else if (v == binding.ivSwitchBtn) {
            // 私密作品公开到广场
            if (openState == 0) {
                viewModel.createShare(getDreamId());
            }
        } else if (v == binding.tvShare) {
            // Sharing is ignored until the detail has loaded, because the dialog needs
            // worksDetails.
            if (worksDetails != null) {
                showShareDialog();
            }
        }
    }

    @Override
    public void onDelete() {
        viewModel.deleteWorks(getDreamId());
    }

    @Override
    public void onCancel() {
        dismissDialog();
    }
}
