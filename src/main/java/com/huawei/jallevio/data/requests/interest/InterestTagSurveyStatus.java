/*
 * Serializable data holder for a survey-status response: a result code, a success flag and the
 * surveyStatus flag, each with a plain getter and setter.
 */
package com.huawei.jallevio.data.requests.interest;

import java.io.Serializable;

public class InterestTagSurveyStatus implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized forms readable while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = -3133102773863769416L;
    private String code;
    private boolean success;
    private boolean surveyStatus;

    public String getCode() {
        return this.code;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public boolean isSurveyStatus() {
        return this.surveyStatus;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setSurveyStatus(boolean surveyStatus) {
        this.surveyStatus = surveyStatus;
    }
}
