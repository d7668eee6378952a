/*
 * Manages the notification prompt dialogs and the query of notification switch states. It keeps
 * the current message dialog and preorder dialog in static fields so that later layout-adjustment
 * and release calls can reach them. A dialog request first asks LoginUtils for the user state,
 * then parses the JSON settings and compares each channel flag and the system permission. Based on
 * that, it shows one dialog or opens the system settings page. The switch query refreshes user
 * info, fetches the sale config asynchronously and returns its flags as JSON through the caller's
 * callback.
 */
package com.jallevio.client.message.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jallevio.client.framework.bean.SaleConfigVO;
import com.jallevio.client.framework.bean.SaleQueryInfo;
import com.jallevio.client.framework.manager.MarketMessageManager;
import com.jallevio.client.framework.service.callback.CallBackListener;
import com.jallevio.client.framework.service.callback.CloseCallBack;
import com.jallevio.client.message.bean.NotificationOpenSettings;
import com.jallevio.client.message.bean.NotificationSwitchState;

import unnamed.LogManager;
import unnamed.LoginUtils;
import unnamed.OpenMessageNotifyDialog;
import unnamed.PreorderNotifyDialog;
import com.jallevio.client.framework.callback.CallBackInterface;

/**
 * MessageNotifyManager
 */
public class MessageNotifyManager {

    private static final String TAG = "MessageNotifyManager";

    /**
     * Holds the last message dialog shown until releaseResource clears it; each new show replaces
     * the reference.
     */
    private static OpenMessageNotifyDialog messageNotifyDialog;

    private static PreorderNotifyDialog preorderDialog;

    /**
     * adapterPad
     *
     * @param context context
     */
    public static void adapterPad(Context context) {
        // Either dialog may be absent, so each is adjusted only if it is currently held.
        if (messageNotifyDialog != null) {
            messageNotifyDialog.adjustDialogLayout();
        }

        if (preorderDialog != null) {
            preorderDialog.adjustPad(context);
        }
    }

    /**
     * Builds the JSON for getNotificationSwitch; a missing or failed query, or one without data,
     * yields an empty string instead of JSON.
     */
    private static String getNotificationStatusString(SaleQueryInfo saleQueryInfo, Context context) {

        // Determine whether saleQueryInfo has a value
        if (saleQueryInfo == null || !saleQueryInfo.isSuccess()
                || saleQueryInfo.getData() == null) {
            return "";
        }

        SaleConfigVO data = saleQueryInfo.getData();

        String logisticsStatus = data.getTransLogistics();
        String orderStatus = data.getServiceNotify();
        String activityStatus = data.getSendPushMsg();
        String messageStatus = data.getSendSms();

        NotificationSwitchState notificationSwitchState = new NotificationSwitchState();

        boolean areNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();

        notificationSwitchState.setSystem(areNotificationsEnabled ? "1" : "0");
        // An empty config value defaults to "1", so a blank sendSms gives shortMessage "1", while
        // a "0" is kept as is.
        notificationSwitchState.setLogistics(TextUtils.isEmpty(logisticsStatus) ? "1" : logisticsStatus);
        notificationSwitchState.setService(TextUtils.isEmpty(orderStatus) ? "1" : orderStatus);
        notificationSwitchState.setActivity(TextUtils.isEmpty(activityStatus) ? "1" : activityStatus);
        notificationSwitchState.setShortMessage(TextUtils.isEmpty(messageStatus) ? "1" : messageStatus);

        // Gson names the keys after the fields, giving system, logistics, service, activity and
        // shortMessage.
        return new Gson().toJson(notificationSwitchState);
    }

    /**
     * getNotificationSwitch
     *
     * @param context  context
     * @param callBack callBack
     */
    public static void getNotificationSwitch(Context context, CallBackListener<String> callBack) {
        LoginUtils.refreshUserInfo(context);

        MarketMessageManager marketMessageManager = new MarketMessageManager();
        // The result arrives through onNext, so the listener is called asynchronously and only if
        // one was supplied.
        marketMessageManager.querySaleInfoCfg(context, -1, new CallBackInterface<SaleQueryInfo>() {
            @Override
            public void onNext(SaleQueryInfo saleQueryInfo) {
                if (callBack != null) {
                    callBack.listener(getNotificationStatusString(saleQueryInfo, context));
                }
            }
        });
    }

    public static void manageMessageNotifyDialog(Context context, String msg, CloseCallBack closeListener) {
        // The dialogs need an Activity context; any other context is logged and ignored.
        if (context == null || !(context instanceof Activity)) {
            LogManager.getLogger().logError(TAG, "context error, not activity");
            return;
        }
        NotificationOpenSettings settings = null;

        // Malformed JSON is logged and leaves settings null, which then ends the method just as an
        // empty message does.
        try {
            if (!TextUtils.isEmpty(msg)) {
                settings = new Gson().fromJson(msg, NotificationOpenSettings.class);
            }
        } catch (JsonSyntaxException e) {
            LogManager.getLogger().logError(TAG, "openMessageNotifyDialog JsonSyntaxException");
        }

        if (settings == null || settings.getSwitchState() == null) {
            return;
        }

        NotificationSwitchState switchState = settings.getSwitchState();

        // Each flag is true only when the channel is explicitly "0"; a null or any other value
        // counts as open.
        boolean isTransLogistics = "0".equals(switchState.getLogistics()); // 物流状态推送
        boolean isPromotionPush = "0".equals(switchState.getActivity()); // 活动促销

        boolean isServiceNotify = "0".equals(switchState.getService()); // 订单状态通知
        boolean isSendSms = "0".equals(switchState.getShortMessage()); // 短信

        boolean isNotOpen = !NotificationManagerCompat.from(context).areNotificationsEnabled();
        // Worked cases for scene "1": with the system permission off and activity and shortMessage
        // both "1", the preorder dialog opens; with activity "0", the message dialog opens; with
        // the system permission on and both channels open, nothing is shown.
        if ("1".equals(settings.getScene())) {
            if (isNotOpen && !isPromotionPush && !isSendSms) {
                // 系统通知关闭, 且活动促销、短信均未关闭时, 弹出预约提示框
                openPreorderTipsDialog(context, settings);
            } else if (isPromotionPush || isSendSms) {
                // 活动促销或短信关闭时, 弹出消息通知框
                showMessNotifyDialog(context, settings, closeListener);
            }
        } else {
            // In other scenes, any closed channel shows the message dialog. If all four channels
            // are open and the system permission is off, the system notification settings page
            // opens instead; if the permission is on, nothing happens.
            if (isTransLogistics || isPromotionPush || isServiceNotify || isSendSms) {
                showMessNotifyDialog(context, settings, closeListener);
            } else {
                if (isNotOpen) {
                    MarketMessageManager.openSysMsgSet(context, 10006);
                }
            }
        }
    }

    public static void openPreorderTipsDialog(Context context, NotificationOpenSettings settings) {
        preorderDialog = new PreorderNotifyDialog(context, settings);
        preorderDialog.show(context);
    }

    /**
     * releaseResource
     */
    public static void releaseResource() {
        // Dismissing each dialog and then nulling its field lets a later adapterPad skip dialogs
        // that were already released.
        if (messageNotifyDialog != null) {
            messageNotifyDialog.dismiss();
            messageNotifyDialog = null;
        }

        if (preorderDialog != null) {
            preorderDialog.dismiss();
            preorderDialog = null;
        }
    }

    private static void showMessNotifyDialog(Context context, NotificationOpenSettings settings,
                                             CloseCallBack closeListener) {
        messageNotifyDialog = new OpenMessageNotifyDialog(context, settings, closeListener);
        messageNotifyDialog.show();
    }

    /**
     * openMessageNotifyDialog
     *
     * @param context      context
     * @param msg          msg
     * @param closeListener closeListener
     */
    public static void openMessageNotifyDialog(Context context, String msg, CloseCallBack closeListener) {
        LoginUtils.queryUserInfo(context, new CallBackListener<Boolean>() {
            @Override
            public void listener(Boolean isLogin) {
                // The settings dialog flow continues only when the callback reports false.
                if (!isLogin) {
                    manageMessageNotifyDialog(context, msg, closeListener);
                }
            }
        });
    }
}
