// The match-style and guide-tag part of the shop backend stand-in (see ShopBackend): the matching items
// of a product (its DIY package: the product itself on the main layer, then one layer per accessory
// group of other catalogue products, at the package's discount) and the shopping-guide tags (a tag
// names the catalogue products it recommends). Every answer is computed from the request, in the JSON
// shape of the app's beans (QuerySbomDIYPackageResp, TagGuideRes).
package com.jallevio.backend;

import static com.jallevio.backend.ShopBackend.listParam;
import static com.jallevio.backend.ShopBackend.money;
import static com.jallevio.backend.ShopBackend.obj;
import static com.jallevio.backend.ShopBackend.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jallevio.backend.ShopBackend.Call;
import com.jallevio.backend.ShopCatalogue.Product;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

final class ShopMatch {
    /** What a matching item costs in its package, against its own price. */
    static final BigDecimal PACKAGE_RATE = new BigDecimal("0.90");

    /** Main product id to its accessory groups (group name to the product ids offered in it), in display order. */
    private final Map<Long, Map<String, long[]>> packages = new LinkedHashMap<>();

    /** Guide tag id to its name and the products it recommends. */
    private final Map<String, Object[]> guides = new LinkedHashMap<>();

    private final ShopCatalogue catalogue;

    ShopMatch(ShopCatalogue catalogue) {
        this.catalogue = catalogue;
        Map<String, long[]> phone = new LinkedHashMap<>();
        phone.put("Wearables", new long[] {10006, 10007});
        phone.put("Home", new long[] {10009});
        packages.put(10001L, phone);
        Map<String, long[]> pro = new LinkedHashMap<>();
        pro.put("Wearables", new long[] {10006});
        packages.put(10002L, pro);
        guides.put("g1", new Object[] {"Travel picks", new long[] {10001, 10004}});
    }

    Map<String, ShopBackend.Endpoint> endpoints() {
        Map<String, ShopBackend.Endpoint> table = new LinkedHashMap<>();
        table.put("mcp/querySbomDIYPackage", this::packages);
        table.put("mcp/product/queryGuideInfo", this::guide);
        return table;
    }

    /** True when the product is sold with matching items (its SKU then buys as a combination). */
    boolean hasPackage(Product product) {
        return packages.containsKey(product.id);
    }

    /** The packages of the products whose SKU codes are asked for ("sbomCodes"). */
    private Object packages(Call call) {
        JsonArray infos = new JsonArray();
        for (String code : listParam(call.param("sbomCodes", "sbomCode"))) {
            Product main = catalogue.product(code);
            if (main == null || !hasPackage(main)) {
                continue;
            }
            JsonArray groups = new JsonArray();
            long groupId = 1;
            int showIndex = 1;
            for (Map.Entry<String, long[]> group : packages.get(main.id).entrySet()) {
                JsonObject packageMap = new JsonObject();
                JsonArray order = new JsonArray();
                for (long id : group.getValue()) {
                    Product item = catalogue.product(String.valueOf(id));
                    JsonArray sboms = new JsonArray();
                    sboms.add(obj("sbomCode", item.skuCode, "sbomName", item.name, "sbomAbbr", item.name,
                        "packageItemName", item.name, "unitPrice", money(item.price.multiply(PACKAGE_RATE)),
                        "originalPrice", money(item.price), "showIndex", showIndex, "photoPath", item.photoPath(),
                        "photoName", item.photoName(), "imgUrl", call.picture(item.photoPath(), "428_428_", item.photoName())));
                    packageMap.add(String.valueOf(id), sboms);
                    order.add(String.valueOf(id));
                }
                groups.add(obj("groupId", groupId++, "groupName", group.getKey(), "minQuantiry", 0, "maxQuantity", 1,
                    "disPrdList", order, "packageMap", packageMap));
                showIndex++;
            }
            infos.add(obj("packageCode", "P" + main.id, "name", main.name, "packageName", main.name + " set",
                "packageItemName", main.name, "sbomCode", main.skuCode, "matchingDisplayFlag", 1, "showIndex", 0,
                "unitPrice", money(main.price), "originalPrice", money(main.price), "remark",
                "Matching items cost " + PACKAGE_RATE.movePointRight(2).stripTrailingZeros().toPlainString()
                    + "% of their price when bought with the " + main.name + ".",
                "imgUrl", call.picture(main.photoPath(), "428_428_", main.photoName()), "groupList", groups));
        }
        JsonObject answer = ok();
        answer.add("packageInfos", infos);
        return answer;
    }

    /** A guide tag ("id") with the products it recommends; code 0 when the tag exists. */
    private Object guide(Call call) {
        Object[] guide = guides.get(call.param("id", "guideId"));
        JsonObject answer = ok();
        if (guide == null) {
            answer.addProperty("code", 1);
            return answer;
        }
        JsonArray details = new JsonArray();
        for (long id : (long[]) guide[1]) {
            Product product = catalogue.product(String.valueOf(id));
            details.add(obj("productId", String.valueOf(product.id), "skuCode", product.skuCode, "name", product.name,
                "promotionWord", product.brief, "priceMode", 1, "unitPrice", money(product.price), "originalPrice",
                money(product.price), "photoPath", product.photoPath(), "photoName", product.photoName()));
        }
        answer.addProperty("code", 0);
        answer.addProperty("guideValue", (String) guide[0]);
        answer.add("guideProdutDetails", details);
        return answer;
    }
}
