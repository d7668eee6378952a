/*
 * Background task that fetches a product's basic info with a plain blocking GET, sending no
 * cookies, and passes the raw text with its request metadata to
 * ProductBasicManager.parseBasicInfo. The ids, clazz and flags given at construction are forwarded
 * unchanged, so the manager decides how to parse, whether to notify the UI and whether to store
 * the result.
 */
package com.jallevio.client.product.manager;

import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.utils.Logger;
import com.jallevio.client.utils.Utils;

public class BasicInfoRunnable extends ProductInfoRunnable {
    private static final String TAG = "BasicInfoRunnable";
    String requestUrl;
    String requestPrdId;
    String requestSkuCode;
    int requestCode;
    Class<?> clazz;
    boolean isNeedSendToUi;
    boolean isNeedSaveIntoDb;

    public BasicInfoRunnable(ProductBasicManager productBasicManager, String requestUrl, String prdId,
                             String skuCode, int requestCode, Class<?> clazz, boolean isNeedSendToUi,
                             boolean isNeedSaveIntoDb) {
        super(productBasicManager);
        this.requestUrl = requestUrl;
        this.requestPrdId = prdId;
        this.requestSkuCode = skuCode;
        this.requestCode = requestCode;
        this.clazz = clazz;
        this.isNeedSendToUi = isNeedSendToUi;
        this.isNeedSaveIntoDb = isNeedSaveIntoDb;
    }

    @Override
    public void run() {
        super.run();
        String reqId = Utils.getCallerClazzName(TAG);
        String result = BaseHttpManager.synGet(requestUrl, String.class, reqId);
        // The raw response is logged with its requestCode before any parsing.
        Logger.i(TAG, "BasicInfoRunnable requestCode " + requestCode + "返回 ： " + result);
        // When no manager is set, the response is logged and then dropped.
        if (productBasicManager != null) {
            productBasicManager.parseBasicInfo(result, clazz, isNeedSendToUi, isNeedSaveIntoDb, requestPrdId,
                    requestSkuCode, requestCode);
        }
    }

}
