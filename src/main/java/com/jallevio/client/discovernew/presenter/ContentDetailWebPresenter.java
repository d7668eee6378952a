/*
 * Presents a long-form content detail page. loadContentDetail asks the model for the detail,
 * onSuccess binds it to the view and then queries the vote activity, and vote submissions report
 * back to the same object. Because the presenter is itself the Callback for all three requests,
 * onSuccess tells responses apart by runtime type and onFail cannot tell which request failed. The
 * contentBound flag decides whether a failure replaces the page with an error view, and attachView
 * must come first because binding is skipped while view is null.
 */
package com.jallevio.client.discovernew.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.discover.DiscoverContentDetail;
import com.huawei.jallevio.data.bean.discover.LongContentVoteResponse;
import com.huawei.jallevio.data.bean.discover.QueryVoteDetailResponse;
import com.huawei.jallevio.data.bean.discover.TopicDetail;
import com.jallevio.client.discovernew.R;
import com.jallevio.client.discovernew.inter.IContentDetailWebModel;
import com.jallevio.client.discovernew.inter.IContentDetailWebPresenter;
import com.jallevio.client.discovernew.inter.IContentDetailWebView;
import com.jallevio.client.discovernew.manager.DiscoverNewManager;
import com.jallevio.client.framework.mvpbase.IPresenter;
import com.jallevio.client.framework.utils.DateUtil;
import com.jallevio.client.framework.view.ExceptionLayout;
import unnamed.AnalyticsBean;

import java.util.List;

/**
 * @Description: discover detailPresenter
 */

public class ContentDetailWebPresenter implements IContentDetailWebPresenter, Callback {

    /**
     * Public and cleared by detachView, so every bind method and onFail checks it for null before
     * use.
     */
    public IContentDetailWebView view;
    /**
     * Null until first use and after detachView, so read it through getModel rather than directly.
     */
    public IContentDetailWebModel model;

    /**
     * True once the content detail has been bound to the view; later failures then belong to the
     * vote requests and leave the page in place.
     */
    private boolean contentBound;

    @Override
    public IPresenter attachView(@NonNull IContentDetailWebView view) {
        this.view = view;
        return this;
    }

    @Override
    public void detachView() {
        // Clearing both lets a late response find view null and skip binding, and a later load
        // rebuilds the model through getModel.
        model = null;
        view = null;
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        // errorCode and errorMsg are ignored. Before contentBound is set, a failure of the detail
        // request, or of the vote query that follows it, shows the server error page; once it is
        // set, failures leave the page as it is.
        if (view != null && !contentBound) {
            view.setExceptionView(ExceptionLayout.ExceptionType.SERVER_EXCEPTION);
        }
    }

    @Override
    public void onSuccess(Object response) {
        if (response instanceof DiscoverContentDetail) {
            DiscoverContentDetail detail = (DiscoverContentDetail) response;
            bindContentDetail(detail);
            // The vote query follows every detail response, even when bindContentDetail returned
            // early or the view is gone, and its result comes back to this same onSuccess.
            DiscoverNewManager.queryVoteDetailInfo(detail.getActivityCode(), this);
        } else if (response instanceof QueryVoteDetailResponse) {
            QueryVoteDetailResponse voteInfo = (QueryVoteDetailResponse) response;
            bindVoteDetail(voteInfo);
        } else if (response instanceof LongContentVoteResponse) {
            LongContentVoteResponse voteResult = (LongContentVoteResponse) response;
            bindVoteResult(voteResult);
        } else {
            // Any other response, null included since instanceof rejects null, is only logged.
            LogMaker.Companion.debug("ContentDetailWebPresenter", "call back onsuccess else");
        }
    }

    public IContentDetailWebModel getModel() {
        if (this.model == null) {
            this.model = DiscoverFactory.newContentDetailWebModel();
        }
        return this.model;
    }

    public final void bindContentDetail(DiscoverContentDetail detail) {
        if (detail != null) {
            if (view != null) {
                String contentUrl = detail.getContent();
                // A null or empty content URL shows the empty page rather than the server error,
                // and leaves contentBound false.
                if (TextUtils.isEmpty(contentUrl)) {
                    view.setExceptionView(ExceptionLayout.ExceptionType.EMPTY_EXCEPTION);
                    return;
                }
                // Only contentType 0 is rendered here, and any other value shows the server error
                // page.
                if (detail.getContentType() != 0) {
                    view.setExceptionView(ExceptionLayout.ExceptionType.SERVER_EXCEPTION);
                    return;
                }
                TopicDetail topicDetail = detail.getTopicDetail();
                // Topic title and id stay empty strings when the detail carries no topic.
                String topic = "";
                String topicId = "";
                if (topicDetail != null) {
                    topic = topicDetail.getTitle();
                    topicId = topicDetail.getTopicId();
                }
                // A null topic id becomes an empty string for the analytics bean only;
                // setTitleSummaryContent below receives it as it is.
                view.setAnalyticsDiscoverBean(new AnalyticsBean(detail.getUid(), detail.getContentType(),
                        detail.getContentCategory(), detail.getSource(), topicId == null ? "" : topicId));
                // An anonymous value of 0 makes the author visible, and any other value hides the
                // author.
                view.setUserInfo(detail.getAuthorAvatar(), detail.getAuthorName(),
                        detail.getAnonymous() == 0, detail.getUid(), detail.getSource(),
                        detail.getFollowState());
                view.setTitleSummaryContent(topic, detail.getTitle(), detail.getSummary(), topicId);
                String publishTime = "";
                // Only a positive createTime is formatted; zero or a negative value leaves the
                // publish time as an empty string.
                if (detail.getCreateTime() > 0) {
                    publishTime = DateUtil.formatDateWithPattern(detail.getCreateTime(), "yyyy-MM-dd");
                }
                view.setPublishTimeAndAddress(publishTime, detail.getIpLocation());
                view.setWebViewContent(contentUrl);
                view.setBottomMenuInfo(detail);

                view.setNotificationBulletin(detail);
                view.setActivityCode(detail.getActivityCode());
                // This is set only after every view setter has run, so an early return above keeps
                // later failures showing the error page.
                contentBound = true;
            }
        }
    }

    public final void bindVoteDetail(QueryVoteDetailResponse voteInfo) {
        if (voteInfo != null && view != null) {
            // Without activity info there is no time window to check, so the view is left
            // unchanged.
            if (voteInfo.getVoteActivityInfo() == null) {
                return;
            }
            String recentlyStatus;
            long startTime = voteInfo.getVoteActivityInfo().getStartTime();
            long endTime = voteInfo.getVoteActivityInfo().getEndTime();
            // The window is inclusive at both ends: with start 100 and end 200, a server time of
            // 100 or 200 passes and 201 does not. The three values are compared as given, so they
            // must share one unit.
            if (voteInfo.getServerTime() >= startTime && voteInfo.getServerTime() <= endTime) {
                recentlyStatus = "4";
                // The view updates only when the activity status also equals "4" inside the
                // window; any other status, or a time outside the window, leaves the vote area
                // untouched.
                if (voteInfo.getVoteActivityInfo().getActivityStatus().equals(recentlyStatus)) {
                    view.updateVoteDetail(voteInfo);
                }
            }
        }
    }

    public final void bindVoteResult(LongContentVoteResponse voteResult) {
        // the view may already be detached when the vote response arrives
        if (view == null) {
            return;
        }
        // From onSuccess voteResult is never null, because instanceof excludes null. A vote counts
        // as successful only when the flag is set and the choice list is non-empty, so a success
        // flag with an empty list still shows the failure toast.
        if (voteResult.isSuccess()
                && voteResult.getVoteChoiceResultInfoList() != null
                && !voteResult.getVoteChoiceResultInfoList().isEmpty()) {
            view.updateVoteResult(voteResult.getVoteChoiceResultInfoList(), true);
        } else {
            view.showToast(R.string.vote_fail_toast);
        }
    }

    @Override
    public void loadContentDetail(String contentId) {
        // Reset before the request so that failures of this load, and of the vote query it
        // triggers, show the error page again.
        contentBound = false;
        getModel().queryContentDetail(contentId, this);
    }

    @Override
    public void queryVoteDetail(String activityCode) {
        // Goes straight to DiscoverNewManager rather than through the model. The response returns
        // to onSuccess, and a failure reaches onFail under the contentBound rule.
        DiscoverNewManager.queryVoteDetailInfo(activityCode, this);
    }

    @Override
    public void voteForLongContent(String choiceCode, List<String> content) {
        // A successful response is handled by bindVoteResult, while a failed request reaches
        // onFail and shows nothing once content is bound.
        DiscoverNewManager.voteForLongContent(choiceCode, content, this);
    }

    @Override
    public void recordContentView(String contentId) {
        // Goes through getModel, so it works even before any load has created the model.
        getModel().addContentViewRead(contentId);
    }
}
