package com.huawei.jallevio.data.bean;

/**
 * ChosenDistrict
 */
public class ChosenDistrict {
}
