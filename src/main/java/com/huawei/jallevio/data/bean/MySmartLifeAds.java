package com.huawei.jallevio.data.bean;

/**
 * MySmartLifeAds
 */
public class MySmartLifeAds {
}
