/*
 * Lays out a flat product list as a grid inside a RecyclerView, with one adapter item per row:
 * four products per row on wide screens and two otherwise. setProductData stores the products and
 * tag photos, recomputes the cached rowCount from the list size, then notifies the view.
 * getItemCount returns that cached count, and onBindViewHolder turns each row position into
 * product indices through bindRow, which hands wide screens to bindFourColumnRow. The row count
 * and the column layout both ask DeviceUtil.isWideScreen separately, so they match only while it
 * gives the same answer. The photo list goes along with every product bind.
 */
package com.braderen.vmallsapp.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.braderen.vmalldata.network.response.DIYTagPhoto;
import com.huawei.braderen.vmalldata.network.response.ProductPosition;
import com.braderen.vmallsapp.R;
import com.braderen.vmallsapp.adapter.viewholder.CategoryCardGoodsListHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceUtil;

public class CategoryCardRegionAdapter extends RecyclerView.Adapter {
    /**
     * Held weakly; contextRef.get() feeds both the screen-width check and the LayoutInflater.
     */
    private final WeakReference<Context> contextRef;
    /**
     * Cached row count, zero until setProductData runs.
     */
    private int rowCount;
    private List<ProductPosition> productList;
    private List<DIYTagPhoto> photoList;

    public CategoryCardRegionAdapter(WeakReference<Context> contextRef) {
        this.contextRef = contextRef;
        this.productList = new ArrayList<>();
        this.photoList = new ArrayList<>();
    }

    /**
     * Rounds the product count up to whole rows, e.g. 7 products give 7/4+1 = 2 rows on a wide
     * screen and 7/2+1 = 4 rows otherwise, and an empty list gives 0.
     */
    private void updateRowCount() {
        int count;
        if (DeviceUtil.isWideScreen(contextRef.get())) {
            if (productList.size() % 4 == 0) {
                count = productList.size() / 4;
            } else {
                count = productList.size() / 4 + 1;
            }
        } else {
            if (productList.size() % 2 == 0) {
                count = productList.size() / 2;
            } else {
                count = productList.size() / 2 + 1;
            }
        }
        this.rowCount = count;
    }

    /**
     * In the two-column path, row r shows product 2r in firstGoodsView and product 2r+1 in
     * lastGoodsView.
     */
    private void bindRow(CategoryCardGoodsListHolder holder, int rowPosition, List<ProductPosition> list) {
        if (list != null && list.size() > 0) {
            if (DeviceUtil.isWideScreen(contextRef.get())) {
                bindFourColumnRow(holder, rowPosition, list);
            } else {
                int firstIndex = rowPosition * 2;
                ProductPosition firstProduct = list.get(firstIndex);
                if (firstProduct != null) {
                    holder.firstGoodsView.bindProduct(firstProduct, photoList);
                }
                // GONE takes the two middle slots out of the layout, so only the first and last
                // slots share the row.
                holder.secondGoodsView.setVisibility(View.GONE);
                holder.thirdGoodsView.setVisibility(View.GONE);

                int secondIndex = rowPosition * 2 + 1;
                if (secondIndex < list.size()) {
                    ProductPosition secondProduct = list.get(secondIndex);
                    if (secondProduct != null) {
                        holder.lastGoodsView.setVisibility(View.VISIBLE);
                        holder.lastGoodsView.bindProduct(secondProduct, photoList);
                    }
                } else {
                    // For an odd count the last row has one product, e.g. 5 products put index 4
                    // alone in row 2; INVISIBLE keeps the empty slot's space in the layout.
                    holder.lastGoodsView.setVisibility(View.INVISIBLE);
                }
                // Set to visible first because a recycled holder may still carry GONE from having
                // been the last row.
                holder.divider.setVisibility(View.VISIBLE);
                if (rowPosition == getItemCount() - 1) {
                    holder.divider.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Row r covers indices 4r to 4r+3, e.g. with 6 products row 1 shows indices 4 and 5 and leaves
     * the third and last slots invisible.
     */
    private void bindFourColumnRow(CategoryCardGoodsListHolder holder, int rowPosition, List<ProductPosition> list) {
        int firstIndex = rowPosition * 4;
        ProductPosition firstProduct = list.get(firstIndex);
        if (firstProduct != null) {
            holder.firstGoodsView.bindProduct(firstProduct, photoList);
        }
        ProductPosition secondProduct;
        int secondIndex = firstIndex + 1;
        // The assignment sits inside the condition, so list.get runs only after the bounds check
        // passes.
        if (secondIndex < list.size() && (secondProduct = list.get(secondIndex)) != null) {
            holder.secondGoodsView.setVisibility(View.VISIBLE);
            holder.secondGoodsView.bindProduct(secondProduct, photoList);
        } else {
            holder.secondGoodsView.setVisibility(View.INVISIBLE);
        }
        ProductPosition thirdProduct;
        int thirdIndex = firstIndex + 2;
        if (thirdIndex < list.size() && (thirdProduct = list.get(thirdIndex)) != null) {
            holder.thirdGoodsView.bindProduct(thirdProduct, photoList);
            holder.thirdGoodsView.setVisibility(View.VISIBLE);
        } else {
            holder.thirdGoodsView.setVisibility(View.INVISIBLE);
        }
        ProductPosition fourthProduct;
        int fourthIndex = firstIndex + 3;
        if (fourthIndex < list.size() && (fourthProduct = list.get(fourthIndex)) != null) {
            holder.lastGoodsView.setVisibility(View.VISIBLE);
            holder.lastGoodsView.bindProduct(fourthProduct, photoList);
        } else {
            holder.lastGoodsView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Keeps the caller's list references; the product list must be non-null because updateRowCount
     * calls size() on it.
     */
    public void setProductData(List<ProductPosition> list, List<DIYTagPhoto> photos) {
        this.productList = list;
        this.photoList = photos;
        updateRowCount();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.rowCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof CategoryCardGoodsListHolder) {
            if (productList != null && productList.size() > 0) {
                bindRow((CategoryCardGoodsListHolder) viewHolder, position, productList);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(contextRef.get()).inflate(R.layout.item_category_card_goods_list, parent, false);
        return new CategoryCardGoodsListHolder(itemView);
    }
}
