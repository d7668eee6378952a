/*
 * Requests home-page data over HTTP and turns each response into an event posted on EventBus. Each
 * request carries a CommonHttpRequestCallBack bound to mHandler with a flag: 1 for hot words, 2
 * for index grid and notice info, 30 for targeted marketing and 3 for share configuration. The
 * handler runs on a private HandlerThread, so parsing and database work stay off the caller's
 * thread. For flags 1, 2 and 30 the handler wraps the response in a HomeContent and parses it with
 * parseData. On success it caches the content with saveServerData, and on failure it falls back to
 * the cached row from operateErrorData. The thread starts in the constructor and is stopped by
 * quitHandlerThread, after which this instance handles no more responses.
 */
package com.jallevio.client.home.manager;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.base.CommonHttpRequestCallBack;
import com.ixlavik.framework.base.SimpleParamsBuilder;
import com.jallevio.client.JallevioApplication;
import com.jallevio.client.common.entities.EventEntity;
import com.jallevio.client.home.entities.GridInfoAndNoticeInfo;
import com.jallevio.client.home.entities.GridInfoAndNoticeInfoEventEntity;
import com.jallevio.client.home.entities.HomeContent;
import com.jallevio.client.home.entities.HotWordEventEntity;
import com.jallevio.client.home.entities.HotWordReturnEntity;
import com.jallevio.client.home.entities.TargetMarket;
import com.jallevio.client.home.entities.TargetMarketEventEntity;
import com.jallevio.client.utils.DateUtil;
import com.jallevio.client.utils.Logger;
import com.jallevio.client.utils.SharedPerformanceManager;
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

/**
 * 此类作用是请求首页接口数据
 * 
 */
public class IndexPageManager extends BaseHttpManager {
    /**
     * TAG
     */
    private final String TAG = IndexPageManager.this.getClass().getName();

    /**
     * Bound to handlerThread's looper; the callbacks created in the request methods send their
     * results here, with the request flag in what.
     */
    private Handler mHandler;

    /**
     * Kept for the share-configuration parse in the handler.
     */
    private Context context;

    /**
     * Created per instance and started in the constructor.
     */
    private HandlerThread handlerThread = new HandlerThread("IndexPageManager");

    /**
     * @param act act
     */
    public IndexPageManager(Context act) {
        this.context = act;

        // Starting a thread twice throws, so the start is guarded; for a fresh instance the thread
        // is not alive, so it starts here.
        if (!handlerThread.isAlive()) {
            handlerThread.start();
        }

        // getLooper waits until the started thread has prepared its looper, so the handler can be
        // bound right away.
        mHandler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg != null) {
                    // what 3 carries the share configuration, all others are home content
                    if (msg.what != 3) {
                        // Stays false unless the message carries fresh network text; it also
                        // decides whether saveServerData rewrites the whole row.
                        boolean isNetGetData = false;
                        HomeContent homeContent = new HomeContent();
                        homeContent.setUpdateTime(DateUtil.millisToTimeStr(System.currentTimeMillis()));
                        // With an arg1 other than 0 the JSON content stays null, so parseData
                        // reports failure and the cached row is used instead.
                        if (msg.arg1 == 0) {
                            homeContent.setJsonContent((String) msg.obj);
                            isNetGetData = true;
                        }
                        // Flag 30 maps to no type, so its content is stored and looked up with a
                        // null type.
                        homeContent.setType(getTypeByFlag(msg.what));
                        homeContent.setStatus(String.valueOf(isNetGetData));
                        // Returns null for any what other than 1, 2 or 30, and those messages are
                        // dropped below.
                        EventEntity entity = parseData(msg.what, homeContent);

                        if (entity == null) {
                            return;
                        }

                        if (!entity.isSuccess()) {
                            // The cached row replaces the failed content. If no row exists, hc is
                            // null and parseData still yields an entity marked unsuccessful, so
                            // listeners get an event either way.
                            homeContent = operateErrorData(msg.what, homeContent);
                            EventEntity errorEntity = parseData(msg.what, homeContent);
                            EventBus.getDefault().post(errorEntity);
                        } else {
                            // Only reached on success, which needs non-empty JSON and therefore an
                            // arg1 of 0, so the whole fresh row is stored.
                            saveServerData(homeContent, isNetGetData);
                            EventBus.getDefault().post(entity);
                        }
                    } else {
                        if (msg.obj != null) {
                            // Share configuration is handed straight to HomeParse, without caching
                            // or events.
                            HomeParse.getShareWebList(context, msg.obj.toString());
                        }
                    }
                }
            }
        };
    }

    /**
     * @param get       get
     * @param url       url
     * @param callback  callback
     * @param optimized optimized
     * @param <T>       T
     * @return Cancelable
     */
    private <T> Callback.Cancelable execute(HttpMethod get, String url, Callback.CommonCallback<?> callback,
                                            boolean optimized) {

        // Stays null when building or sending the request throws.
        Callback.Cancelable cancelable = null;

        RequestParams params = new RequestParams(url, new SimpleParamsBuilder(), null, null);
        // The optimized flag only controls cookie use.
        params.setUseCookie(optimized);
        // A 15 000 ms connect timeout with no retries, so a failed request reaches the callback
        // once.
        params.setConnectTimeout(15 * 1000);
        params.setMaxRetryCount(0);

        try {
            // The refer header names the calling class, resolved from TAG.
            params.addHeader("refer", Utils.getCallerClazzName(TAG));
            cancelable = BaseHttpManager.request(get, params, callback);
        } catch (Exception e) {
            // Failures while building or sending go to the callback's error path instead of
            // propagating: the cause, or the exception itself when it wraps nothing.
            callback.onError(e.getCause() != null ? e.getCause() : e, false);
        }
        return cancelable;
    }

    /**
     * Maps a request flag to the type column under which its HomeContent is cached; only flags 1
     * and 2 have a type.
     */
    private String getTypeByFlag(int flag) {
        switch (flag) {
            case 2:
                Logger.i(TAG, "nine menu info");
                return "indexInfo";
            case 1:
                Logger.i(TAG, "hotwords getDatasave");
                return "hotWords";
            default:
                return null;
        }
    }

    /**
     * Despite its name, returns true when the content exists and its JSON is non-empty, meaning
     * there is something to parse.
     */
    private boolean isHomeContentJsonNull(HomeContent homeContent) {
        return homeContent != null && homeContent.getJsonContent() != null && !TextUtils.isEmpty(homeContent.getJsonContent());
    }

    /**
     * Keeps one row per type: the lookup by type supplies the existing id, so an update overwrites
     * that row instead of adding a duplicate.
     */
    private void saveServerData(HomeContent homeContent, boolean isNetGetData) {
        try {
            HomeContent hc = JallevioApplication.getInstance().getDbManager()
                    .selector(homeContent.getClass()).where("type", "=", homeContent.obtainType()).findFirst();
            // Fresh network data rewrites every column, or inserts a new row when none of this
            // type exists yet.
            if (isNetGetData) {
                if (hc != null) {
                    homeContent.setId(hc.getId());
                    JallevioApplication.getInstance().getDbManager().update(homeContent);
                } else {
                    JallevioApplication.getInstance().getDbManager().save(homeContent);
                }
            } else {
                // Without fresh data only the status and updateTime columns are written, leaving
                // the cached JSON intact.
                if (hc != null) {
                    homeContent.setId(hc.getId());
                }
                JallevioApplication.getInstance().getDbManager().update(homeContent, "status", "updateTime");
            }
        } catch (DbException e) {
            Logger.d(TAG, "saveServerData DbException" + e.toString());
        }

    }

    /**
     * @param flag flag
     */
    public void getHomeData(int flag, Context context) {
        // Resolved before the switch so the hot-word requests report this caller.
        String clazzName = Utils.getCallerClazzName(TAG);
        switch (flag) {
            // Flag 3 is not handled here; share configuration is requested by getShareUpdateData.
            case 1:
                execute(HttpMethod.GET, null, "https://mw.store.example/search/getHotWords.json", new CommonHttpRequestCallBack(mHandler, 1), false, clazzName);
                break;
            case 2:
                Log.e("url", "https://mw.store.example/store/home/appIndexInfoNew.json?version=220");
                getHomeDataAddChannel(context);
                break;
            case 30:
                getTargetMarket(context);
                break;
            // Any unlisted flag, for example 0, requests both the hot words and the index info.
            default:
                execute(HttpMethod.GET, null, "https://mw.store.example/search/getHotWords.json", new CommonHttpRequestCallBack(mHandler, 1), false, clazzName);
                getHomeDataAddChannel(context);
                break;
        }

    }

    public void getHomeDataAddChannel(Context context) {
        String url = "https://mw.store.example/store/home/appIndexInfoNew.json?version=220";
        Logger.d(TAG, "getHomeDataAddChannel == " + url);
        // Callback flag 2 routes the response to the grid and notice parsing.
        execute(HttpMethod.GET, url, new CommonHttpRequestCallBack(mHandler, 2), false);
    }

    /**
     * @param homeContent homeContent
     * @return HomeContent
     */
    @SuppressWarnings("unchecked")
    public HomeContent operateErrorData(int flag, HomeContent homeContent) {
        // Returns the cached row for the flag's type, or null when none exists or the query fails.
        HomeContent hc = null;
        try {
            String type = getTypeByFlag(flag);
            hc = JallevioApplication.getInstance().getDbManager().selector((Class<HomeContent>) homeContent.getClass())
                    .where("type", "=", type).findFirst();
        } catch (DbException e) {
        }
        return hc;
    }

    /**
     * Builds the event entity for the flag and marks it unsuccessful. It switches to success only
     * when HomeParse returns a non-null result from the content's JSON.
     */
    public EventEntity parseData(int what, HomeContent homeContent) {
        EventEntity entity = null;
        try {
            switch (what) {
                case 1:
                    entity = new HotWordEventEntity();
                    break;
                case 2:
                    entity = new GridInfoAndNoticeInfoEventEntity();
                    break;
                case 30:
                    entity = new TargetMarketEventEntity();
                    break;
                default:
                    return null;
            }
            // Success starts false, so empty JSON or a parse that yields null leaves the entity
            // unsuccessful.
            entity.setSuccess(false);

            if (isHomeContentJsonNull(homeContent)) {
                switch (what) {
                    case 1:
                        HotWordReturnEntity hrt = HomeParse.getHotWord(homeContent, homeContent.getJsonContent());
                        if (hrt != null) {
                            ((HotWordEventEntity) entity).setHotWordReturn(hrt);
                            entity.setSuccess(true);
                        }
                        break;
                    case 2:
                        GridInfoAndNoticeInfo noticeInfo = HomeParse.getGridAndNoticeInfo(homeContent, homeContent.getJsonContent());
                        if (noticeInfo != null) {
                            ((GridInfoAndNoticeInfoEventEntity) entity).setNoticeinfo(noticeInfo);
                            entity.setSuccess(true);
                        }
                        Logger.d(TAG, "indexinfo == " + homeContent.getJsonContent());
                        break;
                    case 30:
                        TargetMarket targetMarket = HomeParse.getTargetMarket(homeContent, homeContent.getJsonContent());
                        if (targetMarket != null) {
                            ((TargetMarketEventEntity) entity).setTargetMarket(targetMarket);
                            entity.setSuccess(true);
                        }
                        Logger.d(TAG, "targetInfo == " + homeContent.getJsonContent());
                        break;
                    default:
                        break;
                }
            }
            if (what == 1) {
                Logger.i(TAG, "HOME_HOT_WORDS == " + homeContent);
            }

        } catch (JSONException e) {
            Logger.e(TAG, "JSONException = " + e.toString());
        } catch (Exception e) {
            Logger.e(TAG, "parseData DbException" + e.toString());
        }
        // An exception thrown by HomeParse is logged, and the entity is still returned,
        // unsuccessful, rather than null.
        return entity;
    }

    /**
     * 分享配置信息 请求网络
     */
    public void getShareUpdateData() {
        Logger.i(TAG, "向网络请求升级分享数据 ");
        String clazzName = Utils.getCallerClazzName(TAG);
        // Flag 3 sends the response to the handler's share-configuration branch.
        execute(HttpMethod.GET, null, "https://mw.store.example/store/share/shareConfig.json", new CommonHttpRequestCallBack(mHandler, 3), false, clazzName);
    }

    /**
     * 获取精准营销电子广告接口
     *
     * @param context context
     */
    public void getTargetMarket(Context context) {
        // Query parameters common to the targeted-marketing request; uid is only added when one is
        // stored.
        Map<String, String> commonMap = new HashMap<>();
        commonMap.put("clientVersion", "220");
        commonMap.put("version", "1.1");
        //uid
        String uid = SharedPerformanceManager.newInstance(context).getString("uid", "");
        if (!TextUtils.isEmpty(uid)) {
            commonMap.put("uid", uid);
        }
        //model机型
        commonMap.put("model", Utils.getSystemModel());
        //osInfo操作系统信息
        commonMap.put("osInfo", Utils.getSystemVersion());
        //推荐渠道码
        commonMap.put("channel", Utils.getChannelMsg(context));

        Map<String, List<String>> listMap = new HashMap<>();
        // When the stored value contains a colon, the ids after it are split on commas. For
        // example, "key:11,12" gives targetAdIds [11, 12] and "key:11" gives [11].
        String targetAdIdsStr = SharedPerformanceManager.newInstance(context).getString("target_ads_img_set_value", "");
        if ((!TextUtils.isEmpty(targetAdIdsStr) && targetAdIdsStr.contains(":"))) {
            targetAdIdsStr = targetAdIdsStr.split(":")[1];
            //多个广告id
            List<String> targetAdIds = null;
            if (targetAdIdsStr.contains(",")) {
                String[] targetAdIdsArr = targetAdIdsStr.split(",");
                targetAdIds = Arrays.asList(targetAdIdsArr);
            } else {
                targetAdIds = new ArrayList<>();
                targetAdIds.add(targetAdIdsStr);
            }
            if (targetAdIds != null) {
                listMap.put("targetAdIds", targetAdIds);
            }

        }
        // makeUrl combines the base URL with the single values and the targetAdIds list.
        String targetMarketUrl = Utils.makeUrl("https://mw.store.example/store/home/appTargetMarketing.json", commonMap, listMap);
        Logger.d(TAG, "targetMarketUrl == " + targetMarketUrl);
        String clazzName = Utils.getCallerClazzName(TAG);
        // Flag 30 routes the response to the targeted-marketing parsing.
        execute(HttpMethod.GET, null, targetMarketUrl, new CommonHttpRequestCallBack(mHandler, 30),
                false, clazzName);
    }

    /**
     * quitHandlerThread
     */
    public void quitHandlerThread() {
        if (handlerThread != null) {
            // 高版本（API 18）才可以使用quitSafely()，旧版本只能使用quit()。
            if (Build.VERSION.SDK_INT >= 18) {
                handlerThread.quitSafely();
            } else {
                handlerThread.quit();
            }
        }
        // Clearing the queue drops responses not yet handled, so no event is posted for them.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

}
