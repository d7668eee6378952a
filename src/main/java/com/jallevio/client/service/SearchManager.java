/*
 * Runs search-related GET requests: hot words, typeahead suggestions, search results and review
 * lists. mTasks holds at most one task per request type, so a new request cancels the previous one
 * of the same type. Replies go through SearchManagerSearchCallback to a SearchManagerHandler on
 * the main Looper, which posts a SearchResponseEntity and clears the task entry. For suggestions,
 * it remembers the shortest keyword known to give no results and answers longer keywords that
 * start with it locally, without a network call.
 */
package com.jallevio.client.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.JallevioApplication;
import com.jallevio.client.storage.entities.HotSearchEntity;
import com.jallevio.client.storage.entities.LinkDataEntity;
import com.jallevio.client.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback.Cancelable;
import org.xutils.http.HttpMethod;

public class SearchManager extends BaseHttpManager {

    /**
     * The negative values are sent in arg1 as error markers; the others are request types, used as
     * the message what and as mTasks keys.
     */
    public static final int SERVICE_ERROR = -1;
    public static final int NETWORK_ERROR = -2;
    public static final int HOT_REQUEST_FLAG = 0;
    public static final int LINK_REQUEST_FLAG = 1;
    public static final int SEARCH_RESULT_FLAG = 2;
    public static final int REMARK_LIST_FLAG = 7;

    private static final String TAG = "SearchManager";
    /**
     * Access is synchronized on this array itself, because the main-thread handler removes entries
     * while getData may run on another thread.
     */
    SparseArray<Cancelable> mTasks = new SparseArray<>();

    /**
     * The handler sets this after an empty suggestion reply; it stays null until then.
     */
    String currentShortestUselessKey = null;

    /**
     * @param entity {@link HotSearchEntity}
     * @return 热词列表
     */
    public static List<Map<String, String>> convertHotSearchEntityToList(
            HotSearchEntity entity) {
        // Returns null for a missing or unsuccessful entity, but an empty list when there are no
        // words; for example, ["a","b"] gives [{hot_word=a},{hot_word=b}].
        if (null == entity || !(entity.isSuccess())) {
            return null;
        }

        List<Map<String, String>> linkList = new ArrayList<>();
        List<String> searchList = entity
                .getHotWordList();
        if (searchList != null && !searchList.isEmpty()) {
            for (int i = 0; i < searchList.size(); i++) {
                Map<String, String> linkMap = new HashMap<>();
                linkMap.put("hot_word", searchList.get(i));
                linkList.add(linkMap);
            }
        }
        return linkList;
    }

    /**
     * @param entity {@link LinkDataEntity}
     * @return 联想词列表
     */
    public static List<Map<String, String>> convertLinkDataEntityToList(
            LinkDataEntity entity) {
        // Same shape as the hot-word conversion, but each map is keyed "link_word".
        if (null == entity || !(entity.isSuccess())) {
            return null;
        }

        List<Map<String, String>> linkList = new ArrayList<>();
        List<String> searchList = entity
                .getList();
        if (searchList != null && !searchList.isEmpty()) {
            for (int i = 0; i < searchList.size(); i++) {
                Map<String, String> linkMap = new HashMap<>();
                linkMap.put("link_word", searchList.get(i));
                linkList.add(linkMap);
            }
        }
        return linkList;
    }

    /**
     * Handler传递数据对象
     */
    private final Handler mHandler = new SearchManagerHandler(this, Looper
            .getMainLooper());

    /**
     * 搜索网络请求
     *
     * @param url         链接
     * @param what        发送HandMessage 的.what
     * @param requestCode 搜索关键词
     */
    public void getData(String url, int what, String requestCode) {
        synchronized (mTasks) {
            // Cancels and forgets any earlier task of the same type first, so only the newest
            // request of that type stays tracked.
            this.quitTask(what);
            if (!Utils.isNetworkConnected(JallevioApplication.getInstance())) {
                Message msg = new Message();
                msg.what = what;
                // This message has no obj, so the handler sees a null keyword and a null body.
                msg.arg1 = NETWORK_ERROR;
                mHandler.sendMessage(msg);
            } else if (what == LINK_REQUEST_FLAG && this.currentShortestUselessKey != null && requestCode.startsWith(this.currentShortestUselessKey)) {
                // 已知无联想结果的前缀，直接返回空列表
                Message msg = new Message();
                msg.what = what;
                msg.arg1 = 0;
                SearchManagerSearchCallbackKeyResultPair pair = new SearchManagerSearchCallbackKeyResultPair();
                pair.key = requestCode;
                // The body is shaped like a successful empty suggestion reply, so it takes the
                // handler's normal parsing path; for example, with "ab" stored, typing "abc" is
                // answered here.
                pair.result = "{\"list\":[],\"success\":true}";
                msg.obj = pair;
                mHandler.sendMessage(msg);
                Logger.e(TAG, "useless key: " + requestCode + ", skip!");
                return;
            } else {
                Cancelable task = execute(
                        HttpMethod.GET,
                        null,
                        url,
                        new SearchManagerSearchCallback(mHandler, what,
                                requestCode), false);
                // The Cancelable is stored under its type so that quitTask and isTaskFinished can
                // find it.
                mTasks.put(what, task);
            }

        }
    }


    public boolean isTaskFinished(int task) {
        final boolean ret;
        synchronized (mTasks) {
            Cancelable exe = mTasks.get(task);
            // Also true when no task of that type was ever started.
            ret = exe == null || exe.isCancelled();
        }
        return ret;
    }

    public void quitTask(int task) {
        synchronized (mTasks) {
            Cancelable exe = mTasks.get(task);
            if (exe != null && !exe.isCancelled()) {
                exe.cancel();
            }
            // The entry is removed even when the task was already cancelled.
            mTasks.remove(task);
        }
    }
}
