/*
 * LiveActiveManager is a process-wide singleton that builds the live-room network requests, hands
 * each to RequestSender and routes the result to the caller's RequestCallback. These cover comment
 * risk checks, likes, coupons, the lottery, share info, product details, the playback list and
 * barrage messages. Each request built here first gets the host LiveActivity's e2e id and span id,
 * so setHostActivity should run before requests are sent; after destroy, requests go out without
 * those ids. Fetching the newest live activity is a chain: its response goes to
 * dealLiveActivityRequest, which may start a product detail query and caches the activity and its
 * recommended product list as encrypted JSON strings in SharedPerformanceManager, clearing them
 * when the data is missing.
 */
package com.jallevio.client.live.manager;

import com.google.gson.Gson;
import com.huawei.jallevio.data.bean.BindPhoneSession;
import com.huawei.jallevio.data.bean.CouponCodeEntity;
import com.huawei.jallevio.data.bean.QueryCouponStateReq;
import com.huawei.jallevio.data.bean.QuerySkuDetailDispInfoResp;
import com.huawei.jallevio.data.manager.BindPhoneManager;
import com.huawei.jallevio.data.requests.live.QueryPlaybackListRequest;
import com.jallevio.client.live.activity.LiveActivity;
import com.jallevio.client.live.bean.QueryLiveActivityInfoResp;
import com.huawei.jallevio.data.bean.live.QueryLiveActivityReq;
import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.requests.product.GetCouponRequest;
import com.jallevio.client.live.request.LiveActivityMainCommRequest;
import com.jallevio.client.live.request.LiveActivityRequest;
import com.jallevio.client.live.request.LiveCommentRiskControlRequest;
import com.jallevio.client.live.request.LiveCommonPrizeRequest;

import java.util.List;

import unnamed.LogManager;
import unnamed.AppUtils2;
import unnamed.BaseRequest2;
import unnamed.RequestCallback;
import unnamed.RequestSender;
import unnamed.SaveLikeRequest;
import unnamed.SendBarrageRequest;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.ShareInfoRequest;
import unnamed.SkuDetailRequest;
import unnamed.ThumbsUpRequest;
import unnamed.CouponStateRequest;

public class LiveActiveManager {
    private static final String TAG = "LiveActiveManager";
    /**
     * Source of the trace ids copied into every request; null before setHostActivity and after
     * destroy, in which case the fill methods leave the request unchanged.
     */
    private LiveActivity mHostActivity;
    /**
     * Counter appended to the caller's content id, so repeated risk-check calls get distinct
     * message ids, for example contentId "abc" gives "abc0", then "abc1"; it is never reset for
     * the life of the singleton.
     */
    private int commentIndex = 0;

    /**
     * Overload for requests of type BaseRequest2; the BaseRequest overload below does the same
     * copying for the other request hierarchy.
     */
    private void fillE2eIdIntoRequest(BaseRequest2 baseRequest) {
        // live页面代码
        if (mHostActivity != null) {
            baseRequest.setmE2eId(mHostActivity.getE2eId());
            baseRequest.setmParentSpanId(mHostActivity.getSpanId());
        }
    }

    private void fillE2eIdIntoRequest(BaseRequest baseRequest) {
        if (mHostActivity != null) {
            baseRequest.setmE2eId(mHostActivity.getE2eId());
            baseRequest.setmParentSpanId(mHostActivity.getSpanId());
        }
    }

    /**
     * 直播评论审核
     */
    public void checkCommentForRiskControl(String content, String contentId, RequestCallback callBack) {
        LiveCommentRiskControlRequest riskControlRequest = new LiveCommentRiskControlRequest();
        riskControlRequest.setMessage(content);
        // The post-increment reads the current counter before bumping it, so the first call sends
        // index 0.
        riskControlRequest.setMessageId(contentId + commentIndex++);
        fillE2eIdIntoRequest(riskControlRequest);
        RequestSender.attachCallbackAndCancel(riskControlRequest, callBack);
    }

    public void destroy() {
        mHostActivity = null;
    }

    /**
     * Caches the activity response for later readers and, when product data is present, starts the
     * product detail query whose result goes to detailCallback.
     */
    public void dealLiveActivityRequest(QueryLiveActivityInfoResp info, RequestCallback detailCallback) {
        if (info != null) {
            // Both a non-empty SBOM list and a primary product are needed; getkuAfterLiveInfoBack
            // further skips the query when detailCallback is null.
            if (!AppUtils2.isListEmpty(info.getSbomList()) && info.getPrimaryProduct() != null) {
                getkuAfterLiveInfoBack(info, detailCallback);
            }
            if (!AppUtils2.isListEmpty(info.getShowLiveSbomList())) {//直播间推荐商品数据
                saveShowSbomList2Sp(info);
            } else {
                // Writing an empty string overwrites any recommendation list cached from an
                // earlier response, so a room without recommendations does not show stale
                // products.
                SharedPerformanceManager.getDefaultInstance().putEncryptedString("showLiveSbomList", "");
            }
            // The whole response is cached on every non-null response, whether or not the product
            // query ran.
            saveLiveInfo2Sp(info);
        } else {
            // A null response wipes both cached keys.
            SharedPerformanceManager.getDefaultInstance().putEncryptedString("showLiveSbomList", "");
            SharedPerformanceManager.getDefaultInstance().putEncryptedString("liveActivityInfoCache", "");
        }
    }

    public void geLiveActivityShareInfo(String activityCode, RequestCallback callback) {
        ShareInfoRequest shareRequestRequest = new ShareInfoRequest();
        shareRequestRequest.setActivityCode(activityCode);
        fillE2eIdIntoRequest(shareRequestRequest);
        RequestSender.attachCallback(shareRequestRequest, callback);
        LogManager.d(TAG, "geLiveActivityShareInfo");
    }

    public void getActivityMainComm(RequestCallback callback, String activityCode) {
        LogManager.d(TAG, "getActivityMainComm");
        LiveActivityMainCommRequest activityMainCommRequest = new LiveActivityMainCommRequest();
        activityMainCommRequest.setLiveId(activityCode);
        fillE2eIdIntoRequest(activityMainCommRequest);
        RequestSender.attachCallback(activityMainCommRequest, callback);
    }

    /**
     * 查询点赞数
     */
    public void getLikeNumInfo(String activityCode, RequestCallback callback) {
        ThumbsUpRequest getRequest = new ThumbsUpRequest();
        getRequest.setActivityCode(activityCode);
        fillE2eIdIntoRequest(getRequest);
        RequestSender.attachCallback(getRequest, callback);
        LogManager.d(TAG, "getLikeNumInfo");
    }

    /**
     * 获取最新直播活动（一次）
     */
    public void getLiveActivityForNewestDetail(RequestCallback callback) {
        // Passes a null channel id, so the request carries no live id.
        getLiveActivityForNewestDetail(callback, null);
    }

    /**
     * 查询直播商品信息
     */
    public void getLivequerySkuDetailDispInfo(String showSbom, List<String> sbomList, RequestCallback callback) {
        SkuDetailRequest detailReq = new SkuDetailRequest();
        detailReq.setSbomCodes(sbomList);
        detailReq.setMainCommCode(showSbom);
        fillE2eIdIntoRequest(detailReq);
        RequestSender.attachCallback(detailReq, callback);
        LogManager.d(TAG, "getLivequerySkuDetailDispInfo");
    }

    /**
     * 直播抽奖
     */
    public void getLuckdraw(String activityId, RequestCallback callback) {
        LiveCommonPrizeRequest luckdrawRequest = new LiveCommonPrizeRequest();
        luckdrawRequest.setActivityCode(activityId);
        fillE2eIdIntoRequest(luckdrawRequest);
        RequestSender.attachCallbackAndCancel(luckdrawRequest, callback);
        LogManager.d(TAG, "getLuckdraw");
    }

    /**
     * 获取回放列表
     */
    public void getPlaybackList(int pageNum, int pageSize, RequestCallback callback) {
        QueryPlaybackListRequest request = new QueryPlaybackListRequest(pageNum, pageSize);
        fillE2eIdIntoRequest(request);
        RequestSender.attachCallback(request, callback);
    }

    /**
     * 券码状态查询
     */
    public void queryCouponsState(List<QueryCouponStateReq> querys, RequestCallback callback) {
        CouponStateRequest couponState = new CouponStateRequest();
        couponState.setCouponStateReqs(querys);
        fillE2eIdIntoRequest(couponState);
        RequestSender.attachCallback(couponState, callback);
        LogManager.d(TAG, "queryCouponsState");
    }

    /**
     * 优惠券领取
     */
    public void receivingCouponRequest(String promotionCode, String promotionRelId, RequestCallback callback) {
        // When either code is null no request is sent; onSuccess is called at once with a
        // CouponCodeEntity built from a fixed code, so callback must not be null here.
        if (null == promotionCode || null == promotionRelId) {
            callback.onSuccess(new CouponCodeEntity(9201));
        } else {
            GetCouponRequest receiveCouponRequest = new GetCouponRequest();
            receiveCouponRequest.setActivityCode(promotionCode);
            receiveCouponRequest.setBatchCode(promotionRelId);
            receiveCouponRequest.setReceiveChannel(1);
            fillE2eIdIntoRequest(receiveCouponRequest);
            RequestSender.attachCallbackAndCancel(receiveCouponRequest, callback);
            LogManager.d(TAG, "receivingCouponRequest");
        }
    }

    /**
     * 发送弹幕
     */
    public void sendBarrage(String liveId, String content, RequestCallback callback) {
        SendBarrageRequest request = new SendBarrageRequest(liveId, content);
        fillE2eIdIntoRequest(request);
        RequestSender.attachCallbackAndCancel(request, callback);
    }

    public void uploadLikeNum(String activityCode, int thumbsUpNum, RequestCallback callback) {
        SaveLikeRequest saveLikeRequest = new SaveLikeRequest();
        // The chained call relies on setActivityCode returning the same request object.
        saveLikeRequest.setActivityCode(activityCode).setThumbsUpNum(thumbsUpNum);
        fillE2eIdIntoRequest(saveLikeRequest);
        RequestSender.attachCallbackAndCancel(saveLikeRequest, callback);
        LogManager.d(TAG, "uploadLikeNum");
    }

    /**
     * Private so the only instance is the one created in Holder.
     */
    private LiveActiveManager() {

    }

    private void saveLiveInfo2Sp(QueryLiveActivityInfoResp info) {
        // A new Gson per call serializes the entire response into the string stored below.
        String jsonString = new Gson().toJson(info);
        SharedPerformanceManager.getDefaultInstance().putEncryptedString("liveActivityInfoCache", jsonString);
    }

    private void saveShowSbomList2Sp(QueryLiveActivityInfoResp info) {
        String jsonString = new Gson().toJson(info.getShowLiveSbomList());
        SharedPerformanceManager.getDefaultInstance().putEncryptedString("showLiveSbomList", jsonString);
    }

    /**
     * 获取直播信息（一次）
     */
    public void getLiveActivityForNewestDetail(final RequestCallback detailCallback, String channelId) {
        LogManager.d(TAG, "getLiveActivityForNewestDetail");
        // Starts from an empty query body; only the live id and source flag vary between calls.
        LiveActivityRequest bean = new LiveActivityRequest(new QueryLiveActivityReq());
        bean.setLiveId(channelId);
        fillE2eIdIntoRequest(bean);
        // Source flag "0" marks a call without a callback and "1" one with a callback.
        if (detailCallback == null) {
            bean.setSourceFlag("0");
        } else {
            bean.setSourceFlag("1");
        }
        RequestSender.attachCallback(bean, new RequestCallback<QueryLiveActivityInfoResp>() {
            @Override
            public void onFail(int rspCode, String errorMsg) {
                // On failure the caches are left as they were, so the last cached activity stays
                // in place.
                if (detailCallback != null) {
                    detailCallback.onFail(rspCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(QueryLiveActivityInfoResp liveAddrBean) {
                // 网络请求返回值
                dealLiveActivityRequest(liveAddrBean, detailCallback);
            }
        });
    }

    /**
     * 单例模式，生成holder类
     */
    public static LiveActiveManager getInstance() {
        // Holder is initialized on the first getInstance call, and class initialization in the JVM
        // creates the instance exactly once, even with concurrent callers.
        return Holder.instance;
    }

    /**
     * 获取直播信息属性（一次）
     */
    private void getkuAfterLiveInfoBack(QueryLiveActivityInfoResp info, final RequestCallback detailCallback) {
        // Without a callback no one would receive the product details, so no request is sent.
        if (detailCallback == null) {
            return;
        }
        // The primary product becomes the main commodity code and the SBOM list the codes to
        // query, both taken from the activity response.
        getLivequerySkuDetailDispInfo(info.getPrimaryProduct(), info.getSbomList(), new RequestCallback<QuerySkuDetailDispInfoResp>() {
            @Override
            public void onFail(int rspCode, String errorMsg) {
                if (detailCallback != null) {
                    detailCallback.onFail(rspCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(QuerySkuDetailDispInfoResp skuResp) {
                // 网络请求返回值
                if (detailCallback != null) {
                    // detailCallback therefore receives a QuerySkuDetailDispInfoResp here even
                    // though it was passed to the activity query.
                    detailCallback.onSuccess(skuResp);
                }
            }
        });
    }

    /**
     * 判断session是否过期
     */
    public void isSessionOK(RequestCallback<BindPhoneSession> callback) {
        // A new BindPhoneManager is made per call, and no e2e ids are filled in on this path.
        BindPhoneManager bindPhoneManager = new BindPhoneManager();
        bindPhoneManager.isSessionOK(callback);
    }

    public void setHostActivity(LiveActivity hostActivity) {
        this.mHostActivity = hostActivity;
    }

    /**
     * 单例模式，具体持有类
     */
    public static class Holder {
        private static LiveActiveManager instance = new LiveActiveManager();
    }
}
