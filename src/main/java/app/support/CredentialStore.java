/*
 * Holds three credential strings parsed by loadConfig from the JSON text in a ConfigBean's bdyy
 * field. Each getter returns an empty string until a load succeeds.
 */
package app.support;

import android.text.TextUtils;

import net.melvono.magic.drawer.bean.ConfigBean;

import org.json.JSONObject;

public class CredentialStore {

    private static String appId = "";
    private static String appKey = "";
    private static String secretKey = "";

    public static String getAppId() {
        return appId;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getSecretKey() {
        return secretKey;
    }

    public static void loadConfig(ConfigBean cfg) {
        String bdyy = cfg.getBdyy();
        // A null or empty bdyy returns early and keeps whatever values were loaded before.
        if (TextUtils.isEmpty(bdyy)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(bdyy);
            // Values are assigned one at a time, so if a later key is missing, getString throws
            // after the earlier fields were already overwritten, leaving a partial set.
            appId = jsonObject.getString("appId");
            appKey = jsonObject.getString("appKey");
            secretKey = jsonObject.getString("secretKey");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
