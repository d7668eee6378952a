/*
 * Describes one activity the user has already subscribed to, identified by activity code and SBOM
 * code, with its name and its start and end times kept as unparsed strings.
 */
package com.jallevio.client.framework.bean;

/**
 * 已预约活动的bean
 *
 */

public class SubscribedListBean {
    private String activityCode;
    private String activityName;
    private String sbomCode;
    /**
     * No parsing is done, and nothing checks that start comes before end.
     */
    private String startTime;
    private String endTime;

    public String getActivityCode() {
        return activityCode;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getSbomCode() {
        return sbomCode;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setSbomCode(String sbomCode) {
        this.sbomCode = sbomCode;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        // Prints only activityCode, activityName and sbomCode; startTime and endTime are left out,
        // and null fields print as null.
        return "SubscribedListBean{" +
                "activityCode='" + activityCode + '\'' +
                ", activityName='" + activityName + '\'' +
                ", sbomCode='" + sbomCode + '\'' +
                '}';
    }
}
