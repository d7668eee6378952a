/*
 * Holds one item of the non-four-column landscape row. refreshView hides the
 * HomeRegionHorizontalLayout found in the item view when the product is null; otherwise it makes
 * it visible, resizes it with the size array and binds a RegionTwoNewProduct built from the title,
 * product and position.
 */
package com.jallevio.client.home.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.jallevio.data.bean.ProductInfo;
import com.jallevio.client.R;
import com.jallevio.client.home.entities.RegionTwoNewProduct;

import unnamed.Logger2;

/**
 * RegionLandSixViewHolder
 */
public class RegionLandSixViewHolder extends RecyclerView.ViewHolder {
    private HomeRegionHorizontalLayout horizontalLayout;

    /**
     * RegionLandSixViewHolder
     *
     * @param view view
     */
    public RegionLandSixViewHolder(@NonNull View view) {
        super(view);
        Logger2.INSTANCE.info("RegionLandSixViewHolder", "RegionLandSixViewHolder");
        horizontalLayout = view.findViewById(R.id.home_region_horizontal_item_hrhl);
    }

    /**
     * 刷新UI
     *
     * @param product  product
     * @param position position
     * @param title     title
     * @param listener  listener
     * @param mLayoutSize mLayoutSize
     */
    public void refreshView(ProductInfo product, int position, String title,
        View.OnClickListener listener, Integer[] mLayoutSize) {
        Logger2.INSTANCE.info("RegionLandSixViewHolder", "refreshView");
        if (product == null) {
            // INVISIBLE keeps the item's slot in the row; the view returns to VISIBLE on the next
            // non-null bind, since recycled holders go through this method again.
            horizontalLayout.setVisibility(View.INVISIBLE);
        } else {
            horizontalLayout.setVisibility(View.VISIBLE);
            horizontalLayout.setLayoutParams(mLayoutSize, -1);
            horizontalLayout.bindView(new RegionTwoNewProduct(title, product, position), listener);
        }
    }
}
