package com.huawei.jallevio.data.bean.uikit;

/**
 * DiscoverProductTopicResponse
 */
public class DiscoverProductTopicResponse {
}
