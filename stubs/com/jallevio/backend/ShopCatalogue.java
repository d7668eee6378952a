// Stand-in for the shop's backend (the example hosts named in the code can't be reached from this
// machine): the small seed catalogue that ShopBackend serves — categories, products with SKUs and
// prices, notices, system settings and the first reviews. Pictures are placeholders served by the
// same server under /pimages/.
package com.jallevio.backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ShopCatalogue {

    /**
     * An order promotion of the products of a first-level category; contentType 1 is a discount, 2 a
     * reduction, 3 free shipping.
     */
    public static final class Promotion {
        public final String categoryId;
        public final String contentType;
        public final String description;
        public final String tag;

        Promotion(String categoryId, String contentType, String description, String tag) {
            this.categoryId = categoryId;
            this.contentType = contentType;
            this.description = description;
            this.tag = tag;
        }
    }

    /** A category; parentId is null for a first-level one. */
    public static final class Category {
        public final String id;
        public final String name;
        public final String parentId;

        Category(String id, String name, String parentId) {
            this.id = id;
            this.name = name;
            this.parentId = parentId;
        }

        public String photoPath() {
            return "category/" + id + "/";
        }

        public String photoName() {
            return id + ".png";
        }
    }

    /** A product with its one SKU. */
    public static final class Product {
        public final long id;
        public final String skuCode;
        public final String name;
        public final String brief;
        public final String brand;
        public final String categoryId;
        public final BigDecimal price;
        public final int stock;
        public final int limit;
        public final long addedOrder;

        Product(long id, String name, String brief, String categoryId, String price, int stock, int limit) {
            this.id = id;
            this.skuCode = "SKU" + id;
            this.name = name;
            this.brief = brief;
            this.brand = name.split(" ")[0];
            this.categoryId = categoryId;
            this.price = new BigDecimal(price);
            this.stock = stock;
            this.limit = limit;
            this.addedOrder = id;
        }

        public String photoPath() {
            return "product/" + skuCode + "/";
        }

        public String photoName() {
            return skuCode + ".png";
        }

        /** True when every word of the keyword occurs in the name, brief, brand or category. */
        public boolean matches(String keyword, ShopCatalogue catalogue) {
            Category category = catalogue.category(categoryId);
            Category parent = category == null ? null : catalogue.category(category.parentId);
            String text = (name + " " + brief + " " + brand + " " + skuCode + " "
                    + (category == null ? "" : category.name) + " " + (parent == null ? "" : parent.name))
                    .toLowerCase(Locale.ROOT);
            for (String word : keyword.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
                if (!word.isEmpty() && !text.contains(word)) {
                    return false;
                }
            }
            return true;
        }
    }

    /** A review as the catalogue ships it, with the replies it has had. */
    public static final class Review {
        public final long productId;
        public final String userName;
        public final int score;
        public final String content;
        public final String creationTime;
        public final List<Reply> replies = new ArrayList<>();
        /** Whether the writer added a photo of the product. */
        public boolean photo;

        Review(long productId, String userName, int score, String content, String creationTime) {
            this.productId = productId;
            this.userName = userName;
            this.score = score;
            this.content = content;
            this.creationTime = creationTime;
        }

        Review withPhoto() {
            photo = true;
            return this;
        }

        Review reply(String userName, String content, int type) {
            replies.add(new Reply(userName, content, type));
            return this;
        }
    }

    /** A reply to a review: type 0 is the shop's customer service (no name of its own), 1 a member. */
    public static final class Reply {
        public final String userName;
        public final String content;
        public final int type;

        Reply(String userName, String content, int type) {
            this.userName = userName;
            this.content = content;
            this.type = type;
        }
    }

    public final List<Category> categories = new ArrayList<>();

    public final List<Product> products = new ArrayList<>();

    public final List<Review> reviews = new ArrayList<>();

    /** Delivery regions: id to {parent id ("0" for a province), name}, in display order. */
    public final Map<String, String[]> regions = new LinkedHashMap<>();

    /** Order promotions (a first-level category's products take part in its promotions), in display order. */
    public final List<Promotion> promotions = new ArrayList<>();

    /** Places the address search finds: name, address, district region id, longitude,latitude. */
    public final List<String[]> places = new ArrayList<>();

    /** Notice id to title, in display order. */
    public final Map<String, String> notices = new LinkedHashMap<>();

    /** Self-service help topics (title → the app page that answers it), searched by the self-help search. */
    public final Map<String, String> helpTopics = new LinkedHashMap<>();

    /** SKU code to the AR model that the try-on wears (its path on the backend), for the SKUs that have one. */
    public final Map<String, String> arModels = new LinkedHashMap<>();

    /** System setting key to value, answered by querySystemConfig. */
    public final Map<String, String> systemConfig = new LinkedHashMap<>();

    /** Template code to its content (limited HTML), answered by queryTemplate. */
    public final Map<String, String> templates = new LinkedHashMap<>();

    public ShopCatalogue() {
        addCategory("c1", "Phones", null);
        addCategory("c11", "Flagship phones", "c1");
        addCategory("c12", "Everyday phones", "c1");
        addCategory("c2", "Computers", null);
        addCategory("c21", "Laptops", "c2");
        addCategory("c22", "Tablets", "c2");
        addCategory("c3", "Wearables", null);
        addCategory("c31", "Watches and bands", "c3");
        addCategory("c32", "Earbuds", "c3");
        addCategory("c4", "Smart home", null);
        addCategory("c41", "Routers", "c4");
        addCategory("c42", "Smart screens", "c4");

        products.add(new Product(10001, "Aurora X9", "6.7-inch phone, 256 GB", "c11", "5999.00", 120, 5));
        products.add(new Product(10002, "Aurora X9 Pro", "6.8-inch phone, 512 GB", "c11", "6999.00", 60, 2));
        products.add(new Product(10003, "Breeze 5", "6.5-inch phone, 128 GB", "c12", "1999.00", 300, 5));
        products.add(new Product(10004, "Canvas Book 14", "14-inch laptop, 16 GB memory", "c21", "5499.00", 40, 2));
        products.add(new Product(10005, "Canvas Pad 11", "11-inch tablet with pen support", "c22", "2299.00", 80, 3));
        products.add(new Product(10006, "Pulse Watch 3", "Smart watch, two-week battery", "c31", "1299.00", 150, 5));
        products.add(new Product(10007, "Pulse Band 7", "Fitness band with heart-rate sensor", "c31", "299.00", 500, 10));
        products.add(new Product(10008, "Echo Buds 2", "Wireless earbuds with noise cancelling", "c32", "799.00", 0, 5));
        products.add(new Product(10009, "Mesh Router AX3", "Wi-Fi 6 router, whole-home mesh", "c41", "399.00", 200, 5));
        products.add(new Product(10010, "Vista Screen 65", "65-inch smart screen", "c42", "4999.00", 25, 1));
        arModels.put("SKU10006", "ar/model/SKU10006.pck");

        reviews.add(new Review(10001, "Lin", 5, "Bright screen and the battery lasts two days.", "2026-11-02 10:15:00")
            .reply("", "Thank you for your review, enjoy your new phone!", 0)
            .reply("Marta", "Does it charge fast too?", 1)
            .reply("Lin", "Yes, half full in twenty minutes.", 1)
            .reply("Ken", "Mine lasts two days as well.", 1));
        reviews.add(new Review(10001, "Marta", 4, "Great camera, a little heavy.", "2026-11-10 18:40:00").withPhoto());
        reviews.add(new Review(10003, "Ken", 5, "Good value for the price.", "2026-10-21 09:02:00"));
        reviews.add(new Review(10006, "Ada", 3, "Nice watch, the strap could be softer.", "2026-09-30 20:11:00"));
        reviews.add(new Review(10009, "Olu", 5, "Covers the whole flat.", "2026-12-01 12:00:00"));

        addRegion("11", "0", "广东");
        addRegion("1101", "11", "深圳");
        addRegion("110101", "1101", "南山");
        addRegion("11010101", "110101", "粤海");
        addRegion("11010102", "110101", "蛇口");
        addRegion("110102", "1101", "福田");
        addRegion("1102", "11", "广州");
        addRegion("110201", "1102", "天河");
        addRegion("12", "0", "浙江");
        addRegion("1201", "12", "杭州");
        addRegion("120101", "1201", "西湖");

        promotions.add(new Promotion("c1", "2", "Save 200 on phone orders over 3000", "Reduction"));
        promotions.add(new Promotion("c1", "1", "10% off the second phone", "Discount"));
        promotions.add(new Promotion("c3", "3", "Free shipping on wearables", "Free shipping"));

        places.add(new String[] {"Science Park", "No. 8 Keji Road", "110101", "113.9465,22.5405"});
        places.add(new String[] {"Shekou Port", "No. 1 Gangwan Road", "110101", "113.9130,22.4800"});
        places.add(new String[] {"Civic Center", "No. 2 Fuzhong Road", "110102", "114.0595,22.5430"});
        places.add(new String[] {"Sports Center", "No. 299 Tianhe Road", "110201", "113.3265,23.1370"});
        places.add(new String[] {"Lakeside Park", "No. 1 Hubin Road", "120101", "120.1620,30.2580"});

        notices.put("n1", "Free delivery on orders over 99");
        notices.put("n2", "New Aurora X9 now in stock");

        helpTopics.put("How do I track my order delivery", "jallevio://com.jallevio.client/page/order/list");
        helpTopics.put("How do I return or exchange a product", "jallevio://com.jallevio.client/page/service/return");
        helpTopics.put("How do I change my delivery address", "jallevio://com.jallevio.client/page/address/index");
        helpTopics.put("How long does a refund take", "jallevio://com.jallevio.client/page/service/refund");
        helpTopics.put("How do I use a coupon on my order", "jallevio://com.jallevio.client/page/mine/coupon");
        helpTopics.put("How do I cancel an unpaid order", "jallevio://com.jallevio.client/page/order/list");

        systemConfig.put("cart_max_item_count", "50");
        systemConfig.put("free_delivery_amount", "99");
        systemConfig.put("search_default_word", "Aurora");
        systemConfig.put("service_phone", "400-000-0000");
        // the customer service page (mine.fragment.ContactCustomerServiceActivity): hotline and online chat
        systemConfig.put("JALLEVIO_HOT_LINE", "400-555-0100");
        systemConfig.put("service_robot_url_4app", "https://chat.shop.example/robot/index.html");
        // where the app writes its log (LogManager.setLogConfig): "1" its log files
        systemConfig.put("APK_LOG_MODE", "1");
        // the pay result page's insurance row: offered on normal orders (type 0) before they are signed for
        systemConfig.put("BEFORE_ORDER_SIGN_BUY_INSURANCE_SWITCH", "1");
        systemConfig.put("BUY_INSURANCE_ORDER_TYPE_LIST", "0");
        // the pay result page's warning banner
        templates.put("pay_successful_warn", "<p>The shop never calls you to ask for a refund, a transfer or a "
            + "verification code. <em>Beware of scams.</em></p>");
    }

    private void addRegion(String id, String parentId, String name) {
        regions.put(id, new String[] {parentId, name});
    }

    private void addCategory(String id, String name, String parentId) {
        categories.add(new Category(id, name, parentId));
    }

    public Category category(String id) {
        if (id == null) {
            return null;
        }
        for (Category category : categories) {
            if (category.id.equals(id)) {
                return category;
            }
        }
        return null;
    }

    public List<Category> children(String parentId) {
        List<Category> result = new ArrayList<>();
        for (Category category : categories) {
            if (parentId == null ? category.parentId == null : parentId.equals(category.parentId)) {
                result.add(category);
            }
        }
        return result;
    }

    /** Finds a product by its id or by its SKU code. */
    public Product product(String idOrSku) {
        if (idOrSku == null || idOrSku.isEmpty()) {
            return null;
        }
        for (Product product : products) {
            if (idOrSku.equals(String.valueOf(product.id)) || idOrSku.equalsIgnoreCase(product.skuCode)) {
                return product;
            }
        }
        return null;
    }

    /** The products of a category and of all its sub-categories; all products for null. */
    public List<Product> productsIn(String categoryId) {
        if (categoryId == null || categoryId.isEmpty()) {
            return Collections.unmodifiableList(products);
        }
        List<Product> result = new ArrayList<>();
        for (Product product : products) {
            Category category = category(product.categoryId);
            if (product.categoryId.equals(categoryId) || (category != null && categoryId.equals(category.parentId))) {
                result.add(product);
            }
        }
        return result;
    }
}
