/*
 * Shows a just-finished drawing with its description and offers redraw, modify, save and share
 * actions whose behaviour switches on whether DialogUtils.getMode() is 1. initData reads the work
 * and image path from the launching intent, loads the image with Glide into loadedBitmap, and
 * wires every button; all of that is skipped when no work detail arrives. Both share routes end in
 * onShareSuccess: in mode 1 the view model's open result is observed, otherwise the main-thread
 * handler runs this activity as a Runnable after a delay. Saving writes loadedBitmap off the main
 * thread and reports back on it.
 */
package net.melvono.magic.drawer.modules.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import common.core.config.FeatureFlags;
import app.support.DialogUtils;
import app.view.binding.DrawCompleteBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.request.transition.Transition;
import com.wl.android.magic.drawer.R;

import java.io.File;

import net.melvono.magic.drawer.base2.BaseViewModelActivity;
import net.melvono.magic.drawer.bean.exhibition.ProductionBean;
import net.melvono.magic.drawer.bean.exhibition.WorksDetailsBean;
import net.melvono.magic.drawer.model.RefreshEvent;
import net.melvono.magic.drawer.model.WorkCompletedEvent;
import net.melvono.magic.drawer.model.ProductionHolder;
import net.melvono.magic.drawer.viewmodel.ProductionViewModel;
import net.melvono.magic.drawer.util.ImageFileUtils;

import org.greenrobot.eventbus.EventBus;

public class WorkCompletedActivity extends BaseViewModelActivity<DrawCompleteBinding, ProductionViewModel> implements Runnable {
  /**
   * Read from the intent in initData; when null, all view setup there is skipped and
   * onShareSuccess does not post a ProductionHolder.
   */
  private WorksDetailsBean workDetail;
  private String imgPath;
  /**
   * Set only when Glide delivers the image; the mode 1 no-watermark save does nothing while it is
   * still null.
   */
  private Bitmap loadedBitmap;
  /**
   * Bound to the main looper so the delayed share callback runs on the UI thread; onDestroy clears
   * it.
   */
  private Handler handler = new Handler(Looper.getMainLooper());
  /**
   * While true, waitForShare schedules the delayed success instead of calling showLoading2.
   */
  private boolean isWaiting = true;

  /**
   * When a work is present, posts a ProductionHolder built from it with likes reset to 0 and the
   * dream id turned into a string; then toasts, opens MainActivity with 0 and closes this screen.
   */
  private void onShareSuccess() {
    if (workDetail != null) {
      ProductionBean work = new ProductionBean();
      work.setAuthor(workDetail.getAuthor());
      work.setDreamId(workDetail.getDreamId() + "");
      work.setLikes(0);
      work.setImgUrl(workDetail.getImgUrl());
      EventBus.getDefault().post(new ProductionHolder(work));
    }
    ToastUtils.showShort(getString(R.string.share_success));
    MainActivity.start(getContext(), 0);
    finish();
  }

  /**
   * The extra keys must match those read in initData: the work travels as a Serializable and the
   * path is later handed to Glide.
   */
  public static void start(Context context, WorksDetailsBean workInfo, String imgPath) {
    Intent intent = new Intent(context, WorkCompletedActivity.class);
    intent.putExtra("extra_work_detail", workInfo);
    intent.putExtra("work_img_path", imgPath);
    context.startActivity(intent);
  }

  /**
   * Tied to this activity's lifecycle; true completes the share through onShareSuccess, while
   * false only toasts and keeps the screen open.
   */
  private void observeShareResult() {
    viewModel.getOpenResult().observe(this, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean success) {
        if (success) {
          onShareSuccess();
        } else {
          ToastUtils.showShort(getString(R.string.share_fail));
        }
      }
    });
  }

  private void saveBitmap(Context context, Bitmap bitmap, String path) {
    // Runs the file write on the io scheduler and delivers its single result on the main thread,
    // where the toast and gallery notice are issued. An empty path emits false without writing.
    io.reactivex.Flowable.create(new io.reactivex.FlowableOnSubscribe<Boolean>() {
      @Override
      public void subscribe(io.reactivex.FlowableEmitter<Boolean> emitter) throws Exception {
        if (TextUtils.isEmpty(path)) {
          emitter.onNext(false);
        } else {
          boolean ok = ImageFileUtils.saveBitmap(getContext(), bitmap, path);
          emitter.onNext(ok);
        }
        emitter.onComplete();
      }
    }, io.reactivex.BackpressureStrategy.BUFFER)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new io.reactivex.functions.Consumer<Boolean>() {
          @Override
          public void accept(Boolean aBoolean) throws Exception {
            // Success tells the gallery about the written file so it appears there; false and any
            // thrown error both end in the same failure toast.
            if (aBoolean) {
              ImageFileUtils.notifyGallery(getContext(), new File(path));
            } else {
              Toast toast = Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT);
              toast.show();
            }
          }
        }, new io.reactivex.functions.Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) throws Exception {
        Toast toast = Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT);
        toast.show();
      }
    });
  }

  private void waitForShare() {
    // The share is reported as done after a short delay
    if (isWaiting) {
      // Passes this activity as the Runnable, so run() calls onShareSuccess 500 ms later.
      handler.postDelayed(this, 500);
      return;
    }
    showLoading2();
  }

  @Override
  protected void initData() {
    workDetail = (WorksDetailsBean) getIntent().getSerializableExtra("extra_work_detail");
    imgPath = getIntent().getStringExtra("work_img_path");
    // Posted before the null check, so listeners hear of completion even when no work detail was
    // passed.
    EventBus.getDefault().post(new WorkCompletedEvent());
    if (workDetail != null) {
      binding.tvWorkDesc.setContent(workDetail.getContent());
      binding.tvWorkDesc.setNeedExpend(true);
      if (!TextUtils.isEmpty(imgPath)) {
        // The image arrives asynchronously; until onResourceReady fires, ivWorks stays empty and
        // loadedBitmap null.
        com.bumptech.glide.Glide.with(getContext())
            .asBitmap()
            .load(imgPath)
            .into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
              @Override
              public void onLoadCleared(Drawable placeholder) {

              }

              @Override
              public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                loadedBitmap = resource;
                binding.ivWorks.setImageBitmap(loadedBitmap);
              }
            });
      }
      binding.ivDoneAgain.setOnClickListener(view -> {
        if (DialogUtils.getMode() != 1) {
          DrawActivity.start(getContext(), 0);
        } else {
          DrawActivity.start(getContext(), 1);
        }
      });
      binding.ivModify.setOnClickListener(view -> {
        // Unlike redraw, modify passes the current image path and finishes this screen.
        DrawActivity.start(getContext(), DialogUtils.getMode() != 1 ? 0 : 1, imgPath);
        finish();
      });
      binding.ivNoWatermarkSave.setOnClickListener(view -> {
        // Outside mode 1 the save only shows the loading view; in mode 1 it writes the loaded
        // bitmap to the path ImageFileUtils supplies.
        if (DialogUtils.getMode() != 1) {
          showLoading2();
        } else {
          if (loadedBitmap != null) {
            String path = ImageFileUtils.getSavePath(getContext());
            saveBitmap(getContext(), loadedBitmap, path);
          }
        }
      });
      if (DialogUtils.getMode() == 1) {
        binding.ivModify.setVisibility(View.VISIBLE);
        binding.verticalDivider.setVisibility(View.GONE);
      } else {
        binding.verticalDivider.setVisibility(View.VISIBLE);
        binding.ivModify.setVisibility(View.GONE);
      }
      binding.tvDrawComplete.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (DialogUtils.getMode() == 1) {
            MineGalleryActivity.start(getContext(), 0);
            EventBus.getDefault().post(new RefreshEvent());
          } else {
            MainActivity.start(getContext(), 1);
          }
          finish();
        }
      });
      // The label is share_friends only when mode is not 1 and the shareFriends flag is on; every
      // other case reads share_to_square.
      binding.tvShareWorks.setText(getString(DialogUtils.getMode() != 1 && FeatureFlags.shareFriends.booleanValue() ? R.string.share_friends : R.string.share_to_square));
      binding.tvShareWorks.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (DialogUtils.getMode() == 1) {
            // The dream id is sent as a string; the outcome arrives through observeShareResult.
            viewModel.openProduction(String.valueOf(workDetail.getDreamId()));
          } else {
            waitForShare();
          }
        }
      });
      observeShareResult();
    }
  }

  @Override
  protected Class<ProductionViewModel> getViewModelClass() {
    return ProductionViewModel.class;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Dropping pending callbacks keeps a queued run() from calling onShareSuccess after this
    // activity is gone.
    if (handler != null) {
      handler.removeCallbacksAndMessages(null);
    }
  }

  @Override
  protected DrawCompleteBinding createBinding() {
    return DrawCompleteBinding.inflate(getLayoutInflater());
  }

  @Override
  public void run() {
    onShareSuccess();
  }
}
