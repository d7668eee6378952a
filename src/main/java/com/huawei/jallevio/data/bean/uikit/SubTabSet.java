package com.huawei.jallevio.data.bean.uikit;

/**
 * SubTabSet
 */
public class SubTabSet {
}
