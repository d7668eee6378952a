/*
 * Plain holder with one public field, pageInfo, of type PageInfo.
 */
package com.jallevio.client.uikit.manager.data;

import com.huawei.jallevio.data.bean.uikit.PageInfo;

/**
 * 数据bean
 * */
public class PageData {
    public PageInfo pageInfo;
}
