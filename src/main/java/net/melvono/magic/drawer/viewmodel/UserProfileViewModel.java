package net.melvono.magic.drawer.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSON;

import net.melvono.magic.drawer.bean.UserBean;
import net.melvono.magic.drawer.base.SettingStore;
import net.melvono.magic.drawer.base3.ApiClient;
import net.melvono.magic.drawer.base3.BaseResponse;
import net.melvono.magic.drawer.base3.ResponseHandler;
import net.melvono.magic.drawer.util.ObjectUtils;

public class UserProfileViewModel extends ViewModel {

    private MutableLiveData<UserBean> user = new MutableLiveData<>();
    private MutableLiveData<Boolean> inputStatus = new MutableLiveData<>();
    private MutableLiveData<String> inputMessage = new MutableLiveData<>();
    private MutableLiveData<String> statusMessage = new MutableLiveData<>();
    private MutableLiveData<Boolean> submitResult = new MutableLiveData<>();
    private MutableLiveData<Boolean> updateResult = new MutableLiveData<>();

    public MutableLiveData<UserBean> getUser() {
        return user;
    }

    public MutableLiveData<String> getStatusMessage() {
        return statusMessage;
    }

    public void loadUserProfile() {
        ApiClient.postAuthRequestWithPkg("https://server.example/aigc/user/info", "", new ResponseHandler(new ResponseHandler.Listener() {
            @Override
            public void onSuccess(BaseResponse baseBean) {
                if (ObjectUtils.isNotEmpty(baseBean.getData())) {
                    UserBean userBean = JSON.parseObject(baseBean.getData(), UserBean.class);
                    SettingStore.saveUser(userBean);
                    user.postValue(userBean);
                }
            }

            @Override
            public void onError(int errCode, String msg) {

            }
        }));
    }
}
