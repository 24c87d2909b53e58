/*
 * Loads one page of an author's works and hands it to observers through LiveData. loadAuthorWorks
 * sends authorId and lid as a JSON body through ApiClient. On success the payload becomes an
 * AuthorWorksBean stamped with the refresh flag and is posted to authorWorks. On failure
 * worksError receives either the server message or null, depending on the error code.
 */
package net.melvono.magic.drawer.viewmodel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

import net.melvono.magic.drawer.bean.exhibition.AuthorWorksBean;
import net.melvono.magic.drawer.base3.ApiClient;
import net.melvono.magic.drawer.base3.BaseResponse;
import net.melvono.magic.drawer.base3.ResponseHandler;
import net.melvono.magic.drawer.util.ObjectUtils;

public class AuthorWorksViewModel extends ViewModel {

    private final String tag = AuthorWorksViewModel.class.getSimpleName();

    /**
     * Holds the latest parsed page; postValue may be called from the response callback's thread,
     * and back-to-back posts before the main thread runs collapse into the last one.
     */
    private MutableLiveData<AuthorWorksBean> authorWorks = new MutableLiveData<>();
    private MutableLiveData<String> worksError = new MutableLiveData<>();

    public MutableLiveData<String> getWorksError() {
        return worksError;
    }


    public MutableLiveData<AuthorWorksBean> getAuthorWorks() {
        return authorWorks;
    }

    /**
     * Both ids go into one map; a null id is dropped from the JSON by fastjson's default settings
     * rather than sent as null.
     */
    public void loadAuthorWorks(final boolean refresh, final Integer authorId, final Integer lid) {
        Map<String, Integer> map = new HashMap<>();
        map.put("authorId", authorId);
        map.put("lid", lid);
        ApiClient.postAuthRequestWithPkg("https://server.example/aigc/production/author-production", JSON.toJSONString(map), new ResponseHandler(new ResponseHandler.Listener() {
            @Override
            public void onSuccess(BaseResponse baseBean) {
                Log.d(tag, "BaseBean:" + JSON.toJSONString(baseBean));
                // With an empty payload nothing is posted, so observers cannot distinguish it from
                // a request still in flight.
                if (ObjectUtils.isNotEmpty(baseBean.getData())) {
                    AuthorWorksBean result = JSON.parseObject(baseBean.getData(), AuthorWorksBean.class);
                    // Copying the caller's flag onto the bean keeps it paired with the page it
                    // came with.
                    result.setRefresh(refresh);
                    authorWorks.postValue(result);
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                Log.d(tag, "errCode:" + errCode + " msg:" + msg);
                // Only error code -5 passes its message on
                if (errCode == -5) {
                    worksError.postValue(msg);
                } else {
                    // Observers get null for every code other than -5, so they only know that the
                    // load failed.
                    worksError.postValue(null);
                }
            }
        }));
    }
}
