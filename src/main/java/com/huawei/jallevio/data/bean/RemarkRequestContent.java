/*
 * Names a database table and its column keys as string constants; implementing BaseColumns also
 * brings in its _ID and _COUNT names, and ID repeats the _id column name.
 */
package com.huawei.jallevio.data.bean;

import android.provider.BaseColumns;

/**
 * 缓存返回信息
 */
public class RemarkRequestContent implements BaseColumns {
    public static final String TAB_NAME = "remarkRequestContent";
    public static final String ID = "_id";
    public static final String REQUEST_PRDID = "requestPrdId";
    public static final String SKU_ID = "skuId";
    public static final String STATUS = "status";
    public static final String HOME_JSON_CONTENT = "jsonContent";
    public static final String UPDATE_TIME = "updateTime";
}
