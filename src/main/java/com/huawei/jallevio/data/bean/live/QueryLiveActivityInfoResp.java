/*
 * Holds a live activity's details as a response object: text fields, a visibility flag, the coupon
 * and prize lists, the nested home-page info and a string list named sbomList. Getters and setters
 * pass references straight through, so a list returned by a getter is the same object the setter
 * received, and changes to it show in this instance. Serialization goes through the two private
 * hooks, which keep the default field-by-field form.
 */
package com.huawei.jallevio.data.bean.live;

import com.jallevio.client.common.entities.ResponseBean;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

public class QueryLiveActivityInfoResp extends ResponseBean {
    private static final long serialVersionUID = -4162059162284231420L;

    private String activityCode;

    /**
     * Read through getAllVisible and written through setAllVisible rather than accessors spelled
     * like the field; defaults to false.
     */
    private boolean isAllVisible;

    private String description;

    private String guideVideoUrl;

    private List<LiveActivityCouponInfo> liveActivityCouponList;

    private List<LiveRelatedPrizeInfo> liveActivityPrizeList;

    private LiveHomeInfo liveHomeInfo;

    private String name;

    private String primaryProduct;

    private List<String> sbomList;

    private String shareTitle;

    private String systemBulletin;

    private String thirdLiveRelId;

    /**
     * Java serialization calls this private hook when reading; defaultReadObject restores every
     * non-transient field, including the nested lists and home info.
     */
    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        objectInputStream.defaultReadObject();
    }

    /**
     * Writes all non-transient fields in the default form; each list object, its elements and the
     * LiveHomeInfo reached from this instance must be serializable at that moment, or
     * defaultWriteObject throws NotSerializableException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
    }

    public String getActivityCode() {
        return activityCode;
    }

    public boolean getAllVisible() {
        return isAllVisible;
    }

    public String getDescription() {
        return description;
    }

    public String getGuideVideoUrl() {
        return guideVideoUrl;
    }

    /**
     * Returns the stored list itself, or null if it was never set; callers that iterate it need
     * their own null check.
     */
    public List<LiveActivityCouponInfo> getLiveActivityCouponList() {
        return liveActivityCouponList;
    }

    public List<LiveRelatedPrizeInfo> getLiveActivityPrizeList() {
        return liveActivityPrizeList;
    }

    public LiveHomeInfo getLiveHomeInfo() {
        return liveHomeInfo;
    }

    public String getName() {
        return name;
    }

    public String getPrimaryProduct() {
        return primaryProduct;
    }

    public List<String> getSbomList() {
        return sbomList;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getSystemBulletin() {
        return systemBulletin;
    }

    public String getThirdLiveRelId() {
        return thirdLiveRelId;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setAllVisible(boolean allVisible) {
        isAllVisible = allVisible;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGuideVideoUrl(String guideVideoUrl) {
        this.guideVideoUrl = guideVideoUrl;
    }

    public void setLiveActivityCouponList(List<LiveActivityCouponInfo> liveActivityCouponList) {
        this.liveActivityCouponList = liveActivityCouponList;
    }

    public void setLiveActivityPrizeList(List<LiveRelatedPrizeInfo> liveActivityPrizeList) {
        this.liveActivityPrizeList = liveActivityPrizeList;
    }

    public void setLiveHomeInfo(LiveHomeInfo liveHomeInfo) {
        this.liveHomeInfo = liveHomeInfo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrimaryProduct(String primaryProduct) {
        this.primaryProduct = primaryProduct;
    }

    public void setSbomList(List<String> sbomList) {
        this.sbomList = sbomList;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setSystemBulletin(String systemBulletin) {
        this.systemBulletin = systemBulletin;
    }

    public void setThirdLiveRelId(String thirdLiveRelId) {
        this.thirdLiveRelId = thirdLiveRelId;
    }

}
