/*
 * Runs an AI chat screen: typed questions are shown in a message list, sent through the view
 * model, and answered by polling until the reply is complete. initData wires the input, list and
 * observers and then loads stored messages. A send goes through a status check, then sendQuestion
 * builds the conversation id and recent history from the rows in the adapter, adds the question
 * and a loading placeholder answer, posts to the view model and disables input. The qsPid and
 * answer observers schedule pollAnswer on a main-thread Handler until complete equals 1;
 * deliverAnswer then swaps the placeholder matched by chatId. Long-pressed rows open an
 * ActionPopup for copying or for entering check mode, where checked rows are deleted through the
 * view model.
 */
package net.melvono.magic.drawer.aichat.chat;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.view.binding.AiChatFragmentBinding;

import com.blankj.utilcode.util.KeyboardUtils;
import com.wl.android.magic.drawer.R;

import app.support.DialogUtils;
import app.support.DisplayUtils;
import app.support.LinkLauncher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.melvono.magic.drawer.adapter.multi.MultiMessageAdapter;
import net.melvono.magic.drawer.base.SettingStore;
import net.melvono.magic.drawer.base2.BaseViewModelFragment;
import net.melvono.magic.drawer.bean.aichat.Answer;
import net.melvono.magic.drawer.bean.aichat.Conversation;
import net.melvono.magic.drawer.bean.aichat.Question;
import net.melvono.magic.drawer.bean.aichat.QuestionPid;
import net.melvono.magic.drawer.bean.aichat.WrapAnswer;
import net.melvono.magic.drawer.bean.aichat.WrapFailMsg;
import net.melvono.magic.drawer.bean.aichat.WrapQsPid;
import net.melvono.magic.drawer.bean.multi.aichat.MsgAnswer;
import net.melvono.magic.drawer.bean.multi.aichat.MsgFakeLoading;
import net.melvono.magic.drawer.bean.multi.aichat.MsgQuestion;
import net.melvono.magic.drawer.bean.multi.aichat.MultiMessage;
import net.melvono.magic.drawer.dialog.BottomDialog;
import net.melvono.magic.drawer.util.Analytics;
import app.support.HashUtils;
import net.melvono.magic.drawer.util.UiUtils;
import net.melvono.magic.drawer.modules.activity.LoginActivity;
import net.melvono.magic.drawer.modules.activity.VipDialogActivity;
import net.melvono.magic.drawer.viewmodel.AiChatViewModel;
import net.melvono.magic.drawer.widget.popup.ActionPopup;

public class AiChatFragment extends BaseViewModelFragment<AiChatFragmentBinding, AiChatViewModel> implements
        BottomDialog.BottomDialogListener, MultiMessageAdapter.MessageActionListener, ActionPopup.ActionListener,
        TextWatcher, View.OnClickListener, KeyboardUtils.OnSoftInputChangedListener {

    {
        SettingStore.getConfig().getsQestionTimeCost();
    }

    /**
     * Config limits are read once when the fragment is constructed, so later config changes do not
     * reach an existing instance.
     */
    private final int maxInputLength = SettingStore.getConfig().getMaxInputLength();
    private final int maxAnswerPostLength = SettingStore.getConfig().getMaxAnswerPostLength();
    /**
     * Answers in one conversation at which prepareHistory drops the history and starts a new
     * conversation id.
     */
    private final int maxConvCount = SettingStore.getConfig().getMaxConvCount();
    /**
     * Delay in milliseconds between answer polls, passed to handler.postDelayed.
     */
    private final long queryAnswerInterval = SettingStore.getConfig().getQueryAnswerInterval();
    /**
     * All delayed polls and answer deliveries run on the UI thread through this handler; onDestroy
     * removes every pending callback.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Milliseconds after the newest question with a conversation id at which the next question
     * starts a new conversation.
     */
    private final long maxConvTimeOut = SettingStore.getConfig().getMaxConvTimeOut();

    private MultiMessageAdapter adapter;
    private QuestionPid questionPid;
    private ActionPopup popup;
    /**
     * Long-pressed row and its position, kept for the popup callbacks; -1 means no row has been
     * pressed yet.
     */
    private MultiMessage selectedMessage;
    private int selectedPosition = -1;

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    protected Class<AiChatViewModel> getViewModelClass() {
        return AiChatViewModel.class;
    }

    @Override
    protected AiChatFragmentBinding createBinding() {
        return AiChatFragmentBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onSoftInputChanged(int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.input.getLayoutParams();
        // With the keyboard open, the margin is the keyboard height minus UiUtils.getBottomSpace
        // for the input, so the bar rests on the keyboard: height 800 and bottom space 120 give a
        // margin of 680. When closed, the height itself is used.
        params.bottomMargin = height > 0 ? (height - UiUtils.getBottomSpace(getActivity(), binding.input)) : height;
        binding.input.setLayoutParams(params);
        if (height > 0) {
            if (null != adapter) {
                // Keeps the newest message visible after the keyboard shrinks the list.
                binding.msgList.scrollToPosition(adapter.getItemCount() - 1);
            }
        } else {
            if (null != popup) {
                // A keyboard closing also closes any open action popup.
                popup.dismiss();
            }
        }
    }

    @Override
    public void onItemLongClick(int position, MultiMessage multiMessage, View view) {
        // Stores the pressed row for onConfirm and onCancel before showing the popup above the
        // pressed view.
        if (multiMessage != null) {
            this.selectedMessage = multiMessage;
            this.selectedPosition = position;
            showPopupAt(view);
        }
    }

    @Override
    public void onItemChecked(MultiMessage multiMessage, boolean checked) {

    }

    @Override
    public void onCancel() {
        // The bounds check guards against a stale position after the list changed; the pressed row
        // is pre-checked so it starts selected in check mode.
        if (selectedPosition >= 0 && selectedPosition < adapter.getItemCount()) {
            MultiMessage multiMessage = adapter.getItem(selectedPosition);
            if (multiMessage instanceof MsgAnswer) {
                ((MsgAnswer) multiMessage).setCheck(true);
            } else if (multiMessage instanceof MsgQuestion) {
                ((MsgQuestion) multiMessage).setCheck(true);
            }
        }
        setCheckMode(true);
        if (null != popup) {
            popup.dismiss();
        }
    }

    @Override
    public void onConfirm() {
        // Copies the answer content or the question text; any other message type is ignored, but
        // the popup still closes.
        if (null != selectedMessage) {
            if (selectedMessage instanceof MsgAnswer) {
                MsgAnswer msgAnswer = (MsgAnswer) selectedMessage;
                UiUtils.copyToClipboard(msgAnswer.getAnswer().getContent());
                com.blankj.utilcode.util.ToastUtils.showShort(getString(R.string.tip_success_copy));
            } else if (selectedMessage instanceof MsgQuestion) {
                MsgQuestion msgQuestion = (MsgQuestion) selectedMessage;
                UiUtils.copyToClipboard(msgQuestion.getQuestion().getMsg());
                com.blankj.utilcode.util.ToastUtils.showShort(getString(R.string.tip_success_copy));
            }
        }
        if (null != popup) {
            popup.dismiss();
        }
    }

    @Override
    public void onDismissed() {
        // Gathers chatIds of checked answers and questions, skipping null ids. The rows themselves
        // are removed only later, when deleteSuccess reports true.
        if (!adapter.getData().isEmpty()) {
            List<MultiMessage> allMsg = adapter.getData();
            List<String> chatIds = new ArrayList<>();
            for (MultiMessage msg : allMsg) {
                if (msg != null) {
                    if (msg instanceof MsgAnswer && ((MsgAnswer) msg).isCheck()) {
                        MsgAnswer msgAnswer = (MsgAnswer) msg;
                        String chatId = msgAnswer.getChatId();
                        if (null != chatId) {
                            chatIds.add(chatId);
                        }
                    } else if (msg instanceof MsgQuestion) {
                        MsgQuestion msgAnswer = (MsgQuestion) msg;
                        if (msgAnswer.isCheck()) {
                            String chatId = msgAnswer.getChatId();
                            if (null != chatId) {
                                chatIds.add(chatId);
                            }
                        }
                    }
                }
            }
            if (!chatIds.isEmpty()) {
                // The loading shown here is dismissed by the deleteSuccess or errorMessage
                // observer.
                showLoading();
                viewModel.deleteMessages(chatIds);
            }
        }
        // Check mode ends whether or not anything was sent for deletion.
        setCheckMode(false);
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        if (v == binding.btnSend) {
            Analytics.trackEvent(getContext(), String.valueOf(101024),
                    "用户点击发送按钮");
            // If LinkLauncher.isEnabled() is true, the login screen opens and nothing is sent. If
            // DialogUtils.getStatus() is not 1, viewModel.verify() is called instead of sending;
            // the loginRequired observer calls trySendInput when it receives false. A status of 1
            // sends at once.
            if (LinkLauncher.isEnabled()) {
                LoginActivity.start(getContext());
                return;
            } else if (DialogUtils.getStatus() != 1) {
                viewModel.verify();
            } else {
                trySendInput();
            }
        } else if (v == binding.iconCloseChoose) {
            setCheckMode(false);
        } else if (v == binding.iconDeleteMsg) {
            // Without a checked row, a toast asks the user to choose messages instead of opening
            // the delete dialog.
            if (hasCheckedMessages()) {
                showDeleteDialog();
            } else {
                com.blankj.utilcode.util.ToastUtils.showShort(getString(R.string.tip_to_choose_del_msg));
            }
        } else if (v == binding.layout) {
            // Tapping the background closes the popup and the keyboard.
            if (null != popup) {
                popup.dismiss();
            }
            if (getActivity() != null) {
                KeyboardUtils.hideSoftInput(getActivity());
            }
        }
    }

    /**
     * Adds vertical gaps: the last row gets 22dp above and below, the first row 24dp above, and
     * every other row 22dp above. A list with a single row takes the last-row branch, so it gets
     * 22dp top and bottom, not 24dp.
     */
    private final class ItemSpaceDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            RecyclerView.Adapter adapter = parent.getAdapter();
            if (null != adapter) {
                int itemCount = adapter.getItemCount();
                int adapterPosition = parent.getChildAdapterPosition(view);
                if (adapterPosition == itemCount - 1) {
                    outRect.top = DisplayUtils.dpToPxByXdpi(getContext(), 22);
                    outRect.bottom = DisplayUtils.dpToPxByXdpi(getContext(), 22);
                } else if (adapterPosition == 0) {
                    outRect.top = DisplayUtils.dpToPxByXdpi(getContext(), 24);
                } else {
                    outRect.top = DisplayUtils.dpToPxByXdpi(getContext(), 22);
                }
            }
        }
    }

    /**
     * 是否有选中的消息
     *
     * @return true:有选中
     */
    private boolean hasCheckedMessages() {
        // Stops at the first checked answer or question; rows of other types never count. An empty
        // list gives false.
        boolean hasSelect = false;
        if (!adapter.getData().isEmpty()) {
            List<MultiMessage> allMsg = adapter.getData();
            for (MultiMessage msg : allMsg) {
                if (msg != null) {
                    if (msg instanceof MsgAnswer && ((MsgAnswer) msg).isCheck()) {
                        hasSelect = true;
                        break;
                    } else if (msg instanceof MsgQuestion && ((MsgQuestion) msg).isCheck()) {
                        hasSelect = true;
                        break;
                    }
                }
            }
        }
        return hasSelect;
    }

    /**
     * 删除消息选中的消息
     */
    private void removeCheckedMessages() {
        // Rebuilds the list keeping only unchecked answers and questions, so null rows and rows of
        // any other MultiMessage type are dropped as well.
        if (!adapter.getData().isEmpty()) {
            List<MultiMessage> allMsg = adapter.getData();
            List<MultiMessage> temp = new ArrayList<>();
            for (MultiMessage msg : allMsg) {
                if (msg != null) {
                    if (msg instanceof MsgAnswer && !((MsgAnswer) msg).isCheck()) {
                        temp.add(msg);
                    } else if (msg instanceof MsgQuestion && !((MsgQuestion) msg).isCheck()) {
                        temp.add(msg);
                    }
                }
            }
            adapter.setNewData(temp);
        }
    }

    /**
     * 设置进入选中模式
     */
    public void setCheckMode(boolean sel) {
        // Check mode hides the input bar and shows the delete panel; leaving it reverses both.
        adapter.setSelectMode(sel);
        binding.input.setVisibility(sel ? View.GONE : View.VISIBLE);
        binding.panelDelete.setVisibility(sel ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
        binding.etInput.setHint(getString(R.string.hint_what_to_chat));
        // The LengthFilter stops typing at maxInputLength characters.
        binding.etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxInputLength) {
        }});
        binding.etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The send, go and next keyboard actions use the same status check as the send
                // button, but without its analytics event and LinkLauncher login check. Returning
                // true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_NEXT) {
                    if (DialogUtils.getStatus() != 1) {
                        viewModel.verify();
                    } else {
                        trySendInput();
                    }
                    return true;
                }
                return false;
            }
        });
        binding.btnSend.setOnClickListener(this);
        KeyboardUtils.registerSoftInputChangedListener(getActivity(), this);
        binding.msgList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The guard keeps a second decoration from being added if initData runs again on the same
        // list, which would double the spacing.
        if (binding.msgList.getItemDecorationCount() <= 0) {
            binding.msgList.addItemDecoration(new ItemSpaceDecoration());
        }
        // Creates the adapter with an empty list so the list has an adapter before any data
        // arrives.
        setupAdapter(new ArrayList<MultiMessage>());
        binding.etInput.addTextChangedListener(this);
        binding.iconCloseChoose.setOnClickListener(this);
        binding.iconDeleteMsg.setOnClickListener(this);
        binding.layout.setOnClickListener(this);
        // Observers are registered before loadMessages asks the view model for stored messages.
        observeViewModel();
        loadMessages();
    }

    private void loadMessages() {
        // Clears view model state before loading, so a reload starts fresh.
        viewModel.reset();
        viewModel.loadMessages();
    }

    /**
     * 设置适配器
     */
    private void setupAdapter(List<MultiMessage> newData) {
        // Only the first call builds the adapter; later calls ignore newData, and observers
        // replace data with setNewData instead.
        if (adapter == null) {
            adapter = new MultiMessageAdapter(newData, this);
            binding.msgList.setAdapter(adapter);
            binding.msgList.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {

                @Override
                public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                    // Hides the keyboard on every touch-down in the list; returning the super
                    // result means the touch is not intercepted, so scrolls and clicks still reach
                    // the rows.
                    if (e.getAction() == MotionEvent.ACTION_DOWN && getActivity() != null) {
                        KeyboardUtils.hideSoftInput(getActivity());
                    }
                    return super.onInterceptTouchEvent(rv, e);
                }
            });
        }
    }

    /**
     * 输入长度是否不超过最大输入长度
     *
     * @return true:未超过最大长度
     */
    private boolean checkInputLength() {
        // Measures the trimmed text, so leading and trailing spaces do not count toward the limit.
        boolean valid = binding.etInput.getText().toString().trim().length() <= maxInputLength;
        if (!valid) {
            com.blankj.utilcode.util.ToastUtils.showShort(getString(R.string.max_question_length));
        }
        return valid;
    }

    /**
     * 观察viewmodel变化
     */
    private void observeViewModel() {
        viewModel.getMessages().observe(this, new Observer<List<MultiMessage>>() {
            @Override
            public void onChanged(List<MultiMessage> newData) {
                // Replaces all rows, scrolls to the newest one and re-enables sending, so a reload
                // also ends a disabled input state.
                if (adapter == null) {
                    setupAdapter(newData);
                } else {
                    adapter.setNewData(newData);
                }
                if (adapter.getItemCount() > 0) {
                    binding.msgList.scrollToPosition(adapter.getItemCount() - 1);
                }
                enableSend();
            }
        });

        viewModel.getFailMsg().observe(this, new Observer<WrapFailMsg>() {
            @Override
            public void onChanged(WrapFailMsg failMessage) {
                // A failure becomes the answer text after 300 ms with success false; deliverAnswer
                // then gives it an empty conversation id, which keeps it out of later history.
                deliverAnswer(failMessage.getChatId(), failMessage.getMsg(), false, 300);
                enableSend();
            }
        });

        viewModel.getAnswer().observe(this, new Observer<WrapAnswer>() {
            @Override
            public void onChanged(final WrapAnswer wrapAnswer) {
                // complete equal to 1 shows the answer after 800 ms and re-enables input. Any
                // other value schedules another poll with the same chatId and pid after
                // queryAnswerInterval, so polling repeats until a complete answer or a failure
                // arrives.
                if (wrapAnswer.getComplete() == 1) {
                    deliverAnswer(wrapAnswer.getChatId(), wrapAnswer.getAnswer().getContent(), true, 0 + 800);
                    enableSend();
                } else {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pollAnswer(wrapAnswer.getChatId(), wrapAnswer.getPid());
                        }
                    }, queryAnswerInterval);
                }
            }
        });
        viewModel.getQsPid().observe(this, new Observer<WrapQsPid>() {
            @Override
            public void onChanged(final WrapQsPid wrapQsPid) {
                // Arrives after a question is posted; stores the returned value and starts the
                // first poll for the answer's chatId.
                if (null != wrapQsPid) {
                    questionPid = wrapQsPid.getQs();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pollAnswer(wrapQsPid.getChatId(), wrapQsPid.getQs().getPid());
                        }
                    }, queryAnswerInterval);
                }
            }
        });
        viewModel.getLoginRequired().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                // true opens the VIP dialog; false goes straight to sending the current input.
                if (value) {
                    VipDialogActivity.launch(getContext());
                } else {
                    trySendInput();
                }
            }
        });
        viewModel.getDeleteSuccess().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                dismissLoading();
                // Only a successful delete removes the checked rows from the list.
                if (success) {
                    removeCheckedMessages();
                }
            }
        });
        viewModel.getErrorMessage().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                dismissLoading();
                com.blankj.utilcode.util.ToastUtils.showShort(message);
            }
        });
        viewModel.getVerifyError().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                com.blankj.utilcode.util.ToastUtils.showShort(message);
            }
        });
    }

    /**
     * 发送问题到ai服务器
     */
    private void trySendInput() {
        // Empty or over-long trimmed input shows the prompt toast; the over-long case also shows
        // the max-length toast from checkInputLength first.
        if ((binding.etInput.getText().toString().trim().length() <= 0) || !checkInputLength()) {
            com.blankj.utilcode.util.ToastUtils.showShort(getString(R.string.tip_input_you_question));
        } else {
            sendQuestion(binding.etInput.getText().toString().trim());
        }
    }

    /**
     * 处理发送问题和ai回应
     */
    private void sendQuestion(String inputMsg) {
        // prepareHistory runs before the question row is added, so history is built from earlier
        // rows only and the new conversation id exists before MsgQuestion is built. The
        // placeholder answer carries aChatId, the same id given to postQuestion, and deliverAnswer
        // later finds it by that id. Input stays disabled until an answer, a failure or a message
        // list update calls enableSend.
        if (null != adapter) {
            Question question = new Question();
            question.setMsg(inputMsg);
            prepareHistory(question);
            String qChatId = generateChatId(true);
            MsgQuestion msgQuestion = new MsgQuestion(question, question.getConvId());
            msgQuestion.setChatId(qChatId);
            adapter.addData(msgQuestion);
            viewModel.saveMessage(msgQuestion);
            String aChatId = generateChatId(false);
            addLoadingAnswer(aChatId);
            binding.msgList.scrollToPosition(adapter.getItemCount() - 1);
            viewModel.postQuestion(aChatId, inputMsg, question.getHistory());
            binding.etInput.getText().clear();
            disableSend();
        }
    }

    /**
     * 禁用发送按钮
     */
    private void disableSend() {
        binding.etInput.setEnabled(false);
        binding.btnSend.setEnabled(false);
    }

    /**
     * 启用发送按钮
     */
    private void enableSend() {
        binding.etInput.setEnabled(true);
        binding.btnSend.setEnabled(true);
    }

    /**
     * 生成本次问题的chatId
     *
     * @param question true代表问题
     * @return chatId
     */
    private String generateChatId(boolean question) {
        // The prefix keeps the question and answer ids from one send different even when both are
        // made in the same millisecond.
        return HashUtils.md5((question ? "qs" : "as") + System.currentTimeMillis() + "");
    }

    /**
     * 获取当前的conversationId
     *
     * @return 没有时返回当前时间戳
     */
    private String currentConversationId() {
        // Scans from the newest row back and returns the first non-empty conversation id of a
        // question or answer. Loading placeholders and failed answers carry an empty id and are
        // passed over. With none found, the current time in milliseconds is used.
        String result = "";
        if (null != adapter && null != adapter.getData() && !adapter.getData().isEmpty()) {
            for (int i = adapter.getItemCount() - 1; i >= 0; i--) {
                MultiMessage item = adapter.getItem(i);
                if (item instanceof MsgQuestion) {
                    MsgQuestion msgQuestion = (MsgQuestion) item;
                    if (!TextUtils.isEmpty(msgQuestion.getConversationId())) {
                        result = msgQuestion.getConversationId();
                        break;
                    }
                }
                if (item instanceof MsgAnswer) {
                    MsgAnswer msgAnswer = (MsgAnswer) item;
                    if (!TextUtils.isEmpty(msgAnswer.getConversationId())) {
                        result = msgAnswer.getConversationId();
                        break;
                    }
                }
            }
        }
        return TextUtils.isEmpty(result) ? String.valueOf(System.currentTimeMillis()) : result;
    }

    /**
     * 整理上下文对话（历史聊天消息）
     */
    @SuppressLint("LogNotTimber")
    private void prepareHistory(Question question) {
        // Works out the conversation id and history for the new question from the rows already in
        // the list.
        String _cid = currentConversationId();
        List<MultiMessage> conv = new ArrayList<>();
        int currentConvCounter = 0;
        String currentConvId = "";
        List<Conversation> history = new ArrayList<>();

        /*最近的有conversationId的问题超时,新建一个对话*/
        boolean needNewConv = false;
        if (null != adapter && !adapter.getData().isEmpty()) {
            // Only the newest question with a conversation id is checked; the loop breaks after it
            // either way.
            for (int i = adapter.getItemCount() - 1; i >= 0; i--) {
                MultiMessage item = adapter.getItem(i);
                if (item instanceof MsgQuestion) {
                    MsgQuestion msgQuestion = ((MsgQuestion) item);
                    if (TextUtils.isEmpty(msgQuestion.getConversationId())) {
                        continue;
                    } else {
                        long timeGap = System.currentTimeMillis() - msgQuestion.getTs();
                        // Math.abs makes a clock moved backwards count as a gap too. With a
                        // timeout of 600000 ms, a question sent 700000 ms ago starts a new
                        // conversation.
                        if (Math.abs(timeGap) >= maxConvTimeOut) {
                            needNewConv = true;
                            question.setConvId(String.valueOf(System.currentTimeMillis()));
                            break;
                        }
                        break;
                    }
                }
            }
        }

        // A timed-out conversation keeps the fresh id just set and returns without setting any
        // history.
        if (needNewConv) {
            return;
        }
        if (null != adapter && null != adapter.getData() && !adapter.getData().isEmpty()) {
            // Walks back from the newest row. The first non-empty conversation id becomes the
            // current one, rows sharing it are collected, and the first row with another id ends
            // the walk.
            for (int i = adapter.getItemCount() - 1; i >= 0; i--) {
                MultiMessage item = adapter.getItem(i);
                if (null != item) {
                    if (item instanceof MsgQuestion) {
                        MsgQuestion msgQuestion = (MsgQuestion) item;
                        if (TextUtils.isEmpty(msgQuestion.getConversationId())) {
                            continue;
                        }
                        if (TextUtils.isEmpty(currentConvId) && !TextUtils.isEmpty(msgQuestion.getConversationId())) {
                            currentConvId = msgQuestion.getConversationId();
                        }
                        boolean reachBoundary = false;
                        if (msgQuestion.getConversationId().equals(currentConvId)) {
                            conv.add(item);
                        } else {
                            reachBoundary = true;
                        }
                        if (reachBoundary) {
                            break;
                        }
                    } else if (item instanceof MsgAnswer) {
                        MsgAnswer msgAnswer = (MsgAnswer) item;
                        if (TextUtils.isEmpty(msgAnswer.getConversationId())) {
                            continue;
                        } else {
                            if (TextUtils.isEmpty(currentConvId) && !TextUtils.isEmpty(msgAnswer.getConversationId())) {
                                currentConvId = msgAnswer.getConversationId();
                            }
                            if (TextUtils.isEmpty(msgAnswer.getConversationId())) {
                                continue;
                            }
                            if (!msgAnswer.getConversationId().equals(currentConvId)) {
                                break;
                            } else {
                                currentConvCounter++;
                                // Each answer in the current conversation adds one. With
                                // maxConvCount 3, the third matching answer clears the history and
                                // starts a new id, while two answers are both kept.
                                if (currentConvCounter >= maxConvCount) {
                                    conv.clear();
                                    currentConvId = String.valueOf(System.currentTimeMillis());
                                    break;
                                } else {
                                    // 同一个对话中且未超过最大轮数
                                    conv.add(item);
                                }
                            }
                        }
                    }
                }
            }

            /*没有找到对话id时使用当前对话id*/
            if (TextUtils.isEmpty(currentConvId) && !TextUtils.isEmpty(_cid)) {
                currentConvId = _cid;
            }
        } else {
            // An empty list always starts a new conversation.
            currentConvId = String.valueOf(System.currentTimeMillis());
        }

        if (!conv.isEmpty()) {
            /*消息是倒序收集的，恢复为时间顺序*/
            Collections.reverse(conv);

            // c holds the latest question, and the answer that follows completes the pair; an
            // answer with no question before it is skipped.
            Conversation c = null;
            for (MultiMessage item : conv) {
                if (item instanceof MsgAnswer) {
                    MsgAnswer msgAnswer = (MsgAnswer) item;
                    if (!TextUtils.isEmpty(msgAnswer.getConversationId()) && null != c) {
                        String answer = msgAnswer.getAnswer().getContent();
                        // Long answers are cut before sending: with a limit of 200, a
                        // 350-character answer sends its first 200 characters.
                        if (!TextUtils.isEmpty(answer) && answer.length() > maxAnswerPostLength) {
                            answer = answer.substring(0, maxAnswerPostLength);
                        }
                        c.setAnswer(answer);
                        history.add(c);
                    }
                } else if (item instanceof MsgQuestion) {
                    MsgQuestion msgQuestion = (MsgQuestion) item;
                    if (!TextUtils.isEmpty(msgQuestion.getConversationId())) {
                        c = new Conversation();
                        c.setProblem(msgQuestion.getQuestion().getMsg());
                    }
                }
            }
        }
        // Falls back to the current time if no id was settled above.
        question.setConvId(TextUtils.isEmpty(currentConvId) ? String.valueOf(System.currentTimeMillis()) : currentConvId);
        question.setHistory(history);
    }

    /**
     * 轮询答案
     */
    private void pollAnswer(String chatId, int id) {
        // The result returns through the getAnswer observer, which either delivers it or schedules
        // the next poll.
        viewModel.searchAnswer(chatId, id);
    }

    /**
     * 处理response
     *
     * @param chatId   chatId
     * @param content  回答内容
     * @param success  是否成功
     * @param interval 延迟多久调用
     */
    private void deliverAnswer(final String chatId, final String content, final boolean success, long interval) {
        // Runs after interval ms on the UI thread. A successful answer takes currentConversationId
        // at run time; since the placeholder has an empty id, that is normally the question's id.
        // A failure gets an empty id.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != adapter) {
                    Answer answer = new Answer();
                    //设置回答
                    answer.setContent(content);
                    MsgAnswer msgAnswer = new MsgAnswer(answer, success ? currentConversationId() : "");
                    msgAnswer.setChatId(chatId);
                    replaceAnswer(chatId, msgAnswer);
                    // The answer is saved even when replaceAnswer found no row to replace.
                    viewModel.saveAnswer(msgAnswer);
                }
            }
        }, interval);
    }

    /**
     * 更新指定chatId对应的消息内容
     */
    private void replaceAnswer(String chatId, MsgAnswer msgAnswer) {
        // Searches from the newest row and replaces only the first answer whose chatId matches;
        // chatId must be non-null because equals is called on it.
        if (null != adapter && !adapter.getData().isEmpty()) {
            for (int i = adapter.getItemCount() - 1; i >= 0; i--) {
                MultiMessage item = adapter.getItem(i);
                if (item instanceof MsgAnswer && chatId.equals(((MsgAnswer) item).getChatId())) {
                    adapter.setData(i, msgAnswer);
                    break;
                }
            }
        }
    }

    /**
     * 添加一条加载中的回答
     */
    private void addLoadingAnswer(String chatId) {
        // The placeholder has an empty conversation id so history and id lookups pass over it
        // until the real answer replaces it. A MsgFakeLoading with the same chatId is saved
        // through the view model.
        if (null != adapter) {
            Answer answer = new Answer();
            answer.setLoading(true);
            MsgAnswer msgAnswer = new MsgAnswer(answer, "");
            msgAnswer.setChatId(chatId);
            adapter.addData(msgAnswer);
            MsgFakeLoading msgFakeLoading = new MsgFakeLoading(chatId);
            viewModel.saveMessage(msgFakeLoading);
        }
    }

    private void showPopupAt(View anchor) {
        if (null == popup) {
            popup = new ActionPopup(getContext(), this);
        }
        // The popup is centered over the anchor and sits its own height plus 3dp above it, but no
        // higher than that same distance above the list's top. Anchor at y 100, list at y 300,
        // popup height 120, offset 9px: 100-120-9 gives -29, the clamp 300-129 gives 171, and 171
        // is used.
        final int[] popupLoc = new int[2];
        anchor.getLocationOnScreen(popupLoc);
        int popupWidth = popup.getPopupWidth();
        int popupHeight = popup.getPopupHeight();
        int offset = DisplayUtils.dpToPxByXdpi(getContext(), 3);
        int popupX = (int) (popupLoc[0] + anchor.getWidth() / 2 - popupWidth * 1.0f / 2);
        int popupY = (popupLoc[1] - popupHeight) - offset;
        int[] rvLoc = new int[2];
        binding.msgList.getLocationOnScreen(rvLoc);
        int rvY = (rvLoc[1] - popupHeight) - offset;
        popupY = Math.max(popupY, rvY);
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, popupX, popupY);
    }

    @Override
    public void onDestroy() {
        // Removing all handler callbacks stops any pending poll or answer delivery from running
        // after the fragment is destroyed.
        super.onDestroy();
        if (getActivity() != null) {
            KeyboardUtils.unregisterSoftInputChangedListener(getActivity().getWindow());
        }
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Page entry is reported both when the fragment is shown again and when it resumes with
        // its view ready.
        if (!hidden) {
            reportPageEnter();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isViewReady()) {
            reportPageEnter();
        }
    }

    /**
     * 上报用户进入问答精灵页面
     */
    private void reportPageEnter() {
        Analytics.trackEvent(getContext(), String.valueOf(101023),
                "用户进入问答精灵页面");
    }

    private void showDeleteDialog() {
        // This fragment is the dialog's listener.
        BottomDialog bottomDialog = new BottomDialog(getActivity(), AiChatFragment.this);
        bottomDialog.show();
    }
}
