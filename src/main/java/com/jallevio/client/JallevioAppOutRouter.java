/*
 * Implements the common component interface by passing GRS setup to GrsInit and share-money
 * requests to ShareUtils, then relaying only successful share-money responses back to the caller's
 * callback.
 */
package com.jallevio.client;

import android.app.Activity;
import android.content.Context;

import com.huawei.jallevio.data.bean.SkuInfo;
import com.jallevio.client.framework.router.component.common.IComponentCommon;
import com.jallevio.client.framework.service.callback.Callback;
import com.jallevio.client.framework.share.ShareEntity;
import com.huawei.jallevio.data.bean.ShareMoneyConfigRsp;

import com.jallevio.client.init.function.GrsInit;
import unnamed.RequestCallback;
import unnamed.ShareUtils;

public class JallevioAppOutRouter implements IComponentCommon {

    @Override
    public void init(Context context) {

    }

    @Override
    public void initGrs(Context context) {
        GrsInit.init(context);
    }

    @Override
    public void shareMoney(Activity activity, ShareEntity sharePo, int from, Object sku, final Callback<ShareMoneyConfigRsp> resultCallback) {
        // A sku that is not a SkuInfo, null included, is passed on as null rather than causing a
        // cast failure.
        ShareUtils.requestShareMoney(activity, sharePo, from, sku instanceof SkuInfo ? (SkuInfo) sku : null, new RequestCallback<ShareMoneyConfigRsp>() {
            @Override
            public void onSuccess(ShareMoneyConfigRsp response) {
                // resultCallback may be null, in which case the response is dropped.
                if (resultCallback != null) {
                    resultCallback.onSuccess(response);
                }
            }

            // Failures are swallowed here, so resultCallback never hears about a failed request.
            @Override
            public void onFail(int errCode, String errMsg) {

            }
        });
    }
}
