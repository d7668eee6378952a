package com.huawei.jallevio.data.bean;

/**
 * CitiesEntity
 */
public class CitiesEntity {
}
