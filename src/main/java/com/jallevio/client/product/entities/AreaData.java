/*
 * Payload of AreaInfos: an int type, 0 unless set, and a list of AreaInfo entries kept by
 * reference, so changes made through getAreaInfoList show in this object.
 */
package com.jallevio.client.product.entities;

import java.util.List;

public class AreaData {
    private int type;

    private List<AreaInfo> areaInfoList;

    public List<AreaInfo> getAreaInfoList() {
        return areaInfoList;
    }

    public int getType() {
        return type;
    }

    public void setAreaInfoList(java.util.List<AreaInfo> areaInfoList) {
        this.areaInfoList = areaInfoList;
    }

    public void setType(int type) {
        this.type = type;
    }
}
