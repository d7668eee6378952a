/*
 * Result wrapper holding a numeric code, a success flag and one ContentDetail.
 */
package com.huawei.jallevio.data.bean;

public class ContentDetailEntity {
    /**
     * Unlike the String codes in several other beans, code is an int here.
     */
    private int code;
    private ContentDetail contentDetail;
    private boolean success;

    public int getCode() {
        return this.code;
    }

    public ContentDetail getContentDetail() {
        return this.contentDetail;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setContentDetail(ContentDetail contentDetail) {
        this.contentDetail = contentDetail;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
