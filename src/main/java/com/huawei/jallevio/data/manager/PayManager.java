/*
 * Sends the requests made after a payment. queryFinishPayShare passes the order code and share
 * flag to the caller's callback through RequestSender, and clickLottery starts a lottery runnable
 * on a BaseHttpManager thread with the context given at construction.
 */
package com.huawei.jallevio.data.manager;

import android.content.Context;
import android.text.TextUtils;

import com.jallevio.client.framework.base.BaseHttpManager;

import java.util.List;

import com.huawei.jallevio.data.requests.pay.QueryFinishPayShareRequest;
import com.huawei.jallevio.data.runnable.LotteryDataRunnable;
import unnamed.RequestCallback;
import unnamed.RequestSender;

/**
 * PayManager
 */
public class PayManager {
    private Context mContext;

    /**
     * PayManager
     *
     * @param activity activity
     */
    public PayManager(Context activity) {
        this.mContext = activity;
    }

    /**
     * queryFinishPayShare
     *
     * @param orderCode orderCode
     * @param shareFlag shareFlag
     * @param callback  callback
     */
    public void queryFinishPayShare(String orderCode, boolean shareFlag, RequestCallback callback) {
        // An empty or null order code sends nothing, and the callback is never told.
        if (TextUtils.isEmpty(orderCode)) {
            return;
        }
        QueryFinishPayShareRequest request = new QueryFinishPayShareRequest();
        request.setFromSinglePage(shareFlag);
        // The single code is passed to a setter that takes an order code list.
        request.setOrderCodeList(orderCode);

        RequestSender.send(request, callback);
    }

    /**
     * clickLottery
     *
     * @param skuCode   skuCode
     * @param mySkuList mySkuList
     */
    public void clickLottery(String skuCode, List<String> mySkuList) {
        BaseHttpManager.startThread(new LotteryDataRunnable(mContext, skuCode, mySkuList));
    }

}
