/*
 * Shows a popup listing DIY gift groups for one main cart item. On confirm, it turns the checked
 * gifts of the selected group into gift sub-items sent through CartManager. The constructor builds
 * the adapter and popup and shows the popup at once. Confirm picks the selected group, builds the
 * request list, posts an analytics event, dismisses the popup and resets the adapter's selection.
 * Every path that closes the popup hides the listener's view cover. The SKU-code list and group id
 * are scratch state filled during confirm and cleared by the analytics step.
 */
package com.jallevio.client.cart.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.huawei.jallevio.data.bean.CartDiyGiftGroup;
import com.huawei.jallevio.data.bean.CartItemInfo;
import com.jallevio.client.cart.entities.CartSbomInfo;
import com.huawei.jallevio.data.bean.ExtendResEntity;
import com.huawei.jallevio.data.bean.GbomAttr;
import com.huawei.jallevio.data.bean.QuerySbomDIYGift;
import com.huawei.jallevio.data.bean.QuerySbomDIYPackageResp;
import com.huawei.jallevio.data.bean.SbomGift;
import com.huawei.jallevio.data.manager.CartManager;
import com.jallevio.client.cart.analytcs.HiAnalytcsCart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.CommonUtils2;
import unnamed.DiyPopClickListener;

public class CartDiyGiftSelectView {
    private static final String TAG = "ShopCartExtendInfoView";
    private Context mContext;
    private GiftPackagePopWindow giftPackagePopWindow;
    private GiftPackageListAdapter giftPackageListAdapter;
    private ExtendResEntity mExtendAndAccidentData;
    private List<CartDiyGiftGroup> cartDiyGiftGroups;
    /**
     * Set by the confirm click to the first group marked selected; keeps the previous confirm's
     * group if none is selected now.
     */
    private CartDiyGiftGroup curSelectDiyGiftGroup;
    private CartItemInfo diyMainCartItemInfo;
    private DiyPopClickListener diyPopClickListener;
    private IActivityDialogShowChangeListener activityDialogShowChangeListener;
    private QuerySbomDIYPackageResp querySbomDIYPackageResp;
    private QuerySbomDIYGift querySbomDIYGift;
    private CartManager mShortCartManager;
    /**
     * Gathered while building the request, then read and reset to null by handleHiAnalytics.
     */
    private List<String> diyGiftSKUCode;
    private String diyGiftGroupID;

    public CartDiyGiftSelectView(Context context, ExtendResEntity mdata, CartItemInfo data,
                                 List<CartDiyGiftGroup> diyGiftGroups, QuerySbomDIYPackageResp querySbomDIYPackageResp,
                                 DiyPopClickListener diyPopClickListener, QuerySbomDIYGift querySbomDIYGift,
                                 IActivityDialogShowChangeListener activityDialogShowChangeListener) {
        this.mContext = context;
        this.mExtendAndAccidentData = mdata;
        this.diyMainCartItemInfo = data;
        this.querySbomDIYPackageResp = querySbomDIYPackageResp;
        this.querySbomDIYGift = querySbomDIYGift;
        this.activityDialogShowChangeListener = activityDialogShowChangeListener;
        this.diyPopClickListener = diyPopClickListener;
        this.cartDiyGiftGroups = diyGiftGroups;
        // The popup is shown here, before mShortCartManager is assigned on the next line; the
        // manager is read only in the confirm click.
        initGiftPopWindow();
        mShortCartManager = CartManager.getInstance(context);
    }

    private void handDiyGiftRequestData(List<CartItemInfo> selectDiyGiftList) {
        // With no selected group or an empty gift list the output list stays empty, and the
        // confirm click then skips the cart update.
        if (curSelectDiyGiftGroup == null || CommonUtils2.isEmpty(curSelectDiyGiftGroup.getDiyGiftList())) {
            return;
        }
        for (List<SbomGift> items : curSelectDiyGiftGroup.getDiyGiftList()) {
            for (SbomGift item : items) {
                // Only gifts whose selected attribute is checked become request items, one
                // CartItemInfo each.
                if (item != null && item.getSelectedAttr() != null && item.getSelectedAttr().isCheck()) {
                    //收集礼包集的skucode，用于埋点
                    if (!CommonUtils2.isEmpty(item.getSbomCode())) {
                        if (diyGiftSKUCode == null) {
                            diyGiftSKUCode = new ArrayList<String>();
                        }
                        diyGiftSKUCode.add(item.getSbomCode());
                    }
                    CartItemInfo diyGift = new CartItemInfo();
                    diyGift.setItemCode(item.getSbomCode());
                    diyGift.setItemName(item.getSbomName());
                    diyGift.setQty(item.getQuantity());
                    // Marked as item type "G", with the group id under g_group, which ties the
                    // sub-item to its group.
                    diyGift.setItemType("G");
                    HashMap<String, String> attrMap = new HashMap<String, String>();
                    attrMap.put("g_group", String.valueOf(curSelectDiyGiftGroup.getGroupId()));
                    diyGift.setattrsMap(attrMap);
                    CartSbomInfo sbomInfo = new CartSbomInfo();
                    List<GbomAttr> skuAttrValues = new ArrayList<GbomAttr>();
                    skuAttrValues.add(item.getSelectedAttr());
                    sbomInfo.setSkuAttrValues(skuAttrValues);
                    // Photo name or path values that isEmpty reports as empty are sent as an empty
                    // string.
                    sbomInfo.setPhotoName(CommonUtils2.isEmpty(item.getPhotoName()) ? "" : item.getPhotoName());
                    sbomInfo.setPhotoPath(CommonUtils2.isEmpty(item.getPhotoPath()) ? "" : item.getPhotoPath());
                    diyGift.setSbom(sbomInfo);
                    selectDiyGiftList.add(diyGift);
                }
            }
        }
    }

    /**
     * 处理埋点
     *
     */
    private void handleHiAnalytics() {
        if (curSelectDiyGiftGroup == null) {
            return;
        }
        // A group id of zero or less is reported as null.
        diyGiftGroupID = curSelectDiyGiftGroup.getGroupId() > 0 ? String.valueOf(curSelectDiyGiftGroup.getGroupId()) : null;
        HiAnalyticsControl.onEvent(mContext, "100030903",
                new HiAnalytcsCart(diyMainCartItemInfo.getItemCode(), diyGiftGroupID,
                        CommonUtils2.isEmpty(diyGiftSKUCode) ? null : diyGiftSKUCode.toArray(new String[diyGiftSKUCode.size()]),
                        2));
        // Cleared so the next confirm starts with a fresh SKU list and group id.
        diyGiftGroupID = null;
        diyGiftSKUCode = null;
    }

    private void initGiftPopWindow() {
        // Field initializers run before the constructor body, so confirmClickListener and
        // closePopWindow are already set when they are passed below.
        giftPackageListAdapter = new GiftPackageListAdapter(mContext, cartDiyGiftGroups, diyMainCartItemInfo);

        giftPackagePopWindow = new GiftPackagePopWindow(mContext, giftPackageListAdapter, confirmClickListener, closePopWindow
                , activityDialogShowChangeListener);
        show();
    }

    /**
     * Fires on any popup dismissal and routes it through dismiss(), so the cover is hidden even
     * when the popup closes on its own.
     */
    private PopupWindow.OnDismissListener closePopWindow = new PopupWindow.OnDismissListener() {

        @Override
        public void onDismiss() {
            dismiss();
        }
    };

    private View.OnClickListener confirmClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // 获取当前选择的DIY礼包对象
            if (!CommonUtils2.isEmpty(cartDiyGiftGroups)) {
                for (CartDiyGiftGroup cartPackageGroup : cartDiyGiftGroups) {
                    if (cartPackageGroup.isSelect()) {
                        curSelectDiyGiftGroup = cartPackageGroup;
                        break;
                    }
                }
            }
            List<CartItemInfo> selectDiyGiftList = new ArrayList<CartItemInfo>();
            handDiyGiftRequestData(selectDiyGiftList);
            // The cart is updated, and loading shown, only when at least one checked gift was
            // found.
            if (!CommonUtils2.isEmpty(selectDiyGiftList)) {
                diyMainCartItemInfo.setSelectDiyGiftList(selectDiyGiftList);
                mShortCartManager.updateDiyGiftSubItem(diyMainCartItemInfo, "G", mExtendAndAccidentData, querySbomDIYPackageResp, querySbomDIYGift);
                if (diyPopClickListener != null) {
                    diyPopClickListener.showLoading();
                }
            }

            // Analytics, dismissal and the selection reset run even when nothing was sent.
            handleHiAnalytics();
            dismiss();
            if (giftPackageListAdapter != null) {
                // -1 clears the adapter's stored original selection.
                giftPackageListAdapter.setOrginalSelectPositon(-1);
            }
        }
    };

    public void dismiss() {
        // After release the popup is null, so this does nothing and the cover is left as it is.
        if (giftPackagePopWindow != null) {
            giftPackagePopWindow.dismiss();
            if (diyPopClickListener != null) {
                diyPopClickListener.showViewCover(View.GONE);
            }
        }
    }

    public void notifyIsLandWidth(int currenOritention, int tabPosition) {
        // Only a showing popup is told the new orientation and tab, and it is then closed.
        if (giftPackagePopWindow != null && giftPackagePopWindow.isShowing()) {
            giftPackagePopWindow.notifyIsLandscape(currenOritention, tabPosition);
            giftPackagePopWindow.dismiss();
        }
    }

    public void release() {
        if (null != giftPackagePopWindow) {
            giftPackagePopWindow.release();
        }
        // Nulled so that later show and dismiss calls do nothing.
        giftPackagePopWindow = null;
    }

    public void show() {
        // 设置Activity已销毁的标志
        boolean bActivityIsFinish = false;

        // A finishing Activity gets no popup; a context that is not an Activity is treated as not
        // finishing.
        if (null != mContext && mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            bActivityIsFinish = activity.isFinishing();
        }
        if (mContext != null && !bActivityIsFinish) {
            // Skips when the popup is already showing, so the cover is made visible once per
            // showing.
            if (giftPackagePopWindow != null && !giftPackagePopWindow.isShowing()) {
                giftPackagePopWindow.showAsDropDown(null);
                if (diyPopClickListener != null) {
                    diyPopClickListener.showViewCover(View.VISIBLE);
                }
            }
        }
    }
}
