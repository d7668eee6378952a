/*
 * Hosts the "Message" React Native component on the "ms" host. Its initial props carry a
 * normalised messageType and the uniqueId. It tells JavaScript it is coming on resume and leaving
 * on stop. On destroy it refreshes the unread-message count for logged-in users and unregisters
 * from the EventBus registration made in onCreate.
 */
package com.jallevio.client.shop.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.jallevio.data.utils.QueryUnReadMsgNumUtil;
import com.jallevio.client.framework.rn.JallevioRnManager;
import com.jallevio.client.framework.rn.activity.RnCommonActivity;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.LogManager;
import unnamed.LoginUtils;
import unnamed.NumberParser;

/**
 * RN消息页
 * 
 */
public class RnMessageActivity extends RnCommonActivity {

    /**
     * Only these messageType strings are passed through as numbers; any other non-empty value
     * falls back to 1.
     */
    public static final List<String> messageTypes = Arrays.asList("4","1","3","0");
    @Override
    public void extraBundle(Bundle bundle) {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("messageType"))){
            String messageType = getIntent().getStringExtra("messageType");
            // For example "3" becomes 3, while "7" or "abc" becomes 1. When the extra is absent or
            // empty, the key is not set at all.
            bundle.putInt("messageType", messageTypes.contains(messageType)? NumberParser.parseInt(messageType):1);
        }
        // uniqueId is always set, and the same mCurrentTime value identifies this page in the
        // leave/coming notifications.
        bundle.putString("uniqueId", mCurrentTime);
    }

    @Override
    public String getHostName() {
        return "ms";
    }

    @Override
    public String getMainComponentName() {
        return "Message";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogManager.LogMaster.logInfo("RnMessageActivity", "onCreate start-abc");
        mHost = JallevioRnManager.getInstance().getLocalHostByName(getHostName());
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (LoginUtils.isUserLoggedIn(this)) {
            // The unread count is queried again when the message page closes, and only for a
            // logged-in user.
            QueryUnReadMsgNumUtil.queryUnReadMsgNum();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean needNotifyNotLogin() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        notifyActivityLeaveOrComing(true, mCurrentTime);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the true notification in onResume, using the same identifier.
        notifyActivityLeaveOrComing(false, mCurrentTime);
    }
}
