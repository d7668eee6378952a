/*
 * Queries the coupons that can be claimed for a list of sbom codes and posts the parsed result on
 * EventBus. getData calls getHttpData, which builds the request URL in getUrl, fetches a JSONP
 * reply synchronously, strips the callback wrapper and parses the JSON. It then filters the coupon
 * list through dealCouponCodeData. Each remaining coupon is classified by
 * getCouponTypeByCouponCodeData, which stamps its type and, for discount coupons, rewrites the
 * discount for display in the language captured at construction. The posted entity is never null
 * and always carries the caller's request type and page.
 */
package com.jallevio.client.product.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.JallevioApplication;
import com.jallevio.client.common.constants.ApiUrls;
import com.android.logmaker.LogMaker;
import com.jallevio.client.common.utils.CommonUtils;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.common.entities.CouponCodeData;
import com.jallevio.client.common.manager.BaseRunnable;
import com.jallevio.client.product.entities.CouponBySbomReq;
import com.jallevio.client.product.entities.QueryCouponBySbomEntity;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 批量获取领取优惠券接口
 */
public class PrdQueryCouponRunnable extends BaseRunnable<QueryCouponBySbomEntity> {
    private static final String TAG = "PrdQueryCouponRunnable";
    private static final int COMMON_MINUS_COUPON = 1; // 普通减法
    private static final int COMMON_SALE_COUPON = 2; // 普通折扣
    private static final int FREE_SHIPPING_COUPON = 3; // 包邮

    private int requestType; // 接口的类型 :  额外标识此次请求
    /**
     * Sbom codes, sent as the sbom list of the request JSON built in getUrl.
     */
    private List<String> sbom;
    /**
     * Copied onto every posted entity, together with requestType, so subscribers can match a reply
     * to the call that asked for it.
     */
    private int mWhichPage;
    /**
     * Read once in the constructor, so a language change after construction does not change this
     * request's discount text.
     */
    private boolean isEn = false;

    public PrdQueryCouponRunnable(Context context, int requestType, List<String> sbom, int whichPage) {
        super(context, ApiUrls.QUERY_COUPON_BY_SBOM_URL);
        this.requestType = requestType;
        this.sbom = sbom;
        this.mWhichPage = whichPage;
        isEn = CommonUtils.isEnglish();
    }

    @Override
    public void getData() {
        QueryCouponBySbomEntity enti = getHttpData();
        // Posted even when the request or parsing failed; in that case it is an empty entity that
        // still has its type and page set.
        EventBus.getDefault().post(enti);
    }

    /**
     * 获取http获取回来的数据进行转换
     *
     * @return 返回转换后的实体
     */
    private QueryCouponBySbomEntity getHttpData() {
        QueryCouponBySbomEntity entityFromResult = null;
        String cuponFlag = Utils.getCallerClazzName("PrdQueryCouponRunnable");
        String strResult = BaseHttpManager.synGet(getUrl(), Utils.getCookies(JallevioApplication
                .getInstance()), null, String.class, false, cuponFlag);

        LogMaker.debug(TAG, strResult);
        if (!TextUtils.isEmpty(strResult)) {
            try {
                // The reply is JSONP wrapped in the callback named in getUrl. Taking the text
                // between the first '(' and the last ')' leaves the JSON body, so
                // flightHandler1({...}) gives {...}. Without such a pair the entity stays null.
                int startIndex = strResult.indexOf("(");
                int endIndex = strResult.lastIndexOf(")");
                if (startIndex >= 0 && endIndex > startIndex) {
                    String json = strResult.substring(startIndex + 1, endIndex);
                    entityFromResult = gson.fromJson(json, QueryCouponBySbomEntity.class);
                }
                // 对领券数据处理，数据类型异常则不显示
                if (entityFromResult != null) {
                    dealCouponCodeData(entityFromResult.getCouponCodeData());
                }
            } catch (JsonSyntaxException e) {
                // Only JsonSyntaxException is caught here; a malformed reply falls through to the
                // empty entity created below.
                LogMaker.error(TAG, "queryCouponBySbom parse error " + e.toString());
            }
        }
        if (entityFromResult == null) {
            entityFromResult = new QueryCouponBySbomEntity();
        }
        // Type and page are set after parsing, so they override any values the server JSON put in
        // those fields.
        entityFromResult.type = requestType;
        entityFromResult.setWhichPage(mWhichPage);
        return entityFromResult;
    }

    /**
     * 对领券数据处理，数据类型异常则不显示
     *
     * @param couponCodeList 领券列表
     */
    private void dealCouponCodeData(List<CouponCodeData> couponCodeList) {
        // 对领券数据处理，数据类型异常则不显示
        if (!BaseUtils.isListEmpty(couponCodeList)) {
            int couponCodeSize = couponCodeList.size() - 1;
            LogMaker.debug(TAG, "领券数据异常类型删除前" + couponCodeList.size());
            // Walks from the last index down, so removing element i never shifts the elements
            // still to be visited. The entity's list is changed in place.
            for (int i = couponCodeSize; i >= 0; i--) {
                CouponCodeData couponCodeTem = couponCodeList.get(i);
                int couponType = getCouponTypeByCouponCodeData(couponCodeTem);
                // 0 means that none of the three coupon rules matched, so the coupon is dropped.
                if (couponType == 0) {
                    couponCodeList.remove(i);
                }
            }
            LogMaker.debug(TAG, "领券数据异常类型删除后" + couponCodeList.size());
        }
    }

    /**
     * 获取领券类型
     *
     * @param couponCodeData 单张领券信息接口
     * @return 领券类型值
     */
    private int getCouponTypeByCouponCodeData(CouponCodeData couponCodeData) {
        // 如果是普通减法返回1
        if (isCommonMinusCoupon(couponCodeData.getAmount(), couponCodeData.deliveryFree)) {
            // The checks run in this order. A coupon with a nonzero amount and deliveryFree 0 is a
            // minus coupon even if its discount is also nonzero, so disCountCalculate never runs
            // for it.
            couponCodeData.setType(COMMON_MINUS_COUPON);
            return COMMON_MINUS_COUPON;
        }
        // 如果是普通折扣返回2
        else if (isCommonDiscountCoupon(couponCodeData.getDiscount(), couponCodeData.deliveryFree)) {
            couponCodeData.setType(COMMON_SALE_COUPON);
            disCountCalculate(couponCodeData);
            return COMMON_SALE_COUPON;
        }
        // 如果是包邮返回3
        else if (isFreeShippingCoupon(couponCodeData.deliveryFree)) {
            // deliveryFree 1 gets here because both checks above require deliveryFree 0. Any other
            // deliveryFree value returns 0, as does 0 with a zero or null amount and discount.
            couponCodeData.setType(FREE_SHIPPING_COUPON);
            return FREE_SHIPPING_COUPON;
        }
        return 0;
    }


    /**
     * 判断是否是普通折扣优惠券
     * 切去掉包邮
     *
     * @param discount     : 折扣值
     * @param deliveryFree :  是否包邮
     * @return 是否是普通折扣优惠券
     */
    private boolean isCommonDiscountCoupon(BigDecimal discount, Integer deliveryFree) {
        // True for a non-null, nonzero discount on a coupon whose deliveryFree is 0. compareTo
        // ignores scale, so 0.00 counts as zero.
        return discount != null && discount.compareTo(BigDecimal.ZERO) != 0 && deliveryFree == 0;
    }

    /**
     * 判断是否是普通减法优惠券
     * 切去掉包邮
     *
     * @param discount     : 减免金额
     * @param deliveryFree :  是否包邮
     * @return 是否是普通减法优惠券
     */
    private boolean isCommonMinusCoupon(BigDecimal discount, Integer deliveryFree) {
        // Same test as the discount check, applied here to the coupon amount that the caller
        // passes in.
        return discount != null && discount.compareTo(BigDecimal.ZERO) != 0 && deliveryFree == 0;
    }

    private boolean isFreeShippingCoupon(Integer deliveryFree) {
        return deliveryFree == 1;
    }
    /*---------------------折扣计算----------------------*/

    private void disCountCalculate(CouponCodeData couponCodeData) {
        BigDecimal disCount = couponCodeData.getDiscount();
        if (disCount != null) {
            // Scales the discount to tenths: 0.85 becomes 8.50, which rounds half up to one
            // decimal as 8.5, while 0.8 becomes 8.0.
            disCount = disCount.multiply(new BigDecimal(10)).setScale(1, BigDecimal.ROUND_HALF_UP);
            int i = disCount.intValue();
            BigDecimal two = new BigDecimal(String.valueOf(i));
            // Stores the whole number when the tenth is zero, so 8.0 is stored as 8 and 8.5 stays
            // 8.5.
            if (two.compareTo(disCount) == 0) {
                couponCodeData.setDiscount(two);
            } else {
                couponCodeData.setDiscount(disCount);
            }
            // 当前语言
            if (isEn) {
                // 英文显示10-折扣值x10
                String textString = getEnDiscount(disCount);
                couponCodeData.setCurrentLaguageDisCount(textString);
            } else {
                // The non-English text is the stored discount as a string, for example 8 or 8.5.
                couponCodeData.setCurrentLaguageDisCount(couponCodeData.getDiscount() + "");
            }
        }
    }

    /**
     * 英文版 折扣计算  10-折扣值x10
     *
     * @param disCount 折扣值
     * @return 折扣
     */
    private String getEnDiscount(BigDecimal disCount) {
        BigDecimal bigDecimal = new BigDecimal(10);
        // Turns the tenths value into a percentage off: 10 minus 8.5 is 1.5, and 1.5 times 10 is
        // 15, giving 15%. intValue drops any fraction.
        BigDecimal calculate = bigDecimal.subtract(disCount).multiply(bigDecimal);
        int discount = calculate.intValue();
        return discount + "%";
    }

    private String getUrl() {
        // The request JSON asks for no repeat filtering and for discount data to be returned,
        // alongside the sbom list.
        CouponBySbomReq couponBySbomReq = new CouponBySbomReq();
        // 过滤方式
        couponBySbomReq.setIsFilterRepeat(0);
        // 返回折扣数据
        couponBySbomReq.setIsReturnDiscount(1);
        couponBySbomReq.setSbom(sbom);
        String couponBySbomReqJson = gson.toJson(couponBySbomReq);
        HashMap<String, String> requestParams = new HashMap<String, String>();
        CommonUtils.addParam(requestParams, "queryCouponBySbomReqJson", couponBySbomReqJson);
        // t carries the current time in milliseconds, so each request URL differs.
        CommonUtils.addParam(requestParams, "t", System.currentTimeMillis() + "");
        // Names the JSONP wrapper that getHttpData strips off the reply.
        CommonUtils.addParam(requestParams, "callback", "flightHandler1");
        // euid is read from the inherited preferences and is an empty string when unset.
        CommonUtils.addParam(requestParams, "euid", spManager.getString("euid", ""));
        return Utils.buildUrlWithParams(url, requestParams);
    }

}
