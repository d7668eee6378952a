package com.jallevio.client.framework.bean;

/**
 * userInfoReq parameter of the sale info query.
 */
public class UserInfoReqVO {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
