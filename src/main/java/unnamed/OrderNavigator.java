package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.sp.SharedPerformanceManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Opens online customer service about a product (/service/index) from a product
 * page: the service URL that the system config stored, for a third-party shop its own one, with
 * the product and shop in its query; whereFrom tells the service page where to return. Written
 * from its caller (PurchaseConsultationActivity, whereFrom 3).
 */
public final class OrderNavigator {
    private OrderNavigator() {
    }

    public static void startConsultation(Context context, String prdId, String skuId, String skuCode,
                                         String isPriorityBuy, int whereFrom, String carrierCode, String carrierType,
                                         String shopName, String brandCode, String brandName) {
        boolean thirdShop = "0".equals(carrierType) && !"JALLEVIO-HUAWEISOFT".equals(carrierCode);
        String serviceUrl = SharedPerformanceManager.getInstance(context)
            .getEncryptString(thirdShop ? "service_robot_third_url_4app" : "service_robot_url_4app", "");
        if (TextUtils.isEmpty(serviceUrl)) {
            return;
        }
        Map<String, String> query = new LinkedHashMap<>();
        query.put("productId", prdId);
        query.put("skuCode", skuCode);
        if (!TextUtils.isEmpty(carrierCode)) {
            query.put("carrierCode", carrierCode);
            query.put("shopName", shopName);
            query.put("brandCode", brandCode);
            query.put("brandName", brandName);
        }
        VMPostcard postcard = new VMPostcard("/service/index");
        postcard.withString("url", AppUtils2.buildUrlWithParams(serviceUrl, query))
            .withString("prdId", prdId)
            .withString("skuId", skuId)
            .withString("skuCode", skuCode)
            .withString("isPriorityBuy", isPriorityBuy)
            .withInt("whereFrom", whereFrom);
        VMRouter.navigation(context, postcard);
    }
}
