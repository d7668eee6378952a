/*
 * Posts the user's sale-information receive settings to uc/setSaleInfoRcvCfg2 and reports the
 * outcome as a MarketInfoBeen tagged with whichPage. getData builds the request with the
 * serialized SetSaleInfoReq and cookie headers, executes it synchronously, and counts only a body
 * of 200, quoted or not, as success. On success applyPushSettings updates encrypted preferences
 * first and, for pages 8 and 9, ends the call without notifying anyone; otherwise the optional
 * listener and EventBus subscribers both receive the bean.
 */
package com.jallevio.client.framework.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.network.HttpManager;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.bean.MarketInfoBeen;
import com.jallevio.client.framework.bean.SetSaleInfoReq;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.service.callback.CallBackListener;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.BaseUtils;
import com.huawei.jallevio.network.core.ThreadModeCallback;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils2.JallevioDataUtils;

import org.greenrobot.eventbus.EventBus;

public class SetSaleInfoRunnable extends BaseRunnable {
    public int whichPage;
    public SetSaleInfoReq saleInfoReq;
    public CallBackListener callBackListener;
    /**
     * Copied into the result bean only for page 7; when it equals 2, applyPushSettings also writes
     * the request's sendPushMsg to preferences.
     */
    public int currentIndex;

    public SetSaleInfoRunnable(Context context, int whichPage, SetSaleInfoReq saleInfoReq, int currentIndex, CallBackListener callBackListener) {
        this(context, whichPage, saleInfoReq, currentIndex);
        this.callBackListener = callBackListener;
    }

    public SetSaleInfoRunnable(Context context, int whichPage, SetSaleInfoReq saleInfoReq, int currentIndex) {
        super(context, URLConstants.BASE_URL + "uc/setSaleInfoRcvCfg2");
        this.whichPage = whichPage;
        this.saleInfoReq = saleInfoReq;
        this.currentIndex = currentIndex;
    }

    @Override
    public void getData() {
        HttpResponse httpResponse = HttpManager.execute(buildHttpRequest(url));
        String result = "";
        if (httpResponse != null) {
            result = httpResponse.getText();
        }
        LogMaker.Companion.info("SetSaleInfoRunnable", "fromWhichPage " + whichPage);
        MarketInfoBeen marketInfoBeen = new MarketInfoBeen();
        marketInfoBeen.setWhitchPage(whichPage);
        if (!TextUtils.isEmpty(result)) {
            // The body is compared literally, so 200 as a JSON string or a bare number is success,
            // and anything else, e.g. "201" or a JSON object, is failure.
            if (result.equals("\"200\"") || result.equals("200")) {
                marketInfoBeen.setSuccess(true);
                // A true return skips both the listener and the EventBus post.
                if (applyPushSettings()) return;
            } else {
                marketInfoBeen.setSuccess(false);

            }
        } else {
            marketInfoBeen.setSuccess(false);

        }
        if (whichPage == 7) {
            marketInfoBeen.setCurrentIndex(currentIndex);
        }
        if (callBackListener != null) {
            callBackListener.listener(marketInfoBeen);
        }
        EventBus.getDefault().post(marketInfoBeen);
    }
   // 保存推送设置信息，返回 true 时不再分发结果
    public final boolean applyPushSettings() {
        SharedPerformanceManager sp = SharedPerformanceManager.getInstance(context);
        // Pages 8 and 9 force the notification key to "1" whatever the request holds; page 8 also
        // shows a toast, posted through ThreadModeCallback.runOnMainThread.
        if (whichPage == 9 || whichPage == 8) {
            sp.putEncryptedString("market_message_system_notification", "1");
            if (whichPage == 8) {
                ThreadModeCallback.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance().showJallevioToast(context, context.getResources().getString(R.string.sys_push_msg_open));
                    }
                });
            }
            return true;
        } else if (whichPage == 10) {
            // Page 10 only ever switches keys on: a field equal to "1" stores "1", while any other
            // value, including null, leaves the stored value unchanged.
            if ("1".equals(saleInfoReq.getTransLogistics())) {
                sp.putEncryptedString("market_trade_trade_logistics", "1");
            }
            if ("1".equals(saleInfoReq.getSendPushMsg())) {
                sp.putEncryptedString("market_message_system_notification", "1");
            }
            if ("1".equals(saleInfoReq.getServiceNotify())) {
                sp.putEncryptedString("market_service_notify", "1");
            }
            if ("1".equals(saleInfoReq.getSendSms())) {
                sp.putEncryptedString("market_message_sms", "1");
            }

        }
        // Reached for every page except 8 and 9; saleInfoReq must be non-null here when
        // currentIndex is 2 or the page is 10. Example: page 10 with sendPushMsg "0" and
        // currentIndex 2 skips the key above, then writes "0" here.
        if (currentIndex == 2) {
            sp.putEncryptedString("market_message_system_notification", saleInfoReq.getSendPushMsg());
        }
        return false;
    }

    @Override
    public HttpRequest buildHttpRequest(String url) {
        super.buildHttpRequest(url);
        mHttpRequest.setMimeType(MINEType.MIME_TYPE_JSON)
                .addParams(JallevioDataUtils.getCommonParams()).setStreaming(true);
        // Omitted when saleInfoReq is null; no cookie-saving callback is set here, and the built
        // request is instead passed to BaseUtils.getCookieHeaders.
        if (saleInfoReq != null) {
            mHttpRequest.addParam("setSaleInfoReq", gson.toJson(saleInfoReq));
        }
        BaseUtils.getCookieHeaders(context,mHttpRequest,false);
        return mHttpRequest;
    }

}
