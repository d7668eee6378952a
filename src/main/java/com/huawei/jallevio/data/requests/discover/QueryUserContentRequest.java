/*
 * Requests one page of a user's published or liked content and reshapes the reply before handing
 * it to the callback. The constructor fixes the page, the user and the list kind, and the optional
 * account-type string is folded into 0 or 1. beforeRequest picks the endpoint and parameters from
 * the list kind. onSuccess casts or creates a UserRelateContentDetailResponse and tags each item
 * for the account page. When the published list belongs to someone else, it keeps only items whose
 * anonymous flag is nonzero.
 */
package com.huawei.jallevio.data.requests.discover;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import com.huawei.jallevio.data.bean.discover.DiscoverContentDetail;
import com.huawei.jallevio.data.bean.uikit.UserRelateContentDetailResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConstants;
import unnamed.LogManager;
import unnamed.NumberParser;
import unnamed.BaseRequest2;
import unnamed.RequestCallback;
import unnamed.RequestHeaders;
import com.jallevio.client.framework.sp.SharedPerformanceManager;

/**
 * This class is to query content published or liked by a user
 */
public class QueryUserContentRequest extends BaseRequest2 {
    /**
     * Sent as-is as pageNum, with no range check here.
     */
    public int pageNum;

    public int pageSize;

    /**
     * Chooses the endpoint, the parameter set and the post-processing; onSuccess maps it to 0 for
     * publish and 1 otherwise.
     */
    public UserRelatedType userRelatedType;

    public String userId;

    /**
     * Stays 0 unless parseAccountType maps a recognized value, and it is sent only with the
     * publish query.
     */
    public int accountType;

    public enum UserRelatedType {
        USER_PUBLISH, USER_LIKE
    }

    /**
     * class constructor
     *
     * @param pageNum pageNum
     * @param pageSize pageSize
     * @param userRelatedType userRelatedType
     * @param userId userId
     */
    public QueryUserContentRequest(int pageNum, int pageSize, UserRelatedType userRelatedType, String userId) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.userRelatedType = userRelatedType;
        this.userId = userId;
    }

    /**
     * class constructor
     *
     * @param pageNum pageNum
     * @param pageSize pageSize
     * @param userRelatedType userRelatedType
     * @param userId userId
     * @param accountTypeStr accountTypeStr
     */
    public QueryUserContentRequest(int pageNum, int pageSize, UserRelatedType userRelatedType, String userId,
        String accountTypeStr) {
        this(pageNum, pageSize, userRelatedType, userId);
        parseAccountType(accountTypeStr);
    }

    public UserRelatedType getUserRelatedType() {
        return userRelatedType;
    }

    /**
     * beforeRequest
     *
     * @param httpRequest httpRequest
     * @param requestCallback requestCallback
     * @return boolean
     */
    @Override
    public boolean beforeRequest(HttpRequest httpRequest, RequestCallback requestCallback) {
        String methodName;
        // Anything other than USER_LIKE, including a null type, takes the publish endpoint.
        if (UserRelatedType.USER_LIKE == getUserRelatedType()) {
            methodName = "mcp/content/queryUserLikeContent";
        } else {
            methodName = "mcp/content/queryUserPublishContent";
        }
        // The like query identifies the user as userId, while the publish query sends the same id
        // as accountCode together with accountType.
        if (getUserRelatedType() == UserRelatedType.USER_LIKE) {
            httpRequest.setUrl(URLConstants.rootUrl + methodName)
                .setResponseClass(UserRelateContentDetailResponse.class).setMimeType(MINEType.MIME_TYPE_JSON)
                .addHeaders(RequestHeaders.getCommonHeaders()).setStreaming(true).addParam("pageNum", pageNum)
                .addParam("pageSize", pageSize).addParam("userId", userId)
                .addParam("areaCode", AppConstants.areaCode);
        } else {
            httpRequest.setUrl(URLConstants.rootUrl + methodName)
                .setResponseClass(UserRelateContentDetailResponse.class).setMimeType(MINEType.MIME_TYPE_JSON)
                .addHeaders(RequestHeaders.getCommonHeaders()).setStreaming(true).addParam("pageNum", pageNum)
                .addParam("pageSize", pageSize).addParam("accountCode", userId).addParam("accountType", accountType)
                .addParam("areaCode", AppConstants.areaCode);
        }
        return true;
    }

    public final void parseAccountType(String accountTypeStr) {
        // Blank input is skipped. For example, "2" gives 0 and "3" gives 1, while "5" only logs
        // and keeps the previous value.
        if (!BaseUtils.isBlankString(accountTypeStr)) {
            int accountTypeInt = NumberParser.parseInt(accountTypeStr);
            switch (accountTypeInt) {
                case 0:
                case 2:
                    accountType = 0;
                    break;
                case 1:
                case 3:
                    accountType = 1;
                    break;
                default:
                    LogManager.getLogger().logDebug("QueryUserContentRequest", "enter the empty");
                    break;
            }
        }
    }

    /**
     * onSuccess
     *
     * @param response response
     */
    @Override
    public void onSuccess(HttpResponse response) {
        UserRelateContentDetailResponse result;
        // With no parsed data, an empty response is created, and a blank body text also sets
        // result code 20000.
        if (response != null && response.getData() != null) {
            result = (UserRelateContentDetailResponse) response.getData();
        } else {
            result = new UserRelateContentDetailResponse();
            if (response != null && BaseUtils.isBlankString(response.getText())) {
                result.setResultCode(20000);
            }
        }
        // 0 marks the publish tab, 1 the like tab
        result.setUserRelatedType(getUserRelatedType() == UserRelatedType.USER_PUBLISH ? 0 : 1);
        List<DiscoverContentDetail> tmpContentList = result.getContentDetailList();
        if (tmpContentList != null) {
            for (DiscoverContentDetail content : tmpContentList) {
                // Every item from the like list is marked liked. Every item is flagged as shown on
                // the account detail page, and as the own-publish tab only for the publish list.
                if (getUserRelatedType() == UserRelatedType.USER_LIKE) {
                    content.setLike(true);
                }
                content.setMyPublishTab(getUserRelatedType() == UserRelatedType.USER_PUBLISH);
                content.setIsAccountDetailPage(true);
            }
        }

        SharedPerformanceManager sharedPerformanceManager =
            SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance2());
        String loginUid = sharedPerformanceManager.getEncryptString("uid", "");
        // True only on the publish list when both ids are known and the requested user differs
        // from the logged-in uid read from encrypted preferences.
        boolean isRestrictShowAnonymousCreator =
            (getUserRelatedType() == UserRelatedType.USER_PUBLISH)
            && (userId != null)
            && (loginUid != null)
            && !userId.equals(loginUid);

        if (isRestrictShowAnonymousCreator) {
            List<DiscoverContentDetail> newTmpContentList = new ArrayList<>();
            // A null list is left as it is; otherwise it is replaced by the filtered copy.
            if (tmpContentList != null) {
                for (DiscoverContentDetail content : tmpContentList) {
                    collectAnonymousDetail(newTmpContentList, content);
                }
                result.setContentDetailList(newTmpContentList);
            }
        }
        // requestCallback here is the field inherited from the base class, since this override has
        // no callback parameter.
        requestCallback.onSuccess(result);
    }

    public final void collectAnonymousDetail(List<DiscoverContentDetail> newTmpContentList,
                                        DiscoverContentDetail content) {
        // Keeps the item only when its anonymous value is nonzero, so items with zero are dropped.
        if (content.getAnonymous() != 0) {
            newTmpContentList.add(content);
        }
    }
}
