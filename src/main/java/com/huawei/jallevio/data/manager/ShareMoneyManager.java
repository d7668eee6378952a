package com.huawei.jallevio.data.manager;

import com.jallevio.client.framework.share.ShareMoneyConfigRsp;

import unnamed.CpsUserInfoRequest;
import unnamed.RequestCallback;
import unnamed.RnHttpRequestHelper;

public class ShareMoneyManager {

    /**
     * requestShareMoneyConfig
     *
     * @param callback callback
     */
    public void requestShareMoneyConfig(RequestCallback<ShareMoneyConfigRsp> callback) {
        // The request takes no parameters. The result arrives as ShareMoneyConfigRsp through the
        // callback.
        RnHttpRequestHelper.attachCallback(new CpsUserInfoRequest(), callback);
    }
}
