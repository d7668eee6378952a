/*
 * Holds a response's info text and integer result code, which stay null and 0 until set.
 */
package com.huawei.jallevio.data.bean;

public class CommonEntity {
    private String info;
    private int resultCode;

    public String getInfo() {
        return this.info;
    }

    public int obtainResultCode() {
        return this.resultCode;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
