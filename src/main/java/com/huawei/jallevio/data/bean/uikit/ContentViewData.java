/*
 * Carries the display data of one content card: plain accessors for its texts, links, counters and
 * flags, plus configTitle, which fills the title from a DiscoverContentDetail. The string counters
 * comment, share, voteupAmount and viewAmount start as "-1", anonymous starts at 1 and the avatar
 * flag at true, so a card built without those values still holds these markers. Several accessors
 * use names that differ from their fields; for example, getScan and setScan read and write
 * viewAmount, and getImgUrl reads coverIcon. The title is the only field derived from other data,
 * and every other setter stores its argument as given.
 */
package com.huawei.jallevio.data.bean.uikit;

import com.google.gson.annotations.SerializedName;
import com.huawei.jallevio.data.bean.discover.DiscoverContentDetail;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.Map;

public class ContentViewData extends BaseUIData {

    private String actionLinks;

    private int anonymous;

    private int ccsItemType;

    /**
     * Starts as "-1" rather than null, and getComment returns this until setComment replaces it.
     */
    private String comment = "-1";

    private String content;

    private String coverIcon;

    private Map<String, String> coverIconWebpMap;

    private String extra;

    private int forwardType;

    private String iconSize;

    private String id;

    private boolean isHaveLiked;

    private boolean isRecommendData;

    private String moreIcon;

    private String pageId;

    private int positionType;

    private String publishTime;

    private String recommenderName;

    private String ruleId;

    private String sID;

    private boolean showPlayIcon;

    private String subTitle;

    private String title;

    private String topic;

    /**
     * The SerializedName annotation binds this field to the JSON key topic_route instead of the
     * field name, and userRoute below works the same way with user_route.
     */
    @SerializedName("topic_route")
    private String topicRoute;

    private String userIcon;

    @SerializedName("user_route")
    private String userRoute;

    private boolean userAvatarShow;

    private String viewAmount;

    /**
     * Like comment and share, starts as "-1", and the constructor gives viewAmount the same
     * marker.
     */
    private String voteupAmount = "-1";

    private String share = "-1";

    /**
     * Sets the defaults that are not given as field initializers. When Gson builds the object
     * through this no-argument constructor, these values and the "-1" initializers stay for any
     * key the JSON lacks.
     */
    public ContentViewData() {
        this.anonymous = 1;
        this.viewAmount = "-1";
        this.userAvatarShow = true;
    }

    /**
     * Fallback for configTitle that keeps at most the first 50 chars of the content. An 80-char
     * content gives its chars 0 to 49, a 30-char content is taken whole, and null content leaves
     * title unchanged.
     */
    private void setTitleContent(DiscoverContentDetail discoverContentDetail) {
        if (discoverContentDetail.getContent() != null) {
            if (discoverContentDetail.getContent().length() > 50) {
                setTitle(discoverContentDetail.getContent().substring(0, 50));
            } else {
                setTitle(discoverContentDetail.getContent());
            }
        }
    }

    /**
     * Picks the title in order: the detail's title if BaseUtils.isBlankString says it is not
     * blank, else its summary if BaseUtils.isNotEmpty accepts it, else the content cut by
     * setTitleContent. The argument must not be null, since its getters are called directly. When
     * the title is blank, the summary is empty and the content is null, the earlier title stays.
     */
    public void configTitle(DiscoverContentDetail discoverContentDetail) {
        if (!BaseUtils.isBlankString(discoverContentDetail.getTitle())) {
            setTitle(discoverContentDetail.getTitle());
        } else if (BaseUtils.isNotEmpty(discoverContentDetail.getSummary())) {
            setTitle(discoverContentDetail.getSummary());
        } else {
            setTitleContent(discoverContentDetail);
        }
    }

    public int getAnonymous() {
        return this.anonymous;
    }

    /**
     * Returns actionLinks, the field that both getArticleUrl and setArticleUrl use.
     */
    public String getArticleUrl() {
        return this.actionLinks;
    }

    public int getCcsItemType() {
        return this.ccsItemType;
    }

    public String getComment() {
        return this.comment;
    }

    public String getContent() {
        return this.content;
    }

    public Map<String, String> getCoverIconWebpMap() {
        return this.coverIconWebpMap;
    }

    /**
     * Returns publishTime exactly as stored, with no date parsing or formatting.
     */
    public String getDate() {
        return this.publishTime;
    }

    public String getExtra() {
        return this.extra;
    }

    public int getForwardType() {
        return this.forwardType;
    }

    public String getIconSize() {
        return this.iconSize;
    }

    public String getId() {
        return this.id;
    }

    public String getImgUrl() {
        return this.coverIcon;
    }

    public String getMoreIcon() {
        return this.moreIcon;
    }

    public String getPageId() {
        return this.pageId;
    }

    public int getPositionType() {
        return this.positionType;
    }

    public String getRuleId() {
        return this.ruleId;
    }

    /**
     * Returns viewAmount, which is "-1" until setScan stores a value.
     */
    public String getScan() {
        return this.viewAmount;
    }

    public String getShare() {
        return this.share;
    }

    public String getSid() {
        return this.sID;
    }

    /**
     * Returns recommenderName, the field behind getSource and setSource.
     */
    public String getSource() {
        return this.recommenderName;
    }

    public String getSubTitle() {
        return this.subTitle;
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

    public String getUserIcon() {
        return this.userIcon;
    }

    public String getUserRoute() {
        return this.userRoute;
    }

    public String getVoteupAmount() {
        return this.voteupAmount;
    }

    /**
     * Reads isHaveLiked, and the matching setter is named setHaveLiked, without the is prefix.
     */
    public boolean isHaveLiked() {
        return this.isHaveLiked;
    }

    public boolean isRecommendData() {
        return this.isRecommendData;
    }

    public boolean isShowPlayIcon() {
        return this.showPlayIcon;
    }

    public boolean isUserAvatarShow() {
        return this.userAvatarShow;
    }

    public void setAnonymous(int anonymous) {
        this.anonymous = anonymous;
    }

    public void setArticleUrl(String actionLinks) {
        this.actionLinks = actionLinks;
    }

    public void setCcsItemType(int ccsItemType) {
        this.ccsItemType = ccsItemType;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCoverIconWebpMap(Map<String, String> map) {
        this.coverIconWebpMap = map;
    }

    public void setDate(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setForwardType(int forwardType) {
        this.forwardType = forwardType;
    }

    public void setHaveLiked(boolean isHaveLiked) {
        this.isHaveLiked = isHaveLiked;
    }

    public void setIconSize(String iconSize) {
        this.iconSize = iconSize;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String coverIcon) {
        this.coverIcon = coverIcon;
    }

    public void setMoreIcon(String moreIcon) {
        this.moreIcon = moreIcon;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setPositionType(int positionType) {
        this.positionType = positionType;
    }

    public void setRecommendData(boolean isRecommendData) {
        this.isRecommendData = isRecommendData;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public void setScan(String viewAmount) {
        this.viewAmount = viewAmount;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public void setShowPlayIcon(boolean showPlayIcon) {
        this.showPlayIcon = showPlayIcon;
    }

    public void setSid(String sID) {
        this.sID = sID;
    }

    public void setSource(String recommenderName) {
        this.recommenderName = recommenderName;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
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

    public void setUserAvatarShow(boolean userAvatarShow) {
        this.userAvatarShow = userAvatarShow;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setUserRoute(String userRoute) {
        this.userRoute = userRoute;
    }

    public void setVoteupAmount(String voteupAmount) {
        this.voteupAmount = voteupAmount;
    }
}
