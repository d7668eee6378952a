/*
 * Tells the server that a gift share succeeded and ignores the reply. The constructor appends the
 * share code to the endpoint string. getData enables the CSRF token flag and sends a synchronous
 * GET whose cookies are saved through SaveCookieCallback. The returned text is only logged.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;

import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.huawei.jallevio.data.callback.SaveCookieCallback;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import org.xutils.http.HttpMethod;

public class ShareHasGiftSuccessRunnable extends BaseRunnable {

    private static final String TAG = "ShareHasGiftSuccessRunnable";

  public ShareHasGiftSuccessRunnable(Context context, String shareCode) {
    super(context,"https://mw.shop.example/shop/home/shareHasGiftSuccessNotifyV1.json"+shareCode);
  }

  @Override
  public void getData() {
    getHttpData();
  }

  private String getHttpData(){
    String stringBuffer = null;
    String caller = Utils.getCallerClazzName(TAG);
    CSRFConextHolder.setNeedCsrfToken(true);
    // Cookies returned by the server are stored through SaveCookieCallback even though the body
    // itself is not used.
    stringBuffer = BaseHttpManager.synRequest(HttpMethod.GET, url,null,new SaveCookieCallback(true,context),caller);
    Logger.i(TAG,"url =" + url);
    Logger.i(TAG,"getHttpData " + stringBuffer);
    return stringBuffer;
  }
}
