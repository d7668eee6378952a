/*
 * Turns review replies into EventBus events on the main Looper. A failed request becomes a
 * CommentExceptionEntity; otherwise the request code decides whether a list, count or score bean
 * is built. Bodies are expected as app(...) and are unwrapped before parsing, and an empty bean is
 * posted when unwrapping or parsing gives nothing.
 */
package com.jallevio.client.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jallevio.client.service.parses.RemarkEvaluateParse;
import com.jallevio.client.storage.entities.CommentExceptionEntity;
import com.jallevio.client.storage.entities.RemarkEvaluateBeen;
import com.jallevio.client.storage.entities.RemarkEvaluateScoreBeen;
import com.jallevio.client.storage.entities.RemarkNumBeen;

import org.greenrobot.eventbus.EventBus;

class QueryEvaluateManagerMyHandler extends Handler {

    final QueryEvaluateManager manager;

    public QueryEvaluateManagerMyHandler(QueryEvaluateManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        String result;
        if (msg != null) {
            // arg1 -1 marks a failed request, and handling ends here whatever the request code.
            if (-1 == msg.arg1) {
                CommentExceptionEntity entity = new CommentExceptionEntity();
                entity.setSuccess(false);
                entity.setLoadNextPage(false);
                // 评论列表在第一、二页之后失败时允许重新加载下一页
                if (msg.what == 0 && 1 != manager.pagerNumber && 2 != manager.pagerNumber) {
                    entity.setLoadNextPage(true);
                }
                EventBus.getDefault().post(entity);
                return;
            }
            switch (msg.what) {
                case 0:
                    RemarkEvaluateBeen mRemarkEvaluateBeen = null;
                    if (msg.arg1 == 0) {
                        result = msg.obj.toString();
                        // For "app({...})", substring(4, length - 1) leaves "{...}"; the contains
                        // check looks for "app" anywhere in the body, not only at the start.
                        if(result != null && result.length() > 4 && result.contains("app")) {
                            mRemarkEvaluateBeen = RemarkEvaluateParse.remarkEvaluateParse(result.substring(4, result.length() - 1));
                        }
                        // An empty bean replaces a null parse, so after a successful request
                        // subscribers always get an object.
                        if(mRemarkEvaluateBeen == null) {
                            mRemarkEvaluateBeen = new RemarkEvaluateBeen();
                        }
                    }
                    EventBus.getDefault().post(mRemarkEvaluateBeen);
                    break;
                case 1:
                    // Count and score replies are posted only when arg1 is 0.
                    if (msg.arg1 == 0) {
                        result = msg.obj.toString();
                        RemarkNumBeen mRemarkNumBeen = null;
                        if(result != null && result.length() > 4 && result.contains("app")) {
                            mRemarkNumBeen = RemarkEvaluateParse.remarkSizeParse(result.substring(4, result.length() - 1));
                        }
                        if(mRemarkNumBeen == null) {
                            mRemarkNumBeen = new RemarkNumBeen();
                        }
                        EventBus.getDefault().post(mRemarkNumBeen);
                    }
                    break;
                case 2:
                    if (msg.arg1 == 0) {
                        result = msg.obj.toString();
                        RemarkEvaluateScoreBeen mRemarkEvaluateScoreBeen = null;
                        if (result != null && result.length() > 4 && result.contains("app")) {
                            mRemarkEvaluateScoreBeen = RemarkEvaluateParse.remarkEvaluateScoreParse(result.substring(4, result.length() - 1));
                        }
                        if (mRemarkEvaluateScoreBeen == null) {
                            mRemarkEvaluateScoreBeen = new RemarkEvaluateScoreBeen();
                        }
                        EventBus.getDefault().post(mRemarkEvaluateScoreBeen);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
