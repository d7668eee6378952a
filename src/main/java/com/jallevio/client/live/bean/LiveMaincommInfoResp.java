/*
 * Carries the details of a live room: activity code, video URL, switchable playback lines, home
 * info, related ids, a system bulletin, product ids and a success flag. Unlike
 * QueryLiveActivityInfoResp it neither extends ResponseBean nor implements Serializable, though
 * the two share many field names and the same comment-enabling rule.
 */
package com.jallevio.client.live.bean;

import java.util.List;

/**
 * LiveMaincommInfoResp 直播间详情
 */
public class LiveMaincommInfoResp {
    private String activityCode;
    /**
     * Stored as an int code; it is read only through isEnableComment as a boolean, and no getter
     * returns the raw code.
     */
    private int enableComment;
    private String hwVideoUrl;
    /**
     * Lines compare equal by URL only (see LineBean.equals), so contains, indexOf and remove on
     * this list match on URL.
     */
    private List<LineBean> iframeUrlList;
    private LiveHomeInfo liveHomeInfo;
    private String newThirdLiveRelId;
    private String primaryProduct;
    private List<String> sbomList;
    private boolean success;
    private String systemBulletin;
    private String thirdLiveRelId;

    public String getActivityCode() {
        return this.activityCode;
    }

    public String getHwVideoUrl() {
        return this.hwVideoUrl;
    }

    /**
     * Returns the stored list itself, so a caller's edits show up in this object; it is null until
     * set.
     */
    public List<LineBean> getIframeUrlList() {
        return this.iframeUrlList;
    }

    public LiveHomeInfo getLiveHomeInfo() {
        return this.liveHomeInfo;
    }

    public String getNewThirdLiveRelId() {
        return this.newThirdLiveRelId;
    }

    public String getPrimaryProduct() {
        return this.primaryProduct;
    }

    public List<String> getSbomList() {
        return this.sbomList;
    }

    public String getSystemBulletin() {
        return this.systemBulletin;
    }

    public String getThirdLiveRelId() {
        return this.thirdLiveRelId;
    }

    /**
     * Only the exact value 1 enables comments; 0, 2, negative values and an unset field all give
     * false.
     */
    public boolean isEnableComment() {
        return this.enableComment == 1;
    }

    /**
     * isSuccess
     *
     * @return isSuccess
     */
    public boolean isSuccess() {
        // The field is primitive, so this is false until setSuccess is called.
        return this.success;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setEnableComment(int enableComment) {
        this.enableComment = enableComment;
    }

    public void setHwVideoUrl(String hwVideoUrl) {
        this.hwVideoUrl = hwVideoUrl;
    }

    public void setIframeUrlList(List<LineBean> iframeUrlList) {
        this.iframeUrlList = iframeUrlList;
    }

    public void setLiveHomeInfo(LiveHomeInfo liveHomeInfo) {
        this.liveHomeInfo = liveHomeInfo;
    }

    public void setNewThirdLiveRelId(String newThirdLiveRelId) {
        this.newThirdLiveRelId = newThirdLiveRelId;
    }

    public void setPrimaryProduct(String primaryProduct) {
        this.primaryProduct = primaryProduct;
    }

    public void setSbomList(List<String> sbomList) {
        this.sbomList = sbomList;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setSystemBulletin(String systemBulletin) {
        this.systemBulletin = systemBulletin;
    }

    public void setThirdLiveRelId(String thirdLiveRelId) {
        this.thirdLiveRelId = thirdLiveRelId;
    }
}
