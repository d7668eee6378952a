// Stand-in for the shop's backend: the app's hosts are example domains that this machine can't reach,
// so this small server answers, on loopback addresses only, the requests that the app's jobs send (home feed and
// settings, categories, search, product detail, cart, orders, reviews, addresses) from the seed
// catalogue of ShopCatalogue, keeping cart, orders, reviews and addresses in memory (ShopStore). Every
// answer is computed from the request, in the JSON shape of the beans that the app parses it into.
// Pictures are plain placeholder PNGs of the same server. It listens at every address of the app's host
// setting (start(String): one server for each host and port, https ones with the JVM's default key store,
// -Djavax.net.ssl.keyStore, and the fixed hosts that the code names where -Dhttps.proxyHost/Port point: ShopProxy),
// or on 127.0.0.1 at one port (start()). Run by hand with main() (first argument: the
// host setting's file, or a port; else -Djallevio.backend.port, else 8080), or start()/stop() it from code.
package com.jallevio.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.jallevio.backend.ShopCatalogue.Category;
import com.jallevio.backend.ShopCatalogue.Product;
import com.jallevio.backend.ShopStore.Address;
import com.jallevio.backend.ShopStore.CartLine;
import com.jallevio.backend.ShopStore.Order;
import com.jallevio.backend.ShopStore.Review;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.net.ssl.SSLContext;

public final class ShopBackend {
    public static final int DEFAULT_PORT = 8080;

    /** System property that sets the port when main() gets no argument. */
    public static final String PORT_PROPERTY = "jallevio.backend.port";

    /** One endpoint: answers JSON (JsonElement), an H5 page (String) or a picture (byte[]). */
    interface Endpoint {
        Object answer(Call call);
    }

    /** One request: its path, its parameters (query, form or JSON body) and the site (scheme://host) it was sent to. */
    static final class Call {
        final String method;
        final String path;
        final String site;
        final Map<String, String> params;

        Call(String method, String path, String site, Map<String, String> params) {
            this.method = method;
            this.path = path;
            this.site = site;
            this.params = params;
        }

        /** The first non-empty parameter of the given names, or "". */
        String param(String... names) {
            for (String name : names) {
                String value = params.get(name);
                if (value != null && !value.trim().isEmpty() && !"null".equals(value)) {
                    return value.trim();
                }
            }
            return "";
        }

        int intParam(int fallback, String... names) {
            try {
                return Integer.parseInt(param(names));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** Absolute URL of a path on this server, as the client addressed it. */
        String url(String path) {
            return site + "/" + path;
        }

        String picture(String photoPath, String size, String photoName) {
            return url("pimages/" + photoPath + size + photoName);
        }
    }

    private final int requestedPort;

    private final ShopCatalogue catalogue = new ShopCatalogue();

    private final ShopStore store = new ShopStore(catalogue);

    /** The product side: offline stores, consultations, DIY packages, coupons, user-experience posts. */
    private final ShopProduct product = new ShopProduct();

    private final ShopMatch match = new ShopMatch(catalogue);
    private final ShopUpgrade upgrade = new ShopUpgrade();

    private final Map<String, Endpoint> endpoints = new HashMap<>();

    /** How often each keyword was searched since the start; the hot words come from it. */
    private final Map<String, Integer> searchCounts = new HashMap<>();

    /** How often each keyword was searched in the self-help search. */
    private final Map<String, Integer> helpSearchCounts = new HashMap<>();

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private final List<HttpServer> servers = new ArrayList<>();

    private ExecutorService executor;

    private ShopProxy proxy;

    public ShopBackend() {
        this(DEFAULT_PORT);
    }

    /** Port 0 picks a free port; start() returns it. */
    public ShopBackend(int port) {
        this.requestedPort = port;
        registerEndpoints();
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        if (args.length > 0 && !args[0].matches("[0-9]+")) {
            new ShopBackend().start(new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8));
            System.out.println("shop backend at the addresses of " + args[0]);
        } else {
            int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT);
            System.out.println("shop backend on http://127.0.0.1:" + new ShopBackend(port).start() + "/");
        }
        // The server's threads are daemons (tests stop them with the JVM): keep running until killed.
        Thread.currentThread().join();
    }

    /** Starts listening on 127.0.0.1 and returns the port. */
    public synchronized int start() throws IOException {
        if (servers.isEmpty()) {
            InetAddress loopback = InetAddress.getByAddress("127.0.0.1", new byte[] {127, 0, 0, 1});
            listen(HttpServer.create(new InetSocketAddress(loopback, requestedPort), 0));
        }
        return getPort();
    }

    /**
     * Starts listening at every address of the app's host setting (the GRS route config: each service's
     * addresses, scheme://127.0.0.N:port); one server for each host and port, with TLS for https.
     */
    public synchronized void start(String hostSetting) throws IOException {
        if (!servers.isEmpty()) {
            return;
        }
        Set<URI> sites = new LinkedHashSet<>();
        for (JsonElement application : JsonParser.parseString(hostSetting).getAsJsonObject().getAsJsonArray("applications")) {
            for (JsonElement service : application.getAsJsonObject().getAsJsonArray("customservices")) {
                for (JsonElement serving : service.getAsJsonObject().getAsJsonArray("servings")) {
                    for (Map.Entry<String, JsonElement> address
                        : serving.getAsJsonObject().getAsJsonObject("addresses").entrySet()) {
                        URI uri = URI.create(address.getValue().getAsString());
                        sites.add(URI.create(uri.getScheme() + "://" + uri.getAuthority()));
                    }
                }
            }
        }
        InetSocketAddress secureAddress = null;
        for (URI site : sites) {
            InetSocketAddress address = new InetSocketAddress(InetAddress.getByName(site.getHost()), site.getPort());
            if ("https".equals(site.getScheme())) {
                HttpsServer secure = HttpsServer.create(address, 0);
                try {
                    secure.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
                } catch (NoSuchAlgorithmException e) {
                    throw new IOException(e);
                }
                listen(secure);
                secureAddress = secureAddress == null ? address : secureAddress;
            } else {
                listen(HttpServer.create(address, 0));
            }
        }
        // the fixed hosts that the code names reach the stand-in where the JVM's proxy setting points (ShopProxy)
        String proxyHost = System.getProperty("https.proxyHost");
        if (proxyHost != null && secureAddress != null) {
            HttpServer plain = HttpServer.create(new InetSocketAddress(InetAddress.getByName(proxyHost), 0), 0);
            listen(plain);
            proxy = new ShopProxy(new InetSocketAddress(InetAddress.getByName(proxyHost),
                Integer.getInteger("https.proxyPort", 443)), secureAddress, plain.getAddress());
        }
    }

    private void listen(HttpServer server) {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(4, runnable -> {
                Thread thread = new Thread(runnable, "shop-backend");
                thread.setDaemon(true);
                return thread;
            });
        }
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
        servers.add(server);
    }

    public synchronized void stop() {
        if (proxy != null) {
            proxy.stop();
            proxy = null;
        }
        for (HttpServer server : servers) {
            server.stop(0);
        }
        servers.clear();
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }

    public synchronized int getPort() {
        return servers.isEmpty() ? requestedPort : servers.get(0).getAddress().getPort();
    }

    public ShopStore getStore() {
        return store;
    }

    public ShopCatalogue getCatalogue() {
        return catalogue;
    }

    public ShopUpgrade getUpgrade() {
        return upgrade;
    }

    private void registerEndpoints() {
        // home feed and settings
        on(this::homeFeed, "shop/home/appIndexInfoNew.json", "store/home/appIndexInfoNew.json");
        on(this::systemConfig, "mcp/querySystemConfig", "carbff/config/querySystemConfig");
        on(this::advertisements, "mcp/queryAdvertisement");
        on(this::templates, "mcp/queryTemplate");
        // categories
        on(this::categoryTree, "mcp/getCategoryInfo");
        on(this::categoryProducts, "category/secondLevelPrdList.json");
        on(this::subChannelCategories, "category/appSubChannelVirtualCategoryInfo.json");
        on(this::categoryPageInfo, "mcp/content/getPageInfoListAsync");
        on(this::categoryPageProducts, "mcp/content/getProdInfoListWithPage");
        // search
        on(this::search, "search.json");
        on(this::searchPrd, "mcp/queryPrd", "mcp/v1/search/queryPrd");
        on(this::hotWords, "search/getHotWords.json", "mcp/queryDefaultSearchWords");
        on(this::selfServiceSearch, "sg/search/querySelfService");
        on(this::selfServiceHotWords, "mcp/queryHotWord");
        // product detail
        on(this::productDetail, "mcp/product/queryDisplayProductByVersion");
        on(this::productInfo, "product/getPrdInfoNew.json");
        // promotions of a product and the products they apply to
        on(this::orderPromotions, "mcp/promotion/queryUserOrderPromo");
        on(this::skuDetailDispInfo, "mcp/querySkuDetailDispInfo");
        on(this::tagPhotos, "mcp/product/queryNewTagPhoto");
        // cart
        on(this::cart, "mcp/queryCart");
        on(this::addCartItem, "mcp/v1/addCartItem");
        on(this::addCartItems, "mcp/v1/addMutilCartItem");
        on(this::setCartQuantity, "mcp/v1/putQtyAndReturn");
        on(this::deleteCartItems, "mcp/v1/deleteCartItemAndReturn");
        on(call -> selectCartItems(call, true), "mcp/v1/selectCartItem");
        on(call -> selectCartItems(call, false), "mcp/v1/disselectCartItem");
        on(this::cartCount, "mcp/getTotalNum");
        on(this::recommendations, "mcp/recommend/getRecommendProduct");
        on(this::productServices, "mcp/queryPrdExtends");
        on(this::setLineServices, "mcp/v1/updateSubItemByTypeAndReturn");
        // orders
        on(this::orderConfirmPage, "order/confirm");
        on(this::createOrder, "order/create");
        on(this::orderList, "mcp/order/queryOrderList");
        on(this::orderListPage, "member/order", "member/order/");
        on(this::orderCounts, "mcp/queryUserOrderCnt");
        on(this::orderDetail, "mcp/v2/order/queryOrderDetail");
        on(this::orderPoints, "mcp/share/queryFinishPayShare");
        // reviews
        on(this::reviewList, "rms/v1/comment/listNextComment", "rms/v1/comment/listFoldComment",
            "rms/v1/comment/listNextCommentByTag", "rms/comment/getCommentList.json");
        on(this::saveReview, "rms/v1/comment/saveComment");
        on(this::replyList, "rms/comment/getReplyList.json");
        on(this::orderToReview, "rms/v1/comment/getOrderCommentInfo");
        on(this::reviewDetail, "rms/v1/comment/getUserCommentDetail");
        on(this::updateReview, "rms/v1/comment/updateComment");
        on(this::saveFollowUp, "rms/v1/comment/saveAddlComment");
        on(this::saveReviews, "rms/v1/comment/batchSaveComment");
        on(this::saveServiceReview, "rms/v1/comment/saveServiceComment");
        on(this::reviewDrawPrizes, "ams/realdraw/queryAvailableCommentDrawPrizeInfo");
        on(this::skusByCode, "mcp/querySbomByCodes");
        // addresses
        on(this::addressList, "shop/member/queryUserAddressList.json", "store/member/queryUserAddressList.json",
            "jallevio/member/queryUserAddressList.json");
        on(this::defaultAddress, "mcp/address/getDefaultAddressList");
        on(this::addAddress, "mcp/address/createAddress");
        on(this::deleteAddress, "mcp/address/deleteAddress");
        on(this::setDefaultAddress, "mcp/address/setDefaultAddress");
        on(this::addressConfigs, "mcp/address/getAddressList");
        on(this::updateAddress, "mcp/address/updateAddress");
        on(this::regionChildren, "mcp/address/getAddressChildren");
        on(this::hotCities, "addr/v1/region/getHotCity.json");
        on(this::searchPlaces, "mcp/address/searchLocationListByKeywords");
        on(this::regionOfPlace, "mcp/address/getRegionInfoByLocation");
        // reports (the VR guide's page events): taken and acknowledged
        on(call -> ok(), "hmi/log");
        // discover / community
        endpoints.putAll(new ShopDiscover().endpoints());
        // user centre: message centre
        endpoints.putAll(new ShopMine().endpoints());
        // service centres
        endpoints.putAll(new ShopService().endpoints());
        // photo uploads, my coupons, interest labels, photography works
        endpoints.putAll(new ShopPhoto().endpoints());
        // UIKit (CMS) pages
        endpoints.putAll(new ShopUikit(catalogue).endpoints());
        // product side: offline stores, consultations, DIY packages, coupons
        endpoints.putAll(product.endpoints());
        // live room
        endpoints.putAll(new ShopLive(product).endpoints());
        // matching items of a product, shopping-guide tags
        endpoints.putAll(match.endpoints());
        // version check, A/B template, agreement service, device protection
        endpoints.putAll(upgrade.endpoints());
        // campaign pages, fixed-host channel pages, marketing pop-ups, category products
        endpoints.putAll(new ShopHome(catalogue).endpoints());
        // share configuration
        endpoints.putAll(new ShopWeb().endpoints());
        // the payment result page: the order's products to share, share-for-gift, the paid orders' draw, team
        endpoints.putAll(new ShopPay(store).endpoints());
        // one recommendation path for the discover videos (contentDetailId) and for products (displayIds):
        // the products like them and the user-experience posts about them
        Endpoint contentRecommendations = endpoints.get("mcp/recommend/getRecommend");
        on(call -> {
            if (call.param("displayIds").isEmpty() && contentRecommendations != null) {
                return contentRecommendations.answer(call);
            }
            JsonObject answer = (JsonObject) productRecommendations(call);
            answer.add("contentList", product.experiencePosts(call));
            return answer;
        }, "mcp/recommend/getRecommend");
    }

    private void on(Endpoint endpoint, String... paths) {
        for (String path : paths) {
            endpoints.put(path, endpoint);
        }
    }

    // ---- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            Map<String, String> params = new LinkedHashMap<>();
            readQuery(exchange.getRequestURI().getRawQuery(), params);
            readBody(exchange, params);
            String host = exchange.getRequestHeaders().getFirst("Host");
            if (host == null || host.isEmpty()) {
                host = exchange.getLocalAddress().getAddress().getHostAddress() + ":" + exchange.getLocalAddress().getPort();
            }
            String scheme = exchange instanceof HttpsExchange ? "https://" : "http://";
            Call call = new Call(exchange.getRequestMethod(), path, scheme + host, params);
            Object answer;
            int status = 200;
            Endpoint endpoint = endpoints.get(path);
            if (endpoint != null) {
                answer = endpoint.answer(call);
            } else if (path.startsWith("pimages/")) {
                answer = placeholderPng(path);
            } else {
                // the file of a release that the version check offers, signed only when it is asked for
                answer = path.startsWith("app/") ? upgrade.releaseFile(path.substring("app/".length())) : null;
                if (answer == null) {
                    status = 404;
                    answer = fail("404", "no such endpoint: /" + path);
                }
            }
            byte[] body;
            String type;
            if (answer instanceof byte[]) {
                body = (byte[]) answer;
                // a zip file (the service-centre replies, a release's package) starts with "PK"
                type = body.length > 1 && body[0] == 'P' && body[1] == 'K' ? "application/zip" : "image/png";
            } else if (answer instanceof String) {
                body = ((String) answer).getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                body = gson.toJson((JsonElement) answer).getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=utf-8";
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    private static void readQuery(String raw, Map<String, String> params) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if (!key.isEmpty()) {
                params.put(key, value);
            }
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
            // The app appends raw JSON to some query strings ("&mainItems=[{...}]"): keep it as sent.
            return text;
        }
    }

    /** Reads a JSON object body field by field, or a form body; fields override query parameters. */
    private static void readBody(HttpExchange exchange, Map<String, String> params) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) > 0;) {
                buffer.write(chunk, 0, n);
            }
        }
        String body = buffer.toString("UTF-8").trim();
        if (body.isEmpty()) {
            return;
        }
        if (body.startsWith("{")) {
            try {
                for (Map.Entry<String, JsonElement> field : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    JsonElement value = field.getValue();
                    params.put(field.getKey(), value.isJsonPrimitive() ? value.getAsString()
                        : value.isJsonNull() ? "" : value.toString());
                }
                return;
            } catch (JsonParseException | IllegalStateException e) {
                // not JSON after all: read it as a form below
            }
        }
        readQuery(body, params);
    }

    // ---- JSON helpers

    static JsonObject obj(Object... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            object.add((String) keysAndValues[i], json(keysAndValues[i + 1]));
        }
        return object;
    }

    static JsonElement json(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        } else if (value instanceof JsonElement) {
            return (JsonElement) value;
        } else if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        } else if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        }
        return new JsonPrimitive(String.valueOf(value));
    }

    static JsonObject ok() {
        return obj("success", true, "code", ShopStore.OK, "msg", "", "resultCode", 0, "info", "");
    }

    /** resultCode is a number (some beans read it as int, others as String); codes like "TV0004" go in code only. */
    static JsonObject fail(String code, String msg) {
        JsonObject answer = obj("success", false, "code", code, "msg", msg, "info", msg);
        if (code.matches("[0-9]+")) {
            answer.addProperty("resultCode", Integer.parseInt(code));
        }
        return answer;
    }

    static JsonObject answerOf(String code) {
        return ShopStore.OK.equals(code) ? ok() : fail(code, messageOf(code));
    }

    static String messageOf(String code) {
        switch (code) {
            case ShopStore.CART_FULL:
                return "The cart is full";
            case ShopStore.NO_SUCH_PRODUCT:
                return "No such product";
            case ShopStore.OUT_OF_STOCK:
                return "Out of stock";
            case ShopStore.OVER_LIMIT:
                return "More than the limit per order";
            case ShopStore.NO_SUCH_ITEM:
                return "No such cart item";
            default:
                return "Invalid request";
        }
    }

    /** A list parameter sent as a JSON array or as a comma/bar separated string. */
    static List<String> listParam(String raw) {
        List<String> values = new ArrayList<>();
        if (raw == null || raw.trim().isEmpty()) {
            return values;
        }
        String text = raw.trim();
        if (text.startsWith("[")) {
            try {
                for (JsonElement element : JsonParser.parseString(text).getAsJsonArray()) {
                    values.add(element.isJsonPrimitive() ? element.getAsString() : element.toString());
                }
                return values;
            } catch (JsonParseException | IllegalStateException e) {
                text = text.replaceAll("[\\[\\]\"]", "");
            }
        }
        for (String value : text.split("[,|]")) {
            if (!value.trim().isEmpty()) {
                values.add(value.trim());
            }
        }
        return values;
    }

    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    // ---- home feed and settings

    /** The home page: a grid of the first-level categories, notices, banners and one region per category. */
    private Object homeFeed(Call call) {
        JsonArray grid = new JsonArray();
        JsonArray regions = new JsonArray();
        int index = 0;
        for (Category category : catalogue.children(null)) {
            grid.add(obj("gridName", category.name, "gridPicUrl",
                call.picture(category.photoPath(), "", category.photoName()),
                "gridURL", call.url("portal/category/index.html?cid=" + category.id), "gridCategory", index++,
                "clientVersion", call.param("version")));
            JsonArray products = new JsonArray();
            for (Product product : catalogue.productsIn(category.id)) {
                products.add(homeProduct(call, product));
            }
            regions.add(obj("regionContent", obj("type", 1, "name", category.name, "displayDesc",
                products.size() + " products", "virtualCategoryId", 0, "productList", products),
                "regionScrollAds", new JsonArray()));
        }
        JsonArray notices = new JsonArray();
        int order = 1;
        for (Map.Entry<String, String> notice : catalogue.notices.entrySet()) {
            notices.add(obj("noticeId", notice.getKey(), "title", notice.getValue(), "orderNum", String.valueOf(order++)));
        }
        JsonObject data = obj("gridInfoList", grid, "sysNoticeList", notices, "scrollAds", banners(call, 3),
            "newRegionList", regions);
        return obj("success", true, "data", data);
    }

    static JsonObject homeProduct(Call call, Product product) {
        return obj("prdId", String.valueOf(product.id), "skuId", String.valueOf(product.id), "skuCode",
            product.skuCode, "prdName", product.name, "prdDescription", product.brief, "prdUnitPrice",
            money(product.price), "prdCurrentPrice", money(product.price), "prdPicUrl",
            call.picture(product.photoPath(), "428_428_", product.photoName()), "prdStatus", product.stock > 0 ? 1 : 0,
            "isDisplayPrice", 1, "priceMode", "1");
    }

    /** Banners for the products in stock, most recently added first. */
    private JsonArray banners(Call call, int count) {
        List<Product> products = new ArrayList<>(catalogue.products);
        products.sort(Comparator.comparingLong((Product product) -> product.addedOrder).reversed());
        JsonArray ads = new JsonArray();
        for (Product product : products) {
            if (ads.size() < count && product.stock > 0) {
                ads.add(obj("adPicUrl", call.picture(product.photoPath(), "banner_", product.photoName()), "adPrdUrl",
                    call.url("product/" + product.id + ".html"), "position", ads.size() + 1));
            }
        }
        return ads;
    }

    /** The values of the requested setting keys (a JSON array or a list); unknown keys are left out. */
    private Object systemConfig(Call call) {
        JsonObject infos = new JsonObject();
        for (String key : listParam(call.param("systemConfigKeys", "configKeys", "keys"))) {
            String value = catalogue.systemConfig.get(key);
            if (value != null) {
                infos.add(key, obj("systemConfigKey", key, "systemConfigValue", value));
            }
        }
        JsonObject answer = ok();
        answer.add("systemConfigInfos", infos);
        return answer;
    }

    /**
     * The templates of the requested placeholders (a JSON array); unknown ones are left out, and with none known
     * there is no mapping (the app keeps a mapping that it gets as its one cache of templates).
     */
    private Object templates(Call call) {
        JsonObject mapping = new JsonObject();
        for (String key : listParam(call.param("placeholder"))) {
            String content = catalogue.templates.get(key);
            if (content != null) {
                mapping.add(key, obj("name", key, "content", content));
            }
        }
        JsonObject answer = ok();
        if (mapping.size() > 0) {
            answer.add("templateMapping", mapping);
        }
        return answer;
    }

    /**
     * One ad slot per requested position; its content is the JSON text of its banners, as the app reads it,
     * and its imgUrl/appUrl the first banner's picture and link (single-picture slots read those).
     */
    private Object advertisements(Call call) {
        JsonObject infos = new JsonObject();
        for (String position : listParam(call.param("placeholder", "positions"))) {
            JsonArray banners = banners(call, 3);
            // the pay result page's slot holds its banners as paymentAds
            JsonObject slot = obj("content", gson.toJson(obj("app_payment_ads".equals(position) ? "paymentAds"
                : "scrollAds", banners)));
            if (banners.size() > 0) {
                slot.add("imgUrl", banners.get(0).getAsJsonObject().get("adPicUrl"));
                slot.add("appUrl", banners.get(0).getAsJsonObject().get("adPrdUrl"));
            }
            infos.add(position, slot);
        }
        JsonObject answer = ok();
        answer.add("advertisementInfos", infos);
        return answer;
    }

    // ---- categories

    /** The category tree, or the sub-tree of the category asked for; a bare JSON array. */
    private Object categoryTree(Call call) {
        String parent = call.param("categoryId", "cid", "parentId");
        JsonArray list = new JsonArray();
        Category asked = catalogue.category(parent);
        for (Category category : asked == null ? catalogue.children(null) : catalogue.children(asked.id)) {
            list.add(categoryJson(call, category));
        }
        return list;
    }

    private JsonObject categoryJson(Call call, Category category) {
        JsonArray subs = new JsonArray();
        for (Category sub : catalogue.children(category.id)) {
            subs.add(categoryJson(call, sub));
        }
        return obj("id", category.id, "name", category.name, "value", category.name, "type",
            category.parentId == null ? 1 : 2, "photoPath", category.photoPath(), "photoName", category.photoName(),
            "picUrl", call.picture(category.photoPath(), "", category.photoName()), "categoryUrl",
            call.url("portal/category/index.html?cid=" + category.id), "subCategorys", subs);
    }

    /**
     * The sub-channel category page: the first-level categories, each with its second-level ones, as
     * data.virtualCategoryList (the catalogue has one channel, so every subChannel gets the same tree).
     */
    private Object subChannelCategories(Call call) {
        JsonArray list = new JsonArray();
        for (Category category : catalogue.children(null)) {
            list.add(virtualCategoryJson(call, category));
        }
        return obj("success", true, "data", obj("virtualCategoryList", list));
    }

    private JsonObject virtualCategoryJson(Call call, Category category) {
        JsonArray subs = new JsonArray();
        for (Category sub : catalogue.children(category.id)) {
            subs.add(virtualCategoryJson(call, sub));
        }
        return obj("name", category.name, "picUrl", call.picture(category.photoPath(), "", category.photoName()),
            "categoryUrl", call.url("portal/category/index.html?cid=" + category.id), "secondCategorys", subs);
    }

    private Object categoryProducts(Call call) {
        String cid = categoryOf(call);
        Category category = catalogue.category(cid);
        if (category == null) {
            return fail(ShopStore.BAD_INPUT, "No such category");
        }
        List<Product> found = sorted(ShopHome.withAttributes(call, catalogue.productsIn(cid)),
            call.param("sortField", "searchSortField"), call.param("sortType", "searchSortType"));
        return searchEntity(call, found, category.name, cid);
    }

    /** The category that a request names; a category screen sends its number (its long cid): category c<number>. */
    static String categoryOf(Call call) {
        String cid = call.param("cid", "categoryId");
        return cid.matches("[0-9]+") ? "c" + cid : cid;
    }

    /**
     * The category tab's page (what its RN page shows on the left): one page whose categoryList holds
     * the first-level categories, each with its sub-categories; each names its products' data source
     * (its category id) in configInfo, as the client's CategoryCacheRequest reads it.
     */
    private Object categoryPageInfo(Call call) {
        JsonArray list = new JsonArray();
        for (Category category : catalogue.children(null)) {
            JsonArray subs = new JsonArray();
            for (Category sub : catalogue.children(category.id)) {
                subs.add(pageCategory(call, sub, new JsonArray()));
            }
            list.add(pageCategory(call, category, subs));
        }
        JsonObject page = obj("pageId", call.param("pageId"), "pageType", "1", "categoryList", list);
        JsonArray pages = new JsonArray();
        pages.add(page);
        JsonObject answer = ok();
        answer.add("pageInfos", pages);
        return answer;
    }

    private JsonObject pageCategory(Call call, Category category, JsonArray subs) {
        JsonArray sources = new JsonArray();
        sources.add(obj("dataSourceCode", category.id));
        return obj("categoryId", category.id, "name", category.name, "picUrl",
            call.picture(category.photoPath(), "", category.photoName()), "configInfo",
            gson.toJson(obj("dataSourceList", sources)), "subCategoryList", subs);
    }

    /** The products of each data source (category) that the category page asks for, one page each. */
    private Object categoryPageProducts(Call call) {
        JsonArray lists = new JsonArray();
        for (String code : listParam(call.param("dataSourceList"))) {
            JsonArray products = new JsonArray();
            for (Product product : page(catalogue.productsIn(code), pageOf(call), pageSizeOf(call))) {
                products.add(productModel(product));
            }
            lists.add(obj("dataSourceCode", code, "prodInfoList", products));
        }
        JsonObject answer = ok();
        answer.add("dataSourceInfoList", lists);
        return answer;
    }

    // ---- search

    private List<Product> findProducts(Call call) {
        String keyword = call.param("keyword", "keyWord", "searchWord", "q");
        if (!keyword.isEmpty()) {
            synchronized (searchCounts) {
                searchCounts.merge(keyword.toLowerCase(Locale.ROOT), 1, Integer::sum);
            }
        }
        List<Product> found = new ArrayList<>();
        for (Product product : catalogue.productsIn(call.param("categoryId"))) {
            if (product.matches(keyword, catalogue)) {
                found.add(product);
            }
        }
        return sorted(found, call.param("searchSortField", "sortField"), call.param("searchSortType", "sortType"));
    }

    /** The help topics whose title holds every word of the keyword, one page (pageNum, pageSize) of them. */
    private Object selfServiceSearch(Call call) {
        String keyword = call.param("keyword");
        if (!keyword.isEmpty()) {
            synchronized (helpSearchCounts) {
                helpSearchCounts.merge(keyword.toLowerCase(Locale.ROOT), 1, Integer::sum);
            }
        }
        List<String> found = new ArrayList<>();
        for (String title : catalogue.helpTopics.keySet()) {
            String text = title.toLowerCase(Locale.ROOT);
            boolean all = !keyword.isEmpty();
            for (String word : keyword.toLowerCase(Locale.ROOT).split("\\s+")) {
                all &= text.contains(word);
            }
            if (all) {
                found.add(title);
            }
        }
        JsonArray items = new JsonArray();
        for (String title : page(found, pageOf(call), pageSizeOf(call))) {
            String link = catalogue.helpTopics.get(title);
            items.add(obj("title", title, "appLink", link, "wapLink", call.url("help?topic=" + title.hashCode())));
        }
        JsonObject answer = ok();
        answer.add("selfServiceContentList", items);
        answer.addProperty("totalCount", found.size());
        return answer;
    }

    /** The hot words of the self-help search: the most searched help keywords, then the topics' first words. */
    private Object selfServiceHotWords(Call call) {
        List<Map.Entry<String, Integer>> searched;
        synchronized (helpSearchCounts) {
            searched = new ArrayList<>(helpSearchCounts.entrySet());
        }
        searched.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        List<String> words = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : searched) {
            words.add(entry.getKey());
        }
        for (String title : catalogue.helpTopics.keySet()) {
            String[] parts = title.split(" ");
            String word = parts[parts.length - 1].toLowerCase(Locale.ROOT);
            if (!words.contains(word)) {
                words.add(word);
            }
        }
        JsonArray list = new JsonArray();
        for (String word : words.subList(0, Math.min(6, words.size()))) {
            list.add(word);
        }
        JsonObject answer = ok();
        answer.add("ruHotWord", obj("resultList", list));
        return answer;
    }

    /** The most searched keywords, then the brands of the catalogue; the default word is a setting. */
    private Object hotWords(Call call) {
        List<Map.Entry<String, Integer>> searched;
        synchronized (searchCounts) {
            searched = new ArrayList<>(searchCounts.entrySet());
        }
        searched.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        Map<String, Integer> words = new LinkedHashMap<>();
        for (Map.Entry<String, Integer> entry : searched) {
            words.put(entry.getKey(), entry.getValue());
        }
        for (Product product : catalogue.products) {
            words.putIfAbsent(product.brand.toLowerCase(Locale.ROOT), 0);
        }
        JsonArray plain = new JsonArray();
        JsonArray detailed = new JsonArray();
        int priority = 0;
        for (Map.Entry<String, Integer> word : words.entrySet()) {
            if (plain.size() < 10) {
                plain.add(word.getKey());
                detailed.add(obj("id", priority + 1, "word", word.getKey(), "searchCount",
                    String.valueOf(word.getValue()), "priority", priority++, "isActivityWords", 0));
            }
        }
        String defaultWord = catalogue.systemConfig.getOrDefault("search_default_word", "");
        JsonObject answer = ok();
        answer.addProperty("defalutSearchWord", defaultWord);
        answer.addProperty("currentSearchWord", defaultWord);
        answer.add("defaultSearchWord", plain.deepCopy());
        answer.add("hotWordList", plain);
        answer.add("defaultSearchWordsVO", detailed);
        return answer;
    }

    /** Sorts by price, by newest or by review count; type "1"/"asc" is ascending, else descending. */
    private List<Product> sorted(List<Product> products, String field, String type) {
        List<Product> list = new ArrayList<>(products);
        String by = field.toLowerCase(Locale.ROOT);
        Comparator<Product> comparator;
        if (by.contains("price")) {
            comparator = Comparator.comparing((Product product) -> product.price);
        } else if (by.contains("new") || by.contains("time")) {
            comparator = Comparator.comparingLong((Product product) -> product.addedOrder);
        } else if (by.contains("comment") || by.contains("remark") || by.contains("sale") || by.contains("hot")) {
            comparator = Comparator.comparingInt((Product product) -> store.reviewsOf(product).size());
        } else {
            return list;
        }
        boolean ascending = "1".equals(type) || "asc".equalsIgnoreCase(type);
        list.sort(ascending ? comparator : comparator.reversed());
        return list;
    }

    private static int pageOf(Call call) {
        return Math.max(1, call.intParam(1, "pageNum", "pageNumber", "currentPage", "pageIndex"));
    }

    private static int pageSizeOf(Call call) {
        int size = call.intParam(20, "pageSize", "pagesize");
        return size <= 0 ? 20 : size;
    }

    private static <T> List<T> page(List<T> list, int page, int size) {
        int from = Math.min(list.size(), (page - 1) * size);
        return list.subList(from, Math.min(list.size(), from + size));
    }

    /** Search result in the SearchResultEntity shape (prdList of SearchlistItem). */
    private Object search(Call call) {
        return searchEntity(call, findProducts(call), call.param("keyword", "keyWord", "searchWord", "q"), "");
    }

    private JsonObject searchEntity(Call call, List<Product> found, String title, String cid) {
        int page = pageOf(call);
        int size = pageSizeOf(call);
        JsonArray items = new JsonArray();
        for (Product product : page(found, page, size)) {
            items.add(searchItem(call, product));
        }
        JsonObject answer = ok();
        answer.add("prdList", items);
        answer.addProperty("currentPage", page);
        answer.addProperty("pageSize", size);
        answer.addProperty("hasNextPage", page * size < found.size());
        answer.addProperty("totalCount", found.size());
        answer.addProperty("searchId", "s" + Math.abs(title.hashCode()));
        answer.addProperty("title", title);
        answer.addProperty("cid", cid);
        return answer;
    }

    private JsonObject searchItem(Call call, Product product) {
        ReviewStats stats = new ReviewStats(store.reviewsOf(product));
        return obj("prdId", String.valueOf(product.id), "skuId", String.valueOf(product.id), "name", product.name,
            "price", product.price, "promPrice", product.price, "prom", false, "picUrl",
            call.picture(product.photoPath(), "428_428_", product.photoName()), "prdPath", product.photoPath(),
            "priceMode", 1, "promotionWord", product.brief, "isInventoryEnough", product.stock > 0, "prdStatus",
            product.stock > 0 ? 1 : 0, "scoreAverage", stats.average(), "goodRate", stats.goodRate(), "rateCount",
            stats.count);
    }

    /** Search result in the SearchResultData shape (resultList of ProductModelInfo). */
    private Object searchPrd(Call call) {
        List<Product> found = findProducts(call);
        int page = pageOf(call);
        int size = pageSizeOf(call);
        JsonArray items = new JsonArray();
        for (Product product : page(found, page, size)) {
            items.add(productModel(product));
        }
        JsonObject answer = ok();
        answer.add("resultList", items);
        // 1: the products that match; 2: none matched (the page then shows recommendations)
        answer.addProperty("resultType", found.isEmpty() ? 2 : 1);
        answer.addProperty("pageNum", page);
        answer.addProperty("totalCount", found.size());
        answer.addProperty("hasNextPage", page * size < found.size());
        answer.addProperty("sid", call.param("sid"));
        answer.addProperty("ruleId", "");
        return answer;
    }

    private JsonObject productModel(Product product) {
        ReviewStats stats = new ReviewStats(store.reviewsOf(product));
        return obj("productId", product.id, "name", product.name, "briefName", product.brief, "skuName", product.name,
            "skuCode", product.skuCode, "skuCount", 1, "photoPath", product.photoPath(), "photoName",
            product.photoName(), "price", product.price, "priceAccurate", product.price, "promoPrice", product.price,
            "priceMode", 1, "isInv", product.stock > 0 ? 1 : 0, "inventoryQty", product.stock, "goodRate",
            stats.goodRate(), "rateCount", stats.count, "promoLabels", new JsonArray());
    }

    // ---- product detail

    /** The product in the ProductInfoBaseEntity shape: displayPrdVo holds the product and its SKU list. */
    private Object productDetail(Call call) {
        Product product = catalogue.product(call.param("prdId", "sbomCode", "skuCode"));
        if (product == null) {
            JsonObject answer = fail(ShopStore.NO_SUCH_PRODUCT, "No such product");
            // The app reads displayPrdVo even from a failed answer.
            answer.add("displayPrdVo", new JsonObject());
            return answer;
        }
        JsonArray skus = new JsonArray();
        skus.add(obj("disPrdId", String.valueOf(product.id), "sbomId", String.valueOf(product.id), "sbomCode",
            product.skuCode, "gbomCode", product.skuCode, "name", product.name, "sbomAbbr", product.name, "price",
            money(product.price), "photoPath", product.photoPath(), "photoName", product.photoName(), "inventory",
            product.stock, "hasInventory", product.stock > 0, "latestInventory", String.valueOf(product.stock > 0),
            "isInventoryReturn", true, "limitedQuantity", String.valueOf(product.limit), "diyPackageInfos",
            this.product.diyPackages(String.valueOf(product.id)), "buttonInfo",
            // mode 1: buy now and add to cart (0 out of stock); a SKU sold with matching items buys as a combination
            obj("buttonMode", product.stock > 0 ? 1 : 0, "hasComb", match.hasPackage(product) ? 1 : 0)));
        if (catalogue.arModels.containsKey(product.skuCode)) {
            skus.get(0).getAsJsonObject().addProperty("arSbomPath", call.url(catalogue.arModels.get(product.skuCode)));
        }
        Category category = catalogue.category(product.categoryId);
        JsonObject detail = obj("success", true, "disPrdId", String.valueOf(product.id), "name", product.name,
            "briefName", product.brief, "brandName", product.brand, "brandCode", product.brand.toLowerCase(Locale.ROOT),
            "productType", 0, "isVirtual", 0, "limitedQuantity", product.limit, "productPageType", "1",
            "gbomAttrDisplayList", new JsonArray(), "sbomList", skus, "shopInfo",
            obj("shopCode", "self", "shopName", "Jallevio", "shopType", "1", "shopEntryName",
                category == null ? "" : category.name, "shopCertList", new JsonArray()));
        JsonObject answer = ok();
        answer.add("displayPrdVo", detail);
        return answer;
    }

    /** The product in the older flat shape (prdId and skuList). */
    private Object productInfo(Call call) {
        Product product = catalogue.product(call.param("prdId", "skuId", "skuCode"));
        if (product == null) {
            return fail(ShopStore.NO_SUCH_PRODUCT, "No such product");
        }
        JsonArray skus = new JsonArray();
        skus.add(obj("prdId", String.valueOf(product.id), "skuId", String.valueOf(product.id), "skuCode",
            product.skuCode, "skuName", product.name, "skuPrice", money(product.price), "inventory", product.stock,
            "hasInventory", product.stock > 0, "limitedQuantity", String.valueOf(product.limit), "defaultImgPath",
            call.picture(product.photoPath(), "800_800_", product.photoName())));
        JsonObject answer = ok();
        answer.addProperty("prdId", String.valueOf(product.id));
        answer.addProperty("name", product.name);
        answer.addProperty("limitedQuantity", product.limit);
        answer.add("skuList", skus);
        return answer;
    }

    /**
     * The order promotions of the given products (sbomCodes): those of each product's first-level
     * category, each applying to that category's products, running from a week ago to a month ahead.
     */
    private Object orderPromotions(Call call) {
        JsonArray rulesBySbom = new JsonArray();
        long now = System.currentTimeMillis();
        long day = 24L * 60 * 60 * 1000;
        for (String code : listParam(call.param("sbomCodes"))) {
            Product product = catalogue.product(code);
            if (product == null) {
                continue;
            }
            Category category = catalogue.category(product.categoryId);
            String root = category == null || category.parentId == null ? product.categoryId : category.parentId;
            JsonArray rules = new JsonArray();
            for (ShopCatalogue.Promotion promotion : catalogue.promotions) {
                if (!promotion.categoryId.equals(root)) {
                    continue;
                }
                JsonArray applies = new JsonArray();
                for (Product member : catalogue.productsIn(root)) {
                    applies.add(member.skuCode);
                }
                JsonObject rule = obj("contentType", promotion.contentType, "ruleDescription", promotion.description,
                    "promotionTag", promotion.tag, "startTime", now - 7 * day, "endTime", now + 30 * day);
                rule.add("applySbomCodes", applies);
                rules.add(rule);
            }
            JsonObject item = obj("sbomCode", product.skuCode);
            item.add("orderPromotionRules", rules);
            rulesBySbom.add(item);
        }
        JsonObject answer = ok();
        answer.add("sbomOrderPromotionRuleList", rulesBySbom);
        return answer;
    }

    /** Display info (name, promotion word, picture, price, sbomStatus 2 when on sale) of the given products (skuCodes). */
    private Object skuDetailDispInfo(Call call) {
        JsonArray infos = new JsonArray();
        for (String code : listParam(call.param("skuCodes", "sbomCodes"))) {
            Product product = catalogue.product(code);
            if (product != null) {
                JsonObject item = new JsonObject();
                item.add("skuPriceInfo", obj("disPrdId", product.id, "sbomCode", product.skuCode, "sbomName", product.name,
                    "sbomAbbr", product.name, "sbomPromoWord", product.brief, "photoPath", product.photoPath(),
                    "photoName", product.photoName(), "unitPrice", money(product.price), "salePrice", money(product.price),
                    "orderPrice", money(product.price), "priceMode", "1", "sbomStatus", product.stock > 0 ? "2" : "0",
                    "buttonMode", product.stock > 0 ? "1" : "8"));
                item.add("promoRuleList", new JsonArray());
                infos.add(item);
            }
        }
        JsonObject answer = ok();
        answer.add("detailDispInfos", infos);
        return answer;
    }

    /** Tag pictures of the given products (productIds): "Few left" on those with under 50 in stock. */
    private Object tagPhotos(Call call) {
        JsonArray photos = new JsonArray();
        for (String id : listParam(call.param("productIds", "productIDs", "skuIds"))) {
            Product product = catalogue.product(id);
            if (product != null && product.stock < 50) {
                // the lists match a tag to their product by its id
                photos.add(obj("id", product.id, "ownerId", String.valueOf(product.id), "name", "Few left",
                    "displayTags", "Few left", "path", call.picture("tag/", "", "few_left.png")));
            }
        }
        JsonObject answer = ok();
        answer.add("photoList", photos);
        return answer;
    }

    // ---- cart

    /** The cart in the CartRespEntity shape, with the answer code of the change that led to it. */
    private JsonObject cartAnswer(Call call, String code) {
        JsonArray items = new JsonArray();
        int total = 0;
        int selectedTotal = 0;
        BigDecimal original = BigDecimal.ZERO;
        BigDecimal cash = BigDecimal.ZERO;
        for (CartLine line : store.cartLines()) {
            Product product = line.product;
            // a line that can't be bought (no stock: cause 1) is neither checked nor counted
            boolean selected = line.isChecked();
            items.add(obj("itemId", line.itemId, "itemCode", product.skuCode, "mainItemCode", product.skuCode,
                "itemName", product.name, "itemType", "S0", "qty", line.qty, "selected", selected,
                "invalidCauseReason", product.stock > 0 ? 0 : 1, "originalPrice", product.price, "salePrice",
                product.price, "subtotal", line.subtotal(), "discount", 0, "skuId", product.id, "mainSkuId",
                product.id, "updateTime", line.updateTime, "minLimit", 1, "attrsMap",
                obj("product_add_price", money(line.addPrice), "product_add_time", String.valueOf(line.addTime)),
                "subItems", serviceItems(line), "sbom",
                obj("productId", String.valueOf(product.id), "shopCode", "self", "shopName", "Jallevio", "productLimit",
                    product.limit, "sbomLimit", product.limit, "photoPath", product.photoPath(), "photoName",
                    product.photoName())));
            total += line.qty;
            original = original.add(line.subtotal());
            if (selected) {
                cash = cash.add(line.subtotal());
                selectedTotal += line.qty;
            }
        }
        JsonObject answer = answerOf(code);
        answer.addProperty("requestId", call.intParam(0, "requestId"));
        // totalNumber counts the selected items (the checkout button's count), originalTotalNumber all.
        answer.add("cartInfo", obj("itemInfos", items, "totalNumber", selectedTotal, "originalTotalNumber", total,
            "originalPrice", original, "discount", 0, "cashPay", cash, "resultCode", 0));
        return answer;
    }

    /** The services a product can be bought with: phones (categories c1x) take a warranty and a cover. */
    private static List<ShopStore.Service> servicesFor(Product product) {
        List<ShopStore.Service> services = new ArrayList<>();
        if (product != null && product.categoryId.startsWith("c1")) {
            services.add(new ShopStore.Service("EW1Y-" + product.skuCode, "Extended warranty, 1 year", 1, "199.00"));
            services.add(new ShopStore.Service("AC1Y-" + product.skuCode, "Accident cover, 1 year", 6, "299.00"));
        }
        return services;
    }

    /** The line's services as the cart's sub-items (types S1, S6), at one for each item. */
    private JsonArray serviceItems(CartLine line) {
        JsonArray items = new JsonArray();
        for (ShopStore.Service service : line.services) {
            items.add(obj("itemId", service.itemId, "itemCode", service.code, "mainItemCode", line.product.skuCode,
                "itemName", service.name, "itemType", service.itemType(), "qty", line.qty, "selected", true,
                "invalidCauseReason", 0, "originalPrice", service.price, "salePrice", service.price, "subtotal",
                service.price.multiply(BigDecimal.valueOf(line.qty)), "discount", 0, "updateTime", line.updateTime,
                "sbom", obj("productId", service.code, "shopCode", "self", "shopName", "Jallevio", "photoPath", "",
                    "photoName", "")));
        }
        return items;
    }

    /** The services of each of the main SKU codes (mainSbomCodeList), in the ExtendResEntity shape. */
    private Object productServices(Call call) {
        JsonArray extendList = new JsonArray();
        for (String code : listParam(call.param("mainSbomCodeList"))) {
            Product product = catalogue.product(code);
            List<ShopStore.Service> services = servicesFor(product);
            if (services.isEmpty()) {
                continue;
            }
            JsonArray sboms = new JsonArray();
            for (ShopStore.Service service : services) {
                sboms.add(obj("sbomCode", service.code, "sbomId", service.code, "sbomName", service.name, "disPrdId",
                    service.code, "price", service.price, "originPrice", service.price, "serviceType",
                    service.serviceType));
            }
            extendList.add(obj("mainSbomCode", product.skuCode, "extendsSbomList", sboms));
        }
        JsonObject answer = ok();
        answer.add("extendList", extendList);
        return answer;
    }

    /** Replaces the services of the types in subItemTypes of a line (mainItemId) with those in items. */
    private Object setLineServices(Call call) {
        String itemId = call.param("mainItemId");
        CartLine line = null;
        for (CartLine candidate : store.cartLines()) {
            if (candidate.itemId.equals(itemId)) {
                line = candidate;
            }
        }
        if (line == null) {
            return cartAnswer(call, ShopStore.NO_SUCH_ITEM);
        }
        List<ShopStore.Service> offered = servicesFor(line.product);
        List<ShopStore.Service> chosen = new ArrayList<>();
        try {
            String items = call.param("items");
            if (!items.isEmpty()) {
                for (JsonElement element : JsonParser.parseString(items).getAsJsonArray()) {
                    String code = element.getAsJsonObject().get("itemCode").getAsString();
                    ShopStore.Service found = null;
                    for (ShopStore.Service service : offered) {
                        if (service.code.equals(code)) {
                            found = service;
                        }
                    }
                    if (found == null) {
                        return cartAnswer(call, ShopStore.BAD_INPUT);
                    }
                    chosen.add(found);
                }
            }
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException | NullPointerException e) {
            return cartAnswer(call, ShopStore.BAD_INPUT);
        }
        return cartAnswer(call, store.setServices(itemId, listParam(call.param("subItemTypes")), chosen));
    }

    private Object cart(Call call) {
        return cartAnswer(call, ShopStore.OK);
    }

    /** Adds the "mainItem" (JSON: itemCode, qty) or the plain itemCode/qty parameters. */
    private Object addCartItem(Call call) {
        String itemCode = call.param("itemCode", "skuCode", "sbomCode");
        int qty = call.intParam(1, "qty");
        String mainItem = call.param("mainItem");
        if (!mainItem.isEmpty()) {
            try {
                JsonObject item = JsonParser.parseString(mainItem).getAsJsonObject();
                itemCode = item.has("itemCode") ? item.get("itemCode").getAsString() : itemCode;
                qty = item.has("qty") ? item.get("qty").getAsInt() : qty;
            } catch (JsonParseException | IllegalStateException | UnsupportedOperationException | NumberFormatException e) {
                return cartAnswer(call, ShopStore.BAD_INPUT);
            }
        }
        JsonObject answer = cartAnswer(call, store.addToCart(catalogue.product(itemCode), qty));
        answer.addProperty("what", 101);
        return answer;
    }

    /** Adds each item of the "mainItems" JSON array; stops at the first that can't be added. */
    private Object addCartItems(Call call) {
        String code = ShopStore.BAD_INPUT;
        try {
            for (JsonElement element : JsonParser.parseString(call.param("mainItems")).getAsJsonArray()) {
                JsonObject item = element.getAsJsonObject();
                String itemCode = item.has("itemCode") ? item.get("itemCode").getAsString() : "";
                int qty = item.has("qty") ? item.get("qty").getAsInt() : 1;
                code = store.addToCart(catalogue.product(itemCode), qty);
                if (!ShopStore.OK.equals(code)) {
                    break;
                }
            }
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException | NumberFormatException e) {
            code = ShopStore.BAD_INPUT;
        }
        return cartAnswer(call, code);
    }

    private Object setCartQuantity(Call call) {
        return cartAnswer(call, store.setQuantity(call.param("mainItemId", "itemId"), call.intParam(0, "qty")));
    }

    private Object deleteCartItems(Call call) {
        return cartAnswer(call, store.removeFromCart(listParam(call.param("mainItemIds", "itemIds"))));
    }

    private Object selectCartItems(Call call, boolean selected) {
        return cartAnswer(call, store.select(listParam(call.param("mainItemIds", "itemIds")), selected));
    }

    private Object cartCount(Call call) {
        JsonObject answer = ok();
        answer.addProperty("num", store.cartCount());
        return answer;
    }

    private JsonObject recommendItem(Product product) {
        ReviewStats stats = new ReviewStats(store.reviewsOf(product));
        return obj("productId", String.valueOf(product.id), "skuCode", product.skuCode, "name", product.name,
            "skuName", product.name, "briefName", product.brief, "photoPath", product.photoPath(), "photoName",
            product.photoName(), "price", money(product.price), "promoPrice", money(product.price), "priceMode", 1,
            "isInv", product.stock > 0 ? 1 : 0, "remarkNumber", stats.count, "goodRate", stats.goodFraction());
    }

    /**
     * Products recommended beside the given ones (ProductRecommendEntity): the other products of their
     * categories first, then the rest of the catalogue; paged by pageNum and pageSize, with the sid kept.
     */
    private Object productRecommendations(Call call) {
        List<Product> given = new ArrayList<>();
        for (String id : listParam(call.param("displayIds", "prdIds"))) {
            Product product = catalogue.product(id);
            if (product != null) {
                given.add(product);
            }
        }
        List<Product> found = new ArrayList<>();
        List<Product> rest = new ArrayList<>();
        for (Product product : catalogue.products) {
            if (given.contains(product)) {
                continue;
            }
            boolean similar = false;
            for (Product other : given) {
                similar |= other.categoryId.equals(product.categoryId);
            }
            (similar ? found : rest).add(product);
        }
        found.addAll(rest);
        int pageNum = pageOf(call);
        int pageSize = pageSizeOf(call);
        JsonArray items = new JsonArray();
        for (Product product : page(found, pageNum, pageSize)) {
            items.add(recommendItem(product));
        }
        JsonObject answer = ok();
        answer.add("productList", items);
        answer.addProperty("pageNum", String.valueOf(pageNum));
        answer.addProperty("isEndPage", String.valueOf(pageNum * pageSize >= found.size()));
        answer.addProperty("sid", call.param("sid").isEmpty() ? "s1" : call.param("sid"));
        answer.addProperty("ruleId", "r1");
        return answer;
    }

    /**
     * Recommended products (PrdRecommendResponse): with skuCode, the other products of their
     * categories (similarityResult 1), or when there are none, or no skuCode, the products that the
     * cart doesn't hold (similarityResult 0); paged by pageNum and pageSize.
     */
    private Object recommendations(Call call) {
        List<String> codes = listParam(call.param("skuCode", "skuCodes"));
        List<Product> given = new ArrayList<>();
        for (String code : codes) {
            Product product = catalogue.product(code);
            if (product != null) {
                given.add(product);
            }
        }
        List<Product> found = new ArrayList<>();
        for (Product product : catalogue.products) {
            if (given.contains(product)) {
                continue;
            }
            for (Product other : given) {
                if (other.categoryId.equals(product.categoryId)) {
                    found.add(product);
                    break;
                }
            }
        }
        int similarity = found.isEmpty() ? 0 : 1;
        if (found.isEmpty()) {
            List<Product> inCart = new ArrayList<>();
            for (CartLine line : store.cartLines()) {
                inCart.add(line.product);
            }
            for (Product product : catalogue.products) {
                if (!inCart.contains(product) && !given.contains(product)) {
                    found.add(product);
                }
            }
        }
        JsonArray items = new JsonArray();
        for (Product product : page(found, pageOf(call), pageSizeOf(call))) {
            items.add(recommendItem(product));
        }
        JsonObject answer = ok();
        answer.add("productDetailList", items);
        answer.addProperty("similarityResult", similarity);
        answer.addProperty("pageNum", pageOf(call));
        answer.addProperty("sid", call.param("sid").isEmpty() ? "s1" : call.param("sid"));
        answer.addProperty("ruleId", "r1");
        return answer;
    }

    // ---- orders

    private JsonObject orderJson(Call call, Order order) {
        JsonArray items = new JsonArray();
        for (CartLine line : order.lines) {
            Product product = line.product;
            items.add(obj("disPrdId", product.id, "skuCode", product.skuCode, "skuName", product.name, "qty", line.qty,
                "salePrice", product.price, "subtotal", line.subtotal(), "photoPath", product.photoPath(), "photoName",
                product.photoName(), "picUrl", call.picture(product.photoPath(), "142_142_", product.photoName())));
        }
        Address address = order.address;
        return obj("orderCode", order.orderCode, "orderDate", order.orderDate, "orderType", "0", "status", 1,
            "paymentStatus", order.paymentStatus, "originalPrice", order.total(), "cashPay", order.total(),
            "discountFee", 0, "deliveryFee", 0, "orderItemList", items, "shopCode", "self", "shoppingCfgId",
            address == null ? null : address.addressId, "consignee", address == null ? "" : address.custName);
    }

    /** The items an order would hold: the given cart items (or the selected ones) with their total. */
    private Object orderConfirmPage(Call call) {
        List<String> itemIds = listParam(call.param("cartItemId", "cartItemIds"));
        StringBuilder rows = new StringBuilder();
        BigDecimal total = BigDecimal.ZERO;
        for (CartLine line : store.cartLines()) {
            if (itemIds.isEmpty() ? line.isChecked() : itemIds.contains(line.itemId)) {
                rows.append("<li>").append(escape(line.product.name)).append(" × ").append(line.qty).append(" — ")
                    .append(money(line.subtotal())).append("</li>");
                total = total.add(line.subtotal());
            }
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Confirm order</title></head><body>"
            + "<h1>Confirm order</h1><ul>" + rows + "</ul><p>Total: " + money(total) + "</p>"
            + "<form method=\"post\" action=\"/order/create\"><input type=\"hidden\" name=\"cartItemId\" value=\""
            + escape(String.join(",", itemIds)) + "\"><input type=\"hidden\" name=\"shoppingCfgId\" value=\""
            + escape(call.param("shoppingCfgId")) + "\"><button type=\"submit\">Submit order</button></form>"
            + "</body></html>";
    }

    /**
     * Creates an order from cart items (cartItemId list, else the selected ones) or from
     * skuIdAndQtys ("SKU:qty,SKU:qty") for a product bought at once.
     */
    private Object createOrder(Call call) {
        String addressId = call.param("shoppingCfgId", "addressId");
        List<String> skuAndQtys = listParam(call.param("skuIdAndQtys"));
        Order order;
        if (!skuAndQtys.isEmpty()) {
            List<Product> products = new ArrayList<>();
            List<Integer> quantities = new ArrayList<>();
            for (String pair : skuAndQtys) {
                String[] parts = pair.split(":");
                products.add(catalogue.product(parts[0]));
                try {
                    quantities.add(parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 1);
                } catch (NumberFormatException e) {
                    quantities.add(0);
                }
            }
            order = store.createOrder(products, quantities, addressId);
        } else {
            order = store.createOrder(listParam(call.param("cartItemId", "cartItemIds")), addressId);
        }
        if (order == null) {
            return fail(ShopStore.BAD_INPUT, "Nothing to order");
        }
        JsonObject answer = ok();
        answer.addProperty("orderCode", order.orderCode);
        answer.add("order", orderJson(call, order));
        return answer;
    }

    private List<Order> ordersAsked(Call call) {
        String status = call.param("paymentStatus");
        List<Order> list = new ArrayList<>();
        for (Order order : store.orders()) {
            if (status.isEmpty() || status.equals(String.valueOf(order.paymentStatus))) {
                list.add(order);
            }
        }
        return list;
    }

    private Object orderList(Call call) {
        List<Order> orders = ordersAsked(call);
        JsonArray list = new JsonArray();
        for (Order order : page(orders, pageOf(call), pageSizeOf(call))) {
            list.add(orderJson(call, order));
        }
        JsonObject answer = ok();
        answer.add("orderList", list);
        answer.addProperty("totalCount", orders.size());
        return answer;
    }

    /** The H5 order list page. */
    private Object orderListPage(Call call) {
        StringBuilder rows = new StringBuilder();
        for (Order order : ordersAsked(call)) {
            rows.append("<li>Order ").append(order.orderCode).append(" — ").append(order.orderDate).append(" — ")
                .append(money(order.total())).append(order.paymentStatus == 0 ? " — unpaid" : " — paid").append("</li>");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>My orders</title></head><body>"
            + "<h1>My orders</h1>" + (rows.length() == 0 ? "<p>No orders yet</p>" : "<ul>" + rows + "</ul>")
            + "</body></html>";
    }

    private Object orderCounts(Call call) {
        int unpaid = 0;
        int other = 0;
        for (Order order : store.orders()) {
            if (order.paymentStatus == 0) {
                unpaid++;
            } else {
                other++;
            }
        }
        JsonObject answer = ok();
        answer.addProperty("unpaidOrderCount", unpaid);
        answer.addProperty("unreceiptOrderCount", other);
        answer.addProperty("rmaAppCount", 0);
        answer.addProperty("otherCount", 0);
        return answer;
    }

    private Object orderDetail(Call call) {
        Order order = store.order(call.param("orderCode"));
        if (order == null) {
            return fail(ShopStore.BAD_INPUT, "No such order");
        }
        JsonObject answer = ok();
        answer.add("orderDetail", orderJson(call, order));
        answer.add("shop", obj("name", "Jallevio", "carrierCode", ""));
        return answer;
    }

    /** The points that paid orders earn (the payment result page): one for each whole unit of an order's amount. */
    private Object orderPoints(Call call) {
        int points = 0;
        for (String orderCode : listParam(call.param("orderCodeList"))) {
            Order order = store.order(orderCode);
            if (order == null) {
                return fail(ShopStore.BAD_INPUT, "No such order");
            }
            points += order.total().intValue();
        }
        JsonObject answer = ok();
        answer.addProperty("totalPoint", points);
        return answer;
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- reviews

    /** Review counts and rates of one product. */
    static final class ReviewStats {
        final int count;
        final int[] byScore = new int[6];
        int sum;
        int withPhoto;

        ReviewStats(List<Review> reviews) {
            count = reviews.size();
            for (Review review : reviews) {
                byScore[Math.max(1, Math.min(5, review.score))]++;
                sum += review.score;
                withPhoto += review.photo ? 1 : 0;
            }
        }

        float average() {
            return count == 0 ? 0f : Math.round(sum * 10f / count) / 10f;
        }

        int good() {
            return byScore[4] + byScore[5];
        }

        int bad() {
            return byScore[1] + byScore[2];
        }

        String rate(int part) {
            return count == 0 ? "0%" : Math.round(part * 100f / count) + "%";
        }

        String goodRate() {
            return rate(good());
        }

        /** The share of good reviews as a fraction (0.956), as PrdRecommendDetailEntity reads it. */
        float goodFraction() {
            return count == 0 ? 0f : Math.round(good() * 1000f / count) / 1000f;
        }
    }

    /** A page of a product's reviews after commentId (from the start when none), with its statistics. */
    private Object reviewList(Call call) {
        Product product = catalogue.product(call.param("pid", "prdId", "productId", "skuCode"));
        if (product == null) {
            return fail(ShopStore.NO_SUCH_PRODUCT, "No such product");
        }
        List<Review> reviews = store.reviewsOf(product);
        String after = call.param("commentId");
        int from = 0;
        for (int i = 0; i < reviews.size(); i++) {
            if (reviews.get(i).commentId.equals(after)) {
                from = i + 1;
            }
        }
        int size = call.intParam(10, "pageSize");
        size = size <= 0 ? 10 : size;
        JsonArray comments = new JsonArray();
        for (Review review : reviews.subList(from, Math.min(reviews.size(), from + size))) {
            comments.add(reviewJson(call, review));
        }
        ReviewStats stats = new ReviewStats(reviews);
        int normal = stats.byScore[3];
        JsonObject data = obj("resultCode", 0, "pid", product.id, "comments", comments, "count", stats.count,
            "goodCount", stats.good(), "normalCount", normal, "badCount", stats.bad(), "hasImageCount", stats.withPhoto,
            "goodRate", stats.goodRate(), "normalRate", stats.rate(normal), "badRate", stats.rate(stats.bad()),
            "averageScore", stats.average(), "score1Count", stats.byScore[1], "score2Count", stats.byScore[2],
            "score3Count", stats.byScore[3], "score4Count", stats.byScore[4], "score5Count", stats.byScore[5],
            "topCount", 0, "hotTags", new JsonArray(), "page",
            obj("totalPage", (stats.count + size - 1) / size));
        JsonObject answer = ok();
        answer.addProperty("requestPrdId", String.valueOf(product.id));
        answer.add("data", data);
        return answer;
    }

    /** A public review that members may reply to, with its photo, its first three replies and their count. */
    private static JsonObject reviewJson(Call call, Review review) {
        JsonArray images = new JsonArray();
        if (review.photo) {
            String picture = call.picture(review.product.photoPath(), "428_428_", review.product.photoName());
            images.add(obj("id", review.commentId + "-p", "small", picture, "large", picture));
        }
        return obj("commentId", review.commentId, "productId", review.product.id, "orderCode",
            review.orderCode, "skuCode", review.product.skuCode, "skuName", review.product.name, "userName",
            review.userName, "creationTime", review.creationTime, "content", review.content, "score",
            review.score, "likes", 0, "replyCount", review.replies.size(), "isAnonymous", review.anonymous ? 1 : 0,
            "isShow", 1, "canReply", "1", "images", images, "replies", replies(review, 0, 3));
    }

    /** The replies of a review from the given one on, at most size, as CommentReply reads them. */
    private static JsonArray replies(Review review, int from, int size) {
        JsonArray replies = new JsonArray();
        for (int i = from; i < Math.min(review.replies.size(), from + size); i++) {
            ShopCatalogue.Reply reply = review.replies.get(i);
            replies.add(obj("commentId", review.commentId, "replyId", review.commentId + "-" + (i + 1),
                "replyerName", reply.userName, "replyContent", reply.content, "type", reply.type, "likes", 0));
        }
        return replies;
    }

    /** A review of a product (pid) opened by its id (cid), with a page (pageNum, pageSize) of its replies. */
    private Object replyList(Call call) {
        Review review = store.review(call.param("cid"));
        if (review == null || !String.valueOf(review.product.id).equals(call.param("pid"))) {
            return obj("resultCode", ShopStore.BAD_INPUT, "info", "No such review");
        }
        int size = Math.max(1, call.intParam(10, "pageSize"));
        int page = Math.max(1, call.intParam(1, "pageNum"));
        JsonObject answer = obj("resultCode", "0");
        answer.add("data", obj("comment", reviewJson(call, review), "replies", replies(review, (page - 1) * size, size),
            "page", obj("totalPage", (review.replies.size() + size - 1) / size)));
        return answer;
    }

    /** Stores a review: a known product (pid or skuCode), a score of 1 to 5 and at most 500 characters. */
    private Object saveReview(Call call) {
        Product product = catalogue.product(call.param("pid", "skuCode"));
        int score = call.intParam(0, "score");
        String content = call.param("content");
        if (product == null) {
            return fail(ShopStore.NO_SUCH_PRODUCT, "No such product");
        }
        if (score < 1 || score > 5 || content.length() > 500) {
            return fail(ShopStore.BAD_INPUT, "Invalid review");
        }
        Review review = store.addReview(product, score, content, call.param("orderCode"),
            "1".equals(call.param("isAnonymous")));
        JsonObject answer = ok();
        answer.add("data", obj("commentId", review.commentId, "productId", product.id, "score", score));
        return answer;
    }

    /** The products of an order to review, with the tags offered for rating its delivery (; separated). */
    private Object orderToReview(Call call) {
        ShopStore.Order order = store.order(call.param("orderCode"));
        if (order == null) {
            return fail(ShopStore.BAD_INPUT, "No such order");
        }
        JsonArray products = new JsonArray();
        for (CartLine line : order.lines) {
            products.add(obj("skuCode", line.product.skuCode, "pid", String.valueOf(line.product.id)));
        }
        JsonObject answer = obj("resultCode", "0");
        answer.add("data", obj("orderCode", String.valueOf(order.orderCode), "orderCreateTime", order.orderDate,
            "serviceFlag", 1, "packageTags", "Well packed;Damaged box", "deliverySpeedTags", "On time;Late",
            "attitudeTags", "Friendly;Impolite", "products", products));
        return answer;
    }

    /** Stores the reviews of one order (commentList: JSON of activityCode and commentInfo), all or none. */
    private Object saveReviews(Call call) {
        JsonArray list;
        try {
            list = JsonParser.parseString(call.param("commentList")).getAsJsonArray();
        } catch (RuntimeException e) {
            return obj("isSuccess", false, "code", ShopStore.BAD_INPUT, "msg", "Invalid reviews");
        }
        List<Product> products = new ArrayList<>();
        for (JsonElement element : list) {
            JsonObject info = element.getAsJsonObject().getAsJsonObject("commentInfo");
            Product product = info == null ? null : catalogue.product(text(info, "skuCode"));
            int score = info == null || !info.has("score") ? 0 : info.get("score").getAsInt();
            if (product == null || score < 1 || score > 5 || text(info, "content").length() > 500) {
                return obj("isSuccess", false, "code", ShopStore.BAD_INPUT, "msg", "Invalid review");
            }
            products.add(product);
        }
        JsonArray ids = new JsonArray();
        for (int i = 0; i < list.size(); i++) {
            JsonObject info = list.get(i).getAsJsonObject().getAsJsonObject("commentInfo");
            ids.add(store.addReview(products.get(i), info.get("score").getAsInt(), text(info, "content"),
                text(info, "orderCode"), info.has("isAnonymous") && info.get("isAnonymous").getAsInt() == 1).commentId);
        }
        JsonObject answer = obj("isSuccess", true, "code", "0", "msg", "");
        answer.add("commentIdList", ids);
        return answer;
    }

    /** One of my reviews (commentId) as CommentDetailBean reads it, with its follow-up when there is one. */
    private Object reviewDetail(Call call) {
        Review review = store.review(call.param("commentId"));
        if (review == null) {
            return fail(ShopStore.BAD_INPUT, "No such review");
        }
        JsonObject answer = obj("resultCode", "0");
        answer.add("data", obj("commentId", review.commentId, "productId", String.valueOf(review.product.id),
            "skuCode", review.product.skuCode, "skuName", review.product.name, "orderCode", review.orderCode,
            "userName", review.userName, "creationTime", review.creationTime, "content", review.content, "score",
            review.score, "isAnonymous", review.anonymous ? 1 : 0, "isShow", 1, "status", 1, "isOrderDeleted", 0,
            "commentFlag", review.changed ? 0 : 1, "images", new JsonArray(), "replies", replies(review, 0, 1)));
        if (review.followUp != null) {
            answer.add("addlComment", obj("content", review.followUp, "creationTime", review.creationTime));
        }
        return answer;
    }

    /** Changes my review once: a score of 1 to 5 and at most 500 characters. */
    private Object updateReview(Call call) {
        int score = call.intParam(0, "score");
        String content = call.param("content");
        if (score < 1 || score > 5 || content.length() > 500) {
            return obj("resultCode", ShopStore.BAD_INPUT, "data", "Invalid review");
        }
        Review review = store.updateReview(call.param("commentId"), score, content, "1".equals(call.param("isAnonymous")));
        return review == null ? obj("resultCode", ShopStore.BAD_INPUT, "data", "No such review or changed before")
            : obj("resultCode", "0", "data", review.commentId);
    }

    /**
     * Adds the follow-up review (content, at most 500 characters) to my review, named by its id or, from an order's
     * page, by the order and the product; one only.
     */
    private Object saveFollowUp(Call call) {
        String commentId = call.param("commentId");
        String content = call.param("content");
        String orderCode = "";
        String productId = "";
        if (!call.param("addlComment").isEmpty()) {
            try {
                JsonObject follow = JsonParser.parseString(call.param("addlComment")).getAsJsonObject();
                commentId = text(follow, "commentId");
                content = text(follow, "content");
                orderCode = text(follow, "orderCode");
                productId = text(follow, "productId");
            } catch (RuntimeException e) {
                return obj("resultCode", ShopStore.BAD_INPUT, "info", "Invalid follow-up review");
            }
        }
        Review review = store.review(commentId);
        Product product = catalogue.product(productId);
        if (review == null && product != null && !orderCode.isEmpty()) {
            for (Review ofProduct : store.reviewsOf(product)) {
                if (ofProduct.orderCode.equals(orderCode)) {
                    review = ofProduct;
                }
            }
        }
        if (review == null || content.isEmpty() || content.length() > 500 || review.followUp != null) {
            return obj("resultCode", ShopStore.BAD_INPUT, "info", "The follow-up review could not be saved");
        }
        review.followUp = content;
        JsonObject answer = obj("resultCode", "0", "info", "");
        answer.add("data", obj("commentId", review.commentId));
        return answer;
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The rating of the delivery of an order: each score 1 to 5. */
    private Object saveServiceReview(Call call) {
        for (String name : new String[] {"packageScore", "deliveryScore", "attitudeScore"}) {
            int score = call.intParam(0, name);
            if (score < 1 || score > 5) {
                return fail(ShopStore.BAD_INPUT, "Invalid rating");
            }
        }
        return ok();
    }

    /** No review prize draw runs: the list of draws is empty. */
    private Object reviewDrawPrizes(Call call) {
        JsonObject answer = obj("resultCode", "0", "info", "");
        answer.add("data", new JsonArray());
        return answer;
    }

    /** The SKUs of the given codes (sbomCodes: JSON array) with their names and pictures. */
    private Object skusByCode(Call call) {
        JsonArray skus = new JsonArray();
        try {
            for (JsonElement code : JsonParser.parseString(call.param("sbomCodes")).getAsJsonArray()) {
                Product product = catalogue.product(code.getAsString());
                if (product != null) {
                    skus.add(obj("sbomCode", product.skuCode, "sbomId", String.valueOf(product.id), "sbomName",
                        product.name, "disPrdName", product.name, "photoPath", product.photoPath(), "photoName",
                        product.photoName()));
                }
            }
        } catch (RuntimeException e) {
            return fail(ShopStore.BAD_INPUT, "Invalid codes");
        }
        JsonObject answer = ok();
        answer.add("sbomList", skus);
        return answer;
    }

    // ---- addresses

    private JsonObject addressJson(Address address) {
        return obj("addressId", address.addressId, "custName", address.custName, "mobile", address.mobile,
            "province", obj("code", address.provinceCode, "name", address.provinceName), "city",
            obj("code", address.cityCode, "name", address.cityName), "district",
            obj("code", address.districtCode, "name", address.districtName), "street",
            obj("code", address.streetCode, "name", address.streetName), "address", address.address, "isDefault",
            address.isDefault ? "1" : "0");
    }

    /** The addresses, default first; both at the top level and under data, as the two beans read them. */
    private Object addressList(Call call) {
        List<Address> addresses = store.addresses();
        addresses.sort(Comparator.comparing((Address address) -> !address.isDefault));
        JsonArray list = new JsonArray();
        for (Address address : addresses) {
            list.add(addressJson(address));
        }
        JsonObject answer = ok();
        answer.add("userAddressList", list);
        answer.add("data", obj("userAddressList", list.deepCopy()));
        return answer;
    }

    /** The default address in the DefaultMapLocation shape (addressInfo); no addressInfo when there is none. */
    private Object defaultAddress(Call call) {
        JsonObject answer = ok();
        for (Address address : store.addresses()) {
            if (address.isDefault) {
                JsonObject info = obj("province", address.provinceCode, "provinceName", address.provinceName, "city",
                    address.cityCode, "cityName", address.cityName, "district", address.districtCode, "districtName",
                    address.districtName, "street", address.streetCode, "streetName", address.streetName, "address",
                    address.address, "consignee", address.custName, "mobile", address.mobile, "id", address.addressId,
                    "defaultFlag", true);
                answer.add("addressInfo", info);
                answer.add("shoppingConfg", info.deepCopy());
            }
        }
        return answer;
    }

    /** Adds an address: a name, a mobile number of 5 to 20 digits and the address line are required. */
    private Object addAddress(Call call) {
        Address filled = filledAddress(call);
        if (filled == null) {
            return fail(ShopStore.BAD_INPUT, "Name, mobile number and address are required");
        }
        Address address = store.addAddress(filled);
        JsonObject answer = ok();
        answer.addProperty("addressId", address.addressId);
        answer.add("data", addressJson(address));
        return answer;
    }

    /** Changes an address (id) to the fields of the request, under the rules of addAddress. */
    private Object updateAddress(Call call) {
        Address filled = filledAddress(call);
        if (filled == null) {
            return fail(ShopStore.BAD_INPUT, "Name, mobile number and address are required");
        }
        Address address = store.updateAddress(call.param("addressId", "id"), filled);
        return address == null ? fail(ShopStore.BAD_INPUT, "No such address") : ok();
    }

    /** The addresses, default first, as the address book reads them (ShoppingConfigEntity). */
    private Object addressConfigs(Call call) {
        List<Address> addresses = store.addresses();
        addresses.sort(Comparator.comparing((Address address) -> !address.isDefault));
        JsonArray list = new JsonArray();
        for (Address address : addresses) {
            list.add(obj("id", String.valueOf(address.addressId), "consignee", address.custName, "mobile",
                address.mobile, "phone", address.phone, "province", address.provinceCode, "provinceName",
                address.provinceName, "city", address.cityCode, "cityName", address.cityName, "district",
                address.districtCode, "districtName", address.districtName, "street", address.streetCode,
                "streetName", address.streetName, "address", address.address, "default", address.isDefault,
                "defaultFlag", address.isDefault));
        }
        JsonObject answer = ok();
        answer.add("shoppingConfg", list);
        return answer;
    }

    /** The regions under regionId (0: the provinces), as AreaMcpData reads them. */
    private Object regionChildren(Call call) {
        String parent = call.param("regionId");
        JsonArray children = new JsonArray();
        for (Map.Entry<String, String[]> region : catalogue.regions.entrySet()) {
            if (region.getValue()[0].equals(parent.isEmpty() ? "0" : parent)) {
                children.add(obj("id", Long.parseLong(region.getKey()), "name", region.getValue()[1]));
            }
        }
        JsonObject answer = ok();
        answer.add("regionInfos", children);
        return answer;
    }

    /** The cities with their provinces (every second-level region), as HotCitiesResp reads them. */
    private Object hotCities(Call call) {
        JsonArray cities = new JsonArray();
        for (Map.Entry<String, String[]> region : catalogue.regions.entrySet()) {
            String[] province = catalogue.regions.get(region.getValue()[0]);
            if (province != null && "0".equals(province[0])) {
                cities.add(obj("provinceId", Long.parseLong(region.getValue()[0]), "provinceName", province[1],
                    "cityId", Long.parseLong(region.getKey()), "cityName", region.getValue()[1]));
            }
        }
        JsonObject answer = ok();
        answer.add("data", cities);
        return answer;
    }

    /** The places whose name or address holds the keywords, in the city (cityName) when one is given; at most count. */
    private Object searchPlaces(Call call) {
        String keywords = call.param("keywords").toLowerCase(Locale.ROOT);
        String city = call.param("cityName");
        int count = call.intParam(10, "count");
        JsonArray found = new JsonArray();
        for (String[] place : catalogue.places) {
            String[] district = catalogue.regions.get(place[2]);
            String[] cityRegion = catalogue.regions.get(district[0]);
            String[] province = catalogue.regions.get(cityRegion[0]);
            boolean matches = !keywords.isEmpty() && (place[0].toLowerCase(Locale.ROOT).contains(keywords)
                || place[1].toLowerCase(Locale.ROOT).contains(keywords));
            if (matches && (city.isEmpty() || city.equalsIgnoreCase(cityRegion[1])) && found.size() < count) {
                found.add(obj("name", place[0], "address", place[1], "location", place[3], "provinceName", province[1],
                    "cityName", cityRegion[1], "distinctName", district[1]));
            }
        }
        JsonObject answer = ok();
        answer.add("data", found);
        return answer;
    }

    /** The province, city and district of the place at a location ("lng,lat"); fails for an unknown one. */
    private Object regionOfPlace(Call call) {
        for (String[] place : catalogue.places) {
            if (place[3].equals(call.param("location"))) {
                String[] district = catalogue.regions.get(place[2]);
                String[] cityRegion = catalogue.regions.get(district[0]);
                JsonObject region = obj("provinceId", Long.parseLong(cityRegion[0]),
                    "provinceName", catalogue.regions.get(cityRegion[0])[1], "cityId", Long.parseLong(district[0]),
                    "cityName", cityRegion[1], "districtId", Long.parseLong(place[2]), "districtName", district[1]);
                JsonObject answer = ok();
                answer.add("regionInfo", region);
                return answer;
            }
        }
        return fail("404", "No region at this location");
    }

    /** The address of a create or update request; null without a name, a mobile number or an address line. */
    private static Address filledAddress(Call call) {
        Address filled = ShopStore.newAddress();
        filled.custName = call.param("custName", "consignee");
        filled.phone = call.param("phone");
        filled.mobile = call.param("mobile", "phone");
        filled.provinceCode = call.param("province", "provinceCode");
        filled.provinceName = call.param("provinceName");
        filled.cityCode = call.param("city", "cityCode");
        filled.cityName = call.param("cityName");
        filled.districtCode = call.param("district", "districtCode");
        filled.districtName = call.param("districtName");
        filled.streetCode = call.param("street", "streetCode");
        filled.streetName = call.param("streetName");
        filled.address = call.param("address");
        String isDefault = call.param("isDefault", "defaultFlag");
        filled.isDefault = "1".equals(isDefault) || "true".equalsIgnoreCase(isDefault);
        if (filled.custName.isEmpty() || filled.address.isEmpty() || !filled.mobile.matches("\\+?[0-9]{5,20}")) {
            return null;
        }
        return filled;
    }

    private Object deleteAddress(Call call) {
        return store.deleteAddress(call.param("addressId", "id")) ? ok() : fail(ShopStore.BAD_INPUT, "No such address");
    }

    private Object setDefaultAddress(Call call) {
        return store.setDefaultAddress(call.param("addressId", "id")) ? ok()
            : fail(ShopStore.BAD_INPUT, "No such address");
    }

    // ---- pictures

    /** A 64×64 PNG of one solid colour taken from the picture's path, so each picture shows apart. */
    static byte[] placeholderPng(String path) {
        int rgb = path.hashCode() & 0x7f7f7f | 0x404040;
        int size = 64;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                raw.write(rgb >> 16 & 0xff);
                raw.write(rgb >> 8 & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        try {
            ByteArrayOutputStream deflated = new ByteArrayOutputStream();
            try (DeflaterOutputStream out = new DeflaterOutputStream(deflated)) {
                out.write(raw.toByteArray());
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            byte[] header = {0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0};
            chunk(png, "IHDR", header);
            chunk(png, "IDAT", deflated.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(png, data.length);
        png.write(typeBytes);
        png.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(png, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16 & 0xff);
        out.write(value >>> 8 & 0xff);
        out.write(value & 0xff);
    }
}
