package com.huawei.jallevio.data.bean.uikit;

/**
 * QueryBatchLikeCountResponse
 */
public class QueryBatchLikeCountResponse {
}
