/*
 * Loads a sub-channel's virtual category list and delivers it as a SubChannelCategoryResp posted
 * on EventBus. The constructor starts a HandlerThread and builds myHandler on its looper. getData
 * then either requests the category JSON over HTTP with myHandler as the reply target or, when
 * offline, goes straight to the database cache. MyHandler.handleMessage turns each reply into a
 * CategoryCacheEntity, stores it with saveServerData and passes it to parseData, which falls back
 * to the stored row of the same type when the reply failed. quit stops the thread and drops queued
 * messages.
 */
package com.jallevio.client.service;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.framework.bean.ReturnEntity;
import com.jallevio.client.JallevioApplication;
import com.jallevio.client.storage.db.CategoryCacheEntity;
import com.jallevio.client.storage.entities.SubChannelCategoryResp;
import com.jallevio.client.utils.DateUtil;
import com.jallevio.client.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.ex.DbException;
import org.xutils.http.HttpMethod;

public class SubChannelCategoryManager extends BaseHttpManager {
    protected static final String TAG = "CategoryManager";
    private static final String TYPE_HUAWEI_CATEGORY = "huawei_category";
    private static final String TYPE_HONOR_CATEGORY = "honor_category";
    /**
     * Request codes passed to execute: getRequestCode maps subChannel 1 to 4 and subChannel 2 to
     * 5.
     */
    public static final int REQUEST_HUAWEI_CATEGORY = 4;
    public static final int REQUEST_HONOR_CATEGORY = 5;
    private HandlerThread handlerThread = new HandlerThread("sub_channel_category");
    /**
     * Selects the request code and cache type for every request, including those made through
     * getData.
     */
    int mSubChannel;
    /**
     * Stays null until tryStartHandlerThread starts the thread.
     */
    private MyHandler myHandler;

    public SubChannelCategoryManager(int subChannel) {
        mSubChannel = subChannel;
        tryStartHandlerThread();
    }

    public void getData(int subChannel) {
        getCategoryInfo(myHandler, subChannel);
    }

    /**
     * Any subChannel other than 1 or 2 gives request code 0.
     */
    private int getRequestCode(int subChannel) {
        int request = 0;
        if (2 == subChannel) {
            request = REQUEST_HONOR_CATEGORY;
        } else if (1 == subChannel) {
            request = REQUEST_HUAWEI_CATEGORY;
        }
        return request;
    }

    /**
     * Cache row type for a sub-channel: 1 and 2 map to the two TYPE_ constants, and any other
     * value maps to null.
     */
    final String getType(int subChannel) {
        String type = null;
        if (2 == subChannel) {
            type = TYPE_HONOR_CATEGORY;
        } else if (1 == subChannel) {
            type = TYPE_HUAWEI_CATEGORY;
        }
        return type;
    }

    private void getCategoryInfo(Handler handler, int subChannel) {
        int request = getRequestCode(mSubChannel);

        // Offline path: an entity that carries only the type lets parseData read the cached row
        // for that type, or else post an error response.
        if (!Utils.isNetworkConnected(JallevioApplication.getInstance())) {
			CategoryCacheEntity cacheEntity = new CategoryCacheEntity();
            cacheEntity.setType(getType(mSubChannel));
            parseData(cacheEntity);
        } else {
            // Query parameters for the category request; version is fixed at "121".
            Map<String, String> parame = new HashMap<>();
            parame.put("subChannel", subChannel + "");
            parame.put("version", "121");
            String url = Utils.makeUrl("https://mw.shop.example/category/appSubChannelVirtualCategoryInfo.json", parame);

            Logger.i(TAG, "getCategoryInfo url = " + url);

            // myHandler is bound to the HandlerThread's looper, so replies sent to it are handled
            // on that thread, not on the caller's thread.
            execute(HttpMethod.GET, null, url, request, handler, false);
        }
    }

    private void tryStartHandlerThread() {
        // Only the first call starts the thread; once the thread is alive, the existing handler is
        // kept.
        if (!handlerThread.isAlive()) {
            handlerThread.start();
            // getLooper waits until the started thread has prepared its looper, so the handler is
            // bound to that thread.
            myHandler = new MyHandler(handlerThread.getLooper());
        }
    }

    /**
     * Runs on the HandlerThread; msg.obj is cast to ReturnEntity when it is not null.
     */
    class MyHandler extends Handler {
        public MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            String catalog = getType(mSubChannel);
            String json = "";
            // Status starts false; only a ReturnEntity that reports success sets it.
            boolean status = false;
			// Starts as a failure record stamped with the current time; JSON and a true status are
			// added only for a successful reply.
			CategoryCacheEntity cacheEntity = new CategoryCacheEntity();
            cacheEntity.setType(catalog);
            cacheEntity.setStatus(false);
            cacheEntity.setUpdateTime(DateUtil.millisToTimeStr(System.currentTimeMillis()));

            if (msg.obj != null) {
                ReturnEntity entity = (ReturnEntity) msg.obj;
                json = entity.getData();
                status = entity.isSuccess();
                Logger.i(TAG, "handler get ReturnEntity, isSuccess = " + status + "json = " + json);
            } else {
                Logger.i(TAG, "handler get ReturnEntity == null");
            }

            // A failed reply leaves the entity without content, so parseData reads the stored row
            // instead.
            if (status) {
                cacheEntity.setJsonContent(json);
				cacheEntity.setStatus(true);
            }

			// Saving before parsing means the database row already holds the new JSON or the new
			// status when parseData runs.
			saveServerData(cacheEntity);
			parseData(cacheEntity);
        }
    }

    final void saveServerData(CategoryCacheEntity entity) {
        try {
            Logger.i(TAG, "before save to DB status = " + entity.getStatus());
            // On success the whole row is saved or replaced. On failure only the status and
            // updateTime columns change, so previously cached JSON survives for the fallback.
            // Database errors are logged and dropped.
            if (entity.getStatus()) {
                (JallevioApplication.getInstance().getDbManager()).saveOrUpdate(entity);
            } else {
                (JallevioApplication.getInstance().getDbManager()).update(entity, "status", "updateTime");
            }
        } catch (DbException e) {
            Logger.d(TAG, "saveServerData failed: " + e.toString());
        }
    }

    /**
     * Posts one event per call: the parsed response when its category list is non-empty, otherwise
     * a new response carrying an error code.
     */
    final void parseData(CategoryCacheEntity categoryCache) {
        try {
            if (!categoryCache.getStatus()) {
                // Yields null when no row exists for the type; the null check below covers that
                // case.
                categoryCache = JallevioApplication.getInstance().getDbManager().selector(CategoryCacheEntity.class).where("_type", "=", categoryCache.getType()).findFirst();
            }
            if (categoryCache != null && !TextUtils.isEmpty(categoryCache.getJsonContent())) {
                Gson gson = new Gson();
                SubChannelCategoryResp categoryResp = gson.fromJson(categoryCache.getJsonContent(), SubChannelCategoryResp.class);
                // A missing or empty list counts as no data and falls through to the error
                // response.
                if (null != categoryResp.getVirtualCategoryList() && !categoryResp.getVirtualCategoryList().isEmpty()) {
                    EventBus.getDefault().post(categoryResp);
                    return;
                }
            }
        } catch (DbException e) {
            Logger.d(TAG, "parseData failed" + e.toString());
        }
        SubChannelCategoryResp resp = new SubChannelCategoryResp();
        // Error code 2 means offline; 1 means online but no usable data came from either the
        // server or the cache.
        if (!Utils.isNetworkConnected(JallevioApplication.getInstance())) {
            resp.setErrCode(2);
        }else{
            resp.setErrCode(1);
        }
        EventBus.getDefault().post(resp);
    }


    public void quit() {
        quitHandlerThread();
    }

    @SuppressLint("NewApi")
    private void quitHandlerThread() {
        if (handlerThread != null) {
            // On API 18 and later, quitSafely lets messages that are already due run before the
            // looper stops; the older quit drops all pending messages.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                handlerThread.quitSafely();
            } else {
                handlerThread.quit();
            }
        }
        // Also clears anything still queued on myHandler.
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
        }
    }
}
