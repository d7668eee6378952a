/*
 * Sends a CpsUserInfoRequest through RequestSender and gives the answer to a callback typed for
 * ShareMoneyConfigRsp.
 */
package com.huawei.jallevio.data.manager;

import com.huawei.jallevio.data.bean.ShareMoneyConfigRsp;

import unnamed.CpsUserInfoRequest;
import unnamed.RequestCallback;
import unnamed.RequestSender;

public class ShareMoneyManager {

    /**
     * requestShareMoneyConfig
     *
     * @param callback callback
     */
    public void requestShareMoneyConfig(RequestCallback<ShareMoneyConfigRsp> callback) {
        RequestSender.attachCallback(new CpsUserInfoRequest(), callback);
    }
}
