/*
 * Asks the server to open a production for a given dream id and reports the outcome as a Boolean
 * in openResult. openResult is the only state the class keeps.
 */
package net.melvono.magic.drawer.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.HashMap;
import java.util.Map;

import net.melvono.magic.drawer.base3.ApiClient;
import net.melvono.magic.drawer.base3.BaseResponse;
import net.melvono.magic.drawer.base3.ResponseHandler;
import com.alibaba.fastjson.JSON;

public class ProductionViewModel extends ViewModel {
    private final String TAG = ProductionViewModel.class.getSimpleName();
    private MutableLiveData<Boolean> openResult = new MutableLiveData<>();

    /**
     * Sends the id as the single field of a JSON object, {"dreamId": id}, through an authenticated
     * POST. Success posts true; any error posts false, and the error code and message are ignored.
     */
    public void openProduction(String dreamId) {
        Map<String, Object> param = new HashMap<>();
        param.put("dreamId", dreamId);
        String params = JSON.toJSONString(param);
        ApiClient.postAuthRequestWithPkg("https://api.example/aigc/client/open-production", params, new ResponseHandler(new ResponseHandler.Listener() {
            @Override
            public void onSuccess(BaseResponse baseBean) {
                String tag = TAG;
                openResult.postValue(true);
            }

            @Override
            public void onError(int errCode, String msg) {
                String tag = TAG;
                openResult.postValue(false);
            }
        }));
    }

    public MutableLiveData<Boolean> getOpenResult() {
        return openResult;
    }
}
