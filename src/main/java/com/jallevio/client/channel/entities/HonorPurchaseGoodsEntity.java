/*
 * Message entity for one purchase entry, in three groups: activity data (status, title,
 * description, picture URL, time, remind flag), fitting data (title, description, picture URL) and
 * product data (combined SKU id, product id, product URL). Every string defaults to null, the
 * status to 0 and the remind flag to false, so partly filled instances are normal and readers must
 * handle null for any string.
 */
package com.jallevio.client.channel.entities;

import com.jallevio.client.framework.data.AbstractMessageEntity;

public class HonorPurchaseGoodsEntity extends AbstractMessageEntity {
    private static final long serialVersionUID = 8281012081641227743L;
    /**
     * A plain int with no range check in this class, so any value passed to the setter is stored
     * as given.
     */
    private int activityStatus;
    private String activityTitle = null;
    private String activityDescription = null;
    private String activityPicUrl = null;
    /**
     * Kept as a string rather than a number, so this class enforces no time format.
     */
    private String activityTime = null;
    /**
     * The boolean getter keeps the field's is prefix, giving isActivityIsRemind, and
     * setActivityIsRemind writes it.
     */
    private boolean activityIsRemind = false;
    private String fittingDescription = null;
    private String fittingPicUrl = null;
    private String fittingTitle = null;
    /**
     * The product fields hold identifiers and a URL as plain strings, and none of them is parsed
     * or validated here.
     */
    private String combSkuId = null;
    private String prdId = null;
    private String prdUrl = null;

    public String getActivityDescription() {
        return this.activityDescription;
    }

    public String getActivityPicUrl() {
        return this.activityPicUrl;
    }

    public int getActivityStatus() {
        return this.activityStatus;
    }

    public String getActivityTime() {
        return this.activityTime;
    }

    public String getActivityTitle() {
        return this.activityTitle;
    }

    public String getCombSkuId() {
        return this.combSkuId;
    }

    public String getFittingDescription() {
        return this.fittingDescription;
    }

    public String getFittingPicUrl() {
        return this.fittingPicUrl;
    }

    public String getFittingTitle() {
        return this.fittingTitle;
    }

    public String getPrdId() {
        return this.prdId;
    }

    public String getPrdUrl() {
        return this.prdUrl;
    }

    public boolean isActivityIsRemind() {
        return this.activityIsRemind;
    }

    public void setActivityDescription(String activityDescription) {
        this.activityDescription = activityDescription;
    }

    public void setActivityIsRemind(boolean activityIsRemind) {
        this.activityIsRemind = activityIsRemind;
    }

    public void setActivityPicUrl(String activityPicUrl) {
        this.activityPicUrl = activityPicUrl;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public void setCombSkuId(String combSkuId) {
        this.combSkuId = combSkuId;
    }

    public void setFittingDescription(String fittingDescription) {
        this.fittingDescription = fittingDescription;
    }

    public void setFittingPicUrl(String fittingPicUrl) {
        this.fittingPicUrl = fittingPicUrl;
    }

    public void setFittingTitle(String fittingTitle) {
        this.fittingTitle = fittingTitle;
    }

    public void setPrdId(String prdId) {
        this.prdId = prdId;
    }

    public void setPrdUrl(String prdUrl) {
        this.prdUrl = prdUrl;
    }
}
