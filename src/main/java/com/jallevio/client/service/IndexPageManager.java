/*
 * Fetches home-page content (hot words, index grid and notice info, targeted marketing, and share
 * configuration) over HTTP and turns each response into an EventBus event. Each request method
 * passes mHandler and an integer flag to the callback. The handler runs on its own HandlerThread
 * and receives the result keyed by msg.what. For any flag other than 3, the raw JSON is stored in
 * the database by type through saveServerData. parseData then parses it, or the last stored copy
 * if the request failed, and posts an event entity. Flag 3 only feeds the share configuration to
 * HomeParse, and quitHandlerThread stops the looper and drops queued messages.
 */
package com.jallevio.client.service;

import com.jallevio.client.utils.SharedPerformanceManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.base.CommonHttpRequestCallBack;
import com.ixlavik.framework.base.SimpleParamsBuilder;
import com.jallevio.client.JallevioApplication;
import com.jallevio.client.service.parses.HomeParse;
import com.jallevio.client.storage.entities.EventEntity;
import com.jallevio.client.storage.entities.GridInfoAndNoticeInfo;
import com.jallevio.client.storage.entities.GridInfoAndNoticeInfoEventEntity;
import com.jallevio.client.storage.entities.HomeContent;
import com.jallevio.client.storage.entities.HotWordEventEntity;
import com.jallevio.client.storage.entities.TargetMarket;
import com.jallevio.client.storage.entities.TargetMarketEventEntity;
import com.jallevio.client.utils.DateUtil;
import com.jallevio.client.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class IndexPageManager extends BaseHttpManager {

    private static final String TAG = "IndexPageManager";

    /**
     * Bound to handlerThread's looper in the constructor, so every callback message, database
     * write and parse runs off the main thread.
     */
    private Handler mHandler;

    /**
     * Created per instance and started in the constructor; it is stopped by quitHandlerThread.
     */
    private HandlerThread handlerThread = new HandlerThread("IndexPageManager");


    /**
     * Builds the params with an 8 second connect timeout and no retries, then starts the request.
     * If starting the request throws, the callback's onError receives the exception's cause when
     * there is one, otherwise the exception itself, and null is returned instead of a Cancelable.
     */
    private <T> Callback.Cancelable execute(HttpMethod method, String url, Callback.CommonCallback<?> callback, boolean useCookte) {
        Callback.Cancelable cancelable = null;
        RequestParams mRequestParams = new RequestParams(url, new SimpleParamsBuilder(), null, null);
        mRequestParams.setUseCookie(useCookte);
        mRequestParams.setConnectTimeout(8 * 1000);
        mRequestParams.setMaxRetryCount(0);    //设置连接超时时重试 0 次
        try {
            cancelable = x.http().request(method, mRequestParams, callback);    //请求网络
        } catch (Exception e) {
            callback.onError(e.getCause() != null ? e.getCause() : e, false);
        }
        return cancelable;
    }

    public IndexPageManager() {
        if (!handlerThread.isAlive()) {
            handlerThread.start();
        }
        // The handler reads msg.what as the request flag, msg.arg1 == 0 as success and msg.obj as
        // the response body.
        mHandler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                boolean isSucc = false;
                HomeContent homeContent;
                if (msg != null) {
                    // 3: share config data
                    if (msg.what != 3) {
                        // A new HomeContent is stamped with the current time even on failure, so
                        // the stored row records when the last attempt happened.
                        homeContent = new HomeContent();
                        homeContent.setUpdateTime(DateUtil.millisToTimeStr(System.currentTimeMillis()));
                        if (msg.arg1 == 0) {
                            String data = (String) msg.obj;
                            homeContent.setJsonContent(data);
                            isSucc = true;
                        }
                        // For flag 30, getTypeByFlag returns null, so that content is saved and
                        // looked up with a null type.
                        String type = getTypeByFlag(msg.what);
                        homeContent.setType(type);
                        homeContent.setStatus(String.valueOf(isSucc));
                        saveServerData(homeContent, isSucc);
                        // Parsing runs after saving so that, on failure, parseData can fall back
                        // to the row already in the database.
                        parseData(msg.what, homeContent, isSucc);
                    } else {
                        // Share configuration goes straight to HomeParse and is never saved or
                        // posted from here.
                        if (msg.obj != null) {
                            HomeParse.getShareWebList(msg.obj.toString());
                        }
                    }
                }

            }
        };
    }

    /**
     * Maps a request flag to the database type key: 1 gives hotWords, 2 gives indexInfo, and any
     * other flag, such as 3 or 30, gives null.
     */
    final String getTypeByFlag(int flag) {
        String type = null;
        switch (flag) {
            case 1:
                Logger.i(TAG, "hotwords getDatasave");
                type = "hotWords";
                break;
            case 2:
                type = "indexInfo";
                Logger.i(TAG, "nine menu info");
                break;
        }
        return type;
    }

    /**
     * Keeps one row per type. On success, the new content replaces the existing row under its id,
     * or is inserted when no row exists. On failure, only the status and updateTime columns are
     * written, so the previously stored JSON stays for parseData's fallback. Database errors are
     * logged and swallowed.
     */
    final void saveServerData(HomeContent homeContent, boolean isSucc) {
        try {
            HomeContent homeContent2 = JallevioApplication.a().g().selector(homeContent.getClass()).where("type", "=", homeContent.getType()).findFirst();
            if (isSucc) {
                if (homeContent2 != null) {
                    homeContent.setId(homeContent2.getId());
                    JallevioApplication.a().g().update(homeContent);
                } else {
                    JallevioApplication.a().g().save(homeContent);
                }
            } else {
                if (homeContent2 != null) {
                    homeContent.setId(homeContent2.getId());
                }
                JallevioApplication.a().g().update(homeContent, "status", "updateTime");
            }
        } catch (DbException e) {
            Logger.d(TAG, "saveServerData DbException" + e.toString());
        }
    }

    /**
     * Flag 1 requests hot words, 2 the index info and 30 targeted marketing. Any other flag, for
     * example 0, requests both hot words and index info.
     */
    public void getHomeData(int flag, Context ctx) {
        switch (flag) {
            case 1:
                execute(HttpMethod.GET, null, "https://mw.shop.example/search/getHotWords.json", new CommonHttpRequestCallBack(mHandler, 1), false);
                break;
            case 2:
                getHomeDataAddChannel(ctx);
                break;
            case 30:
                getTargetMarket(ctx);
                break;
            default:
                execute(HttpMethod.GET, null, "https://mw.shop.example/search/getHotWords.json", new CommonHttpRequestCallBack(mHandler, 1), false);
                getHomeDataAddChannel(ctx);
                break;
        }
    }

    public void getHomeDataAddChannel(Context context) {
        // The client version 121 is sent as a query parameter, and the response comes back to the
        // handler as flag 2.
        String categoryUrl = "https://mw.shop.example/jallevio/home/appIndexInfoNew.json"
                + "?version=" + "121";
        Logger.d(TAG, "categoryUrl == " + categoryUrl);
        execute(HttpMethod.GET, categoryUrl, new CommonHttpRequestCallBack(mHandler, 2), false);
    }

    /**
     * 向网络请求升级分享数据
     *
     */
    public void getShareUpdateData() {
        Logger.i(TAG, "向网络请求升级分享数据 ");
        String categoryUrl = "https://mw.shop.example/jallevio/share/shareConfig.json";
        execute(HttpMethod.GET, null, categoryUrl, new CommonHttpRequestCallBack(mHandler, 3), false);

    }

    /**
     * 获得定向营销数据
     */
    public void getTargetMarket(Context ctx) {
        // The query parameters describe the client and device; uid is added only when one is
        // stored.
        Map<String, String> param = new HashMap<>();
        param.put("clientVersion", "121");
        param.put("version", "1.1");
        String uid = SharedPerformanceManager.newInstance(JallevioApplication.getInstance()).getString("uid", "");
        if (!TextUtils.isEmpty(uid)) {
            param.put("uid", uid);
        }
        param.put("model", Utils.getSystemModel());
        param.put("osInfo", Utils.getSystemVersion());
        param.put("channel", Utils.getChannelMsg(ctx));
        Map<String, List<String>> listParam = new HashMap<>();
        String targetSetValue = SharedPerformanceManager.newInstance(JallevioApplication.getInstance()).getString("target_ads_img_set_value", "");
        // The stored value is split on colons and only the second segment is used as the id list.
        // For example, "x:12,34" gives targetAdIds [12, 34] and "x:7" gives [7].
        if (!TextUtils.isEmpty(targetSetValue) && targetSetValue.contains(":")) {
            String[] strings = targetSetValue.split(":");
            String strIds = strings[1];
            List<String> targets = null;
            if (strIds.contains(",")) {
                targets = Arrays.asList(strIds.split(","));
            } else {
                targets = new ArrayList<>();
                targets.add(strIds);
            }
            if (targets != null) {
                listParam.put("targetAdIds", targets);
            }
        }
        // makeUrl combines the single-value and list parameters into the request URL, and the
        // response is routed to the handler as flag 30.
        String targetMarketUrl = Utils.makeUrl("https://mw.shop.example/jallevio/home/appTargetMarketing.json", param, listParam);
        Logger.d(TAG, "targetMarketUrl == " + targetMarketUrl);
        execute(HttpMethod.GET, null, targetMarketUrl, new CommonHttpRequestCallBack(
                mHandler, 30), false);
    }

    /**
     * Builds the event for a flag from homeContent. On failure, it reloads the stored row for the
     * flag's type so the last good JSON is still parsed and posted; a failed lookup leaves
     * homeContent null. Each entity starts with success false and is set true only when HomeParse
     * returns non-null. The entity is posted even after a caught exception, and it stays null for
     * any flag other than 1, 2 and 30.
     */
    public void parseData(int flag, HomeContent homeContent, boolean isSucc) {
        EventEntity entity = null;
        Logger.d(TAG, "isSucc = " + isSucc);
        try {
            String type = getTypeByFlag(flag);
            if (!isSucc) {
                try {
                    homeContent = JallevioApplication.a().g().selector(homeContent.getClass()).where("type", "=", type).findFirst();
                } catch (Exception e) {
                    Logger.e(TAG, "parseData DbException" + e.toString());
                    homeContent = null;
                }
            }
            switch (flag) {
                case 1:
                    entity = new HotWordEventEntity();
                    entity.setSuccess(false);
                    if (homeContent != null && !TextUtils.isEmpty(homeContent.getJsonContent())) {
                        List<String> hotwords = HomeParse.getHotWord(homeContent, homeContent.getJsonContent());
                        if (hotwords != null) {
                            ((HotWordEventEntity) entity).setHotword(hotwords);
                            entity.setSuccess(true);
                        }
                    }
                    Logger.i(TAG, "homecontent2 == " + homeContent);
                    break;
                case 2:
                    entity = new GridInfoAndNoticeInfoEventEntity();
                    entity.setSuccess(false);
                    if (homeContent != null && !TextUtils.isEmpty(homeContent.getJsonContent())) {
                        GridInfoAndNoticeInfo giService = HomeParse.getGridAndNoticeInfo(homeContent, homeContent.getJsonContent());
                        if (giService != null) {
                            ((GridInfoAndNoticeInfoEventEntity) entity).setNoticeinfo(giService);
                            entity.setSuccess(true);
                        }
                        Logger.d(TAG, "indexinfo == " + homeContent.getJsonContent());
                    }
                    break;
                case 30:
                    entity = new TargetMarketEventEntity();
                    entity.setSuccess(false);
                    if (homeContent != null && !TextUtils.isEmpty(homeContent.getJsonContent())) {
                        TargetMarket targetMarket = HomeParse.getTargetMarket(homeContent, homeContent.getJsonContent());
                        if (targetMarket != null) {
                            ((TargetMarketEventEntity) entity).setTargetMarket(targetMarket);
                            entity.setSuccess(true);
                        }
                        Logger.d(TAG, "targetInfo == " + homeContent.getJsonContent());
                    }
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            Logger.e(TAG, "JSONException = " + e.toString());
        } catch (Exception e) {
            Logger.e(TAG, "parseData DbException" + e.toString());
        }
        EventBus.getDefault().post(entity);
    }

    /**
     * On API 18 and above, quitSafely lets messages that are already due finish before the looper
     * stops, while older versions quit at once. Pending handler messages are then removed.
     */
    public void quitHandlerThread() {
        if (handlerThread != null) {
            if (Build.VERSION.SDK_INT >= 18) {
                handlerThread.quitSafely();
            } else {
                handlerThread.quit();
            }
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
