/*
 * Turns HMS push payloads into system notifications, showing each one only once a
 * MessageNumberEntity event arrives. onPushMsg queues the decoded payload and, when the
 * notify_flag preference is 0, registers this receiver on EventBus. If the network is up it
 * schedules a debounced message-count refresh; if not, it posts an empty MessageNumberEntity at
 * once. The MessageNumberEntity subscriber unregisters, updates the badge and stored unread count,
 * and then shows one queued payload through showPushNotification. That method picks the tap target
 * from the payload's type and page codes, while both token callbacks save the push token and hand
 * it to InitManager.
 */
package com.jallevio.client.service.receiver;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.huawei.hms.support.api.push.PushReceiver;
import com.huawei.jallevio.data.manager.InitManager;
import com.jallevio.client.base.fragment.SinglePageActivity;
import com.jallevio.client.framework.bean.MessageNumberEntity;
import com.jallevio.client.messageCenter.fragment.MessageCenterActivity;
import com.jallevio.client.messageCenter.fragment.MessageListActivity;
import com.jallevio.client.messageCenter.fragment.ReceiveNotifyActivity;
import com.jallevio.client.service.R;

import java.security.SecureRandom;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

import unnamed.Logger2;
import unnamed.BadgeUtils;
import com.jallevio.client.framework.login.AccountLoginLogic;
import o.JsonUtils;
import o.MessageCountRefresher;
import o.NetworkUtils;
import o.NotificationBuilderFactory;
import o.PreferenceHelper;
import o.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JallevioPushReceiver extends PushReceiver {
    /**
     * Page code meaning no code was given; getMsgPage also returns it for unknown or unparseable
     * service types.
     */
    private static final int MESSAGE_TYPE_DEFAULT = 0;
    private static final String TAG = "JallevioPushReceiver";
    /**
     * Payloads waiting for a MessageNumberEntity event; created lazily in onPushMsg and drained
     * one entry per event in onEvent.
     */
    private Queue<String> mPushContents;
    @SuppressLint("TrulyRandom")
    private static SecureRandom sRan = new SecureRandom();
    /**
     * Context from the latest onPushMsg call, reused by onEvent, which has no context parameter;
     * null until a push arrives.
     */
    private Context mContext;
    /**
     * Start time of the newest refresh thread; static and volatile so each sleeping thread can see
     * whether a later push replaced it.
     */
    private static volatile long preQuery = 0l;
    
    public JallevioPushReceiver() {
        Logger2.INSTANCE.info(TAG, "JallevioPushReceiver");
    }

    private void showPushNotification(Context context, String pushMsg) {
        Logger2.INSTANCE.info(TAG, "showPushNotification");
        Logger2.INSTANCE.info(TAG, "showPushNotification");
        NotificationManager mNotifyMgr = (NotificationManager) context
            .getSystemService(Context.NOTIFICATION_SERVICE);
        // The same random value is the notification id and the PendingIntent request code, so this
        // notification's tap intent is kept apart from others'.
        final int notificationId = sRan.nextInt();
        try {
            Map<String, String> mapTemp = JsonUtils.parseToMap(pushMsg);
            if (mapTemp == null) {
                return;
            }

            NotificationCompat.Builder exportBuilder = NotificationBuilderFactory.create(context);
            NotificationCompat.Builder builder = exportBuilder
                .setSmallIcon(R.drawable.logo3_0, 0)
                .setContentTitle(mapTemp.get("title"))
                .setContentText(mapTemp.get("message"))
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.logo3_0));
            // Concatenation turns a missing type into the text "null", which matches neither
            // branch, so such a payload is still shown but with no tap action.
            String type = "" + mapTemp.get("type");
            if ("0".equals(type)) {
                final String gotoUrl = mapTemp.get("gotoUrl");
                // With no top-level gotoUrl, the message field is itself parsed as JSON holding
                // the real title, message and gotoUrl.
                if (TextUtils.isEmpty(gotoUrl)) {
                    final Map<String, String> msgNotificationData = JsonUtils
                        .parseToMap(mapTemp.get("message"));
                    final String msgGotoUrl = msgNotificationData.get("gotoUrl");
                    // 内容页特殊处理
                    if (StringUtils.contains(msgGotoUrl, "content/preview")) {
                        // A content preview link is shown only when the login callback reports
                        // success; the notification is built inside the callback, so it may appear
                        // after this method returns.
                        AccountLoginLogic mLoader = new AccountLoginLogic(
                            new AccountLoginLogic.LoginCallBack() {
                            @Override
                            public void onResult(boolean isSuccess, int currentPosition) {
                                if (isSuccess) {
                                    NotificationCompat.Builder exportBuilder = NotificationBuilderFactory.create(context);
                                    NotificationCompat.Builder builder = exportBuilder
                                        .setSmallIcon(R.drawable.logo3_0)
                                        .setContentTitle(msgNotificationData.get("title"))
                                        .setContentText(msgNotificationData.get("message"))
                                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                                            R.drawable.logo3_0));
                                    Intent notificationIntent = new Intent(context, SinglePageActivity.class);
                                    notificationIntent.putExtra("url", msgGotoUrl);
                                    Bundle bundleNotify = new Bundle();
                                    bundleNotify.putBoolean("isFromNotification", true);
                                    notificationIntent.putExtras(bundleNotify);
                                    // Uses notificationId captured from the outer method, so the
                                    // request code matches the id later passed to notify.
                                    PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId,
                                        notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                                    // 设置通知的事件消息
                                    builder.setContentIntent(pendingIntent);
                                    // 使通知在点击后消失
                                    builder.setAutoCancel(true);
                                    mNotifyMgr.notify(notificationId, builder.build());
                                }
                            }
                        }, 1);
                        mLoader.checkLoginStatus(context, mLoader.createMemberStatusCallBack(context));
                    }
                    // Every payload without a top-level gotoUrl ends here and the outer builder is
                    // never posted, so links other than content previews show nothing.
                    return;
                } else {
                    // 向Activity传递的intent
                    Intent notificationIntent = new Intent(context, ReceiveNotifyActivity.class);
                    // The link travels in the url extra; unlike the message-centre branch, no
                    // isFromNotification flag or unique data is set.
                    notificationIntent.putExtra("url", gotoUrl);
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                    // 设置通知的事件消息
                    builder.setContentIntent(pendingIntent);
                }
            } else if ("1".equals(type)) {
                // 跳转到消息中心
                Intent notificationIntent = null;
                int msgType = MESSAGE_TYPE_DEFAULT;
                try {
                    // A missing msgType becomes the text "null" and fails to parse, leaving 0 so
                    // that serviceType decides instead.
                    msgType = Integer.valueOf("" + mapTemp.get("msgType"));
                } catch (NumberFormatException e) {
                    Logger2.INSTANCE.error(TAG, "NumberFormatException" + e);
                }
                if (msgType == MESSAGE_TYPE_DEFAULT) {
                    // Example: msgType absent and serviceType "7" gives getMsgPage 3, so the
                    // switch opens MessageListActivity with sysMessageType 2.
                    msgType = getMsgPage("" + mapTemp.get("serviceType"));
                }
                // Page codes 1, 2, 3 and 4 open the message list with sysMessageType 3, 4, 2 and
                // 0; any other code opens the message centre.
                switch (msgType) {
                    case 1:
                        notificationIntent = new Intent(context, MessageListActivity.class);
                        notificationIntent.putExtra("sysMessageType", 3);
                        break;
                    case 2:
                        notificationIntent = new Intent(context, MessageListActivity.class);
                        notificationIntent.putExtra("sysMessageType", 4);
                        break;
                    case 3:
                        notificationIntent = new Intent(context, MessageListActivity.class);
                        notificationIntent.putExtra("sysMessageType", 2);
                        break;
                    case 4:
                        notificationIntent = new Intent(context, MessageListActivity.class);
                        notificationIntent.putExtra("sysMessageType", 0);
                        break;
                    default:
                        notificationIntent = new Intent(context, MessageCenterActivity.class);
                        break;
                }
                notificationIntent.putExtra("msgNeedLogin", true);
                // CLEAR_TOP closes activities above an existing instance of the target instead of
                // stacking another copy.
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle bundleNotify = new Bundle();
                bundleNotify.putBoolean("isFromNotification", true);
                notificationIntent.putExtras(bundleNotify);
                // A timestamp as data makes the intent distinct under Intent.filterEquals, so a
                // pending intent from an earlier notification is not matched and overwritten.
                notificationIntent.setData(Uri.parse("" + System.currentTimeMillis()));
                PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, notificationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
                // 设置通知的事件消息
                builder.setContentIntent(pendingIntent);
            }
            // Reached for type 1, for type 0 with a top-level gotoUrl, and for any other type,
            // which gets no content intent.
            builder.setAutoCancel(true);

            mNotifyMgr.notify(notificationId, builder.build());
        } catch (JSONException e) {
            Logger2.INSTANCE.error(TAG, "notification" + e);
        }
    }

    /**
     * Maps a serviceType code to a page code: 99 to 1, 94 to 2, 1, 7, 8, 10, 11, 12, 14 and 15 to
     * 3, and 2, 3, 6, 13 and 17 to 4. Anything else, including text that fails to parse, maps to
     * 0.
     */
    private int getMsgPage(String serviceType) {
        Logger2.INSTANCE.info(TAG, "getMsgPage");
        Logger2.INSTANCE.info(TAG, "getMsgPage:serviceType=" + serviceType);
        int msgType = MESSAGE_TYPE_DEFAULT;
        try {
            // A parse failure leaves 0, which the default branch also maps to 0.
            msgType = Integer.valueOf(serviceType);
        } catch (NumberFormatException e) {
            Logger2.INSTANCE.error(TAG, "NumberFormatException" + e);
        }
        switch (msgType) {
            case 99:
                msgType = 1;
                break;
            case 1:
            case 7:
            case 8:
            case 10:
            case 11:
            case 12:
            case 14:
            case 15:
            	msgType = 3;
                break;
            case 2:
            case 3:
            case 6:
            case 13:
            case 17:
                msgType = 4;
                break;
            case 94:
                msgType = 2;
                break;
            default:
                msgType = 0;
                break;
        }
        return msgType;
    }

    // 通知回调接口
    @Override
    public void onPushMsg(Context context, byte[] msg, String str) {

        // Queues the payload and, when notifications are enabled, arranges for a
        // MessageNumberEntity event that will make onEvent show it.
        Logger2.INSTANCE.info(TAG, "onPushMsg");
        Logger2.INSTANCE.info(TAG, "onPushMsg");
        try {
            // Created on the first push; each receiver instance keeps its own queue.
            if (mPushContents == null) {
                mPushContents = new LinkedList<String>();
            }
            // Decoded as UTF-8; the checked encoding exception falls to the catch-all below.
            String content = new String(msg, "UTF-8"); 
            // Kept for onEvent, which receives no context.
            mContext = context;
            mPushContents.offer(content);
            
            // When notify_flag is nonzero, the payload is queued but nothing is registered or
            // requested, so this call shows nothing.
            if(PreferenceHelper.getInstance(context).getInt("notify_flag", 0) == 0) {
                // Registering first matters for the offline branch: post delivers synchronously to
                // POSTING subscribers, so registering later would miss that event.
                EventBus.getDefault().register(this);
                /* 添加网络判断 */
                if (NetworkUtils.isNetworkAvailable(context)) {
                    new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Debounce example: pushes at t and t+1000 ms start two threads;
                                // the first wakes at t+4000, sees preQuery is now t+1000 and
                                // exits, so only the second refreshes.
                                long query = System.currentTimeMillis();
                                preQuery = query;
                                try {
                                    Thread.sleep(4000);
                                } catch (InterruptedException e) {
                                    Logger2.INSTANCE.error(TAG, "InterruptedException = " + e.toString());
                                }
                                if(preQuery != query) {
                                    return;
                                }
                                MessageCountRefresher.refresh();
                            }
                    }).start();
                } else {
                    // Offline, an empty count event is posted at once, so the queued payload is
                    // shown without waiting for a refresh.
                    MessageNumberEntity entity=new MessageNumberEntity();
                    EventBus.getDefault().post(entity);
                }
            }
        } catch (Exception e) {
            // Any exception is logged without its details; a payload queued before the failure
            // stays queued for a later event.
            Logger2.INSTANCE.error(TAG,
                "onPushMsg error :com.jallevio.client.service.receiver.JallevioPushReceiver#onPushMsg");
        }
    }

    // token值回调接口
    @Override
    public void onToken(Context context, String belongId) {
        Logger2.INSTANCE.info(TAG, "onToken");
        Logger2.INSTANCE.info(TAG, "onToken");
        Logger2.INSTANCE.info(TAG, "获取token和belongId 成功");
        // Both token callbacks store the value under pushToken and pass it to
        // recordUnlistedPushToken; this overload names the argument belongId but treats it as the
        // token.
        PreferenceHelper.getInstance(context).put("pushToken", belongId);
        
        InitManager mInitManager = InitManager.getInstance(context);
        mInitManager.recordUnlistedPushToken(belongId);

    }

    @Override
    public void onToken(Context context, String token, Bundle bundle) {
        Logger2.INSTANCE.info(TAG, "onToken");
        Logger2.INSTANCE.info(TAG, "onToken2");
        Logger2.INSTANCE.info(TAG, "获取token和belongId成功");
        // Same handling as the two-argument overload; the Bundle is not read.
        PreferenceHelper.getInstance(context).put("pushToken", token);
        
        InitManager mInitManager = InitManager.getInstance(context);
        mInitManager.recordUnlistedPushToken(token);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(MessageNumberEntity entity) {
        // Runs on the posting thread; locking the default EventBus makes calls from different
        // threads or receiver instances run one at a time.
        Logger2.INSTANCE.info(TAG, "onEvent");
        Logger2.INSTANCE.info(TAG, "onEvent");
        synchronized (EventBus.getDefault()) {
            // Unregistering first means each registration made in onPushMsg handles at most one
            // event, so it shows at most one queued payload.
            EventBus.getDefault().unregister(this);

            // notify_flag is checked again because it may have changed during the refresh delay;
            // when nonzero, queued payloads stay queued.
            if(PreferenceHelper.getInstance(mContext).getInt("notify_flag", 0) != 0) {
                return;
            }

            if (entity != null) {
                // The badge and the stored sp_unread_msg both take the unread count carried by the
                // event.
                BadgeUtils.setBadgeCount(mContext, entity.getUnreadMsgNum());
                PreferenceHelper.getInstance(mContext).put("sp_unread_msg", entity.getUnreadMsgNum());
            }
            if (mPushContents != null && mPushContents.size() > 0) {
                // poll takes the oldest payload; any others wait for later events.
                showPushNotification(mContext, mPushContents.poll());
            }
        }
    }

    // 透传回调接口
    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        // Logs the event, then reads the pushMsg extra as a JSON array and stops at the first
        // element holding a pushMsg object.
        Logger2.INSTANCE.info(TAG, "onEvent");
        Logger2.INSTANCE.info(TAG, "onEvent2");
        if (event != null) {
            Logger2.INSTANCE.info(TAG, event.name());
        }

        if (null != extras) {
            String mTitleAndMessage = extras.getString("pushMsg");
            if (mTitleAndMessage != null) {
                try {
                    JSONArray jsonArray = new JSONArray(mTitleAndMessage);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        if (obj.has("pushMsg")) {
                            JSONObject jpush = obj.getJSONObject("pushMsg");
                            jpush.optString("title");
                            return;
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON is logged with the method signature only, not the exception.
                    Logger2.INSTANCE
                        .error(
                            TAG,
                            "onPushMsg error :com.jallevio.client.service.receiver.JallevioPushReceiver.onEvent(android.content.Context, com.huawei.hms.support.api.push.PushReceiver.Event, android.os.Bundle)");
                }
            }
        }
    }

}
