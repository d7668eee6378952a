/*
 * Loads region data for delivery address selection and posts it as a RegionInfo on EventBus.
 * getHttpData sends the caller's parameters to the region endpoint synchronously and parses the
 * body with Gson; an empty body or malformed JSON yields null. getData substitutes an empty
 * RegionInfo for null and then stamps the address passed in, so the posted event carries that
 * address even on failure.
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
import com.jallevio.client.deliveryAddress.entities.RegionInfo;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取省市
 */
public class DeliveryAddressRunnable extends BaseRunnable {

    private static final String TAG = "DeliveryAddressRunnable";
    private Map<String, String> param;
    /**
     * Not sent with the request; only copied onto the result.
     */
    private String address;

    public DeliveryAddressRunnable(Context mContext, Map<String, String> param, String address) {
        super(mContext, ApiUrls.REGION_URL);
        this.param = param;
        this.address = address;
    }


    private RegionInfo getHttpData() {
        RegionInfo data = null;
        String token = Utils.getCallerClazzName(TAG);
        String s = BaseHttpManager.synGet(Utils.buildUrlWithParams(url, param), String.class,
                token);
        LogMaker.debug(TAG, "result=" + s);
        if (!TextUtils.isEmpty(s)) {
            try {
                data = gson.fromJson(s, RegionInfo.class);
            } catch (JsonSyntaxException e) {
                LogMaker.debug(TAG, e.getMessage());
            }
        }
        return data;
    }

    @Override
    public void getData() {
        RegionInfo data = getHttpData();
        if (null == data) {
            data = new RegionInfo();
        }
        data.setAddress(address);
        EventBus.getDefault().post(data);
    }

}
