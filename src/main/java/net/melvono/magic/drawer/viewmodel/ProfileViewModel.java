package net.melvono.magic.drawer.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import g.a0;
import g.b0;
import g.c0;
import g.e_2;
import g.f_2;
import g.v;
import g.w;
import g.x;
import net.melvono.magic.drawer.base.SettingStore;
import net.melvono.magic.drawer.base3.ApiClient;
import net.melvono.magic.drawer.base3.BaseResponse;
import net.melvono.magic.drawer.base3.ResponseHandler;
import net.melvono.magic.drawer.bean.CountBean;
import net.melvono.magic.drawer.bean.TokenBean;
import net.melvono.magic.drawer.bean.UserBean;
import net.melvono.magic.drawer.util.ObjectUtils;

public class ProfileViewModel extends ViewModel {
    private final String tag = ProfileViewModel.class.getSimpleName();
    private MutableLiveData<UserBean> userLiveData;

    private MutableLiveData<Boolean> avatarResult;
    private MutableLiveData<Boolean> nicknameUpdated;
    private MutableLiveData<Boolean> deleteResult;

    private MutableLiveData<String> message;
    private MutableLiveData<CountBean> countLiveData;
    
    private MutableLiveData<String> errorMessage;

    public ProfileViewModel() {
        super();
        this.userLiveData = new MutableLiveData<>();
        this.avatarResult = new MutableLiveData<>();
        this.nicknameUpdated = new MutableLiveData<>();
        this.message = new MutableLiveData<>();
        new MutableLiveData<>();
        this.deleteResult = new MutableLiveData<>();
        this.countLiveData = new MutableLiveData<>();
        this.errorMessage = new MutableLiveData<>();
    }


    public void deleteAccount() {
        ApiClient.postAuthRequestWithPkg("https://api.server.example/aigc/user/destoryaccount", "", new ResponseHandler(new ResponseHandler.Listener() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                deleteResult.postValue(true);

            }

            @Override
            public void onError(int code, String msg) {
                String logMsg = "error:" + code + " msg:" + msg;
                deleteResult.postValue(false);
            }
        }));
    }

    public void loadUserInfo() {
        ApiClient.postAuthRequestWithPkg("https://api.server.example/aigc/user/info", "", new ResponseHandler(new ResponseHandler.Listener() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                String logTag = tag;
                String logMsg = "BaseBean:" + c.a.a.a.n(baseResponse);
                if (ObjectUtils.isNotEmpty(baseResponse.getData())) {
                    UserBean userBean = c.a.a.a.h(baseResponse.getData(), UserBean.class);
                    SettingStore.saveUser(userBean);
                    userLiveData.postValue(userBean);
                    String userTag = tag;
                    String userMsg = "userId:" + String.format("%05d", new Object[]{Long.valueOf(Long.parseLong(userBean.getId()))});
                    return;
                }
                errorMessage.postValue(null);
            }

            @Override
            public void onError(int code, String msg) {
                String logTag = tag;
                String logMsg = "errCode:" + code + " msg:" + msg;
                errorMessage.postValue(msg);
            }
        }));
    }

    public MutableLiveData<Boolean> getDeleteResult() {
        return this.deleteResult;
    }

    public MutableLiveData<String> getMessage() {
        return this.message;
    }

    public void loadDreamCount() {
        ApiClient.postAuthRequestWithPkg("https://api.server.example/aigc/dream/count", "", new ResponseHandler(new ResponseHandler.Listener() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                String logTag = tag;
                String logMsg = "BaseBean:" + c.a.a.a.n(baseResponse);
                if (ObjectUtils.isNotEmpty(baseResponse.getData())) {
                    CountBean countBean = c.a.a.a.h(baseResponse.getData(), CountBean.class);
                    countLiveData.postValue(countBean);
                }
            }

            @Override
            public void onError(int code, String msg) {
                String logMsg = "error:" + code + " msg:" + msg;
            }
        }));
    }

    public MutableLiveData<String> getErrorMessage() {
        return this.errorMessage;
    }

    public MutableLiveData<Boolean> getNicknameUpdated() {
        return this.nicknameUpdated;
    }

    public MutableLiveData<Boolean> getAvatarResult() {
        return this.avatarResult;
    }

    public MutableLiveData<CountBean> getCount() {
        return this.countLiveData;
    }

    public MutableLiveData<UserBean> getUser() {
        return this.userLiveData;
    }

    public void updateNickname(String userName) {
        HashMap hashMap = new HashMap();
        hashMap.put("userName", userName);
        ApiClient.postAuthRequestWithPkg("https://api.server.example/aigc/user/updateUserName", c.a.a.a.n(hashMap), new ResponseHandler(new ResponseHandler.Listener() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                nicknameUpdated.postValue(true);
            }

            @Override
            public void onError(int code, String msg) {
                String logMsg = "updateNickName error:" + code + " msg:" + msg;
                nicknameUpdated.postValue(false);
            }
        }));
    }

    public void uploadAvatar(File file) {
        x.b_2 okHttpClient = new x.b_2();
        String encryptParams = ApiClient.encryptParams("");
        String logMsg = "uploadAvatar: data key:" + encryptParams + " file: path" + file.getAbsolutePath() + " file size:" + file.length();
        ApiClient.buildEncryptedBody("");
        TokenBean token = SettingStore.getToken();
        if (ObjectUtils.isNotNull(token) && !TextUtils.isEmpty(token.getTokenType()) && !TextUtils.isEmpty(token.getAccessToken())) {
            String authorization = token.getTokenType() + " " + token.getAccessToken();
            w.a bodyBuilder = new w.a();
            bodyBuilder.f(w.f);
            bodyBuilder.b("file", file.getName(), b0.c(v.c("image/*"), file));
            bodyBuilder.a("data", encryptParams);
            w multipartBody = bodyBuilder.e();
            a0.a requestBuilder = new a0.a();
            requestBuilder.j("https://api.server.example/aigc/user/uploadAvatar");
            requestBuilder.d("Authorization", authorization);
            requestBuilder.d("vapi", "1");
            requestBuilder.g(multipartBody);
            okHttpClient.c().q(requestBuilder.b()).e(new f_2() {
                @Override
                public void a(e_2 call, c0 response) throws IOException {
                    avatarResult.postValue(response.K());
                }

                @Override
                public void b(e_2 call, IOException e) {
                    avatarResult.postValue(false);
                }
            });
        }
    }
}
