/*
 * Draws a cart bundle row in normal, non-edit mode. The bundle's first sub-item is drawn through a
 * ProductNormalItemEvent cached on the row view and given the bundle's status and selection. The
 * bundle layout stub is then inflated, and the parent CartBundleEvent initializes the row. setData
 * fills the inherited bundle_ views, switching to exception colors when the bundle has an invalid
 * cause.
 */
package com.jallevio.client.cart.event;

import android.view.View;
import android.view.ViewStub;

import com.huawei.jallevio.data.bean.CartItemInfo;
import com.jallevio.client.cart.R;
import com.jallevio.client.cart.manager.FreshCart;
import com.jallevio.client.cart.view.IProductCheckListener;

import java.util.List;

import util.CartItemHelper;
import util.CommonUtils;
import util.PriceUtils;

/**
 * Description: PRODUCT BUNDLE EVENT
 */

public class ProductBundleNormalEvent extends CartBundleEvent {

    /**
     * Replaced on each initView call, so it refers to the helper of the last row drawn.
     */
    ProductNormalItemEvent productItem;

    public ProductBundleNormalEvent(View.OnClickListener onClickListener, IProductCheckListener iProductCheckListener,
                                    FreshCart freshCart, View.OnLongClickListener onLongClickListener) {
        super(onClickListener, iProductCheckListener, freshCart, onLongClickListener);
    }

    @Override
    public void initView(View convertView, int position,
                         CartItemInfo cartItemInfo, int groupPosition,
                         boolean checkable) {
        // Null data or a bundle with no sub-items leaves the row as it was.
        if (cartItemInfo == null) {
            return;
        }
        List<CartItemInfo> list = cartItemInfo.getSubItems();
        if (CommonUtils.isEmpty(list)) {
            return;
        }

        // Stored under a tag key so a recycled convertView keeps and reuses the same helper.
        productItem = (ProductNormalItemEvent) convertView.getTag(R.id.list_tag_cart_product);
        if (productItem == null) {
            productItem = new ProductNormalItemEvent(onClickListener, checkListener, null, freshCart, longClickListener);
            convertView.setTag(R.id.list_tag_cart_product, productItem);
        }
        // Draws only the first sub-item, passing the whole bundle as its parent info.
        productItem.initView(convertView, position, list.get(0), false, cartItemInfo, groupPosition, checkable);
        productItem.setBundeViewVisisible();

        // The status comes from the bundle, not the sub-item, so the displayed product reflects
        // the bundle's state.
        setProductStatus(cartItemInfo, productItem);

        // The stub is gone after its first inflate, so recycled rows get null here and skip
        // inflation.
        ViewStub viewStub = (ViewStub) convertView.findViewById(R.id.bundle_viewstub);
        if (viewStub != null) {
            viewStub.setLayoutResource(R.layout.shopcart_bundle);
            viewStub.inflate();
        }
        // Called between stub inflation and setData, which writes into the inherited bundle_
        // views.
        super.initView(convertView, position, cartItemInfo, groupPosition, checkable);
        setData(cartItemInfo);
    }

    private void setProductStatus(CartItemInfo info, ProductNormalItemEvent productItem) {
        // get product status
        int productStatus = CartItemHelper.getItemStatus(info);
        productItem.setProductStatus(info.getInvalidCauseReason(), productStatus, info.isSelected());
    }

    /**
     * Any nonzero invalid cause reason marks the bundle as an exception. For example, 0 gives
     * white background and normal colors, while a nonzero value switches the price texts and
     * background to exception colors and passes true to addBundleList.
     */
    private void setData(CartItemInfo cartItemInfo) {
        boolean isException = false;
        if (cartItemInfo.getInvalidCauseReason() != 0) {
            isException = true;
        }
        bundle_total_price.setText(bundle_total_price.getResources().getString(R.string.common_cny_signal) + " "
                + PriceUtils.formatPrice(cartItemInfo.getSalePrice()));
        bundle_price_save.setText(bundle_price_save.getResources().getString(R.string.bundle_price_save, PriceUtils.formatPrice(cartItemInfo.getDiscount())));
        List<CartItemInfo> list = cartItemInfo.getSubItems();
        if (isException) {
            bundle_total_price.setTextColor(bundle_total_price.getResources().getColor(R.color.cart_exception_status_text_color));
            bundle_total_price_pre.setTextColor(bundle_total_price_pre.getResources().getColor(R.color.cart_exception_status_text_color));
            bundle_layout.setBackgroundResource(R.color.shopcart_exception_color);
        } else {
            bundle_layout.setBackgroundResource(R.color.white);
            bundle_total_price.setTextColor(bundle_total_price.getResources().getColor(R.color.home_goods_price_color));
            bundle_total_price_pre.setTextColor(bundle_total_price_pre.getResources().getColor(R.color.cart_normal_status_color));
        }
        addBundleList(list, isException);
    }
}
