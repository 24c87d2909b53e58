/*
 * Stores one entry of AI-written text: a mode and title, a timestamp and id, the text inputs of
 * several writing tasks, the AI answer and a selection flag. Only mode and title are set by the
 * constructor, and every other field is filled through its setter. Nothing in the class ties
 * particular fields to a mode or checks that they are filled, so all other String fields stay null
 * until set. It implements Serializable, so an entry and all its fields, including the selection
 * flag, can be written whole through Java serialization.
 */
package net.melvono.magic.drawer.bean.copywriting;

import java.io.Serializable;

public class CopyWritingEntry implements Serializable {

    /**
     * The constructor does not set ts or rid, so they stay 0 and null until setTs and setRid are
     * called.
     */
    private long ts;
    private String rid;
    private String title;
    /**
     * The mode is an int with no range check; any value the caller passes is stored and returned
     * unchanged.
     */
    private int mode;

    private String friendCircleContent; //朋友圈
    private String schedulePeriod;//行程周期
    private String scheduleThemeOrKey;//行程主题（关键词）
    private String travelAddress;//旅游去哪儿（地址）
    /**
     * travelDays, introduceWordNum and novelNUm hold counts as Strings. Nothing here parses or
     * range-checks them, so a caller needing a number must parse them and handle text that is not
     * a number.
     */
    private String travelDays;//旅行天数
    private String introduceName;//介绍 名称
    private String introduceWordNum;//介绍 字数
    private String introduceContentOrKey;//介绍内容或关键词
    private String novelName;//小说名称
    private String novelNUm;//集数
    private String contentOrKeyWords;//内容要求（关键词）
    private String blessContent;//写祝福 内容要求
    private String blessObj;//写祝福 祝福对象
    private String festival;//写祝福 节日喜事
    private String cookName; //食谱名称

    private String translateContent; //翻译内容
    private String targetLang; //翻译语言

    /**
     * aiAnswer is stored next to the inputs that produced it, so one entry carries both the
     * request and its answer.
     */
    private String aiAnswer;//ai回答内容
    private String uNameWord;//句意
    private String uNameAsk;//提问内容

    private String uName; //人名

    /**
     * isChecked is not transient, so the selection state is written with the rest of the entry
     * during Java serialization.
     */
    private boolean isChecked;

    /**
     * There is no no-argument constructor, so every instance is created with an explicit mode and
     * title.
     */
    public CopyWritingEntry(int mode, String title) {
        this.mode = mode;
        this.title = title;
    }

    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getFriendCircleContent() {
        return friendCircleContent;
    }

    public void setFriendCircleContent(String friendCircleContent) {
        this.friendCircleContent = friendCircleContent;
    }

    public String getSchedulePeriod() {
        return schedulePeriod;
    }

    public void setSchedulePeriod(String schedulePeriod) {
        this.schedulePeriod = schedulePeriod;
    }

    public String getScheduleThemeOrKey() {
        return scheduleThemeOrKey;
    }

    public void setScheduleThemeOrKey(String scheduleThemeOrKey) {
        this.scheduleThemeOrKey = scheduleThemeOrKey;
    }

    public String getTravelAddress() {
        return travelAddress;
    }

    public void setTravelAddress(String travelAddress) {
        this.travelAddress = travelAddress;
    }

    public String getTravelDays() {
        return travelDays;
    }

    public void setTravelDays(String travelDays) {
        this.travelDays = travelDays;
    }

    public String getIntroduceName() {
        return introduceName;
    }

    public void setIntroduceName(String introduceName) {
        this.introduceName = introduceName;
    }

    public String getIntroduceWordNum() {
        return introduceWordNum;
    }

    public void setIntroduceWordNum(String introduceWordNum) {
        this.introduceWordNum = introduceWordNum;
    }

    public String getIntroduceContentOrKey() {
        return introduceContentOrKey;
    }

    public void setIntroduceContentOrKey(String introduceContentOrKey) {
        this.introduceContentOrKey = introduceContentOrKey;
    }

    public String getNovelName() {
        return novelName;
    }

    public void setNovelName(String novelName) {
        this.novelName = novelName;
    }

    public String getNovelNUm() {
        return novelNUm;
    }

    public void setNovelNUm(String novelNUm) {
        this.novelNUm = novelNUm;
    }

    public String getContentOrKeyWords() {
        return contentOrKeyWords;
    }

    public void setContentOrKeyWords(String contentOrKeyWords) {
        this.contentOrKeyWords = contentOrKeyWords;
    }

    public String getBlessContent() {
        return blessContent;
    }

    public void setBlessContent(String blessContent) {
        this.blessContent = blessContent;
    }

    public String getBlessObj() {
        return blessObj;
    }

    public void setBlessObj(String blessObj) {
        this.blessObj = blessObj;
    }

    public String getFestival() {
        return festival;
    }

    public void setFestival(String festival) {
        this.festival = festival;
    }

    public String getTranslateContent() {
        return translateContent;
    }

    public void setTranslateContent(String translateContent) {
        this.translateContent = translateContent;
    }

    public String getTargetLang() {
        return targetLang;
    }

    public void setTargetLang(String targetLang) {
        this.targetLang = targetLang;
    }

    public String getCookName() {
        return cookName;
    }

    public void setCookName(String cookName) {
        this.cookName = cookName;
    }

    public String getAiAnswer() {
        return aiAnswer;
    }

    public void setAiAnswer(String aiAnswer) {
        this.aiAnswer = aiAnswer;
    }

    /**
     * The lowercase u after get keeps the JavaBeans property name uNameWord, matching the field. A
     * getter named getUNameWord would decapitalize to UNameWord instead.
     */
    public String getuNameWord() {
        return uNameWord;
    }

    public void setuNameWord(String uNameWord) {
        this.uNameWord = uNameWord;
    }

    public String getuNameAsk() {
        return uNameAsk;
    }

    public void setuNameAsk(String uNameAsk) {
        this.uNameAsk = uNameAsk;
    }

    public String getuName() {
        return uName;
    }

    public void setuName(String uName) {
        this.uName = uName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * The setter is named setChecked, not setIsChecked, so it pairs with isChecked() as the
     * boolean property checked.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
