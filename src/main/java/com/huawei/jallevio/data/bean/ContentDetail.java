/*
 * Holds one content item as a serializable bean, mostly through plain getters and setters. A few
 * getters derive their result by choosing between fields. Author name and avatar prefer
 * `accountDetail` over `user`, and the uid source depends on `isPgc`. The title falls back to the
 * summary and then to the start of the content, the preview video falls back to `videoUri`, and
 * the view count becomes a short display string. Nested static classes hold the account, user,
 * tag, topic, audit and recommended-product sub-objects. They are reachable from non-transient
 * fields, so each must implement `Serializable` too, or serializing the parent throws
 * `NotSerializableException`.
 */
package com.huawei.jallevio.data.bean;

import android.text.TextUtils;

import com.jallevio.client.framework.R;
import com.jallevio.client.framework.utils.BaseUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import unnamed.AppGlobals;
import unnamed.LogManager;

public class ContentDetail implements Serializable {
    /**
     * Fixed so that serialized instances stay readable after this class is edited. Changing it
     * makes previously written instances fail to deserialize with `InvalidClassException`.
     */
    private static final long serialVersionUID = 3610382004521254935L;
    /**
     * Second choice for author name and avatar when `accountDetail` is null. It is the first
     * choice for `getUid` when `isPgc` is false.
     */
    private UserDetail user;
    private String videoUri;
    private String videoName;
    private String summary;
    private AuditInfoEntity auditInfo;
    private String updateDesc;
    private String thumbnail;
    private String newstypeName;
    private Integer status;
    private String accountCode;
    private int beTop;
    private ShareEntity share;
    private String outerLinks;
    private long tagId;
    private String coverUri;
    private String problemCode;
    private String userIsVoteup;
    private int position;
    private List<Object> pictures;
    private int imgWidth;
    private String prdId;
    private String content;
    private String contentId;
    private String coverName;
    private int imgHeight;
    private String sbomCode;
    private long createTime;
    private Integer contentType;
    private List<TagsEntity> tags;
    private long creatorByid;
    private long newstypeid;
    private long publishTime;
    private Integer saleChannel;
    private boolean isLike;
    /**
     * Read only through `isPgc`, which treats 0 and 2 alike. Because an int field starts at 0, an
     * instance whose source was never set counts as pgc.
     */
    private int source;
    private Integer forwardType;
    private String updateUsername;
    private long id;
    private String coverSize;
    /**
     * First choice for author name, avatar and, in the pgc case, uid. Whenever it is non-null it
     * wins, even if the field read from it is null.
     */
    private AccountDetailEntity accountDetail;
    private String title;
    private String iconDesc;
    private String outerLinks4Wap;
    /**
     * Kept as a string and passed through unchanged, except that `getLikeCount` turns null or
     * empty into "0".
     */
    private String likeCount;
    private List<RecommendProductEntity> recommendProduct;
    /**
     * Nullable here, but `getBaseVoteup` reports null as 0.
     */
    private Integer baseVoteup;
    private String recommenderName;
    private HashMap<String, String> summaryMap;
    private String formatTime;
    /**
     * Raw count; only `getViewCount` reads it, and it returns a formatted string rather than this
     * number.
     */
    private int viewCount;

    /**
     * These defaults apply only when the object is built through its constructor. Java
     * deserialization of a `Serializable` class does not run field initializers, so the restored
     * values come from the stream.
     */
    private boolean isShowFooter = false;
    private TopicDetailEntity topicDetail;
    private String worksDesc;
    private boolean voteStatus = false;
    private Integer voteup = 0;
    private boolean userIsSetVote;
    /**
     * Starts at 1 instead of the int default 0; `getAnonymous` returns it unchanged.
     */
    private int anonymous = 1;

    private long updateTime;  // 内容更新时间
    private long updateUserid;  // 内容修改者ID
    private Integer baseViewAmount;  // 内容基准浏览量
    private Integer viewAmount;  // 内容实际浏览量
    private double weight;
    /**
     * Read through `getPreviewVideoUrl`, which substitutes `videoUri` when this is null or empty.
     */
    private String previewVideoUrl;  // 预览视频地址
    private String creatorName;   // 创建者名称
    private String topicId;
    private String vodUri;

    /**
     * `accountDetail` is checked first, so a non-null account with a null `portraitUri` does not
     * fall through to `user`. Whichever URI is chosen goes through
     * `BaseUtils.replaceRandomPlaceholder`. The empty string is returned only when both
     * sub-objects are null.
     */
    public String getAuthorAvatar() {
        if (accountDetail != null) {
            return BaseUtils.replaceRandomPlaceholder(accountDetail.getPortraitUri());
        } else if (user != null) {
            return BaseUtils.replaceRandomPlaceholder(user.getPortraitUri());
        } else {
            return "";
        }
    }

    /**
     * Same precedence as `getAuthorAvatar`, but the name is returned as stored with no placeholder
     * replacement. It can therefore be null when the chosen sub-object has no name.
     */
    public String getAuthorName() {
        if (accountDetail != null) {
            return accountDetail.getAccountName();
        } else if (user != null) {
            return user.getNickName();
        } else {
            return "";
        }
    }

    public String getAccountCode() {
        return accountCode;
    }

    public AccountDetailEntity getAccountDetail() {
        return accountDetail;
    }

    public int getAnonymous() {
        return anonymous;
    }

    public AuditInfoEntity getAuditInfo() {
        return auditInfo;
    }

    public Integer getBaseViewAmount() {
        return baseViewAmount;
    }

    /**
     * Declared as `Integer`, but it never returns null, so callers can unbox it safely. For
     * example, an unset `baseVoteup` yields 0.
     */
    public Integer getBaseVoteup() {
        return baseVoteup == null ? 0 : baseVoteup;
    }

    public int getBeTop() {
        return beTop;
    }

    public String getContent() {
        return content;
    }

    public String getContentId() {
        return contentId;
    }

    public Integer getContentType() {
        return contentType;
    }

    public String getCoverName() {
        return coverName;
    }

    public String getCoverSize() {
        return coverSize;
    }

    /**
     * The stored value stays raw, and placeholder replacement runs on every call. Code that reads
     * the field directly sees the unreplaced URI.
     */
    public String getCoverUri() {
        return BaseUtils.replaceRandomPlaceholder(coverUri);
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getCreatorByid() {
        return creatorByid;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getFormatTime() {
        return formatTime;
    }

    public Integer getForwardType() {
        return forwardType;
    }

    public String getIconDesc() {
        return iconDesc;
    }

    public long getId() {
        return id;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    /**
     * `TextUtils.isEmpty` is true only for null or length 0. A string of spaces is returned as is,
     * not as "0".
     */
    public String getLikeCount() {
        if (TextUtils.isEmpty(likeCount)) {
            return "0";
        } else {
            return likeCount;
        }
    }

    public String getNewstypeName() {
        return newstypeName;
    }

    public long getNewstypeid() {
        return newstypeid;
    }

    public String getOuterLinks() {
        return outerLinks;
    }

    public String getOuterLinks4Wap() {
        return outerLinks4Wap;
    }

    public List<Object> getPictures() {
        return pictures;
    }

    public int getPosition() {
        return position;
    }

    public String getPrdId() {
        return prdId;
    }

    /**
     * For example, previewVideoUrl "" with videoUri "v.mp4" returns "v.mp4". If both are empty or
     * null, the `videoUri` value is returned, which may be null.
     */
    public String getPreviewVideoUrl() {
        if (TextUtils.isEmpty(previewVideoUrl)) {
            return videoUri;
        }
        return previewVideoUrl;
    }

    public String getProblemCode() {
        return problemCode;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public List<RecommendProductEntity> getRecommendProduct() {
        return recommendProduct;
    }

    public String getRecommenderName() {
        return recommenderName;
    }

    public Integer getSaleChannel() {
        return saleChannel;
    }

    public String getSbomCode() {
        return sbomCode;
    }

    public ShareEntity getShare() {
        return share;
    }

    public int getSource() {
        return source;
    }

    public Integer getStatus() {
        return status;
    }

    public String getSummary() {
        return summary;
    }

    public HashMap<String, String> getSummaryMap() {
        return summaryMap;
    }

    /**
     * Tries three sources in order and returns the first usable one. `title` is used unless
     * `BaseUtils.isBlankString` rejects it. Next comes `summary` if `BaseUtils.isNotEmpty` accepts
     * it. Last comes `content`, cut to its first 50 chars. For example, title "  ", summary null
     * and an 80-char content give content chars 0 to 49. Content of exactly 50 chars is returned
     * whole, and null content gives "".
     */
    public String getTitle() {
        if (!BaseUtils.isBlankString(title)) {
            return title;
        }
        if (BaseUtils.isNotEmpty(summary)) {
            return summary;
        }

        if (content == null) {
            return "";
        }

        // The cut counts UTF-16 chars, as `String.length` and `substring` do, not visible
        // characters.
        if (content.length() > 50) {
            return content.substring(0, 50);
        }
        return content;
    }

    public long getTagId() {
        return tagId;
    }

    public List<TagsEntity> getTags() {
        return tags;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public TopicDetailEntity getTopicDetail() {
        return topicDetail;
    }

    public String getTopicId() {
        return topicId;
    }

    /**
     * When `isPgc` is true, the order is: `accountDetail`'s `accountId` (returned even if null),
     * then a non-empty `accountCode`, then a non-empty `user` uid. Otherwise the order is: the
     * `user` uid (returned even if null or empty whenever `user` exists), then a non-empty
     * `accountCode`. For example, source 1, user null and accountCode "A1" give "A1". Source 0
     * with `accountDetail` set returns its `accountId`, whatever `accountCode` holds.
     */
    public String getUid() {
        if (isPgc()) {
            if (accountDetail != null) {
                return accountDetail.getAccountId();
            } else if (BaseUtils.isNotEmpty(accountCode)) {
                return accountCode;
            } else if (user != null && BaseUtils.isNotEmpty(user.getUid())) {
                return user.getUid();
            }
            return "";
        } else if (user != null) {
            return user.getUid();
        } else if (BaseUtils.isNotEmpty(accountCode)) {
            return accountCode;
        }
        return "";
    }

    public String getUpdateDesc() {
        return updateDesc;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long getUpdateUserid() {
        return updateUserid;
    }

    public String getUpdateUsername() {
        return updateUsername;
    }

    public UserDetail getUser() {
        return user;
    }

    public String getUserIsVoteup() {
        return userIsVoteup;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoUri() {
        return videoUri;
    }

    public Integer getViewAmount() {
        return viewAmount;
    }

    /**
     * Below 10000 the count is printed as an integer; for example 9999 gives "9999" and a negative
     * count prints as is. From 10000 the count is divided by 10000 and formatted with one decimal
     * into `R.string.thumbsupnum_str`. For example, 12345 gives 1.2345, which formats to "1.2".
     */
    public String getViewCount() {
        try {
            // The cap keeps the displayed number at most 999.9. The largest value under it is
            // 9998999, which gives 999.8999 and formats to "999.9". Above the cap the formatted
            // value could round up to "1000.0". Note that this branch passes a double, while the
            // next branch passes a formatted string.
            if (viewCount >= 9999000) {
                return AppGlobals.getApplication().getString(R.string.thumbsupnum_str, 999.9);
            } else if (viewCount >= 10000) {
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                // The cast to float makes the division fractional; integer division would drop the
                // decimal part.
                final String num = decimalFormat.format((float) viewCount / 10000);
                return AppGlobals.getApplication().getString(R.string.thumbsupnum_str, num);
            } else {
                return String.valueOf(viewCount);
            }
        } catch (NumberFormatException e) {
            LogManager.Logger.logError("ContentDetail", "NumberFormatException ");
        }
        return "0";
    }

    public String getVodUri() {
        return vodUri;
    }

    public Integer getVoteup() {
        return voteup;
    }

    public double getWeight() {
        return weight;
    }

    public String getWorksDesc() {
        return worksDesc;
    }

    public boolean isLike() {
        return isLike;
    }

    /**
     * Source 0, the field's default, and source 2 count as pgc. Any other value, including
     * negatives, does not. `getUid` branches on this result.
     */
    public boolean isPgc() {
        return source == 0 || source == 2;
    }

    public boolean isShowFooter() {
        return isShowFooter;
    }

    public boolean isUserIsSetVote() {
        return userIsSetVote;
    }

    public boolean isVoteStatus() {
        return voteStatus;
    }

    public void setAccountCode(String accountCode) {
        this.accountCode = accountCode;
    }

    public void setAccountDetail(AccountDetailEntity accountDetail) {
        this.accountDetail = accountDetail;
    }

    public void setAnonymous(int anonymous) {
        this.anonymous = anonymous;
    }

    public void setAuditInfo(AuditInfoEntity auditInfo) {
        this.auditInfo = auditInfo;
    }

    public void setBaseViewAmount(Integer baseViewAmount) {
        this.baseViewAmount = baseViewAmount;
    }

    public void setBaseVoteup(Integer baseVoteup) {
        this.baseVoteup = baseVoteup;
    }

    public void setBeTop(int beTop) {
        this.beTop = beTop;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    public void setCoverName(String coverName) {
        this.coverName = coverName;
    }

    public void setCoverSize(String coverSize) {
        this.coverSize = coverSize;
    }

    public void setCoverUri(String coverUri) {
        this.coverUri = coverUri;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreatorByid(long creatorByid) {
        this.creatorByid = creatorByid;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }

    public void setForwardType(Integer forwardType) {
        this.forwardType = forwardType;
    }

    public void setIconDesc(String iconDesc) {
        this.iconDesc = iconDesc;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    /**
     * Writes `isLike`; the boolean getter is `isLike()`, so the property name has no "is" prefix
     * on the setter.
     */
    public void setLike(boolean like) {
        isLike = like;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public void setNewstypeName(String newstypeName) {
        this.newstypeName = newstypeName;
    }

    public void setNewstypeid(long newstypeid) {
        this.newstypeid = newstypeid;
    }

    public void setOuterLinks(String outerLinks) {
        this.outerLinks = outerLinks;
    }

    public void setOuterLinks4Wap(String outerLinks4Wap) {
        this.outerLinks4Wap = outerLinks4Wap;
    }

    public void setPictures(List<Object> pictures) {
        this.pictures = pictures;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPrdId(String prdId) {
        this.prdId = prdId;
    }

    public void setPreviewVideoUrl(String previewVideoUrl) {
        this.previewVideoUrl = previewVideoUrl;
    }

    public void setProblemCode(String problemCode) {
        this.problemCode = problemCode;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public void setRecommendProduct(List<RecommendProductEntity> recommendProduct) {
        this.recommendProduct = recommendProduct;
    }

    public void setRecommenderName(String recommenderName) {
        this.recommenderName = recommenderName;
    }

    public void setSaleChannel(Integer saleChannel) {
        this.saleChannel = saleChannel;
    }

    public void setSbomCode(String sbomCode) {
        this.sbomCode = sbomCode;
    }

    public void setShare(ShareEntity share) {
        this.share = share;
    }

    /**
     * Writes `isShowFooter`, pairing with `isShowFooter()` in the same way as `setLike`.
     */
    public void setShowFooter(boolean showFooter) {
        isShowFooter = showFooter;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setSummaryMap(HashMap<String, String> summaryMap) {
        this.summaryMap = summaryMap;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public void setTags(List<TagsEntity> tags) {
        this.tags = tags;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicDetail(TopicDetailEntity topicDetail) {
        this.topicDetail = topicDetail;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setUpdateDesc(String updateDesc) {
        this.updateDesc = updateDesc;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUserid(long updateUserid) {
        this.updateUserid = updateUserid;
    }

    public void setUpdateUsername(String updateUsername) {
        this.updateUsername = updateUsername;
    }

    public void setUser(UserDetail user) {
        this.user = user;
    }

    public void setUserIsSetVote(boolean userIsSetVote) {
        this.userIsSetVote = userIsSetVote;
    }

    public void setUserIsVoteup(String userIsVoteup) {
        this.userIsVoteup = userIsVoteup;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoUri(String videoUri) {
        this.videoUri = videoUri;
    }

    public void setViewAmount(Integer viewAmount) {
        this.viewAmount = viewAmount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public void setVodUri(String vodUri) {
        this.vodUri = vodUri;
    }

    public void setVoteStatus(boolean voteStatus) {
        this.voteStatus = voteStatus;
    }

    public void setVoteup(Integer voteup) {
        this.voteup = voteup;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setWorksDesc(String worksDesc) {
        this.worksDesc = worksDesc;
    }

    /**
     * Holds a single int status, which starts at 0 until it is set.
     */
    public static class AuditInfoEntity implements Serializable {
        private static final long serialVersionUID = 3610382004531254935L;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        private int status;
    }

    /**
     * Plain product record with no logic. Prices and rates are doubles, and the begin and end
     * times are kept as strings, so no parsing happens here.
     */
    public static class RecommendProductEntity implements Serializable {
        private static final long serialVersionUID = 3611382004521254935L;

        public String getActiveBeginTime() {
            return activeBeginTime;
        }

        public String getActiveEndTime() {
            return activeEndTime;
        }

        public String getBigPromotionTags() {
            return bigPromotionTags;
        }

        public String getBrandCode() {
            return brandCode;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getBriefName() {
            return briefName;
        }

        public String getButtonMode() {
            return buttonMode;
        }

        public String getCarrierCode() {
            return carrierCode;
        }

        public String getCarrierName() {
            return carrierName;
        }

        public double getGoodRate() {
            return goodRate;
        }

        public String getMobileVideoPath() {
            return mobileVideoPath;
        }

        public String getName() {
            return name;
        }

        public String getPhotoName() {
            return photoName;
        }

        public String getPhotoNameMainWebp() {
            return photoNameMainWebp;
        }

        public String getPhotoPath() {
            return photoPath;
        }

        public String getPhotoPathMainWebp() {
            return photoPathMainWebp;
        }

        public String getPicture3DPath() {
            return picture3DPath;
        }

        public double getPrice() {
            return price;
        }

        public int getPriceMode() {
            return priceMode;
        }

        public long getProductId() {
            return productId;
        }

        public List<String> getPromoLabels() {
            return promoLabels;
        }

        public String getPromotionInfo() {
            return promotionInfo;
        }

        public int getRemarkNumber() {
            return remarkNumber;
        }

        public String getSellingPoint() {
            return sellingPoint;
        }

        public String getSkuCode() {
            return skuCode;
        }

        public int getSkuCount() {
            return skuCount;
        }

        public String getSkuName() {
            return skuName;
        }

        public String getWebVideoPath() {
            return webVideoPath;
        }

        public void setActiveBeginTime(String activeBeginTime) {
            this.activeBeginTime = activeBeginTime;
        }

        public void setActiveEndTime(String activeEndTime) {
            this.activeEndTime = activeEndTime;
        }

        public void setBigPromotionTags(String bigPromotionTags) {
            this.bigPromotionTags = bigPromotionTags;
        }

        public void setBrandCode(String brandCode) {
            this.brandCode = brandCode;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setBriefName(String briefName) {
            this.briefName = briefName;
        }

        public void setButtonMode(String buttonMode) {
            this.buttonMode = buttonMode;
        }

        public void setCarrierCode(String carrierCode) {
            this.carrierCode = carrierCode;
        }

        public void setCarrierName(String carrierName) {
            this.carrierName = carrierName;
        }

        public void setGoodRate(double goodRate) {
            this.goodRate = goodRate;
        }

        public void setMobileVideoPath(String mobileVideoPath) {
            this.mobileVideoPath = mobileVideoPath;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhotoName(String photoName) {
            this.photoName = photoName;
        }

        public void setPhotoNameMainWebp(String photoNameMainWebp) {
            this.photoNameMainWebp = photoNameMainWebp;
        }

        public void setPhotoPath(String photoPath) {
            this.photoPath = photoPath;
        }

        public void setPhotoPathMainWebp(String photoPathMainWebp) {
            this.photoPathMainWebp = photoPathMainWebp;
        }

        public void setPicture3DPath(String picture3DPath) {
            this.picture3DPath = picture3DPath;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setPriceMode(int priceMode) {
            this.priceMode = priceMode;
        }

        public void setProductId(long productId) {
            this.productId = productId;
        }

        public void setPromoLabels(List<String> promoLabels) {
            this.promoLabels = promoLabels;
        }

        public void setPromotionInfo(String promotionInfo) {
            this.promotionInfo = promotionInfo;
        }

        public void setRemarkNumber(int remarkNumber) {
            this.remarkNumber = remarkNumber;
        }

        public void setSellingPoint(String sellingPoint) {
            this.sellingPoint = sellingPoint;
        }

        public void setSkuCode(String skuCode) {
            this.skuCode = skuCode;
        }

        public void setSkuCount(int skuCount) {
            this.skuCount = skuCount;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public void setWebVideoPath(String webVideoPath) {
            this.webVideoPath = webVideoPath;
        }

        private String activeBeginTime;
        private String activeEndTime;
        private String bigPromotionTags;
        private String brandCode;
        private String brandName;
        private String briefName;
        private String buttonMode;
        private String carrierCode;
        private String carrierName;
        private double goodRate;
        private String mobileVideoPath;
        private String name;
        private String photoName;
        private String photoNameMainWebp;
        private String photoPath;
        private String photoPathMainWebp;
        private String picture3DPath;
        private double price;
        private int priceMode;
        private long productId;
        private List<String> promoLabels;
        private String promotionInfo;
        private int remarkNumber;
        private String sellingPoint;
        private String skuCode;
        private int skuCount;
        private String skuName;
        private String webVideoPath;
    }

    /**
     * Declares no fields, so serializing it writes only its class descriptor. The parent's `share`
     * field carries no data beyond being null or non-null.
     */
    public static class ShareEntity implements Serializable {
        private static final long serialVersionUID = 3610382204521254935L;
    }

    /**
     * Its tags are untyped `Object`s, unlike the parent's `tags`, which hold `TagsEntity` values.
     */
    public static class TopicDetailEntity implements Serializable {
        private static final long serialVersionUID = 3610372004521254945L;

        public List<Object> getTags() {
            return tags;
        }

        public String getTitle() {
            return title;
        }

        public String getTopicId() {
            return topicId;
        }

        public void setTags(List<Object> tags) {
            this.tags = tags;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }

        private List<Object> tags;
        private String title;
        private String topicId;
    }

    /**
     * The parent reads `accountId` for uid, `accountName` for author name and `portraitUri` for
     * avatar. The parent never reads `portrait`.
     */
    public static class AccountDetailEntity implements Serializable {
        private static final long serialVersionUID = 3610482004521254935L;

        public String getAccountId() {
            return accountId;
        }

        public String getAccountName() {
            return accountName;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getPortraitUri() {
            return portraitUri;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public void setPortraitUri(String portraitUri) {
            this.portraitUri = portraitUri;
        }

        private String accountId;
        private String accountName;
        private String portrait;
        private String portraitUri;
    }

    /**
     * `tagId` here is a `String`, while the parent's own `tagId` is a `long`, so the two are not
     * interchangeable without conversion.
     */
    public static class TagsEntity implements Serializable {
        private static final long serialVersionUID = 3610372004521254935L;

        public String getTagId() {
            return tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        private String tagId;
        private String tagName;
    }

    /**
     * The parent reads `nickname` for author name, `portraitUri` for avatar and `uid` for
     * `getUid`.
     */
    public static class UserDetail implements Serializable {
        private static final long serialVersionUID = 3710372004521254935L;

        /**
         * The accessors are named `NickName`, but the backing field is `nickname`; anything that
         * maps by field name sees the lower-case form.
         */
        public String getNickName() {
            return nickname;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getPortraitUri() {
            return portraitUri;
        }

        public String getUid() {
            return uid;
        }

        public void setNickName(String nickname) {
            this.nickname = nickname;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public void setPortraitUri(String portraitUri) {
            this.portraitUri = portraitUri;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        private String nickname;
        private String portrait;
        private String portraitUri;
        private String uid;
    }
}
