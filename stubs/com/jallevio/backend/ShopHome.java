// The home part of the shop backend stand-in (see ShopBackend): the campaign (activity) pages and the brand
// channel pages (their banners, four window ads and a floor of the channel's products for each category), which
// the app asks a fixed host for (ShopProxy). Every answer is computed from the request and the seed below.
package com.jallevio.backend;

import static com.jallevio.backend.ShopBackend.obj;

import com.google.gson.JsonArray;
import com.jallevio.backend.ShopBackend.Call;
import com.jallevio.backend.ShopCatalogue.Category;
import com.jallevio.backend.ShopCatalogue.Product;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ShopHome {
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
        return table;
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
