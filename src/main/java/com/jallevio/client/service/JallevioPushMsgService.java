package com.jallevio.client.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.jallevio.client.base.fragment.SinglePageActivity;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.bean.MessageNumberEntity;
import com.jallevio.client.framework.bean.PushMsgBean;
import com.jallevio.client.shop.activity.RnMessageActivity;
import com.jallevio.client.splash.fragment.HandlesProtocolActivity;
import com.jallevio.client.splash.fragment.SplashActivity;
import com.jallevio.client.splash.fragment.StartAdsActivity;

import java.security.SecureRandom;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LogManager;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.ParseUtils;
import unnamed.BadgeUtils;
import com.jallevio.client.framework.login.AccountLoginLogic;
import unnamed.LoginUtils;
import com.huawei.jallevio.data.utils.QueryUnReadMsgNumUtil;
import unnamed.NotificationHelper;
import com.jallevio.client.framework.parses.NotificationParse;
import unnamed.PushMsgWindow;
import com.huawei.jallevio.data.init.InitManager;
import unnamed.SecureRandomProvider;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.SinglePageHelper;

/**
 * Receives HMS pushes and turns them into system notifications or in-app windows. Ordinary pushes
 * are queued and shown once an unread-count event arrives.
 */
public class JallevioPushMsgService extends HmsMessageService {
    private static final String TAG = "JallevioPushReceiver";
    private static final String TAG_WATCH = "WatchUtils";

    private static final int MESSAGE_TYPE_DEFAULT = 0;

    private static final int CONTENT_TYPE_ARRIVAL = 1;
    private static final int CONTENT_TYPE_DELIVERY = 2;
    private static final int CONTENT_TYPE_PAY = 3;
    /**订单明细*/
    private static final int CONTENT_TYPE_DETAIL = 6;

    private static final int CONTENT_TYPE_EASY = 7;
    private static final int CONTENT_TYPE_AWARD = 8;
    private static final int CONTENT_TYPE_SHOPPING_CART = 10;
    private static final int CONTENT_TYPE_DISCOUNT_COUPON = 11;
    private static final int CONTENT_TYPE_MY_POINTS = 12;
    private static final int CONTENT_TYPE_EVALUATE = 13;
    private static final int CONTENT_TYPE_RESERVATION_RECORD = 14;
    private static final int CONTENT_TYPE_TOUR_DIY = 15;
    /**代金券*/
    private static final int CONTENT_TYPE_CASH_COUPON = 21;
    private static final int CONTENT_TYPE_UNREAD_INTERACT = 94;

    /**发票已寄出*/
    private static final int CONTENT_TYPE_INVOICE_SEND_OFF = 17;

    /**价保退款*/
    private static final int CONTENT_TYPE_PRICE_PROTECTION = 18;

    @SuppressLint("TrulyRandom")
    private static SecureRandom sRan = SecureRandomProvider.secureRandom();
    private Queue<String> mPushContents;
    private boolean needKill = true;
    /**
     * Shared by all instances and threads. It holds the start time of the newest queryMsgNum task.
     */
    private static long preQuery = 0L;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        LogManager.getInstance().info(TAG,"onMessageReceived");

        try {
            // The queue belongs to this service instance and is created on the first message.
            if (mPushContents == null) {
                mPushContents = new LinkedList<>();
            }
            String content = remoteMessage.getData();
            LogManager.getInstance().info(TAG_WATCH, "onMessageReceived -> checkPushContent");
            // Customer-service messages skip the queue and are shown right away by toCheckCsMsg.
            // All other messages wait until onEvent drains the queue.
            boolean isCsMsg = checkPushContentIsCsMsg(content);
            if (!isCsMsg) {
                boolean isOfferQueeuSuc = mPushContents.offer(content);
                LogManager.getInstance().info(TAG,"onMessageReceivedisOfferQueeuSuc  = " + isOfferQueeuSuc);
            }

            int notifycationFlag = SharedPerformanceManager
                    .getInstance(this).getEncryptInt("notify_flag", 0);
            LogManager.getInstance().info(TAG,"onMessageReceived(RemoteMessage) notifycationFlag = " + notifycationFlag);

            // With a non-zero notify_flag nothing is shown, and queued contents stay in the queue.
            if (notifycationFlag == 0) {
                if (!EventBus.getDefault().isRegistered(this)){
                    EventBus.getDefault().register(this);
                }
                if (LoginUtils.isUserLoggedIn(this)) {
                    queryMsgNum();
                    toCheckCsMsg(content, isCsMsg);

                } else {
                    LogManager.getInstance().info(TAG,"onMessageReceived remoteMessage ! isUserLogined");
                    // In POSTING mode this post runs onEvent on this thread before returning, so
                    // queued pushes are shown at once with no count refresh.
                    EventBus.getDefault().post(
                            new MessageNumberEntity());
                }
            }
        } catch (Exception e) {
            LogManager.getInstance().error(TAG,"onPushMsg error :com.jallevio.client.service.receiver.JallevioPushReceiver#onPushMsg" );
        }
    }

    private void queryMsgNum() {
        LogManager.getInstance().info(TAG,"onMessageReceived remoteMessage isUserLogined");
        JallevioThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                // The static stamp is shared by every submitted task. If three pushes arrive 1 s
                // apart, three tasks start, but after each 4 s sleep only the last still matches
                // preQuery and refreshes. Two tasks stamped in the same millisecond would both
                // refresh.
                long currentTime = System.currentTimeMillis();
                preQuery = currentTime;
                try {
                    Thread.sleep(4000);
                } catch (InterruptedException e) {
                    LogManager.getInstance().error(TAG,"queryMsgNum InterruptedException = ");
                }
                // Only the latest request within the delay window refreshes the count
                if (preQuery != currentTime) {
                    return;
                }
                QueryUnReadMsgNumUtil.queryUnReadMsgNum();
            }
        });
    }

    private void toCheckCsMsg(String content, boolean isCsMsg) {
        if (isCsMsg) {
            showPushNotification(this, content);
        }
    }

    private boolean checkPushContentIsCsMsg(String pushContent) {
        String serviceType;
        boolean isCsMsg = false;
        try {
            Map<String, String> map = NotificationParse.parseNotification(pushContent);
            LogManager.getInstance().info(TAG,"checkPushContentIsCsMsg  title = ");

            // Concatenation turns a missing serviceType into "null" instead of throwing, so it
            // simply fails the "26" test. Only JSONException is caught here, and other failures
            // reach the catch in onMessageReceived.
            serviceType = "" + map.get("serviceType");
            if (serviceType.equals("26")) {
                String extendParam = map.get("extendparam");
                JSONObject object = new JSONObject(extendParam);
                if (object.has("isCsMsg")) {
                    String isCsMsgTemp = ParseUtils.nullToEmpty(object.getString("isCsMsg"));
                    isCsMsg = isCsMsgTemp.equals("true");
                }
            }
        } catch (JSONException e) {
            LogManager.getInstance().error(TAG,"checkPushContentIsCsMsg extendParam ");
        }

        // The flag counts only for a logged-in user. Otherwise a customer-service message is
        // queued like any other.
        if (isCsMsg && LoginUtils.isUserLoggedIn(this)) {
            return true;
        }
        return false;
    }
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(MessageNumberEntity entity) {
        LogManager.getInstance().info(TAG,"onEvent(MessageNumberEntity)");
        synchronized (EventBus.getDefault()) {
            // Unregistering first means each registration handles one event, and onMessageReceived
            // registers again for the next push. The lock on the default bus serializes onEvent
            // calls arriving from different threads.
            EventBus.getDefault().unregister(this);
            int notifycationFlag = SharedPerformanceManager
                    .getInstance(this).getEncryptInt("notify_flag", 0);
            LogManager.getInstance().info(TAG,"onEvent(MessageNumberEntity) notifycationFlag = " + notifycationFlag);
            if (notifycationFlag != 0) {
                return;
            }
            if (entity != null) {
                BadgeUtils.showBadgeIcon(this, entity.getUnreadMsgNum());
                SharedPerformanceManager
                        .getInstance(this)
                        .putEncryptedInt(entity.getUnreadMsgNum(), "sp_unread_msg");
            }
            // Drains every queued push, including any that piled up while notify_flag was
            // non-zero.
            while (true) {
                if (mPushContents != null && mPushContents.size() > 0) {
                    String item = mPushContents.poll();
                    showPushNotification(this, item);
                } else {
                    break;
                }
            }
            // The process is ended after draining only when the splash is not skipped and no
            // serviceType 26 push has passed through inAppPush in this service instance, because
            // needKill is never set back to true.
            if (!JallevioFrameworkApplication.getInstance().isSkipSplash()) {
                if (needKill) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        LoginUtils.setRefreshTokenKey(token);
        InitManager.getInstance(this).reportPushToken("1");
    }

    private void showPushNotification(final Context context, String pushContent) {
        LogManager.getInstance().info(TAG,"showPushNotification");
        // The instanceof check also fails for a null service, and then no notification is
        // attempted.
        if (context.getSystemService(NOTIFICATION_SERVICE) instanceof NotificationManager) {
            final NotificationManager mNotifyMgr = (NotificationManager) context
                    .getSystemService(NOTIFICATION_SERVICE);

            // One random value is both the notification id and the PendingIntent request code, so
            // each push gets its own notification and pending intent instead of updating the last
            // one.
            final int nId = sRan.nextInt();
            try {
                Map<String, String> map = NotificationParse.parseNotification(pushContent);
                String title = map.get("title");
                LogManager.getInstance().info(TAG,"showPushNotification  title = ");
                String message = map.get("message");
                LogManager.getInstance().info(TAG,"showPushNotification  message = ");

                final NotificationCompat.Builder mBuilder = NotificationHelper.createBuilder(context);
                mBuilder.setSmallIcon(R.drawable.logo3_0, 0)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo3_0));

                String msgType = "" + map.get("type");
                String serviceType = "" + map.get("serviceType");

                // Type 26 is shown inside the app through inAppPush and never as a system
                // notification.
                if (serviceType.equals("26")) {
                    inAppPush(map);
                    return;
                }

                // 跳转自定义网页
                if ("0".equals(msgType) && jumpWebPage(context, mNotifyMgr, nId, map, mBuilder)) {
                    return;
                }
                // 跳转消息
                if ("1".equals(msgType)) {
                    jumpMessageCentre(context, nId, map, mBuilder);
                } else {
                    LogManager.getInstance().error(TAG,"showPushNotification  + else");
                }
                mBuilder.setAutoCancel(true);
                // An empty title drops the notification even though its content intent was already
                // built.
                if (TextUtils.isEmpty(title)) {
                    LogManager.getInstance().error(TAG,"showPushNotification title is empty");
                    return;
                }
                mNotifyMgr.notify(nId, mBuilder.build());
                return;
            } catch (JSONException e) {
                LogManager.getInstance().error(TAG,"notification JSONException");
            }
        }
    }

    private void inAppPush(Map<String, String> map) throws JSONException {
        String extendParam = map.get("extendparam");
        JSONObject object = new JSONObject(extendParam);
        String gotoUrl;

        // The key is searched for in the raw text, and appGotoUrl wins over gotoUrl. object.get
        // throws JSONException when the chosen key or pageType is absent, and the casts need
        // string values.
        if(extendParam.contains("appGotoUrl")){
            gotoUrl = (String)object.get("appGotoUrl");
        } else{
            gotoUrl = (String)object.get("gotoUrl");
        }
        String pageType = (String)object.get("pageType");
        boolean isCsMsg = false;
        if (object.has("isCsMsg")) {
           String isCsMsgTemp = ParseUtils.nullToEmpty(object.getString("isCsMsg"));
            isCsMsg = isCsMsgTemp.equals("true");
        }

        String iconUrl = map.get("iconUrl");

        // Set before the bean is handed on, so onEvent will not end the process after an in-app
        // push.
        needKill = false;
        String title = map.get("title");
        String message = map.get("message");
        long time = System.currentTimeMillis();

        PushMsgBean bean = new PushMsgBean(time, title, message, gotoUrl);
        bean.setMsgType(pageType);
        bean.setIconUrl(iconUrl);
        bean.setCsMsg(isCsMsg);
        handleAppPushText(bean);
    }

    private void jumpMessageCentre(Context context, int nId, Map<String, String> map, NotificationCompat.Builder mBuilder) {
        int msgType = 0;
        try {
            // A missing msgType becomes the string "null", fails to parse and leaves 0, so the
            // page comes from serviceType. A non-zero msgType goes to createIntent without
            // mapping.
            msgType = Integer.parseInt(""+ map.get("msgType"));
        } catch (NumberFormatException e) {
            LogManager.getInstance().error(TAG,"jumpMessageCentre NumberFormatException");
        }
            if (msgType == 0) {
                String serviceType = "" + map.get("serviceType");
                msgType = getMsgPage(serviceType);
            }
            Intent intent = createIntent(context, msgType);

        intent.putExtra("msgNeedLogin", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFromNotification", true);
            intent.putExtras(bundle);
        // The timestamp data makes each intent distinct under Intent.filterEquals, so
        // FLAG_UPDATE_CURRENT does not overwrite the pending intent of an earlier notification.
        intent.setData(Uri.parse("" + System.currentTimeMillis()));
        PendingIntent pendingIntent = getPendingIntent(context, nId, intent);
        mBuilder.setContentIntent(pendingIntent);
    }

    private int getMsgPage(String serviceType) {
        int serviceTypeInt;
        LogManager.getInstance().info(TAG,"getMsgPage:serviceType=" + serviceType);
        try {
            serviceTypeInt = Integer.parseInt(serviceType);
        } catch (NumberFormatException e) {
            serviceTypeInt = 0;
            LogManager.getInstance().error(TAG,"getMsgPage NumberFormatException");
        }
        // A non-numeric serviceType arrives as 0 and takes the default. For example, "14" gives 3,
        // "94" gives 2, "99" gives 1 and "17" gives 4.
        switch (serviceTypeInt) {
            case CONTENT_TYPE_SHOPPING_CART:
            case CONTENT_TYPE_DISCOUNT_COUPON:
            case CONTENT_TYPE_MY_POINTS:
            case CONTENT_TYPE_RESERVATION_RECORD:
            case CONTENT_TYPE_TOUR_DIY:
                return 3;
            case CONTENT_TYPE_UNREAD_INTERACT:
                return 2;
            case 99:
                return 1;
            case CONTENT_TYPE_DELIVERY:
            case CONTENT_TYPE_PAY:
            case CONTENT_TYPE_DETAIL:
            case CONTENT_TYPE_EVALUATE:
            case CONTENT_TYPE_INVOICE_SEND_OFF:
                return 4;
            case CONTENT_TYPE_ARRIVAL:
            case CONTENT_TYPE_EASY:
            case CONTENT_TYPE_AWARD:
            case CONTENT_TYPE_CASH_COUPON:
            case CONTENT_TYPE_PRICE_PROTECTION:
                return 3;
            default:
                return MESSAGE_TYPE_DEFAULT;
        }
    }

    /**
     * 创建消息跳转intent
     */
    private Intent createIntent(Context context, int msgType) {
        Intent intent;
        // Cases match the page codes returned by getMsgPage. CONTENT_TYPE_ARRIVAL and
        // CONTENT_TYPE_PAY are used here only for their values 1 and 3. For example, serviceType
        // "11" maps to 3 and opens with messageType "3", while codes 2 and 0 take the default with
        // no messageType extra.
        switch (msgType) {
            case CONTENT_TYPE_ARRIVAL:
                intent = new Intent(context, com.jallevio.client.shop.activity.RnMessageActivity.class);
                intent.putExtra("messageType", "1");
                break;
            case CONTENT_TYPE_PAY:
                intent = new Intent(context, com.jallevio.client.shop.activity.RnMessageActivity.class);
                intent.putExtra("messageType", "3");
                break;
            case 4:
                intent = new Intent(context, com.jallevio.client.shop.activity.RnMessageActivity.class);
                intent.putExtra("messageType", "4");
                break;
            default:
                intent = new Intent(context, com.jallevio.client.shop.activity.RnMessageActivity.class);
                break;
        }
        return intent;
    }

    private boolean jumpWebPage(Context context, NotificationManager mNotifyMgr, int nId, Map<String, String> map, NotificationCompat.Builder mBuilder) throws JSONException {
        String url = map.get("gotoUrl");
        if (TextUtils.isEmpty(url)) {
            String message = map.get("message");
            Map<String, String> notification = NotificationParse.parseNotification(message);
            loginSuccess(context, mNotifyMgr, nId, notification, notification.get("gotoUrl"));
            return true;
        }
        Intent intent = new Intent(context, com.jallevio.client.base.fragment.SinglePageActivity.class);
        intent.putExtra("url", url);
        PendingIntent pendingIntent = getPendingIntent(context, nId, intent);
        mBuilder.setContentIntent(pendingIntent);
        return false;
    }

    /**
     * 登录成功
     */
    private void loginSuccess(final Context context, final NotificationManager mNotifyMgr, final int nId, final Map<String, String> map, final String brandTitleUrl) {
        // Only preview URLs go on to the login check. Any other URL ends here without a
        // notification.
        if (!CommonUtils.containsText(brandTitleUrl, "content/preview") && !CommonUtils.containsText(brandTitleUrl, "cpportal/content/preview")) {
            return;
        }
        // The notification is posted only once the check reports a login. A failed login posts
        // nothing.
        AccountLoginLogic loginChecker = new AccountLoginLogic(new AccountLoginLogic.LoginCallBack() {
            @Override
            public void onResult(boolean isLogined, int errCode) {
                if (isLogined) {
                    accountLoginLogicSuccess(context, map, brandTitleUrl, nId, mNotifyMgr);
                }
            }
        }, 1);
        AccountLoginLogic.MemberStatusCallBack loginIntent = loginChecker.createMemberStatusCallBack(context);
        loginChecker.checkLoginStatus(context, loginIntent);
    }

    /**
     * 登录成功后当前主帐户下的登录逻辑
     */
    private void accountLoginLogicSuccess(Context context, Map<String, String> map, String brandTitleUrl, int nId, NotificationManager mNotifyMgr) {
        // A new builder is made because the caller's builder is not passed down. The same nId
        // keeps the notification id and request code paired.
        NotificationCompat.Builder mBuilder = NotificationHelper.createBuilder(context);
        mBuilder.setSmallIcon(R.drawable.logo3_0)
                .setContentTitle(map.get("title"))
                .setContentText(map.get("message"))
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo3_0));
        Intent intent = new Intent(context, com.jallevio.client.base.fragment.SinglePageActivity.class);
        intent.putExtra("url", brandTitleUrl);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromNotification", true);
        intent.putExtras(bundle);
        PendingIntent pendingIntent = getPendingIntent(context, nId, intent);
        mBuilder.setContentIntent(pendingIntent);
        mBuilder.setAutoCancel(true);
        mNotifyMgr.notify(nId, mBuilder.build());
    }


    private PendingIntent getPendingIntent(Context context, int nId, Intent intent) {
        // FLAG_IMMUTABLE exists only from API 23, so older versions get FLAG_UPDATE_CURRENT alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return PendingIntent.getActivity(context, nId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            return PendingIntent.getActivity(context, nId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }


    private void handleAppPushText(PushMsgBean bean) {
        SharedPerformanceManager performanceMannage = SharedPerformanceManager.getInstance(this);
        // A missing preference counts as "1", so in-app pushes are shown unless switched off.
        String is_open_push_msg = performanceMannage.getEncryptString("IS_OPEN_PUSH_MSG", String.valueOf(1));
        if (!is_open_push_msg.equals("1")) {
            return;
        }
        JallevioFrameworkApplication app = JallevioFrameworkApplication.getInstance();
        Activity topActivity = app.getCurrentActivity();
        // With no current activity, the bean is stored as JSON under PUSH_MSG_DATA_JALLEVIO_SHOW
        // instead of being shown.
        if (topActivity == null) {
            String msg = new Gson().toJson(bean);
            SharedPerformanceManager.getDefaultInstance().putEncryptedString("PUSH_MSG_DATA_JALLEVIO_SHOW", msg);
            return;
        }
        // Lifecycle state 0 stores the bean under PUSH_MSG_DATA instead of opening a window.
        boolean isTurterShow = app.getLifecycleState() == 0;

        showPushText(bean, topActivity, isTurterShow);
    }


    private void showPushText(PushMsgBean bean, Activity topActivity, boolean isTurterShow) {
        if (isTurterShow) {
            String msg = new Gson().toJson(bean);
            SharedPerformanceManager.getDefaultInstance().putEncryptedString("PUSH_MSG_DATA", msg);
        } else {
            boolean ignoreShow = false;
            // A customer-service message is dropped, not stored, while a business-uuid single page
            // is on top.
            if (bean.isCsMsg() && topActivity instanceof SinglePageActivity) {
                if (SinglePageHelper.isBusinessUuidPage()) {
                    ignoreShow = true;
                }
            }
            // Splash, ads and protocol pages always get the bean stored, even a customer-service
            // one that would otherwise be dropped.
            if (topActivity instanceof SplashActivity
                    || topActivity instanceof StartAdsActivity
                    || topActivity instanceof HandlesProtocolActivity) {
                String msg = new Gson().toJson(bean);
                SharedPerformanceManager.getDefaultInstance().putEncryptedString("PUSH_MSG_DATA_JALLEVIO_SHOW", msg);
            } else {
                if (ignoreShow) {
                    return;
                }
                PushMsgWindow.getInstance().show(topActivity, bean);
            }

        }
    }
}
