/*
 * Drives three independent server calls about favourites and reports each through its own
 * LiveData, so an observer of one call never sees another call's outcome. openCollection posts a
 * type and collectWork posts a dreamId and type, and both report only a boolean. loadFavorites
 * posts lid and parses the payload into a MyFavoritesBean carrying the caller's refresh flag, or
 * posts an error value into favoritesError. Each method builds a small map, serializes it with
 * fastjson and hands it to ApiClient with a ResponseHandler.
 */
package net.melvono.magic.drawer.viewmodel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

import net.melvono.magic.drawer.bean.gallery.MyFavoritesBean;
import net.melvono.magic.drawer.base3.ApiClient;
import net.melvono.magic.drawer.base3.BaseResponse;
import net.melvono.magic.drawer.base3.ResponseHandler;
import net.melvono.magic.drawer.util.ObjectUtils;

public class CollectionViewModel extends ViewModel {

    private final String tag = CollectionViewModel.class.getSimpleName();

    private MutableLiveData<MyFavoritesBean> favorites = new MutableLiveData<>();
    /**
     * True when the server accepts openCollection, false on any error; the response data itself is
     * never read.
     */
    private MutableLiveData<Boolean> openCollectionResult = new MutableLiveData<>();
    /**
     * Same contract as openCollectionResult but for collectWork; since both are booleans,
     * observers must watch the right field to know which call finished.
     */
    private MutableLiveData<Boolean> collectResult = new MutableLiveData<>();
    private MutableLiveData<String> favoritesError = new MutableLiveData<>();

    public MutableLiveData<MyFavoritesBean> getFavorites() {
        return favorites;
    }

    public MutableLiveData<Boolean> getOpenCollectionResult() {
        return openCollectionResult;
    }

    public MutableLiveData<Boolean> getCollectResult() {
        return collectResult;
    }

    public MutableLiveData<String> getFavoritesError() {
        return favoritesError;
    }

    /**
     * The type goes out as a JSON number, for example type 2 gives {"type":2}.
     */
    public void openCollection(final Integer type) {
        Map<String, Integer> map = new HashMap<>();
        map.put("type", type);
        ApiClient.postAuthRequestWithPkg("https://server.example/aigc/client/open-collection", JSON.toJSONString(map), new ResponseHandler(new ResponseHandler.Listener() {
            @Override
            public void onSuccess(BaseResponse baseBean) {
                Log.d(tag, "BaseBean:" + JSON.toJSONString(baseBean));
                openCollectionResult.postValue(true);
            }

            @Override
            public void onError(int errCode, String msg) {
                Log.d(tag, "errCode:" + errCode + " msg:" + msg);
                openCollectionResult.postValue(false);
            }
        }));
    }

    /**
     * Both values are sent as JSON strings, and a null dreamId is left out of the body rather than
     * rejected here.
     */
    public void collectWork(final String dreamId, final String type) {
        Map<String, String> map = new HashMap<>();
        map.put("dreamId", dreamId);
        map.put("type", type);
        ApiClient.postAuthRequestWithPkg("https://server.example/aigc/production/collect", JSON.toJSONString(map), new ResponseHandler(new ResponseHandler.Listener() {
            @Override
            public void onSuccess(BaseResponse baseBean) {
                Log.d(tag, "BaseBean:" + JSON.toJSONString(baseBean));
                // Success is reported without looking at the response data, so the observer learns
                // only that the request went through.
                collectResult.postValue(true);
            }

            @Override
            public void onError(int errCode, String msg) {
                Log.d(tag, "errCode:" + errCode + " msg:" + msg);
                // Every failure, whatever its code or message, collapses to false.
                collectResult.postValue(false);
            }
        }));
    }

    /**
     * Only lid is sent; with lid 10 the body is {"lid":10}.
     */
    public void loadFavorites(final boolean refresh, final Integer lid) {
        Map<String, Integer> map = new HashMap<>();
        map.put("lid", lid);
        ApiClient.postAuthRequestWithPkg("https://server.example/aigc/client/collection", JSON.toJSONString(map), new ResponseHandler(new ResponseHandler.Listener() {
            @Override
            public void onSuccess(BaseResponse baseBean) {
                Log.d(tag, "BaseBean:" + JSON.toJSONString(baseBean));
                // No post happens for an empty payload, leaving favorites at whatever value it
                // last held.
                if (ObjectUtils.isNotEmpty(baseBean.getData())) {
                    MyFavoritesBean result = JSON.parseObject(baseBean.getData(), MyFavoritesBean.class);
                    // The refresh flag is set after parsing, so it always reflects this call's
                    // argument rather than anything in the server data.
                    result.setRefresh(refresh);
                    favorites.postValue(result);
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                Log.d(tag, "errCode:" + errCode + " msg:" + msg);
                // Only error code -5 passes its message on
                if(errCode == -5){
                    favoritesError.postValue(msg);
                }else {
                    // For all other codes observers receive null and must supply their own
                    // wording.
                    favoritesError.postValue(null);
                }
            }
        }));
    }
}
