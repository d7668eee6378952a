/*
 * Serializable data holder for an interest-tag response: a result code, a success flag and three
 * lists of TagInfo for age, hobby and life-stage tags, each with a plain getter and setter.
 */
package com.huawei.jallevio.data.requests.interest;

import java.io.Serializable;
import java.util.List;

public class InterestTagDetail implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable after compatible field
     * changes, and changing it makes them fail to deserialize.
     */
    private static final long serialVersionUID = -9005660031458043948L;
    /**
     * Each list is stored and returned as given, with no copy, and stays null until its setter is
     * called.
     */
    private List<TagInfo> ageTag;
    private String code;
    private List<TagInfo> hobbyTag;
    private List<TagInfo> lifeStageTag;
    private boolean success;

    public List<TagInfo> getAgeTag() {
        return this.ageTag;
    }

    public String getCode() {
        return this.code;
    }

    public List<TagInfo> getHobbyTag() {
        return this.hobbyTag;
    }

    public List<TagInfo> getLifeStageTag() {
        return this.lifeStageTag;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public void setAgeTag(List<TagInfo> ageTag) {
        this.ageTag = ageTag;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setHobbyTag(List<TagInfo> hobbyTag) {
        this.hobbyTag = hobbyTag;
    }

    public void setLifeStageTag(List<TagInfo> lifeStageTag) {
        this.lifeStageTag = lifeStageTag;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
