/*
 * Holds image and action link strings, a title and subtitle, int display flags, padding values,
 * and reporting ids and counts. Every member is a plain field with a get/set pair, on top of what
 * BaseUIData adds.
 */
package com.huawei.jallevio.data.bean.uikit;

public class PicAndDoubleTextData extends BaseUIData {
    private String imgUrl;

    private String actionUrl;

    private String title;

    private String subTitle;

    /**
     * Like the flags documented below, these are ints rather than booleans, and nothing here
     * restricts them to particular values.
     */
    private int isSubtitleShow;

    private int isIconShow;

    /**
     * Read and written through getIconType and setIconType, so the accessor names differ from this
     * field name.
     */
    private int icon_type;

    /**
     * Padding values are stored as given; no unit or range is enforced here.
     */
    private int layoutTopPadding;

    private int layoutButtomPaddding;

    /**
     * 是否显示行与行之间的间隔线.1显示。2不显示
     */
    private int isShowLine;

    /**
     * 列表项右侧竖直列的“阅读”和 具体阅读数 的显示与否.1显示。2不显示
     */
    private int actionIconShow;

    /**
     * 是否显示“阅读”前面的小红点.1显示。2不显示
     */
    private int isShowDot;

    /**
     * 此商品在大数据上报中的sID
     */
    private String sID;

    /**
     * Kept apart from sID; both are plain strings with no link between them in this class.
     */
    private String dapSid;

    private String ruleId;

    private String topicId;

    /**
     * Counts are stored as strings, so any number formatting is left to whoever fills or reads
     * them.
     */
    private String readCount;

    private String contentCount;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }


    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getIsIconShow() {
        return isIconShow;
    }

    public void setIsIconShow(int isIconShow) {
        this.isIconShow = isIconShow;
    }

    public int getIsSubtitleShow() {
        return isSubtitleShow;
    }

    public void setIsSubtitleShow(int isSubtitleShow) {
        this.isSubtitleShow = isSubtitleShow;
    }

    public int getIconType() {
        return icon_type;
    }

    public void setIconType(int icon_type) {
        this.icon_type = icon_type;
    }

    public int getLayoutTopPadding() {
        return layoutTopPadding;
    }

    public void setLayoutTopPadding(int layoutTopPadding) {
        this.layoutTopPadding = layoutTopPadding;
    }

    public int getLayoutButtomPaddding() {
        return layoutButtomPaddding;
    }

    public void setLayoutButtomPaddding(int layoutButtomPaddding) {
        this.layoutButtomPaddding = layoutButtomPaddding;
    }

    public int getIsShowLine() {
        return isShowLine;
    }

    public void setIsShowLine(int isShowLine) {
        this.isShowLine = isShowLine;
    }

    public int getActionIconShow() {
        return actionIconShow;
    }

    public void setActionIconShow(int actionIconShow) {
        this.actionIconShow = actionIconShow;
    }

    public int getIsShowDot() {
        return isShowDot;
    }

    public void setIsShowDot(int isShowDot) {
        this.isShowDot = isShowDot;
    }


    /**
     * The sID field is exposed as getSid and setSid.
     */
    public String getSid() {
        return sID;
    }

    public void setSid(String sID) {
        this.sID = sID;
    }


    public String getDapSid() {
        return dapSid;
    }

    public void setDapSid(String dapSid) {
        this.dapSid = dapSid;
    }

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    /**
     * Returns the string exactly as set, or null when it was never assigned.
     */
    public String getReadCount() {
        return readCount;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    public String getContentCount() {
        return contentCount;
    }

    public void setContentCount(String contentCount) {
        this.contentCount = contentCount;
    }
}
