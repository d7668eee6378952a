package com.jallevio.client.discovernew.inter;

import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.discover.TagDetail;
import com.huawei.jallevio.data.bean.discover.TopicDetail;
import com.huawei.jallevio.data.bean.uikit.DiscoverContentRecommendResponse;

import java.util.List;

/**
 * @Description: discover topic model
 */

public interface IDiscoverTopicModel {
    /**
     * get topic detail request
     *
     * @param contentId  topic id
     * @param callback   request callback
     */
    void queryTopicDetail(String contentId, Callback<TopicDetail> callback);

    /**
     * get recommend content
     *
     * @param pageNum increase page number
     * @param scene scene passed with the request
     * @param topicTitle topic title
     * @param tags tags of the topic
     * @param callback request callback
     */
    void getRecommendContent(int pageNum, String scene, String topicTitle, List<TagDetail> tags, Callback<DiscoverContentRecommendResponse> callback);

    /**
     * add view history to server
     *
     * @param contentId content id
     */
    void addContentViewRead(String contentId);
}
