/*
 * Models one product comment with its author, SKU, score, counters, media lists, replies and an
 * additional comment, plus a liked flag kept only on the client. All state is held in plain fields
 * behind unchecked getters and setters. The list getters return the stored lists, so edits made by
 * callers change this object. Replies are kept in two lists, replies and localReplies, that are
 * set independently.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.product.entities.ImagesEntity;

import java.io.Serializable;
import java.util.List;

/**
 * CommentsEntity
 */
public class CommentsEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String commentId;
    private String productId;
    private String orderCode;
    private String skuCode;
    private String skuName;
    private String skuAttrs;
    private String userName;
    private String headImage;
    /**
     * creationTime is kept as a string and is not parsed here, so its format is whatever the
     * setter received.
     */
    private String creationTime;
    private String content;
    private String ipLocation;
    private long score;
    /**
     * likes is not touched by initAlreadyLike, so changing the liked state does not move this
     * count.
     */
    private int likes;
    /**
     * replyCount is stored separately from the replies list and is not recomputed from its size,
     * so the two can disagree; for example, replyCount can be 5 while replies holds two entries.
     */
    private int replyCount;
    private int commentFlag;
    /**
     * isAnonymous is an int flag rather than a boolean, so callers compare it against a value, and
     * any int is accepted.
     */
    private int isAnonymous;
    /**
     * canReply is a String, not a boolean, so what it means depends on the text stored in it.
     */
    private String canReply;
    /**
     * isShow, status and isOrderDeleted are boxed Integers, so null marks an absent value;
     * unboxing a null one into an int throws NullPointerException.
     */
    private Integer isShow;
    private Integer status;
    private Integer isOrderDeleted;
    private List<ImagesEntity> images;
    private List<Video> videos;
    private List<CommentReply> replies;
    /**
     * localReplies is separate from replies and nothing here merges them, so a caller that shows
     * both must combine them and set each through its own setter.
     */
    private List<CommentReply> localReplies;
    private AddlComment addlComment;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getSkuAttrs() {
        return skuAttrs;
    }

    public void setSkuAttrs(String skuAttrs) {
        this.skuAttrs = skuAttrs;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIpLocation() {
        return ipLocation;
    }

    public void setIpLocation(String ipLocation) {
        this.ipLocation = ipLocation;
    }

    public long getScore() {
        return score;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getCommentFlag() {
        return commentFlag;
    }

    public void setCommentFlag(int commentFlag) {
        this.commentFlag = commentFlag;
    }

    public int getIsAnonymous() {
        return isAnonymous;
    }

    public void setIsAnonymous(int isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public String getCanReply() {
        return canReply;
    }

    public void setCanReply(String canReply) {
        this.canReply = canReply;
    }

    public Integer getIsShow() {
        return isShow;
    }

    public void setIsShow(Integer isShow) {
        this.isShow = isShow;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getIsOrderDeleted() {
        return isOrderDeleted;
    }

    public void setIsOrderDeleted(Integer isOrderDeleted) {
        this.isOrderDeleted = isOrderDeleted;
    }

    public List<ImagesEntity> getImages() {
        return images;
    }

    public void setImages(List<ImagesEntity> images) {
        this.images = images;
    }

    public List<Video> getVideos() {
        return videos;
    }

    public void setVideos(List<Video> videos) {
        this.videos = videos;
    }

    /**
     * Returns the stored list or null; it is not a copy.
     */
    public List<CommentReply> getReplies() {
        return replies;
    }

    public void setReplies(List<CommentReply> replies) {
        this.replies = replies;
    }

    public List<CommentReply> getLocalReplies() {
        return localReplies;
    }

    public void setLocalReplies(List<CommentReply> localReplies) {
        this.localReplies = localReplies;
    }

    public AddlComment getAddlComment() {
        return addlComment;
    }

    public void setAddlComment(AddlComment addlComment) {
        this.addlComment = addlComment;
    }

    /**
     * 本地点赞状态，不来自服务端
     */
    private transient boolean alreadyLike;

    public boolean isAlreadyLike() {
        return alreadyLike;
    }

    /**
     * The flag is transient, so Java serialization drops it and a deserialized comment reads false
     * until this method is called again.
     */
    public void initAlreadyLike(boolean alreadyLike) {
        this.alreadyLike = alreadyLike;
    }
}
