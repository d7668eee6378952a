// The user centre part of the shop backend stand-in (see ShopBackend): the message centre's
// messages of the four kinds (order updates, notifications, promotions, interactions), paged, marked
// read by kind and deleted one by one, kept in memory; my reservations; the voucher balance and its
// history; the user centre's menus, member coupons, targeted ad and daily sign-in; the notification
// subscriptions. Every answer is computed from the request, in the JSON shape of the app's beans.
package com.jallevio.backend;

import static com.jallevio.backend.ShopBackend.fail;
import static com.jallevio.backend.ShopBackend.obj;
import static com.jallevio.backend.ShopBackend.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jallevio.backend.ShopBackend.Call;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ShopMine {
    /** The message kinds as the list asks for them (msgType) and as read-all names them (type). */
    static final String[] KINDS = {"ActivityMsg", "InteractiveMsg", "NtfMsg", "LogisticsMsg"};

    static final class Message {
        final String id;
        final String kind;
        final String title;
        final String content;
        final String createTime;
        final String ineffectTimeStr;
        boolean read;

        Message(String id, String kind, String title, String content, String createTime, String ineffectTimeStr) {
            this.id = id;
            this.kind = kind;
            this.title = title;
            this.content = content;
            this.createTime = createTime;
            this.ineffectTimeStr = ineffectTimeStr;
        }
    }

    /** Newest first, as the list shows them. */
    private final List<Message> messages = new ArrayList<>();

    ShopMine() {
        messages.add(new Message("m-1001", "NtfMsg", "Welcome", "Thanks for joining the shop.",
            "2024-05-02 09:00:00", ""));
        messages.add(new Message("m-1002", "NtfMsg", "Service update",
            "The shop will be down for maintenance on Sunday from 2:00 to 4:00.", "2024-05-01 18:30:00", ""));
        messages.add(new Message("m-2001", "LogisticsMsg", "Your order has shipped",
            "Order 1001 is on its way.", "2024-05-03 11:15:00", ""));
        messages.add(new Message("m-3001", "ActivityMsg", "Spring sale", "Up to 30% off on phones this week.",
            "2024-04-28 10:00:00", "2024-05-05 23:59:59"));
        messages.add(new Message("m-4001", "InteractiveMsg", "New reply", "Someone replied to your review.",
            "2024-05-03 08:45:00", ""));
    }

    /** My reservations: product, reservation window, sale start and state (0 waiting, 1/2 sale coming, 3 on sale, 4 sold out). */
    private final List<JsonObject> reservations = new ArrayList<>();

    {
        reservations.add(obj("productId", "10086", "skuId", "10086001", "disPrdName", "Aurora Phone X",
            "reservationStartTime", "2024-05-01 10:00:00", "buyStartTime", "2030-06-18 10:08:00", "status", 1,
            "isHaveSetAlarm", false));
        reservations.add(obj("productId", "10087", "skuId", "10087001", "disPrdName", "Aurora Watch 3",
            "reservationStartTime", "2024-04-20 10:00:00", "buyStartTime", "2024-05-20 10:08:00", "status", 3,
            "isHaveSetAlarm", false));
    }

    Map<String, ShopBackend.Endpoint> endpoints() {
        Map<String, ShopBackend.Endpoint> table = new LinkedHashMap<>();
        table.put("mcp/message/queryMsgList", this::messageList);
        table.put("mcp/message/deleteMsg", this::deleteMessage);
        table.put("mcp/message/setAllMsgReaded", this::readAll);
        table.put("mcp/reservation/queryReservationList", this::reservationList);
        table.put("mcp/voucher/queryBalanceAmount", this::voucherBalance);
        table.put("mcp/voucher/queryBalanceHis", this::voucherHistory);
        table.put("personal/myMenus.json", this::menus);
        table.put("mcp/coupon/queryCouponActivityInfoDetail", this::memberCoupons);
        table.put("mcp/promotion/queryOrienteeringAd", this::targetedAd);
        table.put("ams/signIn/isSignIn", this::isSignedIn);
        table.put("ams/signIn/signIn", this::signIn);
        table.put("uc/v2/querySaleInfoCfg", this::subscriptions);
        table.put("uc/setSaleInfoRcvCfg2", this::setSubscriptions);
        return table;
    }

    /** The user's notification subscriptions, "1" on and "0" off: orders, promotions, service notices, SMS. */
    private final Map<String, String> subscriptions = new LinkedHashMap<>();

    {
        for (String key : new String[] {"transLogistics", "sendPushMsg", "serviceNotify", "sendSms"}) {
            subscriptions.put(key, "1");
        }
    }

    synchronized JsonObject subscriptions(Call call) {
        JsonObject data = new JsonObject();
        for (Map.Entry<String, String> subscription : subscriptions.entrySet()) {
            data.addProperty(subscription.getKey(), subscription.getValue());
        }
        JsonObject answer = ok();
        // the user centre's services answer success as resultCode 200000 (SaleQueryInfo)
        answer.addProperty("resultCode", 200000);
        answer.add("data", data);
        return answer;
    }

    /** Sets the subscriptions that the request (setSaleInfoReq, JSON) names; answers "200" as the app expects. */
    synchronized Object setSubscriptions(Call call) {
        JsonObject request;
        try {
            request = com.google.gson.JsonParser.parseString(call.param("setSaleInfoReq")).getAsJsonObject();
        } catch (RuntimeException e) {
            return fail("400", "No settings");
        }
        for (String key : subscriptions.keySet()) {
            if (request.has(key) && !request.get(key).isJsonNull()) {
                subscriptions.put(key, request.get(key).getAsString());
            }
        }
        return "200";
    }

    /** The user centre's menus: "my shop" pages, and the services (the first one is the "more" entry). */
    JsonObject menus(Call call) {
        String[][] shop = {
            {"My orders", "member/order"}, {"Addresses", "address/manager"}, {"Points", "member/point/detail"},
            {"Coupons", "member/coupon"}, {"Reservations", "activity/booking/list"},
        };
        String[][] service = {
            {"All services", "member/service"}, {"Customer service", "member/contactus"}, {"Feedback", "member/feedback"},
            {"Trade-in", "member/recycle"},
        };
        JsonObject answer = ok();
        answer.add("myJallevio", menuList(call, shop, 1));
        answer.add("myService", menuList(call, service, 2));
        return answer;
    }

    private static JsonArray menuList(Call call, String[][] items, int location) {
        JsonArray list = new JsonArray();
        for (String[] item : items) {
            list.add(obj("title", item[0], "subTitle", "", "iconPath", "/pimages/menu/" + item[1].replace('/', '_') + ".png",
                "linkUrl", call.url(item[1]), "linkType", 1, "locationType", location));
        }
        return list;
    }

    /** The member coupons on offer: which can be taken now (2) and which not yet (3). */
    JsonObject memberCoupons(Call call) {
        JsonArray coupons = new JsonArray();
        coupons.add(obj("activityCode", "A2001", "batchCode", "B2001", "promoName", "20 off orders over 200",
            "promoType", 1, "promoVal", "20", "beginTime", "2024-05-01 00:00:00", "endTime", "2030-12-31 23:59:59",
            "limitLevel", 0, "receiveStates", 2));
        coupons.add(obj("activityCode", "A2002", "batchCode", "B2002", "promoName", "Free delivery",
            "promoType", 3, "beginTime", "2024-05-01 00:00:00", "endTime", "2030-12-31 23:59:59",
            "limitLevel", 2, "receiveStates", 2));
        coupons.add(obj("activityCode", "A2003", "batchCode", "B2003", "promoName", "10% off accessories",
            "promoType", 2, "promoRat", "0.9", "beginTime", "2030-06-01 00:00:00", "endTime", "2030-12-31 23:59:59",
            "limitLevel", 0, "receiveStates", 3));
        JsonObject answer = ok();
        answer.add("couponInfos", coupons);
        return answer;
    }

    /** The targeted ad of a display position: the user centre (4) offers new users a gift; others have none. */
    JsonObject targetedAd(Call call) {
        String position = call.param("displayPosition");
        JsonObject answer = ok();
        answer.addProperty("displayPosition", position);
        if ("4".equals(position)) {
            answer.add("targetAd", obj("adActivityId", 4001, "adPicUrl", call.url("pimages/ads/new_user_gift.png"),
                "adPrdUrl", call.url("member/newUserGift")));
        }
        return answer;
    }

    /** Whether the user has signed in today (the daily sign-in). */
    private boolean signedInToday;

    synchronized JsonObject isSignedIn(Call call) {
        JsonObject answer = ok();
        answer.addProperty("signIn", signedInToday);
        return answer;
    }

    /** Signs in for today: 5 points the first time, refused after that. */
    synchronized JsonObject signIn(Call call) {
        if (signedInToday) {
            return fail("9103", "Already signed in today");
        }
        signedInToday = true;
        JsonObject answer = ok();
        answer.addProperty("rewardType", 1);
        answer.addProperty("rewardValue", 5);
        return answer;
    }

    /** The voucher balance's changes, newest first: what for, when, and the signed amount. */
    private final List<JsonObject> voucherChanges = new ArrayList<>();

    {
        String[][] seed = {
            {"Order 1001 paid with vouchers", "2024-05-03 11:20:00", "-20.00"},
            {"Spring sale reward", "2024-04-28 10:00:00", "50.00"},
            {"Review reward", "2024-04-20 09:30:00", "5.00"},
            {"Welcome voucher", "2024-04-01 08:00:00", "30.00"},
        };
        for (String[] change : seed) {
            voucherChanges.add(obj("description", change[0], "changeTime", change[1],
                "amount", new java.math.BigDecimal(change[2])));
        }
    }

    /** The voucher balance: the sum of its changes. */
    synchronized JsonObject voucherBalance(Call call) {
        java.math.BigDecimal balance = java.math.BigDecimal.ZERO;
        for (JsonObject change : voucherChanges) {
            balance = balance.add(change.get("amount").getAsBigDecimal());
        }
        JsonObject answer = ok();
        answer.addProperty("balanceAmount", balance);
        return answer;
    }

    /** One page (pageNo from 1, 10 rows) of the voucher balance's changes, with their total count. */
    synchronized JsonObject voucherHistory(Call call) {
        int pageNo = Math.max(1, call.intParam(1, "pageNo"));
        JsonArray page = new JsonArray();
        for (int i = (pageNo - 1) * 10; i < voucherChanges.size() && i < pageNo * 10; i++) {
            page.add(voucherChanges.get(i).deepCopy());
        }
        JsonObject answer = ok();
        answer.addProperty("count", voucherChanges.size());
        answer.add("balanceList", page);
        return answer;
    }

    /** One page (pageNo from 1, pageSize rows) of the messages of kind msgType. */
    synchronized JsonObject messageList(Call call) {
        String kind = call.param("msgType");
        int pageNo = Math.max(1, call.intParam(1, "pageNo"));
        int pageSize = Math.max(1, call.intParam(10, "pageSize"));
        List<Message> ofKind = new ArrayList<>();
        for (Message message : messages) {
            if (message.kind.equals(kind)) {
                ofKind.add(message);
            }
        }
        JsonArray page = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < ofKind.size() && i < pageNo * pageSize; i++) {
            Message message = ofKind.get(i);
            page.add(obj("id", message.id, "title", message.title, "content", message.content,
                "createTime", message.createTime, "ineffectTimeStr", message.ineffectTimeStr, "isRead", message.read));
        }
        JsonObject answer = ok();
        answer.add("messageList", page);
        answer.addProperty("totalCount", ofKind.size());
        return answer;
    }

    synchronized JsonObject deleteMessage(Call call) {
        String id = call.param("msgId");
        for (Message message : messages) {
            if (message.id.equals(id)) {
                messages.remove(message);
                return ok();
            }
        }
        return fail("404", "No such message");
    }

    /** type as the list page sends it: 1 promotions, 2 interactions, 3 notifications, 4 order updates. */
    synchronized JsonObject readAll(Call call) {
        int type = call.intParam(0, "type");
        if (type < 1 || type > KINDS.length) {
            return fail("400", "No such message type");
        }
        int count = 0;
        for (Message message : messages) {
            if (message.kind.equals(KINDS[type - 1]) && !message.read) {
                message.read = true;
                count++;
            }
        }
        JsonObject answer = ok();
        answer.addProperty("count", count);
        return answer;
    }

    /** One page (pageNo from 1, pageSize rows) of my reservations. */
    synchronized JsonObject reservationList(Call call) {
        int pageNo = Math.max(1, call.intParam(1, "pageNo"));
        int pageSize = Math.max(1, call.intParam(20, "pageSize"));
        JsonArray page = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < reservations.size() && i < pageNo * pageSize; i++) {
            page.add(reservations.get(i).deepCopy());
        }
        JsonObject answer = ok();
        answer.addProperty("pageNo", pageNo);
        answer.add("reservationRecords", page);
        return answer;
    }
}
