/*
 * Starts the search network work. Each request method builds a runnable for hot words,
 * suggestions, history, history clearing, content search or full search and hands it to
 * BaseHttpManager.startThread. The shown runnables post their results as EventBus events, except
 * the clearing one, which posts none. The static converter reshapes a hot-word response into a
 * list of maps.
 */
package com.jallevio.client.search.manager;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.home.entities.HotWordReturnEntity;
import com.jallevio.client.home.manager.HotWordsRunnable;
import com.jallevio.client.search.entities.SearchResponseEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SearchHttpManager {
    private Context mContext;

    public SearchHttpManager(Context context) {
        mContext = context;
    }

    /**
     * 将解析结果转换为listview数据源
     *
     * @param hotSearchEntity 后台返回的热门搜索对象
     * @return List<Map<String, String>> listview数据源
     */
    public static List<Map<String, String>> convertHotSearchEntityToList(HotWordReturnEntity hotSearchEntity) {
        // A null or unsuccessful response gives null, while a successful one with a null or empty
        // word list gives an empty list, so callers can tell failure from no words.
        if (hotSearchEntity == null || !hotSearchEntity.isSuccess()) {
            return null;
        }
        List<Map<String, String>> result = new ArrayList<Map<String, String>>();
        List<String> hotWordList = hotSearchEntity.getHotWordList();
        if (hotWordList == null || hotWordList.isEmpty()) {
            return result;
        }

        // Each word becomes its own one-entry map under the key hot_word, in list order and with
        // duplicates kept: ["a","b"] gives [{hot_word=a}, {hot_word=b}].
        for (int i = 0; i < hotWordList.size(); i++) {
            Map<String, String> pairs = new HashMap<String, String>();
            pairs.put("hot_word", hotWordList.get(i));
            result.add(pairs);
        }
        return result;
    }

    public void clearSearchHitoryData() {
        ClearSearchHistoryRunnable clearSearchHistoryRunnable = new ClearSearchHistoryRunnable(mContext);
        BaseHttpManager.startThread(clearSearchHistoryRunnable);
    }

    public void getSearchHitoryData() {
        BaseHttpManager.startThread(new SearchHistoryRunnable(mContext));
    }

    public void requestContentSearchResult(String keyword) {
        ArrayMap<String, String> arrayMap = new ArrayMap<String, String>();
        arrayMap.put("keyword", keyword);
        arrayMap.put("version", "310");
        // Requests version 310 of the content search with count 3; the keyword is passed as given,
        // with no trimming or empty check.
        arrayMap.put("count", "3");
        BaseHttpManager.startThread(new ContenSearchRunnable(mContext, arrayMap));
    }

    /**
     * 请求热门搜索结果
     */
    public void requestHotSearch() {
        BaseHttpManager.startThread(new HotWordsRunnable(mContext));
    }

    /**
     * 请求联想数据
     *
     * @param arrayMap key为键 map的对象是String,value也是String
     */
    public void requestLinkSearch(ArrayMap<String, String> arrayMap) {
        BaseHttpManager.startThread(new LinkSearchRunnable(mContext, arrayMap));
    }

    public void requestSearchResult(ArrayMap<String, String> arrayMap) {

        // When offline, no runnable starts: an event of type 2 with errCode -2 and no entity is
        // posted straight from the calling thread. This is distinct from the runnable's -1 for a
        // failed fetch.
        if (!BaseUtils.isNetworkAvailable(mContext)) {
            SearchResponseEntity searchResponseEntity = new SearchResponseEntity();
            searchResponseEntity.setType(2);
            searchResponseEntity.setErrCode(-2);
            EventBus.getDefault().post(searchResponseEntity);
        } else {
            BaseHttpManager.startThread(new SearchResultRunnable(mContext, arrayMap));
        }
    }
}
