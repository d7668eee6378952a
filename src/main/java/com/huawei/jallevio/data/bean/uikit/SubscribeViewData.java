/*
 * Holds the values for a subscription view: an activity number, the privacy statement text and a
 * subscription id. It adds no logic over BaseUIData.
 */
package com.huawei.jallevio.data.bean.uikit;

public class SubscribeViewData extends BaseUIData {
    private String activityNo;
    private String privacyStatement;
    /**
     * A boxed Long, so null means no id was set; unboxing it to a long while null throws
     * NullPointerException.
     */
    private Long subscribeId;

    public String getActivityNo() {
        return this.activityNo;
    }

    public String getPrivacyStatement() {
        return this.privacyStatement;
    }

    public Long getSubscribeId() {
        return this.subscribeId;
    }

    public void setActivityNo(String activityNo) {
        this.activityNo = activityNo;
    }

    public void setPrivacyStatement(String privacyStatement) {
        this.privacyStatement = privacyStatement;
    }

    public void setSubscribeId(Long subscribeId) {
        this.subscribeId = subscribeId;
    }
}
