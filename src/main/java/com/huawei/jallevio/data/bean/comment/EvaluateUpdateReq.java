/*
 * Gathers the inputs of a comment update: the comment and product ids, score, text, anonymity and
 * client flags, and the new and previous images and video references. Every field has a plain
 * getter and setter, so a caller fills the request step by step before handing it on. Nothing is
 * validated or defaulted here.
 */
package com.huawei.jallevio.data.bean.comment;

import java.io.Serializable;
import java.util.List;

/**
 * EvaluateUpdateReq：字段为调用方读写的服务端 JSON 字段
 */
public class EvaluateUpdateReq implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Kept apart from videos, so the request carries the previous video id alongside the new video
     * list.
     */
    private String oldVideoContentId;

    private List<VideoReq> videos;

    /**
     * images and oldImages are single Strings rather than lists, so the caller decides how several
     * images are encoded.
     */
    private String images;

    private String oldImages;

    private String commentId;

    /**
     * Primitive ints default to 0, so score, userClient, videoOpType and isAnonymous read as 0
     * when never set, and a reader cannot tell unset from a real 0.
     */
    private int score;

    private String content;

    private int userClient;

    private int videoOpType;

    private String pid;

    /**
     * An int flag here, while ProductBean holds anonymity as a String, so values are converted
     * between the two; ProductBean.initData does this with String.valueOf.
     */
    private int isAnonymous;

    public String getOldVideoContentId() {
        return oldVideoContentId;
    }

    public void setOldVideoContentId(String oldVideoContentId) {
        this.oldVideoContentId = oldVideoContentId;
    }

    public List<VideoReq> getVideos() {
        return videos;
    }

    public void setVideos(List<VideoReq> videos) {
        this.videos = videos;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getOldImages() {
        return oldImages;
    }

    public void setOldImages(String oldImages) {
        this.oldImages = oldImages;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getUserClient() {
        return userClient;
    }

    public void setUserClient(int userClient) {
        this.userClient = userClient;
    }

    public int getVideoOpType() {
        return videoOpType;
    }

    public void setVideoOpType(int videoOpType) {
        this.videoOpType = videoOpType;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public int getIsAnonymous() {
        return isAnonymous;
    }

    public void setIsAnonymous(int isAnonymous) {
        this.isAnonymous = isAnonymous;
    }
}
