package com.huawei.jallevio.data.bean.uikit;

/**
 * EopCommonResponse
 */
public class EopCommonResponse {
}
