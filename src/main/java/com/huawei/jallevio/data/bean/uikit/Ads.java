package com.huawei.jallevio.data.bean.uikit;

/**
 * Ads
 */
public class Ads {
}
