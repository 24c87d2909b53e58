/*
 * Holds a flat set of configuration values, each kept in a private field with a plain getter and
 * setter, so callers read or replace one value at a time with no validation. Six getters differ:
 * getMaxConvTimeOut, getMaxConvCount, getQueryAnswerInterval, getMaxInputLength,
 * getMaxAnswerPostLength and getsQestionTimeCost return a fixed fallback when the stored number is
 * zero or negative. Fields that are never set keep Java's defaults (0, false or null), except
 * showXInPreVideo, which starts at 1. No accessor reads any field but its own, so values can be
 * set in any order without changing what another getter returns.
 */
package net.melvono.magic.drawer.bean;

import net.melvono.magic.drawer.base3.BaseResponse;

/**
 * Extends BaseResponse, so an instance also carries whatever that base class declares; nothing
 * here overrides or touches inherited members.
 */
public class ConfigBean extends BaseResponse {

    public int getShowXInPreVideo() {
        return showXInPreVideo;
    }

    public void setShowXInPreVideo(int showXInPreVideo) {
        this.showXInPreVideo = showXInPreVideo;
    }

    /**
     * Starts at 1 rather than the int default of 0, so an instance whose setter is never called
     * reports 1. The setter has no check, so an explicit setShowXInPreVideo(0) does overwrite it.
     */
    private int showXInPreVideo = 1;

    public String getAlert64bit() {
        return Alert64bit;
    }

    public void setAlert64bit(String alert64bit) {
        Alert64bit = alert64bit;
    }

    /**
     * The field name starts with a capital letter while its accessors use a lowercase form. The
     * setter can assign without this. because the lowercase parameter alertX64bit-style name
     * differs in case and does not shadow the field.
     */
    private String Alert64bit;
    private String appstartip;
    /**
     * This and the int fields after it hold whatever integer was stored. The class gives no value
     * a special meaning, and each reads 0 until its setter runs.
     */
    private int freeexPerience;
    private int weixinLogin;
    private int showcontactus;
    private int adChannel;
    private int vipDisDialog;
    private String pageGuideCover3;
    private String pageGuideCover2;
    private int showVipPayDialog;
    private int auditMode;
    private String pageGuideCover1;
    private int guidePage;
    private int clientFreeUseCount;
    /**
     * Unlike the int fields around it, this is a boolean: it defaults to false and is read through
     * isVipDisVisible rather than a get-prefixed method.
     */
    private boolean vipDisVisible;
    private int showPageGuideColse;
    private int sQestionTimeCost;
    /**
     * Kept as a String, not a number, so the stored text comes back unparsed, and null when unset.
     */
    private String firstChargePrice;

    private String support64Url;


    public String getSndecimal() {
        return sndecimal;
    }

    public void setSndecimal(String sndecimal) {
        this.sndecimal = sndecimal;
    }

    private String sndecimal;
    private String oaidCert;
    private String seaSchoolUrl;
    private String helpUrl;
    private String callUsUrl;
    private String tkStartUpFailUrl;
    private int branchStarted;
    private int clientServerTranslation;
    private int freeTime;
    private String mssptype;
    private int forcePayMode;
    private int tabTiktok;
    private int userPaymentMode;
    private String tiktokAnalysisUrl;
    private int payGuideMode;


    private int logDialog;
    /**
     * Together with maxInputLength and maxAnswerPostLength, these are the fields whose getters
     * swap in a fallback for non-positive values. The fields themselves always hold exactly what
     * the setter passed.
     */
    private long maxConvTimeOut;
    private int maxConvCount;
    private long queryAnswerInterval;

    private int maxInputLength;
    private int maxAnswerPostLength;
    private String feedbackCenterUrl;

    public int getSimplePaintingWaitingTime() {
        return SimplePaintingWaitingTime;
    }

    public void setSimplePaintingWaitingTime(int simplePaintingWaitingTime) {
        SimplePaintingWaitingTime = simplePaintingWaitingTime;
    }

    /**
     * Capitalised field name. As with the other such fields, the setter assigns it without this.
     * because the parameter's lowercase name does not shadow it.
     */
    private int SimplePaintingWaitingTime;

    public String getZhifubao() {
        return zhifubao;
    }

    public void setZhifubao(String zhifubao) {
        this.zhifubao = zhifubao;
    }

    private String zhifubao;

    public int getLogDialog() {
        return logDialog;
    }

    public void setLogDialog(int logDialog) {
        this.logDialog = logDialog;
    }

    public long getMaxConvTimeOut() {
        // A stored 0 (also the value when never set) or a negative number such as -5 returns
        // 600000, while 300000 is returned as is. The fallback is not written back, so the field
        // still holds 0 or -5 after the call, unlike getsQestionTimeCost.
        return maxConvTimeOut <= 0 ? 600000 : maxConvTimeOut;
    }

    /**
     * No range check: storing 0 or -1 is allowed, and that is exactly what makes the getter fall
     * back to 600000.
     */
    public void setMaxConvTimeOut(long maxConvTimeOut) {
        this.maxConvTimeOut = maxConvTimeOut;
    }

    public int getMaxConvCount() {
        // For example, a stored 0 or -2 returns 5, while 3 returns 3. The field itself is left
        // unchanged.
        return maxConvCount <= 0 ? 5 : maxConvCount;
    }

    public void setMaxConvCount(int maxConvCount) {
        this.maxConvCount = maxConvCount;
    }

    public long getQueryAnswerInterval() {
        // 1000 * 10 is evaluated as the int 10000, then widened to long because the other branch
        // is the long field. A stored 0 returns 10000, and a stored 2500 returns 2500.
        return queryAnswerInterval <= 0 ? 1000 * 10 : queryAnswerInterval;
    }

    public void setQueryAnswerInterval(long queryAnswerInterval) {
        this.queryAnswerInterval = queryAnswerInterval;
    }


    public int getAdChannel() {
        return adChannel;
    }

    public void setAdChannel(int adChannel) {
        this.adChannel = adChannel;
    }

    public int getPayGuideMode() {
        return payGuideMode;
    }

    public void setPayGuideMode(int payGuideMode) {
        this.payGuideMode = payGuideMode;
    }

    public int getUserPaymentMode() {
        return userPaymentMode;
    }

    public void setUserPaymentMode(int userPaymentMode) {
        this.userPaymentMode = userPaymentMode;
    }

    public int getTabTiktok() {
        return tabTiktok;
    }

    public void setTabTiktok(int tabTiktok) {
        this.tabTiktok = tabTiktok;
    }

    public String getMssptype() {
        return mssptype;
    }

    public void setMssptype(String mssptype) {
        this.mssptype = mssptype;
    }

    public int getGuidePage() {
        return guidePage;
    }

    public void setGuidePage(int guidePage) {
        this.guidePage = guidePage;
    }

    private int tkGuideCancelable;

    private String downUrl64;

    public int getClientServerTranslation() {
        return clientServerTranslation;
    }

    public void setClientServerTranslation(int clientServerTranslation) {
        this.clientServerTranslation = clientServerTranslation;
    }

    public int getBranchStarted() {
        return branchStarted;
    }

    public void setBranchStarted(int branchStarted) {
        this.branchStarted = branchStarted;
    }

    public String getJs() {
        return js;
    }

    public void setJs(String js) {
        this.js = js;
    }

    private String js;

    public String getAppstartip() {
        return appstartip;
    }

    public void setAppstartip(String appstartip) {
        this.appstartip = appstartip;
    }

    private String faq;

    public int getFreeTime() {
        return freeTime;
    }

    public void setFreeTime(int freeTime) {
        this.freeTime = freeTime;
    }

    public String getDownUrl64() {
        return downUrl64;
    }

    public void setDownUrl64(String downUrl64) {
        this.downUrl64 = downUrl64;
    }

    public String getDownUrl32() {
        return downUrl32;
    }

    public void setDownUrl32(String downUrl32) {
        this.downUrl32 = downUrl32;
    }

    private String downUrl32;
    private String downTiktokUrl;
    private String tkGuideVideo;

    private int showTkGuideClose;

    private String rechargeTopText;
    private int rechargeCdSec;
    private String contactService;
    /**
     * Capitalised field name. The setter writes it without this., which works because the
     * parameter freeTrialEntry differs in case.
     */
    private int FreeTrialEntry;
    private int freeTrialOnRechargeBottom;
    private int trialOnRecharge;

    private int trialOnFullStar;

    private int trialOnSetting;
    private int trialOnVideoTools;
    private int trialAddress;
    private int isFreeDownLoadTikTok;
    /**
     * Boolean like vipDisVisible, so it is false until set and is read through isShowVipDialog.
     */
    private boolean showVipDialog;

    private int isWakeUpThe;
    private int isFullVideo;
    private String banner;
    /**
     * Capitalised field name. setTopbanner assigns it directly, since the lowercase parameter
     * topbanner is a different identifier.
     */
    private String Topbanner;
    private String bottomText;

    private String preferential;
    /**
     * Capitalised field name. Its setter writes through this.Aboutlink, which is equivalent here
     * because the parameter aboutlink differs in case.
     */
    private String Aboutlink;

    /**
     * This field and UserAppSharePage both start with a capital letter. Their setters assign them
     * without this. because the lowercase parameters do not shadow them.
     */
    private String UserAppShareMessage;

    private String UserAppSharePage;

    public String getPurVideoUrl() {
        return purVideoUrl;
    }

    public void setPurVideoUrl(String purVideoUrl) {
        this.purVideoUrl = purVideoUrl;
    }

    private String purVideoUrl;
    private String qqGroupKey;
    /**
     * Kept as long, so values beyond the int range pass through the getter and setter without
     * truncation.
     */
    private long countdownTime;
    private int rechargeType;
    private int forcedLogin;
    private int showSplashClose;

    public int getOpengiftcode() {
        return opengiftcode;
    }

    public void setOpengiftcode(int opengiftcode) {
        this.opengiftcode = opengiftcode;
    }

    private int opengiftcode;

    public int getSmsLogin() {
        return smsLogin;
    }

    public void setSmsLogin(int smsLogin) {
        this.smsLogin = smsLogin;
    }

    private int smsLogin;

    public String getBdyy() {
        return bdyy;
    }

    public void setBdyy(String bdyy) {
        this.bdyy = bdyy;
    }

    public String getBdfy() {
        return bdfy;
    }

    public void setBdfy(String bdfy) {
        this.bdfy = bdfy;
    }

    private String bdfy;
    private String bdyy;

    public String getUserAppShareMessage() {
        return UserAppShareMessage;
    }

    public void setUserAppShareMessage(String userAppShareMessage) {
        UserAppShareMessage = userAppShareMessage;
    }

    public String getUserAppSharePage() {
        return UserAppSharePage;
    }

    public void setUserAppSharePage(String userAppSharePage) {
        UserAppSharePage = userAppSharePage;
    }


    public String getConnectwechat() {
        return connectwechat;
    }

    public void setConnectwechat(String connectwechat) {
        this.connectwechat = connectwechat;
    }

    private String connectwechat;

    /**
     * Held as a single String. The class does no splitting or parsing of its content.
     */
    private String ips;

    //客服QQ
    private String serverQQ;
    //客服微信
    private String serverWechat;
    //客服微信
    private String wechatId;

    private int showPurchaseFail;

    private String pointout;

    private String faq_heixia;
    public String getOaidCert() {
        return oaidCert;
    }

    public void setOaidCert(String oaidCert) {
        this.oaidCert = oaidCert;
    }

    public String getTkStartUpFailUrl() {
        return tkStartUpFailUrl;
    }

    public void setTkStartUpFailUrl(String tkStartUpFailUrl) {
        this.tkStartUpFailUrl = tkStartUpFailUrl;
    }


    public int getAuditMode() {
        return auditMode;
    }

    public void setAuditMode(int auditMode) {
        this.auditMode = auditMode;
    }

    public String getFaq_heixia() {
        return faq_heixia;
    }

    public void setFaq_heixia(String faq_heixia) {
        this.faq_heixia = faq_heixia;
    }

    public String getSeaSchoolUrl() {
        return seaSchoolUrl;
    }

    public void setSeaSchoolUrl(String seaSchoolUrl) {
        this.seaSchoolUrl = seaSchoolUrl;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    public String getCallUsUrl() {
        return callUsUrl;
    }

    public void setCallUsUrl(String callUsUrl) {
        this.callUsUrl = callUsUrl;
    }


    public int getOnlyFakeCall() {
        return onlyFakeCall;
    }

    public void setOnlyFakeCall(int onlyFakeCall) {
        this.onlyFakeCall = onlyFakeCall;
    }

    private int onlyFakeCall;


    public String getFaq() {
        return faq;
    }

    public void setFaq(String faq) {
        this.faq = faq;
    }


    public int getIsFreeDownLoadTikTok() {
        return isFreeDownLoadTikTok;
    }

    public void setIsFreeDownLoadTikTok(int isFreeDownLoadTikTok) {
        this.isFreeDownLoadTikTok = isFreeDownLoadTikTok;
    }

    public boolean isVipDisVisible() {
        return vipDisVisible;
    }

    public void setVipDisVisible(boolean vipDisVisible) {
        this.vipDisVisible = vipDisVisible;
    }

    public boolean isShowVipDialog() {
        return showVipDialog;
    }

    public void setShowVipDialog(boolean showVipDialog) {
        this.showVipDialog = showVipDialog;
    }

    public int getFreeexPerience() {
        return freeexPerience;
    }

    public void setFreeexPerience(int freeexPerience) {
        this.freeexPerience = freeexPerience;
    }

    private int isFreeVideo;

    public int getIsFreeVideo() {
        return isFreeVideo;
    }

    public void setIsFreeVideo(int isFreeVideo) {
        this.isFreeVideo = isFreeVideo;
    }

    public int getTrialAddress() {
        return trialAddress;
    }

    public void setTrialAddress(int trialAddress) {
        this.trialAddress = trialAddress;
    }

    public int getTrialOnSetting() {
        return trialOnSetting;
    }

    public void setTrialOnSetting(int trialOnSetting) {
        this.trialOnSetting = trialOnSetting;
    }

    public int getTrialOnVideoTools() {
        return trialOnVideoTools;
    }

    public void setTrialOnVideoTools(int trialOnVideoTools) {
        this.trialOnVideoTools = trialOnVideoTools;
    }

    public String getQqGroupKey() {
        return qqGroupKey;
    }

    public void setQqGroupKey(String qqGroupKey) {
        this.qqGroupKey = qqGroupKey;
    }

    public long getCountdownTime() {
        return countdownTime;
    }

    public void setCountdownTime(long countdownTime) {
        this.countdownTime = countdownTime;
    }

    public int getTrialOnFullStar() {
        return trialOnFullStar;
    }

    public void setTrialOnFullStar(int trialOnFullStar) {
        this.trialOnFullStar = trialOnFullStar;
    }

    public int getTrialOnRecharge() {
        return trialOnRecharge;
    }

    public void setTrialOnRecharge(int trialOnRecharge) {
        this.trialOnRecharge = trialOnRecharge;
    }

    public int getFreeTrialOnRechargeBottom() {
        return freeTrialOnRechargeBottom;
    }

    public void setFreeTrialOnRechargeBottom(int freeTrialOnRechargeBottom) {
        this.freeTrialOnRechargeBottom = freeTrialOnRechargeBottom;
    }


    public int getClientFreeUseCount() {
        return clientFreeUseCount;
    }

    public void setClientFreeUseCount(int clientFreeUseCount) {
        this.clientFreeUseCount = clientFreeUseCount;
    }

    public int getRechargeType() {
        return rechargeType;
    }

    public void setRechargeType(int rechargeType) {
        this.rechargeType = rechargeType;
    }


    public String getPreferential() {
        return preferential;
    }

    public void setPreferential(String preferential) {
        this.preferential = preferential;
    }


    public String getRechargeTopText() {
        return rechargeTopText;
    }

    public void setRechargeTopText(String rechargeTopText) {
        this.rechargeTopText = rechargeTopText;
    }

    public int getRechargeCdSec() {
        return rechargeCdSec;
    }

    public void setRechargeCdSec(int rechargeCdSec) {
        this.rechargeCdSec = rechargeCdSec;
    }


    public int getTkGuideCancelable() {
        return tkGuideCancelable;
    }

    public void setTkGuideCancelable(int tkGuideCancelable) {
        this.tkGuideCancelable = tkGuideCancelable;
    }

    public int getShowTkGuideClose() {
        return showTkGuideClose;
    }

    public void setShowTkGuideClose(int showTkGuideClose) {
        this.showTkGuideClose = showTkGuideClose;
    }

    public String getTkGuideVideo() {
        return tkGuideVideo;
    }

    public void setTkGuideVideo(String tkGuideVideo) {
        this.tkGuideVideo = tkGuideVideo;
    }


    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getPageGuideCover1() {
        return pageGuideCover1;
    }

    public void setPageGuideCover1(String pageGuideCover1) {
        this.pageGuideCover1 = pageGuideCover1;
    }


    public String getAboutlink() {
        return Aboutlink;
    }

    public void setAboutlink(String aboutlink) {
        this.Aboutlink = aboutlink;
    }

    public void setShowPurchaseFail(int showPurchaseFail) {
        this.showPurchaseFail = showPurchaseFail;
    }

    public int getShowPurchaseFail() {
        return showPurchaseFail;
    }

    public String getFirstChargePrice() {
        return firstChargePrice;
    }

    public void setFirstChargePrice(String firstChargePrice) {
        this.firstChargePrice = firstChargePrice;
    }

    public int getShowVipPayDialog() {
        return showVipPayDialog;
    }

    public void setShowVipPayDialog(int showVipPayDialog) {
        this.showVipPayDialog = showVipPayDialog;
    }

    public int getVipDisDialog() {
        return vipDisDialog;
    }

    public void setVipDisDialog(int vipDisDialog) {
        this.vipDisDialog = vipDisDialog;
    }

    /**
     * Held as a single String. The class returns it exactly as stored and attaches no structure to
     * it.
     */
    private String tabShowConfig;

    public int getFreeTrialEntry() {
        return FreeTrialEntry;
    }

    public void setFreeTrialEntry(int freeTrialEntry) {
        FreeTrialEntry = freeTrialEntry;
    }

    public void setTabShowConfig(String tabShowConfig) {
        this.tabShowConfig = tabShowConfig;
    }

    public int getShowPageGuide() {
        return showPageGuide;
    }

    public void setShowPageGuide(int showPageGuide) {
        this.showPageGuide = showPageGuide;
    }

    private int showPageGuide;

    public String getTabShowConfig() {
        return tabShowConfig;
    }


    public String getServerWechat() {
        return serverWechat;
    }

    public void setServerWechat(String serverWechat) {
        this.serverWechat = serverWechat;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    //分享文案
    private String share;


    public String getServerQQ() {
        return serverQQ;
    }

    public void setServerQQ(String serverQQ) {
        this.serverQQ = serverQQ;
    }

    public String getWechatId() {
        return wechatId;
    }

    public void setWechatId(String wechatId) {
        this.wechatId = wechatId;
    }

    public String getBottomText() {
        return bottomText;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
    }

    public String getContactService() {
        return contactService;
    }

    public void setContactService(String contactService) {
        this.contactService = contactService;
    }

    public String getDownTiktokUrl() {
        return downTiktokUrl;
    }

    public void setDownTiktokUrl(String downTiktokUrl) {
        this.downTiktokUrl = downTiktokUrl;
    }

    public String getFeedbackCenterUrl() {
        return feedbackCenterUrl;
    }

    public void setFeedbackCenterUrl(String feedbackCenterUrl) {
        this.feedbackCenterUrl = feedbackCenterUrl;
    }

    public int getForcePayMode() {
        return forcePayMode;
    }

    public void setForcePayMode(int forcePayMode) {
        this.forcePayMode = forcePayMode;
    }

    public int getForcedLogin() {
        return forcedLogin;
    }

    public void setForcedLogin(int forcedLogin) {
        this.forcedLogin = forcedLogin;
    }

    public String getIps() {
        return ips;
    }

    public void setIps(String ips) {
        this.ips = ips;
    }

    public int getIsFullVideo() {
        return isFullVideo;
    }

    public void setIsFullVideo(int isFullVideo) {
        this.isFullVideo = isFullVideo;
    }

    public int getIsWakeUpThe() {
        return isWakeUpThe;
    }

    public void setIsWakeUpThe(int isWakeUpThe) {
        this.isWakeUpThe = isWakeUpThe;
    }

    public int getMaxAnswerPostLength() {
        // A stored 0 or a negative value returns 200, while 150 returns 150. The fallback is only
        // returned and never stored.
        return maxAnswerPostLength <= 0 ? 200 : maxAnswerPostLength;
    }

    public void setMaxAnswerPostLength(int maxAnswerPostLength) {
        this.maxAnswerPostLength = maxAnswerPostLength;
    }

    public int getMaxInputLength() {
        // Same rule as getMaxAnswerPostLength: a stored 0 or -10 returns 200, and a positive value
        // such as 500 is returned unchanged.
        return maxInputLength <= 0 ? 200 : maxInputLength;
    }

    public void setMaxInputLength(int maxInputLength) {
        this.maxInputLength = maxInputLength;
    }

    public String getPageGuideCover2() {
        return pageGuideCover2;
    }

    public void setPageGuideCover2(String pageGuideCover2) {
        this.pageGuideCover2 = pageGuideCover2;
    }

    public String getPageGuideCover3() {
        return pageGuideCover3;
    }

    public void setPageGuideCover3(String pageGuideCover3) {
        this.pageGuideCover3 = pageGuideCover3;
    }

    public String getPointout() {
        return pointout;
    }

    public void setPointout(String pointout) {
        this.pointout = pointout;
    }

    public int getShowPageGuideColse() {
        return showPageGuideColse;
    }

    public void setShowPageGuideColse(int showPageGuideColse) {
        this.showPageGuideColse = showPageGuideColse;
    }

    public int getShowSplashClose() {
        return showSplashClose;
    }

    public void setShowSplashClose(int showSplashClose) {
        this.showSplashClose = showSplashClose;
    }

    public int getShowcontactus() {
        return showcontactus;
    }

    public void setShowcontactus(int showcontactus) {
        this.showcontactus = showcontactus;
    }

    public String getSupport64Url() {
        return support64Url;
    }

    public void setSupport64Url(String support64Url) {
        this.support64Url = support64Url;
    }

    public String getTiktokAnalysisUrl() {
        return tiktokAnalysisUrl;
    }

    public void setTiktokAnalysisUrl(String tiktokAnalysisUrl) {
        this.tiktokAnalysisUrl = tiktokAnalysisUrl;
    }

    public String getTopbanner() {
        return Topbanner;
    }

    public void setTopbanner(String topbanner) {
        Topbanner = topbanner;
    }

    public int getWeixinLogin() {
        return weixinLogin;
    }

    public void setWeixinLogin(int weixinLogin) {
        this.weixinLogin = weixinLogin;
    }

    // Stores the default of 2 when the configured value is not positive
    public int getsQestionTimeCost() {
        // Because the fallback is written back, reading changes state. After
        // setsQestionTimeCost(-3), this getter returns 2, and the field then holds 2 until the
        // setter runs again.
        if (sQestionTimeCost <= 0) {
            sQestionTimeCost = 2;
        }
        return sQestionTimeCost;
    }

    /**
     * Accepts any value, including 0 or negatives. The replacement with 2 happens only on the next
     * call to the getter.
     */
    public void setsQestionTimeCost(int sQestionTimeCost) {
        this.sQestionTimeCost = sQestionTimeCost;
    }
}
