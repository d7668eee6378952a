/*
 * Entry point for the message centre. Each method wraps its arguments in a new request runnable,
 * hands it to BaseHttpManager.startThread and returns at once. Results come back only as EventBus
 * events posted by those runnables.
 */
package com.jallevio.client.messageCenter.manager;

import android.content.Context;

import com.ixlavik.framework.base.BaseHttpManager;

/**
 * 消息中心管理者
 */
public class MessageCenterManager {
    /**
     * Passed unchanged to every runnable created here.
     */
    private Context mContext;

    public MessageCenterManager(Context context) {
        mContext = context;
    }

    /**
     * 查询活动消息集合
     */
    public void queryActivityMsgs(String pageNo, int type) {
        BaseHttpManager.startThread(new ActivityMsgRunnable(mContext, pageNo, type));
    }

    /**
     * 查询系统消息集合
     */
    public void querySystemMsgs(String pageNo, int type) {
        BaseHttpManager.startThread(new SystemMsgRunnable(mContext, pageNo, type));
    }

    /**
     * 查询未读消息
     */
    public void queryUnReadMsg() {
        BaseHttpManager.startThread(new UnReadMsgRunnable(mContext));
    }

    /**
     * 更新消息阅读状态
     *
     * @param id   消息列表对象id
     * @param type 消息类型
     */
    public void updateMessgeStatus(String id, int type) {
        BaseHttpManager.startThread(new UpdateMsgRunnable(mContext, id, type));
    }
}
