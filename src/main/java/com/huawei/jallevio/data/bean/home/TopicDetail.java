package com.huawei.jallevio.data.bean.home;

/**
 * TopicDetail
 */
public class TopicDetail {
}
