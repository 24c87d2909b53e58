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
import net.melvono.magic.drawer.bean.sim.SendCodeBean;
import net.melvono.magic.drawer.base3.ApiClient;
import net.melvono.magic.drawer.base3.BaseResponse;
import net.melvono.magic.drawer.base3.ResponseHandler;

public class SmsViewModel extends ViewModel {

    private final String tag = SmsViewModel.class.getSimpleName();

    private MutableLiveData<String> codeError = new MutableLiveData<>();
    private MutableLiveData<String> loginError = new MutableLiveData<>();

    public MutableLiveData<String> getCodeError() {
        return codeError;
    }

    public MutableLiveData<String> getLoginError() {
        return loginError;
    }

    public void sendCode(SendCodeBean codeBean) {
        ApiClient.postAuthRequestWithPkg("https://server.example/aigc/sms/sendcode", JSON.toJSONString(codeBean), new ResponseHandler(new ResponseHandler.Listener() {
            @Override
            public void onSuccess(BaseResponse baseBean) {
                codeError.postValue(null);
            }

            @Override
            public void onError(int errCode, String msg) {
                codeError.postValue(TextUtils.isEmpty(msg) ? ContextHolder.getAppContext().getString(R.string.get_code_error) : msg);
                Log.d(tag, "getCode error:" + errCode + " msg:" + msg);
            }
        }));
    }

    public void smsLogin(String phone, String code){
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("inputCode", code);
        ApiClient.postAuthRequestWithPkg("https://server.example/aigc/user/smslogin", JSON.toJSONString(map), new ResponseHandler(new ResponseHandler.Listener() {
            @Override
            public void onSuccess(BaseResponse baseBean) {
                loginError.postValue(null);
            }

            @Override
            public void onError(int errCode, String msg) {
                loginError.postValue(TextUtils.isEmpty(msg) ? ContextHolder.getAppContext().getString(R.string.user_login_error) : msg);
                Log.d(tag, "smsLogin error:" + errCode + " msg:" + msg);
            }
        }));
    }
}
