/*
 * Submits review requests. Each public method wraps its argument in a request object and passes
 * it, with the caller's callback, to RequestSender.attachCallbackAndCancel. The methods return
 * nothing, so any result reaches the caller through that callback. getInstance lazily creates one
 * shared instance, and the context constructor only logs the context's hash. The public
 * no-argument constructor makes separate instances outside that shared one.
 */
package com.jallevio.client.comment.manager;

import android.content.Context;

import com.huawei.jallevio.data.bean.comment.CommentDrawPrizeBean;
import com.huawei.jallevio.data.bean.comment.EvaluateUpdateReq;
import com.huawei.jallevio.data.bean.comment.PrdCommentBatchRes;
import com.huawei.jallevio.data.bean.comment.SaveServiceCommentReq;

import java.util.List;

import unnamed.LogManager;
import unnamed.RequestCallback;
import unnamed.RequestSender;
import com.huawei.jallevio.data.requests.comment.SaveServiceCommentRequest;
import unnamed.SendCommentRequest;
import com.jallevio.client.comment.request.EvaluateUpdateRequest;

/**
 * EvaluateManager
 *
 */
public class EvaluateManager {
    private static final String TAG = "EvaluateManager";

    /**
     * Holds the shared instance created on the first getInstance call and returned by every later
     * call.
     */
    private static EvaluateManager instance;

    private EvaluateManager(Context context) {
        LogManager.Companion.logInfo(TAG, "--constructor context:" + context.hashCode());
    }

    public EvaluateManager() {
    }

    /**
     * getInstance
     *
     * @return getInstance
     */
    public static EvaluateManager getInstance(Context context) {
        // Only the first call's context reaches the constructor, where it is logged. Later calls
        // ignore their argument and return the same object.
        if (instance == null) {
            instance = new EvaluateManager(context);
        }
        return instance;
    }

    /**
     * 评论商品
     *
     * @param list 评论参数
     */
    public void evaluateProduct(boolean rush, List<CommentDrawPrizeBean> list, RequestCallback<PrdCommentBatchRes> callback) {
        // rush and the whole list are handed unchanged to SendCommentRequest, which decides what
        // they mean.
        SendCommentRequest sendCommentRequest = new SendCommentRequest(rush, list);
        RequestSender.attachCallbackAndCancel(sendCommentRequest, callback);
    }

    /**
     * 评论服务
     *
     * @param request 评价服务参数
     */
    public void evaluateService(SaveServiceCommentReq request, RequestCallback callback) {
        SaveServiceCommentRequest saveServiceCommentRequest = new SaveServiceCommentRequest(request);
        RequestSender.attachCallbackAndCancel(saveServiceCommentRequest, callback);
    }

    /**
     * updateEvaluate
     *
     * @param request 请求参数
     */
    public void updateEvaluate(EvaluateUpdateReq request, RequestCallback callback) {
        EvaluateUpdateRequest updateEvaluateRequest = new EvaluateUpdateRequest(request);
        RequestSender.attachCallbackAndCancel(updateEvaluateRequest, callback);
    }

}
