package app.support;

import android.content.Context;
import android.os.Build;

import com.tendcloud.tenddata.TalkingDataSDK;
import com.wl.android.magic.drawer.R;

import java.util.HashMap;
import java.util.Map;

import net.melvono.magic.drawer.BaseApp;
import net.melvono.magic.drawer.base3.ApiClient;
import net.melvono.magic.drawer.base3.BaseResponse;
import net.melvono.magic.drawer.base3.ResponseHandler;
import net.melvono.magic.drawer.util.AppInfo;
import net.melvono.magic.drawer.util.NetworkTypes;
import net.melvono.magic.drawer.util.NetworkUtils;

/**
 * 统计事件上报工具, 支持2种统计方式:
 * TalkingData统计
 * 自研统计: event_id
 */
public class EventReporter {


    public static String buildEventPayload(String eventId, String adId, String adTime, String adCount, String eventType, String description) {
        Context context = BaseApp.getApp().getApplicationContext();
        Map<String, Object> payload = new HashMap<>();
        Map<String, Object> eventData = new HashMap<>();
        Map<String, Object> device = new HashMap<>();

        eventData.put("ad_id", adId);
        eventData.put("ad_time", adTime);
        eventData.put("ad_count", adCount);
        eventData.put("position_id", eventType);
        eventData.put("description", description);

        device.put("client_id", AppInfo.getInstance().UUID);
        device.put("imei", AppInfo.getInstance().IMEI);
        device.put("oaid", AppInfo.getInstance().OAID);
        device.put("android_id", AppInfo.getInstance().AndroidId);
        device.put("mac", AppInfo.getInstance().MacAddress);
        device.put("sys_version_code", AppInfo.getInstance().SDKVersion);
        device.put("sys_version_name", AppInfo.getInstance().SDKIncremental);
        device.put("machine", AppInfo.getInstance().SystemModel);
        device.put("brand", Build.BRAND);
        device.put("channel", AppInfo.getInstance().ChannelName);
        device.put("app_version", AppInfo.getInstance().AppVersionName);
        device.put("app_package", AppInfo.getInstance().AppPackageName);
        device.put("app_name", context.getString(R.string.app_name));
        device.put("product_id", context.getString(com.wl.android.magic.drawer.R.string.pid));
        device.put("ua", AppInfo.getInstance().UserAgent);
        device.put("network", AppInfo.getInstance().APNType + "_" + NetworkTypes.getNetworkType());
        Map<String, Object> deviceInfo = new HashMap<>();
        deviceInfo.put("aliLastModified", DeviceInfo.getAlipayCacheModified(context));
        deviceInfo.put("batteryLevel", DeviceInfo.getBatteryLevel(context));
        deviceInfo.put("brightness", DeviceInfo.getScreenBrightness(context));
        Map<String, Object> cell = new HashMap<>();
        DeviceInfo.CellInfo cellInfo = DeviceInfo.getCellInfo(context);
        cell.put("CID", cellInfo.cid);
        cell.put("LAC", cellInfo.lac);
        deviceInfo.put("cell", cell);
        deviceInfo.put("hasLocationPermission", DeviceInfo.hasLocationPermission(context));
        deviceInfo.put("hasSimCard", DeviceInfo.hasSimCard(context));
        deviceInfo.put("hasStoragePermission", DeviceInfo.hasStoragePermission(context));
        deviceInfo.put("isCharging", DeviceInfo.isCharging(context));
        deviceInfo.put("isInEmulator", DeviceInfo.isInEmulator());
        deviceInfo.put("isInVirtual", DeviceInfo.isInVirtual(AppInfo.getInstance().AppPackageName));
        deviceInfo.put("isRoot", DeviceInfo.isRooted());
        deviceInfo.put("isXposedExist", DeviceInfo.isXposedExist());
        deviceInfo.put("qqLastModified", DeviceInfo.getQqLastModified(context));
        deviceInfo.put("wxLastModified", DeviceInfo.getWxLastModified(context));
        device.put("analysis", deviceInfo);

        payload.put("event_id", eventId);
        payload.put("event_data", eventData);
        payload.put("device", device);
        return c.a.a.a.n(payload);
    }

    public static void trackEvent(Context context, String name, String desc) {
        sendTalkingDataEvent(context, name, desc);
    }


    public static void sendTalkingDataEvent(Context context, String name, String desc) {
        TalkingDataSDK.onEvent(context, name, 0, null);
    }


    public static void postEvent(String eventId, String description, String adCount) {
        if (!NetworkUtils.isNetworkConnected()) {
            return;
        }
        if (adCount == null) {
            adCount = "";
        }
        String payload = EventReporter.buildEventPayload(eventId, "", "", adCount, eventId.substring(0, 4), description);
        try {
            String url = "https://events.app.example/aigc/advert/addevent";
            ApiClient.postAuthRequestWithPkg(url, payload, new ResponseHandler(new ResponseHandler.Listener() {
                @Override
                public void onSuccess(BaseResponse response) {
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportVoiceUsage() {
        postEvent("3001001", "用户使用语音功能", null);
    }
}
