/*
 * Backs the profile screen by running account requests and publishing each outcome in its own
 * LiveData, which callers read through the getters. User info, dream count, nickname change and
 * account deletion go through ApiClient.postAuthRequestWithPkg, where a ResponseHandler listener
 * turns the reply into onSuccess or onError. Avatar upload builds its own authenticated multipart
 * request with OkHttp and reports only whether the HTTP status was successful. All results are
 * posted from callback threads with postValue.
 */
package net.melvono.magic.drawer.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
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
    /**
     * Filled only after a user-info reply with non-empty data has been parsed. The same object is
     * also saved to SettingStore.
     */
    private MutableLiveData<UserBean> userLiveData;

    private MutableLiveData<Boolean> avatarResult;
    private MutableLiveData<Boolean> nicknameUpdated;
    private MutableLiveData<Boolean> deleteResult;

    private MutableLiveData<String> message;
    private MutableLiveData<CountBean> countLiveData;
    
    /**
     * Receives the server message when loading user info fails, or null when the call succeeds but
     * returns no data, so observers must handle a null value.
     */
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


    /**
     * Sends an empty body. Any success reply posts true whatever its data, and any error posts
     * false.
     */
    public void deleteAccount() {
        ApiClient.postAuthRequestWithPkg("https://api.server.example/aigc/user/destoryaccount", "", new ResponseHandler(new ResponseHandler.Listener() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                deleteResult.postValue(true);

            }

            @Override
            public void onError(int code, String msg) {
                deleteResult.postValue(false);
            }
        }));
    }

    public void loadUserInfo() {
        ApiClient.postAuthRequestWithPkg("https://api.server.example/aigc/user/info", "", new ResponseHandler(new ResponseHandler.Listener() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                String logTag = tag;
                if (ObjectUtils.isNotEmpty(baseResponse.getData())) {
                    UserBean userBean = com.alibaba.fastjson.JSON.parseObject(baseResponse.getData(), UserBean.class);
                    // The user is saved before it is posted, so SettingStore already holds the new
                    // user when observers react.
                    SettingStore.setUser(userBean);
                    userLiveData.postValue(userBean);
                    String userTag = tag;
                    // The id is zero-padded to five digits, so "42" becomes "userId:00042". A
                    // non-numeric id makes Long.parseLong throw, but only after the user has been
                    // saved and posted.
                    String userMsg = "userId:" + String.format("%05d", new Object[]{Long.valueOf(Long.parseLong(userBean.getId()))});
                    return;
                }
                // A success reply with empty data is reported as an error with no message.
                errorMessage.postValue(null);
            }

            @Override
            public void onError(int code, String msg) {
                String logTag = tag;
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

    /**
     * Errors are ignored, and empty data posts nothing, so in both cases countLiveData keeps its
     * previous value.
     */
    public void loadDreamCount() {
        ApiClient.postAuthRequestWithPkg("https://api.server.example/aigc/dream/count", "", new ResponseHandler(new ResponseHandler.Listener() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                String logTag = tag;
                if (ObjectUtils.isNotEmpty(baseResponse.getData())) {
                    CountBean countBean = com.alibaba.fastjson.JSON.parseObject(baseResponse.getData(), CountBean.class);
                    countLiveData.postValue(countBean);
                }
            }

            @Override
            public void onError(int code, String msg) {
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

    /**
     * The name is sent as the JSON object {"userName": name}. The result is true on any success
     * reply and false on any error.
     */
    public void updateNickname(String userName) {
        HashMap hashMap = new HashMap();
        hashMap.put("userName", userName);
        ApiClient.postAuthRequestWithPkg("https://api.server.example/aigc/user/updateUserName", com.alibaba.fastjson.JSON.toJSONString(hashMap), new ResponseHandler(new ResponseHandler.Listener() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                nicknameUpdated.postValue(true);
            }

            @Override
            public void onError(int code, String msg) {
                nicknameUpdated.postValue(false);
            }
        }));
    }

    /**
     * The file must not be null, because file.getName() is called on it without a check. The
     * "data" part is encryptParams applied to an empty string and is placed after the image part.
     */
    public void uploadAvatar(File file) {
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        String encryptParams = ApiClient.encryptParams("");
        ApiClient.buildEncryptedBody("");
        TokenBean token = SettingStore.getToken();
        // Without a complete token, no request is made and avatarResult is not posted.
        if (ObjectUtils.isNotNull(token) && !TextUtils.isEmpty(token.getTokenType()) && !TextUtils.isEmpty(token.getAccessToken())) {
            String authorization = token.getTokenType() + " " + token.getAccessToken();
            MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
            bodyBuilder.setType(MultipartBody.FORM);
            bodyBuilder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
            bodyBuilder.addFormDataPart("data", encryptParams);
            MultipartBody multipartBody = bodyBuilder.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url("https://api.server.example/aigc/user/uploadAvatar");
            requestBuilder.header("Authorization", authorization);
            requestBuilder.header("vapi", "1");
            requestBuilder.post(multipartBody);
            okHttpClient.build().newCall(requestBuilder.build()).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Unlike editDream, the body is neither read nor decrypted, so any 2xx status
                    // counts as success.
                    avatarResult.postValue(response.isSuccessful());
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    avatarResult.postValue(false);
                }
            });
        }
    }
}
