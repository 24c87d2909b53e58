/*
 * Backs a work-detail screen by sending authenticated POST requests through ApiClient and
 * publishing each outcome on its own MutableLiveData, which the UI reads through the getters. Each
 * action method builds a small parameter map, serialises it to JSON with fastjson, and gives
 * ApiClient a ResponseHandler listener that maps success or failure onto one or two LiveData
 * fields. The delete and share channels use null to mean success and a string to mean failure,
 * while collect, like and tip-off report failures on the shared error channel. saveWorksLocally
 * works apart from the network and upserts a detail into a Room table on a background thread.
 */
package net.melvono.magic.drawer.viewmodel;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.StringUtils;
import com.wl.android.magic.drawer.R;

import java.util.HashMap;
import java.util.Map;

import net.melvono.magic.drawer.base.SettingStore;
import net.melvono.magic.drawer.base3.ApiClient;
import net.melvono.magic.drawer.base3.BaseResponse;
import net.melvono.magic.drawer.base3.ResponseHandler;
import net.melvono.magic.drawer.bean.UserBean;
import net.melvono.magic.drawer.bean.exhibition.AuthorBean;
import net.melvono.magic.drawer.bean.exhibition.WorksDetailsBean;
import net.melvono.magic.drawer.dao.ProductionWork;
import net.melvono.magic.drawer.dao.ProductionWorkDao;
import net.melvono.magic.drawer.dao.base.BaseRoomDatabase;
import net.melvono.magic.drawer.util.ObjectUtils;

/**
 * Every result goes out through postValue, so the callbacks may run on any thread. If several
 * values are posted to one field before the main thread delivers them, observers see only the
 * last.
 */
public class WorksDetailViewModel extends ViewModel {
    private final String logTag = WorksDetailViewModel.class.getSimpleName();

    private MutableLiveData<UserBean> userLiveData = new MutableLiveData<>();
    private MutableLiveData<AuthorBean> authorLiveData = new MutableLiveData<>();
    private MutableLiveData<WorksDetailsBean> worksDetailLiveData = new MutableLiveData<>();
    /**
     * Null means the share succeeded; a non-null string is the failure text to show.
     */
    private MutableLiveData<String> shareLiveData = new MutableLiveData<>();
    /**
     * Null means the delete succeeded; a non-null string is the failure text to show.
     */
    private MutableLiveData<String> deleteLiveData = new MutableLiveData<>();
    /**
     * Carries notices from loadWorksDetail only, either the server message or the tip_no_work
     * fallback.
     */
    private MutableLiveData<String> messageLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> likeLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> collectLiveData = new MutableLiveData<>();
    /**
     * The only channel here that gets an explicit FALSE, posted when the tip-off request fails.
     */
    private MutableLiveData<Boolean> tipOffLiveData = new MutableLiveData<>();
    /**
     * Receives msg unchanged from collect, like and tip-off failures, so it can be null or empty.
     * Unlike delete and share, no fallback text is substituted.
     */
    private MutableLiveData<String> errorLiveData = new MutableLiveData<>();

    public WorksDetailViewModel() {

    }

    public MutableLiveData<AuthorBean> getAuthor() {
        return authorLiveData;
    }

    public MutableLiveData<UserBean> getUser() {
        return userLiveData;
    }

    public MutableLiveData<Boolean> getCollectResult() {
        return collectLiveData;
    }

    public MutableLiveData<String> getDeleteResult() {
        return deleteLiveData;
    }

    public MutableLiveData<String> getMessage() {
        return messageLiveData;
    }

    public MutableLiveData<String> getShareResult() {
        return shareLiveData;
    }

    public MutableLiveData<Boolean> getTipOffResult() {
        return tipOffLiveData;
    }

    public MutableLiveData<WorksDetailsBean> getWorksDetail() {
        return worksDetailLiveData;
    }

    public MutableLiveData<String> getError() {
        return errorLiveData;
    }

    public MutableLiveData<Boolean> getLikeResult() {
        return likeLiveData;
    }

    /**
     * Sends an empty body. The user is parsed only when ObjectUtils finds the data non-empty, and
     * it is handed to SettingStore before it is posted. Errors and empty data post nothing, so
     * getUser keeps its previous value.
     */
    public void loadUserInfo() {
        ApiClient.postAuthRequestWithPkg("https://api.service.example/aigc/user/info", "", new ResponseHandler(new ResponseHandler.Listener() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if (ObjectUtils.isNotEmpty(baseResponse.getData())) {
                    UserBean user = com.alibaba.fastjson.JSON.parseObject(baseResponse.getData(), UserBean.class);
                    SettingStore.setUser(user);
                    userLiveData.postValue(user);
                    String logMessage = "userId:" + String.format("%05d", Long.valueOf(Long.parseLong(user.getId())));
                }
            }

            @Override
            public void onError(int errCode, String msg) {
            }
        }));
    }

    /**
     * authorId must parse as an int. A value such as "12a", or one beyond the int range like
     * "3000000000", makes Integer.parseInt throw NumberFormatException before any request is sent.
     * It is sent as a JSON number, for example {"authorId":42}, and failures are dropped without a
     * post.
     */
    public void loadAuthorInfo(String authorId) {
        Map<String, Object> params = new HashMap<>();
        params.put("authorId", Integer.parseInt(authorId));
        ApiClient.postAuthRequestWithPkg("https://api.service.example/aigc/production/author-info", com.alibaba.fastjson.JSON.toJSONString(params), new ResponseHandler(new ResponseHandler.Listener() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if (ObjectUtils.isNotEmpty(baseResponse.getData())) {
                    AuthorBean bean = com.alibaba.fastjson.JSON.parseObject(baseResponse.getData(), AuthorBean.class);
                    authorLiveData.postValue(bean);
                }
            }

            @Override
            public void onError(int errCode, String msg) {
            }
        }));
    }

    /**
     * dreamId is parsed with Integer.parseInt, so non-numeric input throws before the request.
     * Observers of getDeleteResult must treat null as done and any string as an error.
     */
    public void deleteWorks(String dreamId) {
        Map<String, Object> params = new HashMap<>();
        params.put("dreamId", Integer.parseInt(dreamId));
        ApiClient.postAuthRequestWithPkg("https://api.service.example/aigc/client/production/del", com.alibaba.fastjson.JSON.toJSONString(params), new ResponseHandler(new ResponseHandler.Listener() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                deleteLiveData.postValue(null);
            }

            @Override
            public void onError(int errCode, String msg) {
                // Falls back to the localized tip_error_delete_create text when the server gives a
                // null or empty message, so failure never posts null, which would read as success.
                deleteLiveData.postValue(TextUtils.isEmpty(msg) ? app.support.LinkLauncher.getAppContext().getString(R.string.tip_error_delete_create) : msg);
            }
        }));
    }

    /**
     * Both values are sent as the strings given, for example {"dreamId":"42","type":"1"}. No
     * parsing happens here, so unlike deleteWorks a non-numeric id does not throw locally. Only
     * TRUE is ever posted to the collect channel.
     */
    public void collectWorks(String dreamId, String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("dreamId", dreamId);
        params.put("type", type);
        ApiClient.postAuthRequestWithPkg("https://api.service.example/aigc/production/collect", com.alibaba.fastjson.JSON.toJSONString(params), new ResponseHandler(new ResponseHandler.Listener() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                collectLiveData.postValue(Boolean.TRUE);
            }

            @Override
            public void onError(int errCode, String msg) {
                errorLiveData.postValue(msg);
            }
        }));
    }

    /**
     * The description goes out under the key "describe".
     */
    public void tipOffWorks(String dreamId, String problem, String description) {
        Map<String, Object> params = new HashMap<>();
        params.put("dreamId", dreamId);
        params.put("problem", problem);
        params.put("describe", description);
        ApiClient.postAuthRequestWithPkg("https://api.service.example/aigc/production/tip-off", com.alibaba.fastjson.JSON.toJSONString(params), new ResponseHandler(new ResponseHandler.Listener() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                tipOffLiveData.postValue(Boolean.TRUE);
            }

            @Override
            public void onError(int errCode, String msg) {
                // FALSE is posted before the error text, so an observer of the tip-off channel can
                // reset its state even when msg is empty.
                tipOffLiveData.postValue(Boolean.FALSE);
                errorLiveData.postValue(msg);
            }
        }));
    }

    /**
     * Works like deleteWorks, posting null for success and text for failure. The id stays a string
     * here instead of being parsed.
     */
    public void createShare(String dreamId) {
        Map<String, Object> params = new HashMap<>();
        params.put("dreamId", dreamId);
        ApiClient.postAuthRequestWithPkg("https://api.service.example/aigc/client/open-production", com.alibaba.fastjson.JSON.toJSONString(params), new ResponseHandler(new ResponseHandler.Listener() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                shareLiveData.postValue(null);
            }

            @Override
            public void onError(int errCode, String msg) {
                // Uses the tip_error_share_create fallback for the same reason as the delete path:
                // a null post would be taken for success.
                shareLiveData.postValue(TextUtils.isEmpty(msg) ? app.support.LinkLauncher.getAppContext().getString(R.string.tip_error_share_create) : msg);
            }
        }));
    }

    /**
     * Works like collectWorks. Only TRUE reaches the like channel, and failures go to the error
     * channel.
     */
    public void likeWorks(String dreamId, String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("dreamId", dreamId);
        params.put("type", type);
        ApiClient.postAuthRequestWithPkg("https://api.service.example/aigc/production/like", com.alibaba.fastjson.JSON.toJSONString(params), new ResponseHandler(new ResponseHandler.Listener() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                likeLiveData.postValue(Boolean.TRUE);
            }

            @Override
            public void onError(int errCode, String msg) {
                errorLiveData.postValue(msg);
            }
        }));
    }

    /**
     * Integer.valueOf throws NumberFormatException on a non-numeric dreamId before the request is
     * made.
     */
    public void loadWorksDetail(String dreamId) {
        Map<String, Object> params = new HashMap<>();
        params.put("dreamId", Integer.valueOf(dreamId));
        ApiClient.postAuthRequestWithPkg("https://api.service.example/aigc/production/detail", com.alibaba.fastjson.JSON.toJSONString(params), new ResponseHandler(new ResponseHandler.Listener() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                // A null response and empty data are both treated as "no such work". The null
                // detail is posted before the message, and the error path below follows the same
                // order.
                if (baseResponse != null && !TextUtils.isEmpty(baseResponse.getData())) {
                    WorksDetailsBean bean = com.alibaba.fastjson.JSON.parseObject(baseResponse.getData(), WorksDetailsBean.class);
                    worksDetailLiveData.postValue(bean);
                } else {
                    worksDetailLiveData.postValue(null);
                    messageLiveData.postValue(StringUtils.getString(R.string.tip_no_work));
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                worksDetailLiveData.postValue(null);
                // An empty or null server message is replaced with the same tip_no_work text as
                // the empty-data case.
                messageLiveData.postValue(TextUtils.isEmpty(msg) ? StringUtils.getString(R.string.tip_no_work) : msg);
            }
        }));
    }

    /**
     * Upserts a local record keyed by the dreamId string. The work runs on Schedulers.io because
     * Room by default refuses queries on the main thread, and the result is observed on the main
     * thread.
     */
    @SuppressLint("CheckResult")
    public void saveWorksLocally(final WorksDetailsBean details) {
        io.reactivex.Flowable.create(new io.reactivex.FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(io.reactivex.FlowableEmitter<Boolean> emitter) throws Exception {
                // Exceptions thrown by getInstance or by any DAO call inside subscribe are routed
                // by Flowable.create to the error consumer below.
                BaseRoomDatabase database = BaseRoomDatabase.getInstance(app.support.LinkLauncher.getAppContext());
                ProductionWorkDao workDao = database.productionWorkDao();
                // String concatenation turns the id into text the same way the insert branch does,
                // so a row stored earlier is found again, for example id 42 becoming "42".
                ProductionWork work = workDao.findByDreamId("" + details.getDreamId());
                // An existing row only gets its like count and timestamp refreshed. Author and
                // image URL keep the values from the first save.
                if (work != null) {
                    work.setLikes(details.getLikes());
                    work.setTime(System.currentTimeMillis());
                    workDao.update(work);
                } else {
                    ProductionWork productionWork = new ProductionWork();
                    productionWork.setAuthor(details.getAuthor());
                    productionWork.setDreamId("" + details.getDreamId());
                    productionWork.setLikes(details.getLikes());
                    productionWork.setImgUrl(details.getImgUrl());
                    // Stores the current wall-clock time in milliseconds as the save time, the
                    // same as the update branch does.
                    productionWork.setTime(System.currentTimeMillis());
                    workDao.insert(productionWork);
                }
                emitter.onNext(Boolean.TRUE);
            }
        }, io.reactivex.BackpressureStrategy.BUFFER)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) throws Exception {
                        // Nothing to do once the work is saved.
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Save failures are ignored.
                    }
                });
    }
}
