/*
 * Renders the extend and accident service sub-items attached to a cart item, one inflated row
 * each, inside a block inflated from a stub. initView inflates the stub once per row view, caches
 * its views, tags both blocks with the item and calls setData in the normal state. setData sorts
 * the item's extend/accident list into display order and hands it to loadThrAccident. That method
 * builds each row and uses shorPrice for the price text. mState and mContext are set on each bind
 * and read while the rows are built, so setData relies on initView having run first.
 */
package com.jallevio.client.cart.event;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.CartItemInfo;
import com.jallevio.client.cart.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils2.ViewUtils;
import unnamed.Logger2;

public class ExtendServiceEvent {
    /**
     * Passed to setData as its state. STATE_EDIT makes every sub-item draw as normal and keeps the
     * can't-buy label hidden.
     */
    static final int STATE_NORMAL = 0;
    static final int STATE_EDIT = 1;

    public ImageView arrow_right;

    private boolean isMainProNormal;

    private int mState;

    private Context mContext;

    private LinearLayout ll_more;

    private TextView tv_go_more;

    private RelativeLayout relItemLayout;
    private LinearLayout service_layout_technicl;

    private View.OnClickListener onClickListener;

    public ExtendServiceEvent(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Colours the more text by the main item's invalid cause reason, then hides that text and
     * shows the right arrow.
     */
    private void handleTextColor(CartItemInfo info) {

        if(info.getInvalidCauseReason() == 0){
            tv_go_more.setTextColor(mContext.getResources().getColor(R.color.cart_normal_status_color));
        }else {
            tv_go_more.setTextColor(mContext.getResources().getColor(R.color.cart_exception_status_color));
        }

        tv_go_more.setVisibility(View.GONE);
        arrow_right.setVisibility(View.VISIBLE);
    }

    private void loadThrAccident(List<CartItemInfo> listInfo, boolean isNormal,CartItemInfo info) {
        service_layout_technicl.removeAllViews();
        handleTextColor(info);
        for (int i = 0; i < listInfo.size(); i++) {
            CartItemInfo itemInfo;
            itemInfo = listInfo.get(i);
            View child = View.inflate(mContext, R.layout.shopcart_service_item, null);
            TextView serviceName =
                (TextView) child.findViewById(R.id.service_name);
            TextView servicePrice =
                (TextView) child.findViewById(R.id.service_price);
            TextView btnTimeOutDelete = child.findViewById(R.id.btn_timeout_delete);

            // The first row gets no padding and the last gets 3dp top and 10dp bottom. Rows in
            // between keep the layout's padding, and a list with one item only takes the first-row
            // branch.
            if (i == 0) {
                child.setPadding(0, 0, 0, 0);
            } else if (i == listInfo.size() - 1) {
                child.setPadding(0, CommonUtils2.dpToPx(mContext, 3f), 0,
                    CommonUtils2.dpToPx(mContext, 10f));
            } else {
                Logger2.INSTANCE.info("loadThrAccident", "-------loadThrAccident else");
            }

            // Each price is turned into a string by concatenation before it is formatted.
            String originalPri = CommonUtils2.formatPrice("" + itemInfo.getOriginalPrice());
            String salePri = CommonUtils2.formatPrice("" + itemInfo.getSalePrice());

            serviceName.setText(itemInfo.getItemName());

            // A sub-item with its own invalid cause is marked unbuyable unless the state is edit,
            // whatever the main item's isNormal says.
            boolean invalidFlag =  itemInfo.getInvalidCauseReason() != 0 && mState != STATE_EDIT;
            if (invalidFlag) {
                btnTimeOutDelete.setText(
                    mContext.getResources().getString(R.string.product_can_not_buy));
                btnTimeOutDelete.setVisibility(View.VISIBLE);
                serviceName.setTextColor(
                    mContext.getResources().getColor(R.color.cart_exception_status_color));
                shorPrice(originalPri, salePri, false, servicePrice);
            } else {
                btnTimeOutDelete.setVisibility(View.GONE);
                // isNormal comes from the main item. Colours follow it here, and the price takes
                // the jallevio_reply_red colour only when it is true.
                if(isNormal) {
                    serviceName.setTextColor(
                        mContext.getResources().getColor(R.color.cart_normal_status_color));
                    tv_go_more.setTextColor(mContext.getResources().getColor(R.color.cart_normal_status_color));
                }else {
                    serviceName.setTextColor(
                        mContext.getResources().getColor(R.color.cart_exception_status_color));
                    tv_go_more.setTextColor(mContext.getResources().getColor(R.color.cart_exception_status_color));
                }
                tv_go_more.setVisibility(View.GONE);
                arrow_right.setVisibility(View.VISIBLE);
                shorPrice(originalPri, salePri, isNormal, servicePrice);
            }

            service_layout_technicl.addView(child);
        }
    }

    private void shorPrice(String originalPri, String salePri, boolean isNormal,
        TextView cartItemSaleNow) {
        // A non-empty sale price wins, otherwise the original price is used; if both are empty the
        // view keeps its inflated text. Either price is prefixed with the currency sign string.
        if (!TextUtils.isEmpty(salePri)) {
            String setSaleNowValue = mContext.getString(R.string.common_cny_signal) + salePri;
            cartItemSaleNow.setText(setSaleNowValue);
        } else if (!TextUtils.isEmpty(originalPri)) {
            String setPrice = mContext.getString(R.string.common_cny_signal) + originalPri;
            cartItemSaleNow.setText(setPrice);
        }
        if (isNormal) {
            cartItemSaleNow.setTextColor(mContext.getResources().getColor(R.color.jallevio_reply_red));
        } else {
            cartItemSaleNow.setTextColor(
                mContext.getResources().getColor(R.color.cart_exception_status_color));
        }
    }

    /**
     * Only the outer block is hidden; the cached views stay for the next initView.
     */
    public void hideListViews() {
        if (relItemLayout != null) {
            relItemLayout.setVisibility(View.GONE);
        }

    }

    public void initView(View convertView, int position, CartItemInfo info) {
        mContext = convertView.getContext();

        ViewStub viewStub = convertView.findViewById(R.id.extenditem_viewstub);
        // The stub exists only until it is first inflated, so views are looked up once per row
        // view and reused on later binds.
        if (viewStub != null) {
            viewStub.setLayoutResource(R.layout.shopcart_extend_item);
            viewStub.inflate();
            relItemLayout = (RelativeLayout) ViewUtils.findViewByIdSafe(convertView, R.id.rel_service);
            relItemLayout.setVisibility(View.VISIBLE);

            service_layout_technicl =
                (LinearLayout) ViewUtils.findViewByIdSafe(convertView, R.id.service_layout_technicl);
            arrow_right = (ImageView) ViewUtils.findViewByIdSafe(convertView, R.id.arrow_right);
            ll_more = (LinearLayout) ViewUtils.findViewByIdSafe(convertView, R.id.ll_more);
            tv_go_more = (TextView) ViewUtils.findViewByIdSafe(convertView, R.id.tv_go_more);
            relItemLayout.setOnClickListener(onClickListener);

            service_layout_technicl.setOnClickListener(onClickListener);
        }

        // Shown again on every bind, which undoes an earlier hideListViews.
        if (relItemLayout != null) {
            relItemLayout.setVisibility(View.VISIBLE);
        }

        // Skipped when the item is null or the views were never found, which leaves the block
        // visible but not filled for this item.
        if (info != null && service_layout_technicl != null) {
            relItemLayout.setTag(info);
            service_layout_technicl.setTag(info);

            setData(info, STATE_NORMAL);
        }
    }

    protected void setData(CartItemInfo info, int state) {
        // Set even when the list is empty, in which case nothing else changes; loadThrAccident
        // reads it to test each sub-item for edit state.
        mState = state;
        if (info != null && !CommonUtils2.isEmpty(info.getExtendAccidentList())) {

            // In edit state everything is drawn as normal, whatever the main item's invalid cause.
            boolean isNormal = info.getInvalidCauseReason() == 0 || state == STATE_EDIT;

            isMainProNormal = info.getInvalidCauseReason() == 0;

            List<CartItemInfo> itemInfos = info.getExtendAccidentList();
            int size = itemInfos.size();
            CartItemInfo itemInfoEx = null;
            CartItemInfo itemInfoCareu = null;
            List<CartItemInfo> itemInfoList = new ArrayList<CartItemInfo>();
            // With more than one entry, types other than S15 and S6 are sorted: S1 fills the
            // single extend slot, S13 entries are appended in order, and any other type is only
            // logged. An entry of type S15 or S6, or the sole entry of a one-item list, fills the
            // single front slot. A later match for either slot replaces the earlier one.
            for (CartItemInfo itemInfo : itemInfos) {
                if (size > 1 && !itemInfo.getItemType().equals("S15") && !itemInfo.getItemType().equals("S6")) {
                    if (itemInfo.getItemType().equals("S1")) {
                        itemInfoEx = itemInfo;
                    } else if (itemInfo.getItemType().equals("S13")) {
                        itemInfoList.add(itemInfo);
                    } else {
                        Logger2.INSTANCE.debug("ExtendServiceEvent", "setLoading else");
                    }
                } else {
                    itemInfoCareu = itemInfo;
                }
            }
            // Front insertions in this order give the front slot, then S1, then the S13 entries;
            // for example, [S13 a, S1 b, S6 c] becomes [c, b, a].
            if (itemInfoEx != null) {
                itemInfoList.add(0, itemInfoEx);
            }

            if (itemInfoCareu != null) {
                itemInfoList.add(0, itemInfoCareu);
            }
            // Hidden when no entry survives the sorting, for example a list of two entries whose
            // types match none of the sorted ones.
            if (itemInfoList.size() > 0) {
                loadThrAccident(itemInfoList, isNormal, info);
                service_layout_technicl.setVisibility(View.VISIBLE);
            } else {
                service_layout_technicl.setVisibility(View.GONE);
            }
        }

    }

}
