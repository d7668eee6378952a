/*
 * Asks the server to rewrite one kind of sub item attached to a main cart item, then republishes
 * the refreshed cart. Each constructor fills subItemTypes and items for one case: removing a
 * preferential or gift sub item, adding a preferential sbom as type "J", or setting the
 * extended-warranty and accident-cover entries S1 and S6. getData sends these lists as JSON query
 * parameters and parses the reply into CartInfo with CartUtil. It then re-applies the extend,
 * accident and preferential data kept from the constructor and posts the cart on EventBus. If the
 * reply cannot be parsed, it posts only an event that hides the loading indicator.
 */
package com.jallevio.client.cart.manager;

import android.content.Context;
import java.util.Map;
import android.support.v4.util.ArrayMap;

import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.cart.entities.CartInfo;
import com.jallevio.client.cart.entities.CartItem;
import com.jallevio.client.cart.entities.CartItemInfo;
import com.jallevio.client.cart.entities.CartShowLoadingEvent;
import com.jallevio.client.cart.entities.ExtendResEntity;
import com.jallevio.client.cart.entities.PrefereBuyPrd;
import com.jallevio.client.cart.entities.QueryPreferentialResp;
import com.jallevio.client.cart.entities.SbomExtendInfo;
import com.jallevio.client.common.constant.ApiUrls;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.common.manager.BaseRunnable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UpdateSubItemRunnable extends BaseRunnable {
    public static final String TAG = "UpdateSubItemRunnable";

    private CartItemInfo mCartItemInfo;

    private CartItemInfo mSubItem;

    /**
     * These are the item entries sent as the JSON "items" parameter. When the list is empty the
     * parameter is left out entirely.
     */
    private List<CartItem> items;

    /**
     * Sub item types the request targets, serialized as a JSON array, for example ["S6","S1"] in
     * the warranty case.
     */
    private List<String> subItemTypes;

    private PrefereBuyPrd prefereBuyPrd;// 添加优惠编码信息或者添加优惠sbom列表信息

    private List<SbomExtendInfo> sbomItems;// 添加延保和意外保信息

    private ExtendResEntity mExtendAndAccidentData;

    private QueryPreferentialResp mQueryPreferentialResp;

    /**
     * This constructor removes subItem. Its type becomes the only target type, and the list of
     * siblings of the same kind is resent without it. subItem must not be null, because its type
     * is read immediately.
     */
    public UpdateSubItemRunnable(Context context, CartItemInfo mainItemInfo, CartItemInfo subItem, ExtendResEntity extendAndAccidentData, QueryPreferentialResp queryPreferentialResp) {
        super(context, ApiUrls.UPDATE_SUB_ITEM_URL);
        mCartItemInfo = mainItemInfo;
        mSubItem = subItem;
        mExtendAndAccidentData = extendAndAccidentData;
        mQueryPreferentialResp = queryPreferentialResp;
        items = new ArrayList<CartItem>();
        subItemTypes = new ArrayList<String>();
        subItemTypes.add(mSubItem.getItemType());
        initItemsData();
    }

    /**
     * This constructor adds a preferential product. It resends the main item's existing
     * preferential SKUs and appends the new sbom with type "J". prefereBuyPrd must not be null.
     */
    public UpdateSubItemRunnable(Context context, CartItemInfo mainItemInfo, PrefereBuyPrd prefereBuyPrd, ExtendResEntity extendAndAccidentData, QueryPreferentialResp queryPreferentialResp) {
        super(context, ApiUrls.UPDATE_SUB_ITEM_URL);
        mCartItemInfo = mainItemInfo;
        this.prefereBuyPrd = prefereBuyPrd;
        mExtendAndAccidentData = extendAndAccidentData;
        mQueryPreferentialResp = queryPreferentialResp;
        items = new ArrayList<CartItem>();
        subItemTypes = new ArrayList<String>();
        initPrefereData();
    }

    /**
     * This constructor always targets both S6 and S1, whichever service types actually appear in
     * sbomItems. sbomItems must not be null, since its size is read during setup.
     */
    public UpdateSubItemRunnable(Context context, CartItemInfo mainItemInfo, List<SbomExtendInfo> sbomItems, ExtendResEntity extendAndAccidentData, QueryPreferentialResp queryPreferentialResp) {
        super(context, ApiUrls.UPDATE_SUB_ITEM_URL);
        mCartItemInfo = mainItemInfo;
        this.sbomItems = sbomItems;
        mExtendAndAccidentData = extendAndAccidentData;
        mQueryPreferentialResp = queryPreferentialResp;
        items = new ArrayList<CartItem>();
        subItemTypes = new ArrayList<String>();
        subItemTypes.add("S6");
        subItemTypes.add("S1");
        intExtendAccidentData();

    }

    /**
     * Copies each entry's id, code, type and quantity into a CartItem. A null or empty list adds
     * nothing.
     */
    private void getCartItemListAdd(List<CartItemInfo> ListData) {
        if (!BaseUtils.isListEmpty(ListData)) {
            for (CartItemInfo info : ListData) {
                CartItem item = new CartItem(info.getItemId(), info.getItemCode(), info.getItemType(), info.getQty());
                items.add(item);
            }
        }
    }

    /**
     * Keeps every entry except those whose item code equals mSubItem's, so all duplicates of that
     * code are dropped. For example, codes A,B,A with sub item code A leave only B. This requires
     * mSubItem to be set, so it is called only from the removal path.
     */
    private void getCartItemListDelete(List<CartItemInfo> ListData) {
        if (!BaseUtils.isListEmpty(ListData)) {
            for (CartItemInfo info : ListData) {
                if (!info.getItemCode().equals(mSubItem.getItemCode())) {
                    CartItem item = new CartItem(info.getItemId(), info.getItemCode(), info.getItemType(), info.getQty());
                    items.add(item);
                }
            }
        }
    }

    private CartInfo getHttpData() {
        String token = Utils.getCallerClazzName("UpdateSubItemRunnable");
        String responseStr = BaseHttpManager.synGet(getHttpUrl(),
                Utils.getCookies(context),
                String.class,
                token);
        LogMaker.debug(TAG, "更新" + responseStr);
        // Parsing is delegated to CartUtil. getData treats a null return as failure.
        return CartUtil.parserPostData(responseStr, gson);
    }

    private String getHttpUrl() {
        Map<String, String> map = BaseUtils.getBaseParams();
        map.put("mainItemId", mCartItemInfo.getItemId());
        map.put("subItemTypes", gson.toJson(subItemTypes));
        // When items is empty, for example after removing the only gift, only mainItemId and
        // subItemTypes are sent.
        if (!BaseUtils.isListEmpty(items)) {
            map.put("items", gson.toJson(items));
        }
        LogMaker.debug(TAG, "subItemTypes " + subItemTypes + "items :" + items);

        return Utils.buildUrlWithParams(url, map);
    }

    /**
     * The prefer check is done before the gift check. If neither applies, items stays empty and
     * only the type is sent.
     */
    private void initItemsData() {
        if (mSubItem.isPrefer()) {
            getCartItemListDelete(mCartItemInfo.getPreferSkuList());
        } else if (mSubItem.isGift()) {
            getCartItemListDelete(mCartItemInfo.getGiftList());
        }
    }

    private void initPrefereData() {
        subItemTypes.add("J");
        getCartItemListAdd(mCartItemInfo.getPreferSkuList());
        items.add(new CartItem(prefereBuyPrd.getSbomCode(), "J"));
    }

    private void intExtendAccidentData() {
        for (int i = 0; i < sbomItems.size(); i++) {
            SbomExtendInfo info = sbomItems.get(i);
            if (info != null) {
                // Concatenating with "" turns the service type into text for comparison: 1 maps to
                // S1 and 6 maps to S6. Null entries, other types and empty sbom codes are skipped.
                String type = info.getServiceType() + "";
                if (type.equals("1") && !BaseUtils.isEmpty(info.getSbomCode())) {
                    items.add(new CartItem(info.getSbomCode(), "S1"));
                } else if (type.equals("6") && !BaseUtils.isEmpty(info.getSbomCode())) {
                    items.add(new CartItem(info.getSbomCode(), "S6"));
                }
            }
        }

    }

    @Override
    public void getData() {
        CartInfo result = getHttpData();
        // Classification runs first, and the extend, accident and preferential data is applied on
        // top of it before the result is posted.
        if (result != null) {
            // 延保意外保刷新后状态初始化
            CartUtil.classifySubItem(result);
            // 设置延保和意外保
            if (mExtendAndAccidentData != null) {
                CartUtil.checkHasExtendAccident(mExtendAndAccidentData.getExtendList(), result);
            }
            if (mQueryPreferentialResp != null) {
                CartUtil.setPreferentList(mQueryPreferentialResp, result);
            }
            result.setNeedRequestOthers(false);

            EventBus.getDefault().post(result);
        } else {
            // On failure no CartInfo is posted, only the event that stops the loading indicator.
            EventBus.getDefault().post(new CartShowLoadingEvent(false));
            LogMaker.debug(TAG, "失败");
        }
    }

}
