/*
 * Handles the account-removal broadcast by logging out the local user when the removed account
 * matches the one stored here. It reads the userId extra and compares it with the uid saved
 * through SharedPerformanceManager. On a match it runs HwidLoginChecker.verifyLogout and updates
 * the APM user id. It then zeroes the badge through EventBus and BadgeUtils, clears stored
 * preferences, and sends LoginEventEntity 104.
 */
package com.jallevio.client.service.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BadParcelableException;

import com.huawei.jallevio.data.bean.MessageNumberEntity;
import com.jallevio.client.badge.BadgeUtils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.utils.SharedPerformanceManager;
import com.jallevio.client.common.entities.LoginEventEntity;
import com.jallevio.client.login.HwidLoginChecker;
import com.jallevio.client.utils.APMUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 退出登陆
 *
 */
public class AccountReceiver extends BroadcastReceiver {
    private final String TAG = getClass().getName();

    private static final String ACTION_HWID_ACCOUNT_REMOVE = "com.huawei.hwid.ACTION_REMOVE_ACCOUNT";
    private static final String ACTION_HEAD_PIC_CHANGE = "com.huawei.hwid.ACTION_HEAD_PIC_CHANGE";
    /**
     * Reassigned on every broadcast from the context it receives.
     */
    private SharedPerformanceManager spManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        LogMaker.debug(TAG,"退出登录1");
        // 校验环境正确性，保证context和intent都不为空
        if (null == context || null == intent) {
            LogMaker.debug(TAG, "no context or intent");
            return;
        }
        spManager = SharedPerformanceManager.newInstance(context);
        String action = intent.getAction();
        if (ACTION_HWID_ACCOUNT_REMOVE.equals(action)) {
            String userId = null;
            // Reading the extra can throw BadParcelableException when the intent holds data that
            // cannot be unparcelled. Either catch leaves userId null.
            try {
                userId = intent.getStringExtra("userId");
            } catch (BadParcelableException e) {
                LogMaker.debug(TAG,"e="+e.toString());
            }catch (Exception e){
                LogMaker.debug(TAG,"Exception:"+e);
            }
            //原生userid
            String nativeUserid = spManager.getString("uid","");
            LogMaker.debug(TAG,"userId"+userId);
            LogMaker.debug(TAG,"nativeUserid"+nativeUserid);
            // equals is called on the stored value, so a null userId simply fails to match and
            // nothing is cleared. An empty stored uid matches only an empty extra.
            if(nativeUserid.equals(userId)){
                LogMaker.debug(TAG,"退出登录校验成功");
                HwidLoginChecker.verifyLogout(spManager);
                APMUtils.setAPMUserId(context);
                //角标置零
                MessageNumberEntity msgEntity = new MessageNumberEntity();
                EventBus.getDefault().post(msgEntity);
                //角标置零
                BadgeUtils.setBadgeCount(context,0);
                //清除本地存储信息
                spManager.clear();
                new LoginEventEntity(104).sendToTarget();
            }
            // Logged for every removal broadcast, whether or not it matched the local user.
            LogMaker.debug(TAG, "receive account removed broadcast, userId:" + userId);
        }
    }
}
