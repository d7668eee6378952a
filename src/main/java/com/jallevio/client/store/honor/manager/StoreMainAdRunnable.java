/*
 * Fetches advertisement data for the store screens: getHttpData performs a blocking GET on the ad
 * URL with the given parameters, strips the JSONP wrapper and parses Adinfos with the inherited
 * Gson instance. getData then posts the result on the default EventBus, substituting an empty
 * Adinfos when fetching or parsing failed.
 */
package com.jallevio.client.store.honor.manager;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.common.constant.ApiUrls;
import com.huawei.jallevio.data.utils.Utils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.common.manager.BaseRunnable;
import com.jallevio.client.store.honor.entities.Adinfos;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class StoreMainAdRunnable extends BaseRunnable {

    private String TAG;
    private Map<String, String> param;

    public StoreMainAdRunnable(Context context, Map<String, String> params,String tag) {
        super(context, ApiUrls.STORE_MAIN_AD_URL);
        param = params;
        TAG=tag;
    }


    private Adinfos getHttpData() {
        Adinfos adinfos = null;
        String sysTag = Utils.getCallerClazzName(TAG);
        String url = Utils.buildUrlWithParams(this.url, param);
        String result = BaseHttpManager.synGet(url, String.class, sysTag);
        if (result != null) {
            try {
                // 去掉 JSONP 包裹，取括号内的 JSON
                int left = result.indexOf("(") + 1;
                // Example: for cb({}) left is 3 and right is 5, so substring(3,5) keeps only {}; a
                // missing parenthesis makes left 0 or right -1 and skips parsing, leaving null.
                int right = result.lastIndexOf(")");
                if (left > 0 && right > 0) {
                    result = result.substring(left, right);
                    adinfos = gson.fromJson(result, Adinfos.class);
                }
            } catch (JsonSyntaxException ex) {
                LogMaker.error(TAG, ex.toString());
            }
        }
        return adinfos;
    }

    @Override
    public void getData() {
        Adinfos adinfos = getHttpData();
        // Replaced by an empty instance so subscribers receive an event on every call, even when
        // the request failed.
        if (adinfos == null) {
            adinfos = new Adinfos();
        }
        EventBus.getDefault().post(adinfos);
    }

}
