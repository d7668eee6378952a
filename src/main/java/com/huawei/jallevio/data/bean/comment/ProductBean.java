/*
 * Builds the per-product payload of a comment: ids, order code, score and anonymity, client, text,
 * images and videos. initData fills the five identifying fields at once and turns the int score
 * and anonymity flag into decimal Strings. The remaining fields are set one by one, and nothing is
 * checked.
 */
package com.huawei.jallevio.data.bean.comment;

import java.io.Serializable;
import java.util.List;

/**
 * ProductBean：字段为调用方读写的服务端 JSON 字段
 */
public class ProductBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String pid;

    private String skuCode;

    private String orderCode;

    /**
     * Held as a String. initData turns a score of 5 into "5", so setScore should be given the same
     * decimal text form to match.
     */
    private String score;

    private String isAnonymous;

    private String userClient;

    private List<VideoReq> videos;

    /**
     * A primitive int kept separately from content. It is not computed from content here, so
     * whatever length the caller sets is what reads back.
     */
    private int validContentLength;

    private String content;

    private String images;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getIsAnonymous() {
        return isAnonymous;
    }

    public void setIsAnonymous(String isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public String getUserClient() {
        return userClient;
    }

    public void setUserClient(String userClient) {
        this.userClient = userClient;
    }

    public List<VideoReq> getVideos() {
        return videos;
    }

    public void setVideos(List<VideoReq> videos) {
        this.videos = videos;
    }

    public int getValidContentLength() {
        return validContentLength;
    }

    public void setValidContentLength(int validContentLength) {
        this.validContentLength = validContentLength;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    /**
     * Overwrites pid, skuCode, orderCode, score and isAnonymous and leaves the other fields as
     * they were. For example, score 4 and anonymousFlag 1 are stored as "4" and "1".
     */
    public void initData(String pid, String skuCode, String orderCode, int score, int anonymousFlag) {
        this.pid = pid;
        this.skuCode = skuCode;
        this.orderCode = orderCode;
        this.score = String.valueOf(score);
        this.isAnonymous = String.valueOf(anonymousFlag);
    }
}
