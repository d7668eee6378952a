package com.jallevio.client.discovernew.inter;

import com.huawei.jallevio.data.bean.discover.DiscoverContentDetail;
import com.huawei.jallevio.data.bean.discover.QueryVoteDetailResponse;
import com.huawei.jallevio.data.bean.discover.VoteChoiceResultInfo;
import com.jallevio.client.framework.mvpbase.IView;
import com.jallevio.client.framework.view.ExceptionLayout;
import unnamed.AnalyticsBean;

import java.util.List;

/**
 * @Description: discovernew DetailView
 */

public interface IContentDetailWebView extends IView<IContentDetailWebPresenter> {
    /**
     * set web view content
     *
     * @param url web view content
     */
    void setWebViewContent(String url);

    /**
     * View bottom menu info
     *
     * @param item discover Content Detail
     */
    void setBottomMenuInfo(DiscoverContentDetail item);

    /**
     * 更新投票结果
     */
    void updateVoteResult(List<VoteChoiceResultInfo> resultInfo, boolean isSuccess);

    /**
     * 异常页切换
     *
     * @param exceptionType 异常页类型
     */
    void setExceptionView(ExceptionLayout.ExceptionType exceptionType);

    /**
     * 获取投票详情
     *
     * @param voteDetail 投票详情结果
     */
    void updateVoteDetail(QueryVoteDetailResponse voteDetail);

    /**
     * set user info
     *
     * @param userHeadUrl   url
     * @param authorName    name
     * @param authorVisual  visible
     * @param uid           id
     * @param contentSource from
     * @param followState   state
     */
    void setUserInfo(String userHeadUrl, String authorName, boolean authorVisual, String uid,
                     int contentSource, int followState);

    /**
     * Carries uid, content type, category, source and topic id; the topic id is never null here,
     * since a missing one is passed as an empty string.
     */
    void setAnalyticsDiscoverBean(AnalyticsBean bean);

    void setActivityCode(String activityCode);

    /**
     * publishTime is empty when the content has no positive create time, otherwise it is formatted
     * as yyyy-MM-dd.
     */
    void setPublishTimeAndAddress(String publishTime, String address);

    void setNotificationBulletin(DiscoverContentDetail discoverContentDetail);

    /**
     * topic and id are empty strings when the content has no topic detail.
     */
    void setTitleSummaryContent(String topic, String title, String summary, String id);

    /**
     * toastContent is a string resource id, not literal text.
     */
    void showToast(int toastContent);
}
