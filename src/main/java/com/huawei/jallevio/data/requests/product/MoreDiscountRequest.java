/*
 * Serves the three lookups of the more-discount page with one class: the constructor fixes the
 * query and the codes, and beforeRequest picks the endpoint, the parameter name and the response
 * class from the query, sends the codes as one JSON array in the query string, and then lets
 * BaseRequest finish the setup.
 */
package com.huawei.jallevio.data.requests.product;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.ProductsTagInfoBean;
import com.huawei.jallevio.data.bean.PromoProductBean;
import com.huawei.jallevio.data.bean.UserOrderPromoBean;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.network.HttpRequest;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * The three queries of the more-discount page: the order promotions of products (by SBOM code),
 * the display info of the products a promotion applies to, and their tag pictures.
 */
public class MoreDiscountRequest extends BaseRequest {
    /**
     * Query selectors for the constructor; only 0 and 1 are compared in beforeRequest, so 2 and
     * any other value take the tag-picture branch.
     */
    public static final int ORDER_PROMOTIONS = 0;

    public static final int PRODUCTS_INFO = 1;

    public static final int PRODUCTS_TAGS = 2;

    private final int query;

    private final List<String> codes;

    public MoreDiscountRequest(int query, List<String> codes) {
        this.query = query;
        this.codes = codes;
    }

    @Override
    public boolean beforeRequest(HttpRequest request, Callback callback) {
        LinkedHashMap<String, String> params = Utils.getDefaultParams();
        if (query == ORDER_PROMOTIONS) {
            // The whole list is encoded as JSON text in a single parameter, so codes A and B give
            // sbomCodes the value ["A","B"].
            params.put("sbomCodes", gson.toJson(codes));
            request.setUrl(Utils.buildUrlWithParams(URLConstants.rootUrl + "mcp/promotion/queryUserOrderPromo", params))
                .setResponseClass(UserOrderPromoBean.class);
        } else if (query == PRODUCTS_INFO) {
            params.put("skuCodes", gson.toJson(codes));
            request.setUrl(Utils.buildUrlWithParams(URLConstants.rootUrl + "mcp/querySkuDetailDispInfo", params))
                .setResponseClass(PromoProductBean.class);
        } else {
            // Reached for PRODUCTS_TAGS and also for any unknown query value, which therefore asks
            // for tag pictures, treating the codes as product ids.
            params.put("productIds", gson.toJson(codes));
            request.setUrl(Utils.buildUrlWithParams(URLConstants.rootUrl + "mcp/product/queryNewTagPhoto", params))
                .setResponseClass(ProductsTagInfoBean.class);
        }
        return super.beforeRequest(request, callback);
    }
}
