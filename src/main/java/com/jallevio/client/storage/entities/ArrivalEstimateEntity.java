/*
 * Wraps an arrival-estimate response: a success flag plus an ArrivalEstimate with warehouse and
 * delivery details. Jackson fills both and skips unknown fields.
 */
package com.jallevio.client.storage.entities;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 到货预估实体
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ArrivalEstimateEntity implements Serializable {

    /**
     * 序列化
     */
    private static final long serialVersionUID = 8801363020542663460L;

    /**
     * 请求是否成功标识
     */
    private boolean success;

    /**
     * 信息
     */
    private ArrivalEstimate info;

    /**
     * getInfo.
     *
     * @return 信息
     */
    public ArrivalEstimate getInfo() {
        // Null when the response has no info object, so check it before reading.
        return info;
    }

    /**
     * isSuccess.
     *
     * @return 请求是否成功标识
     */
    public boolean isSuccess() {
        // False when the JSON omits the flag, as for any primitive boolean.
        return success;
    }

    /**
     * setInfo.
     *
     * @param info 信息
     */
    public void setInfo(ArrivalEstimate info) {
        this.info = info;
    }

    /**
     * setSuccess.
     *
     * @param success 请求是否成功标识
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

}
