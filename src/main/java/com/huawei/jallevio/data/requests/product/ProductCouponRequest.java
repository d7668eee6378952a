/*
 * Queries the coupons available for a list of sbom codes and keeps only those it can classify. The
 * constructor fixes the endpoint and response type and reads the locale once, and beforeRequest
 * adds the codes and fixed flags. onSuccess filters the returned coupons through classifyCoupon,
 * tags the entity with couponType and whichPage, and hands it to the callback. normalizeDiscount
 * rescales discount coupons, and their display text depends on the locale read at construction.
 */
package com.huawei.jallevio.data.requests.product;

import android.os.Build;

import com.android.logmaker.LogMaker;
import com.google.gson.Gson;
import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.jallevio.client.product.entities.QueryCouponBySbomEntity;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.common.entities.CouponCodeData;
import com.jallevio.client.framework.constant.URLConstants;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Locale;

public class ProductCouponRequest extends BaseRequest {
    public List<String> sbom;
    public int whichPage;
    public int couponType;
    public boolean isEnglish = false;

    /**
     * isEnglish is read from the default locale only here, so a later locale change does not
     * affect an existing instance.
     */
    public ProductCouponRequest() {
        super();
        httpRequest.setUrl(URLConstants.BASE_URL + "ams/coupon/queryCouponBySbom")
            .setResponseClass(QueryCouponBySbomEntity.class);
        isEnglish = "en".equals(Locale.getDefault().getLanguage());
    }

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, Callback callback) {
        httpRequest.addParams(JallevioDataUtils.getCommonHeaders());
        // The sbom list travels as one JSON array string parameter.
        httpRequest.addParam("sbom", new Gson().toJson(sbom));
        httpRequest.addParam("isFilterRepeat", String.valueOf(0)); // 不过滤重复的优惠券
        httpRequest.addParam("isReturnDiscount", String.valueOf(1));
        httpRequest.addParam("channel", String.valueOf(3));
        httpRequest.addParam("modelType", Build.MODEL);
        httpRequest.addHeaders(JallevioDataUtils.getCookieHeader());
        httpRequest.setMimeType(MINEType.MIME_TYPE_JSON);
        return super.beforeRequest(httpRequest, callback);
    }

    @Override
    public void onSuccess(HttpResponse response) {
        generateSpanSuccess();
        // A missing response or data ends here without calling the callback.
        if (response == null || response.getData() == null) {
            return;
        }

        final QueryCouponBySbomEntity entity = (QueryCouponBySbomEntity) response.getData();
        filterCoupons(entity.getCouponCodeData());

        entity.type = couponType;
        entity.setWhichPage(whichPage);

        if (requestCallback != null) {
            requestCallback.onSuccess(entity);
        }

    }

    public ProductCouponRequest setCouponType(int couponType) {
        this.couponType = couponType;
        return this;
    }

    public ProductCouponRequest setSbom(List<String> sbom) {
        this.sbom = sbom;
        return this;
    }

    public ProductCouponRequest setWhichPage(int whichPage) {
        this.whichPage = whichPage;
        return this;
    }

    public final void filterCoupons(List<CouponCodeData> couponCodeData) {
        if (!Utils.isListEmpty(couponCodeData)) {
            int couponSize = couponCodeData.size();
            LogMaker.Companion.info("ProductCouponRequest", "before list" + couponCodeData.size());
            // Walking from the end means remove(i) shifts only elements already visited, so no
            // coupon is skipped.
            for (int i = couponSize - 1; i >= 0; i--) {
                CouponCodeData couponCode = couponCodeData.get(i);
                // 不符合过滤条件的优惠券直接过滤
                if (classifyCoupon(couponCode) == 0) {
                    couponCodeData.remove(i);
                }
            }
            LogMaker.Companion.info("ProductCouponRequest", "after list" + couponCodeData.size());
        }
    }

    public final int classifyCoupon(CouponCodeData couponCode) {
        // Checks run in priority order and the first match wins: amount, then discount, then free
        // delivery. A result of 0 means no match, and filterCoupons drops that coupon. E.g. amount
        // 0, discount 0.9 and deliveryFree 0 give type 2, while amount 5 with deliveryFree 1 fails
        // both value checks and gives type 3.
        int couponType = 0;
        if (isAmountApplicable(couponCode.getAmount(), couponCode.deliveryFree)) { // 面值优惠券
            couponCode.setType(1);
            couponType = 1;
        } else if (isAmountApplicable(couponCode.getDiscount(), couponCode.deliveryFree)) { // 折扣优惠券
            couponCode.setType(2);
            couponType = 2;
            normalizeDiscount(couponCode);
        } else if (isDeliveryFree(couponCode.deliveryFree)) { // 包邮券
            couponCode.setType(3);
            couponType = 3;
        }
        return couponType;
    }

    public final void normalizeDiscount(CouponCodeData couponCode) {
        // 折扣乘以10，保留一位小数
        BigDecimal discount = couponCode.getDiscount();
        if (discount != null) {
            // E.g. 0.85 becomes 8.5 and is kept as 8.5, while 0.8 becomes 8.0, equals its int
            // value 8, and is stored as 8.
            discount = discount.multiply(BigDecimal.TEN).setScale(1, RoundingMode.HALF_UP);
            int intDiscount = discount.intValue();
            // 整数时去掉小数位
            if (new BigDecimal(intDiscount).compareTo(discount) == 0) {
                couponCode.setDiscount(new BigDecimal(intDiscount));
            } else {
                couponCode.setDiscount(discount);
            }
            if (isEnglish) {
                couponCode.setCurrentLaguageDisCount(formatDiscountPercent(discount));
            } else {
                // Other locales show the stored value as text, e.g. "8" or "8.5".
                couponCode.setCurrentLaguageDisCount(couponCode.getDiscount() + "");
            }
        }
    }

    /**
     * 金额或折扣非零且不包邮
     *
     * @param discount
     * @return boolean
     */
    public final boolean isAmountApplicable(BigDecimal discount, Integer deliveryFree) {
        if (discount == null) {
            LogMaker.Companion.info("ProductCouponRequest", "mAmount == null 普通");
            return false;
        }

        // compareTo is used rather than equals, so 0 and 0.00 both count as zero; deliveryFree
        // must be 0, so free-delivery coupons never qualify here.
        return BigDecimal.ZERO.compareTo(discount) != 0 && deliveryFree == 0;
    }

    public final String formatDiscountPercent(BigDecimal discount) {
        // Takes the already scaled discount, e.g. 8.5, and returns (10 - 8.5) × 10 = 15 as "15%".
        BigDecimal tenDecimal = new BigDecimal(10);
        BigDecimal percentage = tenDecimal.subtract(discount);
        percentage = percentage.multiply(tenDecimal);
        int finalTax = percentage.intValue();
        return finalTax + "%";
    }

    /**
     * 是否是免邮券
     *
     * @param deliveryFree
     * @return boolean
     */
    public final boolean isDeliveryFree(Integer deliveryFree) {
        return deliveryFree == 1;
    }
}
