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

    public void loadAuthor(String authorId){
        Map<String, Integer> params = new HashMap<>();
        params.put("authorId", Integer.parseInt(authorId));
        ApiClient.postAuthRequestWithPkg("https://api.service.example/aigc/production/author-info",
                c.a.a.a.n(params),
                new ResponseHandler(new ResponseHandler.Listener() {
                    @Override
                    public void onSuccess(BaseResponse baseBean) {
                        if (ObjectUtils.isNotEmpty(baseBean.getData())){
                            AuthorBean authorBean = c.a.a.a.h(baseBean.getData(), AuthorBean.class);
                            author.l(authorBean);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                    }
                }));
    }

    public void focusAuthor(String authorId){
        Map<String, String> params = new HashMap<>();
        params.put("authorId", authorId);
        ApiClient.postAuthRequestWithPkg("https://api.service.example/aigc/production/author-focus",
                c.a.a.a.n(params),
                new ResponseHandler(new ResponseHandler.Listener() {
                    @Override
                    public void onSuccess(BaseResponse baseBean) {
                        focusSuccess.l(true);
                    }

                    @Override
                    public void onError(int code, String message) {
                        focusError.l(message);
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
