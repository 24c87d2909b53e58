package net.melvono.magic.drawer.viewmodel;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSON;
import com.wl.android.magic.drawer.R;

import framework.app.context.ContextHolder;
import net.melvono.magic.drawer.bean.exhibition.RecommendWorksBean;
import net.melvono.magic.drawer.bean.exhibition.WorksSquareBean;
import net.melvono.magic.drawer.base3.ApiClient;
import net.melvono.magic.drawer.base3.BaseResponse;
import net.melvono.magic.drawer.base3.ResponseHandler;

public class ExhibitionViewModel extends ViewModel {

    private final String tag = ExhibitionViewModel.class.getSimpleName();

    private MutableLiveData<RecommendWorksBean> hotWorks = new MutableLiveData<>();
    private MutableLiveData<WorksSquareBean> worksSquare = new MutableLiveData<>();
    private MutableLiveData<String> errorMessage = new MutableLiveData<>();

    public MutableLiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public MutableLiveData<RecommendWorksBean> getHotWorks() {
        return hotWorks;
    }

    public MutableLiveData<WorksSquareBean> getWorksSquare() {
        return worksSquare;
    }

    public void loadHotWorks() {
        ApiClient.postAuthRequestWithPkg("https://server.example/aigc/production/hot", "", new ResponseHandler(new ResponseHandler.Listener() {
            @Override
            public void onSuccess(BaseResponse baseBean) {
                if (baseBean != null && !TextUtils.isEmpty(baseBean.getData())) {
                    Log.d(tag, "hot work:" + baseBean.getData());
                    RecommendWorksBean bean = JSON.parseObject(baseBean.getData(), RecommendWorksBean.class);
                    hotWorks.postValue(bean);
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                Log.d(tag, "errCode:" + errCode + " msg:" + msg);
                errorMessage.postValue(ContextHolder.getAppContext().getString(R.string.error_server));
            }
        }));
    }

    public void loadWorksSquare() {
        ApiClient.postAuthRequestWithPkg("https://server.example/aigc/production/list", "", new ResponseHandler(new ResponseHandler.Listener() {
            @Override
            public void onSuccess(BaseResponse baseBean) {
                if (baseBean != null && !TextUtils.isEmpty(baseBean.getData())) {
                    Log.d(tag, "recommend results:" + baseBean.getData());
                    WorksSquareBean bean = JSON.parseObject(baseBean.getData(), WorksSquareBean.class);
                    worksSquare.postValue(bean);
                } else {
                    worksSquare.postValue(null); //No data in square type.
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                Log.d(tag, "getOtherWorks errCode:" + errCode + " msg:" + msg);
                errorMessage.postValue(ContextHolder.getAppContext().getString(R.string.error_server));
            }
        }));
    }
}
