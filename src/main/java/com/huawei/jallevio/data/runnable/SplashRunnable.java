/*
 * Loads the full-screen splash advertisement data from a fixed URL and posts the parsed
 * SplashAllScreenAdsEntity on the default EventBus. getData delegates to getHttpData, which sends
 * a plain GET without extra headers and parses the body with Gson. An empty body or a syntax error
 * leaves the result null, and then nothing is posted.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.SplashAllScreenAdsEntity;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * 加载启动页全屏广告
 *
 */
public class SplashRunnable extends BaseRunnable {
    private static final String TAG = "SplashRunnable";

    /**
     * 构造函数
     *
     * @param context context
     */
    public SplashRunnable(Context context) {
        // The query string is already part of this url, so getHttpData sends it as is without
        // building any parameters.
        super(context, "https://mw.shop.example/reform/index/allScreenAds.json?version=1");
    }

    @Override
    public void getData() {
        SplashAllScreenAdsEntity bannerEntity = getHttpData();
        // On failure subscribers get no event at all; there is no empty fallback entity.
        if (bannerEntity != null) {
            EventBus.getDefault().post(bannerEntity);
        }
    }

    private SplashAllScreenAdsEntity getHttpData() {
        SplashAllScreenAdsEntity bannerEntity = null;

        String callerClazzName = Utils.getCallerClazzName(TAG);
        String json = BaseHttpManager.synGet(url, String.class, callerClazzName);

        Logger.i(TAG, "url =" + url);
        Logger.i(TAG, "getHttpData " + json);
        try {
            if(!TextUtils.isEmpty(json)) {
                bannerEntity = gson.fromJson(json, SplashAllScreenAdsEntity.class);
            }
        } catch (JsonSyntaxException exception) {
            Logger.e(TAG, exception.getMessage());
        }
        return bannerEntity;
    }
}
