/*
 * Serializable certificate record with a file address and start and end times. It has getters and
 * no setters.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

public class CarrierCert implements Serializable {
    private static final long serialVersionUID = -2660965823019604297L;
    /**
     * Instances made by the constructor keep an empty address and -1 times. Other values come in
     * through deserialization.
     */
    private String certFileUrl = "";
    private long endTime = -1;
    private long startTime = -1;

    public String getCertFileUrl() {
        return this.certFileUrl;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public long getStartTime() {
        return this.startTime;
    }
}
