/*
 * Fetches the coupons offered for a product with the application's cookies and posts a
 * QueryCouponBySbomEntity on the EventBus, tagged with the request code. The reply is unwrapped
 * from a JSONP-style callback and parsed with Gson, and its coupon list is classified in place:
 * each coupon gets a type, discount coupons get a normalized discount and a display label, and
 * coupons matching no type are removed. An empty entity is posted when the reply is empty or
 * cannot be unwrapped or parsed.
 */
package com.jallevio.client.product.manager;

import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.framework.interceptor.utils.GsonUtils;
import com.jallevio.client.JallevioApplication;
import com.jallevio.client.common.entities.CouponCodeData;
import com.jallevio.client.product.entities.QueryCouponBySbomEntity;
import com.jallevio.client.utils.Logger;
import com.jallevio.client.utils.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CouponRunnable extends ProductInfoRunnable {
    private static final int COMMON_MINUS_COUPON = 1;
    private static final int COMMON_SALE_COUPON = 2;
    private static final int FREE_SHIPPING_COUPON = 3;
    private final String TAG = getClass().getName();
    /**
     * Read once at construction, so a later language change does not affect labels built by this
     * instance.
     */
    private boolean isEn = false;
    private String requestUrl;
    private int requestCode;

    public CouponRunnable(String requestUrl, int requestCode) {
        this.requestUrl = requestUrl;
        this.requestCode = requestCode;
        isEn = Utils.isEn();
    }

    @Override
    public void run() {
        super.run();
        Map<String, String> cookieDatas = Utils.getCookies(JallevioApplication.getInstance());
        String reqId = Utils.getCallerClazzName(getClass().getName());
        String result = BaseHttpManager.synGet(requestUrl, cookieDatas, null, String.class, false, reqId);
        parserCouponBySbom(result, requestCode);
    }

    @Override
    public void release() {
        super.release();
    }

    private void parserCouponBySbom(String result, int requsetCode) {
        QueryCouponBySbomEntity couponBySbomBean = null;
        if (!Utils.isEmpty(result)) {
            try {
                //处理 jsonCallBack 的情况
                int jsonCallBackStart = result.indexOf("(");
                int jsonCallBackEnd = result.lastIndexOf(")");
                String temp = result.substring(jsonCallBackStart + 1, jsonCallBackEnd);
                couponBySbomBean =
                        GsonUtils.fromJson(temp, QueryCouponBySbomEntity.class);
                // If this step throws, the parsed entity is still posted with its list only partly
                // processed.
                dealCouponCodeData(couponBySbomBean.getCouponCodeData());
            } catch (Exception e) {
                Logger.e(TAG, "queryCouponBySbom parse error " + e.toString());
            }
        }
        if (couponBySbomBean == null) {
            couponBySbomBean = new QueryCouponBySbomEntity();
        }
        // Subscribers tell the replies of different requests apart by this type.
        couponBySbomBean.type = requsetCode;
        EventBus.getDefault().post(couponBySbomBean);
    }

    /**
     * 处理一下后台返回的折扣是10.0,10,0的情况按照规则进行转换
     */
    private void disCountCalculate(CouponCodeData couponCodeData) {
        //优惠券是折扣券
        BigDecimal bigDecimal = couponCodeData.getDiscount();
        if (bigDecimal != null) {
            // Scales by ten and rounds half up to one decimal: 0.85 becomes 8.5, while 0.8 becomes
            // 8.0 and is stored as 8 because its integer value compares equal.
            BigDecimal discountSetScale =
                    bigDecimal.multiply(BigDecimal.TEN).setScale(1, RoundingMode.HALF_UP);
            int discountInt = discountSetScale.intValue();
            if ((new BigDecimal(discountInt)).compareTo(discountSetScale) == 0) {
                couponCodeData.setDiscount(new BigDecimal(discountInt));
            } else {
                couponCodeData.setDiscount(discountSetScale);
            }
            // The English label is the percent off, built from the rounded value; otherwise the
            // stored discount is shown, so 0.8 displays as "20%" or "8".
            if (isEn) {
                couponCodeData.setCurrentLaguageDisCount(getEnDiscount(discountSetScale));
            } else {
                couponCodeData.setCurrentLaguageDisCount(couponCodeData.getDiscount() + "");
            }
        }
    }

    /**
     * @param couponCodeData 需要返回类型
     * @return 类型对应，1-普通满减券,2—折扣券,3—包邮券,0—无效券
     */
    private int getCouponTypeByCouponCodeData(CouponCodeData couponCodeData) {
        // Order matters: a coupon with both a nonzero amount and a nonzero discount is classed as
        // a minus coupon and its discount is left unnormalized. deliveryFree is unboxed in each
        // check, so it must not be null.
        if (isCommonMinusCoupon(couponCodeData.getAmount(), couponCodeData.deliveryFree)) {
            couponCodeData.setType(COMMON_MINUS_COUPON);
            return COMMON_MINUS_COUPON;
        } else if (isCommonDiscountCoupon(couponCodeData.getDiscount(), couponCodeData.deliveryFree)) {
            couponCodeData.setType(COMMON_SALE_COUPON);
            disCountCalculate(couponCodeData);
            return COMMON_SALE_COUPON;
        } else if (isFreeShippingCoupon(couponCodeData.deliveryFree)) {
            couponCodeData.setType(FREE_SHIPPING_COUPON);
            return FREE_SHIPPING_COUPON;
        } else {
            //无效券此处不做操作
            return 0;
        }
    }

    /*
    * 普通满减券规则：couponAmount不为0同时deliveryFree为0
    * */
    private boolean isCommonMinusCoupon(java.math.BigDecimal couponAmount, Integer deliveryFree) {
        return couponAmount != null && couponAmount.signum() != 0 && deliveryFree == 0;
    }

    /*
    * 普通折扣券：discount不为0同时deliveryFree为0
    * */
    private boolean isCommonDiscountCoupon(java.math.BigDecimal discount, Integer deliveryFree) {
        return discount != null && discount.signum() != 0 && deliveryFree == 0;
    }

    /*
    * 包邮券：deliveryFree为1
    * */
    private boolean isFreeShippingCoupon(Integer deliveryFree) {
        return deliveryFree == 1;
    }

    /**
     * Turns a ten-point discount into percent off: 8.5 gives (10 - 8.5) × 10 = 15, so "15%"; the
     * single decimal place keeps the product whole before intValue.
     */
    private String getEnDiscount(BigDecimal discountSetScale) {
        BigDecimal scale = new BigDecimal(10);
        discountSetScale = scale.subtract(discountSetScale);
        discountSetScale = discountSetScale.multiply(scale);
        int countNumber = discountSetScale.intValue();
        return countNumber + "%";
    }

    private void dealCouponCodeData(List<CouponCodeData> couponCodeDatas) {
        if (!Utils.isListEmpty(couponCodeDatas)) {
            int currentSize = couponCodeDatas.size() - 1;
            Logger.i(TAG, "领券数据异常类型删除前" + couponCodeDatas.size());
            // Walks from the end so that removing an entry does not shift the indexes still to be
            // visited.
            for (; currentSize >= 0; currentSize--) {
                if (getCouponTypeByCouponCodeData(couponCodeDatas.get(currentSize)) == 0) {
                    couponCodeDatas.remove(currentSize);
                }
            }
            Logger.i(TAG, "领券数据异常类型删除后" + couponCodeDatas.size());
        }
    }
}
