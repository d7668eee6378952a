/*
 * Fetches the city list for the given code and posts it as a CitiesEntity on EventBus. getHttpdata
 * formats citycode into the cities endpoint, sends param as query parameters and parses the body
 * with Gson. getData replaces a null result, from an empty body or malformed JSON, with an empty
 * CitiesEntity so that a reply event is still posted.
 */
package com.jallevio.client.deliveryAddress.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.common.constants.ApiUrls;
import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.common.manager.BaseRunnable;
import com.jallevio.client.deliveryAddress.entities.CitiesEntity;

import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取配送地址市级别
 */
public class DeliveryCityRunnable extends BaseRunnable {
    private static final String TAG = "DeliveryCityRunnable";
    private Map<String, String> param;
    /**
     * Supplied through the url argument of DeliveryAddressManager.searchAllCities and inserted
     * into the endpoint, not sent as a query parameter.
     */
    private String citycode;

    public DeliveryCityRunnable(Context mContext,
                                Map<String, String> param, String citycode) {
        super(mContext, ApiUrls.CITIES_URL);
        this.param = param;
        this.citycode = citycode;
    }

    /*
     * 请求获取cities
     */
    private CitiesEntity getHttpdata() {
        CitiesEntity data = null;
        String token = Utils.getCallerClazzName(TAG);
        url = String.format(Locale.getDefault(), url, citycode);
        String s = BaseHttpManager.synGet(Utils.buildUrlWithParams(url, param), String.class,
                token);
        if (!TextUtils.isEmpty(s)) {
            try {
                data = gson.fromJson(s, CitiesEntity.class);
            } catch (JsonSyntaxException e) {
                LogMaker.error(TAG, e.getMessage());
            }
        }
        return data;

    }

    @Override
    public void getData() {
        CitiesEntity data = getHttpdata();
        if (null == data) {
            data = new CitiesEntity();
        }
        EventBus.getDefault().post(data);
    }

}
