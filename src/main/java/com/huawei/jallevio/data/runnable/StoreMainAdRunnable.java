/*
 * Fetches the main advertisement for offline stores from a JSONP endpoint and posts an Adinfos on
 * the default EventBus for every call. The caller's parameter map becomes the query string.
 * getHttpData keeps only the text between the first "(" and the last ")" before Gson parses it,
 * and any failure is turned into an empty Adinfos.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.Adinfos;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取门店主广告
 *
 */
public class StoreMainAdRunnable extends BaseRunnable {
    private static final String TAG = "StoreMainAdRunnable";

    /**
     * The constructor keeps the caller's map itself, and it is read only when getHttpData builds
     * the URL.
     */
    private Map<String, String> param;


    /**
     * 构造函数
     *
     * @param context context
     * @param param param
     */
    public StoreMainAdRunnable(Context context, Map<String, String> param) {
        super(context, URLConstants.OFFLINESTORE_URL + "offlineshop/getmainAd.json");
        this.param = param;
    }

    @Override
    public void getData() {
        Adinfos adinfos = getHttpData();
        if (adinfos == null) {
            // An empty Adinfos stands in for failure, so subscribers receive an event even when
            // the fetch or parse fails.
            adinfos = new Adinfos();
        }
        EventBus.getDefault().post(adinfos);
    }

    private Adinfos getHttpData() {
        String callerClazzName = Utils.getCallerClazzName(TAG);
        String json = BaseHttpManager.synGet(Utils.buildUrlWithParams(url, param), String.class, callerClazzName);
        Adinfos adinfos = null;
        try {
            if (json != null) {
                // 取出JSONP括号内的内容
                int startIndex = json.indexOf("(") + 1;
                int endIndex = json.lastIndexOf(")");
                // A body without "(" gives startIndex 0 and fails this check, which leaves adinfos
                // null. For example, cb({...}) gives startIndex 3, and endIndex points at the
                // final ")".
                if (startIndex > 0 && endIndex > 0) {
                    String newSubString = json.substring(startIndex, endIndex);
                    adinfos = gson.fromJson(newSubString, Adinfos.class);
                }
            }
        } catch (JsonSyntaxException e) {
            Logger.e(TAG, e.toString());
        }
        return adinfos;
    }

}
