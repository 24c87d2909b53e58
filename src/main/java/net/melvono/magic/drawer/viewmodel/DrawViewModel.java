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
    private MutableLiveData<WorksDetailsBean> worksDetails = new MutableLiveData<>();

    public void reportWorks(SimpleDrawBean.Works works){
        Map<String, String> params = new HashMap<>();
        params.put("content", works.getLabelContent());
        params.put("url", works.getImgUrl());
        ApiClient.postAuthRequestWithPkg("https://api.service.example/aigc/dream/painting-simple/report",
                c.a.a.a.n(params),
                new ResponseHandler(new ResponseHandler.Listener() {
                    @Override
                    public void onSuccess(BaseResponse baseBean) {
                        if (baseBean != null && !TextUtils.isEmpty(baseBean.getData())) {
                            SimpleDrawCompleteBean completeBean = c.a.a.a.h(baseBean.getData(),
                                    SimpleDrawCompleteBean.class);
                            drawComplete.l(completeBean);
                        }else {
                            drawComplete.l(null);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        drawComplete.l(null);
                    }
                }));
    }

    public void loadSimpleDraw(){
        Map<String, Object> params = new HashMap<>();
        //默认拉三条
        params.put("count", 3);
        ApiClient.postAuthRequestWithPkg("https://api.service.example/aigc/dream/painting-simple",
                c.a.a.a.n(params),
                new ResponseHandler(new ResponseHandler.Listener() {
                    @Override
                    public void onSuccess(BaseResponse baseBean) {
                        if (baseBean != null && !TextUtils.isEmpty(baseBean.getData())) {
                            SimpleDrawBean simpleDrawBean = c.a.a.a.h(baseBean.getData(), SimpleDrawBean.class);
                            simpleDraw.l(simpleDrawBean);
                        }else {
                            simpleDraw.l(null);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        simpleDraw.l(null);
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

    public void loadWorksDetail(String dreamId){
        Map<String, Integer> params = new HashMap<>();
        params.put("dreamId", Integer.valueOf(dreamId));
        ApiClient.postAuthRequestWithPkg("https://api.service.example/aigc/production/detail",
                c.a.a.a.n(params),
                new ResponseHandler(new ResponseHandler.Listener() {
                    @Override
                    public void onSuccess(BaseResponse baseBean) {
                        if (baseBean != null && !TextUtils.isEmpty(baseBean.getData())) {
                            WorksDetailsBean worksDetailsBean = c.a.a.a.h(baseBean.getData(), WorksDetailsBean.class);
                            worksDetails.l(worksDetailsBean);
                        }else {
                            worksDetails.l(null);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        worksDetails.l(null);
                    }
                }));
    }
}
