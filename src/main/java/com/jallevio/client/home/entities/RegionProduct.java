/*
 * Binds one ProductInfo to the views that show it: a root layout, three text views (view, desc,
 * price) and two image views (image, status). All references are final and are set once in the
 * constructor. The constructor also writes the item's column into the product.
 */
package com.jallevio.client.home.entities;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class RegionProduct {

    private final Context mContext;

    private final ProductInfo product;

    private final View layout;

    private final TextView view;

    private final TextView desc;

    private final ImageView image;

    private final TextView price;

    private final ImageView status;

    public RegionProduct(Context context, ProductInfo product, View layout, TextView view, TextView desc, ImageView image, TextView price, ImageView status, int itemColumn) {
        mContext = context;
        this.product = product;
        this.layout = layout;
        this.view = view;
        this.desc = desc;
        this.image = image;
        this.price = price;
        this.status = status;
        // The product object is shared, so every holder of it sees this write. A null product is
        // allowed, and then nothing is written and getProduct returns null.
        if (null != product) {
            product.setItemColumn(itemColumn);
        }
    }

    public TextView getDesc() {
        return desc;
    }

    public ImageView getImage() {
        return image;
    }

    public View getLayout() {
        return layout;
    }

    public TextView getPrice() {
        return price;
    }

    public ProductInfo getProduct() {
        return product;
    }

    public ImageView getStatus() {
        return status;
    }

    public TextView getView() {
        return view;
    }

    public Context getmContext() {
        return mContext;
    }
}
