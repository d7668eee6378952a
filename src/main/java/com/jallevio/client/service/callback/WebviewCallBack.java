/*
 * Bridges JavaScript running in a WebView to the native app: each method marked
 * @JavascriptInterface can be called from page scripts once this object is registered on the
 * WebView. Most calls parse their string arguments and republish them on the default EventBus,
 * either as an android.os.Message whose numeric what code and Bundle data identify the request, or
 * as a typed event entity, some of which dispatch themselves through sendToTarget. A few calls
 * return values straight to the script: device identifiers, stored address ids, a JSON string of
 * extra ids, network state and fixed strings. The Context given to the constructor is shared by
 * every method that starts an activity, reads preferences or shows UI, while several share calls
 * instead inspect the top running activity to decide which event to post.
 */
package com.jallevio.client.service.callback;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.huawei.jallevio.data.bean.CartEventEntity;
import com.huawei.jallevio.data.bean.RefreshMyOrderNumEvent;
import com.huawei.jallevio.data.bean.ShareEntity;
import com.huawei.jallevio.data.bean.ShopCartNumEventEntity;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.jallevio.client.JallevioApplication;
import com.jallevio.client.base.entities.PullThirdApp;
import com.jallevio.client.framework.entity.SingleMsgEvent;
import com.jallevio.client.base.entities.StartActivityEventEntity;
import com.jallevio.client.common.config.AppConfig;
import com.jallevio.client.utils.constants.Constants;
import com.jallevio.client.common.callback.bi.BiReportCallback;
import com.jallevio.client.common.callback.bi.BiReportCallbackImpl;
import com.jallevio.client.common.callback.device.DeviceInfoCallback;
import com.jallevio.client.common.callback.device.DeviceInfoCallbackImpl;
import com.jallevio.client.common.callback.view.ViewCallback;
import com.jallevio.client.common.callback.view.ViewCallbackImpl;
import com.jallevio.client.utils.HiAnalyticsControl;
import com.android.logmaker.LogMaker;
import com.jallevio.client.utils.SharedPerformanceManager;
import com.jallevio.client.common.utils.CommonUtils;
import com.jallevio.client.framework.utils.ActivityUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.EmuiUtils;
import com.jallevio.client.common.entities.LoginEventEntity;
import com.jallevio.client.common.entities.LogisticsEntity;
import com.jallevio.client.common.entities.RefreshCouponEvent;
import com.jallevio.client.common.entities.RefreshSignEvent;
import com.jallevio.client.common.entities.ShowToastEventEntity;
import com.jallevio.client.framework.analytics.WebHiAnalytics;
import com.jallevio.client.discover.entities.DiscoverShareEvent;
import com.jallevio.client.login.HwidLoginChecker;
import com.jallevio.client.logistics.fragment.LogisticsActivity;
import com.jallevio.client.product.entities.ProductTabSelectEventEntity;
import com.jallevio.client.product.entities.PullRefreshEntity;
import com.jallevio.client.service.parses.ShareParse;
import com.jallevio.client.share.utils.BitmapUtils;
import com.jallevio.client.share.activity.SharePosterActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 用于app与webview的通信接口类，此类中定义了Android与javascript通信的接口
 */
@NBSInstrumented
public class WebviewCallBack implements BiReportCallback, DeviceInfoCallback {
    /**
     * 保存当前WebviewCallback的上下文对象
     */
    private Context context;
    /**
     * 保存当前WebviewCallback的TAG值，用于日志输出
     */
    private final String TAG = getClass()
            .getName();

    /**
     * 获取BI上报公共参数的回调接口
     */
    private BiReportCallback biCallback;
    /**
     * 获取设备信息的回调接口
     */
    private DeviceInfoCallback deviceCallback;
    /**
     * 控制闹钟显示的回调接口
     */
    private ViewCallback viewCallback;
    /**
     * Fallback values that the parsing methods below post when a field of the script's string is
     * missing or cannot be parsed.
     */
    private static final String EMPTY_STR = "";
    private static final int VALUE_O = 0;
    private static final int VALUE_ONE = 1;
    private static final int VALUE_TWO = 2;
    private static final int VALUE_THREE = 3;
    private static final int VALUE_FOUR = 4;
    private static final int VALUE_FIVE = 5;

    /**
     * WebviewCallBack的构造函数
     *
     * @param context 上下文对象
     */
    public WebviewCallBack(Context context) {
        // The context is kept for later activity starts, preference access and orientation
        // changes, and the three delegates are created from it once so the overriding interface
        // methods can forward to them.
        this.context = context;
        biCallback = new BiReportCallbackImpl(context);
        deviceCallback = new DeviceInfoCallbackImpl(context);
        viewCallback = new ViewCallbackImpl();
    }

    /**
     * 获取IMEI号码
     *
     * @return 设备的IMEI号码
     */
    @Override
    @JavascriptInterface
    public String getIMEI() {
        // Returns whatever the device-info delegate from the constructor returns; getTelNumber and
        // getSN forward to the same delegate.
        return deviceCallback.getIMEI();
    }

    /**
     * 获取TelNumber号码
     */
    @Override
    @JavascriptInterface
    public String getTelNumber() {
        return deviceCallback.getTelNumber();
    }

    /**
     * 获取SN码
     */
    @Override
    @JavascriptInterface
    public String getSN() {
        return deviceCallback.getSN();
    }

    /**
     * js传给Android端的购物车数量
     *
     * @param cartNum 购物车数量
     */
    @JavascriptInterface
    public void getCartNum(int cartNum) {
        // The count travels in the Message's Bundle under "cartNum" with what code 7, and
        // subscribers select this request by that code.
        Message msg = Message.obtain();
        msg.what = 7;
        msg.getData()
                .putInt("cartNum", cartNum);
        EventBus.getDefault()
                .post(msg);
    }

    /**
     * js传给Android端的自定义页面弹层ID
     *
     * @param dialogId 自定义页面弹层ID
     */
    @JavascriptInterface
    public void getAlertId(String dialogId) {
        Message msg = Message.obtain();
        // The id is passed through unchecked under "dialog_id" with what code 116, so a null id
        // from the script is posted as null.
        msg.what = 116;
        msg.getData()
                .putString("dialog_id", dialogId);
        EventBus.getDefault()
                .post(msg);
    }

    /**
     * js传给Android端的产品数量
     *
     * @param value 以";"分隔的pid、数量、单价、类型、来源和库存
     */
    @JavascriptInterface
    public void editProNum(String value) {
        // Defaults are set before parsing so that a malformed string still posts a message, with
        // every field parsed before the failure kept and the rest left at these values.
        int pid = VALUE_O;
        int pnum = VALUE_O;
        double deliPrice = VALUE_O;
        String type = EMPTY_STR;
        String from = EMPTY_STR;
        int inventory = 999;
        try {
            // Expects six fields, for example "12;2;9.9;gift;cart;50" gives pid 12, count 2, price
            // 9.9, type "gift", from "cart" and inventory 50; a missing field throws and is caught
            // below.
            String[] val = value.split(";");
            pid = Integer.valueOf(val[0]);
            pnum = Integer.valueOf(val[1]);
            deliPrice = Double.parseDouble(val[2]);
            type = val[3];
            from = val[4];
            // Inventory only comes down from 999: a value of 50 is stored, while 1200 leaves
            // inventory at 999.
            if (Integer.valueOf(val[5]) < 999) {
                inventory = Integer.valueOf(val[5]);
            }
        } catch (Exception e) {
            LogMaker.info(TAG, "error from editProNum ：" + e.toString());
        }
        // Posted on both success and failure, so subscribers must cope with the zero and empty
        // defaults.
        Message msg = Message.obtain();
        msg.what = 8;
        msg.getData()
                .putInt("productNum", pnum);
        msg.getData()
                .putDouble("unitPrice", deliPrice);
        msg.getData()
                .putInt("pid", pid);
        msg.getData()
                .putString("type", type);
        msg.getData()
                .putString("from", from);
        msg.getData()
                .putInt("inventory", inventory);
        EventBus.getDefault()
                .post(msg);
    }

    /**
     * 显示dialog
     *
     * @param title 以";"分隔的标题、内容和事件编号
     */
    @JavascriptInterface
    public void showDialog(String title) {
        String titleStr = EMPTY_STR;
        String content = EMPTY_STR;
        int eventVal = VALUE_O;
        String[] val;
        try {
            // Expects "title;content;event", for example "Notice;Out of stock;3"; with "Notice;Out
            // of stock" the read of val[2] throws and eventVal stays 0.
            val = title.split(";");
            titleStr = val[0];
            content = val[1];
            eventVal = Integer.valueOf(val[2]);
        } catch (Exception e) {
            LogMaker.info(TAG, "error from showDialog ：" + e.toString());
        }
        Message msg = Message.obtain();
        msg.what = 9;
        msg.getData()
                .putString("title", titleStr);
        msg.getData()
                .putString("content", content);
        msg.getData()
                .putInt("eventNum", eventVal);
        // An event number of 0 is taken to mean the parse failed or no event was sent, so nothing
        // is posted and the Message is simply dropped.
        if (eventVal != VALUE_O) {
            EventBus.getDefault()
                    .post(msg);
        }
    }

    /**
     * 获取手机型号
     */
    @JavascriptInterface
    public String getSystemModel() {
        String model = BaseUtils.getDeviceModel();
        Log.e("WebviewCallBack", "getSystemModel() = " + model);
        return model;
    }

    /**
     * 用于显示toast
     *
     * @param toast 吐司
     */
    @JavascriptInterface
    public void showToast(String toast) {
        String toastStr = EMPTY_STR;
        String state;
        try {
            // Expects "text;status", for example "Saved;false" posts status false. Because split
            // drops trailing empty strings, "Saved;" yields one element and ends up in the catch.
            String[] val = toast.split(";");
            toastStr = val[0];
            state = val[1];
        } catch (Exception e) {
            LogMaker.info(TAG, "error from showToast ：" + e.toString());
            // A missing status, or a null argument, falls back to "true", while toastStr keeps any
            // text read before the failure, so "Saved" alone posts "Saved" with status true.
            state = String.valueOf(true);
        }
        LogMaker.debug(TAG, "获取该进程的ID" + Process.myPid());
        Message msg = Message.obtain();
        msg.what = 25;
        msg.getData()
                .putString("toastMessage", toastStr);
        msg.getData()
                .putBoolean("toastStatus", Boolean.valueOf(state));
        EventBus.getDefault()
                .post(msg);
    }

    /**
     * 显示加载框
     */
    @JavascriptInterface
    public void showProcessDialog() {
        // Uses code 26, and dismissProcessDialog uses 27; neither carries data, so every show call
        // needs a later dismiss call from the script.
        Message msg = Message.obtain();
        msg.what = 26;
        EventBus.getDefault()
                .post(msg);
    }

    /**
     * 隐藏加载框
     */
    @JavascriptInterface
    public void dismissProcessDialog() {
        Message msg = Message.obtain();
        msg.what = 27;
        EventBus.getDefault()
                .post(msg);
    }

    /**
     * 通知返回
     */
    @JavascriptInterface
    public void onReturn() {
        // Posted without data under code 22.
        Message msg = Message.obtain();
        msg.what = 22;
        EventBus.getDefault()
                .post(msg);
    }

    /**
     * 登录
     */
    @JavascriptInterface
    public void onLogin() {
        // The entity dispatches itself with code 30; logOut and logOutNew build the same type with
        // 34.
        LoginEventEntity entity = new LoginEventEntity(30);
        entity.sendToTarget();
    }

    /**
     * 登录失败
     */
    @JavascriptInterface
    public void onLoginFailed() {
        // The entity dispatches itself with code 31 and carries no message text.
        ShowToastEventEntity entity = new ShowToastEventEntity(31);
        entity.sendToTarget();
    }

    /**
     * 刷新订单列表，仅记录日志
     */
    @JavascriptInterface
    public void reloadOrderList() {
        // Only writes a log line; nothing is posted and no list is reloaded here.
        LogMaker.info(TAG, "reloadOrderList");
    }

    /**
     * 一键购买
     */
    @JavascriptInterface
    public void oneKeyPurchase() {
        // Posted without data under code 39.
        Message msg = Message.obtain();
        msg.what = 39;
        EventBus.getDefault()
                .post(msg);
    }

    /**
     * 关于我们
     */
    @JavascriptInterface
    public void showAboutUs() {
        // Every StartActivityEventEntity here takes 5 as its first argument; the second number
        // selects the page and the third is an optional Bundle of extras, null when there are
        // none.
        StartActivityEventEntity entity = new StartActivityEventEntity(5, 46, null);
        entity.sendToTarget();
    }

    /**
     * 线下门店
     */
    @JavascriptInterface
    public void showOfflineStore() {
        StartActivityEventEntity entity = new StartActivityEventEntity(5, 103, null);
        entity.sendToTarget();
    }

    /**
     * 显示消息通知栏页面
     */
    @JavascriptInterface
    public void showMessNotifyActivity() {
        StartActivityEventEntity entity = new StartActivityEventEntity(5, 65, null);
        entity.sendToTarget();
    }

    /**
     * 设置预约的闹钟
     *
     * @param mess 闹钟数据
     */
    @JavascriptInterface
    public void showSetAlarmDialog(String mess) {
        LogMaker.debug(TAG, "showSetAlarmDialog mess = " + mess);
        // The raw alarm string rides in obj rather than in the Bundle, and is posted only if the
        // check below passes.
        Message alarm = Message.obtain();
        alarm.what = 63;
        alarm.obj = mess;
        // The alarm is posted only when the top activity is one of the two named screens; an empty
        // or unknown name, or any other screen, drops it silently.
        String className = ActivityUtils.getTopActivityName(context);
        if (!BaseUtils.isEmpty(className)) {
            if (!"com.jallevio.client.base.fragment.SinglePageActivity".equals(className)
                    && !"com.jallevio.client.home.fragment.CampaignActivity".equals(className)) {
                return;
            }
            EventBus.getDefault()
                    .post(alarm);
        }

    }

    /**
     * 判断当前页面是否可以显示闹钟
     *
     * @param data 商品pid
     */
    @JavascriptInterface
    public void isSetAlarm(String data) {
        try {
            // This local name hides the field, so the lookup uses the application context rather
            // than the one given to the constructor.
            Context context = JallevioApplication.getInstance();
            Message message = Message.obtain();
            message.what = 71;
            message.getData()
                    .putString("pid", data);
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Asking for one task returns at most the front task, whose top activity decides
            // whether to post.
            List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(1);
            ComponentName cN = null;
            if (list != null) {
                cN = list.get(0).topActivity;
            }
            String className = null;
            if (cN != null) {
                className = cN.getClassName();
            }
            // Only SinglePageActivity gets this message, unlike showSetAlarmDialog, which also
            // accepts CampaignActivity; the class name is added to the Bundle so subscribers know
            // which screen asked.
            if (className != null && !"".equals(className)) {
                if ("com.jallevio.client.base.fragment.SinglePageActivity".equals(className)) {
                    message.getData()
                            .putString("className", className);
                    EventBus.getDefault()
                            .post(message);
                }
            }

        } catch (Throwable e) {
            // Any Throwable raised during the task lookup is logged here, and in that case no
            // message is posted.
            LogMaker.error(TAG, "isSetAlarmshow exception e = " + e.toString());
        }
    }

    /**
     * 刷新购物车数据列表，空实现
     */
    @JavascriptInterface
    public void refreshShopCartList(String val) {

    }

    /**
     * 查看物流详情
     */
    @JavascriptInterface
    public void logisticsDetail(String logisticsDetail) {
        LogMaker.info(TAG, "logistics detail:" + logisticsDetail);
        // With a context the logistics screen is started directly with the detail as an extra;
        // otherwise the detail is handed to a LogisticsEntity to deliver.
        if (context != null) {
            Intent i = new Intent(context, LogisticsActivity.class);
            i.putExtra("logistics_detail", logisticsDetail);
            LogMaker.info(TAG, "logistics detail:" + logisticsDetail);
            context.startActivity(i);
        } else {
            LogisticsEntity mLogisticsEntity = new LogisticsEntity();
            mLogisticsEntity.sendContent(logisticsDetail);
        }

    }

    /**
     * 消息中心
     *
     * @param userId 用户ID
     */
    @JavascriptInterface
    public void msgCenter(String userId) {
        Bundle data = new Bundle();
        // The user id is wrapped in a Bundle that goes with page code 61.
        data.putString("userId", userId);
        StartActivityEventEntity entity = new StartActivityEventEntity(5, 61, data);
        entity.sendToTarget();
    }

    /**
     * 通知当前系统是否为4.4及以上
     */
    @JavascriptInterface
    public void isGreaterKitkat() {

        Message message = Message.obtain();
        message.what = 67;
        // obj holds a Boolean that is true on API 19 and above; subscribers read it from code 67.
        message.obj = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        LogMaker.info(TAG, "msg obj IS_GREATER_KITKAT:" + message.obj);
        EventBus.getDefault()
                .post(message);
    }

    /**
     * 新增地址，js回调
     */
    @JavascriptInterface
    public void newAddressCallback() {
        String url;
        Message msg = new Message();
        msg.what = 15;
        Bundle data = new Bundle();
        // Code 15 carries a javascript: URL string in the Bundle under "url"; here it passes the
        // login state to the page's address action as 'true' or 'false'.
        if (CommonUtils.isLogin()) {
            url = "javascript:ecWap.address.action('true')";
            data.putString("url", url);
            msg.setData(data);
            EventBus.getDefault()
                    .post(msg);
        } else {
            url = "javascript:ecWap.address.action('false')";
            data.putString("url", url);
            msg.setData(data);
            EventBus.getDefault()
                    .post(msg);
        }

    }

    /**
     * 修改订单，js回调
     */
    @JavascriptInterface
    public void modifyOrderCallBack() {
        // Uses the same code 15 and "url" key as newAddressCallback, always with the fixed 'false'
        // argument.
        Message msg = new Message();
        msg.what = 15;
        Bundle data = new Bundle();
        String url = "javascript:ecWap.orderConfirm.forhide('false')";
        data.putString("url", url);
        msg.setData(data);
        EventBus.getDefault()
                .post(msg);
    }

    /**
     * 判断当前页面是否有按钮
     */
    @JavascriptInterface
    public void isButtonExist() {
        try {
            Context context = JallevioApplication.getInstance();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(1);
            ComponentName cN = null;
            if (list != null) {
                cN = list.get(0).topActivity;
            }
            String className = null;
            if (cN != null) {
                className = cN.getClassName();
            }
            if (className != null && !"".equals(className)) {
                // Posts the same code 15 shape with an added "className", and only when the top
                // activity is SinglePageActivity or CampaignActivity; on any other screen nothing
                // is posted.
                String url = "javascript:ecWap.android.showButtonCallBack('0')";
                if ("com.jallevio.client.base.fragment.SinglePageActivity".equals(className)
                        || "com.jallevio.client.home.fragment.CampaignActivity".equals(className)) {
                    Message message = new Message();
                    message.what = 15;
                    Bundle data = new Bundle();
                    data.putString("url", url);
                    data.putString("className", className);
                    message.setData(data);
                    EventBus.getDefault()
                            .post(message);
                }
            }
        } catch (Throwable e) {
            LogMaker.error(TAG, "isButtonExist exception e = " + e.toString());
        }
    }

    /**
     * 打开海报分享页面
     *
     * @param posterShareData 分享数据
     */
    @JavascriptInterface
    public void posterShareCallback(String posterShareData) {
        // The share data string is passed through unparsed as the "poster_share_data" extra for
        // the poster screen to read.
        Intent it = new Intent(context, SharePosterActivity.class);
        it.putExtra("poster_share_data", posterShareData);
        context.startActivity(it);
    }

    /**
     * 分享回调
     *
     * @param shareDatail 分享数据
     */
    @JavascriptInterface
    public void shareCallback(String shareDatail) {
        try {
            LogMaker.info(TAG, "shareDatail" + shareDatail);
            // The share string is routed by the current top activity: code 68 for the two page
            // screens, code 69 for the pay screen, a parsed ShareEntity for the wap screen, and a
            // DiscoverShareEvent for any other screen.
            Context context = JallevioApplication.getInstance();
            Message msg = Message.obtain();
            msg.what = 68;
            msg.obj = shareDatail;
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(1);
            ComponentName cN = null;
            if (list != null) {
                cN = list.get(0).topActivity;
            }
            String className = null;
            if (cN != null) {
                className = cN.getClassName();
            }
            if (className != null && !"".equals(className)) {
                if ("com.jallevio.client.base.fragment.SinglePageActivity".equals(className)
                        || "com.jallevio.client.home.fragment.CampaignActivity".equals(className)) {
                    msg.getData()
                            .putString("className", className);
                    EventBus.getDefault()
                            .post(msg);

                } else if ("com.jallevio.client.utils.pays.PayActivity".equals(className)) {
                    // The same Message is reused with its what code switched to 69, so pay-screen
                    // subscribers receive it instead of code-68 subscribers.
                    msg.what = 69;
                    msg.getData()
                            .putString("className", className);
                    EventBus.getDefault()
                            .post(msg);

                } else if ("com.jallevio.client.base.fragment.JallevioWapActivity".equals(className)) {

                    // Here the string is parsed into a ShareEntity and posted as that object
                    // rather than as a Message; any parse failure is caught by the Throwable
                    // handler below.
                    ShareEntity shareEntity = ShareParse.getShareParse(msg.obj.toString());
                    shareEntity.changeNative(false);
                    EventBus.getDefault()
                            .post(shareEntity);

                } else {

                    ShareEntity shareEntity = ShareParse.getShareParse(msg.obj.toString());
                    shareEntity.changeNative(false);
                    DiscoverShareEvent discoverShareEvent = new DiscoverShareEvent(shareEntity);
                    EventBus.getDefault()
                            .post(discoverShareEvent);
                }
            }
        } catch (Throwable e) {
            LogMaker.error(TAG, "shareCallback e = " + e.toString());
        }
    }

    /**
     * 添加埋点上报
     *
     * @param key
     * @param value
     */
    @JavascriptInterface
    public void dataReport(String key, String value) {
        // A call is reported only when both key and value are non-null; otherwise it is silently
        // ignored.
        if (key != null && value != null) {
            LogMaker.debug(TAG, "dataReport key = " + key + " value = " + value);
            HiAnalyticsControl.onEvent(context, key, value);
        }
    }

    @JavascriptInterface
    public void customDialogForJs(String title, String contentStr, String contentTxt) {
        try {
            Message msg = Message.obtain();
            // The third argument is stored under "js_name", not "content", so subscribers read the
            // body text from "content" and the script callback name from "js_name".
            msg.what = 79;
            msg.getData().putString("title", title);
            msg.getData().putString("content", contentStr);
            msg.getData().putString("js_name", contentTxt);
            EventBus.getDefault().post(msg);
        } catch (Exception e) {
            LogMaker.error(TAG, "customDialogForJs " + e.toString());
        }
    }

    /*
    获取版本号
     */
    @JavascriptInterface
    public void getClientVersion() {
        // The script gets no return value; code 80 asks a subscriber to deliver the version, and
        // getClientVersionAndBuildNumber uses 83 in the same way.
        Message message = Message.obtain();
        message.what = 80;
        EventBus.getDefault().post(message);
    }

    @JavascriptInterface
    public String getClientVersionCode() {
        // Returns a constant string directly instead of reading the installed package version.
        return "490";
    }

    /**
     * 已登录时刷新actionBar
     */
    @JavascriptInterface
    public void refreshActionbar() {
        // Logged-out calls post nothing.
        if (CommonUtils.isLogin()) {
            Message message = Message.obtain();
            message.what = 82;
            EventBus.getDefault().post(message);
        }
    }

    /*
    获取版本号和构建号
     */
    @JavascriptInterface
    public void getClientVersionAndBuildNumber() {
        Message message = Message.obtain();
        message.what = 83;
        EventBus.getDefault().post(message);
    }


    /*
    隐私声明回调
     */
    @JavascriptInterface
    public void getPolicyCallBack(String flag) {
        Message msg = Message.obtain();
        msg.what = 85;
        // The flag string rides in obj under code 85; showPolicy reuses 85 as a page code, with
        // flag "policy" in its Bundle.
        msg.obj = flag;
        EventBus.getDefault().post(msg);
    }

    /*
    打开隐私声明
     */
    @JavascriptInterface
    public void showPolicy() {
        Bundle data = new Bundle();
        data.putString("flag", "policy");
        StartActivityEventEntity entity = new StartActivityEventEntity(5, 85, data);
        entity.sendToTarget();
    }

    /*
    抢购回调
     */
    @JavascriptInterface
    public void honorCrazyCallBack() {
        // Posted without data under code 98.
        Message msg = Message.obtain();
        msg.what = 98;
        EventBus.getDefault().post(msg);
    }

    /*
    商城登出
     */
    @JavascriptInterface
    public void logOut() {
        LoginEventEntity entity = new LoginEventEntity(34);
        entity.sendToTarget();
    }

    /**
     * 登出并传入url
     */
    @JavascriptInterface
    public void logOutNew(String url) {
        // Unlike logOut, this passes the script's URL to the entity's logOutNew call instead of
        // calling sendToTarget.
        LoginEventEntity mLoginEventEntity = new LoginEventEntity(34);
        mLoginEventEntity.logOutNew(url);
    }

    /**
     * 获取外放Android的额外信息
     *
     * @return JSON 格式的额外信息展示
     */
    @JavascriptInterface
    public String getExtraInfo() {
        // Only non-empty ids go into the map, so the JSON may hold "cid", "wi", both, or neither;
        // for example cid "c1" and no wi gives {"cid":"c1"}.
        Map<String, String> mapCid = new HashMap<>();
        SharedPerformanceManager sPM = SharedPerformanceManager.newInstance(context);
        String cId = sPM.getCid(context);
        String ids = sPM.getWi();
        if (!TextUtils.isEmpty(cId)) {
            mapCid.put("cid", cId);
        }
        if (!TextUtils.isEmpty(ids)) {
            mapCid.put("wi", ids);
        }

        String cidJson = null;

        try {
            Gson gson = new Gson();
            if (!(gson instanceof Gson)) {
                cidJson = gson.toJson(mapCid);
            } else {
                cidJson = NBSGsonInstrumentation.toJson(gson, mapCid);
            }
        } catch (Exception e) {
            LogMaker.error(TAG, "getExtraInfo failed: " + e.toString());
        }
        // A serialization failure leaves cidJson null, so the script always gets valid JSON, "{}"
        // at the least.
        if (TextUtils.isEmpty(cidJson)) {
            cidJson = "{}";
        }
        return cidJson;
    }

    @JavascriptInterface
    public String getShopAddressID() {
        // Reads the id written by saveAddressCookie, and falls back to the configured default when
        // none has been stored.
        return SharedPerformanceManager.newInstance(context).getString("shopAddressID", AppConfig.defaultAddressId);
    }

    @JavascriptInterface
    public void clearShopAddressID() {
        LogMaker.info(TAG, "clearShopAddressID");
        // Clears the id by overwriting it with an empty string rather than removing the key.
        SharedPerformanceManager.newInstance(context).saveString("shopAddressID", "");
    }

    @JavascriptInterface
    public void saveAddressCookie(String shopAddressID, String selectedAddressName, String selectedAddress) {
        LogMaker.info(TAG, "saveAddressCookie " + " selectedAddress" + selectedAddress + " selectedAddressName" + selectedAddressName + " shopAddressID = " + shopAddressID);
        // Each value is written under its own key through a fresh manager instance; shopAddressID
        // is the one getShopAddressID later reads.
        SharedPerformanceManager.newInstance(context).saveString("selectedAddress", selectedAddress);
        SharedPerformanceManager.newInstance(context).saveString("selectedAddressName", selectedAddressName);
        SharedPerformanceManager.newInstance(context).saveString("shopAddressID", shopAddressID);
    }

    /*
    跳转android market
     */
    @JavascriptInterface
    public void intentAndroidMarket() {
        // Page code 108, with no extras.
        StartActivityEventEntity entity = new StartActivityEventEntity(5, 108,
                null);
        entity.sendToTarget();
    }

    /*
    跳转保险加购页面
     */
    @JavascriptInterface
    public void intentInsureBuy() {
        // Posted without data under code 109.
        Message message = new Message();
        message.what = 109;
        EventBus.getDefault().post(message);
    }

    /**
     * 获取二方wap的购物车商品数量，更新本地的角标
     */
    @JavascriptInterface
    public void receiverNativeCartNum(int cartNumber) {
        // The badge count is forwarded only when the native cart is enabled; otherwise the call
        // does nothing, and the count is logged at error level.
        if (AppConfig.isNativeCartEnabled()) {
            LogMaker.error(TAG, "receiverNativeCartNum" + cartNumber);
            EventBus.getDefault()
                    .post(new ShopCartNumEventEntity(cartNumber));
        }
    }

    /**
     * 从购物车去购物
     */
    @JavascriptInterface
    public void goShopping() {
        LogMaker.info(TAG, "购物车去shopping");
        // The cart entity dispatches itself with code 112.
        CartEventEntity entity = new CartEventEntity(112);
        entity.sendToTarget();
    }

    /**
     * 用于显示购物车toast
     *
     * @param toast 字符串
     */
    @JavascriptInterface
    public void showShopCartToast(String toast) {
        String toastStr = EMPTY_STR;
        String[] val;
        try {
            // Only the text before the first ';' is used; a null argument leaves the text empty,
            // and it is still sent.
            val = toast.split(";");
            toastStr = val[0];
        } catch (Exception e) {
            LogMaker.info(TAG, "error from showToast ：" + e.toString());
        }
        // Unlike showToast, there is no status flag; the text goes through the cart entity's
        // sendResult with code 25.
        CartEventEntity entity = new CartEventEntity(25);
        entity.sendResult(toastStr);
    }


    /**
     * 跳转客户端服务与隐私声明
     */
    @JavascriptInterface
    public void hwAgreement() {
        StartActivityEventEntity entity = new StartActivityEventEntity(5, 113,
                null);
        entity.sendToTarget();
    }

    /**
     * 个人中心页面加载完成
     */
    @JavascriptInterface
    public void userCenterLoadFinish() {
        LogMaker.info(TAG, "userCenterLoadFinish");
        // A login check with mode 2 starts only when no uid is stored; an existing uid skips it.
        String lastAuthUid = SharedPerformanceManager.newInstance(context)
                .getString("uid", EMPTY_STR);
        if (BaseUtils.isEmpty(lastAuthUid)) {
            HwidLoginChecker.checkLogin(JallevioApplication.getInstance(), 2);
        }
    }

    /**
     * 刷新订单数量
     */
    @JavascriptInterface
    public void refreshCustInfo() {
        // Posts a fresh RefreshMyOrderNumEvent with no payload.
        RefreshMyOrderNumEvent event = new RefreshMyOrderNumEvent();
        EventBus.getDefault().post(event);
    }

    @JavascriptInterface
    public void appLogin(){
        LogMaker.debug(TAG,"从抢购进行登录 appLogin");
        // A SingleMsgEvent with no payload and code 162; finishRushPage uses the same type with
        // 64.
        SingleMsgEvent msgEvent = new SingleMsgEvent(null, 162);
        EventBus.getDefault().post(msgEvent);
    }

    /**
     * 页面埋点上报接口
     *
     * @param key   埋点key
     * @param value 埋点数据
     */
    @JavascriptInterface
    public void eventsUpload(String key, String value) {
        LogMaker.debug(TAG, "dataReport key = " + key + " value = " + value);
        Bundle bundle = new Bundle();
        // Empty keys or values are left out of the Bundle, so subscribers must handle a missing
        // "key" or "value".
        if (!BaseUtils.isEmpty(key)) {
            bundle.putString("key", key);
        }
        if (!BaseUtils.isEmpty(value)) {
            bundle.putString("value", value);
        }
        WebHiAnalytics hiAnalytics = new WebHiAnalytics();
        hiAnalytics.setBundle(bundle);
        EventBus.getDefault().post(hiAnalytics);
    }

    /**
     * 获取当前网络是否可用
     * @return 网络是否可用
     */
    @JavascriptInterface
    public boolean isNetworkConnected() {
        // Checked against the application's base context, not the constructor's context.
        return BaseUtils.isNetworkConnected(JallevioApplication.getInstance().getBaseContext());
    }

    /**
     * 供获取当前h5页面请求前缀
     * @return 当前h5页面请求前缀
     */
    @JavascriptInterface
    public String getBaseUrl() {
        // A constant prefix is returned; it is not read from configuration.
        return  "https://mw.shop.example/";
    }

    /**
     * 选择商品页tab
     * @param tabIndex Tab栏index
     */
    @JavascriptInterface
    public void selectProductTab(int tabIndex){
        // Indices above 1 are capped at 1, then shifted by 3: 0 becomes 3, and 1 or 5 becomes 4.
        // Values below 0 are not capped, so -1 becomes 2.
        if ( tabIndex > VALUE_ONE ) {
            tabIndex = VALUE_ONE;
        }
        tabIndex = tabIndex + VALUE_THREE;
        LogMaker.debug(TAG,"selectProductTab  " + tabIndex);
        ProductTabSelectEventEntity eventEntity = new ProductTabSelectEventEntity(tabIndex);
        eventEntity.sendToTarget();
    }

    /**
     * 控制闹钟显示
     * @param showAlarm 是否显示
     * @param score
     * @param content
     * @param index
     * @param url
     */
    @JavascriptInterface
    public void setAlarmVisible(boolean showAlarm, String score, String content, String index, String url) {
        LogMaker.debug(TAG, "setAlarmVisible");
        // All five arguments pass unchanged to the view delegate created in the constructor.
        viewCallback.setAlarmVisible(showAlarm, score, content, index, url);
    }

    /**
     * 获取二方wap通用的商品埋点数据
     * @return 通用的商品埋点数据
     */
    @Override
    @JavascriptInterface
    public String getBIReportCommParams() {
        // Returns what the BI delegate from the constructor builds.
        return biCallback.getBIReportCommParams();
    }
    /**
     * 显示居中toast
     * @param toast 字符串
     */
    @JavascriptInterface
    public void showCenterToast(String toast){
        // Shows the toast directly through the toast utility with the stored context instead of
        // posting an event.
        com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToast(context, toast);
    }

    /**
     * 客户端保存相册中被选择的图片
     * @param currentSkucode 当前正在编辑的产品skuCode
     * @param selectdImgs 被选择的图片列表
     * @param uris 图片的uri地址列表
     * @param selectdLargeImgs 被选择的大图列表
     */
    @JavascriptInterface
    public void getEvalSelectedImgs(String currentSkucode, String[] selectdImgs, String[] uris, String[] selectdLargeImgs) {

        // The arrays are stored by reference in the Bundle under code 118, and a null array from
        // the script stays null.
        Message msg = Message.obtain();
        msg.what = 118;
        msg.getData().putString("current_skucode", currentSkucode);
        msg.getData().putStringArray("selected_imgs", selectdImgs);
        msg.getData().putStringArray("selected_uris", uris);
        msg.getData().putStringArray("selected_large_imgs", selectdLargeImgs);
        EventBus.getDefault().post(msg);
    }

    /**
     * 判断是否为 API 21 及以上
     * @return true 表示 API 21 及以上
     */
    @JavascriptInterface
    public boolean isUploLlipop(){
        // Compares the app's stored SDK constant with 21 rather than reading Build.VERSION
        // directly.
        return Constants.ANDROID_SDK_VERSION >=21?true: false;
    }
    @JavascriptInterface
    public void intentDeliveryAddress(){
        // Posted without data under code 126.
        Message message = Message.obtain();
        message.what = 126;
        EventBus.getDefault().post(message);
    }
    /**
     * 切换横竖屏
     */
    @JavascriptInterface
    public void fullscreen(){
        // Switches between orientations: portrait becomes landscape, and any other current
        // orientation becomes portrait.
        if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else{
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        LogMaker.debug(TAG,"JsObject fullscreen");
    }

    @JavascriptInterface
    public void getContacts() {
        // A PullThirdApp event with code 40.
        PullThirdApp pullThirdApp=new PullThirdApp(40);
        EventBus.getDefault().post(pullThirdApp);
    }

    /**
     * 优惠券码
     * @param code 优惠券码
     */
    @JavascriptInterface
    public void getCouponCode(String code) {
        // The code string rides in obj under code 133.
        Message message = Message.obtain();
        message.what = 133;
        message.obj = code;
        EventBus.getDefault().post(message);
    }

    /**
     * 拉通优惠券批次号
     * @param couponBatchCode 拉通优惠券批次号
     */
    @JavascriptInterface
    public void getCouponBatchCode(String couponBatchCode) {
        LogMaker.debug(TAG, "getCouponBatchCode:couponBatchCode=" + couponBatchCode);
        // The batch code rides in obj under code 166.
        Message message = Message.obtain();
        message.what = 166;
        message.obj = couponBatchCode;
        EventBus.getDefault().post(message);
    }

    /**
     * 保存图片到系统相册目录
     * @param url 保存图片url
     */
    @JavascriptInterface
    public void saveImgToPhone(String url) {
        LogMaker.debug(TAG, "saveImgToPhone, imgUrl==" + url);
        // Only the URL is posted, under code 140; any download or save happens in a subscriber.
        Message message = Message.obtain();
        message.what = 140;
        message.obj = url;
        EventBus.getDefault().post(message);
    }
    /**
     * 结束抢购页面
     */
    @JavascriptInterface
    public void finishRushPage(){
        // The refresh event is posted before the SingleMsgEvent with code 64, so subscribers
        // receive them in that order.
        EventBus.getDefault().post(new PullRefreshEntity(true));
        LogMaker.debug(TAG, "finishRushPage");
        SingleMsgEvent msgEvent = new SingleMsgEvent(null, 64);
        EventBus.getDefault().post(msgEvent);
    }

    /**
     * 复制物流单号
     */
    @JavascriptInterface
    public void copyLogisticsNo(String logisticsNo){
        LogMaker.debug(TAG, "copyLogisticsNo");
        // Copying is skipped when there is no context or the number is null or empty.
        if(context!=null&&!TextUtils.isEmpty(logisticsNo)) {
           EmuiUtils.copyToClipboard(context, logisticsNo);
        }
    }

    /**
     * 订单分享回调
     */
    @JavascriptInterface
    public void orderShareCallback(String orderSN){
        // The order number rides in obj under code 146.
        Message msg = Message.obtain();
        msg.what = 146;
        msg.obj = orderSN;
        EventBus.getDefault().post(msg);
    }
    /**
     * 小程序分享
     */
    @JavascriptInterface
    public void shareForMinProgramNew(String content) {
        LogMaker.debug(TAG,"小程序分享内容"+content);
        // Posts the same code 148 as shareForMinProgram, so both entry points reach the same
        // subscribers.
        Message message = Message.obtain();
        message.what = 148;
        message.obj = content;
        EventBus.getDefault().post(message);
    }

    /**
     * 小程序分享
     */
    @JavascriptInterface
    public void shareForMinProgram(String content) {
        LogMaker.debug(TAG,"小程序分享内容"+content);
        // Same as shareForMinProgramNew: the content rides in obj under code 148.
        Message message = Message.obtain();
        message.what = 148;
        message.obj = content;
        EventBus.getDefault().post(message);
    }
    /**
     * 保险支付宝小程序支付相关接口
     */
    @JavascriptInterface
    public void insPayByAli(String url) {
        Message msg = Message.obtain();
        // The URL rides in obj under code 152; insPayByCmb uses 153 in the same way.
        msg.what = 152;
        msg.obj = url;
        EventBus.getDefault().post(msg);
    }

    /**
     * 保险招商银行小程序相关接口
     */
    @JavascriptInterface
    public void insPayByCmb(String url) {
        Message msg = Message.obtain();
        // The URL rides in obj under code 153.
        msg.what = 153;
        msg.obj = url;
        EventBus.getDefault().post(msg);
    }

    /**
     * 领取优惠券成功后刷新优惠券
     */
    @JavascriptInterface
    public void getCouponSucceed() {
        LogMaker.debug(TAG,"getCouponSucceed");
        // Posts a fresh RefreshCouponEvent with no payload.
        EventBus.getDefault().post(new RefreshCouponEvent());
    }

    /**
     * 签到成功后刷新签到状态
     */
    @JavascriptInterface
    public void signInSucceed() {
        LogMaker.debug(TAG,"signInSucceed");
        // Posts a fresh RefreshSignEvent with no payload.
        EventBus.getDefault().post(new RefreshSignEvent());
    }

    /**
     * 打开小程序
     */
    @JavascriptInterface
    public int openMiniProgram(String url) {
        // Returns the int result of BitmapUtils.openMiniProgram straight to the script.
        return BitmapUtils.openMiniProgram(context, url);
    }
}
