/*
 * Holds a serializable reply to a survey submission: a code string, a boolean data flag and a
 * message.
 */
package com.jallevio.client.uikit.pushcoupon;

import java.io.Serializable;

/**
 * 反馈通用服务响应类
 *
 */
public class SubmitSurveyResponse implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized forms compatible as long as the fields stay the
     * same.
     */
    private static final long serialVersionUID = 6812758577452164257L;

    private String code;
    private boolean data;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(boolean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
