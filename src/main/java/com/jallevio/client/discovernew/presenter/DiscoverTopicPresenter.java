/*
 * Drives the topic page: it loads a topic's detail and a page of recommended content through a
 * lazily built model, and relays each outcome to the attached view through anonymous callbacks.
 * The callbacks read the view field when the response arrives, not when the request is made, so a
 * view must be attached at that time. detachView clears both view and model.
 */
package com.jallevio.client.discovernew.presenter;

import androidx.annotation.NonNull;

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.discover.TagDetail;
import com.huawei.jallevio.data.bean.discover.TopicDetail;
import com.huawei.jallevio.data.bean.uikit.DiscoverContentRecommendResponse;
import com.jallevio.client.discovernew.inter.IDiscoverTopicModel;
import com.jallevio.client.discovernew.inter.IDiscoverTopicPresenter;
import com.jallevio.client.discovernew.inter.IDiscoverTopicView;
import com.jallevio.client.framework.mvpbase.IPresenter;

import java.util.List;

/**
 * @Description: discover topic presenter
 */

public class DiscoverTopicPresenter implements IDiscoverTopicPresenter {

    public IDiscoverTopicView view;
    public IDiscoverTopicModel model;

    @Override
    public void loadTopicDetail(String contentId) {
        // The message ends with "topicId:" but no id is appended.
        LogMaker.Companion.info("DiscoverTopicPresenter", "getTopicDetail topicId:");
        Callback<TopicDetail> callback = new Callback<TopicDetail>() {
            @Override
            public void onSuccess(TopicDetail response) {
                LogMaker.Companion.info("DiscoverTopicPresenter", "onSuccess");
                // The response is passed to the view as received, with no null check on the topic
                // detail.
                view.onRequestTopicDetailSuccess(response);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                LogMaker.Companion.info("DiscoverTopicPresenter", "onFail");
                // errorCode and errorMsg reach the view unchanged.
                view.onRequestTopicDetailFailed(errorCode, errorMsg);
            }
        };
        // contentId is sent as the topic id to queryTopicDetail.
        getModel().queryTopicDetail(contentId, callback);
    }

    @Override
    public void loadRecommendList(int pageNum, String scene, String topicTitle, List<TagDetail> tags) {
        LogMaker.Companion.info("DiscoverTopicPresenter", "getRecommendList");
        Callback<DiscoverContentRecommendResponse> callback = new Callback<DiscoverContentRecommendResponse>() {
            @Override
            public void onSuccess(DiscoverContentRecommendResponse recommendListBean) {
                LogMaker.Companion.info("DiscoverTopicPresenter", "onSuccess");
                // The whole recommendation response goes to the view, which decides what to show
                // for the page.
                view.onRequestRecommendListSuccess(recommendListBean);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                LogMaker.Companion.info("DiscoverTopicPresenter", "onFail");
                view.onRequestRecommendListFailed(errorCode, errorMsg);
            }
        };
        // Arguments go through unchanged, and the model adds its fixed page, position and content
        // type settings.
        getModel().getRecommendContent(pageNum, scene, topicTitle, tags, callback);
    }

    @Override
    public void addContentViewRead(String contentId) {
        // Reported through the model, with no view callback.
        getModel().addContentViewRead(contentId);
    }

    @Override
    public IPresenter attachView(@NonNull IDiscoverTopicView view) {
        // Responses to requests made before this call still reach this view, because the callbacks
        // read the field later.
        this.view = view;
        return this;
    }

    @Override
    public void detachView() {
        // A later load builds a fresh model through getModel, but a view must be attached again
        // before responses arrive.
        model = null;
        view = null;
    }

    /**
     * Lazily builds the model on first use and again after detachView.
     */
    public IDiscoverTopicModel getModel() {
        if (model == null) {
            model = DiscoverFactory.newDiscoverTopicModel();
        }
        return model;
    }
}
