/*
 * Fetches read counts for a batch of article ids and posts the parsed ViewMap on the default
 * EventBus. getHttpUrl joins the ids into one comma-separated parameter beside a fixed version.
 * getHttpData runs the synchronous GET with the application's cookies and parses the body. getData
 * posts only a non-null result, so an empty body or malformed JSON produces no event at all.
 */
package com.jallevio.client.discover.manager;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.JallevioApplication;
import com.huawei.jallevio.data.utils.Utils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.common.manager.BaseRunnable;
import com.jallevio.client.discover.entities.ViewMap;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取阅读数
 *
 */
public class ContentGetViewCountRunnable extends BaseRunnable<ViewMap> {
    private static final String TAG = "ContentGetViewCountRunnable";

    private List<String> cIds;

    public ContentGetViewCountRunnable(Context context, List<String> cIds) {
        super(context, "https://mw.shop.example/content/getViewCount.json");
        this.cIds = cIds;
    }

    private ViewMap getHttpData() {
        String requestTag  = Utils.getCallerClazzName(TAG);
        String httpData = BaseHttpManager
                .synGet(getHttpUrl(), Utils.getCookies(JallevioApplication.getInstance()),
                        String.class,requestTag);
        // An empty body skips parsing and falls through to the null return.
        if(!TextUtils.isEmpty(httpData)) {
            try {
                return gson.fromJson(httpData, ViewMap.class);
            } catch (JsonSyntaxException e) {
                LogMaker.error(TAG, e.getMessage());
            }
        }
        return null;
    }

    private String getHttpUrl() {
        Map<String, String> paramMap = new ArrayMap<String, String>();
        paramMap.put("version", "1");
        StringBuilder cIdsStr = new StringBuilder();
        // Joins the ids with no trailing comma. ["a","b","c"] gives "a,b,c", a single id gives
        // "a", and an empty list gives an empty string. A null entry is appended as the text
        // "null".
        for (int i = 0; i < cIds.size(); i++) {
            cIdsStr.append(cIds.get(i));
            if (i < cIds.size() - 1) { // append连续调用，需要在每个id下添加分隔符，最后一个id后不需要分隔符
                cIdsStr.append(",");
            }
        }
        paramMap.put("cIds", cIdsStr.toString());
        return Utils.buildUrlWithParams(url, paramMap);
    }

    @Override
    public void getData() {
        ViewMap viewMap = getHttpData();
        if (viewMap != null) {
            EventBus.getDefault().post(viewMap);
        }
    }
}
