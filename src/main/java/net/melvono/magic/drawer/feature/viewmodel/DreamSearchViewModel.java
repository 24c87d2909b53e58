/*
 * ViewModel for works search. search posts a keyword and page to the search endpoint and publishes
 * a DreamSearchBean, and cancelSearch fetches the recommended works into a separate LiveData. Both
 * share one errorMessage for failures. Results go out through postValue, so the network callbacks
 * need not run on the main thread.
 */
package net.melvono.magic.drawer.feature.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.support.LinkLauncher;

import com.alibaba.fastjson.JSON;
import com.wl.android.magic.drawer.R;

import java.util.HashMap;
import java.util.Map;

import net.melvono.magic.drawer.base3.ApiClient;
import net.melvono.magic.drawer.base3.BaseResponse;
import net.melvono.magic.drawer.base3.ResponseHandler;
import net.melvono.magic.drawer.bean.exhibition.DreamSearchBean;
import net.melvono.magic.drawer.bean.exhibition.WorksSquareBean;

/**
 * 作品搜索：按关键词（或作品ID）分页搜索；无结果时取推荐作品
 */
public class DreamSearchViewModel extends ViewModel {

    /**
     * Holds null when a response carries no data, so observers must treat null as an empty result.
     */
    private MutableLiveData<DreamSearchBean> searchResult = new MutableLiveData<>();
    private MutableLiveData<WorksSquareBean> recommendWorks = new MutableLiveData<>();
    private MutableLiveData<String> errorMessage = new MutableLiveData<>();

    public MutableLiveData<DreamSearchBean> getSearchResult() {
        return searchResult;
    }

    public MutableLiveData<WorksSquareBean> getRecommendWorks() {
        return recommendWorks;
    }

    public MutableLiveData<String> getErrorMessage() {
        return errorMessage;
    }

    /**
     * refresh is captured for the callback and copied onto the parsed result; keyword and page go
     * out as the JSON fields keyword and lid.
     */
    public void search(final boolean refresh, String keyword, int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("lid", page);
        ApiClient.postAuthRequestWithPkg("https://server.example/aigc/production/search", JSON.toJSONString(params), new ResponseHandler(new ResponseHandler.Listener() {
            @Override
            public void onSuccess(BaseResponse baseBean) {
                DreamSearchBean bean = null;
                // A null response or an empty data string skips parsing and posts null.
                if (baseBean != null && !TextUtils.isEmpty(baseBean.getData())) {
                    bean = JSON.parseObject(baseBean.getData(), DreamSearchBean.class);
                    bean.setRefresh(refresh);
                }
                // postValue keeps only the latest pending value, so responses that arrive in quick
                // succession may reach observers as a single update.
                searchResult.postValue(bean);
            }

            @Override
            public void onError(int errCode, String msg) {
                // errCode and msg are dropped; every failure posts the same localized server
                // error.
                errorMessage.postValue(LinkLauncher.getAppContext().getString(R.string.error_server));
            }
        }));
    }

    /**
     * 结束搜索，取推荐作品
     */
    public void cancelSearch() {
        // Sends an empty body; a null or empty response posts null to recommendWorks.
        ApiClient.postAuthRequestWithPkg("https://server.example/aigc/production/list", "", new ResponseHandler(new ResponseHandler.Listener() {
            @Override
            public void onSuccess(BaseResponse baseBean) {
                WorksSquareBean bean = null;
                if (baseBean != null && !TextUtils.isEmpty(baseBean.getData())) {
                    bean = JSON.parseObject(baseBean.getData(), WorksSquareBean.class);
                }
                recommendWorks.postValue(bean);
            }

            @Override
            public void onError(int errCode, String msg) {
                errorMessage.postValue(LinkLauncher.getAppContext().getString(R.string.error_server));
            }
        }));
    }
}
