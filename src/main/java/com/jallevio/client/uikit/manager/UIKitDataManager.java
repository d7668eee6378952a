/*
 * Turns discovery content records into card beans for UIKit lists, and fetches UIKit pages and the
 * bottom-tab template from the content service. configCommonItem fills the fields shared by both
 * list shapes (action link by content type, author, topic, cover, counters), and dataChangeList
 * and oneColumnDataChange add the few that differ. Page loads all go through requestPage, which
 * builds the query and parses the cards' JSON text into an array before handing the result on. A
 * single shared instance from getInstance keeps the page and callback of the last loadPageData, so
 * a card footer's loadMore can ask for further pages of it.
 */
package com.jallevio.client.uikit.manager;

import com.jallevio.client.framework.utils.StringUtils;
import com.google.gson.Gson;
import com.huawei.jallevio.data.bean.discover.DiscoverContentDetail;
import com.huawei.jallevio.data.bean.uikit.DiscoverContentTargetBeen;
import com.huawei.jallevio.data.bean.uikit.BottomBarInfo;
import com.huawei.jallevio.data.bean.uikit.PageInfo;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.DataManagerInterface;
import unnamed.LogManager;
import unnamed.RequestCallback;
import unnamed.RequestSender;

/**
 * 将 DiscoverContentDetail 转换为 DiscoverContentTargetBeen
 */
public class UIKitDataManager implements DataManagerInterface {

    private static final String TAG = "UIKitDataManager";

    /**
     * Fills the fields common to both list conversions; content must not be null. The action link
     * depends on the content type: 1 opens short content and 2 opens video. Type 0 opens long
     * content when forwardType is 1 and the item's outer link otherwise, and any other type gets
     * no action link. For example, type 2 with content id 55 and positionType 3 gives
     * .../discoverNew/video?contentId=55&positionType=3.
     */
    private void configCommonItem(DiscoverContentTargetBeen discoverContentTargetBeen, DiscoverContentDetail content, int positionType) {
        switch (content.getContentType()) {
            case 1:
                discoverContentTargetBeen.setActionLinks("jallevio://com.jallevio.client/discoverNew/shortContent?contentId=" + content.getContentId() + "&positionType=" + positionType);
                break;
            case 2:
                discoverContentTargetBeen.setActionLinks("jallevio://com.jallevio.client/discoverNew/video?contentId=" + content.getContentId() + "&positionType=" + positionType);
                break;
            default: // 其余 ArticleType
                if (content.getContentType() == 0) {
                    if (content.getForwardType() == 1) {
                        discoverContentTargetBeen.setActionLinks("jallevio://com.jallevio.client/discoverNew/longContent?contentId=" + content.getContentId() + "&positionType=" + positionType);
                    } else {
                        discoverContentTargetBeen.setActionLinks(content.getOuterLinks());
                    }
                }
                break;
        }
        discoverContentTargetBeen.setIsHaveLiked(content.isLike());
        discoverContentTargetBeen.setTitle(content.getSummary());
        discoverContentTargetBeen.setType(content.getContent());
        discoverContentTargetBeen.setAnonymous(content.getAnonymous());
        discoverContentTargetBeen.setId(content.getContentId());
        discoverContentTargetBeen.setUserIcon(content.getAuthorAvatar());
        discoverContentTargetBeen.setRecommenderName(content.getAuthorName());

        // Topic name and topic route are set only when topic detail is present; otherwise they
        // stay at the bean's defaults.
        if (content.getTopicDetail() != null) {
            discoverContentTargetBeen.setTopic(content.getTopicDetail().getTitle());
            discoverContentTargetBeen.setTopicRoute("jallevio://com.jallevio.client/discoverNew/topic?topicId=" + content.getTopicDetail().getTopicId());
        }
        // Only video items (type 2) show the play icon over the cover.
        discoverContentTargetBeen.setShowPlayIcon(content.getContentType() == 2);
        discoverContentTargetBeen.setCoverIcon(content.getCoverUri());

        discoverContentTargetBeen.setVoteupAmount(content.getLikeCount());
        // Concatenating with an empty string turns the creation time into its text form.
        discoverContentTargetBeen.setPublishTime(content.getCreateTime() + "");

        // A missing or blank cover size falls back to the ratio BaseUtils.extractImageRatio gets
        // from the cover URI.
        if (BaseUtils.isBlankString(content.getCoverSize())) {
            discoverContentTargetBeen.setIconSize(BaseUtils.extractImageRatio(content.getCoverUri()));
        } else {
            discoverContentTargetBeen.setIconSize(content.getCoverSize());
        }
        discoverContentTargetBeen.setAuditStatus(content.getStatus());
        discoverContentTargetBeen.configTitle(content);
        // The whole source record is kept as Gson JSON, so the card still carries the fields not
        // copied above.
        discoverContentTargetBeen.setExtra(new Gson().toJson(content));
    }

    /**
     * Converts for the multi-column list. An empty input gives null, not an empty list, and null
     * entries are skipped, so the result may be shorter than the input. The view amount comes from
     * viewCount, and the account-detail flag comes from the item itself.
     */
    public ArrayList<DiscoverContentTargetBeen> dataChangeList(List<DiscoverContentDetail> mContentDetailList, int positionType) {
        if (BaseUtils.isListEmpty(mContentDetailList)) {
            return null;
        }
        ArrayList<DiscoverContentTargetBeen> mDiscoverContentTargetBeen = new ArrayList<>();
        for (int i = 0; i < mContentDetailList.size(); i++) {
            DiscoverContentDetail content = mContentDetailList.get(i);
            if (content != null) {
                DiscoverContentTargetBeen discoverContentTargetBeen = new DiscoverContentTargetBeen();
                configCommonItem(discoverContentTargetBeen, content, positionType);
                discoverContentTargetBeen.setIsMyPublishTab(content.isMyPublishTab() ? 1 : 0);
                discoverContentTargetBeen.setViewAmount(content.getViewCount());
                discoverContentTargetBeen.setAccountDetail(content.isAccountDetailPage());
                // The nickname and avatar are encoded. The source is appended as it is.
                String userRoute = "jallevio://com.jallevio.client/discoverNew/account?uid=" + content.getUid() + "&nickName=" + StringUtils.encodeUrlParam(content.getAuthorName())
                        + "&headPictureURL=" + StringUtils.encodeUrlParam(content.getAuthorAvatar()) + "&source=" + content.getSource();
                // Items of the user's own publish tab get no user route, so their author cannot be
                // opened from the card.
                if (!content.isMyPublishTab()) {
                    discoverContentTargetBeen.setUserRoute(userRoute);
                }
                mDiscoverContentTargetBeen.add(discoverContentTargetBeen);
            }
        }
        return mDiscoverContentTargetBeen;
    }

    /**
     * Converts for the one-column list, with the same null-on-empty result and skipping of null
     * entries as dataChangeList. Here the view amount comes from the exposure count, and the
     * account-detail flag is set only when positionType is -1000. Every card gets the author
     * route, including the user's own publications.
     */
    public List<DiscoverContentTargetBeen> oneColumnDataChange(List<DiscoverContentDetail> dataList, int positionType) {
        if (BaseUtils.isListEmpty(dataList)) {
            return null;
        }
        List<DiscoverContentTargetBeen> beenList = new ArrayList<>();
        for (DiscoverContentDetail content : dataList) {
            if (content != null) {
                DiscoverContentTargetBeen discoverContentTargetBeen = new DiscoverContentTargetBeen();
                configCommonItem(discoverContentTargetBeen, content, positionType);
                discoverContentTargetBeen.setAccountDetail(-1000 == positionType);
                discoverContentTargetBeen.setViewAmount(content.getExposureCount());
                String userRoute = "jallevio://com.jallevio.client/discoverNew/account?uid=" + content.getUid() + "&nickName=" + StringUtils.encodeUrlParam(content.getAuthorName())
                        + "&headPictureURL=" + StringUtils.encodeUrlParam(content.getAuthorAvatar()) + "&source=" + content.getSource();
                discoverContentTargetBeen.setUserRoute(userRoute);
                beenList.add(discoverContentTargetBeen);
            }
        }
        return beenList;
    }


    /** The page that the last page request asked for, and who gets its answers. */
    private int lastPageId;

    /**
     * Set only by loadPageData, never by loadMorePageData, and read by loadMore. Because these are
     * fields of the one shared instance, each new loadPageData changes which page and callback
     * every later footer load uses.
     */
    private RequestCallback<PageInfo> lastCallback;

    /**
     * The first page of a UIKit page (title, sub tabs and cards) from the content service.
     */
    public void loadPageData(int pageId, String pageType, Map<String, String> extraParams,
                             RequestCallback<PageInfo> callback) {
        // Storing the page before the request lets a footer's loadMore reuse it. The first request
        // always asks for page 1 and sends no data type.
        lastPageId = pageId;
        lastCallback = callback;
        requestPage(pageId, pageType, 1, null, extraParams, callback);
    }

    /**
     * The next page of a page already shown (its cards of the "load more" data source).
     */
    public void loadMorePageData(PageInfo pageInfo, Map<String, String> extraParams, RequestCallback<PageInfo> callback) {
        // The page number is one past the page's current index, so index 2 asks for pageNum 3. The
        // page's load-more data type picks which card data source is continued, and pageInfo must
        // not be null.
        requestPage(pageInfo.getPageId(), String.valueOf(pageInfo.getPageType()), pageInfo.getCurrentPageIndex() + 1,
                pageInfo.getLoadMoreDataType(), extraParams, callback);
    }

    /**
     * A card footer's "load more": page pageNo of its data source, for the page last asked for.
     */
    @Override
    public void loadMore(String loadMoreMethodFlag, int pageNo) {
        // Before any loadPageData there is no callback, so the call does nothing. Otherwise it
        // sends no page type and no extra parameters.
        if (lastCallback != null) {
            requestPage(lastPageId, null, pageNo, loadMoreMethodFlag, null, lastCallback);
        }
    }

    /**
     * The tab template of the app (its bottom tabs and the page of each).
     */
    public void getTemplateInfo(RequestCallback<BottomBarInfo> callback) {
        // Sends no parameters; the answer is parsed as BottomBarInfo and handed to callback by
        // RequestSender.
        RequestSender.get(new UIKitRequest("mcp/content/getTemplateInfo", new HashMap<String, String>(),
                BottomBarInfo.class), callback);
    }

    /**
     * Builds the query for mcp/content/getPageInfoList: pageId and pageNum are always sent, and
     * pageType and dataType only when not null. extraParams are added last, so a caller key with
     * the same name, such as pageNum, replaces the value set here.
     */
    private void requestPage(int pageId, String pageType, int pageNum, String dataType, Map<String, String> extraParams,
                             final RequestCallback<PageInfo> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("pageId", String.valueOf(pageId));
        params.put("pageNum", String.valueOf(pageNum));
        if (pageType != null) {
            params.put("pageType", pageType);
        }
        if (dataType != null) {
            params.put("dataType", dataType);
        }
        if (extraParams != null) {
            params.putAll(extraParams);
        }
        // The cards come as JSON text (sDatasource); the pages read them as the array dataSource.
        RequestSender.get(new UIKitRequest("mcp/content/getPageInfoList", params, PageInfo.class),
                new RequestCallback<PageInfo>() {
                    @Override
                    public void onSuccess(PageInfo pageInfo) {
                        // A null answer, or one with blank sDatasource, is passed on unchanged
                        // with no dataSource set.
                        if (pageInfo != null && !BaseUtils.isBlankString(pageInfo.getsDatasource())) {
                            try {
                                pageInfo.setDataSource(new JSONArray(pageInfo.getsDatasource()));
                            } catch (JSONException e) {
                                // Text that is not a JSON array is only logged; the page still
                                // reaches the callback, with dataSource not set.
                                LogManager.logError(TAG, "requestPage dataSource");
                            }
                        }
                        callback.onSuccess(pageInfo);
                    }

                    @Override
                    public void onFail(int errorCode, String error) {
                        // Failures are forwarded with their code and message unchanged.
                        callback.onFail(errorCode, error);
                    }
                });
    }

    /**
     * Private, so the only instance is the one Holder creates.
     */
    private UIKitDataManager() {
        LogManager.getInstance().logInfo(TAG, "UIKitDataManager");
    }

    /**
     * Holder is initialized on its first use, so the instance is built on the first getInstance,
     * and the JVM runs that initialization only once, even across threads.
     */
    public static class Holder {
        private static UIKitDataManager instance = new UIKitDataManager();
    }

    public static UIKitDataManager getInstance() {
        return UIKitDataManager.Holder.instance;
    }



}
