/*
 * Response wrapper exposing a result code and a TopicDetail, both as public fields that also have
 * getters.
 */
package com.huawei.jallevio.data.bean.discover;

/**
 * 返回话题的详情
 */
public class QueryDiscoverTopicDetailResponse {
    public TopicDetail topicDetail;
    public int code;

    public int getCode() {
        return code;
    }

    public TopicDetail getTopicDetail() {
        return topicDetail;
    }
}
