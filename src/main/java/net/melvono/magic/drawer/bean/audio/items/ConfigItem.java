/*
 * Holds the app configuration that the server returns as JSON, deserialized with fastjson on top
 * of the fields BaseResponse provides. Most fields carry @JSONField names that differ from the
 * Java names, so the JSON key, not the field name, decides where a value lands. Fields with an
 * initializer keep that value when their key is missing; the other primitives default to 0 and the
 * Strings to null. The class only stores values and checks none of them. The one exception is
 * getHomePageTip, which turns a missing tip into an empty string.
 */
package net.melvono.magic.drawer.bean.audio.items;

import com.alibaba.fastjson.annotation.JSONField;

import net.melvono.magic.drawer.base3.BaseResponse;

public class ConfigItem extends BaseResponse {

    /**
     * JSON keys are matched case by case against these annotation names, such as VipDisVisible
     * with a capital V. If a key is absent, the three VIP discount fields keep their false, false
     * and 0 defaults.
     */
    @JSONField(name = "VipDisVisible")
    private boolean vipDisVisible = false;
    @JSONField(name = "VipDisFreeVisible")
    private boolean vipDisFreeVisible = false;
    @JSONField(name = "VipDisShowTime")
    private int vipDisShowTime = 0;

    @JSONField(name = "VipDiscountQQ")
    private String vipDiscountQQ;

    @JSONField(name = "shareText")
    private String shareText;

    /**
     * The key Stamps lands in isStampsShow, an int rather than a boolean, and getIsStampsShow and
     * setIsStampsShow expose it under the Java name.
     */
    @JSONField(name = "Stamps")
    private int isStampsShow;

    @JSONField(name = "mimcKey")
    private String mimcAccountKey;

    /**
     * The getter for this field is getBdyyStr while the setter is setBdyy. Tooling that pairs
     * getters and setters by JavaBeans names therefore sees two separate properties, bdyyStr and
     * bdyy.
     */
    @JSONField(name = "bdyy")
    private String bdyy;

    @JSONField(name = "smsLogin")
    private int smsLogin = 0;

    /**
     * This is a boxed Boolean that starts as false, but setHideDub accepts null. A caller that
     * unboxes getHideDub() into a boolean would then throw NullPointerException.
     */
    @JSONField(name = "hideDub")
    private Boolean hideDub = false;

    @JSONField(name = "adChannel")
    private int adChannel;

    /**
     * The key RechargeType is stored in afterRecharge. Renaming the Java field keeps the wire key,
     * but editing the annotation changes which key is read.
     */
    @JSONField(name = "RechargeType")
    private int afterRecharge;

    @JSONField(name = "AuditMode")
    private int auditMode;

    @JSONField(name = "paymentType")
    private String paymentType;

    @JSONField(name = "promoteConfig")
    private String promoteConfig;

    @JSONField(name = "ShareUrl")
    private String shareUrl;

    @JSONField(name = "ServiceContact")
    private String serviceContact;

    @JSONField(name = "VideoTutorialUrl")
    private String videoTutorialUrl;

    @JSONField(name = "CashOutQQ")
    private String cashOutQQ;

    @JSONField(name = "BackToForeAd")
    private int backToForeAd;

    @JSONField(name = "LotteryDollState")
    private int lotteryDollState;

    private int uiType;

    private String addFriendBttomText;

    private String callNumber;

    private String rechargeTopText;

    /**
     * The key showPurchaseFail fills purchaseFailDialog, which is an int flag and not a dialog
     * object.
     */
    @JSONField(name = "showPurchaseFail")
    private int purchaseFailDialog;


    /**
     * Like the fields above, adConfig has no annotation and is matched by its Java property name
     * adConfig.
     */
    private int adConfig;
    /**
     * The keys wxid and wxUrl are renamed here to wxAppId and wxDownloadUrl.
     */
    @JSONField(name = "wxid")
    private String wxAppId;
    @JSONField(name = "wxUrl")
    private String wxDownloadUrl;

    @JSONField(name = "homePageTip")
    private String homePageTip;

    public int getAdConfig() {
        return adConfig;
    }

    public void setAdConfig(int adConfig) {
        this.adConfig = adConfig;
    }

    public int getAdChannel() {
        return adChannel;
    }

    public boolean isVipDisVisible() {
        return vipDisVisible;
    }

    public boolean isVipDisFreeVisible() {
        return vipDisFreeVisible;
    }

    public void setAdChannel(int adChannel) {
        this.adChannel = adChannel;
    }

    public int getVipDisShowTime() {
        return vipDisShowTime;
    }

    public void setVipDisShowTime(int vipDisShowTime) {
        this.vipDisShowTime = vipDisShowTime;
    }

    public void setVipDisFreeVisible(boolean vipDisFreeVisible) {
        this.vipDisFreeVisible = vipDisFreeVisible;
    }

    public void setVipDisVisible(boolean vipDisVisible) {
        this.vipDisVisible = vipDisVisible;
    }

    public String getBdyyStr() {
        return bdyy;
    }

    public void setBdyy(String bdyy) {
        this.bdyy = bdyy;
    }

    public int getSmsLogin() {
        return smsLogin;
    }

    public void setSmsLogin(int smsLogin) {
        this.smsLogin = smsLogin;
    }

    public String getMimcAccountKey() {
        return mimcAccountKey;
    }

    public void setMimcAccountKey(String mimcAccountKey) {
        this.mimcAccountKey = mimcAccountKey;
    }

    public int getIsStampsShow() {
        return isStampsShow;
    }

    public void setIsStampsShow(int isStampsShow) {
        this.isStampsShow = isStampsShow;
    }

    public int getPurchaseFailDialog() {
        return purchaseFailDialog;
    }

    public void setPurchaseFailDialog(int purchaseFailDialog) {
        this.purchaseFailDialog = purchaseFailDialog;
    }

    public Boolean getHideDub() {
        return hideDub;
    }

    public void setHideDub(Boolean hideDub) {
        this.hideDub = hideDub;
    }

    public String getAddFriendBttomText() {
        return addFriendBttomText;
    }

    public void setAddFriendBttomText(String addFriendBttomText) {
        this.addFriendBttomText = addFriendBttomText;
    }

    public String getCallNumber() {
        return callNumber;
    }

    public void setCallNumber(String callNumber) {
        this.callNumber = callNumber;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }


    public String getRechargeTopText() {
        return rechargeTopText;
    }

    public void setRechargeTopText(String rechargeTopText) {
        this.rechargeTopText = rechargeTopText;
    }

    public String getVipDiscountQQ() {
        return vipDiscountQQ;
    }

    public void setVipDiscountQQ(String vipDiscountQQ) {
        this.vipDiscountQQ = vipDiscountQQ;
    }

    public int getUiType() {
        return uiType;
    }

    public void setUiType(int uiType) {
        this.uiType = uiType;
    }

    public int getAuditMode() {
        return auditMode;
    }

    public void setAuditMode(int auditMode) {
        this.auditMode = auditMode;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getPromoteConfig() {
        return promoteConfig;
    }

    public void setPromoteConfig(String promoteConfig) {
        this.promoteConfig = promoteConfig;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getServiceContact() {
        return serviceContact;
    }

    public void setServiceContact(String serviceContact) {
        this.serviceContact = serviceContact;
    }

    public String getVideoTutorialUrl() {
        return videoTutorialUrl;
    }

    public void setVideoTutorialUrl(String videoTutorialUrl) {
        this.videoTutorialUrl = videoTutorialUrl;
    }

    public String getCashOutQQ() {
        return cashOutQQ;
    }

    public void setCashOutQQ(String cashOutQQ) {
        this.cashOutQQ = cashOutQQ;
    }

    public int getBackToForeAd() {
        return backToForeAd;
    }

    public void setBackToForeAd(int backToForeAd) {
        this.backToForeAd = backToForeAd;
    }

    public int getAfterRecharge() {
        return afterRecharge;
    }

    public void setAfterRecharge(int afterRecharge) {
        this.afterRecharge = afterRecharge;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }

    public String getWxDownloadUrl() {
        return wxDownloadUrl;
    }

    public void setWxDownloadUrl(String wxDownloadUrl) {
        this.wxDownloadUrl = wxDownloadUrl;
    }

    public int getLotteryDollState() {
        return lotteryDollState;
    }

    public void setLotteryDollState(int lotteryDollState) {
        this.lotteryDollState = lotteryDollState;
    }

    /**
     * This is the only getter here that substitutes a value: a null tip comes back as "", so
     * callers can use it without a null check. Every other String getter returns null when its key
     * was absent.
     */
    public String getHomePageTip() {
        return this.homePageTip == null ? "" : this.homePageTip;
    }

    public void setHomePageTip(String homePageTip) {
        this.homePageTip = homePageTip;
    }
}
