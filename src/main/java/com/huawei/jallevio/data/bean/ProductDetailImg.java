/*
 * Collects the table and column names for the product detail image table, so entity and query code
 * share one spelling. ID equals BaseColumns._ID.
 */
package com.huawei.jallevio.data.bean;

import android.provider.BaseColumns;

//云详情图片 数据库表
public class ProductDetailImg implements BaseColumns {

	public static final String TAB_NAME = "productDetailImg";//数据库表名
	public static final String HOME_JSON_CONTENT = "jsonContent";//返回的json数据
	public static final String REQUEST_PRDID = "requestPrdId";
	public static final String SKU_ID = "skuId";
	public static final String UPDATE_TIME = "updateTime";
	public static final String ID = "_id";
	public static final String STATUS = "status";
	
}
