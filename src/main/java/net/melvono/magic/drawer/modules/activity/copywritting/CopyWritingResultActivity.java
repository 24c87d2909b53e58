/*
 * Shows a generated copywriting result next to the inputs that produced it, and lets the user copy
 * the text or generate it again. The launching Intent carries a title and a serialized
 * CopyWritingEntry, from which handleIntent builds a mode-specific summary view and shows the
 * entry's stored answer. Regenerating builds a prompt from the entry, posts it through
 * AiChatViewModel, then polls for the answer on a main-thread Handler at the configured interval
 * until the answer reports complete. A complete answer is saved as JSON in the Room copywriting
 * table, an event is posted on EventBus, and start is called again with the updated entry; if this
 * instance is reused, onNewIntent runs handleIntent again.
 */
package net.melvono.magic.drawer.modules.activity.copywritting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.support.DialogUtils;
import app.support.LinkLauncher;
import app.view.binding.CopyWritingResultBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.base.BaseViewModelActivity;
import net.melvono.magic.drawer.base.SettingStore;
import net.melvono.magic.drawer.bean.aichat.WrapAnswer;
import net.melvono.magic.drawer.bean.aichat.WrapFailMsg;
import net.melvono.magic.drawer.bean.aichat.WrapQsPid;
import net.melvono.magic.drawer.bean.copywriting.CopyWritingEntry;
import net.melvono.magic.drawer.dao.base.BaseRoomDatabase;
import net.melvono.magic.drawer.dao.copywriting.CopywritingDao;
import net.melvono.magic.drawer.dao.copywriting.CopywritingRecord;
import net.melvono.magic.drawer.dialog.LoadingDialog;
import net.melvono.magic.drawer.model.CopywritingSavedEvent;
import net.melvono.magic.drawer.modules.activity.LoginActivity;
import net.melvono.magic.drawer.modules.activity.VipDialogActivity;
import net.melvono.magic.drawer.copywriting2.PromptBuilder;
import app.support.HashUtils;
import net.melvono.magic.drawer.util.UiUtils;
import net.melvono.magic.drawer.viewmodel.AiChatViewModel;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Handles its own clicks; the entry and title fields are the state shared between the intent
 * handling, the view model observers and navigation.
 */
public class CopyWritingResultActivity extends BaseViewModelActivity<CopyWritingResultBinding, AiChatViewModel> implements View.OnClickListener {
    /**
     * Set by handleIntent and requestAnswer, given its answer and timestamp when a complete answer
     * arrives, and reused by retryRequest and onBackPressed.
     */
    private CopyWritingEntry entry;
    /**
     * Read once when the activity is constructed; used as the delay in milliseconds before each
     * answer poll.
     */
    private final long queryAnswerInterval = SettingStore.getConfig().getQueryAnswerInterval();
    /**
     * Bound to the main looper so delayed polls call the view model on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Created on first use by showLoadingDialog and reused after that.
     */
    private LoadingDialog loadingDialog;
    /**
     * Kept so the restarted result screen and the back navigation get the same heading.
     */
    private String title;

    /**
     * Does nothing if the dialog was never created or is already hidden, so every observer can
     * call it without checking.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Stores the entry first so retryRequest and the answer observer work on the same object; the
     * result arrives asynchronously through the getQsPid and getAnswer observers.
     */
    private void requestAnswer(CopyWritingEntry entry) {
        this.entry = entry;
        showLoadingDialog();
        String prompt = PromptBuilder.buildCopyWriting(entry);
        viewModel.postQuestion("", prompt, new ArrayList<>());
    }

    /**
     * Picks a layout by the entry's mode code, fills its label views through format strings and
     * puts the main input text into the expandable tv_content view. For example, mode 102 falls
     * through to the same branch as 101 and shows getNovelNUm in tv_novel_word_num. A mode
     * matching no case leaves contentView null.
     */
    private View createContentView(CopyWritingEntry copyWritingEntry) {

        int mode = copyWritingEntry.getMode();
        View contentView = null;
        switch (mode) {
            case 101:
            case 102:
            case 103:
            case 104:
                contentView = View.inflate(getContext(), R.layout.layout_condition_novel, null);
                TextView tvNovelWordNum2 = contentView.findViewById(R.id.tv_novel_word_num);
                tvNovelWordNum2.setText(getString(R.string.novel_word_num, copyWritingEntry.getNovelNUm()));
                ExpandableTextView tvNovelContent2 = contentView.findViewById(R.id.tv_content);
                tvNovelContent2.setContent(copyWritingEntry.getContentOrKeyWords());
                tvNovelContent2.setNeedExpend(true);
                break;
            case 601:
                contentView = View.inflate(getContext(), R.layout.layout_condition_translate, null);
                TextView tvTargetLang = contentView.findViewById(R.id.tv_target_lang);
                tvTargetLang.setText(getString(R.string.target_lang_, copyWritingEntry.getTargetLang()));
                ExpandableTextView tvTranslateContent = contentView.findViewById(R.id.tv_content);
                tvTranslateContent.setContent(copyWritingEntry.getTranslateContent());
                tvTranslateContent.setNeedExpend(true);
                break;
            case 701:
                contentView = View.inflate(getContext(), R.layout.layout_condition_travel, null);
                TextView tvTravelDays = contentView.findViewById(R.id.tv_travel_days);
                tvTravelDays.setText(getString(R.string.travel_days_, copyWritingEntry.getTravelDays()));
                ExpandableTextView tvTravelAddress = contentView.findViewById(R.id.tv_content);
                tvTravelAddress.setContent(copyWritingEntry.getTravelAddress());
                tvTravelAddress.setNeedExpend(true);
                break;
            case 501:
                contentView = View.inflate(getContext(), R.layout.layout_condition_schedule, null);
                TextView tvSchedulePeriod = contentView.findViewById(R.id.tv_schedule_period);
                tvSchedulePeriod.setText(getString(R.string.schedule_period_, copyWritingEntry.getSchedulePeriod()));
                ExpandableTextView tvScheduleTheme = contentView.findViewById(R.id.tv_content);
                tvScheduleTheme.setContent(copyWritingEntry.getScheduleThemeOrKey());
                tvScheduleTheme.setNeedExpend(true);
                break;
            // These modes reuse the same layout as 101 to 104 but read the introduce fields
            // instead.
            case 401:
            case 402:
            case 403:
                contentView = View.inflate(getContext(), R.layout.layout_condition_novel, null);
                TextView tvNovelWordNum = contentView.findViewById(R.id.tv_novel_word_num);
                tvNovelWordNum.setText(getString(R.string.novel_word_num, copyWritingEntry.getIntroduceWordNum()));
                ExpandableTextView tvNovelContent = contentView.findViewById(R.id.tv_content);
                tvNovelContent.setContent(copyWritingEntry.getIntroduceContentOrKey());
                tvNovelContent.setNeedExpend(true);
                break;
            case 201:
                contentView = View.inflate(getContext(), R.layout.layout_condition_friend_circle, null);
                ExpandableTextView tv = contentView.findViewById(R.id.tv_content);
                tv.setContent(copyWritingEntry.getFriendCircleContent());
                tv.setNeedExpend(true);
                break;
            case 311:
                contentView = View.inflate(getContext(), R.layout.layout_condition_festival, null);
                TextView tvFestival = contentView.findViewById(R.id.tv_festival);
                tvFestival.setText(getString(R.string.festival_, copyWritingEntry.getFestival()));
                TextView tvBlessObj = contentView.findViewById(R.id.tv_bless_obj);
                tvBlessObj.setText(getString(R.string.bless_obj_, copyWritingEntry.getBlessObj()));
                ExpandableTextView tvBlessContent = contentView.findViewById(R.id.tv_content);
                tvBlessContent.setContent(copyWritingEntry.getBlessContent());
                tvBlessContent.setNeedExpend(true);
                break;
            case 301:
                contentView = View.inflate(getContext(), R.layout.layout_condition_birthday, null);
                TextView tvBlessObj2 = contentView.findViewById(R.id.tv_bless_obj);
                tvBlessObj2.setText(getString(R.string.bless_obj_, copyWritingEntry.getBlessObj()));
                ExpandableTextView tvBlessContent2 = contentView.findViewById(R.id.tv_content);
                tvBlessContent2.setContent(copyWritingEntry.getBlessContent());
                tvBlessContent2.setNeedExpend(true);
                break;
            case 801:
                contentView = View.inflate(getContext(), R.layout.layout_condition_cook, null);
                ExpandableTextView tvCookName = contentView.findViewById(R.id.tv_content);
                tvCookName.setContent(copyWritingEntry.getCookName());
                tvCookName.setNeedExpend(true);
                break;
            case 901:
                contentView = View.inflate(getContext(), R.layout.layout_condition_take_name, null);
                TextView tvName = contentView.findViewById(R.id.tv_name);
                tvName.setText(getString(R.string.u_name, copyWritingEntry.getuName()));
                TextView tvNameWord = contentView.findViewById(R.id.tv_name_word);
                tvNameWord.setText(getString(R.string.user_name_word, copyWritingEntry.getuNameWord()));
                ExpandableTextView tvAsk = contentView.findViewById(R.id.tv_content);
                tvAsk.setContent(copyWritingEntry.getuNameAsk());
                tvAsk.setNeedExpend(true);
                break;
        }

        // Runs after the switch for every mode, including unmatched ones, so the answer text is
        // shown even when no summary view is built.
        binding.tvResultContent.setText(copyWritingEntry.getAiAnswer());
        return contentView;
    }

    /**
     * Does nothing until an entry has been received or requested.
     */
    private void retryRequest() {
        if (entry != null)
            requestAnswer(entry);
    }

    /**
     * The two extras are checked independently: a missing title keeps the previous one, and a
     * missing entry keeps the current summary and answer.
     */
    private void handleIntent(Intent intent) {
        if (intent != null && intent.getStringExtra("title") != null) {
            title = intent.getStringExtra("title");
            binding.tvTitle.setText(title);
        }
        if (intent != null && intent.getSerializableExtra("copy_writing_entry") != null) {
            entry = (CopyWritingEntry) intent.getSerializableExtra("copy_writing_entry");
            View contentView = createContentView(entry);
            if (contentView != null) {
                // Needed when onNewIntent calls this again, otherwise the new summary would be
                // stacked under the old one.
                if (binding.condition.getChildCount() > 0) {
                    binding.condition.removeAllViews();
                }
                binding.condition.addView(contentView);
            }

        }
    }

    /**
     * The entry travels as a Serializable extra, which handleIntent reads back with
     * getSerializableExtra under the same key.
     */
    public static void start(Context context, String title, CopyWritingEntry entry) {
        Intent starter = new Intent(context, CopyWritingResultActivity.class);
        starter.putExtra("title", title);
        starter.putExtra("copy_writing_entry", entry);
        context.startActivity(starter);
    }


    /**
     * All observers use this activity as lifecycle owner, so they only receive updates while it is
     * active.
     */
    private void observeViewModel() {
        viewModel.getFailMsg().observe(this, new Observer<WrapFailMsg>() {
            @Override
            public void onChanged(WrapFailMsg failedMsg) {
                dismissLoadingDialog();
                ToastUtils.showShort(failedMsg.getMsg());
            }
        });

        viewModel.getAnswer().observe(this, new Observer<WrapAnswer>() {
            @Override
            public void onChanged(final WrapAnswer wrapAnswer) {
                // A complete value of 1 ends polling; any other value schedules another poll with
                // the same chat id and pid.
                if (wrapAnswer.getComplete() == 1) {
                    //插入数据库
                    entry.setAiAnswer(wrapAnswer.getAnswer().getContent());
                    entry.setTs(System.currentTimeMillis());

                    // The entry is stored as a Gson JSON string rather than in separate columns.
                    CopywritingDao copywritingDao = BaseRoomDatabase.getInstance(getContext()).copywritingDao();
                    CopywritingRecord record = new CopywritingRecord();
                    record.setEntityContent(new com.google.gson.Gson().toJson(entry));
                    // The record id is the MD5 of a fixed prefix plus the current time in
                    // milliseconds.
                    record.setRid(HashUtils.md5("copy_writing-" + System.currentTimeMillis()));
                    copywritingDao.insert(record);
                    // Lets other screens holding saved copywriting know that a record was added.
                    EventBus.getDefault().post(new CopywritingSavedEvent());
                    dismissLoadingDialog();
                    // Reopens this screen with the answered entry so the result view and summary
                    // are rebuilt from it.
                    start(getContext(), title, entry);
                } else {
                    // Each incomplete answer schedules exactly one new poll, so polling goes on
                    // until an answer arrives complete.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            queryAnswer(wrapAnswer.getChatId(), wrapAnswer.getPid());
                        }
                    }, queryAnswerInterval);
                }
            }
        });

        // After the question is posted, the first poll waits one interval and uses the pid from
        // the returned question.
        viewModel.getQsPid().observe(this, new Observer<WrapQsPid>() {
            @Override
            public void onChanged(final WrapQsPid wrapQsPid) {
                if (wrapQsPid != null) {
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            queryAnswer(wrapQsPid.getChatId(), wrapQsPid.getQs().getPid());
                        }
                    }, queryAnswerInterval);
                }
            }
        });

        // True opens the VIP dialog; false sends the last entry again.
        viewModel.getLoginRequired().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean vipRequired) {
                dismissLoadingDialog();
                if (vipRequired) {
                    VipDialogActivity.launch(getContext());
                } else {
                    retryRequest();
                }
            }
        });

        // Hides both this screen's dialog and the base class's loading state before showing the
        // message.
        viewModel.getVerifyError().observe(this, msg -> {
            dismissLoadingDialog();
            dismissLoading();
            ToastUtils.showShort(msg);
        });
    }

    /**
     * The answer comes back through the getAnswer observer, which may schedule this call again.
     */
    private void queryAnswer(String chatId, int pid) {
        viewModel.searchAnswer(chatId, pid);
    }


    @Override
    protected void initData() {
        // Extras are read before the observers are registered.
        handleIntent(getIntent());
        binding.btnCopy.setOnClickListener(this);
        binding.iconBack.setOnClickListener(this);
        binding.btnRecreate.setOnClickListener(this);
        observeViewModel();
    }

    @Override
    protected Class<AiChatViewModel> getViewModelClass() {
        return AiChatViewModel.class;
    }

    /**
     * Reuses one dialog so repeated requests do not create new windows.
     */
    private void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }


    /**
     * Goes to CopyWritingActivity with the title and the entry's mode when that screen is in the
     * back stack, then finishes; otherwise uses the default back behaviour.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onBackPressed() {
        //判断文案计划是否存在，如果存在则直接调到文案计划，否则直接finish当前页面
        if (com.blankj.utilcode.util.ActivityUtils.isActivityExistsInStack(CopyWritingActivity.class)) {
            CopyWritingActivity.start(getContext(), title, entry.getMode());
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Copy takes whatever the result view currently shows, so after a regeneration it copies the
     * new answer.
     */
    @Override
    public void onClick(View v) {
        if (v == binding.btnCopy) {
            UiUtils.copyToClipboard(binding.tvResultContent.getText().toString());
            ToastUtils.showShort(getString(R.string.tip_success_copy));
        } else if (v == binding.iconBack) {
            onBackPressed();
        } else if (v == binding.btnRecreate) {
            // When LinkLauncher is enabled, the user is sent to login and no request is made.
            if (LinkLauncher.isEnabled()) {
                LoginActivity.start(getContext());
                return;
            }
            // A credit state of 1 resends the entry at once; any other value asks the view model
            // to verify first.
            int credict = DialogUtils.getCreditState();
            if (credict != 1) {
                viewModel.verify();
            } else {
                retryRequest();
            }
        }
    }

    /**
     * A reused instance gets the new title and entry here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }


    @Override
    protected CopyWritingResultBinding createBinding() {
        return CopyWritingResultBinding.inflate(getLayoutInflater());
    }

}
