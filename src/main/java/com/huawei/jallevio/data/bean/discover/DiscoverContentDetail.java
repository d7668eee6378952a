/*
 * Holds one content item's fields and turns some of them into display values. The count getters
 * parse numeric strings into short labels: values from 10000 up become one decimal plus 万, and
 * values from 9999000 up are fixed at 999.9万. The exposure label falls back to the view label when
 * it is blank or zero, and the like label is only produced for published items. Status helpers
 * read the single status integer, the author getters choose between the company account and the
 * user, and getUid changes that order depending on isPgc.
 */
package com.huawei.jallevio.data.bean.discover;

import com.jallevio.client.framework.R;
import com.jallevio.client.framework.bean.PrdRecommendDetailEntity;
import com.jallevio.client.framework.utils.BaseUtils;

import java.text.DecimalFormat;
import java.util.List;

import unnamed.AppGlobals;
import unnamed.HostUtils;
import unnamed.LogManager;

/**
 * 发现详情/稿件结果数据类
 */
public class DiscoverContentDetail {
    /**
     * Log tag for the parse-failure and trace messages written by the getters below.
     */
    private static final String TAG = "DiscoverContentDetail";

    private long createTime;//稿件创建时间

    private String coverUri;//封面图地址

    private String coverSize;

    private String coverName;

    private String videoUri;//视频地址

    private String vodUri;//VOD视频地址

    private String videoName;//视频名称

    private String contentId;//稿件代码

    private String id;//稿件编码

    private String content;//稿件正文

    private int contentType;

    private String title;//稿件标题

    private String summary;

    private String accountCode;//公司账号/用户编码

    private AccountDetail accountDetail;//公司账号

    private UserDetail user;//用户

    private String ipLocation;//IP属地

    private String activityCode;//活动编码

    private String beCode;

    private String problemCode;

    /**
     * Set by callers through setResultEmpty and starts as false; no derivation in this class reads
     * it.
     */
    private boolean isResultEmpty = false;

    private int weight;//权重值

    /**
     * isRemoved, isAuditing, isRejected and isPublished each test this value; any value outside 2
     * to 7 makes all four false.
     */
    private int status;//当前状态：2、3（审核中）、4（发布成功）、5、7（下架）、6（已拒绝）

    /**
     * Kept as the raw string; getViewCount formats it, and getExposureCount can fall back to that
     * formatted label.
     */
    private String viewCount;//浏览数

    /**
     * Raw string; getLikeCount formats it only when isPublished is true.
     */
    private String likeCount;//点赞数

    private boolean isLike;//是否点过赞

    private String commentCount;//评论数

    /**
     * Filled by setExposureCount even though that setter's parameter has a different name.
     */
    private String exposureCount;//曝光数

    /**
     * isPgc is true for 0 and 2, and that changes the lookup order in getUid.
     */
    private int source;//稿件来源 0 官方；1 贴吧 2pgc

    private String outerLinks;//用于专题稿件的多种链路投放

    private int contentCategory;

    /**
     * Stays -1 until setFollowState assigns it; getFollowState returns it.
     */
    private int followStatus = -1;

    private int forwardType;

    /**
     * getRecommendUrl prefers this only when it is non-null and its appUrl is not blank.
     */
    private RecommendUrl recommendUrl;

    private RecommendUrl recommendActiveUrl;//活动感兴趣入口

    /**
     * The list setters and getters store and return the same reference, so edits made through a
     * getter change this object.
     */
    private List<PictureDetail> pictures;//轮播图

    private List<TagDetail> tags;//标签

    private List<PrdRecommendDetailEntity> recommendProduct;

    private ShareDetail share;

    /**
     * Page-context flag set through setIsAccountDetailPage; no derivation in this class reads it.
     */
    private boolean isAccountDetailPage;

    private TopicDetail topicDetail;

    private int anonymous = 1;//0 不展示公司账号，1 展示公司账号。默认 1

    /**
     * 是否展示编辑入口，只有我的发表稿件列表才展示稿件编辑入口
     */
    private boolean isMyPublishTab;

    private boolean commentEnabled = false; // true 可评论 false不可评论

    public long getCreateTime() {
        return createTime;
    }

    public String getCoverUri() {
        // Returns the stored URI after BaseUtils.replaceRandomPlaceholder, not the raw value
        // passed to setCoverUri.
        return BaseUtils.replaceRandomPlaceholder(coverUri);
    }

    public String getCoverSize() {
        return coverSize;
    }

    public String getCoverName() {
        return coverName;
    }

    /**
     * 获取播放地址
     * 优先取 vodUri，如果 vodUri 没值取 videoUri
     *
     * @return 播放地址
     */
    public String getVideoPlayUri() {
        // Whichever URI is chosen goes through HostUtils.upgradeToHttps before it is returned.
        if (BaseUtils.isNotEmpty(vodUri)) {
            return HostUtils.upgradeToHttps(vodUri);
        } else if (BaseUtils.isNotEmpty(videoUri)) {
            return HostUtils.upgradeToHttps(videoUri);
        }
        // When both URIs are empty the result is the empty string, not null.
        return "";
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getContentId() {
        // A null id becomes the empty string so callers get a non-null value; getId, by contrast,
        // returns null as stored.
        if (contentId == null) {
            return "";
        }
        return contentId;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public int getContentType() {
        return contentType;
    }

    public String getTitle() {
        return title;
    }

    public String getAccountCode() {
        return accountCode;
    }

    public void setAccountDetail(AccountDetail accountDetail) {
        this.accountDetail = accountDetail;
    }

    public String getIpLocation() {
        return ipLocation;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public boolean isResultEmpty() {
        return isResultEmpty;
    }

    public void setResultEmpty(boolean resultEmpty) {
        isResultEmpty = resultEmpty;
    }

    public int getWeight() {
        return weight;
    }

    public int getStatus() {
        return status;
    }

    /**
     * 稿件状态为5、7 时，显示下架
     *
     * @return 是否下架
     */
    public boolean isRemoved() {
        if (status == 7 || status == 5) {
            return true;
        }
        return false;
    }

    /**
     * status 为2、3 时，显示  审核中
     *
     * @return 是否审核中
     */
    public boolean isAuditing() {
        if (status == 2 || status == 3) {
            return true;
        }
        return false;
    }

    /**
     * status 为 6 时，显示已拒绝
     *
     * @return 是否已拒绝
     */
    public boolean isRejected() {
        if (status == 6) {
            return true;
        }
        return false;
    }

    /**
     * 是否已经是审核通过的状态
     *
     * @return true 审核通过状态；false 其他状态
     */
    public boolean isPublished() {
        // Only status 4 counts as published; getLikeCount returns its sentinel for every other
        // status.
        return status == 4;
    }

    public boolean isAccountDetailPage() {
        return isAccountDetailPage;
    }

    public void setIsAccountDetailPage(boolean isAccountDetailPage) {
        this.isAccountDetailPage = isAccountDetailPage;
    }

    public boolean isMyPublishTab() {
        return isMyPublishTab;
    }

    public void setMyPublishTab(boolean isMyPublishTab) {
        this.isMyPublishTab = isMyPublishTab;
    }

    public String getViewCount() {
        // A blank count is shown as "0".
        if (BaseUtils.isBlankString(viewCount)) {
            return "0";
        }
        try {
            // Integer.parseInt rejects decimals, spaces and values above Integer.MAX_VALUE, so
            // those go to the catch; negative numbers parse and reach the last branch unchanged.
            int i = Integer.parseInt(viewCount);
            // The cap keeps the label from rounding up: 9999999 / 10000 = 999.9999, which "0.0"
            // would print as 1000.0. Every value below the cap is under 2^24, so the float cast is
            // exact.
            if (i >= 9999000) {
                return "999.9万";
            } else if (i >= 10000) {
                // Example: 12345 gives 1.2345, which formats to "1.2" and returns "1.2万";
                // DecimalFormat rounds half-even by default.
                DecimalFormat df = new DecimalFormat("0.0");
                return df.format((float) i / (float) 10000) + "万";
            } else {
                // The parsed number is printed again, so "007" comes back as "7".
                return String.valueOf(i);
            }
        } catch (NumberFormatException e) {
            LogManager.getLogger().logError(TAG, "NumberFormat Exception");
            // On parse failure the raw string is returned unchanged.
            return viewCount;
        }
    }

    public String getLikeCount() {
        // Unpublished items return the sentinel "-1" before any parsing, whatever count is stored.
        if (!isPublished()) {
            return "-1";
        }
        if (BaseUtils.isBlankString(likeCount)) {
            return "0";
        }
        try {
            int i = Integer.parseInt(likeCount);
            if (i >= 9999000) {
                // The cap branch passes the Double 999.9 and the middle branch passes a formatted
                // String to the same R.string.thumbsupnum_str format, so that placeholder has to
                // accept both types.
                return AppGlobals.getApplication().getString(R.string.thumbsupnum_str, 999.9);
            } else if (i >= 10000) {
                DecimalFormat df = new DecimalFormat("0.0");
                // Example: 25000 gives 2.5 and the formatted "2.5" is placed into the resource
                // text instead of a literal 万.
                return AppGlobals.getApplication().getString(R.string.thumbsupnum_str, df.format((float) i / (float) 10000));
            } else {
                return String.valueOf(i);
            }
        } catch (NumberFormatException e) {
            LogManager.getLogger().logError(TAG, "NumberFormatException ");
            return likeCount;
        }
    }

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    /**
     * 转换曝光数显示（超过 1 万转为**万，保留 1 位小数，最大显示 999.9万；为空或为 0 时取浏览数）
     *
     * @return 替换后的曝光数格式
     */
    public String getExposureCount() {
        // A blank exposure count shows the view label instead.
        if (BaseUtils.isBlankString(exposureCount)) {
            return getViewCount();
        }
        try {
            int i = Integer.parseInt(exposureCount);
            if (i >= 9999000) {
                return "999.9万";
            } else if (i >= 10000) {
                DecimalFormat df = new DecimalFormat("0.0");
                return df.format((float) i / (float) 10000) + "万";
            } else {
                // Equivalent to i == 0, so "0", "00" and "-0" all fall back to the view label.
                if ("0".equals(String.valueOf(i))) {
                    return getViewCount();
                }
                return String.valueOf(i);
            }
        } catch (NumberFormatException e) {
            LogManager.getLogger().logError(TAG, "NumberFormat Exception ");
            // An unparsable exposure count is returned raw, with no fallback to the view count.
            return exposureCount;
        }
    }

    public int getSource() {
        return source;
    }

    public boolean isPgc() {
        // Source 1 and any value other than 0 or 2 give false.
        return source == 0 || source == 2;
    }

    /**
     * 设置 source
     *
     * @param source 0 官方；1 贴吧 2pgc
     */
    public void setSource(int source) {
        this.source = source;
    }

    /**
     * setOuterLinks.关于外投的一些配置
     *
     * @param outerLinks 多种外投链路
     */
    public void setOuterLinks(String outerLinks) {
        this.outerLinks = outerLinks;
    }

    /**
     * getOuterLinks
     *
     * @return 外投链路
     */
    public String getOuterLinks() {
        return outerLinks;
    }

    public void setVideoUri(String videoUri) {
        this.videoUri = videoUri;
    }

    public void setVodUri(String vodUri) {
        this.vodUri = vodUri;
    }

    public void setCoverUri(String coverUri) {
        this.coverUri = coverUri;
    }

    public void setUser(UserDetail user) {
        this.user = user;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAccountCode(String accountCode) {
        this.accountCode = accountCode;
    }

    public void setCoverSize(String coverSize) {
        this.coverSize = coverSize;
    }

    public void setCoverName(String coverName) {
        this.coverName = coverName;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIpLocation(String ipLocation) {
        this.ipLocation = ipLocation;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * The value lands in exposureCount, which getExposureCount reads.
     */
    public void setExposureCount(String acceptCount) {
        this.exposureCount = acceptCount;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getContentCategory() {
        return contentCategory;
    }

    public void setContentCategory(int contentCategory) {
        this.contentCategory = contentCategory;
    }

    /**
     * Reads the followStatus field even though the method says State.
     */
    public int getFollowState() {
        return followStatus;
    }

    /**
     * Takes a boxed Integer that is unboxed on assignment, so passing null throws
     * NullPointerException.
     */
    public void setFollowState(Integer followState) {
        this.followStatus = followState;
    }

    public int getForwardType() {
        return forwardType;
    }

    public void setForwardType(int forwardType) {
        this.forwardType = forwardType;
    }

    public RecommendUrl getRecommendUrl() {
        // recommendUrl's wapUrl alone does not qualify it; if appUrl is blank, recommendActiveUrl
        // is returned, and that may itself be null.
        if (recommendUrl != null && !BaseUtils.isBlankString(recommendUrl.getAppUrl())) {
            return recommendUrl;
        }
        return recommendActiveUrl;
    }

    public void setRecommendUrl(RecommendUrl recommendUrl) {
        this.recommendUrl = recommendUrl;
    }

    public RecommendUrl getRecommendActiveUrl() {
        return recommendActiveUrl;
    }

    public void setRecommendActiveUrl(RecommendUrl recommendActiveUrl) {
        this.recommendActiveUrl = recommendActiveUrl;
    }

    public List<PictureDetail> getPictures() {
        return pictures;
    }

    public void setPictures(List<PictureDetail> pictures) {
        this.pictures = pictures;
    }

    public List<TagDetail> getTags() {
        return tags;
    }

    public void setTags(List<TagDetail> tags) {
        this.tags = tags;
    }

    public List<PrdRecommendDetailEntity> getRecommendProduct() {
        return recommendProduct;
    }

    public void setRecommendProduct(List<PrdRecommendDetailEntity> recommendProduct) {
        this.recommendProduct = recommendProduct;
    }

    public ShareDetail getShare() {
        return share;
    }

    public void setShare(ShareDetail share) {
        this.share = share;
    }

    public TopicDetail getTopicDetail() {
        return topicDetail;
    }

    public void setTopicDetail(TopicDetail topicDetail) {
        this.topicDetail = topicDetail;
    }

    public int getAnonymous() {
        return anonymous;
    }

    public void setAnonymous(int anonymous) {
        this.anonymous = anonymous;
    }

    public String getProblemCode() {
        return problemCode;
    }

    public void setProblemCode(String problemCode) {
        this.problemCode = problemCode;
    }

    public String getBeCode() {
        return beCode;
    }

    public void setBeCode(String beCode) {
        this.beCode = beCode;
    }

    public boolean isCommentEnabled() {
        return commentEnabled;
    }

    public void setCommentEnabled(boolean commentEnabled) {
        this.commentEnabled = commentEnabled;
    }

    public String getAuthorAvatar() {
        // The company account takes priority over the user; when neither is set the result is the
        // empty string. The chosen portrait goes through replaceRandomPlaceholder, as the cover
        // URI does.
        if (accountDetail != null) {
            return BaseUtils.replaceRandomPlaceholder(accountDetail.getPortraitUri());
        } else if (user != null) {
            return BaseUtils.replaceRandomPlaceholder(user.getPortraitUri());
        }
        return "";
    }

    /**
     * Uses the same precedence as getAuthorAvatar: account name, then the user's nick name,
     * otherwise empty. Every call writes an info log.
     */
    public String getAuthorName() {
        LogManager.getLogger().logInfo(TAG, "getAuthorName");
        if (accountDetail != null) {
            return accountDetail.getAccountName();
        } else if (user != null) {
            return user.getNickName();
        }
        return "";
    }

    /**
     * 返回账号id
     *
     * @return 用户或公司账号ID
     */
    public String getUid() {
        // For sources 0 and 2 the order is account id, then accountCode, then user uid; for every
        // other source the user comes first, then accountCode.
        if (isPgc()) {
            LogManager.getLogger().logInfo(TAG, "isPgc");
            if (accountDetail != null) {
                // A present accountDetail returns its id even if that id is null or empty, and the
                // later fallbacks are not tried.
                return accountDetail.getAccountId();
            } else if (BaseUtils.isNotEmpty(accountCode)) {
                return accountCode;
            } else if (user != null && BaseUtils.isNotEmpty(user.getUid())) {
                return user.getUid();
            }
            return "";
        }
        // Any non-null user wins here, even one with an empty uid; accountCode is used only when
        // user is null and the code is not blank.
        if (user != null) {
            return user.getUid();
        } else if (!BaseUtils.isBlankString(accountCode)) {
            return accountCode;
        }
        return "";
    }

    /**
     * 推荐链接
     */
    public static class RecommendUrl {
        /**
         * getRecommendUrl never checks this field; it decides on appUrl only.
         */
        private String wapUrl;

        private String appUrl;

        public String getWapUrl() {
            return wapUrl;
        }

        public String getAppUrl() {
            return appUrl;
        }

        public void setAppUrl(String appUrl) {
            this.appUrl = appUrl;
        }

        public void setWapUrl(String wapUrl) {
            this.wapUrl = wapUrl;
        }
    }
}
