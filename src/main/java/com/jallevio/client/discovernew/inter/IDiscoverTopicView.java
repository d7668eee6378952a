package com.jallevio.client.discovernew.inter;

import com.huawei.jallevio.data.bean.discover.TopicDetail;
import com.huawei.jallevio.data.bean.uikit.DiscoverContentRecommendResponse;
import com.jallevio.client.framework.mvpbase.IView;

/**
 * @Description: discover topic view
 */

public interface IDiscoverTopicView extends IView<IDiscoverTopicPresenter> {
    /**
     * triggered because load topic data succeeded
     *
     * @param topicDetail topic data
     */
    void onRequestTopicDetailSuccess(TopicDetail topicDetail);

    /**
     * triggered because load topic data failed
     *
     * @param errorCode error code
     * @param errorMsg error message
     */
    void onRequestTopicDetailFailed(int errorCode, String errorMsg);

    /**
     * triggered because load recommend list data succeeded
     *
     * @param recommendListBean recommend list data
     */
    void onRequestRecommendListSuccess(DiscoverContentRecommendResponse recommendListBean);

    /**
     * triggered because load recommend list data failed
     *
     * @param errorCode error code
     * @param errorMsg error message
     */
    void onRequestRecommendListFailed(int errorCode, String errorMsg);
}
