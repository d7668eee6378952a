// The UIKit (CMS) part of the shop backend stand-in (see ShopBackend): the operation-configured pages
// that the native UIKit pages show. A seed page of two tabs, a card tab listing products of the
// catalogue and a web tab; the tab template that names that page as the discover tab; and the web
// tab's page. Every answer is computed from the request, in the JSON shape of the app's uikit beans
// (PageInfo with its cards as the Tangram JSON text sDatasource, BottomBarInfo).
package com.jallevio.backend;

import static com.jallevio.backend.ShopBackend.fail;
import static com.jallevio.backend.ShopBackend.obj;
import static com.jallevio.backend.ShopBackend.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jallevio.backend.ShopBackend.Call;
import com.jallevio.backend.ShopCatalogue.Product;

import java.util.LinkedHashMap;
import java.util.Map;

final class ShopUikit {
    /** The discover page: its two tabs. */
    static final String DISCOVER_PAGE = "20001";
    /** The card tab of the discover page. */
    static final String PICKS_PAGE = "20002";
    static final int PICKS = 4;

    private final ShopCatalogue catalogue;

    ShopUikit(ShopCatalogue catalogue) {
        this.catalogue = catalogue;
    }

    Map<String, ShopBackend.Endpoint> endpoints() {
        Map<String, ShopBackend.Endpoint> table = new LinkedHashMap<>();
        table.put("mcp/content/getPageInfoList", this::page);
        table.put("mcp/content/getTemplateInfo", this::template);
        table.put("uikit/news.html", this::news);
        return table;
    }

    /** A page (pageId) as PageInfo: the discover page's title and tabs, or the card tab's cards. */
    private Object page(Call call) {
        String pageId = call.param("pageId");
        JsonObject page = ok();
        page.addProperty("pageId", Integer.parseInt(DISCOVER_PAGE.equals(pageId) ? DISCOVER_PAGE : PICKS_PAGE));
        page.addProperty("currentPageIndex", call.intParam(1, "pageNum"));
        page.addProperty("loadComplete", true);
        if (DISCOVER_PAGE.equals(pageId)) {
            page.add("headStyles", obj("headStyle", "1", "headTitle", "Discover"));
            JsonArray tabs = new JsonArray();
            tabs.add(obj("tabName", "Picks", "relatedPageType", 1, "relatedPage", PICKS_PAGE));
            tabs.add(obj("tabName", "News", "relatedPageType", 2, "relatedPage", call.url("uikit/news.html")));
            page.add("tabInfos", tabs);
            // above the tabs, the page's own card: what the tabs hold
            JsonArray intro = new JsonArray();
            intro.add(obj("type", "icon_text_list", "title", "This week", "subTitle",
                PICKS + " picks and the news", "isSubtitleShow", 0, "isIconShow", 1));
            JsonArray cards = new JsonArray();
            cards.add(obj("type", "OneColumnLayout", "id", "intro", "items", intro));
            page.addProperty("sDatasource", cards.toString());
            return page;
        }
        if (!PICKS_PAGE.equals(pageId)) {
            return fail("404", "no such page: " + pageId);
        }
        JsonArray cells = new JsonArray();
        for (Product product : catalogue.products.subList(0, Math.min(PICKS, catalogue.products.size()))) {
            cells.add(obj("type", "icon_text_list", "title", product.name, "subTitle", "¥" + product.price.toPlainString(),
                "isSubtitleShow", 0, "isIconShow", 0, "imgUrl", product.photoPath() + product.photoName(),
                "actionUrl", "/product/comdetail?prdId=" + product.id));
        }
        JsonArray cards = new JsonArray();
        cards.add(obj("type", "OneColumnLayout", "id", "picks", "items", cells));
        page.addProperty("sDatasource", cards.toString());
        return page;
    }

    /** The tab template: the discover tab shows the discover page. */
    private Object template(Call call) {
        JsonArray tabs = new JsonArray();
        tabs.add(obj("tabType", "discovery", "tabName", "Discover", "relatedPage", DISCOVER_PAGE, "relatedPageType", "1"));
        JsonObject answer = ok();
        answer.add("tabInfos", tabs);
        return answer;
    }

    /** The web tab's page: the products that the card tab picks, as a plain list. */
    private Object news(Call call) {
        StringBuilder html = new StringBuilder("<html><body><h1>News</h1><ul>");
        for (Product product : catalogue.products.subList(0, Math.min(PICKS, catalogue.products.size()))) {
            html.append("<li>").append(product.name).append(" now ").append(product.price.toPlainString()).append("</li>");
        }
        return html.append("</ul></body></html>").toString();
    }
}
