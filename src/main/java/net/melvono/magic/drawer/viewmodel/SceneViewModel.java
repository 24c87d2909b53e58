/*
 * Fetches the list of Scene objects from the server and publishes it through scenes. loadScenes
 * sends an empty body and parses the returned data as a JSON array. Failures are only logged, so
 * scenes changes only after a successful, non-empty response.
 */
package net.melvono.magic.drawer.viewmodel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSON;

import java.util.List;

import net.melvono.magic.drawer.bean.scene.Scene;
import net.melvono.magic.drawer.base3.ApiClient;
import net.melvono.magic.drawer.base3.BaseResponse;
import net.melvono.magic.drawer.base3.ResponseHandler;
import net.melvono.magic.drawer.util.ObjectUtils;

public class SceneViewModel extends ViewModel {

    private final String tag = SceneViewModel.class.getSimpleName();

    private MutableLiveData<List<Scene>> scenes = new MutableLiveData<>();

    public MutableLiveData<List<Scene>> getScenes() {
        return scenes;
    }

    public void loadScenes(){
        // No parameters are needed, so the body is an empty string.
        ApiClient.postAuthRequestWithPkg("https://server.example/aigc/scenes/list", "", new ResponseHandler(new ResponseHandler.Listener() {
            @Override
            public void onSuccess(BaseResponse baseBean) {
                Log.d(tag, "BaseBean:" + JSON.toJSONString(baseBean));
                // An empty payload posts nothing, and scenes keeps its last value.
                if(ObjectUtils.isNotEmpty(baseBean.getData())){
                    // parseArray reads the payload as a JSON array of Scene objects, for example
                    // three elements give a list of size 3.
                    List<Scene> list = JSON.parseArray(baseBean.getData(), Scene.class);
                    Log.d(tag, "scene list:" + list.size());
                    scenes.postValue(list);
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                // Nothing is posted on error, so observers see no change and get no failure
                // signal.
                Log.d(tag, "error:" + errCode + " msg:" + msg);
            }
        }));
    }
}
