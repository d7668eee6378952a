/*
 * Tells the server that a share gift was granted, as a GET with no result for the caller. getData
 * calls getHttpData, which sends the request through BaseHttpManager.synRequest with a
 * SaveCookieCallback and only logs the response. The returned string is then dropped, so nothing
 * is posted or returned.
 */
package com.jallevio.client.pay.manager;

import android.content.Context;

import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.utils.Utils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.common.manager.BaseRunnable;
import com.jallevio.client.common.manager.SaveCookieCallback;

import org.xutils.http.HttpMethod;

public class ShareHasGiftSuccessRunnable extends BaseRunnable<String> {

    private final static String TAG = "ShareHasGiftSuccessRunnable";

    public ShareHasGiftSuccessRunnable(Context context, String postData) {
        // postData is appended as is, so it must already hold any query separator and encoding.
        super(context, "https://mw.shop.example/shop/home/shareHasGiftSuccessNotify.json" + postData);
    }

    private String getHttpData() {
        String uuid = Utils.getCallerClazzName(TAG);
        SaveCookieCallback saveCookieCallback = new SaveCookieCallback(true);
        String results = BaseHttpManager.synRequest(HttpMethod.GET, url, null, saveCookieCallback, uuid);
        LogMaker.debug(TAG, "url =" + url);
        LogMaker.debug(TAG, "getHttpData " + results);
        return results;
    }

    @Override
    public void getData() {
        getHttpData();
    }
}
