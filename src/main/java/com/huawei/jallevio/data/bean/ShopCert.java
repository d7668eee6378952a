/*
 * Holds one shop certificate's file URL and its start and end longs. It has no setters, so the
 * fields stay "" and -1 unless deserialization writes them.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

public class ShopCert implements Serializable {
    private static final long serialVersionUID = -2660965823019604297L;
    private String certFileUrl = "";
    private long endTime = -1L;
    private long startTime = -1L;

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
