/*
 * Loads an author's profile and sends a follow request for that author, publishing the profile,
 * the follow success and the follow error text through LiveData for the screen to observe.
 */
package net.melvono.magic.drawer.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.HashMap;
import java.util.Map;

import net.melvono.magic.drawer.base3.ApiClient;
import net.melvono.magic.drawer.base3.BaseResponse;
import net.melvono.magic.drawer.base3.ResponseHandler;
import net.melvono.magic.drawer.bean.exhibition.AuthorBean;
import net.melvono.magic.drawer.util.ObjectUtils;

public class AuthorViewModel extends ViewModel {
    private final String TAG = AuthorViewModel.class.getSimpleName();
    private MutableLiveData<AuthorBean> author = new MutableLiveData<>();
    private MutableLiveData<Boolean> focusSuccess = new MutableLiveData<>();
    private MutableLiveData<String> focusError = new MutableLiveData<>();

    public MutableLiveData<AuthorBean> getAuthor() {
        return author;
    }

    /**
     * Parses authorId as an int before any request is made, so a non-numeric id throws
     * NumberFormatException to the caller, and the id is sent as a JSON number. The profile is
     * posted only when the data is non-empty. Errors post nothing, so observers keep their last
     * value.
     */
    public void loadAuthor(String authorId){
        Map<String, Integer> params = new HashMap<>();
        params.put("authorId", Integer.parseInt(authorId));
        ApiClient.postAuthRequestWithPkg("https://api.service.example/aigc/production/author-info",
                com.alibaba.fastjson.JSON.toJSONString(params),
                new ResponseHandler(new ResponseHandler.Listener() {
                    @Override
                    public void onSuccess(BaseResponse baseBean) {
                        if (ObjectUtils.isNotEmpty(baseBean.getData())){
                            AuthorBean authorBean = com.alibaba.fastjson.JSON.parseObject(baseBean.getData(), AuthorBean.class);
                            author.postValue(authorBean);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                    }
                }));
    }

    /**
     * Unlike loadAuthor, this sends the id as a JSON string. Any successful response posts true
     * whatever its data, and a failure posts the server message unchanged to focusError.
     */
    public void focusAuthor(String authorId){
        Map<String, String> params = new HashMap<>();
        params.put("authorId", authorId);
        ApiClient.postAuthRequestWithPkg("https://api.service.example/aigc/production/author-focus",
                com.alibaba.fastjson.JSON.toJSONString(params),
                new ResponseHandler(new ResponseHandler.Listener() {
                    @Override
                    public void onSuccess(BaseResponse baseBean) {
                        focusSuccess.postValue(true);
                    }

                    @Override
                    public void onError(int code, String message) {
                        focusError.postValue(message);
                    }
                }));
    }

    public MutableLiveData<String> getFocusError() {
        return focusError;
    }

    public MutableLiveData<Boolean> getFocusSuccess() {
        return focusSuccess;
    }
}
