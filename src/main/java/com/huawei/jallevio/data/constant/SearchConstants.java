/*
 * Names the search request parameters and the result and error codes that search code compares
 * against, all compile-time constants holding no state.
 */
package com.huawei.jallevio.data.constant;

/**
 * 搜索关键字常量类
 */
public class SearchConstants {
	public static final String REQUEST_KEYWORD="keyword";
	public static final String REQUEST_SEARCHSORTFIELD="searchSortField";
	public static final String REQUEST_SEARCHSORTTYPE="searchSortType";
	public static final String REQUEST_PAGENUM="pageNum";
	/**
	 * Same text as Constants.MSG_PAGESIZE, so either constant builds the same parameter.
	 */
	public static final String REQUEST_PAGESIZE="pageSize";
	
	public static final String REQUEST_MPAGE="mPage";
	public static final String REQUEST_MPAGESIZE="mPageSize";
	public static final String REQUEST_SEARCHID="searchId";
	// search Channel :1代表他热搜  2代表试试搜索
	public static final String REQUEST_SEARCHCHANNEL="searchChannel";
	public static final int SEARCH_RESULT_FLAG = 2;
    public static final int SEACH_LEAST_SHOW_SIZE = 20;
    public static final int NETWORK_ERROR = -2;//网络请求错误，服务内部异常
    public static final int SERVICE_ERROR = -1;//服务返回码请求错误
}
