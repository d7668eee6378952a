// The pay-result part of the shop backend stand-in (see ShopBackend): what the payment result page offers
// after an order — the products of the order to share (its share profit), the share-for-gift check, the lucky
// draw of the paid orders and an order's team. Every answer is computed from the request and the stand-in's
// orders (ShopStore), in the JSON shape of the app's beans. No order of the stand-in is a team buy, and there
// is no member to pay a share profit to (no sign-in service), so no product carries a share-profit activity.
package com.jallevio.backend;

import static com.jallevio.backend.ShopBackend.fail;
import static com.jallevio.backend.ShopBackend.obj;
import static com.jallevio.backend.ShopBackend.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jallevio.backend.ShopBackend.Call;
import com.jallevio.backend.ShopCatalogue.Product;
import com.jallevio.backend.ShopStore.CartLine;
import com.jallevio.backend.ShopStore.Order;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

final class ShopPay {
    /** An order of at least this total wins the draw that it gives. */
    static final BigDecimal PRIZE_TOTAL = new BigDecimal("1000");

    private final ShopStore store;

    /** The orders whose draw is used. */
    private final Set<String> drawn = new HashSet<>();

    ShopPay(ShopStore store) {
        this.store = store;
    }

    Map<String, ShopBackend.Endpoint> endpoints() {
        Map<String, ShopBackend.Endpoint> table = new LinkedHashMap<>();
        table.put("mcp/share/queryOrderShareProfit", this::shareProfit);
        table.put("shop/home/shareHasGift.json", this::shareGift);
        table.put("ams/prize/payPrizeNew", this::draw);
        table.put("mcp/pin/queryAssignTeamInfo", call -> fail("9301", "No such team"));
        return table;
    }

    /** The products of each order asked for (orderCodes), to share with friends. */
    private Object shareProfit(Call call) {
        JsonArray orders = new JsonArray();
        for (String orderCode : ShopBackend.listParam(call.param("orderCodes"))) {
            Order order = store.order(orderCode);
            if (order == null) {
                continue;
            }
            JsonArray skus = new JsonArray();
            for (CartLine line : order.lines) {
                Product product = line.product;
                skus.add(obj("sbomCode", product.skuCode, "sbomName", product.name, "sbomPromoWord", product.brief,
                    "photoPath", product.photoPath(), "photoName", product.photoName(), "disPrdId", product.id,
                    "orderPrice", line.subtotal(), "unitPrice", product.price, "salePrice", product.price));
            }
            orders.add(obj("orderCode", orderCode, "skuOrderPriceVoList", skus));
        }
        JsonObject answer = ok();
        answer.add("shareProfitVoList", orders);
        return answer;
    }

    /** Sharing gives a gift (result 1) for a product of the order (orderCode, skuCode). */
    private Object shareGift(Call call) {
        Order order = store.order(call.param("orderCode"));
        boolean gift = false;
        for (int i = 0; order != null && i < order.lines.size(); i++) {
            gift |= order.lines.get(i).product.skuCode.equals(call.param("skuCode"));
        }
        return obj("success", true, "result", gift ? 1 : 0);
    }

    /** One draw for each order of the list (orderCodeList) that is not drawn yet; the first one left is used. */
    private synchronized Object draw(Call call) {
        Order drawing = null;
        int left = 0;
        for (String orderCode : ShopBackend.listParam(call.param("orderCodeList"))) {
            Order order = store.order(orderCode);
            if (order != null && !drawn.contains(orderCode)) {
                if (drawing == null) {
                    drawing = order;
                } else {
                    left++;
                }
            }
        }
        if (drawing == null) {
            return obj("success", false, "msg", "No draws left");
        }
        drawn.add(String.valueOf(drawing.orderCode));
        boolean won = drawing.total().compareTo(PRIZE_TOTAL) >= 0;
        return obj("success", true, "type", won ? 1 : 0, "appPrizeTip", "You won a Pulse Band 7",
            "appNotPrizeTip", "No prize this time", "availableDrawNum", left);
    }
}
