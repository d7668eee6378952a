/*
 * Looks up view counts for a batch of articles and posts the parsed ViewMap on EventBus. The id
 * list is joined into one comma-separated cIds parameter next to version=1. The GET carries the
 * context's cookies. The Gson-parsed body is posted only when non-null, so an empty or malformed
 * reply posts nothing.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.ViewMap;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 查询文章浏览量
 */
public class ContentGetViewCountRunnable extends BaseRunnable {
    private static final String TAG = "ContentGetViewCountRunnable";

    /**
     * Ids to query, kept by reference and read only when the URL is built; it must not be null by
     * then, since size() is called on it.
     */
    private List<String> cIds;

    /**
     * 请求参数
     *
     * @param context context
     * @param cIds    查询的id列表
     */
    public ContentGetViewCountRunnable(Context context, List<String> cIds) {
        super(context, "https://mw.store.example/content/getViewCount.json");
        this.cIds = cIds;
    }

    /**
     * <p/>
     * to get result string and parse it, then post
     * a <code>ViewMap</code> object .
     * </p>
     *
     * @see ViewMap
     */
    @Override
    public void getData() {
        ViewMap entity = this.getHttpData();
        if (entity != null) {
            EventBus.getDefault().post(entity);
        }
    }

    /**
     * 解析获取浏览量数据
     *
     * @return ViewMap
     */
    private ViewMap getHttpData() {
        ViewMap viewMap = null;
        String callerName = Utils.getCallerClazzName(TAG);
        // Only version and cIds are sent; no user id is added to this request.
        String json = BaseHttpManager.synGet(this.getHttpUrl(), Utils.getCookies(context), String.class, callerName);
        // A null or empty body returns null without parsing.
        if (TextUtils.isEmpty(json)) {
            return viewMap;
        }
        try {
            viewMap = this.gson.fromJson(json, ViewMap.class);
        } catch (JsonSyntaxException e) {
            // Malformed JSON is logged and leaves viewMap null, so getData posts nothing.
            Logger.e(TAG, e.getMessage());
        }
        return viewMap;
    }

    /**
     * 获取请求的拼接Url
     *
     * @return String
     */
    private String getHttpUrl() {
        Map<String, String> param = new ArrayMap<String, String>();
        param.put("version", "1");
        StringBuilder builder = new StringBuilder();
        // A comma goes between items only: ["a","b","c"] gives "a,b,c", a single id is sent as is,
        // and an empty list gives an empty cIds value.
        for (int i = 0; i < cIds.size(); i++) {
            builder.append(cIds.get(i));
            if (i < cIds.size() - 1) {
                builder.append(",");
            }
        }
        param.put("cIds", builder.toString());

        return Utils.buildUrlWithParams(this.url, param);
    }
}
