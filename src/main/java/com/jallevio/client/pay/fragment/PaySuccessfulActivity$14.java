/*
 * Handles a tap on one product in the share-pick popup that shouPopupWindowSharePrd builds. A
 * product with its own activity share profit is shared as type 2, using the user info the adapter
 * passed. Any other product is shared as type 1, using the order-level CPS user info from the
 * activity's shareProfit. In both cases the popup closes and the share click is reported.
 */
package com.jallevio.client.pay.fragment;

import com.huawei.jallevio.data.bean.CpsUserInfoBean;
import com.huawei.jallevio.data.bean.SkuOrderPriceVoListBean;
import com.jallevio.client.pay.view.adapter.ShareProductAdapter;

class PaySuccessfulActivity$14 implements ShareProductAdapter.OnShareClickListener {
    public final PaySuccessfulActivity activity;

    public PaySuccessfulActivity$14(PaySuccessfulActivity activity) {
        this.activity = activity;
    }

    public void onShareClick(String orderCode, String shopId, SkuOrderPriceVoListBean skuOrderPriceVoListBean, CpsUserInfoBean userInfoBean) {
        String shareType;
        // shareType reaches goShareReport as the text "2" or "1".
        if (skuOrderPriceVoListBean.getActivityShareProfitInfo() != null) {
            shareType = String.valueOf(2);
            this.activity.showShareDialogActivity(skuOrderPriceVoListBean, userInfoBean);
        } else {
            shareType = String.valueOf(1);
            // shareProfit is set before this popup can exist, because gotoShare builds the popup
            // only when shareProfit is non-null.
            this.activity.showShareDialogActivity(skuOrderPriceVoListBean, this.activity.shareProfit.getCpsUserInfo());
        }
        // productPopWindow is the window this adapter belongs to; shouPopupWindowSharePrd assigns
        // it right after setting this listener and before showing it.
        this.activity.productPopWindow.dismiss();
        this.activity.goShareReport(orderCode, shopId, skuOrderPriceVoListBean.getSbomCode(), shareType);
    }
}
