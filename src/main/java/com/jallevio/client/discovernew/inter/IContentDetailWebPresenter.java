/*
 * Presenter contract for the content detail page: load the detail, query a vote activity by its
 * code, submit a vote, and record a view.
 */
package com.jallevio.client.discovernew.inter;

import com.jallevio.client.framework.mvpbase.IPresenter;

import java.util.List;

/**
 * @Description: discovernew DetailPresenter
 */

public interface IContentDetailWebPresenter extends IPresenter<IContentDetailWebView, IContentDetailWebModel> {
    void loadContentDetail(String contentId);

    void queryVoteDetail(String activityCode);

    void voteForLongContent(String choiceCode, List<String> content);

    void recordContentView(String contentId);
}
