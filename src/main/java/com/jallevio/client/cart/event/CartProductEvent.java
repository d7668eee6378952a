/*
 * Tracks one cart row's product views and its quantity editor, keeps the row's CartItemInfo in
 * step with edits, and announces each change on the EventBus. initView binds the row's views, tags
 * the click targets so shared listeners can find the row, and loads the editor with the current
 * limit and quantity. A quantity edit arrives in two calls that share prevNum. refreshPrice
 * records the number shown before the edit and commits the new quantity. refreshNum then compares
 * the committed quantity with that record, reports an increase or decrease to analytics, and posts
 * the final number.
 */
package com.jallevio.client.cart.event;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.CartItemInfo;
import com.jallevio.client.cart.R;
import com.jallevio.client.cart.bean.AddQtyInNomal;
import com.jallevio.client.cart.manager.FreshCart;
import com.jallevio.client.cart.view.CartProEditNumLayout;
import com.jallevio.client.monitor.HiAnalyticsCartEditBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.CartDataProvider;
import unnamed.CartEventHandler;
import unnamed.CartPriceUtils;
import unnamed.CommonUtils2;
import unnamed.AppGlobals;
import unnamed.Logger2;
import unnamed.PriceFormatter;
import com.jallevio.client.framework.utils2.ViewUtils;

public class CartProductEvent {
    private static final String TAG = "CartProductEvent";
    LinearLayout all_layout;
    ImageView iv_bolt;

    LinearLayout product_layout;

    View right_click_layout;

    ImageView select_state_bt;

    ImageView shopcart_product_pic;

    TextView shopcart_product_title;

    TextView tv_limit_time;

    /**
     * This is the row item that nearly every method here reads. It must be set before initView,
     * setBuyNum or either refresh method runs, because they dereference it without a null check.
     */
    protected CartItemInfo cartBPInfo;

    protected CartItemInfo mCartItem;

    protected int position;

    CartProEditNumLayout prd_buy_layout;

    TextView tv_bundle_tag;

    protected View.OnClickListener onClickListener;

    protected View.OnLongClickListener longClickListener;

    private View itemAnchor;

    private View anchor;

    private LinearLayout limit;

    /**
     * Holds the number the editor showed just before the latest refreshPrice, and refreshNum
     * compares the committed quantity against it. It stays 0 until refreshPrice runs with an
     * editor present.
     */
    private int prevNum;

    private CartDataProvider numChangeListener;

    protected FreshCart freshCart;

    public CartProductEvent(View.OnClickListener onClickListener, CartEventHandler cartEventHandler,
        CartDataProvider cartDataProvider, FreshCart freshCart) {
        this.onClickListener = onClickListener;
        this.numChangeListener = cartDataProvider;
        this.freshCart = freshCart;
    }

    public CartProductEvent(View.OnClickListener onClickListener, CartEventHandler cartEventHandler,
                            CartDataProvider cartDataProvider, FreshCart freshCart, View.OnLongClickListener longClickListener) {
        this(onClickListener, cartEventHandler, cartDataProvider, freshCart);
        this.longClickListener = longClickListener;
        Logger2.logger.debug(TAG, "longClickListener="+longClickListener);
    }

    /**
     * Builds the analytics payload for an edit from cartBPInfo and its bundle lists. Each SKU
     * entry is "code,quantity" text, and any list left empty is sent as null. num is used only for
     * the extended accident entries in the second overload.
     */
    private HiAnalyticsCartEditBean buildCartEditBean(int num) {
        Logger2.logger.debug(TAG, "buildCartEditBean num:" + num);
        HiAnalyticsCartEditBean bean = new HiAnalyticsCartEditBean();
        // The main SKU entry is set only for a non-empty item code with a positive quantity, so an
        // item with qty 0 leaves it unset.
        if (!TextUtils.isEmpty(cartBPInfo.getItemCode()) && cartBPInfo.getQty() > 0) {
            bean.setSkuCode(cartBPInfo.getItemCode() + "," + cartBPInfo.getQty());
        }
        List<String> cartBundleSKUCodeList = new ArrayList<>();
        List<CartItemInfo> newBundleList = cartBPInfo.getNewBundleList();
        if (newBundleList != null) {
            for (CartItemInfo itemInfo : newBundleList) {
                if (itemInfo != null) {
                    // Each bundle entry pairs the main item code with the bundle's own quantity,
                    // so main code A with qty 2 gives "A,2".
                    cartBundleSKUCodeList.add(itemInfo.getMainItemCode() + "," + itemInfo.getQty());
                }
            }
        }
        bean.setPackageSKUCode(CommonUtils2.isEmpty(cartBundleSKUCodeList) ? null : cartBundleSKUCodeList);
        // The package code comes from the parent's "package_code" attribute and is set only when
        // at least one new bundle exists.
        if (cartBPInfo.getattrsMap() != null && !CommonUtils2.isEmpty(newBundleList)) {
            bean.setPackageCode(cartBPInfo.getattrsMap().get("package_code"));
        }
        List<CartItemInfo> dpBundleList = cartBPInfo.getDpBundleList();
        List<String> cartDiyBundleList = new ArrayList<>();
        if (dpBundleList != null) {
            for (CartItemInfo dpBundleInfo : dpBundleList) {
                if (dpBundleInfo != null && dpBundleInfo.getattrsMap() != null) {
                    cartDiyBundleList.add(dpBundleInfo.getattrsMap().get("dp_group"));
                }
            }
        }
        bean.setGPcode(CommonUtils2.isEmpty(cartDiyBundleList) ? null : cartDiyBundleList);
        return buildCartEditBean(bean, dpBundleList, num);
    }

    private HiAnalyticsCartEditBean buildCartEditBean(HiAnalyticsCartEditBean bean,
        List<CartItemInfo> dpBundleList, int num) {
        Logger2.logger.debug(TAG, "buildCartEditBean");
        List<String> dpBundleSKUCodeList = new ArrayList<>();
        if (dpBundleList != null) {
            for (CartItemInfo dpBundleInfo : dpBundleList) {
                dpBundleSKUCodeList.add(dpBundleInfo.getItemCode() + "," + dpBundleInfo.getQty());
            }
        }
        bean.setDPSKUCode(CommonUtils2.isEmpty(dpBundleSKUCodeList) ? null : dpBundleSKUCodeList);
        if (cartBPInfo != null
            && cartBPInfo.getattrsMap() != null
            && !CommonUtils2.isEmpty(dpBundleList)) {
            bean.setDPcode(cartBPInfo.getattrsMap().get("dp_package_code"));
        }
        List<String> extendAccidentSKUCodeList = new ArrayList<>();
        if (cartBPInfo != null) {
            List<CartItemInfo> extendAccidentList = cartBPInfo.getExtendAccidentList();
            if (extendAccidentList != null) {
                for (CartItemInfo extendInfo : extendAccidentList) {
                    if (extendInfo != null) {
                        // Extended accident entries use the edited quantity rather than their own.
                        // For code X and num 3 the entry is "X,3", whatever X's stored qty is.
                        extendAccidentSKUCodeList.add(extendInfo.getItemCode() + "," + num);
                    }
                }
            }
        }
        bean.setColSKU(CommonUtils2.isEmpty(extendAccidentSKUCodeList) ? null : extendAccidentSKUCodeList);
        return bean;
    }

    /**
     * Loads the editor with the minimum limit and the pending temp quantity, falling back to the
     * committed qty when temp is 0. For example, qty 2 with temp 0 shows 2, and temp 5 shows 5.
     */
    private void defaultLimit() {
        int min = CartPriceUtils.getMinLimit(cartBPInfo);
        int num =
            cartBPInfo.getTempQuantity() == 0 ? cartBPInfo.getQty() : cartBPInfo.getTempQuantity();
        setBuyNum(min, num, false);
    }

    public void hidListView() {
        if (prd_buy_layout != null) {
            prd_buy_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the row from convertView. cartBPInfo must already be set, because it goes into tags
     * and supplies the sku id and limits.
     */
    protected void initView(View convertView, int groupPosition) {
        product_layout = (LinearLayout) ViewUtils.findViewByIdSafe(convertView, R.id.product_layout);
        all_layout = (LinearLayout) ViewUtils.findViewByIdSafe(convertView, R.id.all_layout);
        right_click_layout = ViewUtils.findViewByIdSafe(convertView, R.id.right_click_layout);
        select_state_bt = (ImageView) ViewUtils.findViewByIdSafe(convertView, R.id.select_product_state_bt);
        shopcart_product_pic = (ImageView) ViewUtils.findViewByIdSafe(convertView, R.id.shopcart_product_pic);
        iv_bolt = (ImageView) ViewUtils.findViewByIdSafe(convertView, R.id.iv_bolt);
        tv_limit_time = (TextView) ViewUtils.findViewByIdSafe(convertView, R.id.tv_limit_time);
        shopcart_product_title = (TextView) ViewUtils.findViewByIdSafe(convertView, R.id.shopcart_product_title);
        tv_bundle_tag = (TextView) ViewUtils.findViewByIdSafe(convertView, R.id.tv_bundle_tag);

        tv_bundle_tag.setVisibility(View.GONE);
        limit = (LinearLayout) ViewUtils.findViewByIdSafe(convertView, R.id.ll_limit_time_sales_view);
        anchor = ViewUtils.findViewByIdSafe(convertView, R.id.pop_anchor);
        itemAnchor = ViewUtils.findViewByIdSafe(convertView, R.id.item_pop_anchor);
        right_click_layout.setOnLongClickListener(longClickListener);
        right_click_layout.setOnClickListener(onClickListener);
        // The position is stored both as the plain tag and under list_tag_position, along with the
        // item, the anchors and the layouts. This lets the shared click listeners find the row and
        // its anchors from the clicked view alone.
        right_click_layout.setTag(groupPosition);
        right_click_layout.setTag(R.id.list_tag_position, groupPosition);
        right_click_layout.setTag(R.id.list_tag_object, cartBPInfo);
        right_click_layout.setTag(R.id.cart_anchorView_limit, limit);
        right_click_layout.setTag(R.id.cart_anchorView, anchor);
        right_click_layout.setTag(R.id.cart_anchorItem_View, itemAnchor);
        right_click_layout.setTag(R.id.cart_itemView, product_layout);
        right_click_layout.setTag(R.id.all_layout_item, all_layout);
        select_state_bt.setOnClickListener(onClickListener);
        select_state_bt.setTag(groupPosition);

        // Items are keyed by sku id and bundles by item code. Anything else gets no sku id tag,
        // only a warning.
        if (cartBPInfo.isCartItem()) {
            select_state_bt.setTag(R.id.list_tag_skuid, String.valueOf(cartBPInfo.getSkuId()));
        } else if (cartBPInfo.isCartBundle()) {
            select_state_bt.setTag(R.id.list_tag_skuid,
                String.valueOf(cartBPInfo.getItemCode()));
        } else {
            Logger2.logger.warn(TAG, "initView else");
        }
        select_state_bt.setTag(R.id.list_tag_object, cartBPInfo);
        select_state_bt.setTag(R.id.list_tag_cartbpinfo, cartBPInfo);

        // The editor field is assigned only when the view is a CartProEditNumLayout; otherwise it
        // keeps any earlier value. A null field ends binding here, with no limit loaded and no
        // listener added.
        if (ViewUtils.findViewByIdSafe(convertView, R.id.prd_buy_layout) instanceof CartProEditNumLayout) {
            prd_buy_layout = (CartProEditNumLayout) ViewUtils.findViewByIdSafe(convertView, R.id.prd_buy_layout);
        }
        if (null == prd_buy_layout) {
            return;
        }
        prd_buy_layout.setVisibility(View.VISIBLE);
        defaultLimit();
        prd_buy_layout.addNumChangeListener(numChangeListener);
    }

    /**
     * This is the second step of an edit. It reads the final number into the temp quantity,
     * reports whether the committed qty rose or fell against prevNum, and always posts
     * AddQtyInNomal with the flag true.
     */
    public void refreshNum() {
        if (prd_buy_layout == null) {
            return;
        }
        int num = prd_buy_layout.getNumEditText();
        Logger2.logger.debug(TAG, "refreshNum" + num);
        cartBPInfo.resetInEditChangeNum(true);
        cartBPInfo.setTempQuantity(num);
        String type = null;
        // The comparison uses the qty committed by refreshPrice, not the number just read. For
        // example, with the editor showing 3, refreshPrice(4) sets prevNum to 3 and qty to 4, so
        // here 4 > 3 gives type "1". Equal values send no analytics.
        if (cartBPInfo.getQty() < prevNum) { // 减少数量
            type = "2";
        } else if (cartBPInfo.getQty() > prevNum) { // 增加数量
            type = "1";
        } else {
            Logger2.logger.warn(TAG, "refreshNum else");
        }
        if (!TextUtils.isEmpty(type)) {
            HiAnalyticsCartEditBean bean = buildCartEditBean(num);
            String groupId = "";
            // The group id comes from the first selected DIY gift's "g_group" attribute and stays
            // an empty string when there is none.
            if (cartBPInfo != null && !CommonUtils2.isEmpty(cartBPInfo.getSelectDiyGiftList())) {
                CartItemInfo giftInfo = cartBPInfo.getSelectDiyGiftList().get(0);
                HashMap giftMap = giftInfo.getattrsMap();
                if (giftMap != null) {
                    groupId = (String) giftMap.get("g_group");
                }
            }
            bean.setGiftGroupID(groupId);
            List<String> giftSKUCodeList = new ArrayList<>();
            if (cartBPInfo != null) {
                List<CartItemInfo> giftList = cartBPInfo.getGiftList();
                if (!CommonUtils2.isEmpty(giftList)) {
                    for (CartItemInfo giftInfo : giftList) {
                        // Multiplication binds before the string concatenation, so the gift
                        // quantity is scaled by the main qty. Gift qty 1 with main qty 3 yields
                        // "code,3".
                        giftSKUCodeList.add(giftInfo.getItemCode() + "," + giftInfo.getQty()
                            * cartBPInfo.getQty());
                    }
                }
                List<CartItemInfo> selectDiyGiftList = cartBPInfo.getSelectDiyGiftList();
                if (!CommonUtils2.isEmpty(selectDiyGiftList)) {
                    for (CartItemInfo diyGiftInfo : selectDiyGiftList) {
                        if (diyGiftInfo != null) {
                            giftSKUCodeList.add(diyGiftInfo.getItemCode() + "," + diyGiftInfo.getQty()
                                * cartBPInfo.getQty());
                        }
                    }
                }
            }
            bean.setGiftSKUCode(CommonUtils2.isEmpty(giftSKUCodeList) ? null : giftSKUCodeList);
            bean.setEditType(type);
            bean.setClick("1");
            PriceFormatter.report(AppGlobals.getApplication(), bean);
        }
        EventBus.getDefault().post(new AddQtyInNomal(num, cartBPInfo, true));
    }

    /**
     * This is the first step of an edit. It saves the number the editor shows before the change as
     * prevNum, then writes num to both the temp and committed quantity and posts AddQtyInNomal
     * with the flag false. Without an editor nothing happens and prevNum keeps its old value.
     */
    public void refreshPrice(int num) {
        Logger2.logger.debug(TAG, "refreshPrice" + num);
        if (prd_buy_layout == null) {
            return;
        }
        prevNum = prd_buy_layout.getNumEditText();
        cartBPInfo.resetInEditChangeNum(true);
        cartBPInfo.setTempQuantity(num);
        cartBPInfo.setQty(num);
        EventBus.getDefault().post(new AddQtyInNomal(num, cartBPInfo, false));
    }

    /**
     * Shows the bundle tag and, for gift DIY or combo rows, prefixes the current title with a
     * fixed run of spaces. A second call on the same bind adds the spaces again.
     */
    public void setBundeViewVisisible(boolean isGiftDIYOrCombo) {
        tv_bundle_tag.setVisibility(View.VISIBLE);
        CharSequence title = shopcart_product_title.getText();
        if (isGiftDIYOrCombo) {
            title = "                 " + title;
        }
        shopcart_product_title.setText(title);
    }

    /**
     * An item counts as normal only when its invalid cause reason is 0. cartBPInfo is read before
     * the editor check, so it must be non-null even when there is no editor.
     */
    public void setBuyNum(int minLimitNum, int num, boolean net) {
        boolean isNormal = cartBPInfo.getInvalidCauseReason() == 0;
        if (prd_buy_layout == null) {
            return;
        }
        prd_buy_layout.setProductIsNormal(isNormal);
        prd_buy_layout.setMinLimit(minLimitNum);
        prd_buy_layout.setEditText(num, net);
    }
}
