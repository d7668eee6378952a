/*
 * Fetches activity, system and unread message data and marks messages as received, with each
 * request tagged by one of the FLAG_ codes. Each HTTP callback and each offline case ends in the
 * Handler made by the constructor. That handler uses msg.what to pick a parser and posts the
 * parsed result on the default EventBus, so callers get results as events, not return values.
 * Activity, unread and receive-status requests carry a Cookie header built from login values kept
 * in SharedPerformanceManager, while system message lists go through the inherited execute. The
 * parsers never return null, so subscribers always get an object.
 */
package com.jallevio.client.service;

import com.jallevio.client.JallevioApplication;
import com.jallevio.client.utils.SharedPerformanceManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.base.CommonHttpRequestCallBack;
import com.ixlavik.framework.base.SslParamsBuilder;
import com.jallevio.client.framework.interceptor.utils.GsonUtils;
import com.huawei.cloudservice.CloudAccount;
import com.jallevio.client.storage.entities.MessageUpdateEntity;
import com.jallevio.client.storage.entities.SystemMessageEntity;
import com.jallevio.client.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MessageCenterManager extends BaseHttpManager {

    private static final String TAG = "MessageCenterManager";
    /**
     * Receives every reply and offline signal. It is made once in initHandler with the no-argument
     * Handler constructor, so it runs on the Looper of the thread that built this manager, and
     * that thread must have one.
     */
    private Handler mHandler;
    /**
     * Request codes travel as Message.what through CommonHttpRequestCallBack. Codes 0, 1, 4 and 5
     * fetch lists, 6 queries unread messages, and 2 and 3 are only reached through
     * updateMessgeStatus.
     */
    public static final int FLAG_GET_ACTIVITY_MESSAGE = 0;
    public static final int FLAG_GET_SYSTEM_MESSAGE = 1;
    public static final int FLAG_UPDATE_ACTIVITY_STATUS = 2;
    public static final int FLAG_UPDATE_SYSTEM_STATUS = 3;
    public static final int FLAG_GET_ACTIVITY_MESSAGE_BY_FRAG = 4;
    public static final int FLAG_GET_SYSTEM_MESSAGE_BY_FRAG = 5;
    public static final int FLAG_GET_UNREAD_MESSAGE = 6;

    /**
     * Used for the connectivity check before each request and for the CloudAccount lookup in
     * initurlUnreadMap.
     */
    private Context mContext;

    /**
     * The handler must exist before any request is made, because the offline branches send to it
     * directly.
     */
    public MessageCenterManager(Context context) {
        mContext = context;
        initHandler();
    }

    /**
     * requestCode should be one of the fetch codes 0, 1, 4, 5 or 6, which getMessageInfos turns
     * into an endpoint.
     */
    public void getMessageData(Map<String, String> requestMap, int requestCode) {
        getMessageInfos(requestMap, requestCode);
    }

    /**
     * Maps a list code to its status-update code, so 0 becomes 2 and 1 becomes 3, and the reply is
     * reported under that update code. Codes 4, 5, 6 and any other value send nothing.
     */
    public void updateMessgeStatus(Map<String, String> requestMap, int requestCode) {
        switch (requestCode) {
            case FLAG_GET_ACTIVITY_MESSAGE:
                updateReceiveStatus(requestMap, FLAG_UPDATE_ACTIVITY_STATUS);
                break;
            case FLAG_GET_SYSTEM_MESSAGE:
                updateReceiveStatus(requestMap, FLAG_UPDATE_SYSTEM_STATUS);
                break;
            default:
                break;
        }
    }

    /**
     * Picks the endpoint from the code and adds the query map. Code 4 uses the same activity URL
     * as code 0, but the posted SystemMessageInfo still carries the code that was asked for.
     */
    private void getMessageInfos(Map<String, String> requestMap, int requestCode) {
        if (Utils.isNetworkConnected(mContext)) {
            String url = null;
            if (FLAG_GET_ACTIVITY_MESSAGE == requestCode || FLAG_GET_ACTIVITY_MESSAGE_BY_FRAG == requestCode) {
                url = Utils.makeUrl("https://mw.shop.example/shop/message/mineMsg.json", requestMap);
            } else if (FLAG_GET_SYSTEM_MESSAGE == requestCode || FLAG_GET_SYSTEM_MESSAGE_BY_FRAG == requestCode) {
                url = Utils.makeUrl("https://mw.shop.example/shop/message/sysMsg.json", requestMap);
            } else if (FLAG_GET_UNREAD_MESSAGE == requestCode) {
                url = Utils.makeUrl("https://mw.shop.example/message/queryUnreadMsg.json", requestMap);
                Logger.e(TAG, "//---request unread json,url = " + url);
            }
            // Activity and unread requests send the stored cookies
            if (FLAG_GET_ACTIVITY_MESSAGE == requestCode || FLAG_GET_ACTIVITY_MESSAGE_BY_FRAG == requestCode || FLAG_GET_UNREAD_MESSAGE == requestCode) {
                // These requests use their own RequestParams, which is where initCookies puts the
                // Cookie header.
                RequestParams entity = new RequestParams(url);
                initCookies(entity);//初始化Cookies
                // initCookies turns cookie use off, so this call must come after it to turn it
                // back on for activity and unread requests. The receive-status request in
                // updateReceiveStatus leaves it off.
                entity.setUseCookie(true);
                x.http().get(entity, new CommonHttpRequestCallBack(mHandler, requestCode));
            } else {
                // System message lists use the inherited execute with SSL parameters and no Cookie
                // header.
                execute(HttpMethod.GET, null, url, new CommonHttpRequestCallBack(mHandler, requestCode),
                    new SslParamsBuilder(), false);
            }
        } else {
            // When offline, no request is made, but the handler still gets a message under the
            // same code with arg1 set to -1 and no obj, so listeners still receive an event. For
            // the list codes that event carries errCode -1.
            Message msg = Message.obtain();
            msg.what = requestCode;
            msg.arg1 = -1;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Sends the receive-status update under code 2 or 3, with the stored login Cookie header.
     */
    private void updateReceiveStatus(Map<String, String> requestMap, int requestCode) {
        if (Utils.isNetworkConnected(mContext)) {
            String url = Utils.makeUrl("https://mw.shop.example/message/updateReceiveStatus.json", requestMap);
            RequestParams entity = new RequestParams(url);
            initCookies(entity);//初始化Cookies
            x.http().get(entity, new CommonHttpRequestCallBack(mHandler, requestCode));
        } else {
            // Same offline signal as in getMessageInfos, here under update code 2 or 3, so the
            // posted MessageUpdateInfo has errCode -1.
            Message msg = Message.obtain();
            msg.what = requestCode;
            msg.arg1 = -1;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * The null check keeps an existing handler if this is called again. Codes 2 and 3 post a
     * MessageUpdateInfo, code 6 posts a bare MessageUpdateEntity, and every other code posts a
     * SystemMessageInfo.
     */
    private void initHandler() {
        if (mHandler == null) {
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    SystemMessageInfo entityInfo = null;
                    MessageUpdateInfo updateInfo = null;
                    MessageUpdateEntity updateEntity;
                    // Type 0 marks an activity status update and 1 a system one, which matches the
                    // log choice in parseMessageUpdateEntity.
                    if (FLAG_UPDATE_ACTIVITY_STATUS == msg.what || FLAG_UPDATE_SYSTEM_STATUS == msg.what) {
                        int type = 0;
                        if (FLAG_UPDATE_ACTIVITY_STATUS == msg.what) {
                            type = 0;
                        } else if (FLAG_UPDATE_SYSTEM_STATUS == msg.what) {
                            type = 1;
                        }
                        // obj is cast to String. It is null on the offline path.
                        String json = (String) msg.obj;
                        updateInfo = parseMessageUpdateEntity(json, type, msg.arg1);
                        EventBus.getDefault().post(updateInfo);
                    } else if (FLAG_GET_UNREAD_MESSAGE == msg.what) {
                        String json = (String) msg.obj;
                        Logger.e(TAG, "//---get unread json,json = " + json);
                        updateEntity = parseUnreadMessage(json);
                        EventBus.getDefault().post(updateEntity);
                    } else {
                        String json = (String) msg.obj;
                        entityInfo = parseSystemMessageEntity(json, msg.what, msg.arg1);
                        EventBus.getDefault().post(entityInfo);
                    }
                }
            };
        }
    }

    /**
     * Never returns null: when parsing throws or yields nothing, a new SystemMessageEntity is
     * used, so the posted info always has an entity.
     */
    final SystemMessageInfo parseSystemMessageEntity(String json, int requestFlag, int arg) {
        SystemMessageEntity entity = null;
        SystemMessageInfo info = null;
        try {
            entity = GsonUtils.fromJson(json, SystemMessageEntity.class);
        } catch (Exception ex) {
            // Parse failures for activity lists log only a label, without the exception.
            if (FLAG_GET_ACTIVITY_MESSAGE == requestFlag || FLAG_GET_ACTIVITY_MESSAGE_BY_FRAG == requestFlag) {
                Logger.e(TAG, "ActivityMessage");
            } else {
                Logger.e(TAG, "SystemMessage parse Exception" + ex);
            }
        }
        if (null == entity) {
            entity = new SystemMessageEntity();
        }
        info = new SystemMessageInfo();
        info.setType(requestFlag);
        info.setErrCode(arg);
        info.setEntity(entity);
        return info;
    }

    /**
     * Same fallback as parseSystemMessageEntity. Here type is 0 or 1 from the handler, not the
     * request code.
     */
    final MessageUpdateInfo parseMessageUpdateEntity(String json, int type, int arg) {
        MessageUpdateEntity entity = null;
        MessageUpdateInfo info = null;
        try {
            entity = GsonUtils.fromJson(json, MessageUpdateEntity.class);
        } catch (Exception ex) {
            if (0 == type) {
                Logger.e(TAG, "UpdateActivityStatus");
            } else {
                Logger.e(TAG, "UpdateSystemStatus parse Exception" + ex);
            }
        }
        if (null == entity) {
            entity = new MessageUpdateEntity();
        }
        info = new MessageUpdateInfo();
        info.setType(type);
        info.setErrCode(arg);
        info.setEntity(entity);
        return info;
    }

    /**
     * Falls back to an empty MessageUpdateEntity on an exception or a null parse, so the unread
     * event is never null.
     */
    final MessageUpdateEntity parseUnreadMessage(String json) {
        MessageUpdateEntity entity = null;
        try {
            entity = GsonUtils.fromJson(json, MessageUpdateEntity.class);
        } catch (Exception ex) {
            Logger.e(TAG, "//---parseUnreadMessage Exception" + ex);
        }
        if (null == entity) {
            entity = new MessageUpdateEntity();
        }
        return entity;
    }

    /**
     * Event posted for list replies. type holds the request code (0, 1, 4 or 5) and errCode holds
     * msg.arg1, which is -1 when offline. As an inner class, each instance is bound to a
     * MessageCenterManager.
     */
    public class SystemMessageInfo {
        private int errCode;

        private int type;

        private SystemMessageEntity entity;

        public SystemMessageInfo() {
        }

        public int getErrCode() {
            return errCode;
        }

        public void setErrCode(int errCode) {
            this.errCode = errCode;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public SystemMessageEntity getEntity() {
            return entity;
        }

        public void setEntity(SystemMessageEntity entity) {
            this.entity = entity;
        }

    }

    /**
     * Event posted for receive-status replies. type is 0 for activity and 1 for system, and
     * errCode is msg.arg1.
     */
    public class MessageUpdateInfo {
        private int errCode;

        private int type;

        private MessageUpdateEntity entity;

        public MessageUpdateInfo() {
        }

        public int getErrCode() {
            return this.errCode;
        }

        public void setErrCode(int errCode) {
            this.errCode = errCode;
        }

        public int getType() {
            return this.type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public MessageUpdateEntity getEntity() {
            return entity;
        }

        public void setEntity(MessageUpdateEntity entity) {
            this.entity = entity;
        }

    }

    /**
     * Appends key=value from stored preferences, with ';' between pairs. The check is on the key,
     * not the value, so a key with no stored value still adds "key=" with an empty value.
     */
    private static void addToHeader(StringBuffer sb, String key) {
        String value;
        SharedPerformanceManager sp = SharedPerformanceManager.newInstance(JallevioApplication.getInstance());
        value = sp.getString(key, "");
        if (!key.isEmpty()) {
            if (sb.length() > 0) {
                sb.append(";");
            }
            sb.append(key).append("=").append(value);
        }
    }

    /**
     * Sends the stored login values as a Cookie header.
     * @param carts
     */
    private static void initCookies(RequestParams carts) {
        // With all four keys the header reads uid=a;__ukmc=b;euid=c;cartId=d, always in this
        // order.
        StringBuffer sb = new StringBuffer();
        addToHeader(sb, "uid");
        addToHeader(sb, "__ukmc");
        addToHeader(sb, "euid");
        addToHeader(sb, "cartId");

        // Turns the request's cookie use off before the manual header is set. Callers that want it
        // on must call setUseCookie(true) after this method.
        carts.setUseCookie(false);
        carts.setHeader("Cookie", sb.toString());
    }

    /**
     * Builds the query map for the unread request. uid is added only when
     * CloudAccount.getCloudAccountByUserID returns an account for the stored uid, and the value
     * sent is that account's user id. With no stored uid or no account, the map is empty.
     */
    public Map<String, String> initurlUnreadMap() {
        Map<String, String> map = new HashMap<String, String>();
        CloudAccount account = null;
        SharedPerformanceManager sp = SharedPerformanceManager.newInstance(JallevioApplication.getInstance());
        String accountId = sp.getString("uid", "");
        if (null != accountId && !accountId.isEmpty()) {
            account = CloudAccount.getCloudAccountByUserID(mContext, accountId);
        }
        if (account != null) {
            map.put("uid", account.getUserId());
        }
        return map;
    }
}
