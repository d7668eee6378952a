/*
 * Sends an UnReadMsgNumRequest through JallevioDataManager and posts the outcome on the default
 * EventBus, so subscribers to MessageNumberEntity receive an event on success and on failure
 * alike.
 */
package com.huawei.jallevio.data.utils;

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.JallevioDataManager;
import com.huawei.jallevio.data.requests.mine.UnReadMsgNumRequest;
import com.jallevio.client.framework.bean.MessageNumberEntity;

import org.greenrobot.eventbus.EventBus;

/*
 * 功能描述：查询未读消息
 *
 */
public class QueryUnReadMsgNumUtil {
    /**
     * 查询未读消息
     */
    public static void queryUnReadMsgNum() {
        JallevioDataManager.startRequest(new UnReadMsgNumRequest(), new Callback<MessageNumberEntity>() {
            @Override
            public void onSuccess(MessageNumberEntity messageNumberEntity) {
                LogMaker.Companion.info("QueryUnReadMsgNumUtil", "onSuccess");
                EventBus.getDefault().post(messageNumberEntity);
            }

            @Override
            public void onFail(int code, String message) {
                // Failure posts a new empty MessageNumberEntity rather than nothing; only the code
                // is logged, not the message.
                EventBus.getDefault().post(new MessageNumberEntity());
                LogMaker.Companion.info("QueryUnReadMsgNumUtil", "onFail:code=" + code);
            }
        });
    }
}
