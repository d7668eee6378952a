/*
 * Binds a horizontally scrolling strip of products, one ProductPosition per position. On each
 * bind, applyItemMargins sets spacing by the item's place in the strip, and bindProduct fills in
 * the image, the name and the price fields. It also makes a tap open the product detail link built
 * from the product id and SKU code. setProducts and setPhotoTags replace their lists by reference
 * and refresh the whole adapter.
 */
package com.braderen.vmallsapp.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.braderen.vmalldata.network.constants.RequestUrl;
import com.huawei.braderen.vmalldata.network.response.DIYTagPhoto;
import com.huawei.braderen.vmalldata.network.response.ProductPosition;
import com.braderen.vmallsapp.R;
import com.braderen.vmallsapp.adapter.viewholder.HorizonScrollCardItemViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtil;
import unnamed.DeviceUtil;
import unnamed.ImageLoader6;
import unnamed.ImageLoader4;
import unnamed.LinkNavigator;
import unnamed.ProductUrlBuilder;
import unnamed.UrlTemplates;

/**
 * 首页水平滚动适配器。
 *
 */
public class HorizonScrollCardRegionAdapter extends RecyclerView.Adapter {
    private final WeakReference<Context> contextRef;
    private String title;
    private List<ProductPosition> products;
    private List<DIYTagPhoto> photoTags;

    public HorizonScrollCardRegionAdapter(WeakReference<Context> weakReference, String str, List<DIYTagPhoto> list) {
        this.contextRef = weakReference;
        this.title = str;
        this.products = new ArrayList();
        this.photoTags = list;
    }

    /**
     * A null list is accepted and makes getItemCount return 0.
     */
    public void setProducts(List<ProductPosition> list) {
        this.products = list;
        notifyDataSetChanged();
    }

    public void setPhotoTags(List<DIYTagPhoto> list) {
        this.photoTags = list;
        notifyDataSetChanged();
    }

    public int getItemCount() {
        List<ProductPosition> list = this.products;
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof HorizonScrollCardItemViewHolder) {
            List<ProductPosition> list = this.products;
            // A bind is skipped when the list is empty, so bindProduct always sees a filled list.
            if (list != null && list.size() > 0) {
                HorizonScrollCardItemViewHolder horizonScrollCardItemViewHolder = (HorizonScrollCardItemViewHolder) viewHolder;
                applyItemMargins(horizonScrollCardItemViewHolder, i);
                bindProduct(horizonScrollCardItemViewHolder, i, this.products);
            }
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new HorizonScrollCardItemViewHolder(LayoutInflater.from((Context) this.contextRef.get()).inflate(R.layout.item_horizon_scroll_card, viewGroup, false), (Context) this.contextRef.get());
    }

    /**
     * The first item gets a wider leading margin (16dp on tablets, 6dp on phones), and the last
     * item gets a 16dp trailing margin. Inner items get 3dp on each side, so neighbours sit 6dp
     * apart. With a single item, the first-item branch wins and its right margin stays 3dp.
     */
    private void applyItemMargins(HorizonScrollCardItemViewHolder horizonScrollCardItemViewHolder, int i) {
        // The cast requires itemLayout's parent to be a FrameLayout; any other parent gives a
        // ClassCastException here.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) horizonScrollCardItemViewHolder.itemLayout.getLayoutParams();
        Context context = (Context) this.contextRef.get();
        int rightMargin;
        int leftMargin;
        if (i == 0) {
            if (DeviceUtil.isTablet(context)) {
                leftMargin = DeviceUtil.dipToPx(context, 16.0f);
            } else {
                leftMargin = DeviceUtil.dipToPx(context, 6.0f);
            }
            rightMargin = DeviceUtil.dipToPx(context, 3.0f);
        } else {
            List<ProductPosition> list = this.products;
            if (list == null || i != list.size() - 1) {
                leftMargin = DeviceUtil.dipToPx(context, 3.0f);
                rightMargin = DeviceUtil.dipToPx(context, 3.0f);
            } else {
                DeviceUtil.isTablet(context);
                leftMargin = DeviceUtil.dipToPx(context, 3.0f);
                rightMargin = DeviceUtil.dipToPx(context, 16.0f);
            }
        }
        layoutParams.setMargins(leftMargin, 0, rightMargin, 0);
        // Setting the params again makes the layout pick up the changed margins.
        horizonScrollCardItemViewHolder.itemLayout.setLayoutParams(layoutParams);
    }

    private void bindProduct(HorizonScrollCardItemViewHolder horizonScrollCardItemViewHolder, int i, List<ProductPosition> list) {
        if (list != null && list.size() > 0) {
            final ProductPosition productPosition = list.get(i);
            if (productPosition != null) {
                ImageLoader6.loadImage(this.contextRef.get(), horizonScrollCardItemViewHolder.productImage, ProductUrlBuilder.buildImageUrl(RequestUrl.PIC_URL, productPosition), ImageLoader4.defaultOptions());
                // All three tag views are hidden on every bind, whatever the product holds.
                horizonScrollCardItemViewHolder.firstTagView.setVisibility(8);
                horizonScrollCardItemViewHolder.secondTagView.setVisibility(8);
                horizonScrollCardItemViewHolder.thirdTagView.setVisibility(8);
                horizonScrollCardItemViewHolder.productName.setText(productPosition.getContentName());
                double unitPrice = productPosition.getUnitPrice();
                // Prices show only when isShowPrice is 1. A price mode of "2" shows the no-price
                // text instead, and a negative unit price hides both price views.
                if (productPosition.getIsShowPrice() == 1) {
                    horizonScrollCardItemViewHolder.priceText.setVisibility(0);
                    if ("2".equals(productPosition.getPriceMode())) {
                        horizonScrollCardItemViewHolder.priceText.setText(R.string.str_no_price);
                        horizonScrollCardItemViewHolder.originPriceText.setVisibility(8);
                    } else if (unitPrice >= 0.0) {
                        // The price is passed as Double.toString text, for example "1999.0", to
                        // formatPrice, and the result fills the money format string.
                        horizonScrollCardItemViewHolder.priceText.setText(String.format(this.contextRef.get().getResources().getString(R.string.money), CommonUtil.formatPrice("" + unitPrice)));
                        double originPrice = productPosition.getOriginPrice();
                        horizonScrollCardItemViewHolder.originPriceText.setVisibility(0);
                        // The original price shows only when it is positive and its text differs
                        // from the unit price. For example, 1999.0 against 2299.0 shows both,
                        // while 99.0 against 99.0 leaves the original price blank but visible.
                        if (originPrice > 0.0 && !String.valueOf(unitPrice).equals(String.valueOf(originPrice))) {
                            horizonScrollCardItemViewHolder.originPriceText.setText(String.format(this.contextRef.get().getResources().getString(R.string.money), CommonUtil.formatPrice("" + productPosition.getOriginPrice())));
                        } else {
                            horizonScrollCardItemViewHolder.originPriceText.setText("");
                        }
                    } else {
                        horizonScrollCardItemViewHolder.priceText.setVisibility(8);
                        horizonScrollCardItemViewHolder.originPriceText.setVisibility(8);
                    }
                } else {
                    horizonScrollCardItemViewHolder.priceText.setVisibility(8);
                    horizonScrollCardItemViewHolder.originPriceText.setVisibility(8);
                }

                horizonScrollCardItemViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // The product id and SKU code fill the detail URL template, and the
                        // captured product gives each holder's listener its own target.
                        LinkNavigator.openLink((Context) contextRef.get(), String.format(UrlTemplates.PRODUCT_DETAIL_FORMAT, productPosition.getProductId(), productPosition.getSkuCode()), 1);
                    }
                });
            }
        }
    }
}
