/*
 * Builds analytics events for experience content and sends them through HiAnalyticsControl, each
 * under a fixed event code. Four methods fill an ExperienceHiAnalyticsBean, serialize it to JSON
 * with a new Gson instance and report it as a string value, while trackContentExposure reports one
 * map per content item. buildProductParams writes the selected SKU's product id and code under the
 * "productId" and "skuCode" keys, the same keys the click methods read from their productParams
 * argument.
 */
package unnamed;

import android.content.Context;

import com.huawei.jallevio.data.bean.ContentDetail;
import com.huawei.jallevio.data.utils.ProductBasicInfoLogic;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.product.entities.ExperienceHiAnalyticsBean;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 体验馆上报工具
 *
 */
public class ExperienceTracker {
    /**
     * Arguments go into the bean unchecked; Gson leaves null fields out by default, so a null
     * argument drops that key from the JSON.
     */
    public static void trackExposure(Context context, String productId, String skuCode, String minIndexExposed, String orientation){
        ExperienceHiAnalyticsBean experienceHiAnalyticsBean =new ExperienceHiAnalyticsBean();
        experienceHiAnalyticsBean.setProductId(productId);
        experienceHiAnalyticsBean.setSkuCode(skuCode);
        experienceHiAnalyticsBean.setMinIndexExposed(minIndexExposed);
        experienceHiAnalyticsBean.setOrientation(orientation);
        HiAnalyticsControl.reportStringValue(context, "100026005", new com.google.gson.Gson().toJson(experienceHiAnalyticsBean));
    }

    /**
     * Returns an empty map, never null, when the info or its selected SKU is missing; otherwise
     * both keys are set, possibly to null values.
     */
    public static Map<String, String> buildProductParams(ProductBasicInfoLogic productBasicInfo) {
        Map<String, String> params = new HashMap<String, String>();
        if (productBasicInfo == null) {
            return params;
        }
        if (null == productBasicInfo.obtainSelectedSkuInfo()) {
            return params;
        }
        String productId = productBasicInfo.obtainSelectedSkuInfo().getDisPrdId();
        String skuCode = productBasicInfo.obtainSelectedSkuCode();
        params.put("productId", productId);
        params.put("skuCode", skuCode);
        return params;
    }

    /**
     * Sends one report per non-null item, with its content id as dataCode; an empty list reports
     * nothing and a null list throws NullPointerException in the for-each.
     */
    public static void trackContentExposure(Context context, List<ContentDetail> contentDetails) {
        for (ContentDetail contentDetail : contentDetails) {
            if (contentDetail == null) {
                continue;
            }
            LinkedHashMap reportParams = new LinkedHashMap();
            reportParams.put("dataCode", contentDetail.getContentId());
            HiAnalyticsControl.reportMapValue(context, "100027213", reportParams);
        }
    }

    /**
     * productParams may be null, which leaves the product fields unset, but item must not be null.
     * The position becomes a string, e.g. 3 becomes "3". clickFrom 0 gives origin
     * embedProductDetail, 1 gives newPage, and any other value leaves origin unset.
     */
    public static void trackContentClick(Context context, ContentDetail item, Map<String, String> productParams, int clickFrom) {
        ExperienceHiAnalyticsBean experienceHiAnalyticsBean =new ExperienceHiAnalyticsBean();
        if (null != productParams) {
            experienceHiAnalyticsBean.setProductId(productParams.get("productId"));
            experienceHiAnalyticsBean.setSkuCode(productParams.get("skuCode"));
        }
        experienceHiAnalyticsBean.setIndex( item.getPosition()+"");
        experienceHiAnalyticsBean.setAccountIdOfContent( item.getUid());
        experienceHiAnalyticsBean.setClick("1");
        if (clickFrom==0){
            experienceHiAnalyticsBean.setOrigin( "embedProductDetail");
        }
        if (clickFrom==1){
            experienceHiAnalyticsBean.setOrigin( "newPage");
        }
        HiAnalyticsControl.reportStringValue(context, "100026002", new com.google.gson.Gson().toJson(experienceHiAnalyticsBean));
    }

    /**
     * Same steps as trackContentClick, except it records the content id instead of the content's
     * account id and uses event 100026001.
     */
    public static void trackContentItemClick(Context context, ContentDetail item, Map<String, String> productParams, int clickFrom) {
        ExperienceHiAnalyticsBean experienceHiAnalyticsBean =new ExperienceHiAnalyticsBean();
        if (null != productParams) {
            experienceHiAnalyticsBean.setProductId(productParams.get("productId"));
            experienceHiAnalyticsBean.setSkuCode(productParams.get("skuCode"));
        }
        experienceHiAnalyticsBean.setIndex( item.getPosition()+"");
        experienceHiAnalyticsBean.setContentId(item.getContentId());
        experienceHiAnalyticsBean.setClick("1");
        if (clickFrom==0){
            experienceHiAnalyticsBean.setOrigin( "embedProductDetail");
        }
        if (clickFrom==1){
            experienceHiAnalyticsBean.setOrigin( "newPage");
        }
        HiAnalyticsControl.reportStringValue(context, "100026001", new com.google.gson.Gson().toJson(experienceHiAnalyticsBean));
    }

    /**
     * When the info is missing, buildProductParams returns an empty map, so the product fields
     * come out null and are left out of the JSON.
     */
    public static void trackShowAllClick(Context context,ProductBasicInfoLogic productBasicInfo, int picture) {
        ExperienceHiAnalyticsBean experienceHiAnalyticsBean =new ExperienceHiAnalyticsBean();
        Map<String, String> productBasicInfoparams = buildProductParams(productBasicInfo);
        if (null != productBasicInfoparams) {
            experienceHiAnalyticsBean.setProductId(productBasicInfoparams.get("productId"));
            experienceHiAnalyticsBean.setSkuCode(productBasicInfoparams.get("skuCode"));
        }

        // 2 and 3 select the tail actions; 1 and any other value, e.g. 0 or 5, fall through to
        // clickShowAllAtCorner.
        switch (picture) {
            case 2:
                experienceHiAnalyticsBean.setWay( "clickShowAllAtTail");
                break;
            case 3:
                experienceHiAnalyticsBean.setWay( "continueScrollAtTail");
                break;
            case 1:
            default:
                experienceHiAnalyticsBean.setWay( "clickShowAllAtCorner");
                break;
        }
        HiAnalyticsControl.reportStringValue(context, "100026004", new com.google.gson.Gson().toJson(experienceHiAnalyticsBean));
    }
}
