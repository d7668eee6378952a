package com.huawei.jallevio.data.bean.live;

/**
 * PrizeInfo
 */
public class PrizeInfo {
}
