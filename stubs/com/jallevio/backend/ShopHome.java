// The home part of the shop backend stand-in (see ShopBackend): the campaign (activity) pages. Every answer is
// computed from the request and the seed below.
package com.jallevio.backend;

import com.jallevio.backend.ShopBackend.Call;
import com.jallevio.backend.ShopCatalogue.Product;

import java.util.LinkedHashMap;
import java.util.Map;

final class ShopHome {
    /** Campaign pages (pn) -> {title, the category whose products the page offers}. */
    private final Map<String, String[]> campaigns = new LinkedHashMap<>();

    private final ShopCatalogue catalogue;

    ShopHome(ShopCatalogue catalogue) {
        this.catalogue = catalogue;
        campaigns.put("xinrenpindao", new String[] {"New customer offers", "c3"});
        campaigns.put("Personalized", new String[] {"Picked for you", "c1"});
    }

    Map<String, ShopBackend.Endpoint> endpoints() {
        Map<String, ShopBackend.Endpoint> table = new LinkedHashMap<>();
        table.put("portal/activity/index.html", this::campaignPage);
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
}
