/*
 * Defines the calls a discover-detail screen takes to show one item. These cover title and body
 * text, web content, the notification bulletin, author and counts, publish time and place, the
 * bottom menu, and toasts. They also cover an exception state, analytics data, and vote details or
 * results.
 */
package unnamed;

import com.huawei.jallevio.data.bean.discover.DiscoverContentDetail;
import com.huawei.jallevio.data.bean.discover.QueryVoteDetailResponse;
import com.huawei.jallevio.data.bean.discover.VoteChoiceResultInfo;
import com.jallevio.client.framework.view.ExceptionLayout;

import java.util.List;

public interface DiscoverDetailView extends BaseView<AgreementView> {

    void setTitleSummaryContent(String title, String summary, String content, String media);

    void setWebViewContent(String url);

    void setNotificationBulletin(DiscoverContentDetail discoverContentDetail);

    /**
     * The like and comment counts are plain ints, and date is a preformatted string.
     */
    void setUserInfo(String name, String link, boolean isV, String date, int likeCount, int commentCount);

    void setPublishTimeAndAddress(String time, String address);

    void setBottomMenuInfo(DiscoverContentDetail discoverContentDetail);

    void showToast(int id);

    void setActivityCode(String code);

    void setExceptionView(ExceptionLayout.ExceptionType exceptionType);

    void setAnalyticsDiscoverBean(AnalyticsBean analyticsBean);

    void updateVoteDetail(QueryVoteDetailResponse detailResponse);

    /**
     * The needShowLoading flag travels with the result list, so the view decides whether to show
     * loading while it applies the new vote results.
     */
    void updateVoteResult(List<VoteChoiceResultInfo> result, boolean needShowLoading);
}
