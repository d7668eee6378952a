/*
 * Holds one four-per-row landscape item. The constructor finds the RegionBaseLayout in the item
 * view, and refreshView either hides it or resizes it with the given size array and binds a new
 * RegionTwoNewProduct built from the title, product and position.
 */
package com.jallevio.client.home.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.jallevio.data.bean.ProductInfo;
import com.jallevio.client.R;
import com.jallevio.client.home.entities.RegionTwoNewProduct;

import unnamed.Logger2;
import unnamed.ViewFinder;

/**
 * RegionLandFourViewHolder
 */
public class RegionLandFourViewHolder extends RecyclerView.ViewHolder {
    RegionBaseLayout regionLayout;

    /**
     * RegionLandFourViewHolder
     *
     * @param itemView itemView
     */
    public RegionLandFourViewHolder(@NonNull View itemView) {
        super(itemView);
        Logger2.INSTANCE.info("RegionLandFourViewHolder", "RegionLandFourViewHolder");
        regionLayout = (RegionBaseLayout) ViewFinder.findView(itemView, R.id.home_region_landscape_rbl);
    }

    /**
     * 刷新UI
     *
     * @param product           product
     * @param positon           positon
     * @param mTitle            mTitle
     * @param onClickListener onClickListener
     * @param layoutSize        layoutSize
     */
    public void refreshView(ProductInfo product, int positon, String mTitle, View.OnClickListener onClickListener, Integer[] layoutSize) {
        Logger2.INSTANCE.info("RegionLandFourViewHolder", "refreshView");
        if (product != null) {
            regionLayout.setVisibility(View.VISIBLE);
            regionLayout.setLayoutParams(layoutSize, -1);
            // position is whatever the caller passes; the adapter passes its sortIndex, so every
            // item of a row gets the same value.
            regionLayout.bindView(new RegionTwoNewProduct(mTitle, product, positon), onClickListener);
        } else {
            // INVISIBLE rather than GONE keeps the item's space in the row when there is no
            // product.
            regionLayout.setVisibility(View.INVISIBLE);
        }
    }
}
