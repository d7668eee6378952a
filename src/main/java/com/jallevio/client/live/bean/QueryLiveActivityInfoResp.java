/*
 * Holds the full description of a live activity on top of ResponseBean: ids, video URLs and lines,
 * coupons, prizes, background images, share text, a bulletin and display modes. Besides plain
 * getters and setters it derives three values: getImgConfigByType searches the background image
 * list, isEnableComment reads the comment code as a flag, and showStayDialog reads the stay mode.
 * Java serialization goes through readObject and writeObject, which only apply default field
 * handling.
 */
package com.jallevio.client.live.bean;

import com.huawei.jallevio.data.bean.live.LiveRelatedPrizeInfo;
import com.jallevio.client.common.entities.ResponseBean;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import unnamed.AppUtils2;

/**
 * QueryLiveActivityInfoResp
 */
public class QueryLiveActivityInfoResp extends ResponseBean {
    /**
     * Stream version id for Java serialization; changing it makes streams written before the
     * change fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -4162059162284231420L;
    private String activityCode;
    /**
     * Its accessors drop the is prefix: getAllVisible and setAllVisible read and write this field.
     */
    private boolean isAllVisible;
    private List<BackGroundImageConfig> backGroundImages;
    private String backupLiveId;
    private String chooseLiveType;
    private String description;
    /**
     * Only 1 means enabled (see isEnableComment), and no getter returns the raw code.
     */
    private int enableComment;
    private String guideVideoUrl;
    private String hwVideoUrl;
    private List<LineBean> iframeUrlList;
    private List<LiveActivityCouponInfo> liveActivityCouponList;
    private List<LiveRelatedPrizeInfo> liveActivityPrizeList;
    private LiveHomeInfo liveHomeInfo;
    private String name;
    private String newThirdLiveRelId;
    private String primaryProduct;
    private List<String> sbomList;
    /**
     * 分享文案
     */
    private String shareTitle;
    private List<String> showLiveSbomList;
    /**
     * 模式
     */
    private int stayType;
    private String systemBulletin;
    private String thirdLiveRelId;

    /**
     * 根据图片类型获取配置的图片
     *
     * @param imageType 图片类型
     * @return 背景图
     */
    public BackGroundImageConfig getImgConfigByType(int imageType) {
        // Starts from a new empty config, so the result is never null; when nothing matches, its
        // URL and hot areas are null and its type and usage codes are 0.
        BackGroundImageConfig imageConfig = new BackGroundImageConfig();
        if (AppUtils2.isListEmpty(backGroundImages)) {
            return imageConfig;
        }
        for (BackGroundImageConfig bgImg : backGroundImages) {
            // Only entries with usage code 1 count, and the first with the requested type wins;
            // for example, asking for type 3 in [(use 2, type 3), (use 1, type 3), (use 1, type
            // 3)] returns the second entry, and the third is never checked.
            if (bgImg.getImageUseFor() == 1 && bgImg.getImageType() == imageType) {
                // Returns the list's own element, not a copy, so changes to the result also change
                // this response.
                imageConfig = bgImg;
                break;
            }
        }
        return imageConfig;
    }

    /**
     * Reads fields with the default mechanism only; nothing is rebuilt or checked afterwards, so
     * lists come back exactly as they were written, including null ones.
     */
    private void readObject(ObjectInputStream inputStream) throws IOException, ClassNotFoundException {
        inputStream.defaultReadObject();
    }

    /**
     * Any extra data written here would need a matching read in readObject, in the same order, or
     * deserialization would go out of step.
     */
    private void writeObject(ObjectOutputStream outputStream) throws IOException {
        outputStream.defaultWriteObject();
    }

    public String getActivityCode() {
        return this.activityCode;
    }

    public boolean getAllVisible() {
        return this.isAllVisible;
    }

    /**
     * Returns the stored list itself; getImgConfigByType searches this same list, so edits made
     * through this getter change its results.
     */
    public List<BackGroundImageConfig> getBackGroundImages() {
        return this.backGroundImages;
    }

    public String getBackupLiveId() {
        return this.backupLiveId;
    }

    public String getChooseLiveType() {
        return this.chooseLiveType;
    }

    public String getDescription() {
        return this.description;
    }

    public String getGuideVideoUrl() {
        return this.guideVideoUrl;
    }

    public String getHwVideoUrl() {
        return this.hwVideoUrl;
    }

    public List<LineBean> getIframeUrlList() {
        return this.iframeUrlList;
    }

    public List<LiveActivityCouponInfo> getLiveActivityCouponList() {
        return this.liveActivityCouponList;
    }

    public List<LiveRelatedPrizeInfo> getLiveActivityPrizeList() {
        return this.liveActivityPrizeList;
    }

    public LiveHomeInfo getLiveHomeInfo() {
        return this.liveHomeInfo;
    }

    public String getName() {
        return this.name;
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

    public String getShareTitle() {
        return this.shareTitle;
    }

    public List<String> getShowLiveSbomList() {
        return this.showLiveSbomList;
    }

    public int getStayType() {
        return this.stayType;
    }

    public String getSystemBulletin() {
        return this.systemBulletin;
    }

    public String getThirdLiveRelId() {
        return this.thirdLiveRelId;
    }

    /**
     * True only for code 1; an unset field is 0 and gives false.
     */
    public boolean isEnableComment() {
        return this.enableComment == 1;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setAllVisible(boolean isAllVisible) {
        this.isAllVisible = isAllVisible;
    }

    public void setBackGroundImages(List<BackGroundImageConfig> backGroundImages) {
        this.backGroundImages = backGroundImages;
    }

    public void setBackupLiveId(String backupLiveId) {
        this.backupLiveId = backupLiveId;
    }

    public void setChooseLiveType(String chooseLiveType) {
        this.chooseLiveType = chooseLiveType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnableComment(int enableComment) {
        this.enableComment = enableComment;
    }

    public void setGuideVideoUrl(String guideVideoUrl) {
        this.guideVideoUrl = guideVideoUrl;
    }

    public void setHwVideoUrl(String hwVideoUrl) {
        this.hwVideoUrl = hwVideoUrl;
    }

    public void setIframeUrlList(List<LineBean> iframeUrlList) {
        this.iframeUrlList = iframeUrlList;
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

    public void setNewThirdLiveRelId(String newThirdLiveRelId) {
        this.newThirdLiveRelId = newThirdLiveRelId;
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

    public void setShowLiveSbomList(List<String> showLiveSbomList) {
        this.showLiveSbomList = showLiveSbomList;
    }

    public void setStayType(int stayType) {
        this.stayType = stayType;
    }

    public void setSystemBulletin(String systemBulletin) {
        this.systemBulletin = systemBulletin;
    }

    public void setThirdLiveRelId(String thirdLiveRelId) {
        this.thirdLiveRelId = thirdLiveRelId;
    }

    /**
     * 是否展示停留对话框
     *
     * @return boolean
     */
    public boolean showStayDialog() {
        // Stay mode 2 is the only value that returns true; an unset mode is 0 and gives false.
        return this.stayType == 2;
    }
}
