package com.huawei.jallevio.data.bean.uikit;

/**
 * FloorHeader
 */
public class FloorHeader {
}
