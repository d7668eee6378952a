/*
 * Models one reply under a comment: id, text and name strings, an avatar image, an int type, a
 * like count, and a transient liked flag set only on the client.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * CommentReply
 */
public class CommentReply implements Serializable {
    private static final long serialVersionUID = 1L;

    private String commentId;
    private String replyId;
    private String replyContent;
    private String replyerName;
    private String content;
    private String userName;
    private String headImage;
    /**
     * type is an int code with no range check; any value is stored as given.
     */
    private int type;
    /**
     * likes is stored as given and is not changed by initAlreadyLike, so callers that flip the
     * liked state must adjust the count themselves.
     */
    private int likes;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getReplyerName() {
        return replyerName;
    }

    public void setReplyerName(String replyerName) {
        this.replyerName = replyerName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    /**
     * 本地点赞状态，不来自服务端
     */
    private transient boolean alreadyLike;

    public boolean isAlreadyLike() {
        return alreadyLike;
    }

    /**
     * The flag is transient, so Java serialization skips it and a deserialized copy reads false
     * until this method sets it again; the method may be called at any time and simply overwrites
     * the value.
     */
    public void initAlreadyLike(boolean alreadyLike) {
        this.alreadyLike = alreadyLike;
    }
}
