/*
 * Drives a content detail page. It binds the content detail onto the view, then asks for the
 * attached vote activity, and later binds vote details and vote results as their responses arrive.
 * All three responses come through the same onSuccess and are told apart by their type.
 * contentBound records whether the page body is already shown, so a later failure of a vote
 * request does not replace the page with an error screen. Content loads go through a lazily
 * created model. After release drops the model and view, the bind methods and onFail leave the
 * view alone.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.jallevio.data.bean.discover.DiscoverContentDetail;
import com.huawei.jallevio.data.bean.discover.LongContentVoteResponse;
import com.huawei.jallevio.data.bean.discover.QueryVoteDetailResponse;
import com.huawei.jallevio.data.bean.discover.TopicDetail;
import com.jallevio.client.discovernew.R;
import com.jallevio.client.discovernew.manager.DiscoverNewManager;
import com.jallevio.client.framework.view.ExceptionLayout;

import java.util.List;

public class ContentDetailWebPresenter implements AgreementView, RequestCallback {
    /**
     * Created on first use by getModel and cleared by release.
     */
    public DataListener model;
    public DiscoverDetailView view;

    /**
     * True once the content detail has been bound to the view; later failures then belong to the
     * vote requests and leave the page in place.
     */
    private boolean contentBound;

    @Override
    public void release() {
        this.model = null;
        this.view = null;
    }

    @Override
    public void onFail(int errorCode, String msg) {
        // A failure shows the server error screen only before content is bound. For example, a
        // failed vote detail query after the page body loaded leaves the page as it is.
        if (this.view != null && !contentBound) {
            this.view.setExceptionView(ExceptionLayout.ExceptionType.SERVER_EXCEPTION);
        }
    }

    @Override
    public void onSuccess(Object result) {
        if (result instanceof DiscoverContentDetail) {
            DiscoverContentDetail data = (DiscoverContentDetail) result;
            bindContentDetail(data);
            // The vote query is sent even when binding stopped at an empty or error screen, using
            // the activity code from the same detail.
            DiscoverNewManager.queryVoteDetailInfo(data.getActivityCode(), this);
        } else if (result instanceof QueryVoteDetailResponse) {
            bindVoteDetail((QueryVoteDetailResponse) result);
        } else if (result instanceof LongContentVoteResponse) {
            bindVoteResult((LongContentVoteResponse) result);
        } else {
            LogManager.LogFacade log = null;
            log.e("ContentDetailWebPresenter", "call back onsuccess else");
        }
    }

    @Override
    public void showToast(String msg) {
        // The message is not displayed here; it is forwarded to the model's onStart.
        getModel().onStart(msg);
    }

    @Override
    public void showItems(String activityCodeShowItems, List<String> voteChoiceCodeList) {
        DiscoverNewManager.voteForLongContent(activityCodeShowItems, voteChoiceCodeList, this);
    }

    @Override
    public void showHint(String activityCodeShowHint) {
        DiscoverNewManager.queryVoteDetailInfo(activityCodeShowHint, this);
    }

    @Override
    public void showError(String msg) {
        // Clearing the flag before a new load means a failure of that load shows the error screen
        // again, even if earlier content was bound.
        contentBound = false;
        getModel().onData(msg, this);
    }

    public final void bindContentDetail(DiscoverContentDetail data) {
        if (data != null && this.view != null) {
            String contentData = data.getContent();
            // Empty content shows the empty screen, and any content type other than 0 shows the
            // server error screen. In both cases contentBound stays false.
            if (TextUtils.isEmpty(contentData)) {
                this.view.setExceptionView(ExceptionLayout.ExceptionType.EMPTY_EXCEPTION);
                return;
            } else if (data.getContentType() != 0) {
                this.view.setExceptionView(ExceptionLayout.ExceptionType.SERVER_EXCEPTION);
                return;
            } else {
                String uId = data.getUid();
                int contentType = data.getContentType();
                int contentCategory = data.getContentCategory();
                String source = data.getSource();
                String topicId = "";
                String topicTitle = "";
                TopicDetail topicDetail = data.getTopicDetail();
                if (topicDetail != null) {
                    topicTitle = topicDetail.getTitle();
                    topicId = topicDetail.getTopicId();
                }
                // A null topic id is passed to analytics as an empty string. The topic title and
                // id passed to setTitleSummaryContent are not replaced this way.
                AnalyticsBean bean = new AnalyticsBean(uId, contentType, contentCategory, source, topicId == null ? "" : topicId);
                this.view.setAnalyticsDiscoverBean(bean);
                this.view.setUserInfo(data.getAuthorAvatar(), data.getAuthorName(), data.getAnonymous() == 0, data.getUid(), data.getSource(), data.getFollowState());
                this.view.setTitleSummaryContent(topicTitle, data.getTitle(), data.getSummary(), topicId);
                String publishTime = "";
                // A creation time of 0 or below leaves the publish time empty instead of
                // formatting it.
                if (data.getCreateTime() > 0) {
                    publishTime = DateUtils.formatTimestamp(data.getCreateTime(), "yyyy-MM-dd");
                }
                this.view.setPublishTimeAndAddress(publishTime, data.getIpLocation());
                this.view.setWebViewContent(contentData);
                this.view.setBottomMenuInfo(data);
                this.view.setNotificationBulletin(data);
                this.view.setActivityCode(data.getActivityCode());
                // Set only after every view setter has run, so a page that stopped early is still
                // treated as not bound.
                contentBound = true;
            }
        }
    }

    public final void bindVoteDetail(QueryVoteDetailResponse voteDetail) {
        if (voteDetail != null && this.view != null && voteDetail.getVoteActivityInfo() != null) {
            long starTime = voteDetail.getVoteActivityInfo().getStartTime();
            long endTime = voteDetail.getVoteActivityInfo().getEndTime();
            // The window is checked against the server time in the response, not the device clock.
            // Both bounds are inclusive; for example, a server time equal to endTime still passes.
            long currentTime = voteDetail.getServerTime();
            // Only an ongoing activity with status "4" updates the vote view
            if (currentTime >= starTime && currentTime <= endTime && voteDetail.getVoteActivityInfo().getActivityStatus().equals("4")) {
                this.view.updateVoteDetail(voteDetail);
            }
        }
    }

    public final void bindVoteResult(LongContentVoteResponse voteBindBody) {
        if (this.view == null) {
            return;
        }
        // A successful response with a null or empty choice list still shows the failure toast.
        if (voteBindBody.isSuccess() && voteBindBody.getVoteChoiceResultInfoList() != null && !voteBindBody.getVoteChoiceResultInfoList().isEmpty()) {
            this.view.updateVoteResult(voteBindBody.getVoteChoiceResultInfoList(), true);
        } else {
            this.view.showToast(R.string.vote_fail_toast);
        }
    }

    @Override
    public BaseView attachView(@NonNull DiscoverDetailView view) {
        this.view = view;
        return this;
    }

    /**
     * Creates the model through ModelFactory on first use, and again after release has cleared it.
     */
    public DataListener getModel() {
        if (this.model == null) {
            this.model = ModelFactory.createModel();
        }
        return this.model;
    }
}
