/*
 * Runs the free-form drawing screen. It asks AiDrawViewModel for drawing materials and fills the
 * production strip, prompt tags, style grid and proportion grid from the reply, and a logged-in
 * user enters a description and picks an optional reference image, a style and a proportion. On
 * submit, the dream is created straight away, or, when the stored setting decrypts, the
 * description goes through the view model's translate call first and the dream is created once the
 * translation observer fires. After creation the draw job is polled at five-second intervals until
 * it completes. The work's details are then loaded, its image preloaded, and the result posted on
 * EventBus. Most interactions are gated on the login status, which is re-applied on resume.
 */
package net.melvono.magic.drawer.draw.ui;

import android.app.Activity;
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

import net.melvono.magic.drawer.dialog.StoragePermissionDialog;
import app.support.DialogUtils;
import app.support.DisplayUtils;
import app.support.HashUtils;
import app.support.LinkLauncher;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import app.view.binding.DreamFreelyFragmentBinding;
import com.wl.android.magic.drawer.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.melvono.magic.drawer.adapter.DrawStyleAdapter;
import net.melvono.magic.drawer.adapter.ExcellanceWorkAdapter;
import net.melvono.magic.drawer.adapter.ProportionAdapter;
import net.melvono.magic.drawer.adapter.tag.TextTagAdapter;
import net.melvono.magic.drawer.base.SettingStore;
import net.melvono.magic.drawer.base2.BaseViewModelFragment;
import net.melvono.magic.drawer.bean.Translate;
import net.melvono.magic.drawer.bean.draw.DrawJobBean;
import net.melvono.magic.drawer.bean.draw.DrawMaterialsBean;
import net.melvono.magic.drawer.bean.draw.DreamBean;
import net.melvono.magic.drawer.bean.draw.DreamTagBean;
import net.melvono.magic.drawer.bean.exhibition.WorksDetailsBean;
import net.melvono.magic.drawer.viewmodel.AiDrawViewModel;
import net.melvono.magic.drawer.model.DrawFailedEvent;
import net.melvono.magic.drawer.model.DreamCreatedEvent;
import net.melvono.magic.drawer.model.WorksDetailsHolder;
import net.melvono.magic.drawer.modules.activity.OtherWorksDetailsActivity;
import net.melvono.magic.drawer.modules.activity.VipCenterActivity;
import net.melvono.magic.drawer.util.CryptoUtils;
import net.melvono.magic.drawer.util.ImageLoadEngine;

import org.greenrobot.eventbus.EventBus;

public class DrawFragment extends BaseViewModelFragment<DreamFreelyFragmentBinding, AiDrawViewModel> implements TagFlowLayout.OnTagClickListener, View.OnClickListener, StoragePermissionDialog.StoragePermissionListener {
    /**
     * Backing list shared with the tag adapter; setupTags clears and refills this same list in
     * place so the adapter keeps reading the current data.
     */
    private List<String> tags = new ArrayList<>();
    private TextTagAdapter tagAdapter;
    private StoragePermissionDialog permissionDialog;
    /**
     * Reference image sent to createDream, with null meaning none; set by setImagePath or the
     * gallery result and cleared by the no-picture panel.
     */
    private File imageFile;
    private String pendingImagePath; // 视图创建前传入的参考图
    private List<DrawMaterialsBean.Style> styles = new ArrayList<>();
    /**
     * Both selection ids start at -1 and the submit button stops with a toast while either is
     * still negative.
     */
    private int selectedStyleId = -1;
    private int selectedProportionId = -1;
    /**
     * Most recent created dream, read by the repeat poll scheduled when a job is not yet complete.
     */
    private DreamBean dream;
    /**
     * Bound to the main looper so delayed polls run on the UI thread, where the view model calls
     * are made.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<View> styleViews = new ArrayList<>();

    @Override
    protected void initData() {
        binding.llRefreshTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refreshing asks the view model for new tags; the dream-tag observer rebuilds the
                // tag layout when they arrive.
                if (checkLogin()) {
                    refreshWorks();
                }
            }
        });
        binding.llNoPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLogin()) {
                    // Clearing the file means the next submit sends no reference image; the cover
                    // is hidden, not removed, so the layout keeps its space.
                    imageFile = null;
                    binding.pictureCover.setVisibility(View.INVISIBLE);
                }
            }
        });
        binding.llChoosePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLogin()) {
                    checkPermissionAndPick();
                }
            }
        });
        binding.btnManufacture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkLogin()) {
                    return;
                }
                // Checks run in order: description, then style, then proportion, so only the first
                // missing item is reported.
                String desc = binding.etDream.getText().toString().trim();
                if (TextUtils.isEmpty(desc)) {
                    ToastUtils.showShort(getString(R.string.tip_draw_desc));
                    return;
                } else if (selectedStyleId < 0) {
                    ToastUtils.showShort(getString(R.string.tip_choose_style));
                    return;
                } else if (selectedProportionId < 0) {
                    ToastUtils.showShort(getString(R.string.choose_proportion));
                    return;
                }

                // The loading state stays up until the dream observer or the error observer calls
                // dismissLoading.
                showLoading();
                String bdfy = SettingStore.getConfig().getBdfy();
                if (TextUtils.isEmpty(bdfy)) {
                    submitDraw();
                } else {
                    // The translation key is stored encrypted; submit untranslated if it cannot be decrypted.
                    try {
                        // Decryption is keyed by the short device id. Any exception, including a
                        // failed decrypt, is caught and the dream is submitted without
                        // translation.
                        String deviceKey = HashUtils.getShortDeviceId();
                        String desc2 = CryptoUtils.decrypt(bdfy, deviceKey);
                        // The decrypted value is passed as the second argument to translate; the
                        // translation observer then calls submitTranslated, or submitDraw when the
                        // result is empty.
                        submitWithPrompt(binding.etDream.getText().toString().trim(), desc2);
                    } catch (Exception e) {
                        e.printStackTrace();
                        submitDraw();
                    }
                }
            }
        });
        binding.panelVipTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VipCenterActivity.start(getContext());
            }
        });
        // Observers are attached before loadMaterials so the materials reply reaches
        // bindMaterials.
        updateLoginState();
        observeViewModel();
        loadMaterials();
        // A path handed in through setImagePath before the binding existed is applied now, then
        // cleared so a later initData does not reapply it.
        if (pendingImagePath != null) {
            setImagePath(pendingImagePath);
            pendingImagePath = null;
        }
    }

    @Override
    protected DreamFreelyFragmentBinding createBinding() {
        return DreamFreelyFragmentBinding.inflate(getLayoutInflater());
    }

    @Override
    protected Class<AiDrawViewModel> getViewModelClass() {
        return AiDrawViewModel.class;
    }

    /**
     * May be called before or after the view exists. Before, the path is only stored for initData.
     * After, an empty path clears the image, while a path to a file that does not exist is ignored
     * and the previous image stays.
     */
    public void setImagePath(final String imagePath) {
        if (binding == null) {
            pendingImagePath = imagePath;
            return;
        }
        if (TextUtils.isEmpty(imagePath)) {
            imageFile = null;
            binding.pictureCover.setVisibility(View.INVISIBLE);
        } else {
            File file = new File(imagePath);
            if (file.exists()) {
                imageFile = file;
                binding.pictureCover.setVisibility(View.VISIBLE);
                Glide.with(getContext())
                        .load(imageFile)
                        .into(binding.pictureCover);
            }
        }
    }

    /**
     * Puts 9dp of space to the right of every item in the horizontal production strip.
     */
    private class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.right = DisplayUtils.dpToPxByXdpi(parent.getContext(), 9);
        }
    }

    /**
     * Each setup method handles one section of the materials reply and keeps its own adapter
     * across repeated replies.
     */
    private void bindMaterials(DrawMaterialsBean materials) {
        setupProductions(materials.getProductions());
        setupTags(materials.getLabels());
        setupStyles(materials.getStyles());
        setupProportions(materials.getProportions());
    }

    private void setupProportions(List<DrawMaterialsBean.Proportion> proportions) {
        // The adapter, its click handler and the three-column grid are set up only on the first
        // call; later calls just swap the data.
        if (proportionAdapter == null) {
            proportionAdapter = new ProportionAdapter();
            proportionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (checkLogin()) {
                        // The proportion's own id is stored, not the position, because createDream
                        // takes the id.
                        selectedProportionId = ((DrawMaterialsBean.Proportion) (proportionAdapter.getItem(position))).getProportionId();
                        proportionAdapter.setSelectedPosition(position);
                    }
                }
            });
            binding.rvProporation.setLayoutManager(new GridLayoutManager(getContext(), 3));
            binding.rvProporation.setAdapter(proportionAdapter);
        }
        proportionAdapter.setNewData(proportions);
    }

    private DrawStyleAdapter styleAdapter;
    private ProportionAdapter proportionAdapter;
    private ExcellanceWorkAdapter excellenceWorkAdapter;

    private void setupStyles(List<DrawMaterialsBean.Style> styles) {
        // The field is replaced with the new list, and onClick searches that list when matching a
        // tagged style view.
        this.styles = styles;
        binding.rvStyle.setVisibility(View.VISIBLE);
        if (styleAdapter == null) {
            styleAdapter = new DrawStyleAdapter();
            styleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Same rule as checkLogin: any status other than 1 prompts for login and the
                    // selection is left unchanged.
                    if (DialogUtils.getLoginStatus() != 1) {
                        requireLogin();
                        return;
                    }
                    DrawMaterialsBean.Style style = (DrawMaterialsBean.Style) styleAdapter.getItem(position);
                    if (style != null) {
                        selectedStyleId = style.getStyleId();
                    }
                    styleAdapter.setSelectedPosition(position);
                }
            });
        }
        // Unlike the proportion grid, the layout manager and adapter are reattached on every call.
        binding.rvStyle.setLayoutManager(new GridLayoutManager(getContext(), 3));
        binding.rvStyle.setAdapter(styleAdapter);
        styleAdapter.setNewData(styles);
    }

    private void setupTags(List<String> tags) {
        if (tagAdapter == null) {
            // The adapter is built over the shared tags field, so it must exist before the list is
            // refilled below.
            tagAdapter = new TextTagAdapter(this.tags);
            binding.tagLayout.setAdapter(tagAdapter);
            binding.tagLayout.setOnTagClickListener(this);
        }
        this.tags.clear();
        this.tags.addAll(tags);
        tagAdapter.notifyDataChanged();
        // Clears the highlight, since positions now refer to the new list.
        tagAdapter.setSelectedPosition(-1);
    }

    private void setupProductions(List<DrawMaterialsBean.Production> productions) {
        if (excellenceWorkAdapter == null) {
            excellenceWorkAdapter = new ExcellanceWorkAdapter();
            excellenceWorkAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (checkLogin()) {
                        DrawMaterialsBean.Production item = (DrawMaterialsBean.Production) excellenceWorkAdapter.getItem(position);
                        // The details screen receives the dream id as a string.
                        OtherWorksDetailsActivity.start(getContext(), String.valueOf(item.getDreamId()));
                    }
                }
            });
            binding.rvDreamMirror.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            binding.rvDreamMirror.setAdapter(excellenceWorkAdapter);
            // Prevents a second spacing decoration from being added to the same RecyclerView,
            // which would double the gap.
            if (binding.rvDreamMirror.getItemDecorationCount() <= 0) {
                binding.rvDreamMirror.addItemDecoration(new ItemSpacingDecoration());
            }
        }
        excellenceWorkAdapter.setNewData(productions);
        // The header and the list are both hidden for a null or empty list and shown again as soon
        // as a later reply has items.
        if (productions == null || productions.isEmpty()) {
            binding.llDreamMirror.setVisibility(View.GONE);
            binding.rvDreamMirror.setVisibility(View.GONE);
        } else {
            binding.llDreamMirror.setVisibility(View.VISIBLE);
            binding.rvDreamMirror.setVisibility(View.VISIBLE);
        }
    }

    private void loadMaterials() {
        viewModel.requestDrawMaterials(0);
    }

    /**
     * A status of 1 counts as logged in. Any other value shows the login prompt and returns false,
     * so callers abort the action.
     */
    private boolean checkLogin() {
        if (DialogUtils.getLoginStatus() != 1) {
            requireLogin();
            return false;
        }
        return true;
    }

    private void checkPermissionAndPick() {
        // If the storage permission group is already granted, the gallery opens directly;
        // otherwise the explanation dialog is shown, and its onPermissionGranted callback opens
        // the gallery.
        boolean all = com.blankj.utilcode.util.PermissionUtils.isGranted(com.yanzhenjie.permission.runtime.Permission.Group.STORAGE);
        if (all) {
            openGallery();
        } else {
            showPermissionDialog();
        }
    }

    private void showPermissionDialog() {
        // The dialog is created once and reused; show is skipped while it is already visible, so
        // repeated taps do not stack it.
        if (permissionDialog == null) {
            permissionDialog = new StoragePermissionDialog(getActivity(), this);
        }
        if (!permissionDialog.isShowing()) {
            permissionDialog.show();
        }
    }

    private void openGallery() {
        // Opens a single-image gallery picker with no camera and with compression; 188 is the
        // request code onActivityResult matches, and it reads the compressed path.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isCamera(false)
                .loadImageEngine(ImageLoadEngine.getInstance())
                .compress(true)
                .maxSelectNum(1)
                .forResult(188);
    }

    @Override
    public void onPermissionGranted() {
        if (null != permissionDialog) {
            permissionDialog.dismiss();
        }
        openGallery();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first picked item's compressed path is used, in line with maxSelectNum(1) and
        // compress(true) in openGallery; if that file does not exist, the current image stays.
        if (Activity.RESULT_OK == resultCode && requestCode == 188) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            File file = new File(result.get(0).getCompressPath());
            if (file.exists()) {
                imageFile = file;
                binding.pictureCover.setVisibility(View.VISIBLE);
                Glide.with(getContext())
                        .load(imageFile)
                        .into(binding.pictureCover);
            }
        }
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        if (checkLogin()) {
            // Replaces whatever is in the description box with the tag's text and highlights that
            // tag; when logged out nothing changes and false is returned.
            String keyword = tagAdapter.getItem(position);
            binding.etDream.setText(keyword);
            tagAdapter.setSelectedPosition(position);
            return true;
        }
        return false;
    }

    @Override
    public void onDialogCancel() {
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Handles views whose tag is a Style. It records the style id, then for the style in the
        // list with the same id and name, shows each style view's select_tag marker only when that
        // view's tag is that same Style object (an identity check).
        if (v.getTag() != null && v.getTag() instanceof DrawMaterialsBean.Style) {
            if (DialogUtils.getLoginStatus() != 1) {
                requireLogin();
                return;
            }
            DrawMaterialsBean.Style tag = (DrawMaterialsBean.Style) v.getTag();
            selectedStyleId = tag.getStyleId();

            if (styles != null) {
                for (DrawMaterialsBean.Style style : styles) {
                    if (style.getStyleId() == tag.getStyleId() && style.getStyle().equals(tag.getStyle())) {
                        for (View view : styleViews) {
                            View selView = view.findViewById(R.id.select_tag);
                            if (selView != null) {
                                selView.setVisibility(style == view.getTag() ? View.VISIBLE : View.GONE);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applied on resume so that coming back from a login screen unlocks the input and hides
        // the VIP panel.
        updateLoginState();
    }

    private void updateLoginState() {
        // Logged out: the description box cannot take focus and a tap on it runs the login prompt.
        // Logged in: focus is restored and that listener is removed.
        boolean isLogin = DialogUtils.getLoginStatus() == 1;

        if (isLogin) {
            binding.panelVipTip.setVisibility(View.GONE);
            binding.etDream.setFocusable(true);
            binding.etDream.setFocusableInTouchMode(true);
            binding.etDream.setOnClickListener(null);
        } else {
            binding.panelVipTip.setVisibility(View.VISIBLE);
            binding.etDream.setFocusable(false);
            binding.etDream.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkLogin();
                }
            });
        }
    }

    private void observeViewModel() {
        // Every observer is bound to this fragment's lifecycle, so callbacks stop once it is
        // destroyed.
        viewModel.getDrawMaterialsData().observe(this, new Observer<DrawMaterialsBean>() {
            @Override
            public void onChanged(DrawMaterialsBean drawMaterialsBean) {
                if (drawMaterialsBean != null) {
                    bindMaterials(drawMaterialsBean);
                }
            }
        });
        viewModel.getDreamTagData().observe(this, new Observer<DreamTagBean>() {
            @Override
            public void onChanged(DreamTagBean dreamTagBean) {
                // A missing or empty label list keeps the current tags instead of blanking the
                // layout.
                if (dreamTagBean != null && dreamTagBean.getLabels() != null && !dreamTagBean.getLabels().isEmpty()) {
                    setupTags(dreamTagBean.getLabels());
                }
            }
        });
        viewModel.getDreamData().observe(this, new Observer<DreamBean>() {
            @Override
            public void onChanged(final DreamBean dreamBean) {
                // Loading is dismissed first, whether or not creation succeeded.
                dismissLoading();
                if (dreamBean != null) {
                    dream = dreamBean;
                    // DreamCreatedEvent is posted right away, and the first status query follows 5
                    // seconds later using the id captured from this reply.
                    EventBus.getDefault().post(new DreamCreatedEvent());
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pollDreamStatus(dreamBean.getDreamId());
                        }
                    }, 5000L);
                } else {
                    ToastUtils.showShort("造梦失败，稍后重试");
                }
            }
        });

        viewModel.getDrawJobData().observe(this, new Observer<DrawJobBean>() {
            @Override
            public void onChanged(DrawJobBean drawJobBean) {
                if (drawJobBean != null) {
                    // A value of 1 ends polling. An error with no image URL shows that error, an
                    // image URL loads the details, and neither shows the generic failure. Any
                    // other value queries the stored dream again after 5 seconds; for example,
                    // replies of 0 at 5s and 1 with a URL at 10s give two queries and one
                    // loadWorksDetails.
                    if (drawJobBean.getIsComplete() == 1) {
                        if (!TextUtils.isEmpty(drawJobBean.getError()) && TextUtils.isEmpty(drawJobBean.getImgUrl())) {
                            ToastUtils.showShort(drawJobBean.getError());
                            EventBus.getDefault().post(new DrawFailedEvent());
                            return;
                        }
                        if (!TextUtils.isEmpty(drawJobBean.getImgUrl())) {
                            viewModel.loadWorksDetails(String.valueOf(drawJobBean.getDreamId()));
                        } else {
                            ToastUtils.showShort(LinkLauncher.getAppContext().getString(R.string.draw_task_fail));
                            EventBus.getDefault().post(new DrawFailedEvent());
                        }
                    } else {
                        // Job still running: poll again later.
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pollDreamStatus(dream.getDreamId());
                            }
                        }, 5000);
                    }
                }
            }
        });
        viewModel.getTranslateData().observe(this, new Observer<Translate>() {
            @Override
            public void onChanged(final Translate translate) {
                // A null or empty translation falls back to the untranslated submit; otherwise
                // only the first result's dst text is used.
                if (translate == null || translate.getTrans_result() == null || translate.getTrans_result().isEmpty()) {
                    submitDraw();
                } else {
                    List<Translate.Result> result = translate.getTrans_result();
                    submitTranslated(result.get(0).getDst());
                }
            }
        });
        viewModel.getDreamErrorData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Loading is dismissed here as well so a failed creation does not leave the
                // spinner up; an empty message gets the default text.
                dismissLoading();
                if (TextUtils.isEmpty(s)) {
                    ToastUtils.showShort("造梦失败，稍后重试");
                } else {
                    ToastUtils.showShort(s);
                }
            }
        });

        viewModel.getWorksDetailsData().observe(this, new Observer<WorksDetailsBean>() {
            @Override
            public void onChanged(final WorksDetailsBean details) {
                if (details != null) {
                    // The image is preloaded as a bitmap with the application context, and the
                    // details event is posted only once the bitmap is ready, so a failed load
                    // posts nothing.
                    Glide.with(LinkLauncher.getAppContext()).asBitmap()
                            .load(details.getImgUrl())
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onLoadCleared(Drawable placeholder) {

                                }

                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    EventBus.getDefault().post(new WorksDetailsHolder(details.getDreamId(), details));
                                }
                            });
                }
            }
        });
    }

    private void submitDraw() {
        // Passes an empty string where submitTranslated passes the translated text; both read the
        // description, image, style and proportion at the moment of submission.
        viewModel.createDream(imageFile, binding.etDream.getText().toString().trim(), "", selectedStyleId, selectedProportionId);
    }

    private void submitWithPrompt(String desc, String prompt) {
        viewModel.translate(desc, prompt);
    }

    private void submitTranslated(String desc) {
        viewModel.createDream(imageFile, binding.etDream.getText().toString().trim(), desc, selectedStyleId, selectedProportionId);
    }

    public void pollDreamStatus(int dreamId) {
        // Each call issues one query; the draw-job observer decides whether another is scheduled.
        viewModel.queryDrawJob(dreamId);
    }

    private void refreshWorks() {
        viewModel.refreshTags();
    }
}
