/*
 * Loads the full-screen splash ads with a blocking GET on a fixed url and logs the url and raw
 * body at debug level. It parses the body with Gson into SplashAllScreenAdsEntity and posts it on
 * the default EventBus.
 */
package com.jallevio.client.splash.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.utils.Utils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.common.manager.BaseRunnable;
import com.jallevio.client.splash.entities.SplashAllScreenAdsEntity;

import org.greenrobot.eventbus.EventBus;

public class SplashRunnable extends BaseRunnable<SplashAllScreenAdsEntity> {

  private static final String TAG = "SplashRunnable";

  public SplashRunnable(Context context) {
    super(context, "https://mobile.store.example/reform/index/allScreenAds.json?version=1");
  }

  private SplashAllScreenAdsEntity getHttpData() {
    SplashAllScreenAdsEntity splashAds = null;
    String cacheKey = Utils.getCallerClazzName(TAG);
    String json = BaseHttpManager.synGet(url, String.class, cacheKey);
    LogMaker.debug(TAG, "url ="+url);
    LogMaker.debug(TAG, "getHttpData " + json);
    // TextUtils.isEmpty covers both null and empty bodies before Gson runs.
    if (!TextUtils.isEmpty(json)) {
      try {
        splashAds = gson.fromJson(json, SplashAllScreenAdsEntity.class);
      } catch (JsonSyntaxException e) {
        LogMaker.error(TAG, e.getMessage());
      }
    }
    return splashAds;
  }

  @Override
  public void getData() {
    SplashAllScreenAdsEntity splashAdsEntity = getHttpData();
    // Unlike the share runnables, this one posts nothing on failure. Subscribers must not wait for
    // an event when the fetch or parse fails.
    if (splashAdsEntity != null) {
      EventBus.getDefault().post(splashAdsEntity);
    }

  }

}
