/*
 * Holds one SKU's rush-buy state from a JSON response: activity and SKU ids, start, end and
 * current times as longs, a status int, a qids string and the isRushBuySku flag. Only getQids does
 * more than return its field.
 */
package com.jallevio.client.storage.entities;

import android.text.TextUtils;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown=true)
public class SkuRushBuyInfo {
    private long activityId;

    private long currentTime;

    private long endTime;

    private String qids;

    /**
     * Binds the JSON key isRushBuySku to this field; from the accessors isRushBuySku and
     * setRushBuySku alone, bean naming would derive the property name rushBuySku.
     */
    @JsonProperty("isRushBuySku")
    private boolean isRushBuySku;

    /**
     * A long here, while SkuInfo holds skuId as a String, so comparing the two needs conversion.
     */
    private long skuId;

    private int skuStatus;
    private long startTime;

    public long getActivityId() {
        return activityId;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getQids() {
        // A null or empty qids is replaced by "0" and written back into the field, so this getter
        // never returns null or empty; for example, after setQids("") the first getQids() stores
        // and returns "0", and later reads see "0" too.
        if(TextUtils.isEmpty(qids)) {
            qids = "0";
        }
        return qids;
    }

    public long getSkuId() {
        return skuId;
    }

    public int getSkuStatus() {
        return skuStatus;
    }

    public long getStartTime() {
        return startTime;
    }

    public boolean isRushBuySku() {
        return isRushBuySku;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setQids(String qids) {
        this.qids = qids;
    }

    public void setRushBuySku(boolean isRushBuySku) {
        this.isRushBuySku = isRushBuySku;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public void setSkuStatus(int skuStatus) {
        this.skuStatus = skuStatus;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
