/*
 * Fetches the latest inventory for a product's skus and gift skus in one GET and writes each value
 * back onto the matching objects. getHttpUrl collects every sku id from both lists into one list
 * parameter, and getHttpData fetches the reply and parses it into PrdInventory. getData looks up
 * each object's id in the returned map, then posts RefreshEvent(7). Nothing is posted when the
 * request fails or the map is empty.
 */
package com.jallevio.client.product.manager;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.android.logmaker.LogMaker;
import com.jallevio.client.common.utils.CommonUtils;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.common.manager.BaseRunnable;
import com.jallevio.client.product.entities.GiftBuyPrdInfo;
import com.jallevio.client.product.entities.PrdInventory;
import com.jallevio.client.product.entities.RefreshEvent;
import com.jallevio.client.product.entities.SkuInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 *产品的库存，礼包数量
 */
public class ProductInventoryRunnable extends BaseRunnable<PrdInventory> {
    private static final String TAG = "ProductInventoryRunnable";
    /**
     * Both lists must be non-null, because getHttpUrl and getData iterate them.
     */
    private List<SkuInfo> skuInfoList;
    private List<GiftBuyPrdInfo> giftBuyPrdInfoList;
    /**
     * Updated by its own id, whether or not it also appears in skuInfoList.
     */
    private SkuInfo selectSkuInfo;

    public ProductInventoryRunnable(Context context, List<SkuInfo> skuInfoList,
                                    List<GiftBuyPrdInfo> giftBuyPrdInfoList,
                                    SkuInfo selectSkuInfo) {
        super(context, "https://mw.shop.example/product/inventory.json");
        this.skuInfoList = skuInfoList;
        this.giftBuyPrdInfoList = giftBuyPrdInfoList;
        this.selectSkuInfo = selectSkuInfo;
    }

    @Override
    public void getData() {
        PrdInventory prdInventory = getHttpData();
        if (prdInventory != null) {
            Map<String, String> data = prdInventory.getData();
            if (data != null && !data.isEmpty()) {
                for (SkuInfo skuInfo : skuInfoList) {
                    // An id missing from the map gives null, so that sku's inventory is set to
                    // null.
                    skuInfo.setLatestInventory(data.get(skuInfo.getSkuId()));
                }

                for (GiftBuyPrdInfo giftBuyPrdInfo : giftBuyPrdInfoList) {
                    giftBuyPrdInfo.setLatestInventory(data.get(giftBuyPrdInfo.getSkuId()));
                }

                if (selectSkuInfo != null) {
                    selectSkuInfo.setLatestInventory(data.get(selectSkuInfo.getSkuId()));
                }
                // Posted only after all objects are updated, so subscribers read the new values.
                EventBus.getDefault().post(new RefreshEvent(7));
            }
        }
    }

    public PrdInventory getHttpData() {
        String requestTag = Utils.getCallerClazzName(TAG);
        String result = BaseHttpManager.synGet(getHttpUrl(), String.class, requestTag);
        LogMaker.debug(TAG, "result : " + result);
        // Unlike the coupon query, the reply is parsed directly as JSON with no callback wrapper.
        // Returns null for an empty reply or a JsonSyntaxException.
        if (!TextUtils.isEmpty(result)) {
            try {
                return gson.fromJson(result, PrdInventory.class);
            } catch (JsonSyntaxException e) {
                LogMaker.error(TAG, "JsonSyntaxException = " + e.toString());
            }
        }
        return null;
    }

    private String getHttpUrl() {
        // Capacity is the sum of both list sizes; an id present in both lists is sent twice.
        List<String> skuIds = new ArrayList<String>(skuInfoList.size() + giftBuyPrdInfoList.size());
        for (SkuInfo skuInfo : skuInfoList) {
            skuIds.add(skuInfo.getSkuId());
        }
        for (GiftBuyPrdInfo giftBuyPrdInfo : giftBuyPrdInfoList) {
            skuIds.add(giftBuyPrdInfo.getSkuId());
        }
        ArrayMap<String, List<String>> reqParams = new ArrayMap<String, List<String>>();
        reqParams.put("skuIds", skuIds);
        // skuIds is sent as a list parameter, and the map of single-value parameters is empty.
        return CommonUtils.buildListParamUrl(url, new ArrayMap<String, String>(), reqParams);
    }
}
