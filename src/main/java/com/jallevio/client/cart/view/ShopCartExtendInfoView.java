/*
 * Drives a popup where the user picks support services (extended, accident, technical and similar
 * cover) for one cart item, then turns the picks into cart update requests. Callers set the item
 * with initCarItem and the options with setExtendInfos, build the popup with initView, then call
 * show. On confirm, each Extend's chosen option is compared with its current selection to build
 * add, modify or delete records in orderList and to patch the item's local extend list. Expired
 * extends are queued for deletion, then the cart manager is asked to update and an analytics event
 * is sent. orderList and delSkuIds are shared by these steps and cleared at the start of each
 * confirm.
 */
package com.jallevio.client.cart.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.huawei.jallevio.data.bean.CartItemInfo;
import com.huawei.jallevio.data.bean.Extend;
import com.huawei.jallevio.data.bean.ExtendResEntity;
import com.huawei.jallevio.data.bean.OrderItemReqArg;
import com.huawei.jallevio.data.bean.QuerySbomDIYGift;
import com.huawei.jallevio.data.bean.QuerySbomDIYPackageResp;
import com.huawei.jallevio.data.bean.SbomExtendInfo;
import com.huawei.jallevio.data.manager.CartManager;
import com.jallevio.client.cart.R;
import com.jallevio.client.monitor.HiAnalyticsCart;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import unnamed.CouponCodePopup;
import unnamed.ExtendListener;
import unnamed.Logger2;
import unnamed.PriceFormatter;
import unnamed.PageUtils;
import com.jallevio.client.framework.utils.BaseUtils;

public class ShopCartExtendInfoView {
    /**
     * Item type codes written into request records and local extend entries; each pairs with one
     * of the numeric service types below.
     */
    private static final String ITEMTYPE_EXTEND = "S1";
    private static final String ITEMTYPE_ACCIDENT = "S6";
    private static final String ITEMTYPE_TEC_SERV = "S13";

    private static final String ITEMTYPE_CAREU = "S15";

    /**
     * Operation codes for a request record; getDetailReqArg uses -1 when nothing changed.
     */
    private static final int OPERATION_ADD = 1;
    private static final int OPERATION_MOD = 2;
    private static final int OPERATION_DEL = 3;
    /**
     * Numeric service types returned by Extend.queryServiceType, mapped to the string codes above
     * in getDetailReqArg.
     */
    private static final int EXTEND_TYPE = 1;
    private static final int INVALIDCAUSEREASON_DEFAULT = 0;
    private static final int ACCIDENT_TYPE = 6;
    private static final int TEC_SERV_TYPE = 13;
    private static final int CAREU_TYPE = 15;
    private static final String TAG = "ShopCartExtendInfoView";


    /**
     * Final argument given to request records built for expired extends.
     */
    private static final int CLICK_VALUE_SERVICE = 3;
    private ArrayList<Extend> extendInfos = null;
    /**
     * pop弹框
     */
    private CouponCodePopup extendPopWindow;

    private ExtendListener extendListener;

    /**
     * 切换活动弹框
     */
    private IActivityDialogShowChangeListener activityDialogShowChangeListener;

    /**
     * 扩展保障适配器
     */
    private ShopCartExtendInfoAdapter extendInfoAdapter;
    private CartManager mShortCartManager;

    /**
     * 拓展保障/意外保障数据源
     */
    private ExtendResEntity mExtendAndAccidentData;
    private Context mContext;

    /**
     * Previously selected option ids that a confirm replaces; cleared at each confirm and passed
     * to PriceFormatter.removeSkuIds before the cart update.
     */
    private List<String> delSkuIds = new ArrayList<String>();

    public CartItemInfo cartItem;

    /**
     * When true, dealSbomItems skips the onAccidentChanged callback and goes straight to the cart
     * update.
     */
    private boolean isEditDisable = false;

    /**
     * Request records built during one confirm: changed selections first, then deletions for
     * expired extends.
     */
    private ArrayList<OrderItemReqArg> orderList = new ArrayList<OrderItemReqArg>();

    private QuerySbomDIYGift querySbomDIYGift;
    private QuerySbomDIYPackageResp querySbomDIYPackageResp;

    /**
     * Handles taps on an option's detail link: the view's tag must hold a SbomExtendInfo, whose
     * ids open the product page; the popup is dismissed even when the tag is some other type.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v != null && v.getId() == R.id.extend_detail && v.getTag() != null) {
                SbomExtendInfo sbomExtendInfo = null;
                if (v.getTag() instanceof SbomExtendInfo) {
                    sbomExtendInfo = (SbomExtendInfo) v.getTag();
                }
                if (sbomExtendInfo != null) {
                    PageUtils.startProductDetailDefault(mContext,
                            sbomExtendInfo.getDisPrdId(), sbomExtendInfo.getSbomId(), "");
                }
                dismiss();
            }
        }
    };

    /**
     * ShopCartExtendInfoView
     *
     * @param context                      context
     * @param mShortCartManager            mShortCartManager
     * @param mExtendAndAccidentData       mExtendAndAccidentData
     * @param activityDialogShowChangeListener activityDialogShowChangeListener
     * @param extendListener               extendListener
     */
    public ShopCartExtendInfoView(Context context, CartManager mShortCartManager,
                                  ExtendResEntity mExtendAndAccidentData,
                                  IActivityDialogShowChangeListener activityDialogShowChangeListener, ExtendListener extendListener) {
        this.mContext = context;
        this.mShortCartManager = mShortCartManager;
        this.mExtendAndAccidentData = mExtendAndAccidentData;
        this.activityDialogShowChangeListener = activityDialogShowChangeListener;
        // A null listener leaves the field null, so every use of it is null-checked.
        if (extendListener != null) {
            this.extendListener = extendListener;
        }
    }

    /**
     * Runs after orderList is complete; the only difference between the two paths is that editable
     * mode first reports orderList to the listener. Both then drop replaced ids, send the selected
     * options to the cart manager and show loading.
     */
    private void dealSbomItems(List<SbomExtendInfo> selectSbom) {
        if (isEditDisable) {
            PriceFormatter.removeSkuIds(mContext, delSkuIds);
            mShortCartManager.updateExtend(cartItem, selectSbom, mExtendAndAccidentData, querySbomDIYPackageResp, querySbomDIYGift);
            if (extendListener == null) {
                return;
            }
            extendListener.showLoading();
            return;
        }
        if (extendListener != null) {
            extendListener.onAccidentChanged(cartItem, orderList);
        }

        PriceFormatter.removeSkuIds(mContext, delSkuIds);
        mShortCartManager.updateExtend(cartItem, selectSbom, mExtendAndAccidentData, querySbomDIYPackageResp,querySbomDIYGift);
        if (extendListener == null) {
            return;
        }
        extendListener.showLoading();
    }

    /**
     * Walks the item's extend list backwards so removing an entry does not shift the entries still
     * to be visited; each expired entry is removed locally and a delete record is queued.
     */
    private void doCartExtendOutTime(){
        if(!BaseUtils.isListEmpty(cartItem.getExtendAccidentList())){
            for(int i=cartItem.getExtendAccidentList().size()-1; i>=0; i--){
                CartItemInfo exInfo = cartItem.getExtendAccidentList().get(i);
                if(exInfo.isInvalidCauseReasonOutTime()){
                    OrderItemReqArg detail = getReqArgByCart(exInfo);
                    cartItem.getExtendAccidentList().remove(exInfo);
                    orderList.add(detail);
                }
            }
        }
    }
    /**
     * Builds the request record for one changed Extend. Example: current selection "A", new choice
     * "B" gives OPERATION_MOD with index "B", "A" queued in delSkuIds and the local entry
     * replaced. No new choice with current "A" gives OPERATION_DEL with index "A" and removes the
     * local entry. Unknown service types get an empty type code.
     */
    private OrderItemReqArg getDetailReqArg(SbomExtendInfo sbomExtendInfo, Extend extend) {
        String sbomSkuIndex = "";
        int itemType = extend.queryServiceType();
        String itemTypeStr = "";
        switch (itemType) {
            case TEC_SERV_TYPE:
                itemTypeStr = ITEMTYPE_TEC_SERV;
                break;
            case EXTEND_TYPE:
                itemTypeStr = ITEMTYPE_EXTEND;
                break;
            case ACCIDENT_TYPE:
                itemTypeStr = ITEMTYPE_ACCIDENT;
                break;
            case CAREU_TYPE:
                itemTypeStr = ITEMTYPE_CAREU;
                break;
            default:
                itemTypeStr = "";
                break;
        }

        // Default when a new option is chosen and nothing was selected before; the local list gets
        // the new entry.
        int operation = OPERATION_ADD;
        if (sbomExtendInfo != null && !TextUtils.isEmpty(sbomExtendInfo.getSbomId())) {
            sbomSkuIndex = sbomExtendInfo.getSbomId();
            if (!TextUtils.isEmpty(extend.querySelectSbomSkuId())) {
                if (extend.querySelectSbomSkuId().equals(sbomExtendInfo.getSbomId())) {
                    //无需编辑
                    operation = -1;
                } else {
                    operation = OPERATION_MOD;
                    delSkuIds.add(extend.querySelectSbomSkuId());
                    getExtentCart(sbomExtendInfo);
                }
            } else {
                getExtentCart(sbomExtendInfo);
            }
        } else {
            if (!TextUtils.isEmpty(extend.querySelectSbomSkuId())) {
                operation = OPERATION_DEL;
                sbomSkuIndex = extend.querySelectSbomSkuId();
                cartItem.delCartExtend(extend.queryServiceType());
            } else {
                //无需编辑
                operation = -1;
            }
        }
        // The computed operation is passed as the last argument, together with the parent item's
        // sku id.
        return new OrderItemReqArg(sbomSkuIndex, itemTypeStr, OPERATION_DEL, INVALIDCAUSEREASON_DEFAULT, null,
                String.valueOf(cartItem.getSkuId()), operation);
    }

    /**
     * Mirrors a chosen option into the item's local extend list, keeping at most one entry per
     * item type: a same-type entry is overwritten in place, otherwise the new entry is appended.
     * The option id must parse as a long; a parse failure is only logged.
     */
    private void getExtentCart(SbomExtendInfo sbomExtendInfo) {
        BigDecimal priceOld = sbomExtendInfo.getOriginPrice();
        BigDecimal priceDis = sbomExtendInfo.getPrice();
        String itemType = "";
        if (sbomExtendInfo.isExtend()) {
            itemType = ShopCartExtendInfoView.ITEMTYPE_EXTEND;
        } else if (sbomExtendInfo.isAccident()) {
            itemType = ShopCartExtendInfoView.ITEMTYPE_ACCIDENT;
        } else if (sbomExtendInfo.isCareU()) {
            itemType = ShopCartExtendInfoView.ITEMTYPE_CAREU;
        } else if (sbomExtendInfo.isTecServ()) {
            itemType = ShopCartExtendInfoView.ITEMTYPE_TEC_SERV;
        }else{
            Logger2.LOG.info(TAG,"getExtentCart else");
        }
        CartItemInfo cartExtend = new CartItemInfo();
        try {
            cartExtend.init(sbomExtendInfo.getSbomName(), priceOld, priceDis, cartItem.getSkuId(),
                    Long.parseLong(sbomExtendInfo.getSbomId()), sbomExtendInfo.getSbomCode(), 0, itemType);
        } catch (NumberFormatException e) {
            Logger2.LOG.error(TAG,"getExtentCart1.NumberFormatException" + e.toString());
        }

        // With an empty list there is nothing to match, so the new entry is added directly.
        if (BaseUtils.isListEmpty(cartItem.getExtendAccidentList())) {
            cartItem.getExtendAccidentList().add(cartExtend);
        } else {
            int cheseLast = cartItem.getExtendAccidentList().size() - 1;
            // Appends only on reaching the last index without a match, so a same-type entry later
            // in the list is still found and overwritten.
            for (int che = 0; che <= cheseLast; che++){
                CartItemInfo exItem = cartItem.getExtendAccidentList().get(che);
                if (TextUtils.equals(exItem.getItemType(), cartExtend.getItemType())) { // 如果延保/意外保障类型一致，如果已经有，就覆盖，
                    try {
                        exItem.init(sbomExtendInfo.getSbomName(), priceOld, priceDis, cartItem.getSkuId(),
                                Long.parseLong(sbomExtendInfo.getSbomId()), sbomExtendInfo.getSbomCode(), 0, itemType);
                    } catch (NumberFormatException e) {
                        Logger2.LOG.error(TAG,"getExtentCart2.NumberFormatException" + e.toString());
                    }
                    return;
                } else if (che == cheseLast) {
                    cartItem.getExtendAccidentList().add(cartExtend);
                    return;
                } else {
                    //如果不一致,想遍历完全部exItem,防止有同类型的元素
                    Logger2.LOG.info(TAG,"getExtentCart else");
                }
            }
        }
    }

    /**
     * Records every Extend's selected option in selectSbom, including null when none is chosen,
     * and returns a request record only when isEditExtend reports a change.
     */
    private OrderItemReqArg getReqArg(Extend extend, List<SbomExtendInfo> selectSbom) {
        if (extend == null) {
            return null;
        }
        SbomExtendInfo sbomExtendInfo = extend.querySelectSbomExtend();
        selectSbom.add(sbomExtendInfo);

        if (isEditExtend(extend, sbomExtendInfo)) {
            return getDetailReqArg(sbomExtendInfo, extend);
        } else {
            return null;
        }
    }

    /**
     * Builds a delete record for an expired local entry, using that entry's sku id as the index
     * and the parent item's sku id. Types other than extend, accident and care are logged and get
     * an empty type code.
     */
    private OrderItemReqArg getReqArgByCart(CartItemInfo cartItemInfo) {
        String itemType = "";
        if (cartItemInfo.isExtendType()) {
            itemType = ShopCartExtendInfoView.ITEMTYPE_EXTEND;
        } else if (cartItemInfo.isAccidentType()) {
            itemType = ShopCartExtendInfoView.ITEMTYPE_ACCIDENT;
        } else if (cartItemInfo.isCareUType()) {
            itemType = ShopCartExtendInfoView.ITEMTYPE_CAREU;
        }else{
            Logger2.LOG.info(TAG,"getReqArgByCart else");
        }
        return new OrderItemReqArg(String.valueOf(cartItemInfo.getSkuId()), itemType, OPERATION_DEL,
                INVALIDCAUSEREASON_DEFAULT, null, String.valueOf(cartItem.getSkuId()), CLICK_VALUE_SERVICE);
    }

    /**
     * Joins the codes of all selected options with commas into one string, so codes "X" and "Y"
     * yield a single list element "X,Y". No selections yields an empty list. The list is reported
     * with the item code.
     */
    private void initViewOther() {
        StringBuilder sb = new StringBuilder();
        String skuCodeList;
        for (Extend extend : extendInfos) {
            SbomExtendInfo sbomExtendInfo = extend.querySelectSbomExtend();
            if (sbomExtendInfo != null) {
                sb.append(sbomExtendInfo.getSbomCode());
                sb.append(",");
            }
        }
        skuCodeList = sb.toString();
        // Drops the trailing comma left by the loop.
        if (skuCodeList.endsWith(",")) {
            skuCodeList = skuCodeList.substring(0, skuCodeList.length() - 1);
        }
        List<String> skuCodes = new ArrayList<String>();
        if(!TextUtils.isEmpty(skuCodeList)){
            skuCodes.add(skuCodeList);
        }
        HiAnalyticsCart hiAnalyticsCart = new HiAnalyticsCart(cartItem.getItemCode(),
                skuCodes,
                "1");
        HiAnalyticsControl.onEvent(mContext, "100031002", hiAnalyticsCart);
    }

    /**
     * Reports whether the chosen option differs from the current selection. TextUtils.equals
     * treats two nulls as equal, so an option with a null id and no current selection counts as
     * unchanged. No chosen option is a change only when something is currently selected.
     */
    private boolean isEditExtend(Extend extend, SbomExtendInfo sbomExtendInfo) {
        if (sbomExtendInfo != null) {
            if (TextUtils.equals(extend.querySelectSbomSkuId(), sbomExtendInfo.getSbomId())) {
                //无需编辑
                return false;
            } else {
                return true;
            }
        } else {
            if (!TextUtils.isEmpty(extend.querySelectSbomSkuId())) { // 这种情况延保也要进行编辑
                Logger2.LOG.info(TAG,"isEditExtend else");
                return true;
            } else {
                //无需编辑
                return false;
            }
        }
    }

    /**
     * 获取popwindow是否展示
     *
     * @return 显示状态
     */
    private boolean isPopupShowing() {

        // False before initView has created the popup.
        return extendPopWindow != null && extendPopWindow.isShowing();

    }

    /**
     * 关闭对话框
     */
    public void dismiss() {
        if (isPopupShowing()) {
            extendPopWindow.dismissPopup();
        }
    }

    /**
     * Must be called before a confirm, since the request records and local list updates all read
     * cartItem.
     */
    public void initCarItem(CartItemInfo cartItem) {
        this.cartItem = cartItem;
    }

    /**
     * 初始化视图
     */
    public void initView() {
        Logger2.LOG.debug(TAG,
                "--------------------initView---------------------------");

        // The adapter receives extendInfos as it stands now; refresh pushes later contents into
        // it.
        extendInfoAdapter = new ShopCartExtendInfoAdapter(mContext, extendInfos,
                onClickListener);
        extendPopWindow = new CouponCodePopup(mContext, extendInfoAdapter, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each confirm starts from empty request and replaced-id lists so earlier confirms
                // do not leak into this one.
                orderList.clear();
                delSkuIds.clear();
                List<SbomExtendInfo> selectSbom = new ArrayList<SbomExtendInfo>();

                if (!BaseUtils.isListEmpty(extendInfos)) {
                    OrderItemReqArg detail;
                    for (Extend extend : extendInfos) {
                        detail = getReqArg(extend, selectSbom);
                        if (detail != null) {
                            orderList.add(detail);
                        }
                    }
                }
                // Runs after the selection loop so expiry deletions follow the edit records, and
                // before dealSbomItems, which reads orderList.
                doCartExtendOutTime();
                dealSbomItems(selectSbom);
                initViewOther();
                dismiss();
            }
        }, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Logger2.LOG.debug(TAG, "onDismiss");
                if (extendListener != null) {
                    // 8 matches View.GONE, hiding the cover that show raised with 0
                    // (View.VISIBLE).
                    extendListener.showViewCover(8);
                    if (extendInfoAdapter != null) {
                        // Clearing the adapter's cached holders here leaves none of this showing's
                        // views behind for the next one.
                        extendInfoAdapter.clearViewHolderMap();
                    }
                }
            }
        }, true, 0.699999988079071, activityDialogShowChangeListener);
        extendPopWindow.setTitleAndButton(mContext.getResources().getString(R.string.support_services), mContext.getResources().getString(R.string.confirm));
    }

    /**
     * A showing popup is resized and then closed; in landscape the popup is resized again. With
     * isLand true, initView must already have run, as the popup is used without a null check.
     */
    public void notifyIsLandWidth(int screenWidding, int screenHeight, boolean isLand) {
        if (isPopupShowing()) {
            extendPopWindow.updateSize(screenWidding, screenHeight);
            extendPopWindow.dismissPopup();
        }
        if (isLand) {
            extendPopWindow.updateSize(screenWidding, screenHeight);
        }
    }

    /**
     * 刷新数据
     */
    public void refresh() {
        // Does nothing until initView has created the adapter.
        if (extendInfoAdapter != null) {
            extendInfoAdapter.addAllList(extendInfos);
            extendInfoAdapter.notifyDataSetChanged();
        }
    }

    public void resetIsEdit(boolean isEditDisable) {
        this.isEditDisable = isEditDisable;
    }

    /**
     * After the first call the field keeps the same list instance and only its contents are
     * replaced, so null input is not accepted because addAll needs a collection.
     */
    public void setExtendInfos(ArrayList<Extend> extendInfos) {
        if (this.extendInfos == null) {
            this.extendInfos = new ArrayList<Extend>();
        }
        if (!this.extendInfos.isEmpty()) {
            this.extendInfos.clear();
        }
        this.extendInfos.addAll(extendInfos);
    }

    public void setQuerySbomDIYGift(QuerySbomDIYGift querySbomDIYGift) {
        this.querySbomDIYGift = querySbomDIYGift;
    }

    public void setQuerySbomDIYPackageResp(QuerySbomDIYPackageResp querySbomDIYPackageResp) {
        this.querySbomDIYPackageResp = querySbomDIYPackageResp;
    }

    /**
     * 展示pop
     */
    public void show() {
        // Does nothing before initView; a popup that is already showing is left alone, so the
        // cover is raised only once.
        if (extendPopWindow != null) {
            if (!extendPopWindow.isShowing()) {
                if (extendListener != null) {
                    extendListener.showViewCover(0);
                }
                // Raises the cover (0 matches View.VISIBLE) before showing the popup.
                extendPopWindow.showAt((View) null);

            }
        }
    }

    /**
     * Replaces the data passed to the cart manager on the next confirm.
     */
    public void setmExtendAndAccidentData(ExtendResEntity mExtendAndAccidentData) {
        this.mExtendAndAccidentData = mExtendAndAccidentData;
    }


}
