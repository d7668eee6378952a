/*
 * Shows a cart item's gift list from a lazily inflated stub and gives that list an explicit pixel
 * height. initView inflates the stub, creates the GiftAdapter, then calls setData, which binds the
 * adapter and hands off to setListViewHeight. The height is the sum of a base height for all rows,
 * an extra height for each invalid gift in status 0, and a padding term. The padding comes from
 * the first/middle/last row helpers, which look at whether each row's neighbours have a nonzero
 * invalid cause reason.
 */
package com.jallevio.client.cart.event;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.huawei.jallevio.data.bean.CartItemInfo;
import com.jallevio.client.cart.R;
import com.jallevio.client.cart.view.GiftAdapter;
import com.jallevio.client.cart.view.VerticalItemView;

import java.util.List;

import unnamed.CommonUtils2;
import unnamed.StatusBarUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import unnamed.Logger2;

public class CartGiftEvent {
    public static final String TAG = "CartGiftEvent";
    private Context context;
    private GiftAdapter cartGiftAdapter;
    private View container;
    /**
     * Set only when the inflated R.id.gift_list view is a VerticalItemView; otherwise it stays
     * null and setData returns early.
     */
    public VerticalItemView gift_list;// 赠品列表
    private View.OnClickListener onClickListener;
    /**
     * These four pixel values are refilled on every setListViewHeight call before any row helper
     * reads them, so the helpers must not be called on their own first.
     */
    private int dp5ToPx;
    private int dp2ToPx;
    private int dp8ToPx;
    private int dp10ToPx;

    public CartGiftEvent(View.OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }

    /**
     * Padding for the top row of a multi-gift list. In status 1 or when the next gift is valid it
     * is 2dp+5dp; a following invalid gift widens it to 5dp+5dp.
     */
    private int giftFirstRow(int state, int nextItemInvalidCauseReason){
        int padding;Logger2.Companion.log(TAG, "giftFirstRow:nextItemInvalidCauseReason="+nextItemInvalidCauseReason+"--state="+state);
        if(state == 1){
            return dp2ToPx+dp5ToPx;
        }else {
            if(nextItemInvalidCauseReason==0){
                padding = dp2ToPx + dp5ToPx;
            }else {
                padding=dp5ToPx+dp5ToPx;
            }
        }
        Logger2.Companion.log(TAG, "giftFirstRow:padding="+padding);
        return padding;
    }

    /**
     * Padding for the bottom row. Status 1 gives 2dp+10dp. An invalid last gift gives 5dp+8dp when
     * the item has both a new page and a DIY package, else 5dp+10dp. A valid last gift is handled
     * by lastGiftItemINormal using the previous gift's reason.
     */
    private int giftLastRow(int state, CartItemInfo info, int itemInvalidCauseReason, int preInvalidCauseReason){
        int padding;Logger2.Companion.log(TAG, "giftLastRow:preInvalidCauseReason="+preInvalidCauseReason+"--itemInvalidCauseReason="+itemInvalidCauseReason+"--state="+state);
        if(state == 1){
            return dp2ToPx+dp10ToPx;
        }else {
            if(itemInvalidCauseReason!=0){
                if(info.isHasNewPage()&&info.isHasDiyPackage()){
                    padding=dp5ToPx+dp8ToPx;
                }else {
                    padding=dp5ToPx+dp10ToPx;
                }
            }else {
                padding=lastGiftItemINormal(info,preInvalidCauseReason);
            }
        }
        Logger2.Companion.log(TAG, "giftLastRow:padding="+padding);
        return padding;
    }

    /**
     * Padding for an inner row, from the validity of its two neighbours. It is 4dp unless the
     * previous gift is invalid: 7dp when only the previous one is, 10dp when both are.
     */
    private int giftMiddleRow(int state, int preInvalidCauseReason, int nextInvalidCauseReason){
        int padding;
        Logger2.Companion.log(TAG, "giftMiddleRow:preInvalidCauseReason="+preInvalidCauseReason+"--nextInvalidCauseReason="+nextInvalidCauseReason+"--state="+state);
        if(state == 1){
            return dp2ToPx+dp2ToPx;
        }else {
            if(preInvalidCauseReason==0&&nextInvalidCauseReason==0){
                padding=dp2ToPx+dp2ToPx;
            }else if(preInvalidCauseReason!=0&&nextInvalidCauseReason==0){
                padding=dp5ToPx+dp2ToPx;
            }else if(preInvalidCauseReason==0&&nextInvalidCauseReason!=0){
                padding=dp2ToPx+dp2ToPx;
            }else {
                padding=dp5ToPx+dp5ToPx;
            }
        }
        Logger2.Companion.log(TAG, "giftMiddleRow:padding="+padding);
        return padding;
    }

    /**
     * padding and abnormalItemNum arrive by value, starting at zero, and are accumulated locally.
     * Worked example in status 0 with three valid gifts and no new page or DIY package: first 7dp,
     * middle 4dp, last 12dp, so padding is 23dp in pixels.
     */
    private void handleMultipleGift(int giftSize,int padding,int abnormalItemNum,int state,
                                    List<CartItemInfo> giftList,CartItemInfo info,
                                    ViewGroup.LayoutParams giftListParams,int oh,int ah){
        for(int i=0;i<giftSize;i++){
            int itemHeight;
            if(i==0){
                // Reading i+1 is safe because this method is reached only when the list has at
                // least two gifts.
                itemHeight = giftFirstRow(state,giftList.get(i+1).getInvalidCauseReason());
            }else if(i==giftSize-1){
                itemHeight = giftLastRow(state, info,giftList.get(i).getInvalidCauseReason(),giftList.get(giftSize-2).getInvalidCauseReason());
            }else {
                itemHeight = giftMiddleRow(state,giftList.get(i-1).getInvalidCauseReason(),giftList.get(i+1).getInvalidCauseReason());
            }
            padding+=itemHeight;
            // Invalid gifts get the taller abnormal row height only in status 0; in other statuses
            // they are sized like normal rows.
            if(state==0&&info.getGiftList().get(i).getInvalidCauseReason()!=0){
                abnormalItemNum++;
            }
        }
        int height = StatusBarUtils.calculateListHeight(oh,giftSize);
        int abnormalHeight = StatusBarUtils.calculateListHeight(ah,abnormalItemNum);
        Logger2.Companion.log(TAG, "handleMultipleGift:height="+height+"--abnormalHeight="+abnormalHeight+"--abnormalItemNum="+abnormalItemNum+"--paddings="+padding);
        // Replaces the list's layout height with row heights, extra heights for invalid gifts, and
        // the summed padding.
        giftListParams.height=height+abnormalHeight+padding;
        if(gift_list!=null)
            gift_list.setLayoutParams(giftListParams);


    }

    /**
     * Bottom padding when the last gift is valid. It is 2dp+8dp after a valid previous gift, or
     * 5dp+8dp after an invalid one, but only if the item has both a new page and a DIY package.
     * Without both flags it is always 2dp+10dp.
     */
    private int lastGiftItemINormal(CartItemInfo info,int preInvalidCauseReason){
        int padding;Logger2.Companion.log(TAG, "lastGiftItemINormal:preInvalidCauseReason="+preInvalidCauseReason);
        if(preInvalidCauseReason==0){
            if(info.isHasNewPage()&&info.isHasDiyPackage()){
                padding=dp2ToPx+dp8ToPx;
            }else {
                padding=dp2ToPx+dp10ToPx;
            }
        }else {
            if(info.isHasNewPage()&&info.isHasDiyPackage()){
                padding=dp5ToPx+dp8ToPx;
            }else {
                padding=dp2ToPx+dp10ToPx;
            }
        }
        Logger2.Companion.log(TAG, "lastGiftItemINormal:padding="+padding);
        return padding;
    }

    private void setListViewHeight(CartItemInfo info,int state) {
        Logger2.Companion.log(TAG, "setListViewHeight:state=" + state);
        // An empty or null gift list leaves the current layout height unchanged.
        if (info == null || CommonUtils2.isEmpty(info.getGiftList())) {
            return;
        }
        dp5ToPx= CommonUtils2.dpToPx(context,5);
        dp2ToPx=CommonUtils2.dpToPx(context,2);
        dp8ToPx=CommonUtils2.dpToPx(context,8);
        dp10ToPx=CommonUtils2.dpToPx(context,10);
        if(gift_list==null){
            return;
        }
        ViewGroup.LayoutParams giftListParams = gift_list.getLayoutParams();
        // Per-gift base height (18dp) and per-invalid-gift extra height (25dp), both passed to
        // StatusBarUtils.calculateListHeight together with the counts.
        int oh = CommonUtils2.dpToPx(context,18);
        int ah = CommonUtils2.dpToPx(context,25);
        int height = oh;
        int size = info.getGiftList().size();
        int padding = 0;
        int abnormalItemNum = 0;
        List<CartItemInfo> giftList = info.getGiftList();
        // A lone gift skips the neighbour rules and gets a fixed padding. It is 5dp+8dp only when
        // the item has both flags and status is not 1; otherwise it is 5dp+10dp.
        if (size == 1) {
            if(info.isHasNewPage()&&info.isHasDiyPackage()){
                if(state != 1){
                    padding=dp5ToPx+dp8ToPx;
                }else {
                    padding=dp5ToPx+dp10ToPx;
                }
            }else {
                padding=dp5ToPx+dp10ToPx;
            }
            if(state==0&&info.getGiftList().get(0).getInvalidCauseReason()!=0){
                abnormalItemNum=1;
            }
            height = StatusBarUtils.calculateListHeight(oh,size);
            int abnormalHeight = StatusBarUtils.calculateListHeight(ah,abnormalItemNum);
            Logger2.Companion.log(TAG, "setListViewHeight:height="+height+"--abnormalHeight="+abnormalHeight+"--abnormalItemNum="+abnormalItemNum+"--paddings="+padding);
            giftListParams.height =height+abnormalHeight+padding;
            gift_list.setLayoutParams(giftListParams);
        } else {
            handleMultipleGift(size,padding,abnormalItemNum,state,giftList,info,giftListParams,oh,ah);
        }
    }


    public void hideListView() {
        Logger2.Companion.log(TAG, "hideListView");
        if (gift_list != null) {
            Logger2.Companion.log(TAG, "hideListView hide");
            gift_list.setVisibility(View.GONE);
        }
        if (null != container) {
            container.setVisibility(View.GONE);
        }
    }

    /**
     * When the stub is still present (the first call for this view) it is inflated, and the
     * context, views and adapter are captured. Later calls reuse the stored views. Data is then
     * always bound with status 0.
     */
    public void initView(View view, int groupPosition, CartItemInfo info){
        ViewStub stub = view.findViewById(R.id.gift_viewstub);

        if (null != stub) {
            context = view.getContext();
            stub.setLayoutResource(R.layout.shopcart_gift_main);
            stub.inflate();
            container = ViewUtils.findViewByIdSafe(view, R.id.gift_container);
            View giftListView = ViewUtils.findViewByIdSafe(view, R.id.gift_list);
            if (giftListView instanceof VerticalItemView) {
                gift_list = (VerticalItemView) ViewUtils.findViewByIdSafe(view, R.id.gift_list);
            }
            cartGiftAdapter = new GiftAdapter(view.getContext(), onClickListener,info);
        }
        container.setVisibility(View.VISIBLE);
        setData(info, 0);

    }

    /**
     * The adapter refreshes its counts before being told to redraw, so the redraw sees the new
     * numbers.
     */
    public void notifyNumChange(int groupPosition){
        if(null != cartGiftAdapter){
            cartGiftAdapter.refreshNum(groupPosition);
            cartGiftAdapter.notifyDataChanged();
        }
    }

    /**
     * Binds the adapter before filling it and sizes the list after the data is set. A null
     * adapter, list or item makes this a no-op.
     */
    protected void setData(CartItemInfo info, int status) {
        if (cartGiftAdapter == null || gift_list == null || info == null) {
            return;
        }
        gift_list.setVisibility(View.VISIBLE);
        gift_list.bindAdapter(cartGiftAdapter, R.layout.shopcart_gift_sublist_item);
        cartGiftAdapter.setData(info, status,info.getInvalidCauseReason());
        cartGiftAdapter.notifyDataChanged();
        setListViewHeight(info, status);
    }

}
