/*
 * Loads the category list and the category ads over HTTP and turns each reply into an event on the
 * default EventBus. Replies go to a Handler on a private HandlerThread, so JSON parsing and
 * database access run off the main thread. A successful category reply is saved to the database.
 * When the device is offline, the last saved copy is parsed instead. The thread is started in the
 * constructor and stopped by quitHandlerThread, after which this instance can no longer deliver
 * results.
 */
package com.jallevio.client.service;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.base.CommonHttpRequestCallBack;
import com.jallevio.client.framework.interceptor.utils.GsonUtils;
import com.jallevio.client.JallevioApplication;
import com.jallevio.client.storage.db.CategoryCache;
import com.jallevio.client.storage.entities.AllCategoryResp;
import com.jallevio.client.storage.entities.CategoryAdsEntity;
import com.jallevio.client.utils.DateUtil;
import com.jallevio.client.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.xutils.ex.DbException;
import org.xutils.http.HttpMethod;

public class CategoryManager extends BaseHttpManager {

    private static final String TAG = "CategoryManager";

    /**
     * activity和handler通信标志
     */
    private static final int GET_CATEGORY_INFOS_DATA = 1;
    private static final int GET_CATEGORY_ADS_DATA = 2;

    private Context mContext;
    /**
     * One thread per manager instance; nothing in this class starts it again after it has quit.
     */
    private HandlerThread handlerThread = new HandlerThread("categorydata");
    private Handler mHandler;

    public CategoryManager(Context context) {
        this.mContext = context;
        if (!handlerThread.isAlive()) {
            handlerThread.start();
        }
        mHandler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // A category message always ends in an AllCategoryResp and any other message in a
                // CategoryAdsEntity. Both fall back to empty instances, so subscribers still get
                // an event when the network and the cache both fail.
                Object result = null;
                if (GET_CATEGORY_INFOS_DATA == msg.what) {
                    if (msg.arg1 == 0) {
                        result = parseCategory(true, msg.obj.toString());
                    } else {
                        // A nonzero arg1 covers both a failed request and the offline message from
                        // getCategoryInfo. The cached JSON is parsed with isFromNet false so it is
                        // not written back.
                        CategoryCache cache = getCategoryFromDB();
                        if (null != cache) {
                            result = parseCategory(false, cache.getContent());
                        }
                    }
                    if (null == result) {
                        result = new AllCategoryResp();
                    }
                } else {
                    if (msg.arg1 == 0) {
                        result = parseCategoryAds(msg.obj.toString());
                    }
                    if (null == result) {
                        result = new CategoryAdsEntity();
                    }
                }
                EventBus.getDefault().post(result);
            }
        };
    }

    /**
     * 从数据库中获取分类信息的缓存
     */
    final CategoryCache getCategoryFromDB() {
        CategoryCache cache = null;
        try {
            // Reads the first CategoryCache row; a DbException is printed and null is returned,
            // which callers treat as no cache.
            cache = JallevioApplication.getInstance().getDbManager().findFirst(CategoryCache.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return cache;
    }

    /**
     * 解析分类数据
     */
    final AllCategoryResp parseCategory(boolean isFromNet, String jsonContent) {
        AllCategoryResp result = null;
        try {
            result = GsonUtils.fromJson(jsonContent, AllCategoryResp.class);
            // The first category is marked as focused before the success check.
            result.getAndroidCategoryList().get(0).setFocused(true);
            if (!result.isSuccess()) {
                result = new AllCategoryResp();
            } else {
                if (isFromNet) {
                    saveCategoryToDB(jsonContent);
                }
            }
        } catch (Exception e) {
            // The value held at this point is returned. It is null when fromJson itself threw.
            // Otherwise it is the parsed object, which then skips the success check and the save.
            Logger.e(TAG, "categoryParse Exception" + e);
        }
        return result;
    }

    final CategoryAdsEntity parseCategoryAds(String jsonContent) {
        CategoryAdsEntity result = null;
        try {
            result = GsonUtils.fromJson(jsonContent, CategoryAdsEntity.class);
        } catch (Exception e) {
            Logger.e(TAG, "categoryParse Exception" + e);
        }
        return result;
    }

    /**
     * 将服务器获取的新的数据保存到数据库
     */
    private void saveCategoryToDB(String content) {
        // Reuses the existing row when there is one, so saveOrUpdate replaces it and no second
        // copy is added.
        CategoryCache cache = getCategoryFromDB();
        if (cache == null) {
            cache = new CategoryCache();
        }

        cache.setContent(content);
        cache.setUpdateTime(DateUtil.millisToTimeStr(System.currentTimeMillis()));
        cache.setStatus("true");

        try {
            JallevioApplication.getInstance().getDbManager().saveOrUpdate(cache);
        } catch (DbException e) {
            Logger.e(TAG, "saveCategoryToDB DbException" + e);
        }
    }

    //获取分类广告
    public void getCategoryAds() {
        // When offline, no request is made and no ad event is posted, unlike getCategoryInfo.
        if (Utils.isNetworkConnected(mContext)) {
            String categoryAdsURL = "https://mw.store.example/store/category/adInfo.json";
            execute(HttpMethod.GET, null, categoryAdsURL, new CommonHttpRequestCallBack(mHandler, GET_CATEGORY_ADS_DATA), false);
        }
    }


    public void getCategoryInfo() {
        if (Utils.isNetworkConnected(mContext)) {
            String categoryURL = "https://mw.store.example/category/getall.json";
            execute(HttpMethod.GET, null, categoryURL, new CommonHttpRequestCallBack(mHandler, GET_CATEGORY_INFOS_DATA), false);
        } else {
            // Sends arg1 -1 straight to the handler so the offline case falls through to the
            // database cache.
            Message msg = Message.obtain();
            msg.what = GET_CATEGORY_INFOS_DATA;
            msg.arg1 = -1;
            mHandler.sendMessage(msg);
        }
    }

    public void getData() {
        getCategoryInfo();
    }

    public void quitHandlerThread(){
        if (handlerThread != null){
            // quitSafely is available only from API 18; it lets messages that are already due
            // finish, while quit drops them.
            if (Build.VERSION.SDK_INT >= 18) {
                handlerThread.quitSafely();
            } else {
                handlerThread.quit();
            }
        }
        if (mHandler != null) {
            // Clears any messages still queued for this handler.
            mHandler.removeCallbacksAndMessages(null);
        }
    }
    
}
