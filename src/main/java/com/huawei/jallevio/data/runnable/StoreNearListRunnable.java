/*
 * Requests the list of stores near a given position and posts a Shops object on the default
 * EventBus for every call. getRequestParams builds a POST with location, province, brand, an
 * optional city and a fixed JSONP callback name. getHttpData strips that wrapper before Gson
 * parses the list. The request flag from the constructor is stamped on the result, including the
 * empty one created on failure, so each posted Shops carries the flag of its request.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.Shops;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

/**
 * 获取附近门店列表
 *
 */
public class StoreNearListRunnable extends BaseRunnable {
    private static final String TAG = "StoreNearListRunnable";

    /**
     *  latitude 我的纬度
     */
    private String latitude;

    /**
     * longitude 我的经度
     */
    private String longitude;

    /**
     * province 我的省份
     */
    private String province;

    /**
     * brand 品牌
     */
    private String brand;

    /**
     * requestFlag 请求标识
     */
    private int type;

    /**
     * city 我的城市
     */
    private String city;

    /**
     * 构造函数
     *
     * @param context context
     * @param requestFlag requestFlag
     * @param latitude latitude
     * @param longitude longitude
     * @param province province
     * @param city city
     * @param brand brand
     */
    public StoreNearListRunnable(Context context, int requestFlag, String latitude, String longitude, String province, String city, String brand) {
        // The requestFlag argument is kept in the field named type.
        super(context, URLConstants.OFFLINESTORE_URL + "offlineshop/getnearlist.json");
        this.type = requestFlag;
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
        this.brand = brand;
    }

    @Override
    public void getData() {
        Shops shop = getHttpData();
        if (shop == null) {
            shop = new Shops();
        }
        // Set after the fallback, so the empty Shops posted on failure also carries the flag.
        shop.setRequestFlag(type);
        EventBus.getDefault().post(shop);
    }

    private Shops getHttpData() {
        String callerClazzName = Utils.getCallerClazzName(TAG);
        // Sent as a POST; a null reply skips parsing and leads to an empty Shops.
        String json = BaseHttpManager.synPost(getRequestParams(), false, false, String.class, callerClazzName);
        Shops shop = null;
        try {
            if (json != null) {
                // 取出JSONP括号内的内容
                int startIndex = json.indexOf("(") + 1;
                int endIndex = json.lastIndexOf(")");
                // Without "(" startIndex is 0 and the check fails, so shop stays null. For
                // example, nearlistHandler({...}) gives startIndex 16, and endIndex points at the
                // final ")".
                if (startIndex > 0 && endIndex > 0) {
                    String newSubString = json.substring(startIndex, endIndex);
                    shop = gson.fromJson(newSubString, Shops.class);
                }
            }
        } catch (JsonSyntaxException e) {
            Logger.e(TAG, e.toString());
        }
        return shop;
    }

    private RequestParams getRequestParams() {
        RequestParams requestParams = new RequestParams(url);
        // The channel value is the same for every request.
        requestParams.addParameter("channel", "3");
        requestParams.addParameter("lat", latitude);
        requestParams.addParameter("lng", longitude);
        requestParams.addParameter("province", province);
        requestParams.addParameter("brand", brand);
        // The city is left out entirely when it is null or empty. The other location fields are
        // added as given.
        if(!TextUtils.isEmpty(city)){
            requestParams.addParameter("city", city);
        }
        requestParams.addParameter("callback", "nearlistHandler");
        return requestParams;
    }
}
