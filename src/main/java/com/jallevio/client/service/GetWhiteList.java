/*
 * Downloads a JSON document of string lists, copies each non-empty list into the matching static
 * set in FilterUtil, and caches the raw JSON in a single database row. run fetches the document,
 * parses it through dealWithJson, and only then saves it with a timestamp, so only text that
 * parsed is ever cached. loadFromDatabase re-applies that row without the network while it is
 * under two hours old. Outcomes are posted as WhiteListEventEntity objects on the default
 * EventBus, tagged with the request flag.
 */
package com.jallevio.client.service;

import android.text.TextUtils;

import com.jallevio.client.JallevioApplication;
import com.jallevio.client.storage.db.WhiteListCacheEntity;
import com.jallevio.client.storage.entities.WhiteListEventEntity;
import com.jallevio.client.utils.FilterUtil;
import com.jallevio.client.utils.HttpFetcher;
import com.jallevio.client.utils.JsonUtil;
import com.jallevio.client.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.ex.DbException;

public class GetWhiteList implements Runnable {
    private static final String TAG = "GetWhiteList";

    /**
     * Gates only the success event; the failure paths in run post their event whatever this holds.
     */
    private boolean sendMessage = true;

    private int requestFlag;

    /**
     * A flag of 0 turns off the success event; any flag is still passed on as the event target so
     * subscribers can tell requests apart.
     */
    public GetWhiteList(int requestFlag) {
        if (requestFlag == 0) {
            sendMessage = false;
        }
        this.requestFlag = requestFlag;
    }

    /**
     * Maps five keys to five FilterUtil lists. A list is cleared and refilled only when its key
     * yields a non-empty list, so a missing or empty key leaves the earlier entries in place.
     * Returns true even when no key is present, so a valid but empty object still counts as
     * success and is cached by run.
     */
    private static boolean dealWithJson(String content) {
        List<Object> whiteList_ret = new ArrayList<>();
        List<Object> loginwhiteList_ret = new ArrayList<>();
        List<Object> titleList_ret = new ArrayList<>();
        List<Object> mineTitleList_ret = new ArrayList<>();
        List<Object> rollbackBlackList_list = new ArrayList<>();
        Map<String, Object> res = new HashMap<>();
        try {
            JSONObject jObject = new JSONObject(content);
            res = JsonUtil.toMap(jObject);
            whiteList_ret = JsonUtil.getAsList(res, "whiteListStr");
            loginwhiteList_ret = JsonUtil.getAsList(res, "loginwhiteListStr");
            titleList_ret = JsonUtil.getAsList(res, "titleListStr");
            mineTitleList_ret = JsonUtil.getAsList(res, "mineTitleListStr");
            rollbackBlackList_list = JsonUtil.getAsList(res, "rollbackBlackListStr");
            if (whiteList_ret != null && !whiteList_ret.isEmpty()) {
                FilterUtil.SHOW_IN_APK_URL.clear();
                // Each element is cast to String as the loop reads it, so these lists are expected
                // to hold strings only.
                for (String str : (List<String>) (List) whiteList_ret) {
                    FilterUtil.SHOW_IN_APK_URL.add(str);
                }
            }

            // Like the other lists, LOGIN_WITH_UP_SDK is cleared first, so each load replaces its
            // existing entries.
            if (loginwhiteList_ret != null && !loginwhiteList_ret.isEmpty()) {
                FilterUtil.LOGIN_WITH_UP_SDK.clear();
                for (String str : (List<String>) (List) loginwhiteList_ret) {
                    FilterUtil.LOGIN_WITH_UP_SDK.add(str);
                }
            }

            if (titleList_ret != null && !titleList_ret.isEmpty()) {
                FilterUtil.BACK_TO_HOME.clear();
                for (String str : (List<String>) (List) titleList_ret) {
                    FilterUtil.BACK_TO_HOME.add(str);
                }
            }

            if (mineTitleList_ret != null && !mineTitleList_ret.isEmpty()) {
                FilterUtil.BACK_TO_MINE.clear();
                // Each element of this list is logged before it is added.
                for (Object object : mineTitleList_ret) {
                    Logger.i("GetWhiteList", "object = " + object);
                    String str = (String) object;
                    FilterUtil.BACK_TO_MINE.add(str);
                }
            }

            if (rollbackBlackList_list != null && !rollbackBlackList_list.isEmpty()) {
                FilterUtil.BACK_BLACK_LIST.clear();
                for (String str : (List<String>) (List) rollbackBlackList_list) {
                    FilterUtil.BACK_BLACK_LIST.add(str);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Returns true only when a cached row exists, has content, is younger than 2 * 3600000 ms
     * (7,200,000 ms, two hours) and parses. For example, a row saved 90 minutes ago (5,400,000 ms)
     * is applied, but one saved 3 hours ago is not. A DbException is logged and gives false.
     */
    public static boolean loadFromDatabase() {
        try {
            WhiteListCacheEntity wEntity = JallevioApplication.getInstance().getDbManager().findFirst(WhiteListCacheEntity.class);
            if (wEntity == null) {
                return false;
            }

            String content = wEntity.getContent();
            if (!TextUtils.isEmpty(content)) {
                if (System.currentTimeMillis() - wEntity.getUpdateTime() < 2 * 3600000) {
                    return dealWithJson(content);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

        return false;
    }

    private void sendMessage(boolean success) {
        WhiteListEventEntity event = new WhiteListEventEntity();
        event.setTarget(requestFlag);
        event.setSuccess(success);
        EventBus.getDefault().post(event);
    }

    @Override
    public void run() {
        String content = null;
        try {
            String url = "https://shop.example/whiteList/get.json";
            HttpFetcher httpFetcher = new HttpFetcher(url);
            content = httpFetcher.fetch(false);

            // An empty response and a parse failure both post a failure event and return before
            // anything is written, so the cached row keeps its earlier content.
            if (Utils.isEmpty(content)) {
                sendMessage(false);
                return;
            }

            if (!dealWithJson(content)) {
                sendMessage(false);
                return;
            }

            WhiteListCacheEntity wEntity = new WhiteListCacheEntity();
            wEntity.setContent(content);
            wEntity.setUpdateTime(System.currentTimeMillis());

            // Only one cache row is kept: when one exists, its id is copied into the new entity so
            // update overwrites it; otherwise the entity is inserted.
            WhiteListCacheEntity entity = JallevioApplication.getInstance().getDbManager().findFirst(WhiteListCacheEntity.class);
            if (entity != null) {
                wEntity.setId(entity.getId());
                JallevioApplication.getInstance().getDbManager().update(wEntity);
            } else {
                JallevioApplication.getInstance().getDbManager().save(wEntity);
            }

            if (sendMessage) {
                sendMessage(true);
            }
        } catch (IOException e) {
            /* DbException is an IOException as well. */
            Logger.e(TAG, "IOException: " + e.toString());
            sendMessage(false);
        }
    }
}
