package net.melvono.magic.drawer.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import app.support.HashUtils;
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
import net.melvono.magic.drawer.bean.TokenBean;
import net.melvono.magic.drawer.util.CryptoUtils;
import net.melvono.magic.drawer.util.ObjectUtils;

public class DreamEditViewModel extends ViewModel {
    private final String tag = DreamEditViewModel.class.getSimpleName();

    private MutableLiveData<Boolean> editResult;

    public DreamEditViewModel() {
        super();
        this.editResult = new MutableLiveData<>();
    }

    public MutableLiveData<Boolean> getEditResult() {
        return this.editResult;
    }

    public void editDream(final File file, int dreamId) {
        x.b_2 okHttpClient = new x.b_2();
        HashMap hashMap = new HashMap();
        hashMap.put("dreamId", dreamId);
        String encryptParams = ApiClient.encryptParams(c.a.a.a.n(hashMap));
        String buildEncryptedBody = ApiClient.buildEncryptedBody(c.a.a.a.n(hashMap));
        TokenBean token = SettingStore.getToken();
        if (ObjectUtils.isNotNull(token) && !TextUtils.isEmpty(token.getTokenType()) && !TextUtils.isEmpty(token.getAccessToken())) {
            String authorization = token.getTokenType() + " " + token.getAccessToken();
            w.a bodyBuilder = new w.a();
            bodyBuilder.f(w.f);
            bodyBuilder.a("data", encryptParams);
            if (file != null && file.exists()) {
                bodyBuilder.b("file", file.getName(), b0.c(v.c("image/*"), file));
            }
            bodyBuilder.d(b0.d(v.c("application/json;charset=utf-8"), buildEncryptedBody));
            w multipartBody = bodyBuilder.e();
            a0.a requestBuilder = new a0.a();
            requestBuilder.j("https://api.server.example/aigc/dream/edit-dream");
            requestBuilder.d("Authorization", authorization);
            requestBuilder.d("vapi", "1");
            requestBuilder.g(multipartBody);
            okHttpClient.c().q(requestBuilder.b()).e(new f_2() {
                @Override
                public void a(e_2 call, c0 response) throws IOException {
                    String content = response.e().string();
                    if (TextUtils.isEmpty(content)) {
                        editResult.postValue(false);
                        return;
                    }
                    try {
                        // The "data" field of the response is encrypted
                        String realContent = CryptoUtils.decrypt(c.a.a.a.g(content).q("data"), HashUtils.getSignKey());
                        String logTag = tag;
                        String logMsg = "realContent:" + realContent;
                        BaseResponse baseResponse = c.a.a.a.h(realContent, BaseResponse.class);
                        if (ObjectUtils.isNotNull(baseResponse)) {
                            int error = baseResponse.getError();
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
                public void b(e_2 call, IOException e) {
                    String logTag = tag;
                    editResult.postValue(false);
                }
            });
        }
    }
}
