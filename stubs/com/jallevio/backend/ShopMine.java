// The user centre part of the shop backend stand-in (see ShopBackend): the message centre's
// messages of the four kinds (order updates, notifications, promotions, interactions), paged, marked
// read by kind and deleted one by one, kept in memory. Every answer is computed from the request, in
// the JSON shape of the app's message beans.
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
        return table;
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
