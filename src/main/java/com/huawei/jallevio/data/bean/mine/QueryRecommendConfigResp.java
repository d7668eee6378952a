/*
 * Extends ResponseBean with two int flags, one for ads and one for recommendations.
 */
package com.huawei.jallevio.data.bean.mine;

import com.jallevio.client.common.entities.ResponseBean;

import java.io.Serializable;

/**
 * QueryRecommendConfigResp：字段为调用方读写的服务端 JSON 字段
 */
public class QueryRecommendConfigResp extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Both flags are primitive ints, so an unset flag reads as 0; the meaning of each value is not
     * defined here.
     */
    private int adsFlag;

    private int recommendFlag;

    public int getAdsFlag() {
        return adsFlag;
    }

    public void setAdsFlag(int adsFlag) {
        this.adsFlag = adsFlag;
    }

    public int getRecommendFlag() {
        return recommendFlag;
    }

    public void setRecommendFlag(int recommendFlag) {
        this.recommendFlag = recommendFlag;
    }
}
