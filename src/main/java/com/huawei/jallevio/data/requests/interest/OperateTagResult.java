package com.huawei.jallevio.data.requests.interest;

import java.io.Serializable;

/**
 * The answer to saving or clearing the user's interest labels.
 */
public class OperateTagResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private String code;

    private boolean success;

    public String getCode() {
        return this.code;
    }

    public boolean isSuccess() {
        return this.success;
    }
}
