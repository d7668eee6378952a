// The home part of the shop backend stand-in (see ShopBackend): the campaign (activity) pages and the brand
// channel pages (their banners, four window ads and a floor of the channel's products for each category) and the
// attribute filter of a category's product list (its products' brands), which
// the app asks a fixed host for (ShopProxy). Every answer is computed from the request and the seed below.
package com.jallevio.backend;

import static com.jallevio.backend.ShopBackend.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jallevio.backend.ShopBackend.Call;
import com.jallevio.backend.ShopCatalogue.Category;
import com.jallevio.backend.ShopCatalogue.Product;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ShopHome {
    /** The one attribute that a category's products are filtered by: their brand. */
    private static final long BRAND_ATTRIBUTE = 1;

    /** Campaign pages (pn) -> {title, the category whose products the page offers}. */
    private final Map<String, String[]> campaigns = new LinkedHashMap<>();

    /** Brand channels (subChannel) -> the brands whose products the channel's page shows. */
    private final Map<String, List<String>> channels = new LinkedHashMap<>();

    private final ShopCatalogue catalogue;

    ShopHome(ShopCatalogue catalogue) {
        this.catalogue = catalogue;
        campaigns.put("xinrenpindao", new String[] {"New customer offers", "c3"});
        campaigns.put("Personalized", new String[] {"Picked for you", "c1"});
        channels.put("1", Arrays.asList("Aurora", "Canvas", "Vista"));
        channels.put("2", Arrays.asList("Breeze", "Pulse", "Echo", "Mesh"));
    }

    Map<String, ShopBackend.Endpoint> endpoints() {
        Map<String, ShopBackend.Endpoint> table = new LinkedHashMap<>();
        table.put("portal/activity/index.html", this::campaignPage);
        table.put("appSubChannelIndexInfo.json", this::channelPage);
        table.put("category/getAllRelAttrList.json", this::categoryAttributes);
        return table;
    }

    /**
     * The attributes of a category's (cid) products: one list per attribute, each entry naming the attribute
     * and holding one of its values, the first (no value) standing for all of them.
     */
    private Object categoryAttributes(Call call) {
        Set<String> brands = new LinkedHashSet<>();
        brands.add("");
        for (Product product : catalogue.productsIn(ShopBackend.categoryOf(call))) {
            brands.add(product.brand);
        }
        JsonArray values = new JsonArray();
        for (String brand : brands) {
            values.add(obj("id", values.size(), "name", "Brand", "value", brand, "attributeId", BRAND_ATTRIBUTE,
                "orderNum", values.size()));
        }
        JsonArray attributes = new JsonArray();
        attributes.add(values);
        JsonObject answer = ShopBackend.ok();
        answer.add("attrValue", attributes);
        return answer;
    }

    /**
     * The products that have every attribute value picked in the filter that a category's product list sends
     * (prdAttrList: {"attrValueList":[{"value":...,"attributeId":...}]}); all of them when it sends none.
     */
    static List<Product> withAttributes(Call call, List<Product> products) {
        String picked = call.param("prdAttrList");
        if (picked.isEmpty()) {
            return products;
        }
        List<Product> found = new ArrayList<>(products);
        for (JsonElement value : JsonParser.parseString(picked).getAsJsonObject().getAsJsonArray("attrValueList")) {
            JsonObject attribute = value.getAsJsonObject();
            if (attribute.get("attributeId").getAsLong() == BRAND_ATTRIBUTE) {
                found.removeIf(product -> !product.brand.equals(attribute.get("value").getAsString()));
            }
        }
        return found;
    }

    /** A campaign page (pn): its title and the products it offers, with their prices and links. */
    private Object campaignPage(Call call) {
        String[] campaign = campaigns.get(call.param("pn"));
        if (campaign == null) {
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Campaign</title></head>"
                + "<body><p>This campaign has ended.</p></body></html>";
        }
        StringBuilder items = new StringBuilder();
        for (Product product : catalogue.productsIn(campaign[1])) {
            items.append("<li><a href=\"").append(call.url("product/" + product.id + ".html")).append("\">")
                .append(ShopBackend.escape(product.name)).append("</a> ").append(ShopBackend.money(product.price))
                .append("</li>");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + campaign[0] + "</title></head><body>"
            + "<h1>" + campaign[0] + "</h1><ul>" + items + "</ul></body></html>";
    }

    /**
     * A brand channel's page (subChannel): banners and window ads of its products and, for each first-level
     * category, a floor of its products there (type 5: two to a row); an unknown channel has none of them.
     */
    private Object channelPage(Call call) {
        List<String> brands = channels.getOrDefault(call.param("subChannel"), Arrays.asList());
        JsonArray ads = new JsonArray();
        JsonArray regions = new JsonArray();
        for (Category category : catalogue.children(null)) {
            JsonArray products = new JsonArray();
            for (Product product : catalogue.productsIn(category.id)) {
                if (brands.contains(product.brand)) {
                    products.add(ShopBackend.homeProduct(call, product));
                    ads.add(obj("adPicUrl", call.picture(product.photoPath(), "banner_", product.photoName()),
                        "adPrdUrl", call.url("product/" + product.id + ".html")));
                }
            }
            if (products.size() > 0) {
                regions.add(obj("type", 5, "name", category.name, "productList", products));
            }
        }
        JsonArray windows = new JsonArray();
        for (int i = 0; i < Math.min(4, ads.size()); i++) {
            windows.add(ads.get(i));
        }
        return obj("success", true, "data", obj("scrollAds", ads, "windowsAds", windows, "regionList", regions));
    }
}
