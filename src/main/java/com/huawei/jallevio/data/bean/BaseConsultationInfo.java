package com.huawei.jallevio.data.bean;

/**
 * BaseConsultationInfo
 */
public class BaseConsultationInfo {
}
