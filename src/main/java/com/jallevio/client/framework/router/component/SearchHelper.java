package com.jallevio.client.framework.router.component;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import unnamed.LogManager;
import unnamed.PageUtils;

public class SearchHelper {
    private static final String TAG = "SearchHelper";

    /**
     * 到搜索页面
     */
    public static void toSearchActivity(Context context, String searchWord) {
        LogManager.Printer.printLog(TAG, "toSearchActivity");
        // With a null or empty word, the bare route is used with no query. Otherwise the word is
        // appended URI-encoded.
        StringBuilder builder = new StringBuilder("jallevio://com.jallevio.client/home/rnSearch");
        if (!TextUtils.isEmpty(searchWord)) {
            builder.append("?");
            builder.append("searchWord").append("=").append(Uri.encode(searchWord));
        }
        PageUtils.navigateToRnSearch(context, builder.toString());
    }

}
