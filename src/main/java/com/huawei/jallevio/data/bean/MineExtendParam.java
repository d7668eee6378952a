package com.huawei.jallevio.data.bean;

/**
 * MineExtendParam
 */
public class MineExtendParam {
}
