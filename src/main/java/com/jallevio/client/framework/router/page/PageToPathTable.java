/*
 * Looks up a router path from the simple class name of a screen, using a fixed table filled once
 * when the class loads. getPathByActivity logs each request and returns the stored path, or null
 * when the name has no entry, so callers must handle a missing path.
 */
package com.jallevio.client.framework.router.page;

import android.util.ArrayMap;

import unnamed.LogManager;

/**
 * PageToPathTable
 */
public class PageToPathTable {
    private final static String TAG = "PageToPathTable";
    /**
     * Activity与路由path表
     * key： className
     * value : path
     */
    private static final ArrayMap<String, String> TABLES = new ArrayMap<>();

    /**
     * 初始化表
     */
    static {
        // Keys are simple class names, not package-qualified ones, and cover fragments as well as
        // activities. A repeated key would replace the earlier path, so each new screen needs a
        // unique name here.
        TABLES.put("JallevioWapActivity", "/home/main");
        TABLES.put("MainIndexFragment", "/home/index");
        TABLES.put("SAppTabFragment", "/home/smart");
        TABLES.put("MainWebFragment", "/home/other");
        TABLES.put("CategoryChangeFragment", "/category/index");
        TABLES.put("ContentChannelFragment2", "/discoverNew/index");
        TABLES.put("DiscoverPageActivity", "/discover/detail");
        TABLES.put("CartFragment", "/cart/index");
        TABLES.put("CartActivity", "/cart/activity");
        TABLES.put("UserCenterFragment", "/mine/index");
        TABLES.put("AboutActivity", "/mine/about");
        TABLES.put("SettingActivity", "/mine/setting");
        TABLES.put("AboutLicenseActivity", "/mine/license");
        TABLES.put("AboutNoticeActivity", "/mine/notice");
        TABLES.put("ExperienceActivity", "/mine/experience");
        TABLES.put("ContactCustomerServiceActivity", "/mine/contactus");
        TABLES.put("EvaluatePageActivity", "/comment/index");
        TABLES.put("AddEvaluateActivity", "/comment/addEvaluate");
        TABLES.put("AlbumPhotosActivity", "/photo/index");
        TABLES.put("AlbumBigPhotoActivity", "/photo/bigphoto");
        TABLES.put("LiveActivity", "/live/home");
        TABLES.put("ProductDetailActivity", "/product/detail");
        TABLES.put("RnProductDetailActivity", "/product/comdetail");
        TABLES.put("CommentDetailActivity", "/product/comment");
        TABLES.put("DiyPackageSettlementActivity", "/product/diypackage");
        TABLES.put("PurchaseConsultationActivity", "/product/consult");
        TABLES.put("GalleryActivity", "/product/gallery");
        TABLES.put("TeamBuyDetailActivity", "/product/teambuy");
        TABLES.put("MessageCenterActivity", "/message/index");
        TABLES.put("PayActivity", "/pay/index");
        TABLES.put("TmsPolicActivity", "/common/police");
        TABLES.put("NewProcessWebActivity", "/common/newprocess");
        TABLES.put("StartAdsActivity", "/common/start");
        TABLES.put("ShareNewActivity", "/share/index");
        TABLES.put("SharePosterActivity", "/share/poster");
        TABLES.put("SinglePageActivity", "/commonh5/singlepage");
        TABLES.put("InSureBuyPageActivity", "/commonh5/insurebuy");
        TABLES.put("RobotOnlineSeviceActivity", "/service/robot");
        TABLES.put("BuyInsuranceGetSNActivity", "/service/getsn");
    }

    /**
     * 获取路由path
     * @param activityName
     * @return
     */
    public static String getPathByActivity(String activityName) {
        // Every lookup is logged, including misses.
        LogManager.getInstance().logInfo(TAG, "getPathByActivity activityName:" + activityName);
        if (TABLES != null) {
            // Matching is exact and case-sensitive: "CartFragment" yields "/cart/index", while
            // "cartfragment", "com.x.CartFragment" or null find no entry and yield null.
            return TABLES.get(activityName);
        }else{
            return null;
        }
    }
}
