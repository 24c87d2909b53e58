/*
 * Collects a text prompt, a drawing style, an aspect proportion and an optional reference image,
 * then sends them to AiDrawViewModel to create a drawing task and polls that task every 5 seconds
 * until it reports completion. Then it saves a local record and opens AiDrawResultActivity.
 * initData reads the launch extras, wires the click listeners, registers every LiveData observer
 * and then requests the scene and its materials. A create tap runs an optional login or VIP gate,
 * then submitDraw, then an optional translate step, then createDream, then the repeated
 * queryDrawJob polls, and finally showDrawResult. The fields styleId, proportionId, pickedFile,
 * uploadFile, translatedPrompt and dream are shared by click handlers, observers and the reset and
 * fill methods, so they must stay consistent across those paths.
 */
package net.melvono.magic.drawer.modules.activity.draw;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.support.DialogUtils;
import app.support.DisplayUtils;
import app.support.LinkLauncher;

import com.gyf.immersionbar.ImmersionBar;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import app.view.binding.AiDrawBinding;
import com.wl.android.magic.drawer.R;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;
import java.util.List;

import net.melvono.magic.drawer.adapter.DrawStyleAdapter;
import net.melvono.magic.drawer.adapter.ProportionAdapter;
import net.melvono.magic.drawer.base.SettingStore;
import net.melvono.magic.drawer.base2.BaseViewModelActivity;
import net.melvono.magic.drawer.bean.Translate;
import net.melvono.magic.drawer.bean.draw.DrawJobBean;
import net.melvono.magic.drawer.bean.draw.DrawMaterialsBean;
import net.melvono.magic.drawer.bean.draw.DreamBean;
import net.melvono.magic.drawer.bean.exhibition.WorksDetailsBean;
import net.melvono.magic.drawer.dao.base.BaseRoomDatabase;
import net.melvono.magic.drawer.dao.draw.DrawPaintDao;
import net.melvono.magic.drawer.dao.draw.DrawPaintRecord;
import net.melvono.magic.drawer.dialog.LoadingDialog;
import net.melvono.magic.drawer.dialog.StoragePermissionDialog;
import net.melvono.magic.drawer.model.DrawRecordChangedEvent;
import net.melvono.magic.drawer.model.DreamCreatedEvent;
import net.melvono.magic.drawer.model.DrawFailedEvent;
import net.melvono.magic.drawer.util.Analytics;
import app.support.HashUtils;
import net.melvono.magic.drawer.util.ImageLoadEngine;
import net.melvono.magic.drawer.viewmodel.AiDrawViewModel;
import net.melvono.magic.drawer.modules.activity.LoginActivity;
import net.melvono.magic.drawer.modules.activity.VipDialogActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * ai画画
 */
public class AiDrawActivity extends BaseViewModelActivity<AiDrawBinding, AiDrawViewModel>
        implements StoragePermissionDialog.StoragePermissionListener, View.OnClickListener {

    private final String TAG = AiDrawActivity.class.getSimpleName();
    /**
     * Draw type from the launch extras; the value 1 hides the whole style section, both here and
     * in setStyles.
     */
    private int type;
    private String title;
    private int sceneId;

    private StoragePermissionDialog permissionDialog;

    private DrawStyleAdapter styleAdapter;
    private ProportionAdapter proportionAdapter;
    /**
     * pickedFile is the last copied or restored reference image and is kept so the "add image" tab
     * can show it again; uploadFile is what is actually sent, and it is null whenever the "no
     * image" tab is active.
     */
    private File pickedFile;
    /**
     * The value -1 means nothing is chosen, and submitDraw refuses to submit while either id is
     * negative.
     */
    private int styleId = -1;
    private int proportionId = -1;
    private File uploadFile;

    /**
     * Set when a task is created; the repeat-poll runnable reads its id, so it must be non-null
     * before any incomplete job result arrives.
     */
    private DreamBean dream;
    private LoadingDialog loadingDialog;
    private WorksDetailsBean worksDetail;
    /**
     * Bound to the main looper, so the delayed polling callbacks run on the UI thread, where the
     * view model and the views are touched.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Filled from the view model's extra prompt and appended by buildPrompt(true) to the user's
     * text.
     */
    private String translatedPrompt = "";

    /**
     * The extra keys must match the ones read in handleIntent; no works extra is added, so the
     * form starts from a reset state.
     */
    public static void start(Context context, String title, int scene_id, int drawType) {
        Intent intent = new Intent(context, AiDrawActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("scene_id", scene_id);
        intent.putExtra("type", drawType);
        context.startActivity(intent);
    }

    /**
     * The works extra must be Serializable; handleIntent casts it back and uses it to prefill the
     * prompt, the style, the proportion and the reference image.
     */
    public static void startWithWorks(Context context, String title, int scene_id, int drawType, WorksDetailsBean works) {
        Intent intent = new Intent(context, AiDrawActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("scene_id", scene_id);
        intent.putExtra("type", drawType);
        intent.putExtra("works_detail", works);
        context.startActivity(intent);
    }


    /**
     * When the storage group is not granted, a dialog is shown instead, and its onConfirm opens
     * the gallery directly.
     */
    private void onPickImageClick() {
        if (PermissionUtils.isGranted(Permission.Group.STORAGE)) {
            openGallery();
        } else {
            showPermissionDialog();
        }
    }

    /**
     * 关闭加载框
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void openGallery() {
        // Limited to one compressed image with no camera option; the request code 188 must match
        // the check in onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isCamera(false)
                .loadImageEngine(ImageLoadEngine.getInstance())
                .compress(true)
                .maxSelectNum(1)
                .forResult(188);
    }

    @Override
    protected Class<AiDrawViewModel> getViewModelClass() {
        return AiDrawViewModel.class;
    }

    @Override
    protected AiDrawBinding createBinding() {
        return AiDrawBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar bar = ImmersionBar.with(this);
        bar.transparentStatusBar();
        bar.statusBarDarkFont(false);
        bar.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_NAVIGATION_BAR);
        bar.fitsSystemWindows(false);
        bar.init();
    }

    @Override
    protected void initData() {
        // Runs before any adapter exists, so a resetSelection here only resets the ids, the text
        // and the image: styleId becomes 0 and proportionId becomes -1 until applyMaterials picks
        // the first proportion.
        handleIntent(getIntent());
        binding.rvStyle.setLayoutManager(new GridLayoutManager(getContext(), 3));
        binding.rvStyle.setNestedScrollingEnabled(false);
        // The guard keeps the spacing decoration from being added a second time if this method
        // runs again, which would double the offsets.
        if (binding.rvProportion.getItemDecorationCount() <= 0) {
            binding.rvProportion.addItemDecoration(new SpacingItemDecoration());
        }
        binding.rvProportion.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.iconBack.setOnClickListener(this);
        binding.btnCreate.setOnClickListener(this);
        binding.llBtnNoImg.setOnClickListener(this);
        binding.llBtnAddImg.setOnClickListener(this);
        binding.icoDeleteRefImg.setOnClickListener(this);
        // Observers are registered before the scene and materials requests are issued.
        observeViewModel();
        loadSceneData();
    }

    private void loadSceneData() {
        viewModel.loadScene(sceneId);
        viewModel.requestDrawMaterials(sceneId);
    }

    private String getPrompt() {
        return buildPrompt(false);
    }

    /**
     * With b true the extra prompt is appended with no separator; for example, input " cat " with
     * extra ",oil" becomes "cat,oil". getPrompt passes false, so validation, the translation
     * request and the saved content never include the extra text.
     */
    private String buildPrompt(boolean b) {
        return binding.etInput.getText().toString().trim() + (b ? translatedPrompt : "");
    }

    @Override
    public void onClick(View v) {
        if (v == binding.btnCreate) {
            // Sends the click analytics event with its fixed id before any gate runs.
            Analytics.trackEvent(getContext(), "101021", "用户点击绘画场景工具的开始生成按钮");
            // When LinkLauncher reports enabled, the user is sent to login and nothing is
            // submitted.
            if (LinkLauncher.isEnabled()) {
                LoginActivity.start(getContext());
                return;
            }
            // In VIP mode 1 the check is skipped; otherwise submission continues only from the
            // VIP-check observer.
            if (DialogUtils.getVipMode() != 1) {
                viewModel.checkVip();
            } else {
                submitDraw();
            }
        } else if (v == binding.iconBack) {
            onBackPressed();
        } else if (v == binding.llBtnNoImg) {
            resetImage(false);
        } else if (v == binding.llBtnAddImg) {
            // The delete icon is visible only while a picked image exists, so tapping "add" in
            // that state shows the stored image again rather than opening the gallery.
            if (binding.icoDeleteRefImg.getVisibility() == View.VISIBLE) {
                showImageView();
            } else {
                onPickImageClick();
            }
        } else if (v == binding.icoDeleteRefImg) {
            resetImage(true);
        }
    }

    /**
     * With false, the "no image" tab is shown but pickedFile is kept so showImageView can bring it
     * back; with true, the image is discarded and the placeholder icon is restored. Both cases
     * null uploadFile, so createDream is sent no reference file.
     */
    private void resetImage(boolean withFile) {
        binding.selNoImgRef.setVisibility(View.VISIBLE);
        binding.selChooseImgRef.setVisibility(View.GONE);
        if (withFile) {
            binding.icoDeleteRefImg.setVisibility(View.GONE);
            pickedFile = null;
            binding.imgRef.setImageDrawable(getResources().getDrawable(R.drawable.icon_add_img));
        }
        uploadFile = null;
    }

    private void showImageView() {
        binding.selNoImgRef.setVisibility(View.GONE);
        binding.selChooseImgRef.setVisibility(View.VISIBLE);
        binding.icoDeleteRefImg.setVisibility(View.VISIBLE);
        // Makes the previously picked file the upload file again; this can be null if nothing was
        // ever picked.
        uploadFile = pickedFile;
    }

    @Override
    public void onConfirm() {
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
        // Opens the gallery straight after the dialog is confirmed, without checking the
        // permission again.
        openGallery();
    }

    @Override
    public void onCancel() {
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 188 is handled; the first element is taken because
        // maxSelectNum is 1, and the compressed path is read because compression was enabled.
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            // 选择了图片
            File f = new File(list.get(0).getCompressPath());
            // Hashing the current time together with the source path gives each pick its own file
            // name in the app's files directory, even when the same image is picked twice.
            File targetFile = new File(getFilesDir(), HashUtils.md5(System.currentTimeMillis() + "-" + f.getAbsolutePath()) + ".png");
            if (!targetFile.exists()) {
                targetFile.mkdirs();
                try {
                    targetFile.createNewFile();
                    if (targetFile.exists()) {
                        com.blankj.utilcode.util.FileUtils.copy(f, targetFile);
                        pickedFile = targetFile;
                        uploadFile = targetFile;
                        com.bumptech.glide.Glide.with(getContext()).load(pickedFile).centerCrop().into(binding.imgRef);
                        binding.selChooseImgRef.setVisibility(View.VISIBLE);
                        binding.selNoImgRef.setVisibility(View.GONE);
                        binding.icoDeleteRefImg.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * A null intent skips the extras but still resets the form or fills it from the previously
     * stored worksDetail.
     */
    private void handleIntent(Intent data) {
        if (data != null) {
            title = data.getStringExtra("title");
            binding.tvTitle.setText(title);
            type = data.getIntExtra("type", 0);
            sceneId = data.getIntExtra("scene_id", 0);
            if (data.getSerializableExtra("works_detail") != null) {
                worksDetail = (WorksDetailsBean) data.getSerializableExtra("works_detail");
            } else {
                worksDetail = null;
            }
            // Type 1 hides the style picker; styleId is then left at its reset value of 0, which
            // passes the non-negative check in submitDraw.
            if (type == 1) {
                binding.frameStyle.setVisibility(View.GONE);
                binding.rvStyle.setVisibility(View.GONE);
            } else {
                binding.frameStyle.setVisibility(View.VISIBLE);
                binding.rvStyle.setVisibility(View.VISIBLE);
            }
        }
        if (worksDetail == null) {
            resetSelection();
        } else {
            fillFromWorks(worksDetail);
        }
    }

    private void observeViewModel() {
        // Only stores the value; it is used later by buildPrompt(true) when the task is created.
        viewModel.getExtraPrompt().observe(this, translatedPrompt -> this.translatedPrompt = translatedPrompt);
        viewModel.getDrawMaterialsData().observe(this, new Observer<DrawMaterialsBean>() {
            @Override
            public void onChanged(DrawMaterialsBean drawMaterialsBean) {
                if (drawMaterialsBean != null) {
                    applyMaterials(drawMaterialsBean);
                }
            }
        });
        // A non-null dream means the task was created: it is stored, DreamCreatedEvent is posted,
        // and the first poll is scheduled 5000 ms later. A null dream ends the flow with the
        // failure toast.
        viewModel.getDreamData().observe(this, new Observer<DreamBean>() {
            @Override
            public void onChanged(DreamBean dreamBean) {
                if (dreamBean != null) {
                    // 创建task成功，开始查询
                    AiDrawActivity.this.dream = dreamBean;
                    EventBus.getDefault().post(new DreamCreatedEvent());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            queryDrawJob(dreamBean.getDreamId());
                        }
                    }, 5000);
                } else {
                    dismissLoading();
                    dismissLoadingDialog();
                    ToastUtils.showShort("造梦失败，稍后重试");
                }
            }
        });
        // A null job result does nothing, so polling stops without dismissing the loading dialog.
        viewModel.getDrawJobData().observe(this, new Observer<DrawJobBean>() {
            @Override
            public void onChanged(DrawJobBean drawJobBean) {
                if (drawJobBean != null) {
                    // Only isComplete == 1 is final, and in that case an image URL decides
                    // success: an error text with no URL shows that error, a URL builds the
                    // result, and neither shows the generic failure. Both failure branches post
                    // DrawFailedEvent.
                    if (drawJobBean.getIsComplete() == 1) {
                        // 绘画完成，进入绘画结果页面
                        if (!TextUtils.isEmpty(drawJobBean.getError()) && TextUtils.isEmpty(drawJobBean.getImgUrl())) {
                            // 有错误
                            dismissLoading();
                            dismissLoadingDialog();
                            ToastUtils.showShort(drawJobBean.getError());
                            EventBus.getDefault().post(new DrawFailedEvent());
                        } else if (!TextUtils.isEmpty(drawJobBean.getImgUrl())) {
                            // The content is the user's prompt without the extra text;
                            // showDrawResult adds the scene, style, proportion and reference path.
                            WorksDetailsBean devent = new WorksDetailsBean();
                            devent.setContent(getPrompt());
                            devent.setImgUrl(drawJobBean.getImgUrl());
                            devent.setDreamId(drawJobBean.getDreamId());
                            showDrawResult(devent);
                        } else {
                            dismissLoading();
                            dismissLoadingDialog();
                            ToastUtils.showShort(LinkLauncher.getAppContext().getString(R.string.draw_task_fail));
                            EventBus.getDefault().post(new DrawFailedEvent());
                        }
                    } else {
                        // An incomplete job is polled again after another 5 seconds using the
                        // stored dream's id rather than the job's own id, so polling repeats until
                        // a completed result or a null result arrives.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                queryDrawJob(dream.getDreamId());
                            }
                        }, 5000);
                    }
                }
            }
        });
        viewModel.getTranslateData().observe(this, new Observer<Translate>() {
            @Override
            public void onChanged(Translate translate) {
                // The first translated entry's destination text is sent as the second prompt; a
                // null or empty translation still creates the task, with an empty second prompt.
                if (translate != null && translate.getTrans_result() != null && !translate.getTrans_result().isEmpty()) {
                    uploadDrawWithPrompt(translate.getTrans_result().get(0).getDst());
                } else {
                    uploadDrawWithoutPrompt();
                }
            }
        });
        viewModel.getDreamErrorData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // An empty message falls back to the same default failure text used when a dream
                // result is null.
                dismissLoading();
                dismissLoadingDialog();
                if (TextUtils.isEmpty(s)) {
                    ToastUtils.showShort("造梦失败，稍后重试");
                } else {
                    ToastUtils.showShort(s);
                }
            }
        });
        viewModel.getWorksDetailsData().observe(this, new Observer<WorksDetailsBean>() {
            @Override
            public void onChanged(WorksDetailsBean works) {
                showDrawResult(works);
            }
        });
        // Both outcomes close the loading UI first; true opens VipDialogActivity without
        // submitting, and false proceeds to submitDraw.
        viewModel.getVipCheckData().observe(this, hasVip -> {
            dismissLoading();
            dismissLoadingDialog();
            if (hasVip) {
                VipDialogActivity.launch(getContext());
            } else {
                submitDraw();
            }
        });
        viewModel.getErrorData().observe(this, msg -> {
            dismissLoading();
            dismissLoadingDialog();
            ToastUtils.showShort(msg);
        });
    }

    /**
     * Checks the prompt, then the style, then the proportion, and shows the toast for the first
     * one missing. Nothing is sent and the loading dialog is not shown until all three pass.
     */
    private void submitDraw() {
        if (TextUtils.isEmpty(getPrompt())) {
            ToastUtils.showShort(getString(R.string.tip_draw_desc));
            return;
        }
        if (styleId < 0) {
            ToastUtils.showShort(getString(R.string.tip_choose_style));
            return;
        }
        if (proportionId < 0) {
            ToastUtils.showShort(getString(R.string.choose_proportion));
            return;
        }
        showLoadingDialog();
        // An empty bdfy config skips translation. Otherwise bdfy is decrypted with the short
        // device id and passed to the translate request, and any exception during that falls back
        // to an untranslated submission.
        String bdfy = SettingStore.getConfig().getBdfy();
        if (TextUtils.isEmpty(bdfy)) {
            uploadDrawWithoutPrompt();
        } else {
            try {
                requestDraw(getPrompt(), net.melvono.magic.drawer.util.CryptoUtils.decrypt(bdfy, HashUtils.getShortDeviceId()));
            } catch (Exception e) {
                e.printStackTrace();
                uploadDrawWithoutPrompt();
            }
        }
    }

    /**
     * Starts styleId at 0 rather than -1, so a style is not required when no styles are loaded,
     * while a proportion always is. Position 0 of the style list is the blank entry that setStyles
     * inserts.
     */
    private void resetSelection() {
        styleId = 0;
        proportionId = -1;
        if (styleAdapter != null) {
            styleAdapter.setSelectedPosition(0);
            if (styleAdapter != null && styleAdapter.getItemCount() > 0 && styleAdapter.getItem(0) != null) {
                styleId = styleAdapter.getItem(0).getStyleId();
            }
        }
        if (proportionAdapter != null) {
            proportionAdapter.setSelectedPosition(0);
            binding.rvProportion.scrollToPosition(0);
            if (proportionAdapter != null && proportionAdapter.getItemCount() > 0 && proportionAdapter.getItem(0) != null) {
                proportionId = proportionAdapter.getItem(0).getProportionId();
            }
        }
        // The prompt is cleared and dream is dropped, so a stale task id from a previous launch is
        // not reused.
        binding.etInput.getText().clear();
        dream = null;
        resetImage(true);
    }

    /**
     * The style and proportion are matched by id against the loaded adapters; when no item
     * matches, the previous id stays. When no styles are loaded, styleId becomes 0, but
     * proportionId is not touched when no proportions are loaded.
     */
    private void fillFromWorks(WorksDetailsBean works) {
        if (works != null) {
            // 绘画属性
            binding.etInput.setText(works.getContent());
            if (styleAdapter != null && styleAdapter.getData() != null && styleAdapter.getData().size() > 0) {
                for (int i = 0; i < styleAdapter.getData().size(); i++) {
                    DrawMaterialsBean.Style style = styleAdapter.getItem(i);
                    if (style != null && style.getStyleId() == works.getStyleId()) {
                        styleAdapter.setSelectedPosition(i);
                        styleId = style.getStyleId();
                        break;
                    }
                }
            } else {
                styleId = 0;
            }
            if (proportionAdapter != null && proportionAdapter.getData() != null && proportionAdapter.getData().size() > 0) {
                for (int i = 0; i < proportionAdapter.getData().size(); i++) {
                    DrawMaterialsBean.Proportion proportion = proportionAdapter.getItem(i);
                    if (proportion != null && proportion.getProportionId() == works.getProporationId()) {
                        proportionAdapter.setSelectedPosition(i);
                        binding.rvProportion.scrollToPosition(i);
                        proportionId = proportion.getProportionId();
                        break;
                    }
                }
            }
            // A stored path whose file no longer exists leaves the current image state and the
            // file fields unchanged; only an empty path explicitly switches to the "no image" tab.
            if (!TextUtils.isEmpty(works.getImgRefPath())) {
                File imgRef = new File(works.getImgRefPath());
                if (imgRef.exists()) {
                    pickedFile = imgRef;
                    uploadFile = pickedFile;
                    com.bumptech.glide.Glide.with(getContext()).load(pickedFile).centerCrop().into(binding.imgRef);
                    binding.selNoImgRef.setVisibility(View.GONE);
                    binding.selChooseImgRef.setVisibility(View.VISIBLE);
                    binding.icoDeleteRefImg.setVisibility(View.VISIBLE);
                }
            } else {
                uploadFile = null;
                binding.selNoImgRef.setVisibility(View.VISIBLE);
                binding.selChooseImgRef.setVisibility(View.GONE);
                binding.icoDeleteRefImg.setVisibility(View.GONE);
                binding.imgRef.setImageDrawable(getResources().getDrawable(R.drawable.icon_add_img));
            }
        }
    }

    /**
     * The adapters are filled first so that either the works prefill or the first-item default can
     * find items by position.
     */
    private void applyMaterials(DrawMaterialsBean it) {
        setStyles(it.getStyles());
        setProportions(it.getProportions());
        if (worksDetail != null) {
            fillFromWorks(worksDetail);
        } else {
            // With no works to restore, the first style and the first proportion are selected and
            // their ids stored, so a fresh form can be submitted without extra taps.
            if (styleAdapter != null && styleAdapter.getData() != null && styleAdapter.getData().size() > 0) {
                styleAdapter.setSelectedPosition(0);
                if (styleAdapter.getItem(0) != null) {
                    styleId = styleAdapter.getItem(0).getStyleId();
                }
            }
            if (proportionAdapter != null && proportionAdapter.getData() != null && proportionAdapter.getData().size() > 0) {
                proportionAdapter.setSelectedPosition(0);
                binding.rvProportion.scrollToPosition(0);
                if (proportionAdapter.getItem(0) != null) {
                    proportionId = proportionAdapter.getItem(0).getProportionId();
                }
            }
        }
    }

    public void queryDrawJob(int taskId) {
        viewModel.queryDrawJob(taskId);
    }

    private void uploadDrawWithPrompt(String prompt) {
        // Both create paths send the user text plus the extra text as the main prompt; only the
        // third argument differs, being the translation or "".
        viewModel.createDream(uploadFile, buildPrompt(true), prompt, styleId, proportionId);
    }

    private void uploadDrawWithoutPrompt() {
        viewModel.createDream(uploadFile, buildPrompt(true), "", styleId, proportionId);
    }

    private void requestDraw(String prompt, String bdfy) {
        // 先翻译
        viewModel.translate(prompt, bdfy);
    }

    private void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(AiDrawActivity.this);
        }
        loadingDialog.show();
    }

    /**
     * Type 1, or a null or empty list, hides the style section and leaves any earlier adapter data
     * in place. The adapter and its click listener are created only once.
     */
    private void setStyles(List<DrawMaterialsBean.Style> data) {
        if (data != null && !data.isEmpty() && type != 1) {
            binding.frameStyle.setVisibility(View.VISIBLE);
            binding.rvStyle.setVisibility(View.VISIBLE);
            if (styleAdapter == null) {
                styleAdapter = new DrawStyleAdapter();
                styleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        DrawMaterialsBean.Style item = styleAdapter.getItem(position);
                        if (item != null) {
                            styleId = item.getStyleId();
                        }
                        styleAdapter.setSelectedPosition(position);
                    }
                });
                binding.rvStyle.setAdapter(styleAdapter);
            }
            // Inserts an empty Style at the front of the caller's list itself, so the list is
            // mutated, and every position shown is shifted by one against the server data.
            data.add(0, new DrawMaterialsBean.Style());
            styleAdapter.setNewData(data);
        } else {
            binding.frameStyle.setVisibility(View.GONE);
            binding.rvStyle.setVisibility(View.GONE);
        }
    }

    private void showPermissionDialog() {
        if (permissionDialog == null) {
            permissionDialog = new StoragePermissionDialog(this, this);
        }
        if (!permissionDialog.isShowing()) {
            permissionDialog.show();
        }
    }

    private void setProportions(List<DrawMaterialsBean.Proportion> data) {
        // Created once and reused; later calls only replace the data, and a null list is passed
        // straight to setNewData.
        if (proportionAdapter == null) {
            proportionAdapter = new ProportionAdapter();
            proportionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Unlike the style click, the clicked item is dereferenced without a null
                    // check.
                    proportionId = proportionAdapter.getItem(position).getProportionId();
                    proportionAdapter.setSelectedPosition(position);
                }
            });
            binding.rvProportion.setAdapter(proportionAdapter);
        }
        proportionAdapter.setNewData(data);
    }

    private void showDrawResult(WorksDetailsBean works) {
        if (works != null) {
            // Stamps the current scene, style, proportion and reference path onto the works before
            // saving; the path is kept only while the file still exists.
            works.setSceneId(sceneId);
            works.setStyleId(styleId);
            works.setProporationId(proportionId);
            works.setImgRefPath(uploadFile != null && uploadFile.exists() ? uploadFile.getAbsolutePath() : null);
            // Loads the image through the application context and continues once loading ends;
            // success and failure run the same steps, so the record is saved and the result page
            // opens even when the image cannot be loaded.
            com.bumptech.glide.Glide.with(LinkLauncher.getAppContext()).asBitmap().load(works.getImgUrl()).into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    saveRecord(works);
                    AiDrawResultActivity.start(getContext(), title, type, works);
                    dismissLoading();
                    dismissLoadingDialog();
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    saveRecord(works);
                    AiDrawResultActivity.start(getContext(), title, type, works);
                    dismissLoading();
                    dismissLoadingDialog();
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });

        } else {
            dismissLoading();
            dismissLoadingDialog();
        }
    }

    /**
     * Stores the works as Gson JSON with the title, the draw type and the current time, then posts
     * DrawRecordChangedEvent. The insert runs on the thread that calls this method, which here is
     * Glide's main-thread callback.
     */
    private void saveRecord(WorksDetailsBean works) {
        BaseRoomDatabase database = BaseRoomDatabase.getInstance(getContext());
        DrawPaintDao drawPaintDao = database.drawPaintDao();
        DrawPaintRecord entity = new DrawPaintRecord();
        entity.setTitle(title);
        entity.setDrawType(type);
        entity.setTs(System.currentTimeMillis());
        entity.setEntityContent(new com.google.gson.Gson().toJson(works));
        drawPaintDao.insert(entity);
        EventBus.getDefault().post(new DrawRecordChangedEvent());
    }

    /**
     * Adds 14 dp on the left of the first item and 15 dp on the left of every other item, plus 14
     * dp on the right of the last one. With 3 items: 14 | 15 | 15 with 14 after the last; a single
     * item gets 14 on both sides.
     */
    private final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getAdapter() != null) {
                int count = parent.getAdapter().getItemCount();
                // A view being removed can report NO_POSITION (-1), which matches neither end, so
                // it gets only the 15 dp left offset.
                int position = parent.getChildAdapterPosition(view);
                if (position == count - 1) {
                    outRect.right = DisplayUtils.dpToPxByXdpi(view.getContext(), 14);
                }
                outRect.left = DisplayUtils.dpToPxByXdpi(view.getContext(), position == 0 ? 14 : 15);
            }
        }
    }
}
