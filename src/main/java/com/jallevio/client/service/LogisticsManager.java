/*
 * Loads the logistics log of one order and posts the result on EventBus as a
 * LogisticsDetailEntity. getData must be called first: it starts the background thread, binds the
 * handler and then starts the request, and the HTTP callback replies to that handler with flag 1.
 * The request carries account, device and order query parameters, plus a Cookie header built from
 * stored values. When the network or permission check fails, an empty message is sent instead, so
 * subscribers still receive an empty entity.
 */
package com.jallevio.client.service;

import com.jallevio.client.JallevioApplication;
import com.jallevio.client.utils.SharedPerformanceManager;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.base.BaseHttpRequestCallBack;
import com.jallevio.client.framework.bean.ReturnEntity;
import com.huawei.cloudservice.CloudAccount;
import com.jallevio.client.service.parses.LogisticsDetailParse;
import com.jallevio.client.storage.entities.LogisticsDetailEntity;
import com.jallevio.client.utils.PermissionUtils;
import com.jallevio.client.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LogisticsManager extends BaseHttpManager {
    /**
     * Reused across requests, with each request overwriting the same keys.
     */
    private Map<String, String> urlMap = new HashMap<String, String>();

    private static final int GET_LOGISTICS_INFOS_DATA = 1;
    private String orderCode;

    private static final String TAG = "LogisticsManager";

    private HandlerThread handlerThread;
    private Handler mHandler;
    private Context mContext;

    /**
     * The thread is created here but not started; getData starts it.
     */
    public LogisticsManager(Context context, String orderCode) {
        super();
        this.handlerThread = new HandlerThread("logisticsdata");
        this.mContext = context;
        this.orderCode = orderCode;
    }

    /**
     * Appends name=value using the stored value, separated by semicolons. Only the name is checked
     * for emptiness, so a missing value still yields an entry such as cartId= with nothing after
     * it.
     */
    private void addToHeader(StringBuffer sb, String name) {
        String key = SharedPerformanceManager.newInstance(JallevioApplication.getInstance()).getString(name, "");
        if (!name.isEmpty()) {
            if (sb.length() > 0) {
                sb.append(";");
            }
            sb.append(name).append("=").append(key);
        }
    }

    /**
     * The context is cast to Activity for the permission check, so it has to be an Activity. On a
     * network or permission failure, a message with no obj is sent, and the handler turns it into
     * an empty entity.
     */
    private void getLogisticsInfos() {
        // 获得物流数据
        if (Utils.isNetworkConnected(mContext)
                && PermissionUtils.checkPermission((Activity) mContext, "android.permission.READ_PHONE_STATE", 32)) {
            permissionNeedMtd();
        } else if (mHandler != null) {
            Message msg = Message.obtain();
            msg.what = GET_LOGISTICS_INFOS_DATA;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * 通过CloudAccount获得UID
     */
    private void geturlMapFromCloudAccount() {
        // With no stored uid, all three account fields are sent empty. With one, they come from
        // the matching CloudAccount, or stay empty when none is found.
        String uid_Survive = SharedPerformanceManager.newInstance(JallevioApplication.getInstance()).getString("uid", "");
        if (uid_Survive == null || uid_Survive.isEmpty()) {
            urlMap.put("uid", "");
            urlMap.put("st", "");
            urlMap.put("siteID", "");
        } else {
            CloudAccount cloudAccount = CloudAccount.getCloudAccountByUserID(mContext, uid_Survive);
            urlMap.put("uid", cloudAccount == null ? "" : cloudAccount.getUserId());
            urlMap.put("st", cloudAccount == null ? "" : cloudAccount.getServiceToken());
            urlMap.put("siteID", cloudAccount == null ? "" : String.valueOf(cloudAccount.getSiteId()));
        }
    }

    /**
     * 需要特殊权限时调用此方法
     */
    public void permissionNeedMtd() {
        geturlMapFromCloudAccount();
        urlMap.put("deviceID", Utils.getIMEI());// 设备ID
        urlMap.put("deviceType", String.valueOf(0));// 设备类型
        urlMap.put("orderCode", orderCode);
        String url = Utils.makeUrl("https://mw.shop.example/order/logisticsLog.json", urlMap);
        RequestParams mRequestParams = new RequestParams(url);
        initCookies(mRequestParams);
        // Overrides the setUseCookie(false) set in initCookies, because this call comes after it.
        mRequestParams.setUseCookie(true);
        x.http().get(mRequestParams, new BaseHttpRequestCallBack(mHandler, GET_LOGISTICS_INFOS_DATA));
    }

    private void initCookies(RequestParams mRequestParams) {
        StringBuffer cookies = new StringBuffer();
        addToHeader(cookies, "uid");
        addToHeader(cookies, "__ukmc");
        addToHeader(cookies, "euid");
        addToHeader(cookies, "cartId");
        mRequestParams.setUseCookie(false);
        mRequestParams.setHeader("Cookie", cookies.toString());
    }

    /**
     * 开启线程获取数据
     */
    public void getData() {
        // The thread is started only if it is not already running, and the handler is recreated on
        // each call.
        if (!handlerThread.isAlive()) {
            handlerThread.start();
        }

        // 可在此对返回数据的转换和解析
        mHandler = new Handler(handlerThread.getLooper()) {
            public void handleMessage(Message msg) {
                if (GET_LOGISTICS_INFOS_DATA == msg.what) {
                    ReturnEntity data = (ReturnEntity) msg.obj;
                    // 在此获得返回数据的解析并封装
                    LogisticsDetailEntity logisticsDetail = null;
                    // Any failed, empty or unparseable response falls back to a new empty
                    // LogisticsDetailEntity, so the entity posted is never null.
                    if (data != null && data.isSuccess() && !TextUtils.isEmpty(data.getData())) {
                        String logDetailGson = data.getData();
                        logisticsDetail = LogisticsDetailParse.logisticsDetailParse(logDetailGson);
                    }
                    if (logisticsDetail == null) {
                        logisticsDetail = new LogisticsDetailEntity();
                    }

                    // 获得LogisticsDetailEntity后进行post
                    EventBus.getDefault().post(logisticsDetail);
                }
            }
        };
        getLogisticsInfos();
    }

    /**
     * Stops the looper only; queued handler messages are not removed here.
     */
    public void quitHandlerThread() {
        if (handlerThread != null) {
            if (Build.VERSION.SDK_INT >= 18) {
                handlerThread.quitSafely();
            } else {
                handlerThread.quit();
            }
        }
    }
}
