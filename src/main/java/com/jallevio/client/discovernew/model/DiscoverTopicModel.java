/*
 * Backs the topic page: it fetches a topic's detail, requests recommended content for that topic
 * and records a view, each through one static DiscoverNewManager call. Recommendation requests are
 * assembled with a RecommendContent builder, and the model keeps no state between calls.
 */
package com.jallevio.client.discovernew.model;

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.discover.TagDetail;
import com.huawei.jallevio.data.bean.discover.TopicDetail;
import com.huawei.jallevio.data.bean.uikit.DiscoverContentRecommendResponse;
import com.jallevio.client.discovernew.entities.RecommendContent;
import com.jallevio.client.discovernew.inter.IDiscoverTopicModel;
import com.jallevio.client.discovernew.manager.DiscoverNewManager;

import java.util.List;

/**
 * @Description: discover topic model
 */

public class DiscoverTopicModel implements IDiscoverTopicModel {
    @Override
    public void getRecommendContent(int pageNum, String scene, String topicTitle, List<TagDetail> tags,
            Callback<DiscoverContentRecommendResponse> callback) {
        // Only pageNum, topicTitle and tags vary per call. Page type 5, position type 501 and
        // content type "mix" are fixed, and the detail id, spu name and detail type are left null,
        // so two topic requests differ only in those three values and the scene.
        DiscoverNewManager.getRecommendContent(
                RecommendContent.newBuilder().pageNum(pageNum).pageType(5).positionType(501).contentDetailId(null)
                        .contentType("mix").spuName(null).contentDetailType(null).topicTitle(topicTitle)
                        .tags(tags).build(), scene, callback);
    }

    @Override
    public void queryTopicDetail(String topicId, Callback<TopicDetail> callback) {
        // The log records a fixed message only, not the topic id.
        LogMaker.Companion.info("DiscoverTopicModel", "getTopicDetail");
        DiscoverNewManager.queryTopicDetail(topicId, callback);
    }

    @Override
    public void addContentViewRead(String contentId) {
        DiscoverNewManager.addContentViewReadRequest(contentId);
    }
}
