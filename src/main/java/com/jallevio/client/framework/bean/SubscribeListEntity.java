/*
 * Wraps a subscription list response: a success flag, a code and the DetailDispInfosBean entries,
 * with no logic beyond getters and setters.
 */
package com.jallevio.client.framework.bean;

import java.util.List;

public class SubscribeListEntity {

    private boolean success;
    private String code;
    private List<DetailDispInfosBean> detailDispInfos;

    public String getCode() {
        return code;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<DetailDispInfosBean> getDetailDispInfos() {
        return detailDispInfos;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDetailDispInfos(List<DetailDispInfosBean> detailDispInfos) {
        this.detailDispInfos = detailDispInfos;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }


}
