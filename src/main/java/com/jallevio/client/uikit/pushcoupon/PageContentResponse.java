/*
 * Holds a page-content reply: a code, a message, a position, a template, a page id and an activity
 * code, plus a nested ExtendParams object of texts, timings and flags. Both classes only store
 * fields behind getters and setters and contain no logic. The Gson annotation on one nested field
 * shows they are filled from JSON, and both are Serializable, so a whole reply, including its
 * ExtendParams, can be passed on as one object.
 */
package com.jallevio.client.uikit.pushcoupon;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PageContentResponse implements Serializable {
    /**
     * The fixed UID lets Java serialization read back instances after compatible class changes,
     * and changing the value makes copies written before the change fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -8330385204175381209L;

    /**
     * Null when the reply has no extendParams object, so callers must check it before reading its
     * fields. ExtendParams must stay Serializable, or serializing a reply with a non-null value
     * here throws NotSerializableException.
     */
    private ExtendParams extendParams;

    /**
     * Kept as a String, so a status must be compared as text, for example "200".equals(getCode()),
     * and not as a number.
     */
    private String code;

    private String message;

    private String position;// 位置

    private String template;// 样式

    private String pageId;

    private String activityCode;


    public String getActivityCode() {
        return activityCode;
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns the stored object itself, so changes made through it are seen by every holder of
     * this reply.
     */
    public ExtendParams getExtendParams() {
        return extendParams;
    }

    public String getMessage() {
        return message;
    }

    public String getPageId() {
        return pageId;
    }

    public String getPosition() {
        return position;
    }

    public String getTemplate() {
        return template;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setExtendParams(ExtendParams extendParams) {
        this.extendParams = extendParams;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    /**
     * Static, so it holds no reference to an enclosing PageContentResponse and can be created and
     * serialized on its own. A key missing from the JSON leaves a String field null and an int
     * field 0.
     */
    public static class ExtendParams implements Serializable {
        /**
         * This UID versions the nested class separately from the outer class.
         */
        private static final long serialVersionUID = 5608312014605021145L;
        // 链接地址
        private String url;
        // 优惠券批次号
        private String batchCode;
        // 文案
        private String content;
        // 默认关闭时间（s）
        private int autoCloseSeconds;
        // 竖屏文案
        private String padPortraitContent;
        // 竖屏关闭时间（s）
        private int padPortraitAutoCloseSeconds;
        // 横屏文案
        private String padLandscapeContent;
        // 横屏关闭时间（s）
        private int padLandscapeAutoCloseSeconds;
        // 多选题目类型
        private int hoverMutiQuestionType;
        // 悬浮窗标题
        private String hoverTitle;
        // 悬浮窗图片
        private String hoverImage;
        // QA问答
        @SerializedName(value = "hoverQA")
        private String hoverQa;
        // 隐私政策开关
        private String hoverPrivacy;
        /**
         * These fields have no note on their format; they are stored as raw strings, and nothing
         * in this class parses or checks them.
         */
        private String hoverScoreTitle;
        private String hoverScoreList;
        private String hoverMinScoreTip;
        private String hoverMaxScoreTip;
        private String hoverMutiQuestion;
        private String hoverPrivacyContent;
        private String promotion;

        private String successTip;

        private String pointTitle;

        private String expireTip;

        /**
         * An absent key leaves 0 here, so a caller cannot tell a missing time from an explicit
         * zero.
         */
        public int getAutoCloseSeconds() {
            return autoCloseSeconds;
        }

        public String getBatchCode() {
            return batchCode;
        }

        public String getContent() {
            return content;
        }

        public String getExpireTip() {
            return expireTip;
        }

        public String getHoverImage() {
            return hoverImage;
        }

        public String getHoverMaxScoreTip() {
            return hoverMaxScoreTip;
        }

        public String getHoverMinScoreTip() {
            return hoverMinScoreTip;
        }

        public String getHoverMutiQuestion() {
            return hoverMutiQuestion;
        }

        /**
         * Defaults to 0 when the key is absent, so 0 cannot serve as a real type without
         * ambiguity.
         */
        public int getHoverMutiQuestionType() {
            return hoverMutiQuestionType;
        }

        public String getHoverPrivacy() {
            return hoverPrivacy;
        }

        public String getHoverPrivacyContent() {
            return hoverPrivacyContent;
        }

        /**
         * Holds the value Gson read from the JSON key hoverQA because of the annotation. Renaming
         * this field keeps that key, but renaming any unannotated field here changes the key it is
         * read from.
         */
        public String getHoverQa() {
            return hoverQa;
        }

        public String getHoverScoreList() {
            return hoverScoreList;
        }

        public String getHoverScoreTitle() {
            return hoverScoreTitle;
        }

        public String getHoverTitle() {
            return hoverTitle;
        }

        /**
         * Kept separate from getAutoCloseSeconds, and nothing here falls back to that value when
         * this one is 0, so any such fallback is the caller's choice.
         */
        public int getPadLandscapeAutoCloseSeconds() {
            return padLandscapeAutoCloseSeconds;
        }

        public String getPadLandscapeContent() {
            return padLandscapeContent;
        }

        /**
         * Same rule as the landscape value: 0 when absent, with no fallback to
         * getAutoCloseSeconds.
         */
        public int getPadPortraitAutoCloseSeconds() {
            return padPortraitAutoCloseSeconds;
        }

        public String getPadPortraitContent() {
            return padPortraitContent;
        }

        public String getPointTitle() {
            return pointTitle;
        }

        public String getPromotion() {
            return promotion;
        }

        public String getSuccessTip() {
            return successTip;
        }

        public String getUrl() {
            return url;
        }

        public void setAutoCloseSeconds(int autoCloseSeconds) {
            this.autoCloseSeconds = autoCloseSeconds;
        }

        public void setBatchCode(String batchCode) {
            this.batchCode = batchCode;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setExpireTip(String expireTip) {
            this.expireTip = expireTip;
        }

        public void setHoverImage(String hoverImage) {
            this.hoverImage = hoverImage;
        }

        public void setHoverMaxScoreTip(String hoverMaxScoreTip) {
            this.hoverMaxScoreTip = hoverMaxScoreTip;
        }

        public void setHoverMinScoreTip(String hoverMinScoreTip) {
            this.hoverMinScoreTip = hoverMinScoreTip;
        }

        public void setHoverMutiQuestion(String hoverMutiQuestion) {
            this.hoverMutiQuestion = hoverMutiQuestion;
        }

        public void setHoverMutiQuestionType(int hoverMutiQuestionType) {
            this.hoverMutiQuestionType = hoverMutiQuestionType;
        }

        public void setHoverPrivacy(String hoverPrivacy) {
            this.hoverPrivacy = hoverPrivacy;
        }

        public void setHoverPrivacyContent(String hoverPrivacyContent) {
            this.hoverPrivacyContent = hoverPrivacyContent;
        }

        public void setHoverQa(String hoverQa) {
            this.hoverQa = hoverQa;
        }

        public void setHoverScoreList(String hoverScoreList) {
            this.hoverScoreList = hoverScoreList;
        }

        public void setHoverScoreTitle(String hoverScoreTitle) {
            this.hoverScoreTitle = hoverScoreTitle;
        }

        public void setHoverTitle(String hoverTitle) {
            this.hoverTitle = hoverTitle;
        }

        public void setPadLandscapeAutoCloseSeconds(int padLandscapeAutoCloseSeconds) {
            this.padLandscapeAutoCloseSeconds = padLandscapeAutoCloseSeconds;
        }

        public void setPadLandscapeContent(String padLandscapeContent) {
            this.padLandscapeContent = padLandscapeContent;
        }

        public void setPadPortraitAutoCloseSeconds(int padPortraitAutoCloseSeconds) {
            this.padPortraitAutoCloseSeconds = padPortraitAutoCloseSeconds;
        }

        public void setPadPortraitContent(String padPortraitContent) {
            this.padPortraitContent = padPortraitContent;
        }

        public void setPointTitle(String pointTitle) {
            this.pointTitle = pointTitle;
        }

        public void setPromotion(String promotion) {
            this.promotion = promotion;
        }

        public void setSuccessTip(String successTip) {
            this.successTip = successTip;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
