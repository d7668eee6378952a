package com.huawei.jallevio.data.bean.uikit;

/**
 * RecommendPageParam
 */
public class RecommendPageParam {
}
