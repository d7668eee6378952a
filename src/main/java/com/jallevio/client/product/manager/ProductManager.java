package com.jallevio.client.product.manager;

import android.content.Context;

import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.JallevioDataManager;
import com.huawei.jallevio.data.bean.BindPhoneSession;
import com.huawei.jallevio.data.bean.product.EvaluationRequestBean;
import com.huawei.jallevio.data.manager.BindPhoneManager;
import com.huawei.jallevio.data.requests.product.QuerySbomByCodesRequest;
import com.huawei.jallevio.data.requests.product.ShopBaseInfoRequest;
import com.huawei.jallevio.data.requests.product2.ProductPrivateCommentsRequest;
import com.huawei.jallevio.data.runnable.DepositActivityBySbomCodeRunnable;
import com.huawei.jallevio.data.runnable.SkuRushBuyRunnable;
import com.huawei.jallevio.data.runnable.SkuYYRunnable;
import com.huawei.jallevio.data.utils.ProductBasicInfoLogic;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.product.view.ProductBuyBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.CommentDetailRequest;
import unnamed.CommentListNextRequest;
import unnamed.CommentListRequest;
import unnamed.LikeCommentRequest;
import unnamed.ProductRecommendRequest;
import unnamed.QrCodeShareRequest;
import unnamed.ArrivalPushRequest;
import unnamed.QueryAssignTeamRequest;
import unnamed.ReplyListRequest;
import unnamed.RequestCallback;
import unnamed.RequestSender;
import unnamed.SaveReplyRequest;

/**
 * Thin facade that builds product, comment and team-buy requests and hands them to
 * RequestSender with the caller's callback.
 */
public class ProductManager {
    private ProductManager() {

    }

    public static class Holder {
        /**
         * Created on the first getInstance call; class initialisation guarantees a single
         * instance.
         */
        private static ProductManager instance = new ProductManager();
    }

    public static ProductManager getInstance() {
        return Holder.instance;
    }

    /**
     * 查询SKU的定金活动: the selected SKU of the logic, with its deposit activity, goes to the callback.
     */
    public void getProductDeposit(String sbomCode, ProductBasicInfoLogic logic, RequestCallback requestCallback) {
        BaseHttpManager.startThread(new DepositActivityBySbomCodeRunnable(JallevioFrameworkApplication.getInstance(),
            sbomCode, logic, requestCallback));
    }

    /**
     * 查询用户是否已在团中: only for a SKU in a team buy; the team is the given one, else the buy bar's.
     */
    public void queryUserInGroup(ProductBasicInfoLogic logic, RequestCallback requestCallback, ProductBuyBar buyBar,
        String teamCode) {
        String team = teamCode != null ? teamCode : buyBar.getTeamCode();
        if (logic.obtainSelectedSkuInfo() == null || logic.obtainSelectedSkuInfo().getTeamBuyInfo() == null
            || team == null || team.isEmpty()) {
            return;
        }
        queryGroupDetail(team, requestCallback);
    }

    /**
     * 设置到货通知; the answer (SetArriveEntity) goes to the callback.
     */
    public void arrivalPush(String sbomCode, RequestCallback requestCallback) {
        RequestSender.attachCallbackAndCancel(new ArrivalPushRequest(sbomCode), requestCallback);
    }

    /**
     * 查询排队: the answer (YYIsQueue) is posted on the EventBus.
     */
    public void isQueue(String qids, long endTime, long activityId, boolean isRetry, RequestCallback requestCallback) {
        BaseHttpManager.startThread(new SkuYYRunnable(JallevioFrameworkApplication.getInstance(), endTime, activityId, qids));
    }

    public void isQueue(String qids, long endTime, long activityId, String queueParam, RequestCallback requestCallback) {
        isQueue(qids, endTime, activityId, true, requestCallback);
    }

    /**
     * 查询抢购信息: the answer (RushBuyInfoEntity, an empty one on failure when failPost) is posted on the EventBus.
     */
    public void getProductRushBuy(String skuIds, boolean failPost, long activityId, boolean isRetry,
        RequestCallback requestCallback) {
        BaseHttpManager.startThread(new SkuRushBuyRunnable(JallevioFrameworkApplication.getInstance(), skuIds, failPost));
    }


    /**
     * 获取商品评论
     *
     * @param request 请求参数
     * @param weakReference 回调函数
     */
    public void getPrdCommentsWithTypeSort(EvaluationRequestBean request, WeakReference<RequestCallback> weakReference) {
        CommentListRequest commentListRequest = new CommentListRequest(request);
        RequestSender.attachWeakCallback(commentListRequest, weakReference);
    }

    /**
     * 查询商品私有化评论
     *
     * @param skuId 商品SkuID
     * @param requestCallback 回调接口
     */
    public void queryProductPrivateComments(long skuId, RequestCallback requestCallback) {
        ProductPrivateCommentsRequest request = new ProductPrivateCommentsRequest(skuId);
        RequestSender.send(request, requestCallback);
    }

    /**
     * 点赞评论
     *
     * @param pid id
     * @param commentId commentId
     * @param replyId replyId
     * @param type type
     * @param curReplyPos curReplyPos
     * @param requestCallback requestCallback
     */
    public void commentLike(String pid, String commentId, String replyId, int type, int curReplyPos,  RequestCallback requestCallback) {
        LikeCommentRequest request = new LikeCommentRequest();
        request.setCommentId(commentId).setCurReplyPos(curReplyPos).setPid(pid)
                .setReplyId(replyId).setType(type);
        RequestSender.attachCallbackAndCancel(request, requestCallback);
    }

    /**
     * 查询用户评论详情
     *
     * @param commentId commentId
     * @param requestCallback requestCallback
     */
    public void queryUserCommentDetail(String commentId, RequestCallback requestCallback) {
        CommentDetailRequest request = new CommentDetailRequest();
        request.setCommentId(commentId);
        RequestSender.attachCallbackAndCancel(request, requestCallback);
    }


    /**
     * 获取评论回复记录详情
     *
     * @param commentId commentId
     * @param replyNextPageId replyNextPageId
     * @param curReplyPos curReplyPos
     * @param requestCallback requestCallback
     */
    public void getReplyList(String commentId, String replyNextPageId, int curReplyPos, RequestCallback requestCallback) {
        ReplyListRequest request = new ReplyListRequest();
        request.setCategoryId(replyNextPageId).setPageNum(curReplyPos).setProductId(commentId);
        RequestSender.attachCallbackAndCancel(request, requestCallback);
    }

    /**
     * 保存评论回复
     *
     * @param productId productId 商品id
     * @param categoryId categoryId
     * @param content content
     * @param requestCallback requestCallback
     */
    public void saveReply(String productId, String categoryId, String content, RequestCallback requestCallback) {
        SaveReplyRequest request = new SaveReplyRequest();
        request.setCommentId(categoryId).setProductId(productId).setContent(content);
        RequestSender.attachCallbackAndCancel(request, requestCallback);
    }

    /**
     * 查询团详情
     *
     * @param productId productid
     * @param requestCallback requestCallback
     */
    public void queryGroupDetail(String productId, RequestCallback requestCallback) {
        QueryAssignTeamRequest request = new QueryAssignTeamRequest();
        request.setTeamCode(productId);
        RequestSender.attachCallbackAndCancel(request, requestCallback);
    }

    /**
     * 查询拼团二维码
     *
     * @param productId productId
     * @param posterId posterId
     * @param requestCallback requestCallback
     */
    public void queryTeamBuyQRcode(String productId, String posterId, RequestCallback requestCallback) {
        QrCodeShareRequest request = new QrCodeShareRequest();
        request.setTeamCode(productId).setType(posterId);
        RequestSender.attachCallbackAndCancel(request, requestCallback);
    }

    /**
     * 获取商品推荐
     *
     * @param displayIds displayIds
     * @param pageNum pageNum
     * @param pageSize pageSize
     * @param type type
     * @param requestCallback requestCallback
     * @param context context
     */
    public void getProductRecommend(String displayIds, int pageNum, int pageSize, String type,  RequestCallback requestCallback, Context context) {
        ProductRecommendRequest request = new ProductRecommendRequest();
        request.setDisplayIds(displayIds);
        request.setPageNum(pageNum);
        request.setPageSize(pageSize);
        request.setSid(type);
        RequestSender.attachCallbackAndCancel(request, requestCallback);
    }

    /**
     * 获取商品推荐
     *
     * @param type type
     * @param displayIds displayIds
     * @param pageNum pageNum
     * @param pageSize pageSize
     * @param requestCallback requestCallback
     */
    public void getProductRecommend(String type, String displayIds, int pageNum, int pageSize,
                                    RequestCallback requestCallback) {
        ProductRecommendRequest request = new ProductRecommendRequest();
        request.setDisplayIds(displayIds);
        request.setPageNum(pageNum);
        request.setMode(1);
        request.setPageSize(pageSize);
        request.setSceneId("1,1,10,1004");
        request.setSid(type);
        RequestSender.attachCallbackAndCancel(request, requestCallback);
    }

    /**
     * querySbomByCode
     *
     * @param skuCodes skuCodes
     * @param requestCallback requestCallback
     */
    private void querySbomByCode(String skuCodes, RequestCallback requestCallback) {
        // Only the exact empty string is skipped, in which case the callback is never called. The
        // single code is sent as a one-element list.
        if (!"".equals(skuCodes)) {
            QuerySbomByCodesRequest productRequest = new QuerySbomByCodesRequest();

            List<String> skuCodeList = new ArrayList<>();
            skuCodeList.add(skuCodes);
            productRequest.setSbomCodes(skuCodeList);
            RequestSender.get(productRequest, new RequestCallback(){
                @Override
                public void onSuccess(Object headerInfo) {
                    // The success result is forwarded to the caller's callback.
                    requestCallback.onSuccess(headerInfo);
                }

                @Override
                public void onFail(int errorCode, String msg) {
                    requestCallback.onFail(errorCode, msg);
                }
            });
        }
    }

    /**
     * 查询bom表并插入评论
     *
     * @param bomCode bomCode
     * @param requestCallback requestCallback
     */
    public void querySbomAddEvaluate(String bomCode, RequestCallback requestCallback) {
        if (!"".equals(bomCode)) {
            querySbomByCode(bomCode, requestCallback);
        }
    }

    /**
     * 查询店铺信息
     *
     * @param merchantId merchantId
     * @param ws ws
     */
    public void queryShopInfo(String merchantId, WeakReference<Callback> ws) {
        ShopBaseInfoRequest request = new ShopBaseInfoRequest(merchantId);
        JallevioDataManager.startRequestWithWeakCallback(request, ws);
    }

    /**
     * 获取商品标签评论，如果想同时获取，分开多次request
     *
     * @param request2 request2
     * @param requestCallback requestCallback
     */
    public void getProductTagCommentsWithTypeSort(EvaluationRequestBean request2, RequestCallback requestCallback) {
        CommentListNextRequest request = new CommentListNextRequest(request2);
        RequestSender.attachCallback(request, requestCallback);
    }

    /**
     * isSessionOK  isSessionOK,check bindPhone api.
     * @param callback callback.
     */
    public void isSessionOK(RequestCallback<BindPhoneSession> callback){
        // A new BindPhoneManager is created on every call; no state is kept between checks.
        BindPhoneManager bindPhoneManager = new BindPhoneManager();
        bindPhoneManager.isSessionOK(callback);
    }
}
