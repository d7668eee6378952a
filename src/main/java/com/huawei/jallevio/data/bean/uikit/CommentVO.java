/*
 * Holds one comment as displayed: author nickname and icon, text, IP location, creation time, like
 * count and like state, and owner and pinned flags. All of them are mutable.
 */
package com.huawei.jallevio.data.bean.uikit;

import java.io.Serializable;

/**
 * CommentVO：字段为调用方读写的服务端 JSON 字段
 */
public class CommentVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * liked and likeCount are independent; toggling liked does not change likeCount here, so
     * callers update both.
     */
    private boolean liked;

    /**
     * A boxed Long, so an absent id stays null, and unboxing it throws NullPointerException.
     */
    private Long id;

    private String userIcon;

    private String nickName;

    private int likeCount;

    /**
     * An int, so it holds at most 2147483647; this class does not fix its unit.
     */
    private int createTime;

    private String content;

    private String ipLocation;

    /**
     * Boolean fields read false when unset, so an unset comment is neither the owner's nor pinned.
     */
    private boolean ownerComment;

    private boolean onTop;

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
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

    public boolean isOwnerComment() {
        return ownerComment;
    }

    public void setOwnerComment(boolean ownerComment) {
        this.ownerComment = ownerComment;
    }

    public boolean isOnTop() {
        return onTop;
    }

    public void setOnTop(boolean onTop) {
        this.onTop = onTop;
    }
}
