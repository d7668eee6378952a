// The live part of the shop backend stand-in (see ShopBackend): one live room with two lines, two of
// the catalogue's products on show, a coupon (claimed through the coupon claim of ShopProduct), a lucky
// draw and two replays, keeping likes and draws in memory. The barrage service can't confirm a
// member's session on this machine (there is no sign-in service), so it hands every comment to the
// risk control check, which refuses comments with a blocked word. Every answer is computed from the
// request, in the JSON shape of the app's live beans.
package com.jallevio.backend;

import static com.jallevio.backend.ShopBackend.fail;
import static com.jallevio.backend.ShopBackend.obj;
import static com.jallevio.backend.ShopBackend.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.jallevio.backend.ShopBackend.Call;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ShopLive {
    static final String LIVE_ID = "LIVE001";
    static final String ACTIVITY_CODE = "LA2024";
    static final String COUPON_ACTIVITY = "CA01";
    static final String COUPON_BATCH = "CB01";
    static final String PRIZE_ACTIVITY = "PA01";
    static final String[] PRODUCTS = {"SKU10001", "SKU10006"};
    /** Words that the risk control check refuses. */
    static final String[] BLOCKED = {"spam", "scam", "http://", "https://"};
    /** Draws that one member has in the lucky draw; the first one wins the prize. */
    static final int DRAWS = 2;

    /** Coupon receive state of the app: 4 over (1 can be claimed and 2 claimed come from ShopProduct). */
    static final int OVER = 4;

    /** The coupon side, whose claimed batches are the room's too. */
    private final ShopProduct product;

    private final long started = System.currentTimeMillis();
    private int likes = 1200;
    private int drawsUsed;
    private int commentNumber;

    ShopLive(ShopProduct product) {
        this.product = product;
    }

    Map<String, ShopBackend.Endpoint> endpoints() {
        Map<String, ShopBackend.Endpoint> table = new LinkedHashMap<>();
        // the room (sourceFlag 0 or 1) and its featured product (sourceFlag 2) share one path
        table.put("mcp/activity/getLiveActivity", this::room);
        table.put("mcp/activity/getLikeNum", call -> likes());
        table.put("mcp/v1/activity/saveLikeNum", this::saveLikes);
        table.put("mcp/activity/getShareInfo", this::shareInfo);
        table.put("ams/live/sendBarrage", this::barrage);
        table.put("gd/rcp/rcpcms/textcms", this::riskControl);
        table.put("ams/coupon/queryCouponStates", this::couponStates);
        table.put("ams/prize/commonPrize", this::draw);
        table.put("mcp/activity/queryPlaybackList", this::replays);
        return table;
    }

    private synchronized Object room(Call call) {
        String liveId = call.param("liveId");
        if (!liveId.isEmpty() && !LIVE_ID.equals(liveId)) {
            return fail("9002", "No such live room");
        }
        String line1 = call.url("live/" + LIVE_ID + "/line1.html");
        JsonArray lines = new JsonArray();
        lines.add(obj("iframeName", "Line 1", "iframeUrl", line1, "isSelect", true));
        lines.add(obj("iframeName", "Line 2", "iframeUrl", call.url("live/" + LIVE_ID + "/line2.html"), "isSelect", false));
        JsonArray products = new JsonArray();
        for (String code : PRODUCTS) {
            products.add(code);
        }
        JsonObject answer = ok();
        answer.addProperty("activityCode", ACTIVITY_CODE);
        answer.addProperty("name", "Aurora X9 launch live");
        answer.addProperty("description", "The new Aurora phones, live");
        answer.addProperty("shareTitle", "Watch the Aurora X9 launch live");
        answer.addProperty("chooseLiveType", "iframe");
        answer.addProperty("hwVideoUrl", line1);
        answer.add("iframeUrlList", lines);
        answer.addProperty("enableComment", 1);
        answer.add("liveHomeInfo", obj("liveHomeId", "LH01", "liveHomeName", "Jallevio Live", "mhwLiveId", "MHW001",
            "activityHeadUrl", call.picture("live/", "", "head.png"), "liveIndexUrl", call.url("live/index.html")));
        answer.add("sbomList", products);
        answer.add("showLiveSbomList", products);
        answer.addProperty("primaryProduct", PRODUCTS[0]);
        answer.add("liveActivityCouponList", coupons());
        answer.add("liveActivityPrizeList", prizes());
        return answer;
    }

    private JsonArray coupons() {
        JsonArray coupons = new JsonArray();
        // type "1": the room's main coupon, offered in a dialog as well as in the coupon list
        coupons.add(obj("couponActivityCode", COUPON_ACTIVITY, "couponBatchCode", COUPON_BATCH, "couponActivityType", "1",
            "couponName", "100 off the Aurora X9", "couponTag", "Live coupon", "couponType", "1", "couponVal", 100,
            "description", "On orders from 1000", "couponValidBeginTime", started,
            "couponValidEndTime", started + 7L * 24 * 3600 * 1000));
        return coupons;
    }

    private JsonArray prizes() {
        JsonArray prizes = new JsonArray();
        JsonArray prizeList = new JsonArray();
        prizeList.add(obj("name", "Pulse Band 7"));
        prizes.add(obj("prizeActivityCode", PRIZE_ACTIVITY, "prizeActivityName", "Live lucky draw",
            "prizeActivityStartTime", started - 10 * 60 * 1000L, "prizeActivityEndTime", started + 2 * 3600 * 1000L,
            "minLevel", 0, "maxLevel", 0, "prizeList", prizeList));
        return prizes;
    }

    private synchronized JsonObject likes() {
        JsonObject answer = ok();
        answer.addProperty("allThumbsUpNum", likes);
        return answer;
    }

    private synchronized Object saveLikes(Call call) {
        likes += Math.max(0, call.intParam(0, "thumbsUpNum"));
        return likes();
    }

    private Object shareInfo(Call call) {
        JsonObject answer = ok();
        answer.addProperty("shareUrl", call.url("live/index.html?liveId=" + LIVE_ID));
        answer.addProperty("description", "Watch the Aurora X9 launch live");
        return answer;
    }

    /** 200916: the member's session is not confirmed, so the app asks risk control to decide. */
    private Object barrage(Call call) {
        return obj("resultCode", "200916", "info", "Sign-in not confirmed");
    }

    private synchronized Object riskControl(Call call) {
        String message = call.param("Message", "message");
        String lower = message.toLowerCase(Locale.ROOT);
        boolean refused = message.isEmpty();
        for (String word : BLOCKED) {
            refused |= lower.contains(word);
        }
        return obj("success", true, "statusCode", 200, "seqNo", "RC" + (++commentNumber),
            "riskLevel", refused ? "RL_REJECT" : "RL_PASS");
    }

    /** The room's coupon can be claimed until it is claimed (ShopProduct's claim, in or outside the room); any other is over. */
    private Object couponStates(Call call) {
        JsonArray states = new JsonArray();
        for (JsonObject query : objects(call.param("listQueryCouponStateReqs"))) {
            String activity = text(query, "activityCode");
            String batch = text(query, "batchCode");
            boolean live = COUPON_ACTIVITY.equals(activity) && COUPON_BATCH.equals(batch);
            states.add(obj("activityCode", activity, "batchCode", batch, "receiveStates", live ? product.receiveState(batch) : OVER));
        }
        JsonObject answer = ok();
        answer.add("couponStateData", states);
        return answer;
    }

    private synchronized Object draw(Call call) {
        if (!PRIZE_ACTIVITY.equals(call.param("activityCode"))) {
            return fail("9201", "No such lucky draw");
        }
        if (drawsUsed >= DRAWS) {
            return fail("9205", "No draws left");
        }
        drawsUsed++;
        JsonObject answer = ok();
        answer.addProperty("limit", DRAWS - drawsUsed);
        if (drawsUsed == 1) {
            answer.addProperty("type", "1");
            answer.addProperty("name", "Pulse Band 7");
        } else {
            answer.addProperty("type", "0");
        }
        return answer;
    }

    /** Replays of the last days, newest first; each name is "id_title_time", as the replay list reads it. */
    private Object replays(Call call) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String[][] seed = {{"R1", "Canvas Book 14 first look", "1"}, {"R2", "Pulse Watch 3 workout live", "3"}};
        int page = call.intParam(1, "pageNo");
        JsonArray videos = new JsonArray();
        for (int i = 0; page == 1 && i < seed.length; i++) {
            JsonArray playset = new JsonArray();
            playset.add(obj("resolution", "Origin", "url", call.url("live/replay/" + seed[i][0] + ".mp4")));
            long time = started - Integer.parseInt(seed[i][2]) * 24L * 3600 * 1000;
            videos.add(obj("id", i + 1, "actid", seed[i][0], "name", seed[i][0] + "_" + seed[i][1] + "_" + format.format(new Date(time)),
                "duration", 3600, "status", 1, "playset", playset));
        }
        JsonObject answer = ok();
        answer.addProperty("code", "0");
        answer.addProperty("result", videos.toString());
        return answer;
    }

    private static List<JsonObject> objects(String raw) {
        List<JsonObject> list = new ArrayList<>();
        try {
            for (JsonElement element : JsonParser.parseString(raw).getAsJsonArray()) {
                if (element.isJsonObject()) {
                    list.add(element.getAsJsonObject());
                }
            }
        } catch (JsonParseException | IllegalStateException e) {
            // no list: no states
        }
        return list;
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
