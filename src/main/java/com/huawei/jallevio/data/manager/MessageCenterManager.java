/*
 * Keeps one instance on the application context and hands each call to
 * JallevioDataManager.startRequest with a new request object. Only queryMessageList passes a
 * callback. deleteMsg and setAllMsgReadedByType pass null, so the callers of those two learn the
 * outcome only from what the request classes do themselves.
 */
package com.huawei.jallevio.data.manager;

import android.content.Context;

import com.huawei.jallevio.data.JallevioDataManager;
import com.huawei.jallevio.data.requests.message.DeleteMessageRequest;
import com.huawei.jallevio.data.requests.message.QueryMessageListRequest;
import com.huawei.jallevio.data.requests.message.SetAllMsgReadRequest;

import java.util.HashMap;

import unnamed.RequestCallback;

/**
 * 消息中心数据管理：按类型查询消息列表、删除消息、将一类消息置为已读。
 */
public class MessageCenterManager {
    private static volatile MessageCenterManager instance;

    /**
     * Reduced to the application context, so the long-lived singleton holds no activity.
     */
    private final Context context;

    private MessageCenterManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Double-checked locking on the volatile field means only the first caller's context builds
     * the instance; later arguments are ignored.
     */
    public static MessageCenterManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MessageCenterManager.class) {
                if (instance == null) {
                    instance = new MessageCenterManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * The answer reaches the callback as a MessageListInfo carrying loadType and requestId.
     */
    public void queryMessageList(RequestCallback callback, int pageNo, int pageSize, String msgType,
                                 int loadType, int requestId) {
        // pageNo, pageSize and msgType go to the server; loadType and requestId ride along so the
        // caller can match the answer to its request.
        JallevioDataManager.startRequest(new QueryMessageListRequest(pageNo, pageSize, msgType, loadType,
                requestId), callback);
    }

    /**
     * The result is posted as a MessageDeleteEntity holding msgHash, the deleted row.
     */
    public void deleteMsg(String msgId, int readType, HashMap<String, Object> msgHash) {
        // No callback is passed because DeleteMessageRequest posts its own MessageDeleteEntity on
        // EventBus, carrying msgHash after a reply and no msgHash after a failure.
        JallevioDataManager.startRequest(new DeleteMessageRequest(msgId, readType, msgHash), null);
    }

    public void setAllMsgReadedByType(int type) {
        // No callback is passed, so the result of marking that type read does not come back
        // through this method.
        JallevioDataManager.startRequest(new SetAllMsgReadRequest(type), null);
    }
}
