/*
 * Holds one image-upload reply. Gson fills data, info and resultCode from the server JSON.
 * UploadImageRunnable then copies in the position it was given, or builds a blank instance flagged
 * as an exception when no usable reply arrived.
 */
package com.jallevio.client.localAlbum.entities;

import com.huawei.jallevio.data.bean.UploadImageEntity;
import com.jallevio.client.common.entities.ResponseBean;

public class UploadEntity extends ResponseBean {
    private UploadImageEntity data;
    private String info;
    private int position;
    private int resultCode;
    /**
     * Defaults to false. In this code it is set true only by UploadImageRunnable, when the body is
     * empty or cannot be parsed.
     */
    private boolean isException = false;

    public UploadImageEntity getData() {
        return this.data;
    }

    public String getInfo() {
        return this.info;
    }

    public int getPosition() {
        return this.position;
    }

    public int getResultCode() {
        return this.resultCode;
    }

    public boolean isException() {
        return this.isException;
    }

    public void setData(UploadImageEntity data) {
        this.data = data;
    }

    public void setException(boolean isException) {
        this.isException = isException;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
