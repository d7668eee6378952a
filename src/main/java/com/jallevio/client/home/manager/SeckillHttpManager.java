/*
 * Loads the flash-sale list and the server clock on background threads, then posts the list on
 * EventBus with item sizes for layout. requestSeckillInfo runs SeckillInfoRunnable, whose result
 * goes to parseSeckill. That method caches successful JSON in the HomeContent row of type
 * "seckillinfo" and falls back to the cached copy when the response is missing. It calls
 * requestServerTime only when the list is non-empty. parseServerTime then stores the
 * server-minus-device offset in preferences, sizes the items and posts the entity. The entity
 * field is shared between these steps, and release stops pending runnables from calling back into
 * this manager.
 */
package com.jallevio.client.home.manager;

import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.framework.interceptor.utils.GsonUtils;
import com.jallevio.client.R;
import com.jallevio.client.JallevioApplication;
import com.jallevio.client.home.entities.HomeContent;
import com.jallevio.client.home.entities.SeckillInfoEventEntity;
import com.jallevio.client.utils.DateUtil;
import com.jallevio.client.utils.Logger;
import com.jallevio.client.utils.SharedPerformanceManager;
import com.jallevio.client.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.ex.DbException;

public class SeckillHttpManager {
    private String clazzName = getClass().getName();
    private static final String TAG = "SeckillHttpManager";

    public static final String SERVERTIME = "serverTime";
    public static final String SECKILLLIST = "seckillList";
    /**
     * WIDTH_HEIGHT_NA
     */
    private static final double WIDTH_HEIGHT_NA = 1.325;
    /**
     * WIDTH_NA
     */
    private static final double WIDTH_NA = 1.92;
    /**
     * WIDTH_SHOW
     */
    private static final double WIDTH_SHOW = 4.5;

    /**
     * Written by parseSeckill and read by parseServerTime on a later thread; parseSeckill always
     * leaves it non-null when it returns.
     */
    SeckillInfoEventEntity entity = null;

    /**
     * Returns the cached list parsed from the stored JSON, or null when no row exists or the JSON
     * fails to parse.
     */
    private SeckillInfoEventEntity getDBSeckillList() {
        SeckillInfoEventEntity localEntity = null;
        HomeContent homeContent = getSeckillfromDB();
        if (homeContent != null) {
            try {
                localEntity = GsonUtils.fromJson(homeContent.getJsonContent(), SeckillInfoEventEntity.class);
            } catch (Exception e) {
                Logger.i(TAG, e.getMessage());
            }
        }
        return localEntity;
    }

    private HomeContent getSeckillfromDB() {
        HomeContent homeContent = null;
        try {
            homeContent = JallevioApplication.getInstance().getDbManager().selector(HomeContent.class).where("type", "=", "seckillinfo").findFirst();
        } catch (DbException e) {
            Logger.i(TAG, e.getMessage());
        }
        return homeContent;
    }

    /**
     * @param params params
     */
    private void parseSeckill(String params) {
        // A null or unparseable response falls back to the cached JSON of the "seckillinfo" row.
        if (params == null) {
            // A missing response falls back to the cached list.
            entity = getDBSeckillList();
        } else {
            try {
                entity = GsonUtils.fromJson(params, SeckillInfoEventEntity.class);
                if (entity != null) {
                    // Only a successful response with a non-empty list replaces the cache.
                    if (entity.isSuccess()) {
                        if (!Utils.isListEmpty(entity.obtainSeckillList())) {
                            saveServerData(params, true);
                        }
                    } else {
                        // An unsuccessful response blanks the cached JSON and marks it failed. The
                        // entity is posted at once, without waiting for the server time.
                        saveServerData("", false);
                        EventBus.getDefault().post(entity);
                    }
                } else {
                    entity = getDBSeckillList();
                }
            } catch (Exception e) {
                // If parsing throws, entity keeps whatever value it held before this call.
                Logger.e(TAG, e.getMessage());
            }
        }
        // Guarantees a non-null entity for parseServerTime.
        if (entity == null) {
            entity = new SeckillInfoEventEntity();
        }
        // An empty list ends the chain here, so a successful response with an empty list posts
        // nothing.
        if (!Utils.isListEmpty(entity.obtainSeckillList())) {
            requestServerTime();
        }
    }

    /**
     * @param params pa
     */
    private void parseServerTime(String params) {
        // These defaults leave the offset at 0 when the response is missing, malformed or
        // unsuccessful.
        long serverTime = System.currentTimeMillis();
        long serverTimeMinus = 0;
        try {
            if (params != null) {
                JSONObject jsonObject = new JSONObject(params);
                if (jsonObject.has("success") && jsonObject.has(SERVERTIME)) {
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        // The server reports seconds. For example, 1 000 000 s becomes 1 000 000
                        // 000 ms, and if the device reads 999 999 000 ms the stored offset is 1000
                        // ms.
                        serverTime = jsonObject.getLong(SERVERTIME) * 1000;
                        serverTimeMinus = serverTime - System.currentTimeMillis();
                    }
                    Logger.i(TAG, "serverTimestr " + DateUtil.millisToTimeStr(serverTime)
                            + "serverTime " + serverTime + "serverTimeMinus " + serverTimeMinus);
                }
            }
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage());
        }

        SharedPerformanceManager.newInstance(JallevioApplication.getInstance()).saveLong(serverTimeMinus, "seckill_servertime_minus");
        // The screen width is measured lazily when it is still 0.
        if (Utils.SCREEN_WIDTH == 0) {
            Utils.setWidth(JallevioApplication.getInstance());
        }
        // Item width is the screen width less the font1 dimension, divided by 4.5. For example,
        // with 900 px left this gives 200 px wide, 265 px high (×1.325) and a 138 px image height
        // (265 / 1.92, truncated).
        double rawItemWidth = (Utils.SCREEN_WIDTH - JallevioApplication.getInstance().getResources().getDimension(R.dimen.font1)) / WIDTH_SHOW;
        int itemWidth = (int) rawItemWidth;
        int itemHeight = (int) (rawItemWidth * WIDTH_HEIGHT_NA);
        int splashImgHeight = (int) (itemHeight / WIDTH_NA);
        if (entity != null) {
            entity.resetParameters(itemWidth, itemHeight, splashImgHeight);
        }

        Logger.i(TAG, "layout_width " + itemWidth + " layout_height " + itemHeight);
        // Posted even when the server-time request failed, in which case the stored offset is 0.
        EventBus.getDefault().post(entity);
    }

    /**
     * @param params params
     */
    private void saveServerData(String params, boolean isSuccess) {
        // Reuses the existing "seckillinfo" row when there is one, so saveOrUpdate overwrites it
        // instead of adding a second row.
        HomeContent homeContent = getSeckillfromDB();
        if (homeContent == null) {
            homeContent = new HomeContent();
        }
        homeContent.setUpdateTime(DateUtil.millisToTimeStr(System.currentTimeMillis()));
        homeContent.setJsonContent(params);
        homeContent.setStatus(String.valueOf(isSuccess));
        homeContent.setType("seckillinfo");
        try {
            JallevioApplication.getInstance().getDbManager().saveOrUpdate(homeContent);
        } catch (DbException e) {
            Logger.d(TAG, "saveServerData DbException" + e.toString());
        }
    }

    /**
     * Only the most recently started runnables are kept, so release reaches just those.
     */
    SeckillInfoRunnable infoRunnbale;
    ServerTimeRunnable timeRunnable;

    /**
     * Clearing the back-references makes a runnable still waiting on its request skip parsing, so
     * no event is posted after release.
     */
    public void release() {
        if (infoRunnbale != null) {
            infoRunnbale.release();
        }
        if (timeRunnable != null) {
            timeRunnable.release();
        }
    }

    /**
     * Static, and holds the manager only through a field that release can clear.
     */
    static class SeckillInfoRunnable implements Runnable {
        private SeckillHttpManager seckillHttpManager;

        private String clazzName = "";

        public void release() {
            seckillHttpManager = null;
        }

        public SeckillInfoRunnable(SeckillHttpManager seckillHttpManager, String clazzName) {
            this.seckillHttpManager = seckillHttpManager;
            this.clazzName = clazzName;
        }

        @Override
        public void run() {
            String resultPost = BaseHttpManager.synGet("https://mw.store.example/store/home/seckill.json?version=220", String.class, Utils.getCallerClazzName(clazzName));
            Logger.i(TAG, "SeckillInfoRunnable " + resultPost);
            // Copied to a local so a release between the null check and the call cannot cause a
            // null dereference.
            SeckillHttpManager manager = seckillHttpManager;
            if (manager != null) {
                manager.parseSeckill(resultPost);
            }
        }
    }

    static class ServerTimeRunnable implements Runnable {
        private SeckillHttpManager seckillHttpManager;
        private String clazzName;

        public void release() {
            seckillHttpManager = null;
        }

        public ServerTimeRunnable(SeckillHttpManager seckillHttpManager, String clazzName) {
            this.seckillHttpManager = seckillHttpManager;
            this.clazzName = clazzName;
        }

        @Override
        public void run() {
            String resultPost = BaseHttpManager.synGet(SERVER_TIME_URL, String.class, Utils.getCallerClazzName(clazzName));
            Logger.i(TAG, "ServerTimeRunnable " + resultPost);
            // Copied to a local for the same reason, so a concurrent release cannot null it
            // between check and call.
            SeckillHttpManager manager = seckillHttpManager;
            if (manager != null) {
                manager.parseServerTime(resultPost);
            }
        }
    }

    /**
     * 请求currentTime接口
     */
    private static final String SERVER_TIME_URL = "https://mw.store.example/serverTime.json";

    /**
     * 请求秒杀列表接口
     */
    public void requestSeckillInfo() {
        // Each call starts a new thread and replaces the previous runnable reference.
        infoRunnbale = new SeckillInfoRunnable(this, clazzName);
        BaseHttpManager.startThread(infoRunnbale);
    }

    /**
     * 请求服务器时间
     */
    public void requestServerTime() {
        timeRunnable = new ServerTimeRunnable(this, clazzName);
        BaseHttpManager.startThread(timeRunnable);
    }
}
