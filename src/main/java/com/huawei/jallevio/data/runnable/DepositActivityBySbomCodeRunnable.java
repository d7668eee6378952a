/*
 * Looks up the deposit activity for one SBOM code and copies it onto the currently selected SKU.
 * getData first runs a blocking GET through getHttpData, whose URL getHttpUrl builds from the
 * default parameters plus sbomCode, and then reads the selected SkuInfo from the shared
 * ProductBasicInfoLogic. Only when that SKU still has the same code and the response carries
 * activity info does it get the activity times, server time and matching deposit prices. The
 * updated SkuInfo goes to the callback on the main thread if one was given, otherwise it is posted
 * on the EventBus; in every other case nothing is delivered.
 */
package com.huawei.jallevio.data.runnable;

import com.jallevio.client.utils.DateUtil;
import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.product.entities.DepositActivityEntity;
import com.jallevio.client.product.entities.PromoDepositSku;
import com.jallevio.client.product.entities.PromoDepositSkuEntity;
import com.huawei.jallevio.data.bean.QuerySbomDepositActivityResp;
import com.huawei.jallevio.data.bean.SkuInfo;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.ProductBasicInfoLogic;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.network.core.ThreadModeCallback;

import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.RequestCallback;

/**
 * 根据SBOMCode查询定金活动
 */
public class DepositActivityBySbomCodeRunnable extends BaseRunnable {
    /**
     * 日志标识
     */
    private static final String TAG = "DepositActivityBySbomCodeRunnable";

    /**
     * 商品SBOM码
     */
    private String sbomCode;

    /**
     * 商品公用逻辑
     */
    private ProductBasicInfoLogic productBasicInfoLogic;

    /**
     * Takes the updated SKU on the main thread instead of the EventBus, when given.
     */
    private RequestCallback callback;

    /**
     * 根据SBOMCode查询定金活动构造
     */
    public DepositActivityBySbomCodeRunnable(Context context, String sbomCode, ProductBasicInfoLogic productBasicInfoLogic) {
        super(context, URLConstants.MCP_URL + "mcp/product/querySbomDepositActivity");

        this.sbomCode = sbomCode;
        this.productBasicInfoLogic = productBasicInfoLogic;
        Logger.d(TAG,"sbomCode="+sbomCode);
    }

    public DepositActivityBySbomCodeRunnable(Context context, String sbomCode, ProductBasicInfoLogic productBasicInfoLogic,
        RequestCallback callback) {
        // Delegates to the three-argument constructor so field setup and logging happen in one
        // place; without this constructor callback stays null and results go to the EventBus.
        this(context, sbomCode, productBasicInfoLogic);
        this.callback = callback;
    }

    /**
     * 请求线程任务
     */
    @Override
    public void getData() {
        QuerySbomDepositActivityResp entity = getHttpData();
        // The selected SKU is read after the network call returns, so if the selection changed
        // while the request ran, the code comparison below catches it.
        SkuInfo skuInfo = productBasicInfoLogic.obtainSelectedSkuInfo();
        if (null != skuInfo) {
            Logger.d(TAG,"sbomCode.equals(skuInfo.getSkuCode())="+sbomCode.equals(skuInfo.getSkuCode()));
            Logger.d(TAG,"skuInfo="+skuInfo);
            // If the codes differ, the response is for a SKU that is no longer selected, and the
            // result is dropped with nothing posted.
            if (sbomCode.equals(skuInfo.getSkuCode()) && null != entity && null != entity.getDepositActivityInfo()) {
                Logger.d(TAG,"entity="+entity);
                DepositActivityEntity depositActivityEntity = entity.getDepositActivityInfo();
                PromoDepositSku promoDepositSku = null;
                // An existing PromoDepositSku is reused, so any field not set below, such as a
                // deposit price with no matching list entry, keeps its earlier value.
                if (null == skuInfo.getPromoDepositSku()) {
                    promoDepositSku = new PromoDepositSku();
                } else {
                    promoDepositSku = skuInfo.getPromoDepositSku();
                }
                // The four activity times are converted from the server's zoned pattern to the
                // display pattern yyyy.MM.dd HH:mm, which has no seconds or zone.
                promoDepositSku.setBalanceStartTime(DateUtil.reFormatDate(depositActivityEntity.getBalanceStartTime(), "yyyy-MM-dd HH:mm:ssZZZ", "yyyy.MM.dd HH:mm"));
                promoDepositSku.setBalanceEndTime(DateUtil.reFormatDate(depositActivityEntity.getBalanceEndTime(), "yyyy-MM-dd HH:mm:ssZZZ", "yyyy.MM.dd HH:mm"));
                promoDepositSku.setStartTime(DateUtil.reFormatDate(depositActivityEntity.getStartTime(), "yyyy-MM-dd HH:mm:ssZZZ", "yyyy.MM.dd HH:mm"));
                promoDepositSku.setEndTime(DateUtil.reFormatDate(depositActivityEntity.getEndTime(), "yyyy-MM-dd HH:mm:ssZZZ", "yyyy.MM.dd HH:mm"));
                // Server time keeps its seconds and is stored as a long through
                // parseDateToMillis, not as a display string.
                promoDepositSku.setServerTime(Utils.parseDateToMillis(DateUtil.reFormatDate(depositActivityEntity.getCurrentTime(), "yyyy-MM-dd HH:mm:ssZZZ", "yyyy.MM.dd HH:mm:ss"), "yyyy.MM.dd HH:mm:ss"));
                // Every list entry with a matching SBOM code is applied in turn, so with
                // duplicates the last one wins; null prices leave earlier values alone, while
                // isSurePrice is always overwritten.
                if (null != depositActivityEntity.getDepositSkuList()) {
                    List<PromoDepositSkuEntity> list = depositActivityEntity.getDepositSkuList();
                    for (PromoDepositSkuEntity p : list) {
                        if (sbomCode.equals(p.getSbomCode())) {
                            if (null != p.getDepositPrice()) {
                                promoDepositSku.setDepositPrice(p.getDepositPrice().toString());
                            }
                            if (null != p.getAmountPrice()) {
                                promoDepositSku.setDiscount(p.getAmountPrice().toString());
                            }
                            promoDepositSku.setIsSurePrice(p.getIsSurePrice());
                        }
                    }
                }
                skuInfo.setPromoDepositSku(promoDepositSku);
                if (callback != null) {
                    ThreadModeCallback.runOnMainThread(() -> callback.onSuccess(skuInfo));
                } else {
                    EventBus.getDefault().post(skuInfo);
                }
            }
        }
    }

    /**
     * 请求网络获取数据
     */
    private QuerySbomDepositActivityResp getHttpData() {
        QuerySbomDepositActivityResp entity = null;
        String callerClazzName = Utils.getCallerClazzName(TAG);
        String json = BaseHttpManager.synGet(getHttpUrl(), String.class, callerClazzName);
        try {
            // Only null is skipped here; Gson returns null for an empty body, so getData treats an
            // empty reply like a failed request.
            if (null != json) {
                entity = gson.fromJson(json, QuerySbomDepositActivityResp.class);
            }
        } catch (JsonSyntaxException e) {
            Logger.e(TAG,e.getMessage());
        }
        return entity;
    }

    /**
     * 拼装URL地址
     */
    private String getHttpUrl() {
        LinkedHashMap<String, String> requestMap = Utils.getDefaultParams();
        requestMap.put("sbomCode", sbomCode);
        return Utils.buildUrlWithParams(url, requestMap);
    }
}
