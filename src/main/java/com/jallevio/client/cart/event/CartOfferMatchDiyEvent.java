/*
 * Shows a cart item's DIY package match row inside a stub inflated on first use. initView inflates
 * the stub, keeps the horizontal item view and its parent layout, and creates the adapter once. It
 * then clears the old adapter data and binds the new item. Only the first group of the item's
 * package info is shown. The parent layout carries the item as a tag so the shared click listener
 * can tell which item was tapped.
 */
package com.jallevio.client.cart.event;

import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import com.huawei.jallevio.data.bean.CartDIYPackageInfo;
import com.huawei.jallevio.data.bean.CartItemInfo;
import com.jallevio.client.cart.R;
import com.jallevio.client.cart.view.OfferMatchDiyAdapter;
import com.jallevio.client.cart.view.HorizontalItemView;

import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils2.ViewUtils;

public class CartOfferMatchDiyEvent {
    public static final String TAG = "CartOfferMatchDiyEvent";
    private OfferMatchDiyAdapter offerMatchDiyAdapter;
    private HorizontalItemView offerMatchView;
    private RelativeLayout parentLayout;
    View.OnClickListener onClickListener;
    public CartOfferMatchDiyEvent(View.OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }


    /**
     * Empties and redraws the adapter so a recycled view shows no stale groups when the new item
     * has no usable package data.
     */
    private void clearDara() {
        if (offerMatchDiyAdapter != null) {
            offerMatchDiyAdapter.clearData();
            offerMatchDiyAdapter.notifyDataChanged();
        }
    }

    /**
     * Returns early if initView never produced the adapter or view, or if info is null.
     */
    private void setData(CartItemInfo info) {
        if (info == null || offerMatchDiyAdapter == null || offerMatchView == null) {
            return;
        }
        offerMatchView.setVisibility(View.VISIBLE);
        if (parentLayout != null) {
            parentLayout.setVisibility(View.VISIBLE);
            parentLayout.setOnClickListener(onClickListener);
            parentLayout.setTag(R.id.list_tag_main_object, info);
        }

        offerMatchView.bindAdapter(offerMatchDiyAdapter, R.layout.shopcart_offer_match_diy_item);
        CartDIYPackageInfo diyPackageInfo = info.getPackageInfoList();
        // The adapter is filled only when a non-null first group exists; otherwise it keeps the
        // empty state left by clearDara.
        if (diyPackageInfo != null && !CommonUtils2.isEmpty(diyPackageInfo.getGroupList())&&diyPackageInfo.getGroupList().get(0)!=null) {
            offerMatchDiyAdapter.setData(diyPackageInfo.getGroupList().get(0), info.getMainSkuId(),info);
            offerMatchDiyAdapter.notifyDataChanged();
        }
    }

    public void hideView(){
        if(offerMatchView != null){
            offerMatchView.setVisibility(View.GONE);
        }
        if(parentLayout != null){
            parentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The stub is found only on the first call for a given view; after inflation the stored views
     * and adapter are reused.
     */
    public void initView(View view, int groupPosition, CartItemInfo info){
        ViewStub stub = view.findViewById(R.id.preferbuy_viewstub);

        if(null != stub){
            stub.setLayoutResource(R.layout.shopcart_diy_match_layout);
            stub.inflate();
            View diyMatch = ViewUtils.findViewByIdSafe(view, R.id.offer_match_diy_lv);
            if(diyMatch instanceof HorizontalItemView){
                offerMatchView = (HorizontalItemView) ViewUtils.findViewByIdSafe(view, R.id.offer_match_diy_lv);
            }
            parentLayout = (RelativeLayout) ViewUtils.findViewByIdSafe(view, R.id.offer_match_diy_list);
            offerMatchDiyAdapter = new OfferMatchDiyAdapter(onClickListener);
        }
        clearDara();
        setData(info);
    }

}
