/*
 * Lists the products a coupon applies to; each row shows a picture, name, promo text, price views
 * and an optional tag label. getView creates or reuses a CouponProductsHolder and calls its
 * bindItem, which restores the row's saved padding, hides the remark and passes its views to
 * bindProductInfo. That method sets the text, image and prices, then calls bindTagPhoto, which
 * uses applyTagBackground to colour the tag.
 */
package com.jallevio.client.product.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.logmaker.LogMaker;
import com.bumptech.glide.load.model.GlideUrl;
import com.huawei.jallevio.data.bean.SKUDetailDispInfo;
import com.huawei.jallevio.data.bean.SKUOrderPriceInfo;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.framework.GlideApp;
import com.jallevio.client.framework.bean.TagPhoto;
import com.jallevio.client.framework.glide.GlideUtils;
import com.jallevio.client.framework.utils.BaseImageUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.product.R;

import java.math.BigDecimal;
import java.util.List;

public class CouponProductsAdapter extends BaseAdapter {
    public List<SKUDetailDispInfo> products;
    public Context context;

    /**
     * Abstract base with a private constructor, so only classes nested in this adapter can extend
     * it.
     */
    public abstract class IViewHolder {
        private IViewHolder() {}
    }

    public class CouponProductsHolder extends IViewHolder {

        public RelativeLayout itemLayout;
        public RelativeLayout contentLayout;
        public TextView statusView;
        public ImageView pictureView;
        public TextView nameView;
        public TextView detailView;

        public TextView leftPriceView;
        public TextView leftPriceTagView;
        public TextView priceView;
        public TextView noPriceView;
        public TextView remarkView;

        /**
         * The row's padding as first seen, captured once per holder so it can be restored after
         * bindProductInfo zeroes it for the last row.
         */
        private int[] itemPadding;

        public void bindItem(int position) {
            if (itemLayout != null) {
                // Captured on the first bind, before bindProductInfo runs, so the saved values are
                // the layout's own padding.
                if (itemPadding == null) {
                    itemPadding = new int[]{itemLayout.getPaddingLeft(), itemLayout.getPaddingTop(),
                            itemLayout.getPaddingRight(), itemLayout.getPaddingBottom()};
                }
                // Restored every time because a row recycled from the last position would
                // otherwise keep zero padding.
                itemLayout.setPadding(itemPadding[0], itemPadding[1], itemPadding[2], itemPadding[3]);
            }
            if (remarkView != null) {
                // The remark is never shown by this adapter.
                remarkView.setVisibility(View.GONE);
            }
            bindProductInfo(position, pictureView, nameView, detailView, noPriceView, leftPriceView, priceView, statusView, contentLayout, leftPriceTagView, itemLayout);
        }
    }

    public CouponProductsAdapter(Context context, List<SKUDetailDispInfo> products) {
        this.context = context;
        this.products = products;
    }

    public final void bindProductInfo(
            int position,
            ImageView pictureView,
            TextView nameView,
            TextView detailView,
            TextView noPriceView,
            TextView leftPriceView,
            TextView priceView,
            TextView statusView,
            RelativeLayout contentLayout,
            TextView leftPriceTagView,
            RelativeLayout itemLayout
    ) {
        // Returns without touching the views when the list is empty or the item or its price info
        // is null.
        if (Utils.isListEmpty(products) || products.get(position) == null || products.get(position).getSkuPriceInfo() == null) {
            return;
        }
        if (contentLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
            // The first row gets an 8dp top margin above its content; all other rows get none.
            if (position == 0) {
                layoutParams.topMargin = ViewUtils.dipToPx(context, 8.0f);
            } else {
                layoutParams.topMargin = ViewUtils.dipToPx(context, 0.0f);
            }
            contentLayout.setLayoutParams(layoutParams);
        }
        SKUDetailDispInfo item = products.get(position);
        SKUOrderPriceInfo priceInfo = item.getSkuPriceInfo();
        // A missing name, promo word or price mode becomes an empty string, so setText and
        // setPriceViews receive non-null values.
        String sbomName = BaseUtils.isEmpty(priceInfo.getSbomName()) ? "" : priceInfo.getSbomName();
        String sbomPromoWord = BaseUtils.isEmpty(priceInfo.getSbomPromoWord()) ? "" : priceInfo.getSbomPromoWord();
        String priceMode = BaseUtils.isEmpty(priceInfo.getPriceMode()) ? "" : priceInfo.getPriceMode();

        nameView.setText(sbomName);
        detailView.setText(sbomPromoWord);

        // The URL is built from the photo path, a fixed prefix and the photo name.
        String imageUrl = BaseImageUtils.buildImageUrl(priceInfo.getPhotoPath(), "428_428_", priceInfo.getPhotoName());
        // The view's tag holds the last URL loaded into it, so rebinding the same product skips a
        // new Glide request; the tag is updated right after the load starts.
        if (!imageUrl.equals(pictureView.getTag())) {
            GlideUrl glideUrl = GlideUtils.buildGlideUrl(imageUrl);
            GlideApp.withContext(context).load(glideUrl).placeholder(com.jallevio.client.framework.R.drawable.placeholder_gray).into(pictureView);
            pictureView.setTag(imageUrl);
        }

        LogMaker.Companion.debug("CouponProductsAdapter", "setProductInfo:priceMode=");
        // The shared helper fills the three price views from priceMode and the two prices, unit
        // price first, then order price.
        ViewUtils.setPriceViews(
                leftPriceView,
                priceView,
                noPriceView,
                priceMode,
                new BigDecimal[]{priceInfo.getUnitPrice(), priceInfo.getOrderPrice()}
        );
        // Must run after setPriceViews because it reads the visibility and text that call left on
        // the left price view; the tag label follows that view.
        if (leftPriceView.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(leftPriceView.getText())) {
            leftPriceTagView.setVisibility(View.VISIBLE);
        } else {
            leftPriceTagView.setVisibility(View.GONE);
        }

        // The last row drops all padding; bindItem restores it on the next bind of this holder.
        if (position + 1 == products.size()) {
            itemLayout.setPadding(0, 0, 0, 0);
        }
        bindTagPhoto(item, statusView);
    }

    /**
     * The tag label is hidden when there is no tag photo or its display text is empty; otherwise
     * it shows that text.
     */
    public final void bindTagPhoto(SKUDetailDispInfo info, TextView textView) {
        if (info.getTagPhoto() == null) {
            textView.setVisibility(View.GONE);
            return;
        }
        LogMaker.Companion.info("CouponProductsAdapter", "setTagPhoto:tagPhoto=");
        TagPhoto tagPhoto = info.getTagPhoto();
        if (!BaseUtils.isEmpty(tagPhoto.getDisplayTags())) {
            textView.setText(tagPhoto.getDisplayTags());
            textView.setVisibility(View.VISIBLE);
            applyTagBackground(textView, tagPhoto);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    public final void applyTagBackground(TextView textView, TagPhoto tagPhoto) {
        // Without a background colour, the view's current background is kept.
        if (tagPhoto.getBgColor() == null) {
            return;
        }
        try {
            Drawable tagBackground = context.getResources().getDrawable(R.drawable.home_tag_bg);
            if (tagBackground instanceof GradientDrawable) {
                // mutate gives this view its own drawable state, so setting the colour does not
                // recolour other views using the same resource.
                GradientDrawable tagBg = (GradientDrawable) context.getResources().getDrawable(R.drawable.home_tag_bg).mutate();
                tagBg.setColor(Color.parseColor(tagPhoto.getBgColor()));
                textView.setBackground(tagBg);
            }
        } catch (IllegalArgumentException e) {
            // Color.parseColor throws IllegalArgumentException for an unparseable colour string;
            // it is logged and the background is left as it was.
            LogMaker.Companion.error("CouponProductsAdapter", "IllegalArgumentException:");
        }
    }

    @Override
    public int getCount() {
        return Utils.isListEmpty(products) ? 0 : products.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the product.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Stays null when a recycled view carries another tag type; that view is then returned
        // without binding.
        CouponProductsHolder holder = null;

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.coupon_products_item, null);
            holder = new CouponProductsHolder();
            holder.itemLayout = convertView.findViewById(R.id.rel_parent);
            holder.contentLayout = convertView.findViewById(R.id.rlayout);
            holder.statusView = convertView.findViewById(R.id.prdStatus_view);
            holder.pictureView = convertView.findViewById(R.id.c_picture_view);
            holder.nameView = convertView.findViewById(R.id.c_product_name);
            holder.detailView = convertView.findViewById(R.id.c_product_detail);
            holder.leftPriceView = convertView.findViewById(R.id.c_leftprice_tv);
            holder.leftPriceTagView = convertView.findViewById(R.id.c_leftprice_tag_tv);
            holder.priceView = convertView.findViewById(R.id.c_price_tv);
            holder.noPriceView = convertView.findViewById(R.id.c_no_price_tv);
            holder.remarkView = convertView.findViewById(R.id.remark_tv);
            convertView.setTag(holder);
        } else if (convertView.getTag() instanceof CouponProductsHolder) {
            holder = (CouponProductsHolder) convertView.getTag();
        }

        if (holder != null) {
            holder.bindItem(position);
        }

        return convertView;
    }

    /**
     * Swaps the list without notifying; callers must call notifyDataSetChanged for the list to
     * redraw.
     */
    public void setProducts(List<SKUDetailDispInfo> products) {
        this.products = products;
    }
}
