package com.jallevio.client.monitor;

import com.jallevio.client.framework.bean.PrdRecommendDetailEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogManager;

/**
 * Event builders for the user center page. The public string fields hold map key names, not
 * values.
 */
public class HiAnalyticsUserCenter extends HiAnalyticsContent {
    private static final long serialVersionUID = 8590840230184947140L;
    public String couponBatch = "couponBatch";
    public String activityCode = "activityCode";
    public String couponPar = "couponPar";
    public String content = "content";

    /**
     * 点击
     *
     * @param click String
     */
    public HiAnalyticsUserCenter(String click) {
        // Putting the click replaces everything left by the base constructor.
        map.clear();
        putClick(click);
    }

    /**
     * 点击事件会寺
     *
     * @param ADID           String
     * @param URL            String
     * @param click          String
     * @param clickTypeValue String
     */
    public void setHiAnalyticsUserCenter(String ADID, String URL, String click, String clickTypeValue) {
        // This setter reuses the instance: it drops all earlier keys before writing the new ones.
        map.clear();
        if (ADID != null)
            map.put("ADID", ADID);
        if (URL != null)
            map.put("URL", URL);
        if (click != null)
            map.put("click", click);
        if (clickTypeValue != null)
            map.put(clickType, clickTypeValue);
    }

    /**
     * 账户中心页面加载
     *
     * @param load String
     */
    public void userCenterLoad(String load) {
        // Clears the map too, so after a null load the map is empty.
        map.clear();
        if (load != null)
            map.put("load", load);
    }

    /**
     * 会员等级信息点击事件会寺 不需要添加五级分类
     *
     * @param title        String
     * @param contentValue String
     * @param click        String
     */
    public HiAnalyticsUserCenter(String contentValue, String title, String click) {
        // The arguments are passed on in the order contentValue, title, click, which differs from
        // the javadoc order.
        super(contentValue, title, click);
    }

    /**
     * 不含有五级分类
     *
     * @param ADID     int
     * @param URL      String
     * @param location String
     */
    public HiAnalyticsUserCenter(int ADID, String URL, String location) {
        super(ADID, URL, location);
    }

    /**
     * 首页点击事件会寺
     *
     * @param ADID     String
     * @param URL      String
     * @param click    String
     * @param location String
     */
    public HiAnalyticsUserCenter(String ADID, String URL, String click, String location) {
        map.clear();
        if (ADID != null)
            map.put("ADID", ADID);
        if (URL != null)
            map.put("URL", URL);
        if (click != null)
            map.put("click", click);
        if (location != null)
            map.put(this.location, location);
    }

    /**
     * 内容曝光事件会寺
     *
     * @param URL   String
     * @param click String
     */
    public HiAnalyticsUserCenter(String URL, String click) {
        map.clear();
        if (URL != null)
            map.put("URL", URL);
        if (click != null)
            map.put("click", click);
    }

    /**
     * 优惠券点击事件会寺
     *
     * @param couponBatchValue  String
     * @param activityCodeValue String
     * @param couponParValue    String
     * @param click             String
     * @param location          String
     */
    public HiAnalyticsUserCenter(String couponBatchValue, String activityCodeValue, String couponParValue, String click, String location) {
        // Null arguments are skipped, so the map holds only the coupon fields that were supplied.
        map.clear();
        if (couponBatchValue != null)
            map.put(couponBatch, couponBatchValue);
        if (activityCodeValue != null)
            map.put(activityCode, activityCodeValue);
        if (couponParValue != null)
            map.put(couponPar, couponParValue);
        if (location != null)
            map.put(this.location, location);
        if (click != null)
            map.put("click", click);
    }

    /**
     * 会员等级信息点击事件会寺 不需要添加五级分类
     *
     * @param location    String
     * @param name        String
     * @param contentTest String
     * @param ADID        String
     * @param URL         String
     * @param click       String
     */
    public HiAnalyticsUserCenter(String location, String name, String contentTest, String ADID, String URL, String click) {
        map.clear();
        if (location != null)
            map.put(this.location, location);
        if (name != null)
            map.put("name", name);
        if (contentTest != null)
            map.put("subTitle", contentTest);
        if (ADID != null)
            map.put("ADID", ADID);
        if (URL != null)
            map.put("URL", URL);
        if (click != null)
            map.put("click", click);
    }

    /**
     * 我的生活页埋点
     */
    public HiAnalyticsUserCenter() {
        super();
    }

    /**
     * 我的生活推荐埋点
     * @param mPrdsList List<PrdRecommendDetailEntity>
     * @param recomRuleStrId String
     * @param recomPageStrId String
     * @param isExposure int
     */
    public HiAnalyticsUserCenter(List<PrdRecommendDetailEntity> mPrdsList, String recomRuleStrId, String recomPageStrId, int isExposure){
        // Recommendation event: isExposure 1 records an exposure, 2 records a click, and any other
        // value records neither.
        map.clear();
        if(mPrdsList!=null&&mPrdsList.size()>0){
            List<String> skuList = new ArrayList<String>();
            for (PrdRecommendDetailEntity prdRecommendDetailEntity: mPrdsList) {
                skuList.add(prdRecommendDetailEntity.getSkuCode());
            }
            // SKUCode is stored as a String array in list order. Null sku codes stay in as null
            // elements, and a null or empty list leaves the key out.
            String[] arr = skuList.toArray(new String[skuList.size()]);
            map.put("SKUCode", arr);
        }

        if(recomPageStrId != null){
            map.put("sId", recomPageStrId);
        }

        // ruleId is put even when null, unlike sId.
        map.put("ruleId", recomRuleStrId);
        if(isExposure == 1){
            putExposure("1");
        } else if(isExposure == 2){
            putClick("1");
        } else {
            LogManager.Companion.logInfo("HiAnalyticsUserCenter", "1111 HiAnalyticsUserCenter else");
        }
    }

    /**
     * 手机推荐版本商品浏览历史
     * @param skuCode String
     * @param productId String
     * @param recomPageStrId String
     * @param recomRuleStrId String
     * @param isExposure int
     */
    public HiAnalyticsUserCenter(String skuCode, String productId, String recomRuleStrId, String recomPageStrId, int isExposure){
        map.clear();
        if(skuCode != null){
            map.put("SKUCode", skuCode);
        }
        if(productId != null){
            map.put("productId", productId);
        }
        if(recomPageStrId != null){
            map.put("sId", recomPageStrId);
        }

        map.put("ruleId", recomRuleStrId);
        // Same 1/2 mapping as the list constructor. Other values add nothing and are not logged.
        if(isExposure == 1){
            putExposure("1");
        }
        if(isExposure == 2){
            putClick("1");
        }
    }

}
