/*
 * Submits orders to ams/prize/payPrizeNew for an activity and posts the resulting LotteryEntity on
 * EventBus. buildHttpRequest adds the activity code, the order codes as one JSON string, a fixed
 * "APK" cpsResource, cookies and fillE2EInRequest data. fetchLotteryData does the posting itself,
 * so getData only triggers it. An empty reply produces a failure entity carrying a string-resource
 * message.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.google.gson.JsonSyntaxException;
import com.huawei.jallevio.data.bean.LotteryEntity;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpManager;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.BaseApplication;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.runnable.BaseRunnable;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LotteryDataRunnable extends BaseRunnable {
    public String activityCode;
    /**
     * Sent as a single parameter holding its JSON array text, so codes A1 and B2 become
     * ["A1","B2"].
     */
    public List<String> orderCodeList;

    public LotteryDataRunnable(Context context, String activityCode, List<String> orderCodeList) {
        super(context, URLConstants.rootUrl + "ams/prize/payPrizeNew");
        this.activityCode = activityCode;
        this.orderCodeList = orderCodeList;
    }

    public final LotteryEntity fetchLotteryData() {
        HttpResponse response = HttpManager.execute(buildHttpRequest(url));
        String responseText = "";
        if (response != null) {
            responseText = response.getText();
        }
        if (!TextUtils.isEmpty(responseText)) {
            LotteryEntity lotteryEntity = null;
            try {
                lotteryEntity = gson.fromJson(responseText, LotteryEntity.class);
                // Posted inside the try, so when fromJson throws nothing is posted and null is
                // returned.
                EventBus.getDefault().post(lotteryEntity);
            } catch (JsonSyntaxException e) {
                LogMaker.Companion.error("LotteryDataRunnable", "JsonSyntaxException ");
            }
            return lotteryEntity;
        } else {
            // An empty or missing reply becomes an entity with success false and the
            // info_common_outnetwork_clickwarning string as its message. That entity is both
            // posted and returned.
            LotteryEntity fault = new LotteryEntity();
            fault.success = false;
            fault.msg = BaseApplication.getApplication().getString(R.string.info_common_outnetwork_clickwarning);
            EventBus.getDefault().post(fault);
            return fault;
        }
    }

    @Override
    public HttpRequest buildHttpRequest(String url) {
        super.buildHttpRequest(url);
        mHttpRequest.setMimeType(MINEType.MIME_TYPE_JSON)
            .addParams(JallevioDataUtils.getCommonHeaders())
            .addParam("activityCode", activityCode)
            .addParam("orderCodeList", gson.toJson(orderCodeList))
            .addParam("cpsResource", "APK")
            .setStreaming(true)
            .setTimeout(10 * 1000);
        BaseUtils.getCookieHeaders(context, mHttpRequest, false);
        // Applied after the cookie headers, as the last step before the request is returned.
        fillE2EInRequest(mHttpRequest);

        return mHttpRequest;
    }

    @Override
    public void getData() {
        // The return value is dropped because fetchLotteryData has already posted whatever it
        // produced.
        fetchLotteryData();
    }
}
