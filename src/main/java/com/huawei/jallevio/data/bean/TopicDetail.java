package com.huawei.jallevio.data.bean;

/**
 * TopicDetail
 */
public class TopicDetail {
}
