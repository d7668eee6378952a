/*
 * Loads the province and city list for a given leaf id and posts it as an AllProvinceEntity on
 * EventBus. getHttpUrl turns the endpoint into the final request address, and getHttpData fetches
 * and parses it. getData posts the parsed entity, or a new entity with null lists when the body is
 * empty or not valid JSON.
 */
package com.jallevio.client.deliveryAddress.manager;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.common.constants.ApiUrls;
import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.common.manager.BaseRunnable;
import com.jallevio.client.deliveryAddress.entities.AllProvinceEntity;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取全部省市
 */

public class DeliveryAllProvinceRunnable extends BaseRunnable {
    private static final String TAG = "DeliveryAllProvinceRunnable";
    private String leafId;

    public DeliveryAllProvinceRunnable(Context mContext,
                                       String leafId) {
        super(mContext, ApiUrls.ALL_PROVINCE_URL);
        this.leafId = leafId;
    }

    /**
     * leafId is used twice: as the String.format argument for the url template and as a query
     * parameter next to version=1.0. The formatted value overwrites the inherited url field. If
     * the template has no format specifier, String.format ignores the extra argument and leaves
     * the url as it was.
     */
    private String getHttpUrl() {
        ArrayMap<String, String> param = new ArrayMap<String, String>();
        param.put("leafId", leafId);
        param.put("version", "1.0");
        url = String.format(Locale.getDefault(), url, leafId);
        return Utils.buildUrlWithParams(url, param);
    }

    private AllProvinceEntity getHttpData() {
        AllProvinceEntity response = null;
        String token = Utils.getCallerClazzName(TAG);
        String s = BaseHttpManager.synGet(getHttpUrl(), String.class,
                token);
        LogMaker.debug(TAG, "result=" + s);
        if (!TextUtils.isEmpty(s)) {
            try {
                response = gson.fromJson(s,
                        AllProvinceEntity.class);
            } catch (JsonSyntaxException e) {
                LogMaker.error(TAG, e.getMessage());
            }
        }
        return response;
    }

    @Override
    public void getData() {
        AllProvinceEntity response = getHttpData();
        if (null == response) {
            response = new AllProvinceEntity();
        }
        EventBus.getDefault().post(response);
    }


}
