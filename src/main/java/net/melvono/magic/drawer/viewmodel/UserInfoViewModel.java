package net.melvono.magic.drawer.viewmodel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSON;

import net.melvono.magic.drawer.bean.UserBean;
import net.melvono.magic.drawer.base.SettingStore;
import net.melvono.magic.drawer.base3.ApiClient;
import net.melvono.magic.drawer.base3.BaseResponse;
import net.melvono.magic.drawer.base3.ResponseHandler;
import net.melvono.magic.drawer.util.ObjectUtils;

public class UserInfoViewModel extends ViewModel {

    private final String tag = UserInfoViewModel.class.getSimpleName();

    private MutableLiveData<UserBean> user = new MutableLiveData<>();

    public MutableLiveData<UserBean> getUser() {
        return user;
    }

    public void loadUserInfo() {
        ApiClient.postAuthRequestWithPkg("https://server.example/aigc/user/info", "", new ResponseHandler(new ResponseHandler.Listener() {
            @Override
            public void onSuccess(BaseResponse baseBean) {
                if (ObjectUtils.isNotEmpty(baseBean.getData())) {
                    UserBean userBean = JSON.parseObject(baseBean.getData(), UserBean.class);
                    SettingStore.saveUser(userBean);
                    user.postValue(userBean);
                    Log.d(tag, "userId:" + String.format("%05d", Long.parseLong(userBean.getId())));
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                Log.d(tag, "error:" + errCode + " message:" + msg);
            }
        }));
    }
}
