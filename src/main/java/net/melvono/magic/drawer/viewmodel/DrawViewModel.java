/*
 * Backs the drawing screens with three independent requests: fetching sample drawings, reporting
 * one drawn work, and loading the details of a work. Each result is parsed from the response data
 * with fastjson into its bean and posted to its own LiveData. Both an empty response and a request
 * error post null, so observers must treat null as a failure rather than as no update.
 */
package net.melvono.magic.drawer.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.HashMap;
import java.util.Map;

import net.melvono.magic.drawer.base3.ApiClient;
import net.melvono.magic.drawer.base3.BaseResponse;
import net.melvono.magic.drawer.base3.ResponseHandler;
import net.melvono.magic.drawer.bean.draw.SimpleDrawBean;
import net.melvono.magic.drawer.bean.draw.SimpleDrawCompleteBean;
import net.melvono.magic.drawer.bean.exhibition.WorksDetailsBean;

public class DrawViewModel extends ViewModel {
    private final String TAG = DrawViewModel.class.getSimpleName();
    private MutableLiveData<SimpleDrawBean> simpleDraw = new MutableLiveData<>();
    private MutableLiveData<SimpleDrawCompleteBean> drawComplete = new MutableLiveData<>();
    /**
     * Filled only by loadWorksDetail.
     */
    private MutableLiveData<WorksDetailsBean> worksDetails = new MutableLiveData<>();

    /**
     * Sends the work's label content and image URL as string fields. The parsed
     * SimpleDrawCompleteBean, or null on any failure, goes to drawComplete.
     */
    public void reportWorks(SimpleDrawBean.Works works){
        Map<String, String> params = new HashMap<>();
        params.put("content", works.getLabelContent());
        params.put("url", works.getImgUrl());
        ApiClient.postAuthRequestWithPkg("https://api.service.example/aigc/dream/painting-simple/report",
                com.alibaba.fastjson.JSON.toJSONString(params),
                new ResponseHandler(new ResponseHandler.Listener() {
                    @Override
                    public void onSuccess(BaseResponse baseBean) {
                        if (baseBean != null && !TextUtils.isEmpty(baseBean.getData())) {
                            SimpleDrawCompleteBean completeBean = com.alibaba.fastjson.JSON.parseObject(baseBean.getData(),
                                    SimpleDrawCompleteBean.class);
                            drawComplete.postValue(completeBean);
                        }else {
                            drawComplete.postValue(null);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        drawComplete.postValue(null);
                    }
                }));
    }

    /**
     * Posts the parsed SimpleDrawBean to simpleDraw, or null when the data is empty or the call
     * fails.
     */
    public void loadSimpleDraw(){
        Map<String, Object> params = new HashMap<>();
        //默认拉三条
        params.put("count", 3);
        ApiClient.postAuthRequestWithPkg("https://api.service.example/aigc/dream/painting-simple",
                com.alibaba.fastjson.JSON.toJSONString(params),
                new ResponseHandler(new ResponseHandler.Listener() {
                    @Override
                    public void onSuccess(BaseResponse baseBean) {
                        if (baseBean != null && !TextUtils.isEmpty(baseBean.getData())) {
                            SimpleDrawBean simpleDrawBean = com.alibaba.fastjson.JSON.parseObject(baseBean.getData(), SimpleDrawBean.class);
                            simpleDraw.postValue(simpleDrawBean);
                        }else {
                            simpleDraw.postValue(null);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        simpleDraw.postValue(null);
                    }
                }));
    }

    public MutableLiveData<WorksDetailsBean> getWorksDetails() {
        return worksDetails;
    }

    public MutableLiveData<SimpleDrawBean> getSimpleDraw() {
        return simpleDraw;
    }

    public MutableLiveData<SimpleDrawCompleteBean> getDrawComplete() {
        return drawComplete;
    }

    /**
     * Integer.valueOf parses dreamId on the calling thread, so a non-numeric id throws
     * NumberFormatException before any request is sent. The id goes out as a JSON number: "42"
     * becomes {"dreamId":42}. The parsed details, or null, go to worksDetails.
     */
    public void loadWorksDetail(String dreamId){
        Map<String, Integer> params = new HashMap<>();
        params.put("dreamId", Integer.valueOf(dreamId));
        ApiClient.postAuthRequestWithPkg("https://api.service.example/aigc/production/detail",
                com.alibaba.fastjson.JSON.toJSONString(params),
                new ResponseHandler(new ResponseHandler.Listener() {
                    @Override
                    public void onSuccess(BaseResponse baseBean) {
                        if (baseBean != null && !TextUtils.isEmpty(baseBean.getData())) {
                            WorksDetailsBean worksDetailsBean = com.alibaba.fastjson.JSON.parseObject(baseBean.getData(), WorksDetailsBean.class);
                            worksDetails.postValue(worksDetailsBean);
                        }else {
                            worksDetails.postValue(null);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        worksDetails.postValue(null);
                    }
                }));
    }
}
