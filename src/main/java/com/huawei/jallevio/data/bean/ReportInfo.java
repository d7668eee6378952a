package com.huawei.jallevio.data.bean;

/**
 * ReportInfo
 */
public class ReportInfo {
}
