/*
 * Starts the product share requests on BaseHttpManager threads, each with the context held from
 * construction. It gets a share id for a set of products, the sku codes behind a share id, and the
 * display details of the shared products.
 */
package com.huawei.jallevio.data.manager;

import android.content.Context;

import com.jallevio.client.framework.base.BaseHttpManager;

import java.util.List;

import com.huawei.jallevio.data.runnable2.QuerySkuDetailDispInfoRunnable;
import com.huawei.jallevio.data.runnable.GetShareIdRunnable;
import com.huawei.jallevio.data.runnable2.ShareOrderRunnable;

/**
 * PrdShareListManager
 */
public class PrdShareListManager {
    private Context mContext;

    /**
     * PrdShareListManager
     *
     * @param context context
     */
    public PrdShareListManager(Context context) {
        this.mContext = context;
    }

    /**
     * 获取ShareId
     *
     * @param prdIds    prdIds
     * @param sharePrds prds
     */
    public void getShareId(List<String> prdIds, String sharePrds) {
        BaseHttpManager.startThread(new GetShareIdRunnable(mContext, prdIds, sharePrds));
    }

    /**
     * 获取分享的SkuCode
     *
     * @param shareId shareId
     */
    public void getShareOrderSkuCode(String shareId) {
        BaseHttpManager.startThread(new ShareOrderRunnable(mContext, shareId));
    }

    /**
     * 获取商品详情
     *
     * @param prds prds
     */
    public void querySharePrds(List<String> prds) {
        // The 1 and true arguments are passed to the runnable unchanged.
        BaseHttpManager.startThread(new QuerySkuDetailDispInfoRunnable(mContext, prds,
            1, true));
    }
}
