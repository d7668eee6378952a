/*
 * Holds the three splash-ad variants, static, dynamic and video, all as the same
 * SplashStatic189Ads type. Gson maps each one from the JSON key given in its SerializedName
 * annotation rather than from the field name. Any variant missing from the JSON stays null.
 */
package com.huawei.jallevio.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 闪屏广告model
 *
 */
public class AdvertisementInfosEntity implements Serializable
{
    /**
     * Fixed so that serialized instances stay readable while the class changes in compatible ways.
     */
    private static final long serialVersionUID = 1416746642990872276L;
    
    /**
     * 静态闪屏广告
     */
    @SerializedName("app_startup_static_189ads")
    private SplashStatic189Ads splashStatic189Ads = null;

    /**
     * 动态闪屏广告
     */
    @SerializedName("app_startup_dynamic_189ads")
    private SplashStatic189Ads appStartupDynamic189Ads = null;
    
    /**
     * 视频闪屏广告
     */
    @SerializedName("app_startup_video_ads")
    private SplashStatic189Ads appStartupVideoAds = null;
    
    /**
     * 获取启动全屏动态广告
     * 
     * @return 动态闪屏广告
     */
    public SplashStatic189Ads getAppStartupDynamic189Ads()
    {
        // Reads the slot filled from the app_startup_dynamic_189ads key; it uses the same type as
        // the static slot.
        return appStartupDynamic189Ads;
    }

    /**
     * 获取静态闪屏广告
     * 
     * @return 静态闪屏广告
     */
    public SplashStatic189Ads getAppStartupStatic189Ads()
    {
        // The getter name differs from its field, splashStatic189Ads, which Gson fills from
        // app_startup_static_189ads.
        return splashStatic189Ads;
    }

    /**
     * 获取视频闪屏广告
     * 
     * @return 视频闪屏广告
     */
    public SplashStatic189Ads getAppStartupVideoAds()
    {
        return appStartupVideoAds;
    }

    /**
     * 设置启动全屏动态广告
     * 
     * @param StartupDynamic189Ads 设置广告
     */
    public void setAppStartupDynamic189Ads(SplashStatic189Ads StartupDynamic189Ads)
    {
        this.appStartupDynamic189Ads = StartupDynamic189Ads;
    }

    /**
     * 设置静态闪屏广告
     * 
     * @param StaticAds469 设置闪屏广告
     */
    public void setAppStartupStatic189Ads(SplashStatic189Ads StaticAds469)
    {
        // Writes the splashStatic189Ads field, the same one getAppStartupStatic189Ads reads.
        this.splashStatic189Ads = StaticAds469;
    }

    /**
     * 设置视频闪屏广告对象
     * 
     * @param VideoAds 视频广告
     */
    public void setAppStartupVideoAds(SplashStatic189Ads VideoAds)
    {
        // Video ads reuse the SplashStatic189Ads type, so a video splash has the same fields as a
        // static one.
        this.appStartupVideoAds = VideoAds;
    }
}
