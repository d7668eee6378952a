/*
 * Callback that receives the chosen DIY package options, grouped under string keys in insertion
 * order.
 */
package com.jallevio.client.cart.view;

import com.huawei.jallevio.data.bean.SbomDIYPackageInfo;

import java.util.LinkedHashMap;
import java.util.List;

public interface CartDiySelectListener {
    void onHasChose(LinkedHashMap<String, List<SbomDIYPackageInfo>> findDisplayStringFormatOptions);
}
