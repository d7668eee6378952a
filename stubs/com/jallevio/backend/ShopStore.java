// Stand-in for the shop's backend (the example hosts named in the code can't be reached from this
// machine): what ShopBackend keeps in memory while it runs — the cart, the orders, the reviews and
// the shipping addresses — with the rules that change them.
package com.jallevio.backend;

import com.jallevio.backend.ShopCatalogue.Product;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class ShopStore {
    /** Answer code of a change that went through. */
    public static final String OK = "0";

    /** The cart already holds as many lines as the settings allow (the app shows "cart full"). */
    public static final String CART_FULL = "TV0004";

    public static final String NO_SUCH_PRODUCT = "10001";

    public static final String OUT_OF_STOCK = "10002";

    public static final String OVER_LIMIT = "10003";

    public static final String NO_SUCH_ITEM = "10004";

    public static final String BAD_INPUT = "10005";

    public static final class CartLine {
        public final String itemId;
        public final Product product;
        public int qty;
        public boolean selected = true;
        public long updateTime;
        /** The price when the line was added and when (the cart page marks lines whose price fell since). */
        public final BigDecimal addPrice;
        public final long addTime;

        CartLine(String itemId, Product product, int qty) {
            this.itemId = itemId;
            this.product = product;
            this.qty = qty;
            this.updateTime = System.currentTimeMillis();
            this.addPrice = product.price;
            this.addTime = updateTime;
        }

        /** Services bought with the line (extended warranty S1, accident cover S6): one for each item. */
        public final List<Service> services = new ArrayList<>();

        public BigDecimal subtotal() {
            BigDecimal each = product.price;
            for (Service service : services) {
                each = each.add(service.price);
            }
            return each.multiply(BigDecimal.valueOf(qty));
        }

        /** Selected and in stock: a line without stock can't be checked out (the cart shows it unchecked). */
        public boolean isChecked() {
            return selected && product.stock > 0;
        }
    }

    /** A service a phone can be bought with (the cart's sub-items of type S1 or S6). */
    public static final class Service {
        public final String code;
        public final String name;
        /** 1: extended warranty (sub-item type S1); 6: accident cover (S6). */
        public final int serviceType;
        public final BigDecimal price;
        /** Its id as a sub-item of a cart line. */
        public String itemId = "";

        public Service(String code, String name, int serviceType, String price) {
            this.code = code;
            this.name = name;
            this.serviceType = serviceType;
            this.price = new BigDecimal(price);
        }

        public String itemType() {
            return "S" + serviceType;
        }
    }

    public static final class Order {
        public final long orderCode;
        public final String orderDate;
        public final List<CartLine> lines;
        public final Address address;
        /** 0 until paid; the pay stand-ins never pay, so orders stay unpaid. */
        public int paymentStatus;

        Order(long orderCode, List<CartLine> lines, Address address) {
            this.orderCode = orderCode;
            this.orderDate = now();
            this.lines = lines;
            this.address = address;
        }

        public BigDecimal total() {
            BigDecimal total = BigDecimal.ZERO;
            for (CartLine line : lines) {
                total = total.add(line.subtotal());
            }
            return total;
        }
    }

    public static final class Review {
        public final String commentId;
        public final Product product;
        public final String userName;
        public final int score;
        public final String content;
        public final String creationTime;
        public final String orderCode;
        public final boolean anonymous;
        /** The follow-up review added later, or null. */
        public String followUp;
        /** The replies, oldest first. */
        public final List<ShopCatalogue.Reply> replies = new ArrayList<>();
        /** Whether its writer has changed it already: a review can be changed once. */
        public boolean changed;
        /** Whether it shows a photo of the product. */
        public boolean photo;

        Review(String commentId, Product product, String userName, int score, String content, String creationTime,
            String orderCode, boolean anonymous) {
            this.commentId = commentId;
            this.product = product;
            this.userName = userName;
            this.score = score;
            this.content = content;
            this.creationTime = creationTime;
            this.orderCode = orderCode;
            this.anonymous = anonymous;
        }
    }

    public static final class Address {
        public final long addressId;
        public String custName;
        public String mobile;
        public String phone;
        public String provinceCode;
        public String provinceName;
        public String cityCode;
        public String cityName;
        public String districtCode;
        public String districtName;
        public String streetCode;
        public String streetName;
        public String address;
        public boolean isDefault;

        Address(long addressId) {
            this.addressId = addressId;
        }
    }

    private final ShopCatalogue catalogue;

    private final List<CartLine> cart = new ArrayList<>();

    private final List<Order> orders = new ArrayList<>();

    private final List<Review> reviews = new ArrayList<>();

    private final List<Address> addresses = new ArrayList<>();

    private long nextId = 1;

    public ShopStore(ShopCatalogue catalogue) {
        this.catalogue = catalogue;
        for (ShopCatalogue.Review seed : catalogue.reviews) {
            Product product = catalogue.product(String.valueOf(seed.productId));
            Review review = new Review("r" + nextId++, product, seed.userName, seed.score, seed.content,
                seed.creationTime, "", false);
            review.replies.addAll(seed.replies);
            review.photo = seed.photo;
            reviews.add(review);
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    // ---- cart

    public synchronized List<CartLine> cartLines() {
        return new ArrayList<>(cart);
    }

    public synchronized int cartCount() {
        int count = 0;
        for (CartLine line : cart) {
            count += line.qty;
        }
        return count;
    }

    /** Adds qty of a product, joining a line that holds it already. */
    public synchronized String addToCart(Product product, int qty) {
        if (product == null) {
            return NO_SUCH_PRODUCT;
        }
        if (qty <= 0) {
            return BAD_INPUT;
        }
        CartLine line = line(product);
        int wanted = qty + (line == null ? 0 : line.qty);
        if (product.stock <= 0 || wanted > product.stock) {
            return OUT_OF_STOCK;
        }
        if (wanted > product.limit) {
            return OVER_LIMIT;
        }
        if (line == null) {
            if (cart.size() >= maxCartLines()) {
                return CART_FULL;
            }
            cart.add(new CartLine("ci" + nextId++, product, wanted));
        } else {
            line.qty = wanted;
            line.updateTime = System.currentTimeMillis();
        }
        return OK;
    }

    public synchronized String setQuantity(String itemId, int qty) {
        CartLine line = line(itemId);
        if (line == null) {
            return NO_SUCH_ITEM;
        }
        if (qty <= 0) {
            return BAD_INPUT;
        }
        if (qty > line.product.stock) {
            return OUT_OF_STOCK;
        }
        if (qty > line.product.limit) {
            return OVER_LIMIT;
        }
        line.qty = qty;
        line.updateTime = System.currentTimeMillis();
        return OK;
    }

    public synchronized String removeFromCart(Collection<String> itemIds) {
        boolean removed = false;
        for (Iterator<CartLine> it = cart.iterator(); it.hasNext();) {
            if (itemIds.contains(it.next().itemId)) {
                it.remove();
                removed = true;
            }
        }
        return removed ? OK : NO_SUCH_ITEM;
    }

    /**
     * Replaces the services of the given sub-item types (S1, S6) of a line with the given ones (one of
     * each type at most; a type given without a service loses its service).
     */
    public synchronized String setServices(String itemId, Collection<String> types, List<Service> chosen) {
        CartLine line = line(itemId);
        if (line == null) {
            return NO_SUCH_ITEM;
        }
        List<String> chosenTypes = new ArrayList<>();
        for (Service service : chosen) {
            if (!types.contains(service.itemType()) || chosenTypes.contains(service.itemType())) {
                return BAD_INPUT;
            }
            chosenTypes.add(service.itemType());
        }
        for (Iterator<Service> it = line.services.iterator(); it.hasNext();) {
            if (types.contains(it.next().itemType())) {
                it.remove();
            }
        }
        for (Service service : chosen) {
            Service added = new Service(service.code, service.name, service.serviceType, service.price.toPlainString());
            added.itemId = "ci" + nextId++;
            line.services.add(added);
        }
        line.updateTime = System.currentTimeMillis();
        return OK;
    }

    public synchronized String select(Collection<String> itemIds, boolean selected) {
        boolean found = false;
        for (CartLine line : cart) {
            if (itemIds.contains(line.itemId)) {
                line.selected = selected;
                found = true;
            }
        }
        return found ? OK : NO_SUCH_ITEM;
    }

    private int maxCartLines() {
        try {
            return Integer.parseInt(catalogue.systemConfig.get("cart_max_item_count"));
        } catch (NumberFormatException e) {
            return 50;
        }
    }

    private CartLine line(Product product) {
        for (CartLine line : cart) {
            if (line.product == product) {
                return line;
            }
        }
        return null;
    }

    private CartLine line(String itemId) {
        for (CartLine line : cart) {
            if (line.itemId.equals(itemId)) {
                return line;
            }
        }
        return null;
    }

    // ---- orders

    /**
     * Creates an order of the given cart lines (the selected lines when itemIds is empty) and takes
     * them out of the cart. Null when nothing is left to order.
     */
    public synchronized Order createOrder(Collection<String> itemIds, String addressId) {
        List<CartLine> ordered = new ArrayList<>();
        for (CartLine line : cart) {
            if (itemIds.isEmpty() ? line.isChecked() : itemIds.contains(line.itemId)) {
                ordered.add(line);
            }
        }
        return placeOrder(ordered, addressId);
    }

    /** Creates an order of products bought at once (not from the cart). */
    public synchronized Order createOrder(List<Product> products, List<Integer> quantities, String addressId) {
        List<CartLine> ordered = new ArrayList<>();
        for (int i = 0; i < products.size(); i++) {
            Product product = products.get(i);
            int qty = quantities.get(i);
            if (product == null || qty <= 0 || qty > product.stock || qty > product.limit) {
                return null;
            }
            ordered.add(new CartLine("ci" + nextId++, product, qty));
        }
        return placeOrder(ordered, addressId);
    }

    private Order placeOrder(List<CartLine> lines, String addressId) {
        if (lines.isEmpty()) {
            return null;
        }
        Address address = address(addressId);
        if (address == null) {
            address = defaultAddress();
        }
        // Order codes are numbers: the order beans read them as long.
        Order order = new Order(20261200000L + nextId++, new ArrayList<>(lines), address);
        cart.removeAll(lines);
        orders.add(0, order);
        return order;
    }

    public synchronized List<Order> orders() {
        return new ArrayList<>(orders);
    }

    public synchronized Order order(String orderCode) {
        for (Order order : orders) {
            if (String.valueOf(order.orderCode).equals(orderCode)) {
                return order;
            }
        }
        return null;
    }

    // ---- reviews

    public synchronized List<Review> reviewsOf(Product product) {
        List<Review> result = new ArrayList<>();
        for (Review review : reviews) {
            if (review.product == product) {
                result.add(review);
            }
        }
        return result;
    }

    public synchronized Review review(String commentId) {
        for (Review review : reviews) {
            if (review.commentId.equals(commentId)) {
                return review;
            }
        }
        return null;
    }

    /**
     * Replaces a review's score, text and anonymity, keeping its place and replies; null when unknown or changed
     * before.
     */
    public synchronized Review updateReview(String commentId, int score, String content, boolean anonymous) {
        Review old = review(commentId);
        if (old == null || old.changed) {
            return null;
        }
        Review updated = new Review(old.commentId, old.product, anonymous ? "Anonymous" : old.userName, score, content,
            old.creationTime, old.orderCode, anonymous);
        updated.followUp = old.followUp;
        updated.replies.addAll(old.replies);
        updated.photo = old.photo;
        updated.changed = true;
        reviews.set(reviews.indexOf(old), updated);
        return updated;
    }

    public synchronized Review addReview(Product product, int score, String content, String orderCode,
        boolean anonymous) {
        Review review = new Review("r" + nextId++, product, anonymous ? "Anonymous" : "Me", score, content, now(),
            orderCode == null ? "" : orderCode, anonymous);
        reviews.add(0, review);
        return review;
    }

    // ---- addresses

    public synchronized List<Address> addresses() {
        return new ArrayList<>(addresses);
    }

    public synchronized Address addAddress(Address filled) {
        Address address = new Address(nextId++);
        copyAddress(filled, address);
        // The first address is the default one, and a new default replaces the old.
        address.isDefault = filled.isDefault || addresses.isEmpty();
        if (address.isDefault) {
            for (Address other : addresses) {
                other.isDefault = false;
            }
        }
        addresses.add(address);
        return address;
    }

    /** Replaces the fields of a stored address; a default address stays default. Null when unknown. */
    public synchronized Address updateAddress(String addressId, Address filled) {
        Address address = address(addressId);
        if (address == null) {
            return null;
        }
        copyAddress(filled, address);
        if (filled.isDefault) {
            for (Address other : addresses) {
                other.isDefault = other == address;
            }
        }
        return address;
    }

    private static void copyAddress(Address filled, Address address) {
        address.custName = filled.custName;
        address.phone = filled.phone;
        address.mobile = filled.mobile;
        address.provinceCode = filled.provinceCode;
        address.provinceName = filled.provinceName;
        address.cityCode = filled.cityCode;
        address.cityName = filled.cityName;
        address.districtCode = filled.districtCode;
        address.districtName = filled.districtName;
        address.streetCode = filled.streetCode;
        address.streetName = filled.streetName;
        address.address = filled.address;
    }

    public static Address newAddress() {
        return new Address(0);
    }

    public synchronized boolean deleteAddress(String addressId) {
        Address address = address(addressId);
        if (address == null) {
            return false;
        }
        addresses.remove(address);
        if (address.isDefault && !addresses.isEmpty()) {
            addresses.get(0).isDefault = true;
        }
        return true;
    }

    public synchronized boolean setDefaultAddress(String addressId) {
        Address address = address(addressId);
        if (address == null) {
            return false;
        }
        for (Address other : addresses) {
            other.isDefault = other == address;
        }
        return true;
    }

    private Address address(String addressId) {
        for (Address address : addresses) {
            if (String.valueOf(address.addressId).equals(addressId)) {
                return address;
            }
        }
        return null;
    }

    private Address defaultAddress() {
        for (Address address : addresses) {
            if (address.isDefault) {
                return address;
            }
        }
        return null;
    }
}
