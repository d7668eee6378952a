package com.jallevio.client.address.inter;

import com.huawei.jallevio.data.bean.ChosenDistrictEx;

/**
 * 地址选中的 listener
 *
 */
public interface IAreaSelectedListener {
    /**
     * 地址选中后的回调
     *
     * @param area 选中的地区
     */
    void onAreaSelected(ChosenDistrictEx area);
}
