package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.jallevio.data.bean.DIYSbomPackageInfo;
import com.huawei.jallevio.data.utils.ProductBasicInfoLogic;
import com.jallevio.client.product.manager.ProductClickBuyUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The buy steps of the product pages that the detail page's helpers share: the order parameters
 * of a DIY package and its settlement, the query of an order page on the mall domain, and the
 * start of a rush buy. Written from its callers (ProductClickBuyUtil, ProductdetailClickLogic and
 * the DIY settlement page).
 */
public final class ErrorHandler {
    private ErrorHandler() {
    }

    /**
     * Opens the order confirm page of the selected SKU with the DIY parts chosen on the settlement
     * page (or, without any, the parts chosen on the detail page).
     */
    public static void goSettlement(Context context, ProductBasicInfoLogic logic, boolean isPresale,
                                    boolean isConfiguratorCloud) {
        if (logic == null || logic.obtainSelectedSkuInfo() == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        fillDiyParams(context, logic, params, isConfiguratorCloud);
        ProductClickBuyUtil.packageOrderConfirm(context, params, isConfiguratorCloud, logic);
    }

    /**
     * The order parameters of a DIY package: the main SKU (its code on the mall domain, else its
     * id) and count, the package code, and per chosen part its group id and SBOM code, in the same
     * order (diyGroupIds "12,12,13", diySbomCodes "A,B,C").
     */
    public static void fillDiyParams(Context context, ProductBasicInfoLogic logic, HashMap<String, String> params,
                                     boolean isConfiguratorCloud) {
        if (isConfiguratorCloud) {
            params.put("skuCode", logic.obtainSelectedSkuCode());
        } else {
            params.put("skuId", logic.obtainSelectedSkuId());
        }
        params.put("quantity", String.valueOf(logic.obtainBuyNum()));
        params.put("packageCode", logic.getDiyPackagePrdCode());
        Map<String, List<DIYSbomPackageInfo>> chosen = logic.getSettlementChoseDiy() != null
            ? logic.getSettlementChoseDiy() : logic.getChoseDiy();
        StringBuilder groups = new StringBuilder();
        StringBuilder codes = new StringBuilder();
        if (chosen != null) {
            for (Map.Entry<String, List<DIYSbomPackageInfo>> group : chosen.entrySet()) {
                if (group.getValue() == null) {
                    continue;
                }
                for (DIYSbomPackageInfo part : group.getValue()) {
                    if (part == null || part.getSelectedAttr() == null) {
                        continue;
                    }
                    if (codes.length() > 0) {
                        groups.append(',');
                        codes.append(',');
                    }
                    groups.append(group.getKey());
                    codes.append(TextUtils.isEmpty(part.getSelectedAttr().getSbomCode())
                        ? part.getSbomCode() : part.getSelectedAttr().getSbomCode());
                }
            }
        }
        if (codes.length() > 0) {
            params.put("diyGroupIds", groups.toString());
            params.put("diySbomCodes", codes.toString());
        }
    }

    /**
     * An order page URL on the mall domain with its parameters in the query.
     */
    public static String buildCloudUrl(String url, Map<String, String> params) {
        return AppUtils2.buildUrlWithParams(url, params);
    }

    /**
     * As above, with each selected factor list sent as one comma-joined parameter.
     */
    public static String buildCloudUrl(String url, Map<String, String> params, Map<String, List<String>> factors) {
        Map<String, String> all = new HashMap<>(params);
        for (Map.Entry<String, List<String>> factor : factors.entrySet()) {
            all.put(factor.getKey(), TextUtils.join(",", factor.getValue()));
        }
        return AppUtils2.buildUrlWithParams(url, all);
    }

    /**
     * A rush buy goes through the queue page of its order URL; without one there is nothing to open.
     */
    public static void startRushBuy(Context context, ProductBasicInfoLogic logic, String url) {
        if (!TextUtils.isEmpty(url)) {
            PageUtils.startActivityByPrdUrlDefault(context, url);
        }
    }
}
