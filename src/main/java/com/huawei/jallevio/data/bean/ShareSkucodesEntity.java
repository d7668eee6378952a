package com.huawei.jallevio.data.bean;

/**
 * ShareSkucodesEntity
 */
public class ShareSkucodesEntity {
}
