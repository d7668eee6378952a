/*
 * Wraps a single list of ContentViewData with a getter and setter; the list is null until set.
 */
package com.huawei.jallevio.data.bean.uikit;

import java.util.List;

public class Artical {
    List<ContentViewData> dataInfos;

    public List<ContentViewData> getDataInfos() {
        return dataInfos;
    }

    public void setDataInfos(List<ContentViewData> dataInfos) {
        this.dataInfos = dataInfos;
    }
}
