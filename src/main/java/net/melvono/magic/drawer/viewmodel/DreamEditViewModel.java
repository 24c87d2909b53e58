/*
 * Edits a dream on the server and reports success or failure as a Boolean in editResult, which
 * screens read through getEditResult. editDream encrypts the dream id and packs it into an
 * authenticated multipart POST, with an image part when a file is given, and sends it
 * asynchronously. When the reply arrives, its "data" field is decrypted and parsed, and the error
 * code decides the result. If the stored token lacks a type or an access token, no request is sent
 * and editResult keeps whatever value it already had.
 */
package net.melvono.magic.drawer.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import app.support.HashUtils;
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
import net.melvono.magic.drawer.bean.TokenBean;
import net.melvono.magic.drawer.util.CryptoUtils;
import net.melvono.magic.drawer.util.ObjectUtils;

public class DreamEditViewModel extends ViewModel {
    private final String tag = DreamEditViewModel.class.getSimpleName();

    /**
     * Set to true only when the decrypted reply carries error code 0, and to false otherwise. It
     * is written from OkHttp background threads, which is why every write uses postValue.
     */
    private MutableLiveData<Boolean> editResult;

    public DreamEditViewModel() {
        super();
        this.editResult = new MutableLiveData<>();
    }

    public MutableLiveData<Boolean> getEditResult() {
        return this.editResult;
    }

    /**
     * The id is wrapped as the JSON object {"dreamId": id}, and fastjson serializes that object
     * twice, once for each encoding step below.
     */
    public void editDream(final File file, int dreamId) {
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        HashMap hashMap = new HashMap();
        hashMap.put("dreamId", dreamId);
        // Both calls receive the same JSON. The encryptParams result becomes the "data" form
        // field, and the buildEncryptedBody result becomes a separate JSON part added after the
        // file.
        String encryptParams = ApiClient.encryptParams(com.alibaba.fastjson.JSON.toJSONString(hashMap));
        String buildEncryptedBody = ApiClient.buildEncryptedBody(com.alibaba.fastjson.JSON.toJSONString(hashMap));
        TokenBean token = SettingStore.getToken();
        // The header is the token type and the access token joined by one space, so the type
        // "Bearer" and the token "abc" give "Bearer abc".
        if (ObjectUtils.isNotNull(token) && !TextUtils.isEmpty(token.getTokenType()) && !TextUtils.isEmpty(token.getAccessToken())) {
            String authorization = token.getTokenType() + " " + token.getAccessToken();
            MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
            bodyBuilder.setType(MultipartBody.FORM);
            bodyBuilder.addFormDataPart("data", encryptParams);
            // When there is no file, or the path does not exist, the request still goes out with
            // only the two encrypted parts.
            if (file != null && file.exists()) {
                bodyBuilder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
            }
            bodyBuilder.addPart(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), buildEncryptedBody));
            MultipartBody multipartBody = bodyBuilder.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url("https://api.server.example/aigc/dream/edit-dream");
            requestBuilder.header("Authorization", authorization);
            requestBuilder.header("vapi", "1");
            requestBuilder.post(multipartBody);
            okHttpClient.build().newCall(requestBuilder.build()).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The whole body is read into a string here, and an empty body is treated as
                    // failure before any parsing is tried.
                    String content = response.body().string();
                    if (TextUtils.isEmpty(content)) {
                        editResult.postValue(false);
                        return;
                    }
                    // Failures in JSON parsing or decryption, including a reply with no "data"
                    // field, are caught below and reported as false.
                    try {
                        // The "data" field of the response is encrypted
                        String realContent = CryptoUtils.decrypt(com.alibaba.fastjson.JSON.parseObject(content).getString("data"), HashUtils.getSignKey());
                        String logTag = tag;
                        BaseResponse baseResponse = com.alibaba.fastjson.JSON.parseObject(realContent, BaseResponse.class);
                        if (ObjectUtils.isNotNull(baseResponse)) {
                            int error = baseResponse.getError();
                            // Only code 0 reports success. Codes 4 and 5 return at once, while
                            // code 2 and any other code go on to the final postValue, so code 2
                            // posts false twice.
                            if (error == 0) {
                                editResult.postValue(true);
                                return;
                            } else if (error == 2) {
                                editResult.postValue(false);
                            } else if (error == 4 || error == 5) {
                                editResult.postValue(false);
                                return;
                            }
                        }
                        editResult.postValue(false);
                    } catch (Exception e) {
                        editResult.postValue(false);
                    }
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    String logTag = tag;
                    editResult.postValue(false);
                }
            });
        }
    }
}
