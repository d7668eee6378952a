/*
 * Turns raw HTTP replies into entity objects and publishes them on the default EventBus; each
 * reply arrives as a Message whose what code names the request. Product requests (codes 0–3 and
 * 111) go through the outer class's shared parser, while the others are parsed here, mostly by
 * cutting a JSONP callback wrapper before Gson reads the body. Location lookups form a chain: a
 * user address list falls back to an IP lookup, and that leads to an area-match request whose
 * result is cached under "ipaddress". The point-weight and queue paths read static fields that the
 * outer class sets before sending the request, so those fields must be written first.
 */
package com.jallevio.client.service;

import com.jallevio.client.JallevioApplication;
import com.jallevio.client.utils.SharedPerformanceManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.base.BaseHttpRequestCallBack;
import com.ixlavik.framework.base.CommonHttpRequestCallBack;
import com.jallevio.client.framework.bean.ReturnEntity;
import com.jallevio.client.framework.interceptor.utils.GsonUtils;
import com.jallevio.client.storage.entities.AreaInfos;
import com.jallevio.client.storage.entities.ArrivalEstimateEntity;
import com.jallevio.client.storage.entities.LocationAddr;
import com.jallevio.client.storage.entities.MatchAreaInfos;
import com.jallevio.client.storage.entities.PointWeight;
import com.jallevio.client.storage.entities.ProductBasicInfoEntity;
import com.jallevio.client.storage.entities.ProductBundleInfosEntity;
import com.jallevio.client.storage.entities.ProductRelatedEntity;
import com.jallevio.client.storage.entities.ProductSkuImgEntity;
import com.jallevio.client.storage.entities.ProductSkuRealInventoryEntity;
import com.jallevio.client.storage.entities.SkuRushbuyInfoEntity;
import com.jallevio.client.storage.entities.UserAddressList;
import com.jallevio.client.storage.entities.UserAddressList$UserAddress;
import com.jallevio.client.storage.entities.YYIsQueue;
import com.jallevio.client.utils.Utils;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;

/**
 * 处理接口返回结果
 */
class ProductBasicFragmerntManager$MyHandler extends Handler {

    /**
     * An arg1 of 0 counts as success, but that flag only reaches the product parser and the
     * rush-buy and queue paths; the other paths judge success from the body. Codes 7, 8 and 9–11
     * carry a ReturnEntity in obj, code 15 carries nothing, and the rest carry the response text.
     */
    @Override
    public void handleMessage(Message msg) {
        boolean isSuccess = msg.arg1 == 0 ? true : false;
        switch (msg.what) {
            case 0:
                EventBus.getDefault().post(
                        ProductBasicFragmerntManager.parseProductResponseEntity((String) msg.obj,
                                ProductBasicInfoEntity.class, isSuccess));
                break;
            case 1:
                EventBus.getDefault().post(
                        ProductBasicFragmerntManager.parseProductResponseEntity((String) msg.obj,
                                ProductRelatedEntity.class, isSuccess));
                break;
            case 2:
                EventBus.getDefault().post(
                        ProductBasicFragmerntManager.parseProductResponseEntity((String) msg.obj,
                                ProductBundleInfosEntity.class, isSuccess));
                break;
            case 3:
                EventBus.getDefault().post(
                        ProductBasicFragmerntManager.parseProductResponseEntity((String) msg.obj,
                                ProductSkuImgEntity.class, isSuccess));
                break;
            case 111:
                EventBus.getDefault().post(
                        ProductBasicFragmerntManager.parseProductResponseEntity((String) msg.obj,
                                ProductSkuRealInventoryEntity.class, isSuccess));
                break;
            case 5:
                postArrivalEstimateEntity((String) msg.obj);
                break;
            case 6:
                getLocationAddr((String) msg.obj);
                break;
            case 7:
                getUserAddrList((ReturnEntity) msg.obj);
                break;
            case 8:
                getMatchAreaInfo((ReturnEntity) msg.obj);
                break;
            // The three area levels share one parser, and the code is passed along so the posted
            // AreaInfos records which level it holds.
            case ProductBasicFragmerntManager.GET_AREA_PROVINCE_BY_CODE:
            case ProductBasicFragmerntManager.GET_AREA_CITY_BY_CODE:
            case ProductBasicFragmerntManager.GET_AREA_DISTRICT_BY_CODE:
                getAreaInfoList((ReturnEntity) msg.obj, msg.what);
                break;
            case 12:
                getPrdPointWeight((String) msg.obj);
                break;
            case 13:
                postSkuRushbuyInfo(isSuccess, (String) msg.obj);
                break;
            case 14:
                postIsQueue(isSuccess, (String) msg.obj);
                break;
            // Sent by the outer class's getUserAddrByIp, so the cache check and IP request run on
            // this handler's thread.
            case 15:
                getUserAddrByIp();
                break;
            default:
                break;
        }
    }

    /**
     * Posts the parsed estimate only when its own success flag is set. Every other path gets an
     * empty ArrivalEstimateEntity, so subscribers are always answered: a false flag, a null Gson
     * result (isSuccess() then throws into the catch), or a parse error.
     */
    private void postArrivalEstimateEntity(String data) {
        try {
            ArrivalEstimateEntity arrivalEstimateEntity = GsonUtils.fromJson(data,
                    ArrivalEstimateEntity.class);
            if (arrivalEstimateEntity.isSuccess()) {
                EventBus.getDefault().post(arrivalEstimateEntity);
            } else {
                EventBus.getDefault().post(new ArrivalEstimateEntity());
            }
        } catch (Exception e) {
            Logger.e("ProductBasicFragmerntManager", "postArrivalEstimateEntity.JSONException = e" + e.toString());
            EventBus.getDefault().post(new ArrivalEstimateEntity());
        }
    }

    private void getLocationAddr(String data) {
        try {
            // The IP request asked for callback "callback", which is eight characters. So for
            // callback({...}); substring(8) leaves ({...});, the first replace drops the leading
            // parenthesis, and the second drops the closing one with any semicolon and spaces,
            // leaving {...}.
            String jsonData = data.substring(8).replaceFirst("^\\s*\\(", "").replaceFirst("\\)\\s*;?\\s*$", "");
            LocationAddr locationAddr = GsonUtils.fromJson(jsonData, LocationAddr.class);
            // A null result, a false flag, an empty province or an exception each end the chain
            // with an empty Addr; only a named province moves on to the area-match request.
            if (locationAddr == null) {
                EventBus.getDefault().post(new LocationAddr.Addr());
            } else if (locationAddr.isSuccess()) {
                LocationAddr.Addr addr = locationAddr.getAddress();
                if (TextUtils.isEmpty(addr.getProvince())) {
                    EventBus.getDefault().post(new LocationAddr.Addr());
                } else {
                    matchAreaInfo(addr.getProvince(), addr.getCity(), addr.getDistrict());
                }
            } else {
                EventBus.getDefault().post(new LocationAddr.Addr());
            }
        } catch (Exception e) {
            Logger.e("ProductBasicFragmerntManager", "getLocationAddr.JSONException = e" + e.toString());
            EventBus.getDefault().post(new LocationAddr.Addr());
        }
    }

    /**
     * The reply returns to this same handler under code 8, where getMatchAreaInfo caches it.
     */
    private void matchAreaInfo(String province, String city, String district) {
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("provinceName", province);
        paramMap.put("cityName", city);
        paramMap.put("districtName", district);
        String url = Utils.makeUrl("https://mw.shop.example/shop/address/matchAreaInfo.json", paramMap);
        BaseHttpManager.execute(HttpMethod.GET, null, url, new BaseHttpRequestCallBack(this, 8), false);
    }

    /**
     * Handles code 7, the stored address list. A default address is posted if one is found; with
     * no default, or with no list at all, the IP lookup takes over. Whenever the list exists it is
     * also posted, after the default or the fallback. A failed result or an exception posts an
     * empty Addr instead.
     */
    private void getUserAddrList(ReturnEntity data) {
        try {
            if (data.isSuccess()) {
                UserAddressList userAddressList = GsonUtils.fromJson(data.getData(),
                        UserAddressList.class);
                if (userAddressList == null || userAddressList.getUserAddressList() == null) {
                    getUserAddrByIp();
                } else {
                    List<UserAddressList$UserAddress> list = userAddressList.getUserAddressList();
                    UserAddressList$UserAddress userAddress = getDefalutAddr(list);
                    if (userAddress != null) {
                        EventBus.getDefault().post(userAddress);
                    } else {
                        getUserAddrByIp();
                    }
                    EventBus.getDefault().post(userAddressList);
                }
            } else {
                EventBus.getDefault().post(new LocationAddr.Addr());
            }
        } catch (Exception e) {
            Logger.e("ProductBasicFragmerntManager", "getUserAddrList.JSONException = e" + e.toString());
            EventBus.getDefault().post(new LocationAddr.Addr());
        }
    }

    /**
     * Returns the first address flagged default, in list order, or null when none is flagged,
     * including for an empty list.
     */
    private UserAddressList$UserAddress getDefalutAddr(List<UserAddressList$UserAddress> userAddressList) {
        for (UserAddressList$UserAddress userAddress : userAddressList) {
            if (userAddress.isDefault()) {
                return userAddress;
            }
        }
        return null;
    }

    /**
     * Joins the four matched values with "|", for example A|B|C|123 for province, city, district
     * and district code, and saves that under "ipaddress" in the expiring store that
     * getUserAddrByIp reads. A missing level throws a NullPointerException, which is only logged.
     * The finally block posts an empty Addr whether the result failed, parsed or threw, so the
     * chain always ends with one event.
     */
    private void getMatchAreaInfo(ReturnEntity data) {
        try {
            if (data.isSuccess()) {
                MatchAreaInfos matchAreaInfos = GsonUtils.fromJson(data.getData(),
                        MatchAreaInfos.class);
                MatchAreaInfos.MatchAreaInfo matchAreaInfo = matchAreaInfos.getMatchAreaInfo();
                String ipinfo = matchAreaInfo.getProvince().getName() + "|" + matchAreaInfo.getCity().getName() + "|"
                        + matchAreaInfo.getDistrict().getName() + "|" + matchAreaInfo.getDistrict().getCode();
                SharedPerformanceManager.newInstance(JallevioApplication.getInstance()).saveExpireTimeCookie("ipaddress", ipinfo);
            }
        } catch (Exception e) {
            Logger.e("ProductBasicFragmerntManager", "getMatchAreaInfo.JSONException = e" + e.toString());
        } finally {
            LocationAddr.Addr addr = new LocationAddr.Addr();
            EventBus.getDefault().post(addr);
        }
    }

    /**
     * Passes a two-hour window (1000 × 60 × 60 × 2 = 7,200,000 ms) when reading "ipaddress". A
     * non-empty cached value skips the network and just posts an empty Addr; an empty result
     * starts the JSONP IP lookup, whose reply returns under code 6.
     */
    private void getUserAddrByIp() {
        String info = SharedPerformanceManager.newInstance(JallevioApplication.getInstance()).getExpireTime("ipaddress", 1000L * 60 * 60 * 2);
        if (TextUtils.isEmpty(info)) {
            HashMap<String, String> paramMap = new HashMap<String, String>();
            paramMap.put("callback", "callback");
            String url = Utils.makeUrl("https://www.shop.example/ip/location.json", paramMap);
            BaseHttpManager.execute(HttpMethod.GET, null, url, new CommonHttpRequestCallBack(this, 6), false);
        } else {
            EventBus.getDefault().post(new LocationAddr.Addr());
        }
    }

    /**
     * Nothing is posted when the result failed or parsing threw, so subscribers for that area
     * level get no event in those cases.
     */
    private void getAreaInfoList(ReturnEntity data, int what) {
        try {
            if (data.isSuccess()) {
                AreaInfos areaInfos = GsonUtils.fromJson(data.getData(), AreaInfos.class);
                areaInfos.setType(what);
                EventBus.getDefault().post(areaInfos);
            }
        } catch (Exception e) {
            Logger.e("ProductBasicFragmerntManager", "getAreaInfoList.JSONException = e" + e.toString());
        }
    }

    /**
     * Drops the eight-character callback name and every parenthesis, then reads pointWeightMap as
     * text and parses it again to take the entry for the SKU held in mSkuCode. For example,
     * pointWeightMap {"S1":"2"} with mSkuCode S1 gives weight "2". A missing key or a malformed
     * body throws, and an empty PointWeight is posted.
     */
    private void getPrdPointWeight(String data) {
        try {
            String jsonData = data.substring(8).replace("(", "").replace(")", "");
            JSONObject jsonObject = new JSONObject(jsonData);
            PointWeight pointWeight = new PointWeight();
            pointWeight.setResultCode(jsonObject.getString("resultCode"));
            pointWeight.setPointWeight(new JSONObject(jsonObject.getString("pointWeightMap"))
                    .getString(ProductBasicFragmerntManager.mSkuCode));
            EventBus.getDefault().post(pointWeight);
        } catch (Exception e) {
            Logger.e("ProductBasicFragmerntManager", "PRODUCT_BASIC_POINT_WEIGHT.Exception = " + e);
            EventBus.getDefault().post(new PointWeight());
        }
    }

    /**
     * A failed request, an empty body and a parse error each post an empty SkuRushbuyInfoEntity.
     * Only a successful, non-empty body is unwrapped as in the location reply and posted.
     */
    private void postSkuRushbuyInfo(boolean isYdyResposeSuccess, String data) {
        if (isYdyResposeSuccess) {
            if (!TextUtils.isEmpty(data)) {
                try {
                    String jsonData = data.substring(8).replaceFirst("^\\s*\\(", "").replaceFirst("\\)\\s*;?\\s*$", "");
                    SkuRushbuyInfoEntity skuRushbuyInfoEntity = GsonUtils.fromJson(
                            jsonData, SkuRushbuyInfoEntity.class);
                    EventBus.getDefault().post(skuRushbuyInfoEntity);
                } catch (Exception e) {
                    Logger.e("ProductBasicFragmerntManager", "GET_SKU_RUSHBUY_INFO.Exception = " + e);
                    EventBus.getDefault().post(new SkuRushbuyInfoEntity());
                }
            } else {
                Logger.d("ProductBasicFragmerntManager", "GET_SKU_RUSHBUY_INFO request result failed");
                EventBus.getDefault().post(new SkuRushbuyInfoEntity());
            }
        } else {
            Logger.d("ProductBasicFragmerntManager", "GET_SKU_RUSHBUY_INFO request failed ");
            EventBus.getDefault().post(new SkuRushbuyInfoEntity());
        }

    }

    /**
     * Caches the server's queue flag and sign under keys built from the static mActivityId and
     * mUid, which isQueue sets before its request. With activity 42 and uid u7 the keys are
     * isqueue-42-u7 and queueSign-42-u7, the same keys isQueue reads to answer later calls without
     * a request.
     */
    private void postIsQueue(boolean isYdyResposeSuccess, String data) {
        if (isYdyResposeSuccess) {
            if (!TextUtils.isEmpty(data)) {
                try {
                    // The queue query asked for callback "callbackqueue", which is thirteen
                    // characters, so substring(13) removes it; every parenthesis is then removed
                    // as well.
                    String jsonData = data.substring(13).replace("(", "").replace(")", "");
                    YYIsQueue yyIsQueue = GsonUtils.fromJson(jsonData, YYIsQueue.class);
                    StringBuilder builder = new StringBuilder();
                    builder.append("isqueue-").append(ProductBasicFragmerntManager.mActivityId).append("-")
                            .append(ProductBasicFragmerntManager.mUid);
                    String isQueue = builder.toString();
                    StringBuilder builder2 = new StringBuilder();
                    builder2.append("queueSign-").append(ProductBasicFragmerntManager.mActivityId).append("-")
                            .append(ProductBasicFragmerntManager.mUid);
                    String queueSign = builder2.toString();
                    SharedPerformanceManager.newInstance(JallevioApplication.getInstance()).saveInt(yyIsQueue.getIsqueue(), isQueue);
                    SharedPerformanceManager.newInstance(JallevioApplication.getInstance()).saveString(queueSign, yyIsQueue.getQueueSign());
                    EventBus.getDefault().post(yyIsQueue);
                } catch (Exception e) {
                    Logger.e("ProductBasicFragmerntManager", "GET_USER_ISQUEUE.Exception = " + e);
                    EventBus.getDefault().post(new YYIsQueue());
                }
            } else {
                Logger.d("ProductBasicFragmerntManager", "GET_USER_ISQUEUE request result failed");
                EventBus.getDefault().post(new YYIsQueue());
            }
        } else {
            // A failed request is answered with isqueue set to 1, unlike the empty-body and
            // parse-error paths, which post the default object.
            Logger.d("ProductBasicFragmerntManager", "GET_USER_ISQUEUE request failed ");
            YYIsQueue yyIsQueue = new YYIsQueue();
            yyIsQueue.setIsqueue(1);
            EventBus.getDefault().post(yyIsQueue);
        }

    }

};
