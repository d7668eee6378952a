/*
 * Static entry points for the discover feature's server calls, with no state of their own. Each
 * method turns its arguments into one request object, sets fixed values such as a page size of 20,
 * and hands it with the caller's callback to RequestSender, so results reach the caller only
 * through that callback. Most calls go through attachCallbackAndCancel, while queryComment,
 * queryContentDetail, queryTopicDetail, queryContentListByProductId and the two vote methods use
 * attachCallback. There are two early exits: queryUserPublishContent answers locally for an empty
 * uid, and queryVoteDetailInfo stops for an empty activity code.
 */
package com.jallevio.client.discovernew.manager;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.jallevio.data.bean.discover.AttentionContentDetail;
import com.huawei.jallevio.data.bean.discover.CommentResp;
import com.huawei.jallevio.data.bean.discover.DiscoverContentDetail;
import com.huawei.jallevio.data.bean.discover.LongContentVoteResponse;
import com.huawei.jallevio.data.bean.discover.QueryRecommondListViewResponse;
import com.huawei.jallevio.data.bean.discover.QueryVoteDetailResponse;
import com.huawei.jallevio.data.bean.discover.TopicDetail;
import com.huawei.jallevio.data.bean.uikit.DiscoverContentRecommendResponse;
import com.huawei.jallevio.data.bean.uikit.EopCommonResponse;
import com.huawei.jallevio.data.bean.uikit.LikeResponse;
import com.huawei.jallevio.data.bean.uikit.QueryCommentResq;
import com.huawei.jallevio.data.bean.uikit.UserRelateContentDetailResponse;
import com.huawei.jallevio.data.requests.discover.QueryUserContentRequest;
import com.jallevio.client.discovernew.entities.RecommendContent;

import java.util.List;

import com.huawei.jallevio.data.requests.discover.QueryAttentionRequest;
import unnamed.CommentListRequest;
import com.huawei.jallevio.data.requests.discover.QueryDiscoverContentDetailRequest;
import unnamed.ContentViewRequest;
import com.huawei.jallevio.data.requests.discover.DiscoverDeleteContentRequest;
import unnamed.DisLikeRequest;
import com.huawei.jallevio.data.requests.discover.DiscoverContentRequest;
import com.huawei.jallevio.data.requests.discover.Like;
import com.huawei.jallevio.data.requests.discover.VoteRequest;
import unnamed.LogManager;
import com.huawei.jallevio.data.requests.discover.QueryContentListByProductId;
import com.huawei.jallevio.data.requests.discover.DiscoverComment;
import unnamed.RequestCallback;
import unnamed.RequestSender;
import com.huawei.jallevio.data.requests.discover.QueryDiscoverTopicDetailRequest;
import com.huawei.jallevio.data.Callback;
import unnamed.VideoRecommendRequest;
import com.huawei.jallevio.data.requests.discover.QueryVoteDetailRequest;
import com.huawei.jallevio.data.requests.discover.QueryComment;

/**
 * 发现业务线逻辑处理Manager
 */
public class DiscoverNewManager {

    private static final String TAG = "DiscoverNewManager";

    /**
     * Request id set on each request built by getRecommendContent; other code can compare against
     * it because it is public.
     */
    public static final int REQID_RECOMMENDCONTENT = 50001;

    /**
     * 删除作品
     *
     * @param contentId contentId
     * @param callBack  callBack
     */
    public static void deleteContent(String contentId, Callback<EopCommonResponse> callBack) {
        DiscoverDeleteContentRequest deleteContentRequest = new DiscoverDeleteContentRequest();
        deleteContentRequest.setContentId(contentId);
        RequestSender.attachCallbackAndCancel(deleteContentRequest, callBack);
    }

    /**
     * 点赞
     */
    public static void like(Context context, String contentId, String likeType, Callback<LikeResponse> callBack) {
        Like request = new Like(context);
        request.setCcsItemType(likeType);
        request.setItemId(contentId);
        RequestSender.attachCallbackAndCancel(request, callBack);
    }

    /**
     * 取消点赞
     */
    public static void dislike(Context context, String contentId, String likeType, Callback<LikeResponse> callBack) {
        DisLikeRequest request = new DisLikeRequest(context);
        // The same likeType value that like sends as its ccs item type is set here through
        // setItemType.
        request.setItemType(likeType);
        request.setItemId(contentId);
        RequestSender.attachCallbackAndCancel(request, callBack);

    }

    /**
     * Reports one view of a content item and ignores the outcome. The inline callback only logs
     * success or failure, so the caller gets no result and passes no callback.
     */
    public static  void addContentViewReadRequest(String contentId){
        ContentViewRequest addRequest = new ContentViewRequest(contentId);
        RequestSender.attachCallbackAndCancel(addRequest, new RequestCallback() {
            @Override
            public void onFail(int requstId, String errMsg) {
                LogManager.Companion.logDebug(TAG,"addContentViewRead fail");
            }

            @Override
            public void onSuccess(Object contentViewResponse) {
                LogManager.Companion.logDebug(TAG,"addContentViewRead success");
            }
        });
    }

    /**
     * 获取推荐视图内容列表
     */
    public static void getRecommendContent(RecommendContent recommendContent,
                                           String imei,
                                           Callback<DiscoverContentRecommendResponse> recomendBack) {
        DiscoverContentRequest discoverRequest = new DiscoverContentRequest();
        discoverRequest.setPageNum(recommendContent.getPageNum());
        // Page size is always 20, while the page number comes from recommendContent.
        discoverRequest.setPageSize(20);
        // The device id is set only when present, so a null imei leaves the request's own value in
        // place.
        if (imei != null) {
            discoverRequest.setImei(imei);
        }
        discoverRequest.setPageType(recommendContent.getPageType());
        discoverRequest.setPositionType(recommendContent.getPositionType());
        discoverRequest.setContentType(recommendContent.getContentType());
        discoverRequest.setSpuName(recommendContent.getSpuName());
        discoverRequest.setContentDetailId(recommendContent.getContentDetailId());
        discoverRequest.setContentDetailType(recommendContent.getContentDetailType());
        discoverRequest.setTopicTitle(recommendContent.getTopicTitle());
        discoverRequest.setTags(recommendContent.getTags());
        // Every request built here carries REQID_RECOMMENDCONTENT as its request id.
        discoverRequest.setRequestId(REQID_RECOMMENDCONTENT);
        RequestSender.attachCallbackAndCancel(discoverRequest, recomendBack);
    }

    /**
     * 发表评论: posts the reply window's comment on a content item. An anonymous comment is sent
     * with anonymous 0 (the author is not shown), a named one with 1.
     */
    public static void getcomment(String userIcon, String userName, String content, String itemId, Integer ccsItemType,
                                  boolean anonymous, Callback<CommentResp> commentCallBack) {
        DiscoverComment comment = new DiscoverComment();
        comment.setUserIcon(userIcon);
        comment.setUserName(userName);
        comment.setContent(content);
        comment.setItemId(itemId);
        comment.setCcsItemType(ccsItemType);
        comment.setAnonymous(anonymous ? 0 : 1);
        RequestSender.attachCallbackAndCancel(comment, commentCallBack);
    }

    /**
     * 查询评论列表
     */
    public static void queryComment(final String contentId, final Integer limit, final Long offset, final Integer order,
                                    RequestCallback<QueryCommentResq> callBack) {
        // The paging values are passed to QueryComment exactly as given, including null wrappers;
        // unlike most methods here this uses attachCallback.
        RequestSender.attachCallback(new QueryComment(contentId, limit, offset, order), callBack);
    }

    /**
     * 查询内容详情
     *
     * @param contentId contentId
     * @param callBack  callBack
     */
    public static void queryContentDetail(String contentId, Callback<DiscoverContentDetail> callBack) {
        QueryDiscoverContentDetailRequest contentDetailRequest = new QueryDiscoverContentDetailRequest();
        contentDetailRequest.setContentId(contentId);
        RequestSender.attachCallback(contentDetailRequest, callBack);
    }

    /**
     * * 查询我喜欢的内容列表
     *
     * @param pageIndex pageIndex
     * @param uid       uid
     * @param callBack  callBack
     */
    public static void queryUserLikeContent(int pageIndex, String uid, Callback<UserRelateContentDetailResponse> callBack) {
        // Asks for page pageIndex of the user's liked content at 20 items a page; the uid is sent
        // without an empty check, unlike queryUserPublishContent.
        QueryUserContentRequest request = new QueryUserContentRequest(
                pageIndex, 20, QueryUserContentRequest.UserRelatedType.USER_LIKE, uid);
        RequestSender.attachCallbackAndCancel(request, callBack);
    }

    /**
     * 查询用户发布的内容列表，uid为空时直接回调错误结果
     *
     * @param pageIndex   pageIndex
     * @param uid         uid
     * @param accountPage accountPage
     * @param callBack    callBack
     */
    public static void queryUserPublishContent(int pageIndex, String uid, String accountPage, Callback<UserRelateContentDetailResponse> callBack) {
        // A null or empty uid sends no request. Instead, a local response with result code 50008
        // and related type 0 goes to onSuccess, not onFail, so callers must check the result code.
        // With a null callback nothing happens at all.
        if (TextUtils.isEmpty(uid)) {
            UserRelateContentDetailResponse data = new UserRelateContentDetailResponse();
            data.setResultCode(50008);
            data.setUserRelatedType(0);
            if (callBack != null) {
                callBack.onSuccess(data);
            }
        } else {
            // Same paging as queryUserLikeContent, but accountPage is passed along as a fifth
            // argument.
            QueryUserContentRequest request = new QueryUserContentRequest(
                    pageIndex, 20, QueryUserContentRequest.UserRelatedType.USER_PUBLISH, uid, accountPage);
            RequestSender.attachCallbackAndCancel(request, callBack);
        }
    }

    /**
     * 推荐视频列表
     */
    public static void queryRecommendVideoList(final int pageIndex, String contentDetailId,
                                               Callback<QueryRecommondListViewResponse> callback, int cardId) {
        VideoRecommendRequest request = new VideoRecommendRequest();
        request.setContentDetailId(contentDetailId);
        request.setPageIndex(pageIndex);
        // Content type and recommend version are fixed to video and 2 for every call.
        request.setContentType("video");
        request.setRecommendVersion("2");
        // Only cardId 603 selects the scene list ending in 703; every other card id, for example
        // 602, gets the list ending in 702.
        request.setSceneCodes(cardId == 603 ? "3,1,7,703" : "3,1,7,702");
        RequestSender.attachCallbackAndCancel(request, callback);
    }

    /**
     * 关注列表
     *
     * @param pageIndex        pageIndex
     * @param queryFocusedCall queryFocusedCall
     */
    public static void queryAttentionList(int pageIndex, RequestCallback<AttentionContentDetail> queryFocusedCall) {
        QueryAttentionRequest request = new QueryAttentionRequest();
        // Only the page number is set on the request.
        request.setPageNum(pageIndex);
        RequestSender.attachCallbackAndCancel(request, queryFocusedCall);
    }

    /**
     * 话题详情接口
     *
     * @param topicId           topicId
     * @param queryTopicDetails queryTopicDetails
     */
    public static void queryTopicDetail(String topicId, Callback<TopicDetail> queryTopicDetails) {
        QueryDiscoverTopicDetailRequest request = new QueryDiscoverTopicDetailRequest();
        request.setTopicId(topicId);
        RequestSender.attachCallback(request, queryTopicDetails);
    }

    /**
     * 根据商品 ID 查询内容列表
     *
     * @param pageNum   当前页号
     * @param goodsId   商品 ID
     * @param callBack  请求回调
     */
    public static void queryContentListByProductId(final int pageNum, String goodsId, Callback<QueryRecommondListViewResponse> callBack) {
        QueryContentListByProductId request = new QueryContentListByProductId();
        // goodsId goes into the request's product id field.
        request.setProductId(goodsId);
        request.setPageNum(pageNum);
        RequestSender.attachCallback(request, callBack);
    }

    /**
     * queryVoteDetailInfo(查询投票信息)
     *
     */
    public static void queryVoteDetailInfo(String voteActivityCode, Callback<QueryVoteDetailResponse> requestCallback) {
        // A null or empty activity code returns at once without calling requestCallback, so a
        // caller waiting on it gets no answer.
        if (TextUtils.isEmpty(voteActivityCode)) {
            return;
        }
        QueryVoteDetailRequest request = new QueryVoteDetailRequest();
        request.setActivityCode(voteActivityCode);
        RequestSender.attachCallback(request, requestCallback);
    }

    /**
     * voteForLongContent(投票)
     *
     */
    public static void voteForLongContent(String voteActivityCode, List<String> voteOptionCodeList, Callback<LongContentVoteResponse> requestCallback) {
        VoteRequest request = new VoteRequest();
        // There is no empty check here: the activity code and the option list are sent as given.
        request.setActivityCode(voteActivityCode);
        request.setChoiceCodeList(voteOptionCodeList);
        RequestSender.attachCallback(request, requestCallback);
    }

}
