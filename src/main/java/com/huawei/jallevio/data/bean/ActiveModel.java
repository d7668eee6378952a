package com.huawei.jallevio.data.bean;

/**
 * ActiveModel
 */
public class ActiveModel {
}
