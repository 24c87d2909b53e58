/*
 * Holds the app's remote configuration as a process-wide singleton: setConfigItem stores a
 * ConfigItem and at once decrypts its embedded credential string into appId, apiKey and secretKey.
 * Most other getters read through to the ConfigItem and fall back to a fixed default when none has
 * been stored, which is an empty string, null, 0 or false for most values but true for audit mode
 * and SMS login. The credential getters return null until a decrypt has succeeded, so callers
 * should call setConfigItem before relying on them.
 */
package net.melvono.magic.drawer.bean.audio;

import app.support.HashUtils;

import net.melvono.magic.drawer.bean.audio.items.ConfigItem;
import net.melvono.magic.drawer.network.DesUtil;

import org.json.JSONObject;

public class ConfigInfo{
    private static final String TAG = "ConfigInfo";
    private static ConfigInfo sInstance;

    /**
     * Creates the instance lazily on first call, checking for null again inside the class lock so
     * that two threads racing past the first check still construct only one instance.
     */
    public static ConfigInfo getInstance() {
        if (sInstance == null) {
            synchronized (ConfigInfo.class) {
                if (sInstance == null)
                    sInstance = new ConfigInfo();
            }
        }
        return sInstance;
    }

    private String appId;
    private String apiKey;
    private String secretKey;
    private ConfigItem configItem;

    public String getApiKey() {
        return apiKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getWxAppId() {
        if (configItem == null) {
            return null;
        }
        return configItem.getWxAppId();
    }

    public AppMode getAppMode() {
        if (configItem == null) return AppMode.MODE_FREE;
        // Maps the recharge setting: 1 gives MODE_VIP_AND_AD, 2 gives MODE_ONLY_VIP, and 0 or any
        // other value, such as 5, falls to MODE_FREE.
        switch (configItem.getAfterRecharge()) {
            case 0:
            default:
                return AppMode.MODE_FREE;
            case 1:
                return AppMode.MODE_VIP_AND_AD;
            case 2:
                return AppMode.MODE_ONLY_VIP;
        }
    }

    public boolean isBackToForeShow(){
        return configItem != null && configItem.getBackToForeAd() != 0;
    }

    public String getCashOutQQ() {
        if (configItem == null)
            return "";
        return configItem.getCashOutQQ();
    }

    public String getDiscountQQ() {
        if (configItem == null)
            return "";
        return configItem.getVipDiscountQQ();
    }

    public int getVipDisShowTime() {
        if (configItem == null)
            return 0;
        return configItem.getVipDisShowTime();
    }

    public boolean getVipDisFreeVisible() {
        if (configItem == null)
            return false;
        return configItem.isVipDisFreeVisible();
    }

    public boolean getVipDisVisible() {
        if (configItem == null)
            return false;
        return configItem.isVipDisVisible();
    }

    public String getHomePageTip() {
        if (configItem == null)
            return "";
        return configItem.getHomePageTip();
    }

    public String getKey() {
        return HashUtils.getSignKey();
    }

    public String getMIMCAccountKey() {
        if (configItem == null) {
            return null;
        }
        return configItem.getMimcAccountKey();
    }

    //配置的支付方式
    public String getPaymentTypeConfigString() {
        if (configItem == null) {
            return null;
        }
        return configItem.getPaymentType();
    }

    public String getPromoteConfig() {
        if (configItem == null) {
            return null;
        }
        return configItem.getPromoteConfig();
    }

    public String getVideoTutorialUrl() {
        if (configItem == null)
            return "";
        return configItem.getVideoTutorialUrl();
    }

    public String getSecretKey() {
        return secretKey;
    }

    //审核模式
    public boolean isAuditMode() {
        // Reports audit mode when no config is stored, so the app stays in audit mode until
        // setConfigItem runs; with a config, only the value 1 counts.
        return configItem == null || configItem.getAuditMode() == 1;
    }

    public boolean needPurchaseFailDialog() {
        if (configItem == null) return false;
        return configItem.getPurchaseFailDialog() == 1;
    }

    /**
     * Returns a boxed Boolean: Boolean.FALSE without a config, otherwise whatever the ConfigItem
     * gives.
     */
    public Boolean isHideDub() {
        return configItem == null ? Boolean.FALSE : configItem.getHideDub();
    }

    //解密配置中的AppId、ApiKey和SecretKey
    public String setBD() {
        // Read before the try block, so a null configItem throws NullPointerException to the
        // caller instead of being caught; setConfigItem(null) therefore stores null and then fails
        // here.
        String temp = this.configItem.getBdyyStr();
        try {
            // Decrypts with DesUtil using the sign key from getKey, then parses the result as
            // JSON. A failed decrypt, bad JSON or a missing key is printed and swallowed; fields
            // assigned before the failure keep their new values, and the rest keep their old ones.
            String bd = DesUtil.decryptDes(temp, getKey());
            JSONObject jsonObject = new JSONObject(bd);
            this.appId = jsonObject.getString("AppId");
            this.apiKey = jsonObject.getString("ApiKey");
            this.secretKey = jsonObject.getString("SecretKey");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns the still-encrypted source string, not the decrypted text, whether or not
        // decryption succeeded.
        return temp;
    }

    /**
     * Replacing the config always re-runs the credential decrypt, so on success the three key
     * fields follow the latest ConfigItem.
     */
    public void setConfigItem(ConfigItem configItem) {
        this.configItem = configItem;
        setBD();
    }

    //是否需要短信登录
    public boolean isNeedSMSLogin(){
        // Requires SMS login by default when no config is stored; with a config, only the value 1
        // enables it.
        if(configItem == null) return true;
        return configItem.getSmsLogin() == 1;
    }

    //是否正常显示抽奖娃娃
    public boolean isLotteryDollShow() {
        if (configItem == null) return false;
        return configItem.getLotteryDollState() == 1;
    }

    public enum AppMode {
        MODE_FREE,//免费使用模式
        MODE_VIP_AND_AD,//免费使用模式，但是展示广告并且提供购买VIP的入口
        MODE_ONLY_VIP//只能购买VIP，不购买无法使用模式
    }

    public String getShareUrl() {
        if (configItem == null)
            return "";
        return configItem.getShareUrl();
    }

    public String getWxDownloadUrl() {
        if (configItem == null) {
            return null;
        }
        return configItem.getWxDownloadUrl();
    }

    public boolean isValidConfigItem() {
        return configItem != null;
    }

    public boolean isShowStamps() {
        if (configItem == null){
            return false;
        }
        return configItem.getIsStampsShow() == 1;
    }
}
