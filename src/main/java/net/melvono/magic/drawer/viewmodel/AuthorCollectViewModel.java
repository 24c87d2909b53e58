/*
 * Fetches one page of an author's collection from the server and publishes it through LiveData for
 * an observing screen. loadAuthorCollections turns authorId and lid into a JSON body and posts it
 * with ApiClient. The ResponseHandler listener then takes one of two paths: it parses the data
 * into an AuthorCollectBean tagged with the caller's refresh flag, or it pushes an error value
 * into collectError. The two LiveData fields are the only state, and callers reach them through
 * the getters.
 */
package net.melvono.magic.drawer.viewmodel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

import net.melvono.magic.drawer.bean.exhibition.AuthorCollectBean;
import net.melvono.magic.drawer.base3.ApiClient;
import net.melvono.magic.drawer.base3.BaseResponse;
import net.melvono.magic.drawer.base3.ResponseHandler;
import net.melvono.magic.drawer.util.ObjectUtils;

public class AuthorCollectViewModel extends ViewModel {

    private final String tag = AuthorCollectViewModel.class.getSimpleName();

    /**
     * Receives each parsed page; postValue lets the callback publish from any thread, and if
     * several pages arrive before the main thread runs, observers see only the latest.
     */
    private MutableLiveData<AuthorCollectBean> authorCollections = new MutableLiveData<>();
    private MutableLiveData<String> collectError = new MutableLiveData<>();

    public MutableLiveData<String> getCollectError() {
        return collectError;
    }

    public MutableLiveData<AuthorCollectBean> getAuthorCollections() {
        return authorCollections;
    }

    /**
     * Fastjson leaves null map values out by default, so with authorId 7 and a null lid the body
     * is {"authorId":7}.
     */
    public void loadAuthorCollections(final boolean refresh, final Integer authorId, final Integer lid) {
        Map<String, Integer> map = new HashMap<>();
        map.put("authorId", authorId);
        map.put("lid", lid);
        ApiClient.postAuthRequestWithPkg("https://server.example/aigc/production/author-collection", JSON.toJSONString(map), new ResponseHandler(new ResponseHandler.Listener() {
            @Override
            public void onSuccess(BaseResponse baseBean) {
                Log.d(tag, "BaseBean:" + JSON.toJSONString(baseBean));
                // An empty payload posts nothing, so the observer keeps its previous value and
                // gets no signal for this request.
                if (ObjectUtils.isNotEmpty(baseBean.getData())) {
                    AuthorCollectBean result = JSON.parseObject(baseBean.getData(), AuthorCollectBean.class);
                    // The caller's flag rides on the result, so the observer can tell which kind
                    // of load this page answers.
                    result.setRefresh(refresh);
                    authorCollections.postValue(result);
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                Log.d(tag, "errCode:" + errCode + " msg:" + msg);
                // Only error code -5 passes its message on
                if (errCode == -5) {
                    collectError.postValue(msg);
                } else {
                    // Null tells the observer that a failure happened without giving it a message.
                    collectError.postValue(null);
                }
            }
        }));
    }
}
