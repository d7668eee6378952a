package com.jallevio.client.product.manager;

import android.text.TextUtils;

import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.base.SslParamsBuilder;
import com.jallevio.client.framework.interceptor.utils.GsonUtils;
import com.jallevio.client.JallevioApplication;
import com.jallevio.client.common.entities.CouponCodeEntity;
import com.huawei.jallevio.data.bean.Addr;
import com.jallevio.client.product.entities.AreaInfos;
import com.jallevio.client.product.entities.LocationAddr;
import com.jallevio.client.product.entities.MatchAreaInfos;
import com.jallevio.client.product.entities.UserAddress;
import com.jallevio.client.product.entities.UserAddressList;
import com.jallevio.client.utils.Logger;
import com.jallevio.client.utils.SharedPerformanceManager;
import com.jallevio.client.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Product Other third's interface;Also some static param.
 *
 */
public class OtherMessageRunnable extends ProductInfoRunnable {
    /**
     * request url
     */
    String requestUrl;

    /**
     * request code
     */
    int requestCode;

    /**
     * request is or not use cookie
     */
    boolean useCookies;

    /**
     * get area province by code
     */
    public static final int GET_AREA_PROVINCE_BY_CODE = 9;

    /**
     * get area city by code
     */
    public static final int GET_AREA_CITY_BY_CODE = 10;

    /**
     * get area district by code
     */
    public static final int GET_AREA_DISTRICT_BY_CODE = 11;

    /**
     * estimate time
     */
    private static final int PRODUCT_ARRIVAL_ESTIMATE_TIME = 5;

    /**
     * query user address by ip
     */
    private static final int LOCATION_BY_USER_IP = 6;

    /**
     * query user address list
     */
    private static final int QUERY_USER_ADDRS = 7;

    /**
     * match city
     */
    private static final int MATCH_AREA = 8;

    /**
     * Logger TAG
     */
    private final String TAG = this.getClass().getName();

    /**
     * coupon batch code
     */
    String batchCode;

    /**
     * coupon activity code
     */
    String activityCode;

    /**
     * product info Runnable constructor
     * @param productBasicManager ProductBasicManager
     * @param requestUrl request url
     * @param requestCode request code
     * @param useCookies request is or not use cookie
     */
    public OtherMessageRunnable(ProductBasicManager productBasicManager,
                                String requestUrl, int requestCode, boolean useCookies) {
        // Used for requests without coupon codes; batchCode and activityCode stay null and reach
        // parseResult as null.
        super(productBasicManager);
        this.requestUrl = requestUrl;
        this.requestCode = requestCode;
        this.useCookies = useCookies;
    }

    /**
     *  product info Runnable constructor
     * @param productBasicManager ProductBasicManager
     * @param requestUrl request url
     * @param requestCode request code
     * @param useCookies request is or not use cookie
     * @param batchCode  coupon batch code
     * @param activityCode coupon activity code
     */
    public OtherMessageRunnable(ProductBasicManager productBasicManager,
                                String requestUrl, int requestCode, boolean useCookies,
                                String batchCode, String activityCode) {
        // Coupon requests use this constructor so both codes can be set on the posted
        // CouponCodeEntity.
        super(productBasicManager);
        this.requestUrl = requestUrl;
        this.requestCode = requestCode;
        this.useCookies = useCookies;
        this.batchCode = batchCode;
        this.activityCode = activityCode;
    }

    /**
     * Analyze result data
     *
     * @param result request return result
     */
    private void analysisResult(String result) {
        // isSuccess stays false when the body is empty, cannot be parsed or has no "success"
        // field. When "data" is present, result is replaced by it, so handlers get the inner
        // payload. On a JSONException the raw body is kept. parseResult runs on every path, even
        // for an empty result.
        boolean isSuccess = false;
        if (!TextUtils.isEmpty(result)) {
            // a "callback" response is taken as successful and passed on as is
            if(result.startsWith("callback")){
                isSuccess = true;
            } else {
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.has("success")) {
                        isSuccess = object.getBoolean("success");
                    }
                    if (object.has("data")) {
                        // On Android, getString turns a nested object or array into its JSON text,
                        // so handlers can parse it again.
                        result = object.getString("data");
                    }
                    Logger.i(TAG, "result " + result);
                } catch (JSONException e) {
                    Logger.e(TAG, e.getMessage());
                }
            }
        }
        parseResult(result, isSuccess, batchCode, activityCode);
    }

    /**
     * do Error
     */
    private void doError() {
        // Posts a coupon failure with return code 9200. The batch and activity codes are not set
        // on it.
        CouponCodeEntity couponCodeEntity=new CouponCodeEntity();
        couponCodeEntity.setReturnCode(9200);
        EventBus.getDefault().post(couponCodeEntity);
    }

    /**
     * get area info list
     *
     * @param content AreaInfos json
     */
    private void getAreaInfoList(String content, int requestCode, boolean isSuccess) {
        // Nothing is posted when the request failed or parsing threw. A null parse result throws
        // at setType and is only logged. The type lets subscribers tell province, city and
        // district lists apart.
        if (isSuccess) {
            try {
                AreaInfos areaInfos = GsonUtils.fromJson(content, AreaInfos.class);
                areaInfos.setType(requestCode);
                EventBus.getDefault().post(areaInfos);
            } catch (Exception e) {
                Logger.e(TAG, "getAreaInfoList.JSONException = e" + e.toString());
            }
        }
    }

    /**
     * deal with default address
     *
     * @param addressList user addrs
     */
    private UserAddress getDefaultAddr(List<UserAddress> addressList) {
        // Returns the first address flagged as default, or null when none is flagged. The list
        // must not be null.
        for (UserAddress userAddress : addressList) {
            if (userAddress.isDefault()) {
                return userAddress;
            }
        }
        return null;
    }

    /**
     * get location address
     * @param content address json
     */
    private void getLocationAddr(String content) {
        try {
            // Drops the first 8 characters, the length of a "callback" prefix, and the parentheses
            // around the body; those inside values stay. A body shorter than 8 characters throws
            // and an empty Addr is posted.
            String json = content.substring(8).replaceFirst("^\\s*\\(", "").replaceFirst("\\)\\s*;?\\s*$", "");
            LocationAddr locationAddr = GsonUtils.fromJson(json, LocationAddr.class);
            if (locationAddr == null) {
                EventBus.getDefault().post(new Addr());
            } else {
                // When isSuccess is false an empty Addr is posted, as on the null and exception paths.
                if (locationAddr.isSuccess()) {
                    Addr addr = locationAddr.getAddress();
                    boolean isfinish = true;
                    if(!TextUtils.isEmpty(addr.getProvince())){
                        isfinish = false;
                        Map<String,String> params = new HashMap<String,String>();
                        params.put("provinceName",addr.getProvince());
                        params.put("cityName",addr.getCity());
                        params.put("districtName",addr.getDistrict());
                        // Reuses this runnable for a second request. requestUrl and requestCode
                        // are overwritten and run() is called on the same thread, so the
                        // MATCH_AREA result is handled, and its Addr posted, before this method
                        // returns.
                        requestUrl= Utils.makeUrl("https://mw.shop.example/shop/address/matchAreaInfo.json", params);
                        requestCode = MATCH_AREA;
                        run();
                    }
                    if (isfinish) {
                        // no province resolved, post an empty address
                        EventBus.getDefault().post(new Addr());
                    }
                } else {
                    EventBus.getDefault().post(new Addr());
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "getLocationAddr.JSONException = e" + e.toString());
            EventBus.getDefault().post(new Addr());
        }
    }

    /**
     * 获取matchAreaInfo方法
     *
     * @param content json
     * @param isSuccess success
     */
    private void getMatchAreaInfo(String content, boolean isSuccess) {
        if (isSuccess) {
            try {
                // Stores "province|city|district|districtCode" under "ipaddress". A missing part
                // throws and is only logged. The finally block posts an empty Addr whether or not
                // saving worked.
                MatchAreaInfos matchAreaInfos = GsonUtils.fromJson(content, MatchAreaInfos.class);
                MatchAreaInfos.MatchAreaInfo info = matchAreaInfos.getMatchAreaInfo();
                StringBuffer s = new StringBuffer();
                s.append(info.getProvince().getName()).append("|").append(info.getCity().getName()).append("|").append(
                        info.getDistrict().getName()).append("|").append(info.getDistrict().getCode());
                SharedPerformanceManager.newInstance(JallevioApplication.a()).saveExpireTimeCookie("ipaddress", s.toString());
            } catch (Exception e) {
                Logger.e(TAG, "getMatchAreaInfo.JSONException = e" + e.toString());
            } finally {
                EventBus.getDefault().post(new Addr());
            }
        } else {
            EventBus.getDefault().post(new Addr());
        }
    }

    /**
     * get user address list
     *
     * @param content address json
     */
    private void getUserAddrList(String content, boolean isSuccess) {
        // A default address is posted before the whole list. Without one, getUserAddrByIp is
        // called and the list is still posted. A null parse or null list only triggers the IP
        // lookup. A failed request or an exception posts an empty Addr.
        try {
            if (isSuccess) {
                UserAddressList userAddressList = GsonUtils.fromJson(content, UserAddressList.class);
                if (userAddressList != null && userAddressList.getUserAddressList() != null) {
                    UserAddress defaultAddr = getDefaultAddr(userAddressList.getUserAddressList());
                    if (defaultAddr != null) {
                        EventBus.getDefault().post(defaultAddr);
                    } else {
                        productBasicManager.getUserAddrByIp();
                    }
                    EventBus.getDefault().post(userAddressList);
                } else {
                    productBasicManager.getUserAddrByIp();
                }
            } else {
                EventBus.getDefault().post(new Addr());
            }
        } catch (Exception e) {
            Logger.e(TAG, "getUserAddrList.JSONException = e" + e.toString());
            EventBus.getDefault().post(new Addr());
        }
    }

    /**
     * operate coupon
     * @param obj json
     * @param batchCode coupon batch code
     * @param activityCode  coupon activity code
     */
    private void operateCoupon(Object obj,String batchCode,String activityCode){
        if (null == obj) {
            doError();
        } else {
            try {
                // The cast is needed because parseResult passes the String as Object.
                // operateCoupon runs before the codes are set. Any failure, including a null
                // entity, ends in doError.
                CouponCodeEntity couponCodeEntity = GsonUtils.fromJson((String) obj, CouponCodeEntity.class);
                couponCodeEntity.operateCoupon();
                couponCodeEntity.setBatchCode(batchCode);
                couponCodeEntity.setActivityCode(activityCode);
                EventBus.getDefault().post(couponCodeEntity);
            } catch (Exception e) {
                doError();
            }
        }
    }

    /**
     * parse result
     *
     * @param result        request return result
     * @param isSuccess     success or not
     */
    private void parseResult(String result, boolean isSuccess, String batchCode,String activityCode) {
        // Results are dropped when there is no manager. Code 112 is routed to the coupon handler,
        // and unknown codes are ignored.
        if (productBasicManager != null) {
            switch (this.requestCode) {
                case GET_AREA_PROVINCE_BY_CODE:
                case GET_AREA_CITY_BY_CODE:
                case GET_AREA_DISTRICT_BY_CODE:
                    getAreaInfoList(result, this.requestCode, isSuccess);
                    break;
                case LOCATION_BY_USER_IP:
                    getLocationAddr(result);
                    break;
                case QUERY_USER_ADDRS:
                    getUserAddrList(result, isSuccess);
                    break;
                case MATCH_AREA:
                    getMatchAreaInfo(result,isSuccess);
                    break;
                case 112:
                    operateCoupon(result,batchCode,activityCode);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     *  run Runnable
     */
    @Override
    public void run() {
        // Cookies are sent only when useCookies is set. Only the user address query passes an
        // SslParamsBuilder; other requests pass null. The response is handled on the calling
        // thread.
        super.run();
        Map headerMap;
        if (useCookies) {
            headerMap = Utils.getCookies(JallevioApplication.a());
        } else {
            headerMap = null;
        }
        String clzName = Utils.getCallerClazzName(TAG);
        String result;
        if (requestCode == QUERY_USER_ADDRS) {
            result = BaseHttpManager.synGet(requestUrl, headerMap,
                    new SslParamsBuilder(), String.class, false, clzName);
        } else {
            result = BaseHttpManager.synGet(requestUrl, headerMap, null, String.class, false,
                clzName);
        }
        Logger.i(TAG, "OtherMessageRunnable requestCode " + this.requestCode + "返回 ： "
                + result);
        analysisResult(result);
    }
}
