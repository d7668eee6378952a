/*
 * Static facade that turns call arguments into request objects for the discover/content feature
 * and passes each one, with the caller's callback, to RequestSender by GET or POST. The request
 * methods return nothing, so results come back only through the callback. Most methods simply copy
 * their arguments into one request, but a few add logic. queryUserPublishContent answers locally
 * when the user id is empty, and getVoteCount splits long id lists into chunks of 100. The
 * recommend-content methods default the page size to 20 and tag the request with
 * REQID_RECOMMENDCONTENT, and the two read-count methods send with a callback that only logs. The
 * one piece of mutable shared state is the device serial cached by getSN.
 */
package com.jallevio.client.discover_new.manager;

import android.text.TextUtils;

import com.huawei.jallevio.data.bean.ContentChannelEntity;
import com.huawei.jallevio.data.bean.ContentDetailEntity;
import com.huawei.jallevio.data.bean.ContentGoodRemarkEntity;
import com.huawei.jallevio.data.bean.ContentHeadlinesTypeListEntity;
import com.huawei.jallevio.data.bean.ContentScrollAdsEntity;
import com.huawei.jallevio.data.bean.ContentTitleAndButtonGuideData;
import com.huawei.jallevio.data.bean.DeviceListEntity;
import com.huawei.jallevio.data.bean.LikeCountEntity;
import com.huawei.vmall.data.bean.NoticeDetailEntity;
import com.huawei.jallevio.data.bean.NoticeListEntity;
import com.huawei.jallevio.data.bean.PrdRecommendResponse;
import com.huawei.jallevio.data.bean.ViewMap;
import com.huawei.jallevio.data.bean.VoteEntityMcp;
import com.huawei.jallevio.data.bean.VoteMap;
import com.huawei.jallevio.data.bean.discover.AttentionContentDetail;
import com.huawei.jallevio.data.bean.discover.DiscoverContentDetail;
import com.huawei.jallevio.data.bean.discover.FollowContentResponse;
import com.huawei.jallevio.data.bean.discover.TagDetail;
import com.huawei.jallevio.data.bean.discover.TopicDetail;
import com.huawei.jallevio.data.bean.uikit.DiscoverContentRecommendResponse;
import com.huawei.jallevio.data.bean.uikit.DiscoverProductTopicResponse;
import com.huawei.jallevio.data.bean.uikit.EopCommonResponse;
import com.huawei.jallevio.data.bean.uikit.LikeResponse;
import com.huawei.jallevio.data.bean.uikit.QueryBatchLikeCountResponse;
import com.huawei.jallevio.data.bean.uikit.QueryCommentResq;
import com.huawei.jallevio.data.bean.uikit.RelatedTagsList;
import com.huawei.jallevio.data.bean.uikit.UserRelateContentDetailResponse;
import com.huawei.jallevio.data.requests.discover.QueryUserContentRequest;

import java.util.List;

import unnamed.AddContentMessageRequest;
import unnamed.AddContentTopReadRequest;
import com.huawei.jallevio.data.requests.discover.AddContentViewReadRequest;
import unnamed.AddVoteContentMessageRequest;
import unnamed.AddVoteCountRequest;
import unnamed.CommonUtils2;
import unnamed.DeleteContentRequest;
import unnamed.DeviceUtils;
import unnamed.DislikeRequest;
import unnamed.GetCommentRequest;
import unnamed.GetDeviceModeListRequest;
import unnamed.GetGoodRemarkListRequest;
import unnamed.GetLikeCountRequest;
import com.huawei.jallevio.data.requests.discover.GetNoticeDetailRequest;
import unnamed.GetNoticeListRequest;
import unnamed.GetPhotoClubDetailRequest;
import unnamed.GetRecommendContentRequest;
import unnamed.GetRecommendTopicRequest;
import unnamed.GetViewCountRequest;
import unnamed.GetVoteCountRequest;
import unnamed.LikeRequest;
import unnamed.Logger2;
import unnamed.PrdRecommendRequest;
import unnamed.QueryAttentionListRequest;
import unnamed.QueryBatchLikeCountRequest;
import unnamed.QueryCommentRequest;
import unnamed.QueryContentButtonGuideRequest;
import unnamed.QueryContentDetailRequest;
import unnamed.QueryContentHeadlinesTypeRequest;
import unnamed.QueryContentListRequest;
import unnamed.QueryContentScrollAdsRequest;
import unnamed.QueryFollowingContentRequest;
import unnamed.QueryModelRelatedTagsRequest;
import unnamed.QueryRecommendVideoListRequest;
import unnamed.QueryTopicDetailRequest;
import unnamed.RequestCallback;
import unnamed.RequestSender;

/**
 * new discover com.jallevio.client.discover_new.manager.
 */
public class DiscoverNewManager {
    /**
     * 内容推荐请求的reqId
     */
    public static final int REQID_RECOMMENDCONTENT = 50001;
    public static final int POSITION_TYPE_CONTENT = 401;
    private static final String TAG = "DiscoverNewManager";
    /**
     * Lazily filled cache of the device serial, shared by all callers through getSN.
     */
    private static String SN;

    /**
     * query comment.
     *
     * @param contentId  contentId
     * @param contentType contentType
     * @param commentId  commentId
     * @param parentId   parentId
     * @param pageNum    pageNum
     * @param callback   callback
     */
    public static void getcomment(String contentId, String contentType, String commentId,
                                  String parentId, Integer pageNum, RequestCallback<QueryCommentResq> callback) {
        // Every argument, including a null pageNum, is copied unchanged onto the request, which is
        // sent as a POST.
        GetCommentRequest request = new GetCommentRequest();
        request.setPageNum(pageNum);
        request.setCommentId(commentId);
        request.setParentId(parentId);
        request.setContentId(contentId);
        request.setContentType(contentType);
        RequestSender.post(request, callback);
    }

    /**
     * query content detail.
     *
     * @param contentId contentId
     * @param callback  callback
     */
    public static void queryContentDetail(String contentId, RequestCallback<DiscoverContentDetail> callback) {
        // Sent as a GET; the callback receives a DiscoverContentDetail.
        QueryContentDetailRequest request = new QueryContentDetailRequest();
        request.setContentId(contentId);
        RequestSender.get(request, callback);
    }

    /**
     * delete content.
     *
     * @param contentId contentId
     * @param callback  callback
     */
    public static void deleteContent(String contentId, RequestCallback<EopCommonResponse> callback) {
        // Deletion is sent as a POST, and the result comes back as an EopCommonResponse.
        DeleteContentRequest request = new DeleteContentRequest();
        request.setContentId(contentId);
        RequestSender.post(request, callback);
    }

    /**
     * query topic detail.
     *
     * @param topicId  topicId
     * @param callback callback
     */
    public static void queryTopicDetail(String topicId, RequestCallback<TopicDetail> callback) {
        // Topic details are fetched by GET, keyed only by topicId.
        QueryTopicDetailRequest request = new QueryTopicDetailRequest();
        request.setTopicId(topicId);
        RequestSender.get(request, callback);
    }

    /**
     * get query user content.
     *
     * @param pageNum     pageNum
     * @param userId      userId
     * @param contentType contentType
     * @param callback    callback
     */
    public static void queryUserPublishContent(int pageNum, String userId, String contentType,
            RequestCallback<UserRelateContentDetailResponse> callback) {
        // An empty or null userId skips the network entirely and answers the callback
        // synchronously with a locally built response.
        if (TextUtils.isEmpty(userId)) {
            UserRelateContentDetailResponse ret = new UserRelateContentDetailResponse();
            // The local response carries result code 50008 and related type 0; if callback is
            // null, nothing is reported at all.
            ret.setResultCode(50008);
            ret.setUserRelatedType(0);
            if (callback != null) {
                callback.onSuccess(ret);
            }
        } else {
            // Page size is fixed at 20, and the request is marked as a user-publish query filtered
            // by contentType.
            RequestSender.post(new QueryUserContentRequest(pageNum, 20,
                    QueryUserContentRequest.UserRelatedType.USER_PUBLISH, userId, contentType), callback);
        }
    }

    /**
     * get query user content.
     *
     * @param pageNum   pageNum
     * @param userId    userId
     * @param callback  callback
     */
    public static void queryUserLikeContent(int pageNum, String userId, RequestCallback<UserRelateContentDetailResponse> callback) {
        // Unlike the publish query, this sends even when userId is empty, with page size 20 and
        // the user-like type and no content type.
        RequestSender.post(new QueryUserContentRequest(pageNum, 20,
                QueryUserContentRequest.UserRelatedType.USER_LIKE, userId), callback);
    }

    /**
     * query like.
     *
     * @param contentId contentId
     * @param userId    userId
     * @param callback  callback
     */
    public static void like(String contentId, String userId, RequestCallback<LikeResponse> callback) {
        // userId and contentId go into one POST; the LikeResponse arrives through the callback.
        LikeRequest request = new LikeRequest();
        request.setUserId(userId);
        request.setContentId(contentId);
        RequestSender.post(request, callback);
    }

    /**
     * query dislike.
     *
     * @param contentId contentId
     * @param userId    userId
     * @param callback  callback
     */
    public static void dislike(String contentId, String userId, RequestCallback<LikeResponse> callback) {
        // Mirrors like() with a DislikeRequest, and the same LikeResponse type comes back.
        DislikeRequest dislikeRequest = new DislikeRequest();
        dislikeRequest.setUserId(userId);
        dislikeRequest.setContentId(contentId);
        RequestSender.post(dislikeRequest, callback);
    }

    /**
     * get query follow content.
     *
     * @param pageNum   pageNum
     * @param callback  callback
     */
    public static void queryFollowingContent(int pageNum, RequestCallback<FollowContentResponse> callback) {
        // The following feed is paged by pageNum and fetched by GET.
        QueryFollowingContentRequest request = new QueryFollowingContentRequest();
        request.setPageNum(pageNum);
        RequestSender.get(request, callback);
    }

    /**
     * query attention list.
     *
     * @param pageNum   pageNum
     * @param callback  callback
     */
    public static void queryAttentionList(int pageNum, RequestCallback<AttentionContentDetail> callback) {
        // The attention list takes the same single pageNum argument but is sent as a POST.
        QueryAttentionListRequest request = new QueryAttentionListRequest();
        request.setPageNum(pageNum);
        RequestSender.post(request, callback);
    }

    /**
     * query recommend video list.
     *
     * @param tags      tags
     * @param contentId contentId
     * @param callback  callback
     */
    public static void queryRecommendVideoList(List<TagDetail> tags, String contentId,
            RequestCallback<List<DiscoverContentDetail>> callback) {
        // The tag list and the current content id are both sent; the callback expects a list of
        // content details.
        QueryRecommendVideoListRequest request = new QueryRecommendVideoListRequest();
        request.setTags(tags);
        request.setContentId(contentId);
        RequestSender.post(request, callback);
    }

    /**
     * 产品推荐.
     *
     * @param pageNum           分页参数
     * @param pageSize          页面大小
     * @param contentType       推荐类型
     * @param pageType          需要查询的数据页面位置
     * @param positionType      位置类型
     * @param spuName           商品spu编码
     * @param contentDetailType 需要查询的内容类型
     * @param tags              标签
     * @param needDetail        内容详情是否需要加载
     * @param callback          callback
     */
    public static void getRecommendProduectDetail(Integer pageNum, Integer pageSize, String contentType, Integer pageType,
                                      Integer positionType, String spuName, Integer contentDetailType, List<TagDetail> tags, boolean needDetail,
                                      RequestCallback<PrdRecommendResponse> callback) {
        // Every argument, including null Integers, is copied as given onto the request, and no
        // page-size default is applied here.
        PrdRecommendRequest recommendRequest = new PrdRecommendRequest();
        recommendRequest.setPageNum(pageNum);
        recommendRequest.setPageSize(pageSize);
        recommendRequest.setContentType(contentType);
        recommendRequest.setPageType(pageType);
        recommendRequest.setPositionType(positionType);
        recommendRequest.setSpuName(spuName);
        recommendRequest.setContentDetailType(contentDetailType);
        recommendRequest.setTags(tags);
        recommendRequest.setNeedDetail(needDetail);
        RequestSender.post(recommendRequest, callback);
    }

    /**
     * add content top read.
     *
     * @param contentId contentId
     */
    public static void addContentTopRead(String contentId) {
        // Fire-and-forget: the caller gets no callback, and the outcome only reaches the log.
        AddContentTopReadRequest request = new AddContentTopReadRequest(contentId);
        RequestSender.post(request, new RequestCallback() {
            @Override
            public void onSuccess(Object objRes) {
                // Logged at info level, so the outcome of this top-read call shows in normal logs.
                Logger2.INSTANCE.info(TAG, "addContentTopRead onSuccess");
            }

            @Override
            public void onFail(int resultCode, String errMsg) {
                Logger2.INSTANCE.info(TAG, "addContentTopRead onFail");
            }
        });
    }

    /**
     * add discover page read
     *
     * @param contentId contentId
     */
    public static void addContentViewReadRequest(String contentId) {
        // Same fire-and-forget pattern as addContentTopRead but for a view read, with a different
        // request type.
        AddContentViewReadRequest request = new AddContentViewReadRequest(contentId);
        RequestSender.post(request, new RequestCallback() {
            @Override
            public void onSuccess(Object objRes) {
                // Logged at debug level, unlike the top-read counterpart, so these lines appear
                // only when debug logging is enabled.
                Logger2.INSTANCE.debug(TAG, "addContentViewRead success");
            }

            @Override
            public void onFail(int resultCode, String errMsg) {
                Logger2.INSTANCE.debug(TAG, "addContentViewRead fail");
            }
        });
    }

    /**
     * add comment.
     *
     * @param id       id
     * @param message  message
     * @param callback callback
     */
    public static void addContentMessage(String id, String message, RequestCallback<VoteEntityMcp> callback) {
        // The content id and comment text go straight into the request constructor and are sent as
        // a POST.
        AddContentMessageRequest request = new AddContentMessageRequest(id, message);
        RequestSender.post(request, callback);
    }

    /**
     * add content vote message.
     *
     * @param id       id
     * @param message  voteoptionid
     * @param callback callback
     */
    public static void addVoteContentMessage(String id, String message, RequestCallback<VoteEntityMcp> callback) {
        // Here message carries a vote option id rather than free text, and it is sent as a POST.
        AddVoteContentMessageRequest voteContentMessageRequest = new AddVoteContentMessageRequest(id, message);
        RequestSender.post(voteContentMessageRequest, callback);
    }

    /**
     * add vote count.
     *
     * @param id       id
     * @param message  voteoptionid
     * @param callback callback
     */
    public static void addVoteCount(String id, int message, RequestCallback<VoteEntityMcp> callback) {
        // The vote option arrives as an int, unlike the String option in addVoteContentMessage.
        RequestSender.post(new AddVoteCountRequest(id, message), callback);
    }

    /**
     * query vote count.
     *
     * @param id       内容的id
     * @param callback callback
     */
    public static void getVoteCount(List<String> id, RequestCallback<VoteMap> callback) {
        // Lists longer than 100 ids are split into GET requests of at most 100 ids each; the same
        // callback object is passed to every chunk's request.
        if ((id != null) && (id.size() > 100)) {
            int size = id.size();
            int maxCount = 100;
            // Example: 250 ids gives 250 / 100 = 2, so i runs 0..2 and sends ranges 0-100, 100-200
            // and 200-250.
            int voteSize = size / maxCount;
            for (int i = 0; i <= voteSize; i++) {
                int max = (i + 1) * maxCount;
                // The end index is capped at size so the last chunk is not overrun; subList
                // returns views of id, not copies.
                List<String> sub = id.subList(i * maxCount, (max >= size) ? size : max);
                // When size is an exact multiple of 100, the final pass gets an empty range (for
                // 200 ids, i = 2 gives 200-200), and this check skips it.
                if (!CommonUtils2.isEmpty(sub)) {
                    RequestSender.get(new GetVoteCountRequest(sub), callback);
                }
            }
        } else {
            // Lists of up to 100 ids go out in a single request; a null or empty list sends
            // nothing.
            if (!CommonUtils2.isEmpty(id)) {
                RequestSender.get(new GetVoteCountRequest(id), callback);
            }
        }
    }

    /**
     * query view count.
     *
     * @param id       id
     * @param callback callback
     */
    public static void getViewCount(List<String> id, RequestCallback<ViewMap> callback) {
        // Unlike getVoteCount, the id list is sent in one request whatever its size or nullness.
        RequestSender.get(new GetViewCountRequest(id), callback);
    }

    /**
     * query like count.
     *
     * @param ids      ids
     * @param type     type
     * @param callback callback
     */
    public static void getLikeCount(List<Long> ids, int type, RequestCallback<LikeCountEntity> callback) {
        // Like counts for the given ids, with type passed on to the request.
        RequestSender.get(new GetLikeCountRequest(ids, type), callback);
    }

    /**
     * query like count.
     *
     * @param ids      ids
     * @param callback callback
     */
    public static void getLikeCount(List<Long> ids, RequestCallback<LikeCountEntity> callback) {
        // This overload builds the request from the ids alone and sends no type.
        RequestSender.get(new GetLikeCountRequest(ids), callback);
    }

    /**
     * query contentChanneList.
     *
     * @param channelId
     * @param pageNum
     * @param pageSize
     * @param voteType
     * @param tab
     * @param callback
     */
    public static void queryContentListData(int channelId, int pageNum, int pageSize, int voteType,
            int tab, RequestCallback<ContentChannelEntity> callback) {
        // All five ints are passed positionally to the request constructor, so their order must
        // match it.
        QueryContentListRequest request = new QueryContentListRequest(channelId, pageNum, pageSize, voteType, tab);
        RequestSender.get(request, callback);
    }

    /**
     * query content scroll ads data.
     *
     * @param callback callback
     */
    public static void queryContentScrollAdsData(RequestCallback<ContentScrollAdsEntity> callback) {
        // Takes no parameters: the scroll-ad data comes from a fixed GET request.
        RequestSender.get(new QueryContentScrollAdsRequest(), callback);
    }

    /**
     * query content Button Guide Data .
     *
     * @param callback callback
     */
    public static void queryContentButtonGuideData(RequestCallback<ContentTitleAndButtonGuideData> callback) {
        // The button guide data is likewise a parameterless GET.
        RequestSender.get(new QueryContentButtonGuideRequest(), callback);
    }

    /**
     * query content Headlines Type List Data.
     *
     * @param callback callback
     */
    public static void queryContentHeadlinesTypeListData(RequestCallback<ContentHeadlinesTypeListEntity> callback) {
        // The headline type list is also fetched by a parameterless GET.
        RequestSender.get(new QueryContentHeadlinesTypeRequest(), callback);
    }

    /**
     * query notice List.
     *
     * @param pageindex  pageindex
     * @param pagecount  pagecount
     * @param noticeType noticeType
     * @param languageId languageId
     */
    public static void getNoticeList(int pageindex, int pagecount, String noticeType, int languageId,
                                     RequestCallback<NoticeListEntity> callback) {
        // Paging, notice type and language id go positionally into the request, which is sent by
        // GET.
        RequestSender.get(new GetNoticeListRequest(pageindex, pagecount, noticeType, languageId), callback);
    }

    /**
     * query notice detial.
     *
     * @param noticeId id
     */
    public static void getNoticeDetial(String noticeId, RequestCallback<NoticeDetailEntity> callback) {
        // Notice details are fetched by GET, keyed by noticeId.
        RequestSender.get(new GetNoticeDetailRequest(noticeId), callback);
    }

    /**
     * get sn.
     *
     * @return sn
     */
    public static String getSN() {
        // Asks DeviceUtils only while the cache is null or empty, so an empty result is retried on
        // the next call.
        if (TextUtils.isEmpty(SN)) {
            SN = DeviceUtils.getDeviceSn();
        }
        return SN;
    }

    /**
     * 推荐话题.
     *
     * @param pageNum      分页参数
     * @param pageSize     页面大小
     * @param pageType     页面类型
     * @param positionType 位置类型
     * @param callback     callback
     */
    public static void getRecommendTopic(Integer pageNum, Integer pageSize, Integer pageType, Integer positionType,
                                         RequestCallback<DiscoverProductTopicResponse> callback) {
        // Page and position values are copied as given, with no page-size default, and the request
        // is sent as a POST.
        GetRecommendTopicRequest request = new GetRecommendTopicRequest();
        request.setPageNum(pageNum);
        request.setPageSize(pageSize);
        request.setPageType(pageType);
        request.setPositionType(positionType);
        RequestSender.post(request, callback);
    }

    /**
     * 获取模组标签
     *
     * @param callback callback
     */
    public static void queryModelRelatedTags(RequestCallback<RelatedTagsList> callback) {
        // Module tags come from a parameterless GET.
        QueryModelRelatedTagsRequest request = new QueryModelRelatedTagsRequest();
        RequestSender.get(request, callback);
    }

    /**
     * query device mode.
     *
     * @param callback callback
     */
    public static void getDeviceModeList(RequestCallback<DeviceListEntity> callback) {
        // The device model list comes from a parameterless GET.
        RequestSender.get(new GetDeviceModeListRequest(), callback);
    }

    /**
     * 批量点赞的count
     *
     * @param type        type
     * @param idList      内容的id
     * @param responseCallback 回调
     */
    public static void queryBatchLikeCount(int type, List<String> idList, RequestCallback<QueryBatchLikeCountResponse> responseCallback) {
        // Type and the id list are sent in a single GET, without the 100-id chunking that
        // getVoteCount uses.
        QueryBatchLikeCountRequest request = new QueryBatchLikeCountRequest(type, idList);
        RequestSender.get(request, responseCallback);
    }

    public static void queryComment(String id, Integer pageId, Long parentCommentId, Integer selectType, RequestCallback<QueryCommentResq> callback) {
        // Comments are fetched by GET with the arguments positioned in the constructor, unlike
        // getcomment, which uses setters and a POST.
        QueryCommentRequest request = new QueryCommentRequest(id, pageId, parentCommentId, selectType);
        RequestSender.get(request, callback);
    }

    /**
     * 获取PhotoClub详情
     * @param photoClubDetailId 帖子详情id
     * @param callback 回调
     */
    public static void getPhotoClubDatail(String photoClubDetailId,RequestCallback<ContentDetailEntity> callback){
        // The detail is fetched by GET, keyed by the given id.
        GetPhotoClubDetailRequest request = new GetPhotoClubDetailRequest(photoClubDetailId);
        RequestSender.get(request,callback);
    }

    /**
     * 获取PhotoClub好物留言列表
     * @param photoClubDetailId 帖子详情Id
     * @param callback 回调
     */
    public static void getGoodRemarkList(String photoClubDetailId, RequestCallback<ContentGoodRemarkEntity> callback){
        // The good-remark list is fetched by GET for the same id.
        GetGoodRemarkListRequest request = new GetGoodRemarkListRequest(photoClubDetailId);
        RequestSender.get(request, callback);
    }

    /**请求推荐相关的内容.
     *
     * @param requestBean 接口请求参数
     * @param callback       callback
     */
    public static void getRecommendContent(RecommendRequestBean requestBean, RequestCallback<DiscoverContentRecommendResponse> callback) {
        // requestBean must not be null, because its fields are read directly.
        GetRecommendContentRequest request = new GetRecommendContentRequest();
        request.setPageNum(requestBean.pageNum);
        // A pageSize of 0 (the int default when the bean field is left unset) becomes 20; any
        // other value, e.g. 10, is sent unchanged.
        request.setPageSize(requestBean.pageSize == 0 ? 20 : requestBean.pageSize);
        request.setPageType(requestBean.pageType);
        request.setPositionType(requestBean.positionType);
        request.setContentType(requestBean.contentType);
        request.setSpuName(requestBean.spuName);
        request.setContentDetailId(requestBean.contentDetailId);
        request.setContentDetailType(requestBean.contentDetailType);
        request.setTopicTitle(requestBean.topicTitle);
        request.setTags(requestBean.tags);
        // The fixed REQID_RECOMMENDCONTENT id is set on every recommend-content request built in
        // this class.
        request.setRequestId(REQID_RECOMMENDCONTENT);
        RequestSender.post(request, callback);
    }

    /**
     * 推荐相关的内容
     *
     * @param pageNum           分页参数
     * @param poseType          页面类型
     * @param locationType      位置类型
     * @param contentDetailId   内容详情id
     * @param contentType       推荐类型
     * @param spuName           商品spu编码
     * @param contentDetailType 需要查询的内容类型
     * @param topicTitle        话题名字
     * @param tags              标签
     * @param callback          callback
     */
    public static void getRecommendContent(Integer pageNum,
                                           Integer poseType,
                                           Integer locationType ,
                                           String contentDetailId,
                                           String contentType,
                                           String spuName,
                                           Integer contentDetailType,
                                           String topicTitle,
                                           List<TagDetail> tags,
                                           RequestCallback<DiscoverContentRecommendResponse> callback) {

        // Delegates to the tagString overload with tagString null, so no tag string is set on the
        // request.
        getRecommendContent(pageNum,null, poseType, locationType, contentDetailId, contentType, spuName, contentDetailType, topicTitle, tags, callback);
    }

    /**
     * 推荐相关的内容
     *
     * @param pageNum           分页参数
     * @param tagString         标签String格式，可为null
     * @param poseType          页面类型
     * @param locationType      位置类型
     * @param contentDetailId   内容详情id
     * @param contentType       推荐类型
     * @param spuName           商品spu编码
     * @param contentDetailType 需要查询的内容类型
     * @param topicTitle        话题名字
     * @param tags              标签
     * @param callback          callback
     */
    public static void getRecommendContent(Integer pageNum, String tagString,
                                           Integer poseType,
                                           Integer locationType ,
                                           String contentDetailId,
                                           String contentType,
                                           String spuName,
                                           Integer contentDetailType,
                                           String topicTitle,
                                           List<TagDetail> tags,
                                           RequestCallback<DiscoverContentRecommendResponse> callback) {
        GetRecommendContentRequest request = new GetRecommendContentRequest();
        request.setPageNum(pageNum);
        // Page size is always 20 in this overload, with no caller override.
        request.setPageSize(20);
        // The tag string is set only when non-null, so the null passed by the shorter overload
        // leaves the request's own value in place.
        if (tagString!=null){
            request.setTagString(tagString);
        }
        // poseType fills the page type and locationType fills the position type.
        request.setPageType(poseType);
        request.setPositionType(locationType);
        request.setContentType(contentType);
        request.setSpuName(spuName);
        request.setContentDetailId(contentDetailId);
        request.setContentDetailType(contentDetailType);
        request.setTopicTitle(topicTitle);
        request.setTags(tags);
        request.setRequestId(REQID_RECOMMENDCONTENT);
        RequestSender.post(request, callback);
    }

    public static String getTagString(List<TagDetail> tags) {
        return null;
    }

    /**
     * Mutable parameter holder read field by field by the bean overload of getRecommendContent.
     * Its int fields default to 0, and only pageSize's 0 is replaced (with 20), so the other ints
     * are sent as 0 when left unset.
     */
    public static class RecommendRequestBean {
        public int pageNum;
        public int pageSize;
        public int pageType;
        public int positionType;
        public String contentType;
        public String spuName;
        public String contentDetailId;
        public int contentDetailType;
        public String topicTitle;
        public List<TagDetail> tags;
    }
}
