// The photo part of the shop backend stand-in (see ShopBackend): picture uploads of the photo picker
// (each gets a small and a large address on this server), my coupons in their three states with codes
// that redeem once, the interest labels that a user picks and saves, and the photography works by device
// model with their votes. Kept in memory; every answer is computed from the request, in the JSON shape of
// the app's beans.
package com.jallevio.backend;

import static com.jallevio.backend.ShopBackend.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jallevio.backend.ShopBackend.Call;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

final class ShopPhoto {
    /** Coupon states as the coupon list asks for them (type). */
    static final String NOT_USED = "1";
    static final String USED = "2";
    static final String EXPIRED = "3";

    static final class Coupon {
        final String code;
        final String name;
        final String condition;
        final double amount;
        final double minimum;
        final String begin;
        final String end;
        String state;

        Coupon(String code, String name, String condition, double amount, double minimum, String begin, String end,
            String state) {
            this.code = code;
            this.name = name;
            this.condition = condition;
            this.amount = amount;
            this.minimum = minimum;
            this.begin = begin;
            this.end = end;
            this.state = state;
        }
    }

    /** Numbers the uploaded pictures. */
    private final AtomicInteger uploads = new AtomicInteger();

    /** My coupons, newest first. */
    private final List<Coupon> coupons = new ArrayList<>();

    /** Redeem codes and the coupon each gives; a code leaves this map once it is redeemed. */
    private final Map<String, Coupon> codes = new LinkedHashMap<>();

    /** A photography work: shot on a device model, with its votes. */
    static final class Work {
        final long id;
        final long deviceId;
        final String title;
        final String author;
        int votes;
        boolean votedByUser;

        Work(long id, long deviceId, String title, String author, int votes) {
            this.id = id;
            this.deviceId = deviceId;
            this.title = title;
            this.author = author;
            this.votes = votes;
        }
    }

    /** The device models that works are filed under: id -> name. */
    private final Map<Long, String> devices = new LinkedHashMap<>();

    /** Photography works, newest first. */
    private final List<Work> works = new ArrayList<>();

    /** Interest labels by kind (hobbyTag, ageTag, lifeStageTag): code -> name. */
    private final Map<String, Map<String, String>> labels = new LinkedHashMap<>();

    ShopPhoto() {
        coupons.add(new Coupon("C-1001", "¥50 off phones", "On phones, for orders from ¥1000", 50, 1000,
            "2024-05-01", "2030-12-31", NOT_USED));
        coupons.add(new Coupon("C-1002", "¥10 off accessories", "On accessories, for orders from ¥99", 10, 99,
            "2024-05-01", "2030-06-30", NOT_USED));
        coupons.add(new Coupon("C-0901", "¥20 off watches", "On watches, for orders from ¥300", 20, 300,
            "2024-03-01", "2030-12-31", USED));
        coupons.add(new Coupon("C-0801", "¥30 off tablets", "On tablets, for orders from ¥800", 30, 800,
            "2024-01-01", "2024-03-31", EXPIRED));
        String[][] seed = {
            {"hobbyTag", "h1", "Photography", "h2", "Running", "h3", "Cooking", "h4", "Travel", "h5", "Gaming", "h6",
                "Music", "h7", "Reading", "h8", "Fitness"},
            {"ageTag", "a1", "Under 25", "a2", "25 to 40", "a3", "Over 40"},
            {"lifeStageTag", "s1", "Student", "s2", "Working", "s3", "Parent"}};
        for (String[] kind : seed) {
            Map<String, String> names = new LinkedHashMap<>();
            for (int i = 1; i + 1 < kind.length; i += 2) {
                names.put(kind[i], kind[i + 1]);
            }
            labels.put(kind[0], names);
        }
        devices.put(101L, "Aurora Phone X");
        devices.put(102L, "Aurora Phone Lite");
        works.add(new Work(9001, 101, "Harbour at dawn", "Lena", 12));
        works.add(new Work(9002, 102, "Market colours", "Omar", 5));
        works.add(new Work(9003, 101, "Night skyline", "Mia", 30));
        codes.put("JALLEVIOGIFT20240001", new Coupon("C-2001", "¥15 off any order", "For orders from ¥150", 15, 150,
            "2024-05-01", "2030-12-31", NOT_USED));
    }

    Map<String, ShopBackend.Endpoint> endpoints() {
        Map<String, ShopBackend.Endpoint> table = new LinkedHashMap<>();
        table.put("csrf/comment/uploadImage.json", this::uploadImage);
        table.put("mcp/coupon/queryUserCouponList", this::couponList);
        table.put("ams/coupon/exchange", this::exchangeCoupon);
        table.put("mcp/interest/queryInterestTags", this::interestLabels);
        table.put("mcp/discovery/queryHeadlinesTypeList", this::deviceModels);
        table.put("mcp/discovery/queryContentList", this::photoWorks);
        table.put("mcp/discovery/queryContentVoteQuantities", this::workVotes);
        table.put("mcp/discovery/voteContent", this::voteForWork);
        table.put("mcp/interest/saveInterestTags", this::saveInterestLabels);
        return table;
    }

    /** A picture of the picker (multipart "file"): its small and large addresses on this server. */
    private JsonObject uploadImage(Call call) {
        int number = uploads.incrementAndGet();
        return obj("success", true, "resultCode", 0, "info", "", "data",
            obj("small", call.url("pimages/upload/" + number + "_small.png"),
                "large", call.url("pimages/upload/" + number + "_large.png")));
    }

    /** One page (pageNo from 1, pageSize) of my coupons in the state that type names. */
    private synchronized JsonObject couponList(Call call) {
        String state = call.param("type");
        int pageNo = Math.max(1, call.intParam(1, "pageNo"));
        int pageSize = Math.max(1, call.intParam(20, "pageSize"));
        List<Coupon> matching = new ArrayList<>();
        for (Coupon coupon : coupons) {
            if (coupon.state.equals(state)) {
                matching.add(coupon);
            }
        }
        JsonArray page = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(matching.size(), pageNo * pageSize); i++) {
            Coupon coupon = matching.get(i);
            page.add(obj("couponCode", coupon.code, "couponName", coupon.name, "couponDes", coupon.condition,
                "amount", coupon.amount, "amtMin", coupon.minimum, "beginDate", coupon.begin, "endDate", coupon.end,
                "ruleType", "1"));
        }
        return obj("success", true, "code", "0", "couponList", page);
    }

    /** Redeems a code once: its coupon joins the unused ones; a code redeemed before, or unknown, fails. */
    private synchronized JsonObject exchangeCoupon(Call call) {
        Coupon coupon = codes.remove(call.param("exchangeCode"));
        if (coupon == null) {
            return obj("success", "false", "code", "9201", "msg", "invalid code",
                "errorTip", "This code does not exist or has been redeemed already");
        }
        coupons.add(0, coupon);
        JsonArray names = new JsonArray();
        names.add(coupon.name);
        return obj("success", "true", "code", "0", "msg", "", "listExchangeCoupon", names);
    }

    /** The labels to pick from, hobbies with a picture each. */
    private JsonObject interestLabels(Call call) {
        JsonObject answer = obj("success", true, "code", "0");
        for (Map.Entry<String, Map<String, String>> kind : labels.entrySet()) {
            JsonArray tags = new JsonArray();
            for (Map.Entry<String, String> label : kind.getValue().entrySet()) {
                tags.add(obj("tagCode", label.getKey(), "tagName", label.getValue(), "tagImage",
                    "hobbyTag".equals(kind.getKey()) ? call.url("pimages/interest/" + label.getKey() + ".png") : ""));
            }
            answer.add(kind.getKey(), tags);
        }
        return answer;
    }

    /** A save of the picked labels' codes (JSON arrays by kind): it succeeds when each code is a label's. */
    private JsonObject saveInterestLabels(Call call) {
        for (String kind : labels.keySet()) {
            for (JsonElement code : JsonParser.parseString(call.param(kind).isEmpty() ? "[]" : call.param(kind))
                .getAsJsonArray()) {
                if (!labels.get(kind).containsKey(code.getAsString())) {
                    return obj("success", false, "code", "9301", "msg", "unknown label " + code.getAsString());
                }
            }
        }
        return obj("success", true, "code", "0");
    }

    /** The device models that photography works are filed under. */
    private JsonObject deviceModels(Call call) {
        JsonArray models = new JsonArray();
        devices.forEach((id, name) -> models.add(obj("id", id, "name", name)));
        return obj("success", true, "code", "0", "headlinesTypeList", models);
    }

    /** One page (pageNum from 1, pageSize) of the works, of the device model "type" or of all. */
    private synchronized JsonObject photoWorks(Call call) {
        long device = call.intParam(-1, "type");
        int pageNum = Math.max(1, call.intParam(1, "pageNum"));
        int pageSize = Math.max(1, call.intParam(20, "pageSize"));
        List<Work> matching = new ArrayList<>();
        for (Work work : works) {
            if (device < 0 || work.deviceId == device) {
                matching.add(work);
            }
        }
        JsonArray page = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(matching.size(), pageNum * pageSize); i++) {
            Work work = matching.get(i);
            page.add(obj("id", work.id, "title", work.title, "recommenderName", work.author, "thumbnail",
                "pimages/works/" + work.id + ".png", "newstypeid", work.deviceId, "newstypeName",
                devices.get(work.deviceId), "voteup", work.votes, "baseVoteup", 0, "userIsSetVote", work.votedByUser));
        }
        return obj("success", true, "code", "0", "count", matching.size(), "pageNum", pageNum,
            "contentDetailList", page);
    }

    /** The votes of the works named in Cids (a JSON array), and whether the user voted for each. */
    private synchronized JsonObject workVotes(Call call) {
        JsonObject votes = new JsonObject();
        JsonObject voted = new JsonObject();
        for (JsonElement id : JsonParser.parseString(call.param("Cids").isEmpty() ? "[]" : call.param("Cids"))
            .getAsJsonArray()) {
            for (Work work : works) {
                if (work.id == id.getAsLong()) {
                    votes.addProperty(String.valueOf(work.id), String.valueOf(work.votes));
                    voted.addProperty(String.valueOf(work.id), work.votedByUser);
                }
            }
        }
        return obj("success", true, "code", "0", "votesMap", votes, "userVotesMap", voted);
    }

    /** The user's vote for the work "cid", counted once. */
    private synchronized JsonObject voteForWork(Call call) {
        for (Work work : works) {
            if (String.valueOf(work.id).equals(call.param("cid"))) {
                if (!work.votedByUser) {
                    work.votedByUser = true;
                    work.votes++;
                }
                return obj("success", true, "code", "0", "resultCode", 0, "voteQuantities", work.votes);
            }
        }
        return obj("success", false, "code", "9401", "resultCode", 9401, "info", "no such work");
    }
}
