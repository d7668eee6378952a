/*
 * Loads the deposit pre-sale activity for one SKU code, merges it into the SKU currently selected
 * in ProductBasicInfoLogic and posts that SkuInfo on EventBus. getHttpData fetches and parses the
 * activity. getData writes reformatted times, the server time and the matching SKU's prices into
 * the SKU's PromoDepositSku. Nothing is posted when the selected SKU has changed since the request
 * was made, when the request fails, or when the reply carries no activity info.
 */
package com.jallevio.client.product.manager;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.common.config.ApiUrls;
import com.jallevio.client.common.utils.CommonUtils;
import com.huawei.jallevio.data.utils.Utils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.utils.DateUtil;
import com.jallevio.client.common.manager.BaseRunnable;
import com.jallevio.client.product.entities.DepositActivityEntity;
import com.jallevio.client.product.entities.PromoDepositSku;
import com.jallevio.client.product.entities.PromoDepositSkuEntity;
import com.jallevio.client.product.entities.QuerySbomDepositActivityResp;
import com.jallevio.client.product.entities.SkuInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品预定详情输入sbomCode返回定金活动数据（含SKU）
 *
 */
public class DepositActivityBySbomCodeRunnable extends BaseRunnable {
    private static final String TAG = "DepositActivityBySbomCodeRunnable";
    private String sbomCode;
    private ProductBasicInfoLogic productBasicInfoLogic;

    public DepositActivityBySbomCodeRunnable(Context context, String sbomCode,ProductBasicInfoLogic productBasicInfoLogic) {
        super(context, ApiUrls.DEPOSIT_ACTIVITY_BY_SBOM_CODE);
        this.sbomCode = sbomCode;
        this.productBasicInfoLogic = productBasicInfoLogic;
        LogMaker.info(TAG, "sbomCode=" + sbomCode);
    }

    @Override
    public void getData() {
        QuerySbomDepositActivityResp entity = getHttpData();
        SkuInfo skuInfo = productBasicInfoLogic.obtainSelectedSkuInfo();
        LogMaker.info(TAG, "sbomCode.equals(skuInfo.getSkuCode())=" + sbomCode.equals(skuInfo.getSkuCode()));
        LogMaker.info(TAG, "entity=" + entity);
        LogMaker.info(TAG, "skuInfo=" + skuInfo);
        // Guards against a reply that arrives after the user switched SKUs: the result is applied
        // only if the selected SKU still has the code this request was built for.
        if (sbomCode.equals(skuInfo.getSkuCode())) {
            if (entity != null) {
                if (entity.getDepositActivityInfo() != null) {
                    DepositActivityEntity entityActivityInfo = entity.getDepositActivityInfo();
                    PromoDepositSku promoDepositSku;
                    // An existing PromoDepositSku is updated in place and keeps the fields this
                    // method does not set.
                    if (skuInfo.getPromoDepositSku() == null) {
                        promoDepositSku = new PromoDepositSku();
                    } else {
                        promoDepositSku = skuInfo.getPromoDepositSku();
                    }
                    // Server times in the yyyy-MM-dd HH:mm:ssZZZ pattern are rewritten into the
                    // shorter yyyy.MM.dd HH:mm display pattern, dropping seconds and zone.
                    promoDepositSku.setBalanceStartTime(DateUtil.reFormatDate(entityActivityInfo.getBalanceStartTime(), "yyyy-MM-dd HH:mm:ssZZZ", "yyyy.MM.dd HH:mm"));
                    promoDepositSku.setBalanceEndTime(DateUtil.reFormatDate(entityActivityInfo.getBalanceEndTime(), "yyyy-MM-dd HH:mm:ssZZZ", "yyyy.MM.dd HH:mm"));
                    //定金支付开始时间
                    promoDepositSku.setStartTime(DateUtil.reFormatDate(entityActivityInfo.getStartTime(), "yyyy-MM-dd HH:mm:ssZZZ", "yyyy.MM.dd HH:mm"));
                    //定金支付结束时间
                    promoDepositSku.setEndTime(DateUtil.reFormatDate(entityActivityInfo.getEndTime(), "yyyy-MM-dd HH:mm:ssZZZ", "yyyy.MM.dd HH:mm"));
                    String serverTime = entityActivityInfo.getCurrentTime();
                    //转换服务器时间
                    String serverTimeStr = DateUtil.reFormatDate(serverTime, "yyyy-MM-dd HH:mm:ssZZZ", "yyyy.MM.dd HH:mm:ss");
                    promoDepositSku.setServerTime(Utils.parseDateToMillis(serverTimeStr, "yyyy.MM.dd HH:mm:ss"));
                    if (entityActivityInfo.getDepositSkuList() != null) {
                        // The loop does not stop at a match, so if several entries share this code
                        // the last one's values are kept; entries with other codes are ignored.
                        for (PromoDepositSkuEntity depositSkuEntity : entityActivityInfo.getDepositSkuList()) {
                            if (sbomCode.equals(depositSkuEntity.getSbomCode())) {
                                // A null price leaves the previous value in place rather than
                                // clearing it.
                                if (depositSkuEntity.getDepositPrice() != null) {
                                    promoDepositSku.setDepositPrice(depositSkuEntity.getDepositPrice().toString());//定金金额
                                }
                                if (depositSkuEntity.getAmountPrice() != null) {
                                    promoDepositSku.setDiscount(depositSkuEntity.getAmountPrice().toString());
                                }
                                promoDepositSku.setIsSurePrice(depositSkuEntity.getIsSurePrice());
                            }
                        }
                    }
                    // Set back on the SkuInfo so that a newly created PromoDepositSku is attached
                    // before posting.
                    skuInfo.setPromoDepositSku(promoDepositSku);
                    EventBus.getDefault().post(skuInfo);
                }
            }
        }
    }

    private QuerySbomDepositActivityResp getHttpData() {
        //查询发货SKU定金预售信息
        String tag = Utils.getCallerClazzName(TAG);
        String result = BaseHttpManager.synGet(getHttpUrl(), String.class, tag);
        // Only a null reply is skipped here; an empty string still goes to Gson.
        if (result != null) {
            try {
                QuerySbomDepositActivityResp entity = gson.fromJson(result, QuerySbomDepositActivityResp.class);
                return entity;
            } catch (JsonSyntaxException e) {
                LogMaker.error(TAG, e.getMessage());
            }
        }
        return null;
    }

    private String getHttpUrl() {
        ArrayMap<String, String> params = CommonUtils.newParamMap();
        params.put("sbomCode", sbomCode);
        String httpUrl = Utils.buildUrlWithParams(url, params);
        return httpUrl;
    }
}
