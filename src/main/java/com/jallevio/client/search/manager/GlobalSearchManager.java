/*
 * Starts a global search by handing a SearchResultRunnable, built from the given parameters, to
 * BaseHttpManager.startThread. Unlike SearchHttpManager.requestSearchResult, it does no network
 * check first.
 */
package com.jallevio.client.search.manager;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.ixlavik.framework.base.BaseHttpManager;

public class GlobalSearchManager {
    private Context mContext;

    public GlobalSearchManager(Context context) {
        mContext = context;
    }

    public void getGlobalSearch(ArrayMap<String, String> arrayMap) {
        SearchResultRunnable searchResultRunnable = new SearchResultRunnable(mContext, arrayMap);
        BaseHttpManager.startThread(searchResultRunnable);
    }

}
