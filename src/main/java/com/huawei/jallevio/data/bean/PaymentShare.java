/*
 * Bundles the texts and images for one payment share activity: a title, content, an activity URL
 * and two icons. Unlike most beans beside it, it does not implement Serializable, so Java
 * serialization of an instance fails with NotSerializableException.
 */
package com.huawei.jallevio.data.bean;

/**
 * PaymentShare
 */
public class PaymentShare {

    private String activityTitle;

    /**
     * buoyIcon and activityIcon are distinct fields, and setting one does not fill the other.
     */
    private String buoyIcon;

    private String activityIcon;

    private String activityContent;

    private String activityUrl;

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public String getBuoyIcon() {
        return buoyIcon;
    }

    public void setBuoyIcon(String buoyIcon) {
        this.buoyIcon = buoyIcon;
    }

    public String getActivityIcon() {
        return activityIcon;
    }

    public void setActivityIcon(String activityIcon) {
        this.activityIcon = activityIcon;
    }

    public String getActivityContent() {
        return activityContent;
    }

    public void setActivityContent(String activityContent) {
        this.activityContent = activityContent;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }
}
