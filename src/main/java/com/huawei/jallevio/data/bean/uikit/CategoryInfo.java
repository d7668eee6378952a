package com.huawei.jallevio.data.bean.uikit;

/**
 * CategoryInfo
 */
public class CategoryInfo {
}
