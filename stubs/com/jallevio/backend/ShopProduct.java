// The product side of the shop backend stand-in (see ShopBackend): the offline stores (regions, a
// paged store list and the stores near a place, answered in JSONP as the store pages read them);
// the purchase consultations of a product (questions by type, paged, frequent questions, new
// questions kept in memory); coupons (their info by batch or coupon code, those of SKUs, and claiming one, once);
// the user-experience posts about products; the DIY package of a product (two groups of parts).
// Every answer is computed from the request, in the JSON shape of the app's beans.
package com.jallevio.backend;

import static com.jallevio.backend.ShopBackend.fail;
import static com.jallevio.backend.ShopBackend.listParam;
import static com.jallevio.backend.ShopBackend.obj;
import static com.jallevio.backend.ShopBackend.ok;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.jallevio.backend.ShopBackend.Call;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ShopProduct {
    /** Stores per page of the store list. */
    static final int STORES_PER_PAGE = 10;

    static final class Store {
        final String name;
        final String province;
        final String city;
        final String addr;
        final double lat;
        final double lng;
        final int type;
        final String brand;
        final String servicetime;
        final String score;

        Store(String name, String province, String city, String addr, double lat, double lng, int type, String brand,
              String servicetime, String score) {
            this.name = name;
            this.province = province;
            this.city = city;
            this.addr = addr;
            this.lat = lat;
            this.lng = lng;
            this.type = type;
            this.brand = brand;
            this.servicetime = servicetime;
            this.score = score;
        }
    }

    private final List<Store> stores = new ArrayList<>();

    /** A question about a product; type 1 product, 2 payment, 3 delivery, 4 after-sale. */
    static final class Consultation {
        final String productId;
        final int type;
        final String content;
        final String answer;
        final String userName;
        final long createTime;

        Consultation(String productId, int type, String content, String answer, String userName, long createTime) {
            this.productId = productId;
            this.type = type;
            this.content = content;
            this.answer = answer;
            this.userName = userName;
            this.createTime = createTime;
        }
    }

    /** Newest first. */
    private final List<Consultation> consultations = new ArrayList<>();

    /** Frequent questions per product: question, reply. */
    private final Map<String, String[][]> frequentQuestions = new LinkedHashMap<>();

    /** The coupons on offer, by batch code: activity code, name, amount, the SKU they apply to. */
    private final Map<String, String[]> coupons = new LinkedHashMap<>();

    /** User-experience posts: product id, content id, title, author. */
    private final String[][] experiencePosts = {
        {"10001", "e-101", "Two weeks with the Aurora X9", "Mia"},
        {"10001", "e-102", "Night shots with the X9 camera", "Leo"},
        {"10002", "e-201", "Battery test of the Aurora X9 Pro", "Mia"}};

    /** DIY packages by product id: package code, then per group its id, name and one part (SBOM code, name, price). */
    private final Map<String, String[][]> diyPackages = new LinkedHashMap<>();

    /** The batches claimed so far, wherever claimed (the live room's coupons too): a coupon is claimed once. */
    private final Set<String> claimed = new HashSet<>();

    /** Coupon receive states of the app: 1 can be claimed, 2 claimed (to use). */
    static final int CLAIMABLE = 1;
    static final int CLAIMED = 2;

    private final Gson gson = new Gson();

    ShopProduct() {
        stores.add(new Store("Aurora Store Futian", "Guangdong", "Shenzhen", "1 Fuhua Road, Futian", 22.5405, 114.0545,
            1, "1", "10:00-22:00", "4.8"));
        stores.add(new Store("Aurora Store Nanshan", "Guangdong", "Shenzhen", "88 Keyuan Road, Nanshan", 22.5431,
            113.9530, 2, "1", "10:00-21:30", "4.5"));
        consultations.add(new Consultation("10001", 3, "How soon does it ship to Shenzhen?",
            "Orders placed before 17:00 ship the same day.", "li***", 1714900000000L));
        consultations.add(new Consultation("10001", 1, "Does the screen support 120 Hz?",
            "Yes, the screen refreshes at up to 120 Hz.", "wang***", 1714800000000L));
        consultations.add(new Consultation("10001", 4, "How long is the warranty?",
            "One year for the phone, six months for the charger.", "zhao***", 1714700000000L));
        frequentQuestions.put("10001", new String[][] {
            {"Is a charger in the box?", "Yes, a 66 W charger and a cable."},
            {"Does it take two SIM cards?", "Yes, two nano SIM cards."}});
        diyPackages.put("10001", new String[][] {{"PK10001"},
            {"G1", "Protection", "SKU30001", "Screen protector", "49.00"},
            {"G2", "Charging", "SKU30002", "66 W charger", "129.00"}});
        coupons.put("B1001", new String[] {"A1001", "50 off Aurora X9", "50", "SKU10001"});
        coupons.put("B1002", new String[] {"A1002", "20 off every product", "20", "0"});
    }

    Map<String, ShopBackend.Endpoint> endpoints() {
        Map<String, ShopBackend.Endpoint> table = new LinkedHashMap<>();
        table.put("offlineshop/getmainAd.json", this::storeAds);
        table.put("offlineshop/region.json", this::regions);
        table.put("offlineshop/getshoplist.json", this::storeList);
        table.put("offlineshop/getnearlist.json", this::nearStores);
        table.put("mcp/consultation/queryConsultationInfo", this::consultationList);
        table.put("mcp/consultation/queryFrequentyQuestions", this::frequentQuestionList);
        table.put("mcp/v1/consultation/addConsultationInfo", this::addConsultation);
        table.put("mcp/coupon/queryCouponInfo", this::couponInfo);
        table.put("ams/coupon/receive", this::claimCoupon);
        table.put("ams/coupon/queryCouponBySbom", this::couponsOfSkus);
        return table;
    }

    // ---- offline stores (JSONP: the pages parse what stands between the callback's brackets)

    private String jsonp(Call call, JsonElement answer) {
        String callback = call.param("callback");
        return (callback.isEmpty() ? "jsonp" : callback) + "(" + gson.toJson(answer) + ")";
    }

    private List<Store> storesOf(String brand) {
        List<Store> found = new ArrayList<>();
        for (Store store : stores) {
            if (brand.isEmpty() || store.brand.equals(brand)) {
                found.add(store);
            }
        }
        return found;
    }

    private JsonObject shopJson(Call call, Store store, float distance) {
        JsonArray pictures = new JsonArray();
        pictures.add(call.picture("store/", "", store.name.replace(' ', '_') + ".png"));
        return obj("name", store.name, "province", store.province, "city", store.city, "addr", store.addr,
            "lat", String.valueOf(store.lat), "lng", String.valueOf(store.lng), "type", store.type,
            "servicetime", store.servicetime, "score", store.score, "picurls", pictures, "distance", distance);
    }

    /** The store pictures of the brand's stores, one ad each. */
    private Object storeAds(Call call) {
        JsonArray ads = new JsonArray();
        for (Store store : storesOf(call.param("brand"))) {
            ads.add(obj("picurl", call.picture("store/", "", store.name.replace(' ', '_') + ".png"), "hyperlink", ""));
        }
        return jsonp(call, obj("resultCode", 0, "shopAds", ads));
    }

    /** Level 1: the provinces that have stores of the brand; level 2: the cities of the named province. */
    private Object regions(Call call) {
        Set<String> names = new LinkedHashSet<>();
        boolean cities = "2".equals(call.param("level"));
        for (Store store : storesOf(call.param("brand"))) {
            if (!cities) {
                names.add(store.province);
            } else if (store.province.equals(call.param("name"))) {
                names.add(store.city);
            }
        }
        JsonArray list = new JsonArray();
        names.forEach(list::add);
        return jsonp(call, obj("resultCode", 0, "subUnitLst", list));
    }

    /** The brand's stores of a province ("provice", as the app spells it) and city, a page at a time. */
    private Object storeList(Call call) {
        List<Store> found = new ArrayList<>();
        for (Store store : storesOf(call.param("brand"))) {
            if ((call.param("provice").isEmpty() || store.province.equals(call.param("provice")))
                && (call.param("city").isEmpty() || store.city.equals(call.param("city")))) {
                found.add(store);
            }
        }
        int page = Math.max(1, call.intParam(1, "pageno"));
        JsonArray shops = new JsonArray();
        for (int i = (page - 1) * STORES_PER_PAGE; i < Math.min(found.size(), page * STORES_PER_PAGE); i++) {
            shops.add(shopJson(call, found.get(i), 0));
        }
        return jsonp(call, obj("resultCode", 0, "totalRows", found.size(), "shopInfos", shops));
    }

    /** The brand's stores of the located province (and city, when sent), nearest first, with their distance in km. */
    private Object nearStores(Call call) {
        double lat = parse(call.param("lat"));
        double lng = parse(call.param("lng"));
        List<Store> found = new ArrayList<>();
        for (Store store : storesOf(call.param("brand"))) {
            if (store.province.startsWith(call.param("province"))
                && (call.param("city").isEmpty() || store.city.startsWith(call.param("city")))) {
                found.add(store);
            }
        }
        found.sort(Comparator.comparingDouble(store -> distance(lat, lng, store)));
        JsonArray shops = new JsonArray();
        for (Store store : found) {
            shops.add(shopJson(call, store, (float) distance(lat, lng, store)));
        }
        return jsonp(call, obj("resultCode", 0, "totalRows", found.size(), "shopInfos", shops));
    }

    // ---- DIY packages

    /** The product's DIY packages (diyPackageInfos of its SKU): one package whose groups each offer a part. */
    JsonArray diyPackages(String productId) {
        JsonArray packages = new JsonArray();
        String[][] seed = diyPackages.get(productId);
        if (seed == null) {
            return packages;
        }
        JsonArray groups = new JsonArray();
        for (int i = 1; i < seed.length; i++) {
            String[] group = seed[i];
            JsonObject part = obj("sbomCode", group[2], "sbomName", group[3], "price", group[4]);
            JsonArray attrs = new JsonArray();
            attrs.add(obj("sbomCode", group[2], "sbomName", group[3], "price", group[4], "attrName", group[3]));
            part.add("subPackageAttrList", attrs);
            JsonArray parts = new JsonArray();
            parts.add(part);
            groups.add(obj("groupId", group[0], "groupName", group[1], "packageList", parts));
        }
        packages.add(obj("packageCode", seed[0][0], "groupList", groups));
        return packages;
    }

    // ---- user-experience posts

    /** The posts about the products of displayIds, paged by pageNum and pageSize. */
    JsonArray experiencePosts(Call call) {
        List<String> productIds = listParam(call.param("displayIds"));
        List<String[]> found = new ArrayList<>();
        for (String[] post : experiencePosts) {
            if (productIds.contains(post[0])) {
                found.add(post);
            }
        }
        int pageSize = Math.max(1, call.intParam(20, "pageSize"));
        int page = Math.max(1, call.intParam(1, "pageNum"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(found.size(), page * pageSize); i++) {
            String[] post = found.get(i);
            list.add(obj("contentId", post[1], "contentType", 1, "title", post[2], "prdId", post[0],
                "coverUri", call.url("pimages/experience/" + post[1] + ".png"), "viewCount", 120,
                "user", obj("nickName", post[3], "portraitUri", call.url("pimages/experience/" + post[3] + ".png"))));
        }
        return list;
    }

    // ---- purchase consultations

    private List<Consultation> consultationsOf(String productId, int type) {
        List<Consultation> found = new ArrayList<>();
        for (Consultation consultation : consultations) {
            if (consultation.productId.equals(productId) && (type == 0 || consultation.type == type)) {
                found.add(consultation);
            }
        }
        return found;
    }

    /** One page of the product's questions of a type (0: all), with the count of each type. */
    private synchronized Object consultationList(Call call) {
        String productId = call.param("productId");
        List<Consultation> found = consultationsOf(productId, call.intParam(0, "consultationType"));
        int pageSize = Math.max(1, call.intParam(10, "pageSize"));
        int page = Math.max(1, call.intParam(1, "pageNo"));
        JsonArray infos = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(found.size(), page * pageSize); i++) {
            Consultation consultation = found.get(i);
            infos.add(obj("consultationType", consultation.type, "content", consultation.content,
                "answer", consultation.answer, "userName", consultation.userName,
                "createTime", consultation.createTime, "productId", Long.parseLong(productId)));
        }
        JsonObject answer = ok();
        answer.add("consultationInfos", infos);
        answer.addProperty("allConsultationSum", consultationsOf(productId, 0).size());
        answer.addProperty("productConsultationSum", consultationsOf(productId, 1).size());
        answer.addProperty("paymentConsultationSum", consultationsOf(productId, 2).size());
        answer.addProperty("distributionConsultationSum", consultationsOf(productId, 3).size());
        answer.addProperty("afterSaleConsultationSum", consultationsOf(productId, 4).size());
        return answer;
    }

    private Object frequentQuestionList(Call call) {
        String productId = call.param("productId");
        String[][] questions = frequentQuestions.getOrDefault(productId, new String[0][]);
        JsonArray list = new JsonArray();
        for (int i = 0; i < questions.length; i++) {
            list.add(obj("id", i + 1, "productId", Long.parseLong(productId), "indexNumber", i + 1,
                "question", questions[i][0], "reply", questions[i][1], "status", 1, "auditStatus", 1));
        }
        JsonObject answer = ok();
        answer.addProperty("count", questions.length);
        answer.add("frequentyQuestions", list);
        return answer;
    }

    /** A new question (consultationInfo: the JSON of the question) waits for its answer. */
    private synchronized Object addConsultation(Call call) {
        try {
            JsonObject question = JsonParser.parseString(call.param("consultationInfo")).getAsJsonObject();
            String content = question.has("content") ? question.get("content").getAsString().trim() : "";
            int type = question.has("consultationType") ? question.get("consultationType").getAsInt() : 0;
            if (content.isEmpty() || type < 1 || type > 4 || !question.has("productId")) {
                return fail("9201", "A question needs its product, its type and its text");
            }
            consultations.add(0, new Consultation(question.get("productId").getAsString(), type, content, "", "me",
                System.currentTimeMillis()));
            return ok();
        } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
            return fail("9201", "A question needs its product, its type and its text");
        }
    }

    // ---- coupons

    /** The coupons of the batch codes (batchCode) or coupon codes (couponCode), each a JSON array. */
    private synchronized Object couponInfo(Call call) {
        JsonArray infos = new JsonArray();
        for (String code : codes(call.param("batchCode", "couponCode"))) {
            String[] coupon = coupons.get(code);
            if (coupon != null) {
                infos.add(obj("couponCode", code, "batchCode", code, "couponName", coupon[1],
                    "couponDes", coupon[1], "ruleType", "1", "applySbomCode", coupon[3], "amount", coupon[2],
                    "beginDate", "2024-05-01", "endDate", "2030-12-31", "state", String.valueOf(receiveState(code)),
                    "deliveryFree", 0));
            }
        }
        JsonObject answer = obj("success", true, "code", "0");
        answer.add("couponInfos", infos);
        return answer;
    }

    /**
     * The coupons that apply to the SKUs (sbom: a JSON array of SKU codes), with their activity and batch; with no
     * SKU named (the app's GET of it carries no parameters), those that apply to every product.
     */
    private synchronized Object couponsOfSkus(Call call) {
        List<String> skus = codes(call.param("sbom"));
        JsonArray offered = new JsonArray();
        for (Map.Entry<String, String[]> coupon : coupons.entrySet()) {
            String[] info = coupon.getValue();
            if ("0".equals(info[3]) || skus.contains(info[3])) {
                offered.add(obj("activityCode", info[0], "batchCode", coupon.getKey(), "batchName", info[1],
                    "amount", info[2], "deliveryFree", 0, "beginDate", "2024-05-01", "endDate", "2030-12-31",
                    "state", receiveState(coupon.getKey())));
            }
        }
        JsonObject answer = obj("success", true, "code", "0");
        answer.add("couponCodeData", offered);
        return answer;
    }

    /** The receive state of a batch: claimed once, it is to be used. */
    synchronized int receiveState(String batchCode) {
        return claimed.contains(batchCode) ? CLAIMED : CLAIMABLE;
    }

    private static List<String> codes(String raw) {
        try {
            List<String> codes = new ArrayList<>();
            JsonParser.parseString(raw).getAsJsonArray().forEach(code -> codes.add(code.getAsString()));
            return codes;
        } catch (JsonParseException | IllegalStateException e) {
            return listParam(raw);
        }
    }

    /** Claims a coupon of a batch: the first claim gets it (now state 2, to use), a second is refused (9205). */
    private synchronized Object claimCoupon(Call call) {
        String batchCode = call.param("batchCode");
        if (batchCode.isEmpty() || call.param("activityCode").isEmpty()) {
            return obj("success", "false", "code", "9201", "errorTip", "No such coupon");
        }
        if (!claimed.add(batchCode)) {
            return obj("success", "false", "code", "9205", "state", CLAIMED, "surplusReceiveNumber", 0,
                "errorTip", "You have already claimed this coupon");
        }
        String[] coupon = coupons.get(batchCode);
        return obj("success", "true", "code", "0", "state", CLAIMED, "surplusReceiveNumber", 0,
            "batchName", coupon != null ? coupon[1] : batchCode);
    }

    private static double parse(String number) {
        try {
            return Double.parseDouble(number);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Great-circle distance in km. */
    private static double distance(double lat, double lng, Store store) {
        double dLat = Math.toRadians(store.lat - lat);
        double dLng = Math.toRadians(store.lng - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat))
            * Math.cos(Math.toRadians(store.lat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
