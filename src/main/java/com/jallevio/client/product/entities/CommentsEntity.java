/*
 * Mutable record of one product comment: its id, user name and head image, creation time, text,
 * level, isTop flag, likes, score, product and SKU references, images, replies and tags. It has
 * only plain getters and setters, with no validation or copying. CommentData in this package
 * imports a CommentsEntity from another package, so its comments list does not hold instances of
 * this class.
 */
package com.jallevio.client.product.entities;

import com.jallevio.client.common.entities.ResponseBean;

import java.util.List;

public class CommentsEntity extends ResponseBean {
    private String commentId;
    private String userName;
    /**
     * Kept as the string it arrived in, so ordering comments by time requires parsing it first.
     */
    private String creationTime;
    private String content;
    private String commentLevel;
    /**
     * An int rather than a boolean, so callers compare it against a numeric value.
     */
    private int isTop;
    private int likes;
    private String gradeCode;
    private long score;
    private long productId;
    private String skuCode;
    private String skuName;
    private String headImage;
    /**
     * The lists are stored and returned by reference and stay null until set. Check for null, and
     * note that changes made through a getter alter this entity.
     */
    private List<ImagesEntity> images;
    private List<MsgReply> replies;
    /**
     * Tags are plain strings here, unlike the HotTags and SystemTag objects in CommentData.
     */
    private List<String> tags;

    public String getCommentId() {
        return commentId;
    }

    public String getCommentLevel() {
        return commentLevel;
    }

    public String getContent() {
        return content;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public String getHeadImage() {
        return headImage;
    }

    public List<ImagesEntity> getImages() {
        return images;
    }

    public int getIsTop() {
        return isTop;
    }

    public int getLikes() {
        return likes;
    }

    public long getProductId() {
        return productId;
    }

    public List<MsgReply> getReplies() {
        return replies;
    }

    public long getScore() {
        return score;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public String getSkuName() {
        return skuName;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getUserName() {
        return userName;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCommentLevel(String commentLevel) {
        this.commentLevel = commentLevel;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setImages(List<ImagesEntity> images) {
        this.images = images;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setReplies(List<MsgReply> replies) {
        this.replies = replies;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
