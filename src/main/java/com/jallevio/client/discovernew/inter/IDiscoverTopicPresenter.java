package com.jallevio.client.discovernew.inter;

import com.huawei.jallevio.data.bean.discover.TagDetail;
import com.jallevio.client.framework.mvpbase.IPresenter;

import java.util.List;

/**
 * @Description: discover topic presenter
 */

public interface IDiscoverTopicPresenter extends IPresenter<IDiscoverTopicView, IDiscoverTopicModel> {
    /**
     * load topic detail
     *
     * @param contentId  topic id
     */
    void loadTopicDetail(String contentId);

    /**
     * load recommend list data
     *
     * @param pageNum increase page number
     * @param scene scene passed with the request
     * @param topicTitle topic title
     * @param tags tags of the topic
     */
    void loadRecommendList(int pageNum, String scene, String topicTitle, List<TagDetail> tags);

    /**
     * add view history to server
     *
     * @param contentId content id
     */
    void addContentViewRead(String contentId);
}
