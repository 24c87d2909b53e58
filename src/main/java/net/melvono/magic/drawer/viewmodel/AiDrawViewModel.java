/*
 * Runs the drawing screen's server requests and hands each result to observers through its own
 * LiveData, which callers reach through the getters. Most requests go through
 * ApiClient.postAuthRequestWithPkg with a JSON body and a ResponseHandler: the success branch
 * parses the response's data string into a bean, and the error branch posts the message to
 * errorData. Translation and dream creation build their own OkHttp calls instead. Every result is
 * set with postValue, so it can come from a network callback thread. createDream's result carries
 * the dream id that queryDrawJob and loadWorksDetails take.
 */
package net.melvono.magic.drawer.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.support.HashUtils;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import net.melvono.magic.drawer.base.SettingStore;
import net.melvono.magic.drawer.base3.ApiClient;
import net.melvono.magic.drawer.base3.BaseResponse;
import net.melvono.magic.drawer.base3.ResponseHandler;
import net.melvono.magic.drawer.bean.TokenBean;
import net.melvono.magic.drawer.bean.Translate;
import net.melvono.magic.drawer.bean.VerifyTrial;
import net.melvono.magic.drawer.bean.draw.DrawJobBean;
import net.melvono.magic.drawer.bean.draw.DrawMaterialsBean;
import net.melvono.magic.drawer.bean.draw.DreamBean;
import net.melvono.magic.drawer.bean.draw.DreamTagBean;
import net.melvono.magic.drawer.bean.exhibition.WorksDetailsBean;
import net.melvono.magic.drawer.util.CryptoUtils;
import net.melvono.magic.drawer.util.ObjectUtils;

/**
 * AI绘画: 素材(风格、比例、标签)、场景、会员校验、百度翻译、造梦和查询作画任务
 */
public class AiDrawViewModel extends BaseViewModel {
    private final String tag = AiDrawViewModel.class.getSimpleName();

    private MutableLiveData<DrawMaterialsBean> drawMaterialsData = new MutableLiveData<>();
    private MutableLiveData<DreamTagBean> dreamTagData = new MutableLiveData<>();
    /**
     * loadScene posts only strings here: an empty string when the prompt field is missing or the
     * request fails, so observers can go on without an extra prompt.
     */
    private MutableLiveData<String> extraPrompt = new MutableLiveData<>();
    private MutableLiveData<Boolean> vipCheckData = new MutableLiveData<>();
    private MutableLiveData<Translate> translateData = new MutableLiveData<>();
    private MutableLiveData<DreamBean> dreamData = new MutableLiveData<>();
    /**
     * Holds an empty string for errors that come with no message to show, and the server's message
     * for the other dream errors.
     */
    private MutableLiveData<String> dreamErrorData = new MutableLiveData<>();
    private MutableLiveData<DrawJobBean> drawJobData = new MutableLiveData<>();
    private MutableLiveData<WorksDetailsBean> worksDetailsData = new MutableLiveData<>();
    /**
     * Shared failure channel for the materials, tags, VIP, job query and works detail requests;
     * only the handler's message is posted, not its code.
     */
    private MutableLiveData<String> errorData = new MutableLiveData<>();

    public MutableLiveData<DrawMaterialsBean> getDrawMaterialsData() {
        return drawMaterialsData;
    }

    public MutableLiveData<DreamTagBean> getDreamTagData() {
        return dreamTagData;
    }

    public MutableLiveData<String> getExtraPrompt() {
        return extraPrompt;
    }

    public MutableLiveData<Boolean> getVipCheckData() {
        return vipCheckData;
    }

    public MutableLiveData<Translate> getTranslateData() {
        return translateData;
    }

    public MutableLiveData<DreamBean> getDreamData() {
        return dreamData;
    }

    public MutableLiveData<String> getDreamErrorData() {
        return dreamErrorData;
    }

    public MutableLiveData<DrawJobBean> getDrawJobData() {
        return drawJobData;
    }

    public MutableLiveData<WorksDetailsBean> getWorksDetailsData() {
        return worksDetailsData;
    }

    public MutableLiveData<String> getErrorData() {
        return errorData;
    }

    /**
     * 绘画素材: 标签、风格、比例、优秀作品; sceneId 为 0 时取全部
     */
    public void requestDrawMaterials(int sceneId) {
        Map<String, Integer> params = new HashMap<>();
        params.put("sceneId", sceneId);
        // The body is the parameter map as JSON; for example, sceneId 3 is sent as {"sceneId":3}.
        ApiClient.postAuthRequestWithPkg("https://api.service.example/aigc/dream/materials", JSON.toJSONString(params),
                new ResponseHandler(new ResponseHandler.Listener() {
                    @Override
                    public void onSuccess(BaseResponse baseBean) {
                        if (baseBean != null && !TextUtils.isEmpty(baseBean.getData())) {
                            drawMaterialsData.postValue(JSON.parseObject(baseBean.getData(), DrawMaterialsBean.class));
                        } else {
                            // An empty response still posts null, so observers always get a value
                            // after this request succeeds; refreshTags and the other loaders post
                            // nothing in that case.
                            drawMaterialsData.postValue(null);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        errorData.postValue(message);
                    }
                }));
    }

    /**
     * 换一批描述标签
     */
    public void refreshTags() {
        // Sent with an empty body; the server picks the new batch of tags.
        ApiClient.postAuthRequestWithPkg("https://api.service.example/aigc/dream/tags", "",
                new ResponseHandler(new ResponseHandler.Listener() {
                    @Override
                    public void onSuccess(BaseResponse baseBean) {
                        // Empty data posts nothing, so dreamTagData keeps the tags it had before.
                        if (baseBean != null && !TextUtils.isEmpty(baseBean.getData())) {
                            dreamTagData.postValue(JSON.parseObject(baseBean.getData(), DreamTagBean.class));
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        errorData.postValue(message);
                    }
                }));
    }

    /**
     * 场景附加在描述后的提示词
     */
    public void loadScene(int sceneId) {
        Map<String, Integer> params = new HashMap<>();
        params.put("sceneId", sceneId);
        ApiClient.postAuthRequestWithPkg("https://api.service.example/aigc/dream/scene", JSON.toJSONString(params),
                new ResponseHandler(new ResponseHandler.Listener() {
                    @Override
                    public void onSuccess(BaseResponse baseBean) {
                        if (baseBean != null && !TextUtils.isEmpty(baseBean.getData())) {
                            // Only the "prompt" field of the data object is read; any other fields
                            // are ignored.
                            String prompt = JSON.parseObject(baseBean.getData()).getString("prompt");
                            extraPrompt.postValue(prompt == null ? "" : prompt);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // A failure posts an empty prompt rather than touching errorData, so the
                        // caller can carry on without extra text.
                        extraPrompt.postValue("");
                    }
                }));
    }

    /**
     * 会员校验: true 表示试用已用完，需要开通会员
     */
    public void checkVip() {
        ApiClient.postAuthRequestWithPkg("https://api.service.example/aigc/scenes/verify", "",
                new ResponseHandler(new ResponseHandler.Listener() {
                    @Override
                    public void onSuccess(BaseResponse baseBean) {
                        if (baseBean != null && !TextUtils.isEmpty(baseBean.getData())) {
                            VerifyTrial trial = JSON.parseObject(baseBean.getData(), VerifyTrial.class);
                            // The flag is inverted: a trial status of true posts false (no
                            // membership needed), and false posts true. When data is empty nothing
                            // is posted at all.
                            vipCheckData.postValue(!trial.isStatus());
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        errorData.postValue(message);
                    }
                }));
    }

    /**
     * 百度翻译成英文; bdfy 为配置里解密后的 {"appId","secretKey"}，失败时给 null
     */
    public void translate(String text, String bdfy) {
        // Any exception while reading the key JSON or building the form, for example a null or
        // malformed bdfy, ends in the outer catch, which posts null.
        try {
            JSONObject key = JSON.parseObject(bdfy);
            String appId = key.getString("appId");
            // The salt is the current time in milliseconds as a decimal string; the same value
            // goes into both the form and the signature.
            String salt = String.valueOf(System.currentTimeMillis());
            // Baidu's translate API checks sign, which is the MD5 of appId, text, salt and
            // secretKey joined in that order.
            FormBody body = new FormBody.Builder()
                    .add("q", text)
                    .add("from", "auto")
                    .add("to", "en")
                    .add("appid", appId)
                    .add("salt", salt)
                    .add("sign", HashUtils.md5(appId + text + salt + key.getString("secretKey")))
                    .build();
            Request request = new Request.Builder().url("https://fanyi-api.baidu.com/api/trans/vip/translate").post(body).build();
            // The callbacks run on an OkHttp thread, which is why every branch uses postValue.
            // Null on translateData is the one signal for every kind of failure.
            new OkHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        // A body that cannot be read or parsed into Translate lands in the catch
                        // and also posts null.
                        translateData.postValue(JSON.parseObject(response.body().string(), Translate.class));
                    } catch (Exception e) {
                        translateData.postValue(null);
                    }
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    translateData.postValue(null);
                }
            });
        } catch (Exception e) {
            translateData.postValue(null);
        }
    }

    /**
     * 造梦: 描述、译文、风格、比例，可带参考图(multipart) -> dreamId
     */
    public void createDream(File file, String prompt, String translatedPrompt, int styleId, int proportionId) {
        Map<String, Object> params = new HashMap<>();
        params.put("prompt", prompt);
        params.put("translatedPrompt", translatedPrompt);
        params.put("styleId", styleId);
        params.put("proportionId", proportionId);
        // Stays empty when there is no stored token or either of its parts is empty, and the
        // Authorization header is then sent with an empty value.
        String authorization = "";
        TokenBean token = SettingStore.getToken();
        if (ObjectUtils.isNotNull(token) && !TextUtils.isEmpty(token.getTokenType()) && !TextUtils.isEmpty(token.getAccessToken())) {
            // The header value is the token type and the access token joined by one space, for
            // example "type token".
            authorization = token.getTokenType() + " " + token.getAccessToken();
        }
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
        bodyBuilder.setType(MultipartBody.FORM);
        // The parameters go as JSON, encrypted by ApiClient.encryptParams, in the form field
        // "data".
        bodyBuilder.addFormDataPart("data", ApiClient.encryptParams(JSON.toJSONString(params)));
        if (file != null && file.exists()) {
            // The reference image is attached only when a file is given and exists on disk;
            // otherwise the request has no file part.
            bodyBuilder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }
        // The same parameters are added once more, as an unnamed JSON part built by
        // ApiClient.buildEncryptedBody.
        bodyBuilder.addPart(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), ApiClient.buildEncryptedBody(JSON.toJSONString(params))));
        Request request = new Request.Builder()
                .url("https://api.service.example/aigc/dream/create")
                .header("Authorization", authorization)
                .header("vapi", "1")
                .post(bodyBuilder.build())
                .build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The response is an envelope whose "data" string is decrypted with
                    // HashUtils.getSignKey() and then parsed as the BaseResponse that the other
                    // requests receive through ResponseHandler.
                    String realContent = CryptoUtils.decrypt(JSON.parseObject(response.body().string()).getString("data"), HashUtils.getSignKey());
                    BaseResponse baseResponse = JSON.parseObject(realContent, BaseResponse.class);
                    // Error 0 posts the parsed DreamBean. Errors 4 and 5 post an empty string, and
                    // any other error posts the server's message. A parse or decrypt exception and
                    // a network failure also post an empty string.
                    if (baseResponse.getError() == 0) {
                        dreamData.postValue(JSON.parseObject(baseResponse.getData(), DreamBean.class));
                    } else if (baseResponse.getError() == 4 || baseResponse.getError() == 5) {
                        dreamErrorData.postValue("");
                    } else {
                        dreamErrorData.postValue(baseResponse.getMessage());
                    }
                } catch (Exception e) {
                    dreamErrorData.postValue("");
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                dreamErrorData.postValue("");
            }
        });
    }

    /**
     * 查询作画任务: isComplete 为 1 时结束，error 不为空表示失败
     */
    public void queryDrawJob(int dreamId) {
        Map<String, Integer> params = new HashMap<>();
        params.put("dreamId", dreamId);
        ApiClient.postAuthRequestWithPkg("https://api.service.example/aigc/dream/query", JSON.toJSONString(params),
                new ResponseHandler(new ResponseHandler.Listener() {
                    @Override
                    public void onSuccess(BaseResponse baseBean) {
                        if (baseBean != null && !TextUtils.isEmpty(baseBean.getData())) {
                            // Posts one job snapshot per call, so checking the job again means
                            // calling this again with the same dreamId.
                            drawJobData.postValue(JSON.parseObject(baseBean.getData(), DrawJobBean.class));
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        errorData.postValue(message);
                    }
                }));
    }

    public void loadWorksDetails(String dreamId) {
        Map<String, Integer> params = new HashMap<>();
        // Integer.valueOf throws NumberFormatException for a non-numeric id, on the caller's
        // thread and before any request is sent; "42" becomes {"dreamId":42}.
        params.put("dreamId", Integer.valueOf(dreamId));
        ApiClient.postAuthRequestWithPkg("https://api.service.example/aigc/production/detail", JSON.toJSONString(params),
                new ResponseHandler(new ResponseHandler.Listener() {
                    @Override
                    public void onSuccess(BaseResponse baseBean) {
                        if (baseBean != null && !TextUtils.isEmpty(baseBean.getData())) {
                            worksDetailsData.postValue(JSON.parseObject(baseBean.getData(), WorksDetailsBean.class));
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        errorData.postValue(message);
                    }
                }));
    }
}
