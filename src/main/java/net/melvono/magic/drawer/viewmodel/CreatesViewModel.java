package net.melvono.magic.drawer.viewmodel;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSON;
import com.wl.android.magic.drawer.R;

import java.util.HashMap;
import java.util.Map;

import framework.app.context.ContextHolder;
import net.melvono.magic.drawer.bean.gallery.MyCreateBean;
import net.melvono.magic.drawer.base3.ApiClient;
import net.melvono.magic.drawer.base3.BaseResponse;
import net.melvono.magic.drawer.base3.ResponseHandler;
import net.melvono.magic.drawer.util.ObjectUtils;

public class CreatesViewModel extends ViewModel {

    private final String tag = CreatesViewModel.class.getSimpleName();

    private MutableLiveData<MyCreateBean> creates = new MutableLiveData<>();
    private MutableLiveData<String> deleteResult = new MutableLiveData<>();
    private MutableLiveData<String> createsError = new MutableLiveData<>();

    public MutableLiveData<MyCreateBean> getCreates() {
        return creates;
    }

    public MutableLiveData<String> getDeleteResult() {
        return deleteResult;
    }

    public MutableLiveData<String> getCreatesError() {
        return createsError;
    }

    public void deleteWork(String dreamId) {
        Map<String, Integer> map = new HashMap<>();
        map.put("dreamId", Integer.parseInt(dreamId));
        ApiClient.postAuthRequestWithPkg("https://server.example/aigc/client/production/del", JSON.toJSONString(map), new ResponseHandler(new ResponseHandler.Listener() {
            @Override
            public void onSuccess(BaseResponse baseBean) {
                Log.d(tag, "BaseBean:" + JSON.toJSONString(baseBean));
                deleteResult.postValue(null);
            }

            @Override
            public void onError(int errCode, String msg) {
                Log.d(tag, "errCode:" + errCode + " msg:" + msg);
                deleteResult.postValue(TextUtils.isEmpty(msg) ? ContextHolder.getAppContext().getString(R.string.tip_error_delete_create) : msg);
            }
        }));
    }

    public void loadCreates(final boolean refresh, final Integer lid) {
        Map<String, Integer> map = new HashMap<>();
        map.put("lid", lid);
        ApiClient.postAuthRequestWithPkg("https://server.example/aigc/client/production", JSON.toJSONString(map), new ResponseHandler(new ResponseHandler.Listener() {
            @Override
            public void onSuccess(BaseResponse baseBean) {
                Log.d(tag, "BaseBean:" + JSON.toJSONString(baseBean));
                if (ObjectUtils.isNotEmpty(baseBean.getData())) {
                    MyCreateBean result = JSON.parseObject(baseBean.getData(), MyCreateBean.class);
                    result.setRefresh(refresh);
                    creates.postValue(result);
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                Log.d(tag, "errCode:" + errCode + " msg:" + msg);
                // Only error code -5 passes its message on
                if (errCode == -5) {
                    createsError.postValue(msg);
                } else {
                    createsError.postValue(null);
                }
            }
        }));
    }
}
