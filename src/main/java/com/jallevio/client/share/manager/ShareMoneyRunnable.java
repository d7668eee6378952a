/*
 * Requests the share-money configuration for one uid and posts the parsed ShareMoneyConfigRsp on
 * the default EventBus. getHttpUrl builds RequestParams with version, uid and cookies from the
 * context. getHttpData sends them through BaseHttpManager.getRequest and converts the JSON with
 * Gson. getData substitutes an empty response on any failure, so each run posts one event.
 */
package com.jallevio.client.share.manager;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.common.manager.BaseRunnable;
import com.jallevio.client.share.entities.ShareMoneyConfigRsp;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

public class ShareMoneyRunnable extends BaseRunnable {
  private String uid;
  private static final String TAG = "ShareMoneyRunnable";


  public ShareMoneyRunnable(Context context, String uid) {
    super(context, "https://mobile.store.example/share/shareMoneyConfig.json");
    this.uid = uid;
  }

  private RequestParams getHttpUrl() {
    RequestParams requestParams = new RequestParams(url);
    requestParams.addParameter("version", "1.0");
    requestParams.addParameter("uid", uid);
    Utils.initCookies(context, requestParams);
    return requestParams;
  }

  private ShareMoneyConfigRsp getHttpData() {
    ShareMoneyConfigRsp data = null;
    RequestParams httpUrl = getHttpUrl();
    String json = null;
    // Any Throwable from the request, errors included, is logged and leaves json null. The failure
    // then becomes an empty response instead of ending the thread.
    try {
      json = BaseHttpManager.getRequest(httpUrl, String.class, Utils.getCallerClazzName(TAG));
    } catch (Throwable throwable) {
      LogMaker.error(TAG, "Throwable " + throwable.toString());
    }
    // Null or empty bodies, as judged by BaseUtils.isEmpty, skip parsing, and the result stays
    // null.
    if (!BaseUtils.isEmpty(json)) {
      try {
        data = gson.fromJson(json, ShareMoneyConfigRsp.class);
      } catch (JsonSyntaxException e) {
        LogMaker.error(TAG, "CartMarginRunnable error");
      }
    }
    return data;
  }

  @Override
  public void getData() {
    ShareMoneyConfigRsp moneyData = getHttpData();
    if (null == moneyData) {
      moneyData = new ShareMoneyConfigRsp();
    }
    EventBus.getDefault().post(moneyData);
  }
}
