/*
 * Holds one content item's display data: identifiers, author and topic routes, counters, flags
 * such as the audit status and the account-detail flag, and a title that configTitle can derive
 * from a DiscoverContentDetail. Only anonymous (1) and the avatar flag (true) get defaults. Every
 * other field keeps the Java default, so the string counters start as null rather than the "-1"
 * marker a ContentViewData starts with. Apart from configTitle and its helper, each method just
 * reads or writes one field.
 */
package com.huawei.jallevio.data.bean.uikit;

import com.google.gson.annotations.SerializedName;
import com.huawei.jallevio.data.bean.discover.DiscoverContentDetail;
import com.jallevio.client.framework.utils.BaseUtils;

public class DiscoverContentTargetBeen {

    private String actionLinks;

    private int anonymous;

    private int auditStatus;

    private int ccsItemType;

    /**
     * Null until set, since there is no "-1" default here. Readers of comment, share, viewAmount
     * and voteupAmount must therefore allow null.
     */
    private String comment;

    private String coverIcon;

    private String extra;

    private String iconSize;

    private String id;

    private boolean isAccountDetail;

    private boolean isHaveLiked;

    /**
     * Stored as an int, not a boolean, and no method here interprets its values.
     */
    private int isMyPublishTab;

    private String publishTime;

    private String recommenderName;

    private String share;

    private boolean showPlayIcon;

    private String title;

    private String topic;

    /**
     * Gson reads this field from the JSON key topic_route and userRoute from user_route, while
     * other fields use their own names as keys.
     */
    @SerializedName("topic_route")
    private String topicRoute;

    private String type;

    private String userIcon;

    @SerializedName("user_route")
    private String userRoute;

    private boolean userAvatarShow;

    private String viewAmount;

    private String voteupAmount;

    /**
     * Gives anonymous 1 and userAvatarShow true. When Gson creates the object through this
     * constructor, both values stay for JSON without those keys; otherwise anonymous would be 0
     * and the flag false.
     */
    public DiscoverContentTargetBeen() {
        this.anonymous = 1;
        this.userAvatarShow = true;
    }

    /**
     * Used by configTitle as its last fallback. Content longer than 50 chars is cut to chars 0 to
     * 49, so a 120-char text gives a 50-char title. Content of 50 chars or fewer is kept whole,
     * and null content leaves title as it was.
     */
    private void setConfigTitleContent(DiscoverContentDetail discoverContentDetail) {
        if (discoverContentDetail.getContent() != null) {
            if (discoverContentDetail.getContent().length() > 50) {
                setTitle(discoverContentDetail.getContent().substring(0, 50));
            } else {
                setTitle(discoverContentDetail.getContent());
            }
        }
    }

    /**
     * Chooses the title source in a fixed order: a title that BaseUtils.isBlankString does not
     * report blank, then a summary that BaseUtils.isNotEmpty accepts, then the truncated content.
     * Only one source is used per call, and the argument must be non-null. With a blank title, an
     * empty summary and null content, the previous title is kept, which is null on a new object.
     */
    public void configTitle(DiscoverContentDetail discoverContentDetail) {
        if (!BaseUtils.isBlankString(discoverContentDetail.getTitle())) {
            setTitle(discoverContentDetail.getTitle());
        } else if (BaseUtils.isNotEmpty(discoverContentDetail.getSummary())) {
            setTitle(discoverContentDetail.getSummary());
        } else {
            setConfigTitleContent(discoverContentDetail);
        }
    }

    public String getActionLinks() {
        return this.actionLinks;
    }

    public int getAnonymous() {
        return this.anonymous;
    }

    public int getAuditStatus() {
        return this.auditStatus;
    }

    public int getCcsItemType() {
        return this.ccsItemType;
    }

    public String getComment() {
        return this.comment;
    }

    public String getCoverIcon() {
        return this.coverIcon;
    }

    public String getExtra() {
        return this.extra;
    }

    public String getIconSize() {
        return this.iconSize;
    }

    public String getId() {
        return this.id;
    }

    /**
     * Reads isHaveLiked, whose setter is setIsHaveLiked.
     */
    public boolean getIsHaveLiked() {
        return this.isHaveLiked;
    }

    public int getIsMyPublishTab() {
        return this.isMyPublishTab;
    }

    public String getPublishTime() {
        return this.publishTime;
    }

    public String getRecommenderName() {
        return this.recommenderName;
    }

    public String getShare() {
        return this.share;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTopic() {
        return this.topic;
    }

    public String getTopicRoute() {
        return this.topicRoute;
    }

    public String getType() {
        return this.type;
    }

    public String getUserIcon() {
        return this.userIcon;
    }

    public String getUserRoute() {
        return this.userRoute;
    }

    public String getViewAmount() {
        return this.viewAmount;
    }

    public String getVoteupAmount() {
        return this.voteupAmount;
    }

    /**
     * Reports the isAccountDetail flag written by setAccountDetail, which is false until set.
     */
    public boolean isAccountDetail() {
        return this.isAccountDetail;
    }

    public boolean isShowPlayIcon() {
        return this.showPlayIcon;
    }

    public boolean isUserAvatarShow() {
        return this.userAvatarShow;
    }

    public void setAccountDetail(boolean isAccountDetail) {
        this.isAccountDetail = isAccountDetail;
    }

    public void setActionLinks(String actionLinks) {
        this.actionLinks = actionLinks;
    }

    public void setAnonymous(int anonymous) {
        this.anonymous = anonymous;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setCcsItemType(int ccsItemType) {
        this.ccsItemType = ccsItemType;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCoverIcon(String coverIcon) {
        this.coverIcon = coverIcon;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setIconSize(String iconSize) {
        this.iconSize = iconSize;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsHaveLiked(boolean isHaveLiked) {
        this.isHaveLiked = isHaveLiked;
    }

    public void setIsMyPublishTab(int isMyPublishTab) {
        this.isMyPublishTab = isMyPublishTab;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setRecommenderName(String recommenderName) {
        this.recommenderName = recommenderName;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public void setShowPlayIcon(boolean showPlayIcon) {
        this.showPlayIcon = showPlayIcon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setTopicRoute(String topicRoute) {
        this.topicRoute = topicRoute;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserAvatarShow(boolean userAvatarShow) {
        this.userAvatarShow = userAvatarShow;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setUserRoute(String userRoute) {
        this.userRoute = userRoute;
    }

    public void setViewAmount(String viewAmount) {
        this.viewAmount = viewAmount;
    }

    public void setVoteupAmount(String voteupAmount) {
        this.voteupAmount = voteupAmount;
    }
}
