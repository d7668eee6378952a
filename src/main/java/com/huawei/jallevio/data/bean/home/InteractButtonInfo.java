package com.huawei.jallevio.data.bean.home;

/**
 * InteractButtonInfo
 */
public class InteractButtonInfo {
}
