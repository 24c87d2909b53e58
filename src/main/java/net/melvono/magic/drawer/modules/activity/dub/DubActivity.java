/*
 * Collects up to 60 characters of text plus one voice role and one speed, asks VoiceViewModel to
 * synthesize speech, runs the returned audio through PitchShifter, stores a DubRecord in Room and
 * opens DubDetailActivity with the result. The role and speed lists load asynchronously through
 * LiveData. Both observers call highlightSelection, so the choice passed in the intent is applied
 * whichever list arrives first. A create click either goes straight to submitDub or first runs
 * viewModel.verify, whose trial-expired result either launches the VIP dialog or calls submitDub.
 * The chosen positions live in selectedRoleIndex and selectedSpeedIndex, and submitDub,
 * synthesizeAudio and saveRecordAndOpenDetail all read the items back from the adapters by those
 * indices.
 */
package net.melvono.magic.drawer.modules.activity.dub;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import app.view.binding.DubActivityBinding;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.wl.android.magic.drawer.R;

import app.support.DialogUtils;
import app.support.DisplayUtils;
import app.support.EventReporter;
import app.support.LinkLauncher;

import java.util.Iterator;

import net.melvono.magic.drawer.adapter.DubRoleAdapter;
import net.melvono.magic.drawer.adapter.DubSpeedAdapter;
import net.melvono.magic.drawer.base2.BaseViewModelActivity;
import net.melvono.magic.drawer.bean.SimpleDub;
import net.melvono.magic.drawer.bean.audio.VoiceRole;
import net.melvono.magic.drawer.bean.audio.VoiceSpeed;
import net.melvono.magic.drawer.bean.dub.DubDetail;
import net.melvono.magic.drawer.dao.base.BaseRoomDatabase;
import net.melvono.magic.drawer.dao.dub.DubDao;
import net.melvono.magic.drawer.dao.dub.DubRecord;
import net.melvono.magic.drawer.dialog.LoadingDialog;
import net.melvono.magic.drawer.model.DubRecordChangedEvent;
import net.melvono.magic.drawer.modules.activity.LoginActivity;
import net.melvono.magic.drawer.modules.activity.VipDialogActivity;
import net.melvono.magic.drawer.viewmodel.VoiceViewModel;
import net.melvono.magic.drawer.util.Analytics;
import app.support.HashUtils;
import net.melvono.magic.drawer.audio.speech.PitchShifter;

import org.greenrobot.eventbus.EventBus;

/**
 * 一句话配音页面，用于输入文字并选择音色与语速生成配音
 */
public class DubActivity extends BaseViewModelActivity<DubActivityBinding, VoiceViewModel> implements View.OnClickListener {
    private DubRoleAdapter roleAdapter;
    private DubSpeedAdapter speedAdapter;

    /**
     * 页面上的加载框对象
     */
    private LoadingDialog loadingDialog;

    /**
     * 入参传递过来的标题对象
     */
    private String title;
    /**
     * 入参传递过来的文本内容
     */
    private String desc;
    /**
     * 入参传递过来的配音角色
     */
    private VoiceRole voiceRole;
    /**
     * 入参传递过来的配音语速
     */
    private VoiceSpeed voiceSpeed;

    /**
     * 选中的音色索引值，默认为-1代表未选中
     */
    private int selectedRoleIndex = -1;
    /**
     * 选中的语速索引值，默认为-1代表未选中
     */
    private int selectedSpeedIndex = -1;

    @Override
    protected void initData() {
        // Runs before the adapters exist, so only the title, text and voiceRole/voiceSpeed fields
        // take effect here; the list observers apply the selection once data arrives.
        handleIntent(getIntent());

        // Caps typed text at 60 characters.
        binding.inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(60)});
        binding.createButton.setOnClickListener(this);
        binding.backIcon.setOnClickListener(this);

        binding.roleList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The count check keeps a second decoration from being added to a list that already has
        // one, which would double the 15 dp spacing.
        if (binding.roleList.getItemDecorationCount() <= 0) {
            binding.roleList.addItemDecoration(new GridSpacingItemDecoration(3, DisplayUtils.dpToPx(getContext(), 15.0F), false));
        }
        roleAdapter = new DubRoleAdapter();
        // A tap records the position for submitDub and moves the highlight, overriding any
        // selection applied from the intent.
        roleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedRoleIndex = position;
                roleAdapter.setSelectedPosition(position);
            }
        });
        binding.roleList.setAdapter(roleAdapter);

        binding.speedList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        if (binding.speedList.getItemDecorationCount() <= 0) {
            binding.speedList.addItemDecoration(new GridSpacingItemDecoration(3, DisplayUtils.dpToPx(getContext(), 15.0F), true));
        }
        speedAdapter = new DubSpeedAdapter();
        speedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedSpeedIndex = position;
                speedAdapter.setSelectedPosition(position);
            }
        });
        binding.speedList.setAdapter(speedAdapter);

        // Observers are attached before loading starts, and each list result then re-runs
        // highlightSelection.
        observeViewModel();
        loadVoiceData();
    }

    @Override
    protected Class<VoiceViewModel> getViewModelClass() {
        return VoiceViewModel.class;
    }

    @Override
    protected DubActivityBinding createBinding() {
        return DubActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.createButton) {
            Analytics.trackEvent(getContext(), String.valueOf(101022), "用户点击配音场景工具的开始生成按钮");
            // When LinkLauncher.isEnabled() returns true, the login page opens instead and nothing
            // is generated.
            if (LinkLauncher.isEnabled()) {
                LoginActivity.start(getContext());
                return;
            }
            // A state of 1 submits at once; any other value runs viewModel.verify, and the
            // getTrialExpired observer decides whether submitDub follows.
            if (DialogUtils.getState() != 1) {
                viewModel.verify();
            } else {
                submitDub();
            }
        } else if (v == binding.backIcon) {
            finish();
        }
    }

    /**
     * Created on first use and reused for later generations.
     */
    private void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    private void dismissLoadingDialog() {
        // The checks let every result path call this even if the dialog was never created or
        // shown.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void observeViewModel() {
        // 配音数据
        viewModel.getVoiceRoles().observe(this, roles -> {
            // Either list may arrive first, so each observer re-runs highlightSelection after
            // filling its own adapter.
            if (roleAdapter != null) {
                roleAdapter.setNewData(roles);
            }
            // 根据传入参数高亮选中项
            highlightSelection();
        });
        viewModel.getVoiceSpeeds().observe(this, speeds -> {
            if (speedAdapter != null) {
                speedAdapter.setNewData(speeds);
            }
            highlightSelection();
        });
        // 加载错误信息
        viewModel.getErrorMessage().observe(this, msg -> {
            // A failure closes both dismissLoading and the page's own dialog, so no indicator
            // stays up after the toast.
            dismissLoading();
            dismissLoadingDialog();
            ToastUtils.showShort(msg);
        });
        // 合成完成后拿到音频路径，执行后续变调处理
        viewModel.getAudioPath().observe(this, this::synthesizeAudio);
        // 检测结果：需要时弹出VIP弹窗，否则继续生成
        viewModel.getTrialExpired().observe(this, expired -> {
            dismissLoading();
            dismissLoadingDialog();
            // true opens the VIP dialog and stops here; false continues into submitDub without
            // another verify call.
            if (expired) {
                VipDialogActivity.launch(getContext());
            } else {
                submitDub();
            }
        });
    }

    /**
     * 加载角色和语速数据
     */
    private void loadVoiceData() {
        // The two loads are independent; their results come back only through the observers.
        viewModel.loadVoiceRoles();
        viewModel.loadVoiceSpeeds();
    }

    /**
     * 点击生成按钮后，检查输入和选择并触发音频合成
     */
    private void submitDub() {
        // Checks run in order: text, role, speed. The first failure shows its toast and returns,
        // so at most one message appears per click.
        String text = binding.inputEditText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showShort(getString(R.string.hint_input_dub_text));
            return;
        }
        if (selectedRoleIndex < 0) {
            ToastUtils.showShort(getString(R.string.tip_choose_voice_role));
            return;
        }
        if (selectedSpeedIndex < 0) {
            ToastUtils.showShort(getString(R.string.choose_voice_speed));
            return;
        }
        // 获取角色和语速
        VoiceRole role = roleAdapter.getItem(selectedRoleIndex);
        // A missing item yields -1 or 0f, and the guard below then skips synthesis without any
        // toast.
        int speakerType = role != null ? role.getSpeakerType() : -1;
        VoiceSpeed speed = speedAdapter.getItem(selectedSpeedIndex);
        float multiple = speed != null ? speed.getMultiple() : 0f;
        if (speakerType >= 0 && multiple > 0f) {
            // The dialog stays up until the error observer or saveRecordAndOpenDetail dismisses
            // it.
            showLoadingDialog();
            EventReporter.reportVoiceUsage();
            // 调用ViewModel合成音频
            viewModel.createVoice(new SimpleDub(binding.inputEditText.getText().toString().trim(), speakerType, multiple));
        }
    }

    /**
     * 读取 Intent 参数，初始化标题、文本和已选项
     */
    private void handleIntent(Intent intent) {
        if (intent != null) {
            // getStringExtra returns null for an absent key. desc overwrites the input only when
            // non-empty, so a new intent without desc keeps the text already typed.
            title = intent.getStringExtra("title");
            binding.titleText.setText(title);
            desc = intent.getStringExtra("desc");
            if (!TextUtils.isEmpty(desc)) {
                binding.inputEditText.setText(desc);
            }
            voiceRole = (VoiceRole) intent.getSerializableExtra("voice_role");
            voiceSpeed = (VoiceSpeed) intent.getSerializableExtra("voice_speed");
        }
        // 未传入角色和语速时重置选择
        if (voiceRole == null && voiceSpeed == null) {
            // Both extras absent, as with startWithTitle, resets the indices to 0 and clears the
            // input, including any desc just set above.
            resetSelection();
        }
        // Re-applies the selection to adapters that are already filled, as when onNewIntent
        // delivers a new intent.
        highlightSelection();
    }

    /**
     * Maps the intent's role and speed onto adapter positions: roles match by name, speeds by
     * desc, and the first match wins. If nothing matches, the previous index stays. When a value
     * was not passed, position 0 is chosen instead; e.g. a matching role and no voiceSpeed selects
     * that role and speed index 0.
     */
    private void highlightSelection() {
        // 选中角色
        if (voiceRole != null && roleAdapter != null && roleAdapter.getItemCount() > 0) {
            // index starts at -1 and is incremented before the comparison, so the first item is
            // position 0.
            int index = -1;
            Iterator<VoiceRole> roleIt = roleAdapter.getData().iterator();
            while (roleIt.hasNext()) {
                VoiceRole r = roleIt.next();
                index++;
                if (r.getName().equals(voiceRole.getName())) {
                    roleAdapter.setSelectedPosition(index);
                    selectedRoleIndex = index;
                    break;
                }
            }
        }
        // 选中语速
        if (voiceSpeed != null && speedAdapter != null && speedAdapter.getItemCount() > 0) {
            int index = -1;
            Iterator<VoiceSpeed> speedIt = speedAdapter.getData().iterator();
            while (speedIt.hasNext()) {
                VoiceSpeed s = speedIt.next();
                index++;
                if (s.getDesc().equals(voiceSpeed.getDesc())) {
                    speedAdapter.setSelectedPosition(index);
                    selectedSpeedIndex = index;
                    break;
                }
            }
        }
        // 兜底：未传入时默认选中第一个角色和语速
        if (voiceRole == null && roleAdapter != null && roleAdapter.getItemCount() > 0) {
            roleAdapter.setSelectedPosition(0);
            selectedRoleIndex = 0;
        }
        if (voiceSpeed == null && speedAdapter != null && speedAdapter.getItemCount() > 0) {
            speedAdapter.setSelectedPosition(0);
            selectedSpeedIndex = 0;
        }
    }

    /**
     * 按所选语速对合成的音频进行变调处理
     *
     * @param path 原始音频路径
     */
    private void synthesizeAudio(String path) {
        // Speed multiple times 50, truncated to int: 1.5 gives 75, 1.0 gives 50 (equal to the
        // first startPitch argument), 0.8 gives 40. The item is read at callback time, so it uses
        // the speed selected when the audio path arrives.
        int speed = (int) (speedAdapter.getItem(selectedSpeedIndex).getMultiple() * 1f * 50f);
        // Built from the synthesized file's base name and the MD5 of its full path.
        PitchShifter pitchService = new PitchShifter(FileUtils.getFileNameNoExtension(path), HashUtils.md5(path));
        pitchService.setListener(new PitchShifter.PitchListener() {
            @Override
            public void onResult(String path) {
                // saveRecordAndOpenDetail reads views and starts an activity, so the result is
                // handed to runOnUiThread.
                runOnUiThread(() -> saveRecordAndOpenDetail(path));
            }
        });
        pitchService.startPitch(50.0, speed);
    }

    /**
     * 将结果存入 Room 并跳转到详情页
     */
    private void saveRecordAndOpenDetail(String path) {
        dismissLoading();
        dismissLoadingDialog();
        String content = binding.inputEditText.getText().toString().trim();
        // The role and speed are fetched by the current indices and the whole DubDetail is stored
        // as JSON in the record's entity content.
        DubDetail detail = new DubDetail(false, content, roleAdapter.getItem(selectedRoleIndex),
                speedAdapter.getItem(selectedSpeedIndex), path, "");
        BaseRoomDatabase db = BaseRoomDatabase.getInstance(getContext());
        final DubDao dao = db.dubDao();
        DubRecord dr = new DubRecord();
        dr.setTitle(title);
        dr.setText(content);
        dr.setTs(System.currentTimeMillis());
        dr.setAudioPath(path);
        // rid is the MD5 of "dub_record_" plus the current millis, so two records created in the
        // same millisecond share a rid.
        dr.setRid(HashUtils.md5("dub_record_" + System.currentTimeMillis()));
        dr.setEntityContent(new Gson().toJson(detail));
        dao.insert(dr);
        // Posted after the insert so subscribers that reload records see the new one.
        EventBus.getDefault().post(new DubRecordChangedEvent());
        // title may be null if this page was opened without a title extra.
        DubDetailActivity.startDetail(getContext(), title, content, path, roleAdapter.getItem(selectedRoleIndex), speedAdapter.getItem(selectedSpeedIndex));
    }

    /**
     * 重置选择状态与界面
     */
    private void resetSelection() {
        // Resets to 0 rather than -1, so the first role and speed are preselected, matching
        // highlightSelection's fallback.
        selectedRoleIndex = 0;
        selectedSpeedIndex = 0;
        binding.inputEditText.getText().clear();
        if (roleAdapter != null) {
            roleAdapter.setSelectedPosition(selectedRoleIndex);
        }
        if (speedAdapter != null) {
            speedAdapter.setSelectedPosition(selectedSpeedIndex);
        }
    }

    /**
     * Carries no role or speed, so handleIntent resets the selection and clears the input.
     */
    public static void startWithTitle(Context context, String title) {
        Intent intent = new Intent(context, DubActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * VoiceRole and VoiceSpeed travel as Serializable extras and are read back with
     * getSerializableExtra under the same keys.
     */
    public static void startWithDetails(Context context, String title, String desc, VoiceRole voiceRole,
                                        VoiceSpeed voiceSpeed) {
        Intent intent = new Intent(context, DubActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("desc", desc);
        intent.putExtra("voice_role", voiceRole);
        intent.putExtra("voice_speed", voiceSpeed);
        context.startActivity(intent);
    }
}
