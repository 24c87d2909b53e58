/*
 * Drives an AI chat screen: postQuestion sends a question to the chat service, and the pid it gets
 * back is posted with the chat id to qsPid. searchAnswer takes such a pid and posts the fetched
 * answer to answer, again keyed by chat id. Request failures from both calls go to failMsg with
 * the chat id, and result code 100 also raises loginRequired, which verify sets too from the trial
 * check. Chat history lives in a local message table: saveMessage and saveAnswer write to it on
 * the calling thread, while loadMessages and deleteMessages run on the RxJava io scheduler.
 * Results reach the UI through the LiveData fields, each set with postValue, which may be called
 * from any thread.
 */
package net.melvono.magic.drawer.viewmodel;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.wl.android.magic.drawer.R;

import java.util.ArrayList;
import java.util.List;

import app.support.LinkLauncher;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import net.melvono.magic.drawer.base3.ApiClient;
import net.melvono.magic.drawer.base3.BaseResponse;
import net.melvono.magic.drawer.base3.ResponseHandler;
import net.melvono.magic.drawer.bean.VerifyTrial;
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
import net.melvono.magic.drawer.dao.aichat.ChatMessage;
import net.melvono.magic.drawer.dao.aichat.ChatMessageDao;
import net.melvono.magic.drawer.dao.base.BaseRoomDatabase;

public class AiChatViewModel extends ViewModel {
    private final String TAG = AiChatViewModel.class.getSimpleName();
    /**
     * Whole conversation list as rebuilt by loadMessages, with the greeting first.
     */
    private MutableLiveData<List<MultiMessage>> messages = new MutableLiveData<>();
    /**
     * Pairs the failure text with the chat id of the postQuestion or searchAnswer call that
     * failed.
     */
    private MutableLiveData<WrapFailMsg> failMsg = new MutableLiveData<>();
    private MutableLiveData<String> errorMessage = new MutableLiveData<>();
    /**
     * Answer fetched by searchAnswer, together with its chat id, its pid and the answer's complete
     * value.
     */
    private MutableLiveData<WrapAnswer> answer = new MutableLiveData<>();
    private MutableLiveData<WrapQsPid> qsPid = new MutableLiveData<>();
    /**
     * Set to true when a chat request ends with code 100; verify posts the inverse of the trial
     * status, so it can also post false.
     */
    private MutableLiveData<Boolean> loginRequired = new MutableLiveData<>();
    private MutableLiveData<Boolean> deleteSuccess = new MutableLiveData<>();
    /**
     * Message from a failed verify call, posted unchanged, without the fallback text that the chat
     * calls use.
     */
    private MutableLiveData<String> verifyError = new MutableLiveData<>();

    public AiChatViewModel() {
        new MutableLiveData<>();
    }

    public void reset() {

    }

    /**
     * Serializes the text and the prior conversation turns with fastjson as one Question body. On
     * success the returned data is parsed as a QuestionPid and posted with the caller's chatId. An
     * empty or missing body posts nothing. chatId is never sent to the server; it only travels in
     * the wrapped results, so each reply can be matched to the question that asked it.
     */
    public void postQuestion(final String chatId, String msg, List<Conversation> history){
        Question question = new Question();
        question.setMsg(msg);
        question.setHistory(history);
        ApiClient.postAuthRequestWithPkg("https://api.service.example/aigc/aichat/send", com.alibaba.fastjson.JSON.toJSONString(question),
                new ResponseHandler(new ResponseHandler.Listener() {
                    @Override
                    public void onSuccess(BaseResponse baseBean) {
                        if (baseBean != null && !TextUtils.isEmpty(baseBean.getData())) {
                            QuestionPid questionPid = com.alibaba.fastjson.JSON.parseObject(baseBean.getData(), QuestionPid.class);
                            qsPid.postValue(new WrapQsPid(questionPid, chatId));
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // An empty server message is replaced by the generic request-failed
                        // string, so the UI always has text to show.
                        if (TextUtils.isEmpty(message)){
                            message = LinkLauncher.getAppContext().getString(R.string.msg_request_fail);
                        }
                        failMsg.postValue(new WrapFailMsg(chatId, message));
                        // Code 100 posts both the failure text and the login prompt; other codes
                        // post only the failure text.
                        if (code == 100){
                            loginRequired.postValue(true);
                        }
                    }
                }));
    }

    /**
     * Fetches the reply for a pid, such as the one postQuestion delivers through qsPid, sending
     * only the pid as JSON. chatId and pid are echoed back in the WrapAnswer so the observer knows
     * which question the reply belongs to. Each call makes one request and posts at most one
     * answer.
     */
    public void searchAnswer(final String chatId, final int pid){
        QuestionPid questionPid = new QuestionPid();
        questionPid.setPid(pid);
        ApiClient.postAuthRequest("https://api.service.example/aigc/aichat/search", com.alibaba.fastjson.JSON.toJSONString(questionPid),
                new ResponseHandler(new ResponseHandler.Listener() {
                    @Override
                    public void onSuccess(BaseResponse baseBean) {
                        if (baseBean != null && !TextUtils.isEmpty(baseBean.getData())) {
                            Answer answer = com.alibaba.fastjson.JSON.parseObject(baseBean.getData(), Answer.class);
                            // The outer-class qualifier is needed because the local variable
                            // answer hides the answer LiveData field here.
                            AiChatViewModel.this.answer.postValue(new WrapAnswer(chatId, pid, answer, answer.getComplete()));
                        }
                    }

                    // Same empty-message fallback and code 100 handling as postQuestion.
                    @Override
                    public void onError(int code, String message) {
                        if (TextUtils.isEmpty(message)){
                            message = LinkLauncher.getAppContext().getString(R.string.msg_request_fail);
                        }
                        failMsg.postValue(new WrapFailMsg(chatId, message));
                        if (code == 100){
                            loginRequired.postValue(true);
                        }
                    }
                }));
    }

    public MutableLiveData<String> getVerifyError() {
        return verifyError;
    }

    public MutableLiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public MutableLiveData<Boolean> getDeleteSuccess() {
        return deleteSuccess;
    }

    public MutableLiveData<WrapAnswer> getAnswer() {
        return answer;
    }

    public MutableLiveData<WrapFailMsg> getFailMsg() {
        return failMsg;
    }

    /**
     * Updates the stored row for this chat id with the answer text and conversation id; the
     * trailing 1 is the value saveMessage stores as the answer type. Runs on the calling thread
     * and does nothing for null.
     */
    public void saveAnswer(MsgAnswer msgAnswer) {
        if (msgAnswer != null){
            BaseRoomDatabase.getInstance(LinkLauncher.getAppContext()).chatMessageDao().updateMessage(msgAnswer.getChatId(),
                    msgAnswer.getAnswer().getContent(), msgAnswer.getConversationId(), 1);
        }
    }

    public MutableLiveData<List<MultiMessage>> getMessages() {
        return messages;
    }

    public MutableLiveData<WrapQsPid> getQsPid() {
        return qsPid;
    }

    /**
     * Checks trial status with an empty body. A true status posts false to loginRequired and a
     * false status posts true, while an empty response changes nothing.
     */
    public void verify(){
        ApiClient.postAuthRequestWithPkg("https://api.service.example/aigc/scenes/verify", "",
                new ResponseHandler(new ResponseHandler.Listener() {
                    @Override
                    public void onSuccess(BaseResponse baseBean) {
                        if (baseBean != null && !TextUtils.isEmpty(baseBean.getData())) {
                            VerifyTrial trial = com.alibaba.fastjson.JSON.parseObject(baseBean.getData(), VerifyTrial.class);
                            loginRequired.postValue(!trial.isStatus());
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        verifyError.postValue(message);
                    }
                }));
    }

    /**
     * Maps one UI message to a ChatMessage row and inserts it on the calling thread, stamping the
     * current time as createTime. A message of any other type leaves chatMessage null and is not
     * inserted, and a null argument is ignored.
     */
    public void saveMessage(MultiMessage multiMessage) {
        if (multiMessage != null) {
            ChatMessageDao dao = BaseRoomDatabase.getInstance(LinkLauncher.getAppContext()).chatMessageDao();
            ChatMessage chatMessage = null;
            // message type: 1 answer, 0 question, -1 loading placeholder
            if (multiMessage instanceof MsgAnswer) {
                chatMessage = new ChatMessage();
                MsgAnswer msgAnswer = (MsgAnswer) multiMessage;
                chatMessage.setChatId(msgAnswer.getChatId());
                chatMessage.setContent(msgAnswer.getAnswer().getContent());
                chatMessage.setConversationId(msgAnswer.getConversationId());
                chatMessage.setCreateTime(System.currentTimeMillis());
                chatMessage.setType(1);
            } else if (multiMessage instanceof MsgQuestion) {
                chatMessage = new ChatMessage();
                MsgQuestion msgQuestion = (MsgQuestion) multiMessage;
                chatMessage.setChatId(msgQuestion.getChatId());
                chatMessage.setContent(msgQuestion.getQuestion().getMsg());
                chatMessage.setConversationId(msgQuestion.getConversationId());
                chatMessage.setCreateTime(System.currentTimeMillis());
                chatMessage.setType(0);
            } else if(multiMessage instanceof MsgFakeLoading){
                chatMessage = new ChatMessage();
                MsgFakeLoading msgFakeLoading = (MsgFakeLoading) multiMessage;
                chatMessage.setChatId(msgFakeLoading.getChatId());
                chatMessage.setCreateTime(System.currentTimeMillis());
                chatMessage.setType(-1);
            }
            if (chatMessage != null){
                dao.insert(chatMessage);
            }
        }
    }

    /**
     * Deletes every row for each given chat id on the io scheduler, then posts true to
     * deleteSuccess on the main thread; an empty list still posts true. An exception from the DAO
     * ends the stream and posts the delete-failed string to errorMessage instead. The Disposable
     * returned by subscribe is not kept, hence the CheckResult suppression.
     */
    @SuppressLint("CheckResult")
    public void deleteMessages(final List<String> ids) {
        Flowable
                .create(new FlowableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                        ChatMessageDao dao = BaseRoomDatabase.getInstance(LinkLauncher.getAppContext()).chatMessageDao();
                        for (String id: ids){
                            dao.deleteByChatId(id);
                        }
                        // onNext runs only after the whole loop, so a failure on any id skips the
                        // success post even if earlier ids were already deleted.
                        emitter.onNext(true);
                        emitter.onComplete();
                    }
                }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        deleteSuccess.postValue(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        errorMessage.postValue(LinkLauncher.getAppContext().getString(R.string.delete_msg_fial));
                    }
                });
    }

    /**
     * Reads every stored row on the io scheduler and rebuilds the UI list on the main thread. Rows
     * of type 1 become MsgAnswer and rows of type 0 become MsgQuestion, in the order getAll
     * returns them; rows of any other type, such as -1 loading rows, are dropped. A system
     * greeting is always placed at index 0, so an empty table yields a one-item list. Stored rows
     * question, answer, loading give greeting, question, answer.
     */
    public void loadMessages() {
        Flowable
                .create(new FlowableOnSubscribe<List<MultiMessage>>() {
                    @Override
                    public void subscribe(FlowableEmitter<List<MultiMessage>> emitter) throws Exception {
                        ChatMessageDao dao = BaseRoomDatabase.getInstance(LinkLauncher.getAppContext()).chatMessageDao();
                        List<ChatMessage> messages = dao.getAll();
                        List<MultiMessage> results = new ArrayList<>();
                        if (messages != null && !messages.isEmpty()) {
                            for (ChatMessage chatMessage : messages) {
                                if (chatMessage.getType() == 1) {
                                    Answer answer = new Answer();
                                    answer.setContent(chatMessage.getContent());
                                    // Answers are rebuilt with content and conversation id only;
                                    // unlike questions, they do not get the stored create time.
                                    MsgAnswer msgAnswer = new MsgAnswer(answer, chatMessage.getConversationId());
                                    msgAnswer.setChatId(chatMessage.getChatId());
                                    results.add(msgAnswer);
                                } else if (chatMessage.getType() == 0) {
                                    Question question = new Question();
                                    question.setMsg(chatMessage.getContent());
                                    MsgQuestion msgQuestion = new MsgQuestion(question, chatMessage.getConversationId(), chatMessage.getCreateTime());
                                    msgQuestion.setChatId(chatMessage.getChatId());
                                    results.add(msgQuestion);
                                }
                            }
                        }
                        Answer answer = new Answer();
                        answer.setContent(LinkLauncher.getAppContext().getString(R.string.msg_say_hi));
                        answer.setSystem(true);
                        // The greeting has an empty conversation id and the system flag set, and
                        // it is built fresh on each load rather than read from the table.
                        MsgAnswer greeting = new MsgAnswer(answer, "");
                        results.add(0, greeting);
                        emitter.onNext(results);
                        emitter.onComplete();
                    }
                }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<MultiMessage>>() {
                    @Override
                    public void accept(List<MultiMessage> aBoolean) throws Exception {
                        messages.postValue(aBoolean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    public MutableLiveData<Boolean> getLoginRequired() {
        return loginRequired;
    }
}
