/*
 * Queries the coupons for a list of SBOM codes, classifies each coupon, drops any whose type
 * cannot be recognised and posts the result on the default EventBus. getData calls getHttpData,
 * which performs a GET that carries cookies, parses the JSON and hands the coupon list to
 * dealCouponCodeData. For discount coupons, dealCouponCodeData also rewrites the discount into
 * display form. The posted entity is never null and always carries the request type and page given
 * to the constructor, so subscribers can tell which request it answers. isEn is read once at
 * construction, so the locale at that moment decides the discount text.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.common.entities.CouponCodeData;
import com.jallevio.client.product.entities.QueryCouponBySbomEntity;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
public class PrdQueryCouponRunnable extends BaseRunnable {
    private static final String TAG = "PrdQueryCouponRunnable";

    private static final int COMMON_MINUS_COUPON = 1;

    private static final int COMMON_SALE_COUPON = 2;

    private static final int FREE_SHIPPING_COUPON = 3; // 免邮券

    private int requestType; // 请求类型

    private List<String> sbom;

    private int mWhichPage;

    private boolean isEn = false;

    /**
     * @param requestType
     *            请求类型
     * @param sbom
     *            商品sbom
     * @param whichPage
     *            哪个页面
     */
    public PrdQueryCouponRunnable(Context context, int requestType, List<String> sbom, int whichPage) {
        super(context, URLConstants.MCP_URL + "ams/coupon/queryCouponBySbom");
        this.requestType = requestType;
        this.sbom = sbom;
        mWhichPage = whichPage;
        isEn = Utils.isEnglishLocale();
    }

    @Override
    public void getData() {
        QueryCouponBySbomEntity result = getHttpData();
        EventBus.getDefault().post(result);
    }

    public QueryCouponBySbomEntity getHttpData() {
        QueryCouponBySbomEntity result = null;
        String clzName = Utils.getCallerClazzName(TAG);
        String json = BaseHttpManager.synGet(getUrl(), Utils.getCookies(context), null, String.class, false, clzName);
        Logger.i(TAG, json);
        if (!TextUtils.isEmpty(json)) {
            try {
                result = gson.fromJson(json, QueryCouponBySbomEntity.class);
                if (result != null) {
                    dealCouponCodeData(result.getCouponCodeData());
                }
            } catch (JsonSyntaxException e) {
                Logger.e(TAG, "queryCouponBySbom parse error " + e.toString());
            }
        }
        // A failed fetch still yields an entity, so that the type and page below reach
        // subscribers.
        if (result == null) {
            result = new QueryCouponBySbomEntity();
        }
        result.type = requestType;
        result.setWhichPage(mWhichPage);
        return result;
    }

    private String getUrl() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // The whole SBOM list goes into a single query parameter as a JSON array string.
        map.put("sbom", gson.toJson(sbom));
        map.put("isFilterRepeat", String.valueOf(0));
        map.put("isReturnDiscount", "1");
        map.put("channel", String.valueOf(3));
        map.put("modelType", Utils.getSystemModel());
        return Utils.buildUrlWithParams(url, map);
    }

    /**
     * 券数据异常过滤，删除无法识别类型的券
     * 
     * @param couponCodeDataList
     *            券数据列表
     */
    private void dealCouponCodeData(List<CouponCodeData> couponCodeDataList) {
        if (Utils.isListEmpty(couponCodeDataList)) {
            return;
        }
        // The loop walks backward from the last index, so removing element i never shifts an
        // element that is still to be visited; a forward loop would skip the element after each
        // removal.
        int couponSize = couponCodeDataList.size() - 1;
        Logger.i(TAG, "领券数据异常类型删除前" + couponCodeDataList.size());

        for (int i = couponSize; i >= 0; i--) {
            CouponCodeData data = couponCodeDataList.get(i);
            int couponTypeValue = getCouponTypeByCouponCodeData(data);
            if (couponTypeValue == 0) {
                couponCodeDataList.remove(i);
            }
        }
        Logger.i(TAG, "领券数据异常类型删除后" + couponCodeDataList.size());
    }

    /**
     * 设置券类型，并返回
     * 
     * @param data
     * @return 券类型，0表示无法识别
     */
    private int getCouponTypeByCouponCodeData(CouponCodeData data) {
        int couponType = 0; // 默认为空，则过滤
        // Checks run in order: a non-zero amount wins over a discount, and free shipping is only
        // considered when neither applies. For example, amount 50 with deliveryFree 0 gives 1;
        // amount 0, discount 0.85 and deliveryFree 0 gives 2; amount 0, discount 0.85 and
        // deliveryFree 1 gives 3; amount 0, discount 0 and deliveryFree 0 gives 0, and that coupon
        // is removed.
        if (isCommonMinusCoupon(data.getAmount(), data.deliveryFree)) {
            // 普通满减
            couponType = COMMON_MINUS_COUPON;
            data.setType(couponType);
        } else if (isCommonDiscountCoupon(data.getDiscount(), data.deliveryFree)) {
            // 普通折扣/叠加
            couponType = COMMON_SALE_COUPON;
            data.setType(couponType);
            disCountCalculate(data);
        } else if (isFreeShippingCoupon(data.deliveryFree)) {
            // 免邮券
            couponType = FREE_SHIPPING_COUPON;
            data.setType(couponType);
        }
        return couponType;
    }

    /**
     * 是否是普通满减券
     * 
     * @param amount
     * @param deliveryFree
     * @return boolean
     */
    private boolean isCommonMinusCoupon(BigDecimal amount, Integer deliveryFree) {
        // compareTo is used rather than equals, so that 0 and 0.00 both count as zero, since
        // BigDecimal.equals also compares scale.
        return amount != null && amount.compareTo(BigDecimal.ZERO) != 0 && deliveryFree == 0;
    }

    /**
     * 是否是普通折扣券
     * 
     * @param discount
     * @param deliveryFree
     * @return boolean
     */
    private boolean isCommonDiscountCoupon(BigDecimal discount, Integer deliveryFree) {
        return discount != null && discount.compareTo(BigDecimal.ZERO) != 0 && deliveryFree == 0;
    }

    /**
     * 是否是免邮券
     * 
     * @param deliveryFree
     * @return boolean
     */
    private boolean isFreeShippingCoupon(Integer deliveryFree) {
        return deliveryFree == 1;
    }

    /**
     * 折扣数据处理
     * 
     * @param data
     */
    private void disCountCalculate(CouponCodeData data) {
        BigDecimal couponDiscount = data.getDiscount();
        if (couponDiscount == null) {
            return;
        }
        // Converts the fraction to the tenths form and rounds it to one decimal place. For
        // example, 0.85 × 10 = 8.50 becomes 8.5, and 0.8 × 10 becomes 8.0.
        couponDiscount = couponDiscount.multiply(BigDecimal.TEN).setScale(1, RoundingMode.HALF_UP);
        int couponDiscountInt = couponDiscount.intValue();
        // A whole value loses its trailing ".0", so 8.0 is stored as 8 while 8.5 stays 8.5; the
        // non-English text below then reads "8" rather than "8.0".
        if (new BigDecimal(couponDiscountInt).compareTo(couponDiscount) == 0) {
            data.setDiscount(new BigDecimal(couponDiscountInt));
        } else {
            data.setDiscount(couponDiscount);
        }
        if (isEn) {
            // Passes the one-decimal value rather than the stripped one; the two are numerically
            // equal, so the percentage is the same.
            data.setCurrentLaguageDisCount(getEnDiscount(couponDiscount));
        } else {
            data.setCurrentLaguageDisCount(data.getDiscount() + "");
        }
    }

    /**
     * 英文站显示规则-折后
     * 
     * @param couponDiscount
     * @return 百分比形式的折扣
     */
    private String getEnDiscount(BigDecimal couponDiscount) {
        BigDecimal zhes = new BigDecimal(10);
        // Turns the tenths form into percent off: (10 − 8.5) × 10 = 15 gives "15%", and (10 − 8) ×
        // 10 = 20 gives "20%". Because the input has one decimal place, the product is whole, so
        // intValue loses nothing.
        return zhes.subtract(couponDiscount).multiply(zhes).intValue() + "%";
    }
}
