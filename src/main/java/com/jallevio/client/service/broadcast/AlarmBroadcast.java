/*
 * Receives two alarm broadcast actions and forwards the alarm text to the "/common/alarm" route
 * through VMRouter, passing the received action along with it. For the client alarm action it also
 * parses the alarm and, unless the intent carries the honor-alarm flag, stores the parsed entity's
 * goods id through SharedPerformanceManager. Exceptions raised while handling either action are
 * logged and swallowed.
 */
package com.jallevio.client.service.broadcast;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.jallevio.client.common.entities.AlarmEntity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.component.IComponent;
import com.jallevio.client.framework.router.model.VMPostcard;

import com.jallevio.client.service.parses.AlarmParse;
import unnamed.CommonUtils2;
import com.jallevio.client.utils.SharedPerformanceManager;
import unnamed.Logger2;

/**
 * alarm broadcast receiver
 */
@Route(path = "/service/AlarmBroadcast")
public class AlarmBroadcast extends SafeBroadcastReceiver implements IComponent {

    private static final String TAG = "alarmbroadcast";

    /**
     * Passed as the first argument of saveInt when the parsed alarm's goods id is stored.
     */
    private static final int DEF_STATE = -1;

    @Override
    public void onReceiveMsg(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        try {
            String action = intent.getAction();
            if ("com.jallevio.client.ACTION_ALARM".equals(action)) {
                String alarmStr = intent.getStringExtra("alarm");
                Logger2.logger.error(TAG, "onReceive alarmStr" + alarmStr);
                boolean isHonorAlarm = intent.getBooleanExtra("is_honor_alarm", false);
                // Empty alarm text ends handling here, before navigation, so nothing is opened or
                // stored.
                if (CommonUtils2.isEmpty(alarmStr)) {
                    return;
                }

                gotoAlarmActivity(context, alarmStr, "com.jallevio.client.ACTION_ALARM");
                Logger2.logger.debug(TAG, "is honor alarm" + isHonorAlarm);
                // Storing runs only for alarms without the honor flag, and only after navigation;
                // its own catch keeps a parse failure from reaching the outer handler.
                if (!isHonorAlarm) {
                    try {
                        AlarmEntity alarm = AlarmParse.getAlarmParse(alarmStr);
                        if (alarm != null) {
                            SharedPerformanceManager.newInstance(context).saveInt(DEF_STATE, alarm.obtainGoodsId());
                        }
                    } catch (Throwable t) {
                        Logger2.logger.error(TAG, "update HonorChannelFragment UI error in receiver");
                    }
                }
            } else if ("com.jallevio.product.remind.alarm".equals(action)) {
                Logger2.logger.error(TAG, "onReceive prd alarmStr" + intent.getStringExtra("alarm"));
                Logger2.logger.info(TAG, "intent.action == ALARM_PRD_REMIND_ACTION");
                // This branch has no empty check of its own; gotoAlarmActivity returns early on
                // empty text.
                String alarmStr = intent.getStringExtra("alarm");
                gotoAlarmActivity(context, alarmStr,
                        "com.jallevio.product.remind.alarm");
            }
        } catch (Exception e) {
            Logger2.logger.error(TAG, "com.jallevio.client.service.broadcast.AlarmBroadcast#onReceiveMsg");
        }
    }

    /**
     * Builds a postcard for the alarm route with the raw text under "alarm" and the given action,
     * then hands it to VMRouter; a null context or empty text skips navigation.
     */
    private void gotoAlarmActivity(Context context, String alarmStr, String targetFlag) {
        if (context == null || CommonUtils2.isEmpty(alarmStr)) {
            return;
        }
        VMPostcard vMPostcard = new VMPostcard("/common/alarm");
        vMPostcard.withString("alarm", alarmStr);
        vMPostcard.withAction(targetFlag);
        VMRouter.navigation(context, vMPostcard);
    }

    @Override
    public void init(Context context) {
    }
}
