package common;

/**
 * The sort fields of a category's product list, in the order of its sort tabs (newest, popularity,
 * price, reviews).
 */
public final class SortConstants {
    public static final String[] SORT_FIELDS = {"time", "sale", "price", "remark"};

    private SortConstants() {
    }
}
