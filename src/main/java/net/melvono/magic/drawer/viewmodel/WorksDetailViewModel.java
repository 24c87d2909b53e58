package net.melvono.magic.drawer.viewmodel;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.lifecycle.a0;
import androidx.lifecycle.t;

import com.blankj.utilcode.util.o;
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

public class WorksDetailViewModel extends a0 {
    private final String logTag = WorksDetailViewModel.class.getSimpleName();

    private t<UserBean> userLiveData = new t<>();
    private t<AuthorBean> authorLiveData = new t<>();
    private t<WorksDetailsBean> worksDetailLiveData = new t<>();
    private t<String> shareLiveData = new t<>();
    private t<String> deleteLiveData = new t<>();
    private t<String> messageLiveData = new t<>();
    private t<Boolean> likeLiveData = new t<>();
    private t<Boolean> collectLiveData = new t<>();
    private t<Boolean> tipOffLiveData = new t<>();
    private t<String> errorLiveData = new t<>();

    public WorksDetailViewModel() {

    }

    public t<AuthorBean> getAuthor() {
        return authorLiveData;
    }

    public t<UserBean> getUser() {
        return userLiveData;
    }

    public t<Boolean> getCollectResult() {
        return collectLiveData;
    }

    public t<String> getDeleteResult() {
        return deleteLiveData;
    }

    public t<String> getMessage() {
        return messageLiveData;
    }

    public t<String> getShareResult() {
        return shareLiveData;
    }

    public t<Boolean> getTipOffResult() {
        return tipOffLiveData;
    }

    public t<WorksDetailsBean> getWorksDetail() {
        return worksDetailLiveData;
    }

    public t<String> getError() {
        return errorLiveData;
    }

    public t<Boolean> getLikeResult() {
        return likeLiveData;
    }

    public void loadUserInfo() {
        ApiClient.postAuthRequestWithPkg("https://api.service.example/aigc/user/info", "", new ResponseHandler(new ResponseHandler.Listener() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if (ObjectUtils.isNotEmpty(baseResponse.getData())) {
                    UserBean user = c.a.a.a.h(baseResponse.getData(), UserBean.class);
                    SettingStore.setUser(user);
                    userLiveData.l(user);
                    String logMessage = "userId:" + String.format("%05d", Long.valueOf(Long.parseLong(user.getId())));
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                String logMessage = "error: " + errCode + " message: " + msg;
            }
        }));
    }

    public void loadAuthorInfo(String authorId) {
        Map<String, Object> params = new HashMap<>();
        params.put("authorId", Integer.parseInt(authorId));
        ApiClient.postAuthRequestWithPkg("https://api.service.example/aigc/production/author-info", c.a.a.a.n(params), new ResponseHandler(new ResponseHandler.Listener() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                String logMessage = "BaseBean:" + c.a.a.a.n(baseResponse);
                if (ObjectUtils.isNotEmpty(baseResponse.getData())) {
                    AuthorBean bean = c.a.a.a.h(baseResponse.getData(), AuthorBean.class);
                    authorLiveData.l(bean);
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                String logMessage = "error:" + errCode + " message:" + msg;
            }
        }));
    }

    public void deleteWorks(String dreamId) {
        Map<String, Object> params = new HashMap<>();
        params.put("dreamId", Integer.parseInt(dreamId));
        ApiClient.postAuthRequestWithPkg("https://api.service.example/aigc/client/production/del", c.a.a.a.n(params), new ResponseHandler(new ResponseHandler.Listener() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                String logMessage = "BaseBean:" + c.a.a.a.n(baseResponse);
                deleteLiveData.l(null);
            }

            @Override
            public void onError(int errCode, String msg) {
                String logMessage = "errCode:" + errCode + " msg:" + msg;
                deleteLiveData.l(TextUtils.isEmpty(msg) ? f.a.d.c_2.f().getString(R.string.tip_error_delete_create) : msg);
            }
        }));
    }

    public void collectWorks(String dreamId, String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("dreamId", dreamId);
        params.put("type", type);
        ApiClient.postAuthRequestWithPkg("https://api.service.example/aigc/production/collect", c.a.a.a.n(params), new ResponseHandler(new ResponseHandler.Listener() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                String logMessage = "BaseBean:" + c.a.a.a.n(baseResponse);
                collectLiveData.l(Boolean.TRUE);
            }

            @Override
            public void onError(int errCode, String msg) {
                String logMessage = "errCode:" + errCode + " msg:" + msg;
                errorLiveData.l(msg);
            }
        }));
    }

    public void tipOffWorks(String dreamId, String problem, String description) {
        Map<String, Object> params = new HashMap<>();
        params.put("dreamId", dreamId);
        params.put("problem", problem);
        params.put("describe", description);
        ApiClient.postAuthRequestWithPkg("https://api.service.example/aigc/production/tip-off", c.a.a.a.n(params), new ResponseHandler(new ResponseHandler.Listener() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                String logMessage = "BaseBean:" + c.a.a.a.n(baseResponse);
                tipOffLiveData.l(Boolean.TRUE);
            }

            @Override
            public void onError(int errCode, String msg) {
                String logMessage = "errCode:" + errCode + " msg:" + msg;
                tipOffLiveData.l(Boolean.FALSE);
                errorLiveData.l(msg);
            }
        }));
    }

    public void createShare(String dreamId) {
        Map<String, Object> params = new HashMap<>();
        params.put("dreamId", dreamId);
        ApiClient.postAuthRequestWithPkg("https://api.service.example/aigc/client/open-production", c.a.a.a.n(params), new ResponseHandler(new ResponseHandler.Listener() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                String logMessage = "BaseBean:" + c.a.a.a.n(baseResponse);
                shareLiveData.l(null);
            }

            @Override
            public void onError(int errCode, String msg) {
                String logMessage = "errCode:" + errCode + " msg:" + msg;
                shareLiveData.l(TextUtils.isEmpty(msg) ? f.a.d.c_2.f().getString(R.string.tip_error_share_create) : msg);
            }
        }));
    }

    public void likeWorks(String dreamId, String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("dreamId", dreamId);
        params.put("type", type);
        ApiClient.postAuthRequestWithPkg("https://api.service.example/aigc/production/like", c.a.a.a.n(params), new ResponseHandler(new ResponseHandler.Listener() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                String logMessage = "BaseBean:" + c.a.a.a.n(baseResponse);
                likeLiveData.l(Boolean.TRUE);
            }

            @Override
            public void onError(int errCode, String msg) {
                String logMessage = "errCode:" + errCode + " msg:" + msg;
                errorLiveData.l(msg);
            }
        }));
    }

    public void loadWorksDetail(String dreamId) {
        Map<String, Object> params = new HashMap<>();
        params.put("dreamId", Integer.valueOf(dreamId));
        ApiClient.postAuthRequestWithPkg("https://api.service.example/aigc/production/detail", c.a.a.a.n(params), new ResponseHandler(new ResponseHandler.Listener() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if (baseResponse != null && !TextUtils.isEmpty(baseResponse.getData())) {
                    String logMessage = "detail data:" + baseResponse.getData();
                    WorksDetailsBean bean = c.a.a.a.h(baseResponse.getData(), WorksDetailsBean.class);
                    worksDetailLiveData.l(bean);
                } else {
                    worksDetailLiveData.l(null);
                    messageLiveData.l(o.b(R.string.tip_no_work));
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                String logMessage = "errCode:" + errCode + " msg:" + msg;
                worksDetailLiveData.l(null);
                messageLiveData.l(TextUtils.isEmpty(msg) ? o.b(R.string.tip_no_work) : msg);
            }
        }));
    }

    @SuppressLint("CheckResult")
    public void saveWorksLocally(final WorksDetailsBean details) {
        d.a.c_2.b(new d.a.e_2<Boolean>() {
            @Override
            public void a(d.a.d_2<Boolean> emitter) throws Exception {
                BaseRoomDatabase database = BaseRoomDatabase.getInstance(f.a.d.c_2.f());
                ProductionWorkDao workDao = database.productionWorkDao();
                ProductionWork work = workDao.findByDreamId("" + details.getDreamId());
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
                    productionWork.setTime(System.currentTimeMillis());
                    workDao.insert(productionWork);
                }
                emitter.onNext(Boolean.TRUE);
            }
        }, d.a.a.BUFFER)
                .i(d.a.n.a.a())
                .c(d.a.h.b.a.a())
                .e(new d.a.k.c_2<Boolean>() {
                    @Override
                    public void a(Boolean success) throws Exception {
                        // Nothing to do once the work is saved.
                    }
                }, new d.a.k.c_2<Throwable>() {
                    @Override
                    public void a(Throwable throwable) throws Exception {
                        // Save failures are ignored.
                    }
                });
    }
}
