/*
 * Holds one shared instance per API class, created lazily by a getter on first use and reused
 * afterwards. setRequestManager and setLocale only change the static values copied into an API
 * when it is created. An instance that is already cached picks up new values only after
 * clearCache, when the next getter builds a fresh one. Each public getter just delegates to getApi
 * with its class.
 */
package com.huawei.zhixuan.vmalldata.network.api;

import android.util.Log;

import com.huawei.zhixuan.vmalldata.xutils.RequestManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 *  WebApis网络请求管理类.
 */
public final class WebApis {
    /**
     * A cache keyed by class; it is read and written only inside synchronized static methods,
     * which lock WebApis.class.
     */
    private static final Map<Class<? extends BaseWebApi>, BaseWebApi> sApis = new HashMap<>();
    private static RequestManager sRequestManager;
    /**
     * Locale.ENGLISH gives language "en" and an empty country until setLocale replaces it.
     */
    private static Locale sLocale = Locale.ENGLISH;

    /**
     * Clear Cache.
     */
    public static synchronized void clearCache() {
        if (sApis != null) {
            sApis.clear();
        }
    }

    /**
     * The cast to T is unchecked; the result is whatever instance is stored for clazz.
     */
    private static synchronized <T extends BaseWebApi> T getApi(
        Class<? extends BaseWebApi> clazz) {
        BaseWebApi api = sApis.get(clazz);
        if (api == null) {
            try {
                // newInstance needs an accessible no-argument constructor. The request manager,
                // language and country are copied in right after creation.
                api = clazz.newInstance();
                api.setRequestManager(sRequestManager);
                api.setLanguage(sLocale.getLanguage());
                api.setCountry(sLocale.getCountry());
            } catch (InstantiationException e) {
                Log.e("", "getApi InstantiationException ...");
            } catch (IllegalAccessException e) {
                Log.e("", "getApi IllegalAccessException...");
            } catch (Exception e) {
                Log.e("", "getApi Exception...");
            }
            // If creation throws, api can be null, and null is stored and returned. A later call
            // then sees null again and retries creation.
            sApis.put(clazz, api);
        }
        return (T) api;
    }

    /**  获取App版本信息API类的实例
     * @return AppUpVersionApi
     */
    public static AppUpVersionApi getAppUpDataApi() {
        return getApi(AppUpVersionApi.class);
    }

    /**  获取购物车功能API类的实例
     * @return CartApi
     */
    public static CartApi getCartApi() {
        return getApi(CartApi.class);
    }

    /**  获取分类页面数据API类的实例
     * @return CategoryInfoApi
     */
    public static CategoryInfoApi getCategoryInfoApi() {
        return getApi(CategoryInfoApi.class);
    }

    /**  获取优惠券数量的API类的实例
     * @return CouponNumberApi
     */
    public static CouponNumberApi getCouponNumberApi() {
        return getApi(CouponNumberApi.class);
    }

    /**  获取首页相关API实例
     * @return HomeApi
     */
    public static HomeApi getHomeApi() {
        return getApi(HomeApi.class);
    }

    /**
     *  获取积分相关的API类的实例.
     * @return IntegralApi
     */
    public static IntegralApi getIntegralApi() {
        return getApi(IntegralApi.class);
    }

    /**
     *  获取订单数量的API类的实例.
     * @return OrderNumberApi
     */
    public static OrderNumberApi getOrderNumberApi() {
        return getApi(OrderNumberApi.class);
    }

    /**
     *  获取协议API类的实例
     * @return ProtocolApi
     */
    public static ProtocolApi getProtocolApi() {
        return getApi(ProtocolApi.class);
    }

    /**
     *  获取TID标识的API类的实例
     * @return RandomTidApi
     */
    public static RandomTidApi getRandomTidApi() {
        return getApi(RandomTidApi.class);
    }

    /**
     *  获取搜索相关的API类的实例
     * @return SearchApi
     */
    public static SearchApi getSearchApi() {
        return getApi(SearchApi.class);
    }

    /**
     *  获取系统配置信息API类的实例
     * @return GetSystemConfigApi
     */
    public static GetSystemConfigApi getSystemConfigApi() {
        return getApi(GetSystemConfigApi.class);
    }

    /**
     *  获取个人信息相关API类的实例
     * @return UserInfoApi
     */
    public static UserInfoApi getUserInfoApi() {
        return getApi(UserInfoApi.class);
    }

    /**
     *  语言设置.
     * @param locale 为APP已设置语言
     */
    public static void setLocale(Locale locale) {
        // A null locale is ignored and the previous one is kept.
        if (locale == null) {
            return;
        }
        sLocale = locale;
    }

    /**
     *  设置RequestManager的实例.
     * @param requestManager 为指定数据框架接口
     */
    public static void setRequestManager(RequestManager requestManager) {
        sRequestManager = requestManager;
    }

}
