/*
 * Serializable pairing of a display image URL, an optional video URL and an attached object for
 * one comment item.
 */
package com.jallevio.client.framework.bean;

import java.io.Serializable;

/**
 * 评论内容的展示图片地址、视频播放地址以及对应的Object对象
 *
 */
public class CommentPageEntity implements Serializable {
    private static final long serialVersionUID = 7416763942294911848L;
    private String showImgUrl;
    private String videoPlayUrl;
    /**
     * Typed Object and set only through its setter; a non-null value that is not Serializable
     * makes serialization of this entity throw NotSerializableException.
     */
    private Object commentsEntity;

    /**
     * CommentPageEntity
     *
     * @param showImgUrl String
     */
    public CommentPageEntity(String showImgUrl) {
        // videoPlayUrl stays null when this constructor is used.
        this.showImgUrl = showImgUrl;
    }

    /**
     * CommentPageEntity
     *
     * @param showImgUrl String
     * @param videoPlayUrl String
     */
    public CommentPageEntity(String showImgUrl, String videoPlayUrl) {
        // Both URLs are stored as given, with no null or format check.
        this.showImgUrl = showImgUrl;
        this.videoPlayUrl = videoPlayUrl;
    }

    public Object getCommentsEntity() {
        return commentsEntity;
    }

    public String getShowImgUrl() {
        return showImgUrl;
    }

    public String getVideoPlayUrl() {
        return videoPlayUrl;
    }

    public void setCommentsEntity(Object commentsEntity) {
        this.commentsEntity = commentsEntity;
    }

    public void setShowImgUrl(String showImgUrl) {
        this.showImgUrl = showImgUrl;
    }

    public void setVideoPlayUrl(String videoPlayUrl) {
        this.videoPlayUrl = videoPlayUrl;
    }

}
