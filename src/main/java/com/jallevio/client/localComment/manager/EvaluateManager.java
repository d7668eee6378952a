/*
 * Sends comment-related requests: each method wraps its request object in a task and hands it,
 * with the caller's callback, to RequestSender, so results come back through that callback. A
 * shared instance is created lazily by getInstance.
 */
package com.jallevio.client.localComment.manager;

import android.content.Context;

import com.huawei.jallevio.data.bean.comment.EvaluateUpdateReq;
import com.huawei.jallevio.data.bean.comment.SaveServiceCommentReq;

import unnamed.Logger2;
import unnamed.RequestCallback;
import unnamed.RequestSender;
import unnamed.SaveServiceCommentTask;
import unnamed.UpdateEvaluateTask;

/**
 * app评价信息请求管理类
 */
public class EvaluateManager {

    private static final String TAG = "EvaluateManager";

    private static EvaluateManager instance;

    public EvaluateManager() {
        Logger2.INSTANCE.trace("EvaluateManager", "EvaluateManager");
    }

    /**
     * The context is used only to log its hash code and is not kept, so the instance holds no
     * reference to it.
     */
    private EvaluateManager(Context context) {
        Logger2.INSTANCE.trace("EvaluateManager", "EvaluateManager");
        Logger2.INSTANCE.trace("EvaluateManager", "--constructor context:" + context.hashCode());
    }

    /**
     * 获取EvaluateManager对象
     *
     * @param cx 当前Context
     * @return EvaluateManager对象
     */
    public static EvaluateManager getInstance(Context cx) {
        Logger2.INSTANCE.trace("EvaluateManager", "getInstance");
        // Only the first call's context reaches the constructor; later calls return the same
        // instance and ignore their argument.
        if (instance == null) {
            instance = new EvaluateManager(cx);
        }
        return instance;
    }

    /**
     * 服务评价
     */
    public void evaluateService(SaveServiceCommentReq req, RequestCallback requestCallback) {
        Logger2.INSTANCE.trace("EvaluateManager", "evaluateService");
        SaveServiceCommentTask task = new SaveServiceCommentTask(req);
        RequestSender.send(task, requestCallback);
    }

    /**
     * 更新评价信息
     */
    public void updateEvaluate(EvaluateUpdateReq evaluateUpdateReq, RequestCallback requestCallback) {
        Logger2.INSTANCE.trace("EvaluateManager", "updateEvaluate");
        UpdateEvaluateTask task = new UpdateEvaluateTask(evaluateUpdateReq);
        RequestSender.send(task, requestCallback);
    }
}
