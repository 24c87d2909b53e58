/*
 * Shows a finished AI drawing and runs the create-then-poll cycle that produces new ones. The
 * launching intent carries a serialized work, a title and a type, which handleIntent binds before
 * initData wires the observers and asks the view model for the scene. After the view model reports
 * a created dream, the activity queries the draw job every five seconds on a main-thread handler
 * until it completes. It then loads the result image, stores a history record in Room and
 * relaunches itself with the new work. Saving checks storage permission, writes the bitmap on an
 * io thread and notifies the gallery.
 */
package net.melvono.magic.drawer.modules.activity.draw;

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

import app.view.binding.DrawResultBinding;

import com.hjq.permissions.XXPermissions;

import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.request.transition.Transition;
import com.wl.android.magic.drawer.R;
import com.yanzhenjie.permission.runtime.Permission;

import app.support.LinkLauncher;

import java.io.File;
import java.util.List;

import net.melvono.magic.drawer.base2.BaseViewModelActivity;
import net.melvono.magic.drawer.bean.Translate;
import net.melvono.magic.drawer.bean.draw.DrawJobBean;
import net.melvono.magic.drawer.bean.draw.DreamBean;
import net.melvono.magic.drawer.bean.exhibition.WorksDetailsBean;
import net.melvono.magic.drawer.dao.base.BaseRoomDatabase;
import net.melvono.magic.drawer.dao.draw.DrawPaintDao;
import net.melvono.magic.drawer.dao.draw.DrawPaintRecord;
import net.melvono.magic.drawer.dialog.LoadingDialog;
import net.melvono.magic.drawer.dialog.StoragePermissionDialog;
import net.melvono.magic.drawer.model.DrawFailedEvent;
import net.melvono.magic.drawer.model.DreamCreatedEvent;
import net.melvono.magic.drawer.modules.activity.LoginActivity;
import net.melvono.magic.drawer.util.ImageFileUtils;
import net.melvono.magic.drawer.viewmodel.AiDrawViewModel;

import org.greenrobot.eventbus.EventBus;

public class AiDrawResultActivity extends BaseViewModelActivity<DrawResultBinding, AiDrawViewModel>
        implements StoragePermissionDialog.StoragePermissionListener, View.OnClickListener  {

    /**
     * Work being shown; it supplies content, scene, style and proportion ids for later requests,
     * so it must be set by handleIntent before those requests run.
     */
    private WorksDetailsBean worksDetails;
    private String title;
    private int type;
    /**
     * Reference image passed to createDream; null when the work has no reference path.
     */
    private File imgFile;
    /**
     * Last bitmap delivered by Glide, either the cover or a new result; saving writes whatever is
     * here and does nothing while it is still null.
     */
    private Bitmap bitmap;
    /**
     * Latest created dream, kept so that repeated polls can read its id.
     */
    private DreamBean dreamBean;
    private LoadingDialog loadingDialog;
    private StoragePermissionDialog shareDialog;
    /**
     * Bound to the main looper so the delayed poll runnables touch the view model and views on the
     * UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Follows the view model's extra-prompt LiveData and is appended to the content when a dream
     * is submitted.
     */
    private String extraPrompt = "";

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    /**
     * Reached only from the storage dialog's grant callback; a grant here goes straight to saving
     * the bitmap.
     */
    private void requestStoragePermission() {
        XXPermissions permissions = XXPermissions.with(this);
        permissions.permission(Permission.Group.STORAGE);
        permissions.request(new com.hjq.permissions.OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> list, boolean allGranted) {
                        saveBitmapToGallery();
                    }

                    @Override
                    public void onDenied(List<String> list, boolean doNotAskAgain) {
                        // A permanent denial opens the system permission page for the denied list,
                        // because asking again would show no prompt; any other denial only shows a
                        // toast.
                        if (doNotAskAgain) {
                            XXPermissions.startPermissionActivity(getContext(), list);
                        } else {
                            com.blankj.utilcode.util.ToastUtils.showShort(getString(R.string.tip_storage_request_fail));
                        }
                    }
                });
    }

    /**
     * Does nothing when no bitmap has loaded yet; otherwise the target path comes from
     * ImageFileUtils and the write happens asynchronously in saveImage.
     */
    private void saveBitmapToGallery() {
        if (bitmap != null) {
            String filePath = ImageFileUtils.getSavePath(getContext());
            saveImage(getContext(), bitmap, filePath);
        }
    }

    /**
     * Reads the scene id from worksDetails, so it has to run after handleIntent.
     */
    private void loadScene() {
        viewModel.loadScene(worksDetails.getSceneId());
    }

    /**
     * Returns early when the intent is null or has no works_detail extra, leaving the previous
     * work, title and type in place.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) return;
        if (intent.getSerializableExtra("works_detail") == null) return;
        worksDetails = (WorksDetailsBean) intent.getSerializableExtra("works_detail");
        title = intent.getStringExtra("title");
        type = intent.getIntExtra("type", 0);
        binding.tvTitle.setText(title);
        bindWorks(worksDetails);
    }

    /**
     * Once the result bitmap arrives, or fails to load, it saves a history record and starts this
     * activity again with the new work. A null bean only dismisses the loading indicators.
     */
    private void loadImage(WorksDetailsBean bean) {
        if (bean != null) {
          com.bumptech.glide.Glide.with(LinkLauncher.getAppContext())
                    .asBitmap().load(bean.getImgUrl())
                    .into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {

                        // The bitmap field is updated before the relaunch, so the new work can be
                        // saved even before its cover binds.
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            bitmap = resource;
                            saveRecord(bean);
                            AiDrawResultActivity.start(getContext(), title, type, bean);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }

                        // A failed download still records the work and relaunches, so the result
                        // page opens with a blank cover instead of leaving the user on the loading
                        // screen.
                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            saveRecord(bean);
                            AiDrawResultActivity.start(getContext(), title, type, bean);
                        }
                    });
        }
        else  {
            dismissLoading();
            dismissLoadingDialog();
        }
    }

    /**
     * save record
     */
    private void saveRecord(WorksDetailsBean bean) {
        // The record holds the title, draw type and a millisecond timestamp, with the whole work
        // stored as Gson JSON. The event posted after the insert lets listeners reload the history
        // list.
        DrawPaintDao drawPaintDao = BaseRoomDatabase.getInstance(getContext()).drawPaintDao();
        DrawPaintRecord record = new DrawPaintRecord();
        record.setTitle(title);
        record.setDrawType(type);
        record.setTs(System.currentTimeMillis());
        com.google.gson.Gson gson = new com.google.gson.Gson();
        String json = gson.toJson(bean);
        record.setEntityContent(json);
        drawPaintDao.insert(record);
        // notify data changed
        org.greenrobot.eventbus.EventBus.getDefault().post(new net.melvono.magic.drawer.model.DrawRecordChangedEvent());
    }

    /**
     * The title, work and type extras are the same keys that handleIntent reads back.
     */
    public static void start(Context context, String title, int type, WorksDetailsBean works) {
        Intent intent = new Intent(context, AiDrawResultActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("works_detail", works);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    private void observeViewModel() {
       // The value is copied into a field so that submitDraw can read it later without going back
       // to LiveData.
       viewModel.getExtraPrompt().observe(this, s -> AiDrawResultActivity.this.extraPrompt = s);
        viewModel.getDreamData().observe(this, new Observer<DreamBean>() {
            @Override
            public void onChanged(final DreamBean bean) {
                if (bean != null) {
                    // A non-null dream is stored, announced over EventBus and polled after a
                    // five-second delay. A null dream ends loading with a fixed failure toast.
                    dreamBean = bean;
                    EventBus.getDefault().post(new DreamCreatedEvent());
                    // query every 5s
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            queryDream(bean.getDreamId());
                        }
                    }, 5000);
                } else {
                    dismissLoading();
                    dismissLoadingDialog();
                    com.blankj.utilcode.util.ToastUtils.showShort("造梦失败，稍后重试");
                }
            }
        });
        // Job states: complete with an error and no URL fails with that error; complete with a URL
        // loads the image; complete with neither fails with a generic message; incomplete
        // schedules another query five seconds later.
        viewModel.getDrawJobData().observe(this, new Observer<DrawJobBean>() {
            @Override
            public void onChanged(DrawJobBean bean) {
                if (bean != null) {
                    if (bean.getIsComplete() == 1) {
                        // The server error is shown only when no image URL came back, so a job
                        // that returns both an error and a URL is still treated as a success.
                        if (!TextUtils.isEmpty(bean.getError()) && TextUtils.isEmpty(bean.getImgUrl())) {
                            dismissLoading();
                            dismissLoadingDialog();
                            com.blankj.utilcode.util.ToastUtils.showShort(bean.getError());
                            EventBus.getDefault().post(new DrawFailedEvent());
                        } else {
                            if (!TextUtils.isEmpty(bean.getImgUrl())) {
                                String imgUrl = bean.getImgUrl();
                                // The new work keeps the current content and proportion but takes
                                // the URL and dream id from the job, so a later re-create reuses
                                // the same prompt.
                                WorksDetailsBean w = new WorksDetailsBean();
                                w.setContent(worksDetails.getContent());
                                w.setImgUrl(imgUrl);
                                w.setDreamId(bean.getDreamId());
                                w.setProporationId(worksDetails.getProporationId());
                                loadImage(w);
                            } else {
                                dismissLoading();
                                dismissLoadingDialog();
                                com.blankj.utilcode.util.ToastUtils.showShort(LinkLauncher.getAppContext().getString(R.string.draw_task_fail));
                                EventBus.getDefault().post(new DrawFailedEvent());
                            }
                        }
                    } else {
                        // query every 5s
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Reads the id from dreamBean rather than the job, so it relies on
                                // the dream observer having set that field before the first query.
                                queryDream(dreamBean.getDreamId());
                            }
                        }, 5000);
                    }
                }
            }
        });
        viewModel.getTranslateData().observe(this, new Observer<Translate>() {
            @Override
            public void onChanged(Translate translateBean) {
                // A null or empty translation still submits the dream, with an empty translated
                // text. Otherwise only the first result's dst is used, so a translation with two
                // results sends just the first.
                if (translateBean == null || translateBean.getTrans_result() == null || translateBean.getTrans_result().isEmpty()) {
                    // fail，submit
                    submitDraw();
                } else {
                    String trans = translateBean.getTrans_result().get(0).getDst();
                    submitDrawWithText(trans);
                }
            }
        });
        viewModel.getDreamErrorData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String error) {
                // Both loading indicators close on every dream error, and an empty message falls
                // back to a fixed failure toast.
                dismissLoading();
                dismissLoadingDialog();
                if (TextUtils.isEmpty(error)) {
                    com.blankj.utilcode.util.ToastUtils.showShort("造梦失败，稍后重试");
                } else {
                    com.blankj.utilcode.util.ToastUtils.showShort(error);
                }
            }
        });
        viewModel.getWorksDetailsData().observe(this, new Observer<WorksDetailsBean>() {
            @Override
            public void onChanged(WorksDetailsBean bean) {
                loadImage(bean);
            }
        });
        viewModel.getErrorData().observe(this, errorMsg -> {
            dismissLoading();
            dismissLoadingDialog();
            com.blankj.utilcode.util.ToastUtils.showShort(errorMsg);
        });
    }

    /**
     * The Flowable emits one Boolean and then completes; the write runs on the io scheduler, and
     * the result handling and toasts run on the main thread.
     */
    private void saveImage(final Context context, final Bitmap bitmap, final String filePath) {
        io.reactivex.Flowable.create(new io.reactivex.FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(io.reactivex.FlowableEmitter<Boolean> emitter) throws Exception {
                // An empty save path is reported as a failure, without any attempt to write.
                if (TextUtils.isEmpty(filePath)) {
                    emitter.onNext(false);
                } else {
                    emitter.onNext(ImageFileUtils.saveBitmap(getContext(), bitmap, filePath));
                }
                emitter.onComplete();
            }
        }, io.reactivex.BackpressureStrategy.BUFFER)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean saved) throws Exception {
                        // Only a successful write notifies the gallery, so the new file shows up
                        // in media apps; a false result and a thrown error both show the same
                        // failure toast.
                        if (saved) {
                            File file = new File(filePath);
                            ImageFileUtils.notifyGallery(getContext(), file);
                        } else {
                            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
                        }

                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void bindWorks(WorksDetailsBean bean) {
        dismissLoading();
        dismissLoadingDialog();
        // An empty reference path gives a null imgFile, so a re-created dream is submitted without
        // a reference image.
        imgFile = TextUtils.isEmpty(bean.getImgRefPath()) ? null : new File(bean.getImgRefPath());
        binding.tvContent.setContent(bean.getContent());
        binding.tvContent.setNeedExpend(true);
        // Loads through the application context, so the load is not tied to this activity's
        // lifecycle, and fills both the cover view and the bitmap used for saving.
        com.bumptech.glide.Glide.with(LinkLauncher.getAppContext())
                .asBitmap().load(bean.getImgUrl())
                .into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        bitmap = resource;
                        binding.cover.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
    }

    @Override
    protected DrawResultBinding createBinding() {
        return DrawResultBinding.inflate(getLayoutInflater());
    }

    /**
     * Public entry point for the delayed poll runnables; each call makes the view model fetch the
     * job state, which arrives at the draw-job observer.
     */
    public void queryDream(int dreamId) {
        viewModel.queryDrawJob(dreamId);
    }

    @Override
    protected void initData() {
        // The intent is handled first because the observers and loadScene read worksDetails.
        handleIntent(getIntent());
        binding.iconBack.setOnClickListener(this);
        binding.btnRecreate.setOnClickListener(this);
        binding.btnSavePic.setOnClickListener(this);
        observeViewModel();
        loadScene();

    }

    @Override
    public void onPermissionGranted() {
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
        requestStoragePermission();
    }

    @Override
    protected Class<AiDrawViewModel> getViewModelClass() {
        return AiDrawViewModel.class;
    }

    @Override
    public void onBackPressed() {
        // When an AiDrawActivity is already in the back stack, back reopens it for the same scene,
        // title and type and finishes this screen instead of simply popping it.
        if (com.blankj.utilcode.util.ActivityUtils.isActivityExistsInStack(AiDrawActivity.class)) {
            AiDrawActivity.start(getContext(), title, worksDetails.getSceneId(), type);
            finish();
        } else super.onBackPressed();
    }

    private void showShareDialog() {
        if (shareDialog == null) {
            // The dialog is created once and reused; the check on isShowing keeps repeated taps
            // from stacking copies.
            shareDialog = new StoragePermissionDialog(this, AiDrawResultActivity.this);
        }
        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    @Override
    public void onCancel() {
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }


    @Override
    public void onClick(View v) {
        if (v == binding.iconBack) {
            onBackPressed();
        }
        else if (v == binding.btnRecreate) {  //重新造梦
            // While LinkLauncher.isEnabled() is true, re-create opens LoginActivity instead of
            // returning to the drawing screen.
            if (LinkLauncher.isEnabled()) {
                LoginActivity.start(getContext());
            } else {
                AiDrawActivity.startWithWorks(getContext(), title, worksDetails.getSceneId(), type, worksDetails);
                finish();
            }
        }
        else if (v == binding.btnSavePic){
            onSaveClicked();
        }
    }

    private void submitDraw() {
        // The extra prompt is appended directly with no separator, and skipped when empty so a
        // null never turns into text. For example, content "cat" and extraPrompt ", 4k" give "cat,
        // 4k".
        viewModel.createDream(imgFile, worksDetails.getContent() + (TextUtils.isEmpty(extraPrompt) ? "" : extraPrompt), "", worksDetails.getStyleId(), worksDetails.getProporationId());
    }

    private void submitDrawWithText(String trans) {
        // Same prompt as submitDraw, but the translated text goes in the third argument instead of
        // an empty string.
        viewModel.createDream(imgFile, worksDetails.getContent() + (TextUtils.isEmpty(extraPrompt) ? "" : extraPrompt), trans, worksDetails.getStyleId(), worksDetails.getProporationId());
    }

    private void onSaveClicked( ) {
        // With storage already granted the bitmap is saved at once; otherwise the explanatory
        // dialog appears first, and its grant callback starts the XXPermissions request.
        if (PermissionUtils.isGranted(Permission.Group.STORAGE)) {
            saveBitmapToGallery();
        } else showShareDialog();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Binds the new work for the same activity instance, which refreshes the title, content
        // and cover.
        super.onNewIntent(intent);
        handleIntent(intent);
    }
}
