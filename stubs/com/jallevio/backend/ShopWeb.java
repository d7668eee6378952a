// The share configuration of the shop backend stand-in (see ShopBackend): the share texts, pictures and links
// of the app's pages and of the app itself, and the share-to-earn offers of pages (share type 2: title,
// content, activity and poster), from a small seed; links and pictures are on the site the request came to.
// The feedback site's page, which the app's feedback dialog loads and hands the app's logs through its bridge.
package com.jallevio.backend;

import static com.jallevio.backend.ShopBackend.obj;
import static com.jallevio.backend.ShopBackend.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jallevio.backend.ShopBackend.Call;

import java.util.LinkedHashMap;
import java.util.Map;

final class ShopWeb {
    Map<String, ShopBackend.Endpoint> endpoints() {
        Map<String, ShopBackend.Endpoint> table = new LinkedHashMap<>();
        table.put("mcp/share/queryShareConfig", this::shareConfig);
        table.put("", this::feedbackPage);
        return table;
    }

    /**
     * The share entries as ShareConfig reads them: type 1 is the app's own share (a page that names no
     * address), the others apply to the pages whose address holds their appUrl.
     */
    private Object shareConfig(Call call) {
        JsonArray entries = new JsonArray();
        entries.add(obj("type", 1, "shareType", "1", "shareWapurl", call.url("download.html"), "shareWXTitle",
            "Jallevio shop", "shareWXContent", "Phones, laptops and smart home in one app", "shareWXPic",
            call.url("pimages/share/app.png"), "shareBlogContent", "Shop with the Jallevio app", "shareBlogPic",
            call.url("pimages/share/app.png")));
        entries.add(obj("type", 0, "appUrl", "/home/activity?pageId=1001", "shareType", "2", "shareWapurl",
            call.url("portal/activity/index.html?pageId=1001"), "shareWXTitle", "Spring sale",
            "shareWXContent", "Up to 30% off on phones this week", "shareWXPic", call.url("pimages/share/sale.png"),
            "shareBlogContent", "Spring sale: up to 30% off", "shareBlogPic", call.url("pimages/share/sale.png"),
            "shareMoneyTitle", "Share and earn", "shareMoneyContent", "Earn 5% of every order placed through your link",
            "shareActivityId", "SM1001", "shareMoneyPoster", call.url("pimages/share/sale-poster.png")));
        JsonObject answer = ok();
        answer.add("shareConfigList", entries);
        return answer;
    }

    /**
     * A site's own address: the feedback page that the feedback dialog opens at the feedback site. Its script
     * asks the dialog's bridge for the app's logs (zipped, as a data URL) and shows their name and size.
     */
    private Object feedbackPage(Call call) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Feedback</title></head><body>"
            + "<textarea id=\"text\" placeholder=\"Your feedback\"></textarea>"
            + "<button onclick=\"feedbackJsBridge.getLogFiles(JSON.stringify({callback: 'onLogFiles'}))\">"
            + "Attach logs</button><p id=\"logs\"></p><script>function onLogFiles(answer) {"
            + " var file = JSON.parse(answer).data[0];"
            + " document.getElementById('logs').textContent = file ? file.filename + ' ' + file.filesize : ''; }"
            + "</script></body></html>";
    }
}
