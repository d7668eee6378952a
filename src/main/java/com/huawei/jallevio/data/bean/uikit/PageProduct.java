/*
 * Pairs a list of ProductData entries with one additional-info string, both plain fields read and
 * written through get/set pairs without checks.
 */
package com.huawei.jallevio.data.bean.uikit;

import java.util.List;

public class PageProduct {
    private List<ProductData> dataInfos;

    private String additionInfo;

    public List<ProductData> getDataInfos() {
        return dataInfos;
    }

    public void setDataInfos(List<ProductData> dataInfos) {
        this.dataInfos = dataInfos;
    }

    public String getAdditionInfo() {
        return additionInfo;
    }

    public void setAdditionInfo(String additionInfo) {
        this.additionInfo = additionInfo;
    }
}
