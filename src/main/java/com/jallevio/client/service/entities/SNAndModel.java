/*
 * Pairs a serial number with a device model for JSON output; the SerializedName annotations make
 * Gson write them under the keys SN and Model.
 */
package com.jallevio.client.service.entities;

import com.google.gson.annotations.SerializedName;
import com.jallevio.client.customerService.entities.IEmptyCallBack;

public class SNAndModel implements IEmptyCallBack {
    // SN
    @SerializedName("SN")
    private String sn;

    // 设备型号
    @SerializedName("Model")
    private String model;

    /**
     * 手机SN和Model的模型
     * @param mSn 手机SN号
     * @param mModel 手机设备型号
     */
    public SNAndModel(String mSn, String mModel) {
        this.sn = mSn;
        this.model = mModel;
    }
}
