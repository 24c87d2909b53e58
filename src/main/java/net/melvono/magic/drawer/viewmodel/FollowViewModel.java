/*
 * Pages through the authors the user follows and sends follow requests for single authors,
 * reporting through LiveData. loadFollows posts lid and publishes a MyFollowBean stamped with the
 * refresh flag, or fills followError. focusAuthor posts an authorId and answers in
 * authorFocusResult. On success that field holds the same id that was passed in, and on failure it
 * holds null. The two flows share no state, so a follow does not refresh the follows list by
 * itself.
 */
package net.melvono.magic.drawer.viewmodel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

import net.melvono.magic.drawer.bean.gallery.MyFollowBean;
import net.melvono.magic.drawer.base3.ApiClient;
import net.melvono.magic.drawer.base3.BaseResponse;
import net.melvono.magic.drawer.base3.ResponseHandler;
import net.melvono.magic.drawer.util.ObjectUtils;

public class FollowViewModel extends ViewModel {

    private final String tag = FollowViewModel.class.getSimpleName();

    private MutableLiveData<MyFollowBean> follows = new MutableLiveData<>();
    /**
     * Holds the followed authorId after a success and null after a failure, so the observer can
     * match the result to the author it acted on.
     */
    private MutableLiveData<String> authorFocusResult = new MutableLiveData<>();
    private MutableLiveData<String> followError = new MutableLiveData<>();

    public MutableLiveData<String> getFollowError() {
        return followError;
    }

    public MutableLiveData<String> getAuthorFocusResult() {
        return authorFocusResult;
    }

    public MutableLiveData<MyFollowBean> getFollows() {
        return follows;
    }

    public void loadFollows(final boolean refresh, final Integer lid) {
        Map<String, Integer> map = new HashMap<>();
        // With lid 3 the body is {"lid":3}; a null lid is omitted by fastjson's defaults.
        map.put("lid", lid);
        ApiClient.postAuthRequestWithPkg("https://server.example/aigc/client/focus", JSON.toJSONString(map), new ResponseHandler(new ResponseHandler.Listener() {
            @Override
            public void onSuccess(BaseResponse baseBean) {
                Log.d(tag, "BaseBean:" + JSON.toJSONString(baseBean));
                // An empty payload leaves follows unchanged and posts nothing to followError
                // either.
                if (ObjectUtils.isNotEmpty(baseBean.getData())) {
                    MyFollowBean result = JSON.parseObject(baseBean.getData(), MyFollowBean.class);
                    // The flag from the call is carried on the bean so it arrives together with
                    // the page.
                    result.setRefresh(refresh);
                    follows.postValue(result);
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                Log.d(tag, "errCode:" + errCode + " msg:" + msg);
                // Only error code -5 passes its message on
                if (errCode == -5) {
                    followError.postValue(msg);
                } else {
                    // For other codes the observer only learns that the load failed.
                    followError.postValue(null);
                }
            }
        }));
    }

    /**
     * 发送作者关注请求
     *
     * @param authorId 作者id
     */
    public void focusAuthor(final String authorId) {
        Map<String, String> map = new HashMap<>();
        // The id is sent as a JSON string, unlike loadFollows, which sends numbers.
        map.put("authorId", authorId);
        ApiClient.postAuthRequestWithPkg("https://server.example/aigc/production/author-focus", JSON.toJSONString(map), new ResponseHandler(new ResponseHandler.Listener() {
            @Override
            public void onSuccess(BaseResponse baseBean) {
                Log.d(tag, "BaseBean:" + JSON.toJSONString(baseBean));
                // Posts the captured argument rather than anything from the response, so a
                // successful follow of "15" yields "15".
                authorFocusResult.postValue(authorId);
            }

            @Override
            public void onError(int errCode, String msg) {
                Log.d(tag, "errCode:" + errCode + " msg:" + msg);
                // Null marks failure, so observers must check for it before using the value as an
                // id.
                authorFocusResult.postValue(null);
            }
        }));
    }
}
