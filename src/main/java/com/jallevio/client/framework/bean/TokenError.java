package com.jallevio.client.framework.bean;

/**
 * Error body of a request refused for its CSRF token.
 */
public class TokenError {
    private String resultCode;
    private String info;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
