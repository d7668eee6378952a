/*
 * Draws a cart bundle row in edit mode. The bundle's first sub-item is drawn through a
 * ProductEditItemEvent cached on the row view, with the bundle's own buy count. The bundle layout
 * stub is then inflated, the parent CartBundleEvent initializes the row, and setData fills the
 * inherited bundle_ views with prices and the sub-item list.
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

public class ProductBundleEditEvent extends CartBundleEvent {

    /**
     * Overwritten on every initView call, so it points at the helper of the most recently drawn
     * row.
     */
    ProductEditItemEvent productItem;

    public ProductBundleEditEvent(View.OnClickListener onClickListener, IProductCheckListener iProductCheckListener,
                                  FreshCart freshCart, View.OnLongClickListener onLongClickListener) {
        super(onClickListener, iProductCheckListener, freshCart, onLongClickListener);
    }

    @Override
    public void initView(View convertView, int position,
                         CartItemInfo cartItemInfo, int groupPosition,
                         boolean checkable) {
        // Rows without a view or data, or bundles with no sub-items, are left untouched.
        if (convertView == null || cartItemInfo == null) {
            return;
        }
        List<CartItemInfo> list = cartItemInfo.getSubItems();
        if (CommonUtils.isEmpty(list)) {
            return;
        }

        // Cached under a tag key on the view so a recycled convertView reuses its helper instead
        // of building a new one.
        productItem = (ProductEditItemEvent) convertView.getTag(R.id.list_tag_cart_product);
        if (productItem == null) {
            productItem = new ProductEditItemEvent(onClickListener, checkListener, null, freshCart, longClickListener);
            convertView.setTag(R.id.list_tag_cart_product, productItem);
        }
        productItem.initView(convertView, position, list.get(0), cartItemInfo, groupPosition, checkable);
        productItem.setBundeViewVisisible();

        int productStatus = CartItemHelper.getItemStatus(cartItemInfo);
        int buyNum;
        // A temp quantity of 0 means no pending edit, so the stored qty is shown: tempQuantity 0
        // with qty 3 shows 3, tempQuantity 5 shows 5.
        if (0 == cartItemInfo.getTempQuantity()) {
            buyNum = cartItemInfo.getQty();
        } else {
            buyNum = cartItemInfo.getTempQuantity();
        }
        productItem.setBuyNum(productStatus, buyNum, true);

        // After inflate the stub leaves the view tree, so on a recycled row findViewById returns
        // null and inflation is skipped.
        ViewStub viewStub = (ViewStub) convertView.findViewById(R.id.bundle_viewstub);
        if (viewStub != null) {
            viewStub.setLayoutResource(R.layout.shopcart_bundle);
            viewStub.inflate();
        }
        // Runs after the stub is inflated and before setData, which writes into the inherited
        // bundle_ views.
        super.initView(convertView, position, cartItemInfo, groupPosition, checkable);
        setData(cartItemInfo);
    }

    /**
     * Shows the sale price after the currency sign and a space, fills the saving text with the
     * formatted discount, and always uses the normal colors, passing false to addBundleList.
     */
    private void setData(CartItemInfo cartItemInfo) {
        bundle_total_price.setText(bundle_total_price.getResources().getString(R.string.common_cny_signal) + " "
                + PriceUtils.formatPrice(cartItemInfo.getSalePrice()));
        bundle_price_save.setText(bundle_price_save.getResources().getString(R.string.bundle_price_save, PriceUtils.formatPrice(cartItemInfo.getDiscount())));
        List<CartItemInfo> list = cartItemInfo.getSubItems();
        bundle_layout.setBackgroundResource(R.color.white);
        bundle_total_price.setTextColor(bundle_total_price.getResources().getColor(R.color.home_goods_price_color));
        bundle_total_price_pre.setTextColor(bundle_total_price_pre.getResources().getColor(R.color.home_goods_title_color));
        addBundleList(list, false);
    }

}
