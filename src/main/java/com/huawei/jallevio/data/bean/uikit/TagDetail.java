package com.huawei.jallevio.data.bean.uikit;

/**
 * TagDetail
 */
public class TagDetail {
}
