/*
 * An immutable event carrying a start flag, an activity type number and an SkuInfo; all three are
 * fixed in the constructor and there are no setters.
 */
package com.jallevio.client.product.entities;

import com.huawei.jallevio.data.bean.SkuInfo;

public class TimeRefrehEvent {

    /**
     * 是否开始 点击时
     */
    private boolean isStart;
    /**
     * 专题活动类型
     */
    private int prdType;

    /**
     * skuInfo
     */
    private SkuInfo mSkuInfo;

    public TimeRefrehEvent(boolean isStart, int prdType, SkuInfo skuInfo) {
        this.isStart = isStart;
        this.prdType = prdType;
        this.mSkuInfo = skuInfo;
    }

    public int getPrdType() {
        return prdType;
    }

    public SkuInfo getmSkuInfo() {
        return mSkuInfo;
    }

    public boolean isStart() {
        return isStart;
    }
}
