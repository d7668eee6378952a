/*
 * Serializable holder for the address-recognition reply: a result code, a success flag and the
 * recognized address. The response class registered by RecognizeAddressRequest names this type, so
 * its field names are the ones read from the reply.
 */
package com.jallevio.client.address.manager;

import com.huawei.jallevio.data.bean.AddressInfo;

import java.io.Serializable;

/**
 * RecognizeAddressResp
 */
public class RecognizeAddressResp implements Serializable {
    private static final long serialVersionUID = 7668001748059522140L;
    private String code;
    private boolean success;
    /**
     * Holds the recognized address; callers should check isSuccess before relying on it.
     */
    private AddressInfo addressInfo;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public AddressInfo getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }
}
