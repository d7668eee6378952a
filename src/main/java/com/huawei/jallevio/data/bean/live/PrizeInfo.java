/*
 * Exposes a prize name through a getter only, with no setter.
 */
package com.huawei.jallevio.data.bean.live;

/**
 * PrizeInfo
 */
public class PrizeInfo {
    private String name;

    public String getName() {
        return name;
    }
}
