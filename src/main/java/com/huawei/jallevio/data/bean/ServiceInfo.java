package com.huawei.jallevio.data.bean;

/**
 * ServiceInfo
 */
public class ServiceInfo {
}
