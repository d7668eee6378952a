/*
 * Builds the cart request that rewrites a main item's sub items of given types. Each public
 * constructor first runs the private one, which sets the endpoint, the main item and the first
 * type, then fills items for its case. toCartItem turns each kept CartItemInfo into a CartItem.
 * addParams sends the main item id, the types as a JSON list, and the items when there are any.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.jallevio.data.bean.CartItemInfo;
import com.huawei.jallevio.data.bean.ExtendResEntity;
import com.huawei.jallevio.data.bean.QuerySbomDIYGift;
import com.huawei.jallevio.data.bean.QuerySbomDIYPackageResp;
import com.huawei.jallevio.data.bean.SbomExtendInfo;
import com.huawei.jallevio.network.HttpRequest;
import com.jallevio.client.cart.entities.CartItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 更新购物车主商品的附属商品: the server replaces every sub item of the types in subItemTypes with
 * the items sent, so a type sent with no items removes that type's sub items.
 */
public class UpdateCartItemTask extends CartUpdateTask {
    public CartItemInfo mainItem;

    public List<String> subItemTypes = new ArrayList<>();

    public List<CartItem> items = new ArrayList<>();

    /**
     * 删除自选赠品: only the ordinary gifts in giftList stay.
     */
    public UpdateCartItemTask(Context context, List<CartItemInfo> giftList, CartItemInfo mainItem,
        ExtendResEntity extendResEntity, QuerySbomDIYPackageResp querySbomDIYPackageResp, QuerySbomDIYGift querySbomDIYGift) {
        this(context, mainItem, extendResEntity, querySbomDIYPackageResp, querySbomDIYGift, "G");
        addItems(giftList);
        // The flag is inherited from CartUpdateTask and is also set by the DIY gift update
        // constructor.
        updateDiyGift = true;
    }

    /**
     * 删除子商品: the other sub items of subItem's type stay.
     */
    public UpdateCartItemTask(Context context, CartItemInfo mainItem, CartItemInfo subItem,
        ExtendResEntity extendResEntity, QuerySbomDIYPackageResp querySbomDIYPackageResp, QuerySbomDIYGift querySbomDIYGift) {
        // subItem must be non-null. Example: for sub items of type X with codes A, B and C,
        // removing B sends type X with A and C.
        this(context, mainItem, extendResEntity, querySbomDIYPackageResp, querySbomDIYGift, subItem.getItemType());
        if (mainItem.getSubItems() != null) {
            for (CartItemInfo info : mainItem.getSubItems()) {
                // Matching is by item code, so every sub item sharing subItem's code is left out,
                // not just one.
                if (info != null && TextUtils.equals(info.getItemType(), subItem.getItemType())
                    && !TextUtils.equals(info.getItemCode(), subItem.getItemCode())) {
                    items.add(toCartItem(info));
                }
            }
        }
    }

    /**
     * 更新自选赠品: the ordinary gifts stay and the chosen DIY gifts are added.
     */
    public UpdateCartItemTask(Context context, CartItemInfo mainItem, String itemType,
        ExtendResEntity extendResEntity, QuerySbomDIYPackageResp querySbomDIYPackageResp, QuerySbomDIYGift querySbomDIYGift) {
        this(context, mainItem, extendResEntity, querySbomDIYPackageResp, querySbomDIYGift, itemType);
        addItems(mainItem.getGiftList());
        // Ordinary gifts go first, then the selected DIY gifts, with itemType as the only type
        // replaced.
        addItems(mainItem.getSelectDiyGiftList());
        updateDiyGift = true;
    }

    /**
     * 更新自选套餐商品及数量: sends the main item's DIY package items.
     */
    public UpdateCartItemTask(Context context, CartItemInfo mainItem, ExtendResEntity extendResEntity,
        QuerySbomDIYPackageResp querySbomDIYPackageResp, QuerySbomDIYGift querySbomDIYGift) {
        this(context, mainItem, extendResEntity, querySbomDIYPackageResp, querySbomDIYGift, "DP");
        addItems(mainItem.getDpBundleList());
    }

    public UpdateCartItemTask(Context context, QuerySbomDIYPackageResp querySbomDIYPackageResp, CartItemInfo mainItem,
        ExtendResEntity extendResEntity, QuerySbomDIYGift querySbomDIYGift) {
        // Only the argument order differs; it delegates to the DIY package constructor above.
        this(context, mainItem, extendResEntity, querySbomDIYPackageResp, querySbomDIYGift);
    }

    /**
     * 服务类: the chosen extended warranty (S1) and accident (S6) services replace the old ones.
     */
    public UpdateCartItemTask(Context context, CartItemInfo mainItem, List<SbomExtendInfo> sbomItems,
        ExtendResEntity extendResEntity, QuerySbomDIYPackageResp querySbomDIYPackageResp, QuerySbomDIYGift querySbomDIYGift) {
        this(context, mainItem, extendResEntity, querySbomDIYPackageResp, querySbomDIYGift, "S6");
        // Both service types are replaced: subItemTypes becomes S6 then S1, so an empty or null
        // sbomItems removes both kinds.
        subItemTypes.add("S1");
        if (sbomItems != null) {
            for (SbomExtendInfo sbomExtendInfo : sbomItems) {
                if (sbomExtendInfo == null || TextUtils.isEmpty(sbomExtendInfo.getSbomCode())) {
                    continue;
                }
                // Concatenating with an empty string gives text whether the service type is a
                // number or a string; types other than 1 and 6 are skipped. Example: code X of
                // type 1 and code Y of type 6 give items X as S1 and Y as S6.
                String serviceType = "" + sbomExtendInfo.getServiceType();
                if ("1".equals(serviceType)) {
                    items.add(new CartItem(sbomExtendInfo.getSbomCode(), "S1"));
                } else if ("6".equals(serviceType)) {
                    items.add(new CartItem(sbomExtendInfo.getSbomCode(), "S6"));
                }
            }
        }
    }

    private UpdateCartItemTask(Context context, CartItemInfo mainItem, ExtendResEntity extendResEntity,
        QuerySbomDIYPackageResp querySbomDIYPackageResp, QuerySbomDIYGift querySbomDIYGift, String subItemType) {
        super(context, "mcp/v1/updateSubItemByTypeAndReturn", extendResEntity, querySbomDIYPackageResp, querySbomDIYGift);
        this.mainItem = mainItem;
        // The public constructors rely on this being the first entry of subItemTypes; the service
        // case appends S1 after it.
        subItemTypes.add(subItemType);
    }

    public final void addItems(List<CartItemInfo> list) {
        if (list != null) {
            for (CartItemInfo info : list) {
                if (info != null) {
                    items.add(toCartItem(info));
                }
            }
        }
    }

    /**
     * The item keeps its attributes (a DIY gift's g_group); an item without any takes the main
     * item's, such as the DIY package's dp_package_code.
     */
    public final CartItem toCartItem(CartItemInfo info) {
        CartItem item = new CartItem(info.getItemId(), info.getItemCode(), info.getItemType(), info.getQty());
        item.setAttrsMap(info.getattrsMap() != null ? info.getattrsMap() : mainItem.getattrsMap());
        return item;
    }

    @Override
    public void addParams(HttpRequest request) {
        // mainItem must be non-null here; gson comes from the parent task.
        request.addParam("mainItemId", mainItem.getItemId()).addParam("subItemTypes", gson.toJson(subItemTypes));
        // With no items the items parameter is left out entirely, which under the replace rule
        // empties the listed types.
        if (!items.isEmpty()) {
            request.addParam("items", gson.toJson(items));
        }
    }
}
