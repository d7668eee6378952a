package unnamed;

import android.content.Context;
import android.view.View;

import androidx.collection.ArrayMap;

import com.google.gson.Gson;
import com.huawei.jallevio.data.bean.CartInfo;
import com.huawei.jallevio.data.bean.CartItemInfo;
import com.huawei.jallevio.data.bean.GiftReqArg;
import com.huawei.jallevio.data.bean.OrderItemReqArg;
import com.jallevio.client.cart.analytcs.HiAnalytcsCart;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils2.PageUtils;
import com.jallevio.client.monitor.HiAnalyticsCartEditBean;
import com.jallevio.client.monitor.HiAnalyticsControl;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * The cart's sums and selection rules: prices as the cart shows them, the total and count of the
 * checked lines, select-all, the requests of the edit mode, and the way to the order page.
 */
public final class PriceFormatter {
    /** Event of a quantity changed on a cart line. */
    private static final String EVENT_EDIT_QUANTITY = "100030102";

    /** Local item types of the order requests: a line, a bundle, a service, a gift, a DIY package. */
    private static final int LOCAL_TYPE_ITEM = 1;

    private static final int LOCAL_TYPE_BUNDLE = 0;

    private static final int LOCAL_TYPE_SERVICE = 3;

    private static final int LOCAL_TYPE_DIY_PACKAGE = 6;

    /** Quantity of the lines that getCheckedList chose last. */
    private static int checkedNum;

    private PriceFormatter() {
    }

    /** The price with two decimals ("5999.00", "12.50"); null for none. */
    public static String format(BigDecimal price) {
        return price == null ? null : price.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The lines that can be checked: neither sold out nor off the shelf. */
    public static List<CartItemInfo> getNormalList(List<CartItemInfo> items) {
        List<CartItemInfo> normal = new ArrayList<>();
        if (items == null) {
            return normal;
        }
        for (CartItemInfo item : items) {
            boolean quickBuy = CartPriceUtils.isNeedPurchase(item);
            if (item != null && !CartPriceUtils.isDifferential(item, quickBuy) && !CartPriceUtils.isValued(item, quickBuy)) {
                normal.add(item);
            }
        }
        return normal;
    }

    /** The lines among normal whose id is checked; their quantity is kept for getTotalNum. */
    public static List<CartItemInfo> getCheckedList(List<CartItemInfo> normal, List<String> checkedIds) {
        List<CartItemInfo> checked = new ArrayList<>();
        int num = 0;
        if (normal != null && checkedIds != null) {
            for (CartItemInfo item : normal) {
                if (checkedIds.contains(item.getItemId())) {
                    checked.add(item);
                    num += item.getQty();
                }
            }
        }
        checkedNum = num;
        return checked;
    }

    /** Quantity of the lines that getCheckedList chose last. */
    public static int getTotalNum() {
        return checkedNum;
    }

    /** Whether every normal line is checked (and there is one). */
    public static boolean isAllSelected(List<CartItemInfo> normal, List<String> checkedIds) {
        if (normal == null || normal.isEmpty() || checkedIds == null) {
            return false;
        }
        for (CartItemInfo item : normal) {
            if (!checkedIds.contains(item.getItemId())) {
                return false;
            }
        }
        return true;
    }

    /** Checks or unchecks every line. */
    public static void selectAllItems(List<CartItemInfo> items, boolean select) {
        if (items != null) {
            for (CartItemInfo item : items) {
                item.setSelected(select);
            }
        }
    }

    /** The ids of the lines, as the select and deselect requests take them. */
    public static List<String> toSkuList(List<CartItemInfo> items) {
        List<String> ids = new ArrayList<>();
        if (items != null) {
            for (CartItemInfo item : items) {
                ids.add(item.getItemId());
            }
        }
        return ids;
    }

    /**
     * A line's price at its quantity now: its own price, its services' prices for each item, and
     * its bundle parts at their quantities (gifts are free).
     */
    public static BigDecimal linePrice(CartItemInfo item) {
        BigDecimal qty = BigDecimal.valueOf(item.getQty());
        BigDecimal sum = price(item).multiply(qty);
        for (CartItemInfo service : item.getExtendAccidentList()) {
            sum = sum.add(price(service).multiply(qty));
        }
        for (CartItemInfo part : item.getDpBundleList()) {
            sum = sum.add(price(part).multiply(BigDecimal.valueOf(part.getQty())));
        }
        for (CartItemInfo part : item.getNewBundleList()) {
            sum = sum.add(price(part).multiply(BigDecimal.valueOf(part.getQty())));
        }
        return sum;
    }

    private static BigDecimal price(CartItemInfo item) {
        return item.getSalePrice() != null ? item.getSalePrice() : BigDecimal.ZERO;
    }

    /**
     * Sums the checked normal lines as they stand now (after a local check or quantity change):
     * "selecteList" the checked lines, "selectTotalSize" their quantity, "totolPrice" their price
     * and "allSelected" whether all normal lines are checked. The cart's checked lines, cash and
     * count take the same values, so the checkout and the bottom bar follow.
     */
    public static ArrayMap<String, Object> calculate(List<CartItemInfo> normal, CartInfo cartInfo) {
        List<CartItemInfo> selected = new ArrayList<>();
        int size = 0;
        BigDecimal total = BigDecimal.ZERO;
        if (normal != null) {
            for (CartItemInfo item : normal) {
                if (item.isSelected()) {
                    selected.add(item);
                    size += item.getQty();
                    total = total.add(linePrice(item));
                }
            }
        }
        if (cartInfo != null) {
            cartInfo.setCheckedItems(selected);
            cartInfo.setCashPay(total);
            cartInfo.setTotalNumber(size);
        }
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("selecteList", selected);
        map.put("selectTotalSize", size);
        map.put("totolPrice", total);
        map.put("allSelected", normal != null && !normal.isEmpty() && selected.size() == normal.size());
        return map;
    }

    /** Request argument of a line (operation 1 add, 2 update, 3 delete), with its gifts. */
    public static OrderItemReqArg createItemArg(CartItemInfo item, int operation, int qty) {
        List<GiftReqArg> gifts = null;
        if (!item.getGiftList().isEmpty()) {
            gifts = new ArrayList<>();
            for (CartItemInfo gift : item.getGiftList()) {
                gifts.add(new GiftReqArg(gift.getItemCode()));
            }
        }
        return new OrderItemReqArg(item.getItemId(), item.getItemType(), LOCAL_TYPE_ITEM, qty, gifts, null, operation);
    }

    /** Request argument of a bundle or a DIY package with its parts. */
    public static OrderItemReqArg createBundleArg(CartItemInfo item, int operation, boolean diyPackage) {
        OrderItemReqArg arg = new OrderItemReqArg(item.getItemId(), item.getItemType(),
            diyPackage ? LOCAL_TYPE_DIY_PACKAGE : LOCAL_TYPE_BUNDLE, item.quantity(operation), null, null, operation);
        List<CartItemInfo> parts = diyPackage ? item.getDpBundleList() : item.getSubItems();
        if (parts != null) {
            for (CartItemInfo part : parts) {
                arg.addSubs(new OrderItemReqArg(part.getItemId(), part.getItemType(),
                    diyPackage ? LOCAL_TYPE_DIY_PACKAGE : LOCAL_TYPE_BUNDLE, part.quantity(operation), null,
                    item.getItemId(), operation));
            }
        }
        return arg;
    }

    /** Request argument of a service (extended warranty, accident cover) of a line. */
    public static OrderItemReqArg createExtendArg(CartItemInfo service, int operation, int qty) {
        return new OrderItemReqArg(String.valueOf(service.getSkuId()), service.getItemType(), LOCAL_TYPE_SERVICE, qty,
            null, String.valueOf(service.getMainSkuId()), operation);
    }

    /** The line's code as the edit list joins them ("code,"). */
    public static String getSkuCodeText(CartItemInfo item) {
        return item.getItemCode() + ",";
    }

    /** The codes of a bundle's parts. */
    public static List<String> getSkuAndBundleIds(CartItemInfo item) {
        List<String> codes = new ArrayList<>();
        List<CartItemInfo> parts = item.isDPBudle() ? item.getDpBundleList() : item.getNewBundleList();
        for (CartItemInfo part : parts) {
            codes.add(part.getItemCode());
        }
        return codes;
    }

    /** Adds the codes that target doesn't hold yet. */
    public static void addBundleIds(List<String> codes, List<String> target) {
        if (codes == null || target == null) {
            return;
        }
        for (String code : codes) {
            if (!target.contains(code)) {
                target.add(code);
            }
        }
    }

    /** Whether the line shows parts under it: services, gifts or bundle parts. */
    public static boolean hasSubProduct(CartItemInfo item) {
        return item != null && (!item.getExtendAccidentList().isEmpty() || !item.getGiftList().isEmpty()
            || !item.getSelectDiyGiftList().isEmpty() || !item.getDpBundleList().isEmpty()
            || !item.getNewBundleList().isEmpty());
    }

    /** Height of the visible strips (time-limited sale, coupon) of a row. */
    public static int getAnchorHeight(Context context, View limitStrip, View couponStrip) {
        int height = 0;
        if (limitStrip != null && limitStrip.getVisibility() == View.VISIBLE) {
            height += limitStrip.getHeight();
        }
        if (couponStrip != null && couponStrip.getVisibility() == View.VISIBLE) {
            height += couponStrip.getHeight();
        }
        return height;
    }

    /** Forgets the service choice kept for a SKU (key: the SKU id). */
    public static void removeServerRecord(Context context, String skuId) {
        SharedPerformanceManager.getInstance(context).remove(skuId);
    }

    /** Forgets the service choices kept for the SKUs. */
    public static void removeSkuIds(Context context, List<String> skuIds) {
        if (skuIds != null) {
            for (String skuId : skuIds) {
                removeServerRecord(context, skuId);
            }
        }
    }

    /** Analytics of the checked lines taken to the order page: their codes, as a click. */
    public static HiAnalytcsCart buildAnalyticsParams(List<CartItemInfo> chosen) {
        List<String> codes = new ArrayList<>();
        if (chosen != null) {
            for (CartItemInfo item : chosen) {
                codes.add(item.getItemCode());
            }
        }
        return new HiAnalytcsCart(codes, 2);
    }

    /**
     * Reports lines to analytics under the event: their codes and quantities, with the click type
     * when given.
     */
    public static void reportItems(Context context, List<CartItemInfo> items, String eventId, String clickType) {
        if (context == null || items == null || items.isEmpty()) {
            return;
        }
        List<String> codes = new ArrayList<>();
        List<String> quantities = new ArrayList<>();
        for (CartItemInfo item : items) {
            codes.add(item.getItemCode());
            quantities.add(String.valueOf(item.getQty()));
        }
        HiAnalytcsCart content = new HiAnalytcsCart(codes, 1);
        content.map.put("number", quantities.toArray(new String[0]));
        if (clickType != null) {
            content.map.put("clickType", clickType);
        }
        HiAnalyticsControl.onEvent(context, eventId, content);
    }

    /** Reports a quantity changed on a line. */
    public static void report(Context context, HiAnalyticsCartEditBean bean) {
        HiAnalyticsControl.onEvent(context, EVENT_EDIT_QUANTITY, new Gson().toJson(bean));
    }

    /** Opens the order page with the cart's checked lines (state 1: from the cart). */
    public static void goToBuyPage(Context context) {
        PageUtils.startActivityByPrdUrlDefault(context, URLConstants.getOrderConfirmBaseUrl() + "?state=1");
    }
}
