package com.jallevio.client.framework.router.component;

import android.content.Context;
import android.text.TextUtils;

import unnamed.LogManager;
import unnamed.PageUtils;

public class SearchHelper {
    private static final String TAG = "SearchHelper";

    /**
     * 到搜索页面
     */
    public static void toSearchActivity(Context context, String searchWord) {
        ((LogManager.Printer) null).printLog(TAG, "toSearchActivity");
        // With a null or empty word, the bare route is used with no query. Otherwise the word is
        // appended exactly as given, with no encoding.
        StringBuilder builder = new StringBuilder("jallevio://com.jallevio.client/home/rnSearch");
        if (!TextUtils.isEmpty(searchWord)) {
            builder.append("?");
            builder.append("searchWord").append("=").append(searchWord);
        }
        PageUtils.navigateToRnSearch(context, builder.toString());
    }

}
