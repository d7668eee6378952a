/*
 * Binds a list of recommended products to list rows for one discover content item and reports a
 * click event when a row is tapped. getView inflates a row or reuses one, keeping its views in a
 * ProductViewHolder and scaling fonts once per inflate. showdata then fills the row: getPrice sets
 * the price views, the name and promotion text are shown or hidden, and the photo is loaded. A
 * click listener opens the product detail page and sends an analytics event. Every row's click
 * report shares the content id, content type and analytics bean set in the constructor.
 */
package com.jallevio.client.discovernew.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.client.discovernew.R;
import com.jallevio.client.framework.bean.PrdRecommendDetailEntity;
import com.jallevio.client.framework.entity.ImageParam;
import com.jallevio.client.monitor.HiAnalytcsDiscover;
import com.jallevio.client.monitor.HiAnalyticsControl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsBean;
import unnamed.ImageLoader;
import unnamed.LogManager;
import unnamed.PageUtils;
import com.jallevio.client.framework.utils2.NumUtils;
import com.jallevio.client.framework.utils2.FontUtils;

public class DiscoverProductAdapter extends BaseAdapter {
    private static final String TAG = "DiscoverProductAdapter";

    private String mContentId;  //内容ID

    private List<PrdRecommendDetailEntity> mDatas;

    private Context mContext;

    private int mContentType; //内容类型

    /**
     * Extra analytics parameters added to every click report through addNewParams.
     */
    private AnalyticsBean analyticsBean;

    public DiscoverProductAdapter(Context context, List<PrdRecommendDetailEntity> mResList,
                                  int types, String mContentId, AnalyticsBean analyticsBean) {
        super();
        mDatas = new ArrayList<>();
        this.mContext = context;
        // Keeps the caller's list itself, not a copy, so changes made to it show on the next
        // refresh; getCount treats a null list as empty.
        mDatas = mResList;
        this.mContentType = types;
        this.mContentId = mContentId;
        this.analyticsBean = analyticsBean;
    }

    /**
     * Only price mode 1 shows a numeric price. Every other mode, and a price that is empty or does
     * not parse, shows the no-price text and hides both price views. A null item returns without
     * touching the views.
     */
    private void getPrice(ProductViewHolder holder, int position) {
        if (mDatas.get(position) == null) {
            return;
        }
        // With mode 1 and a price such as "199" the code goes on to the numeric display, while
        // mode 0 or an empty price falls into the no-price branch with the larger 14 scaled text.
        if (mDatas.get(position).getPriceMode() != 1 || TextUtils.isEmpty(mDatas.get(position).getPrice())) {
            holder.priceModeText.setText(mContext.getString(R.string.without_price));
            FontUtils.setTextSizeScaled(holder.priceModeText, 14f);
            holder.originalPrice.setVisibility(View.GONE);
            holder.price.setVisibility(View.GONE);
            return;
        }
        // In numeric mode the mode text becomes the currency sign at 12 scaled size, shown beside
        // the price view.
        holder.priceModeText.setText(R.string.common_cny_signal);
        FontUtils.setTextSizeScaled(holder.priceModeText, 12f);
        // The promotion stays 0 when its string is empty.
        double price = 0;
        double promotion = 0;
        try {
            price = Double.parseDouble(mDatas.get(position).getPrice());
            if (!TextUtils.isEmpty(mDatas.get(position).getPromoPrice())) {
                promotion = Double.parseDouble(mDatas.get(position).getPromoPrice());
            }
        } catch (NumberFormatException e) {
            LogManager.logError(TAG, "getPrice nfe price: " + mDatas.get(position).getPrice());
            LogManager.logError(TAG, "getPrice nfe promotion price: " + mDatas.get(position).getPromoPrice());
            holder.priceModeText.setText(mContext.getString(R.string.without_price));
            FontUtils.setTextSizeScaled(holder.priceModeText, 14f);
            holder.originalPrice.setVisibility(View.GONE);
            holder.price.setVisibility(View.GONE);
            return;
        }
        holder.price.setVisibility(View.VISIBLE);
        // The list price alone is shown when there is no promotion, the price is not positive, or
        // the promotion is not below it. For example, price 199 with promotion 149 takes the else
        // branch and shows 149 with 199 struck through, while a promotion of 199 or 249 shows only
        // 199.
        if (TextUtils.isEmpty(mDatas.get(position).getPromoPrice()) || price <= 0 || promotion >= price) {
            holder.price.setText(compareNumber(new BigDecimal(mDatas.get(position).getPrice())));
            holder.originalPrice.setVisibility(View.GONE);
        } else {
            holder.originalPrice.setVisibility(View.VISIBLE);
            holder.price.setText(compareNumber(new BigDecimal(mDatas.get(position).getPromoPrice())));
            holder.originalPrice.setText(mContext.getString(R.string.common_cny_signal) + compareNumber(new BigDecimal(mDatas.get(position).getPrice())));
            // setFlags replaces the paint's flags outright, leaving only strike-through and
            // anti-aliasing.
            holder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
    }

    /**
     * Called only for a newly inflated row, so recycled rows keep these sizes; the price mode text
     * is sized in getPrice because its size depends on the price case.
     */
    private void setViewHolderFontSize(ProductViewHolder viewHolder) {
        if (viewHolder == null) {
            return;
        }
        FontUtils.setTextSizeScaled(viewHolder.skuName, 14f);
        FontUtils.setTextSizeScaled(viewHolder.promoWord, 12f);
        FontUtils.setTextSizeScaled(viewHolder.price, 18f);
        FontUtils.setTextSizeScaled(viewHolder.originalPrice, 12f);
        FontUtils.setTextSizeScaled(viewHolder.buyText, 14f);
    }

    private void showdata(final ProductViewHolder holder, final int position) {
        // getPrice runs first but only returns from itself on a null item, so the null check below
        // is still needed to stop the rest of the binding.
        getPrice(holder, position);
        if (mDatas.get(position) == null) {
            return;
        }
        if (!TextUtils.isEmpty(mDatas.get(position).getSkuName())) {
            holder.skuName.setVisibility(View.VISIBLE);
            holder.skuName.setText(mDatas.get(position).getSkuName());
        } else {
            // INVISIBLE keeps the name's space so rows stay aligned, whereas an empty promotion
            // uses GONE and collapses.
            holder.skuName.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(mDatas.get(position).getPromotionInfo())) {
            holder.promoWord.setVisibility(View.VISIBLE);
            holder.promoWord.setText(mDatas.get(position).getPromotionInfo());
        } else {
            holder.promoWord.setVisibility(View.GONE);
        }
        ImageParam param = new ImageParam(mDatas.get(position).getPhotoPath(), holder.photo, R.drawable.placeholder_white, false, false);
        ImageLoader.loadImageParam(mContext, param);
        // A new listener is set on every bind, so a recycled row always reports the position it
        // currently shows.
        holder.clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageUtils.jumpProductDetail(mContext, mDatas.get(position).getProductId(), mDatas.get(position).getSkuCode(), mDatas.get(position).getProductPageType());

                // Content types 1 and 2 each pick their own event id; type 0 and any other type
                // keep the default, and types other than 0, 1 and 2 also write a debug log.
                String id = "100490202";
                if (mContentType == 1) {
                    id = "100480202";
                } else if (mContentType == 2) {
                    id = "100500202";
                } else if (mContentType != 0) {
                    LogManager.Logger.logDebug(TAG, "showdata else");
                }
                // The report carries the content id, the list size as text, the SKU code and a
                // 1-based position, so the third row reports 3.
                HiAnalyticsControl.reportHiAnalyticsValue(mContext, id, new HiAnalytcsDiscover(mContentId, null, String.valueOf(mDatas.size()), mDatas.get(position).getSkuCode(), position + 1).addNewParams(analyticsBean));
            }
        });

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Stays null when a recycled view's tag is not a ProductViewHolder, in which case the view
        // is returned unbound.
        ProductViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.discover_product_item, parent, false);
            viewHolder = new ProductViewHolder();
            viewHolder.originalPrice = convertView.findViewById(R.id.live_merchandisepop_txet);
            viewHolder.skuName = convertView.findViewById(R.id.live_item_sbomName);
            viewHolder.price = convertView.findViewById(R.id.live_itme_price);
            viewHolder.priceModeText = convertView.findViewById(R.id.live_itme_pricemode);
            viewHolder.promoWord = convertView.findViewById(R.id.live_item_sbomPromoWord);
            viewHolder.photo = convertView.findViewById(R.id.photo_img);
            viewHolder.buyText = convertView.findViewById(R.id.tv_product_to_buy);
            viewHolder.clickLayout = convertView.findViewById(R.id.Live_merchandisepop_ll);
            setViewHolderFontSize(viewHolder);
            convertView.setTag(viewHolder);
        } else {
            if (convertView.getTag() instanceof ProductViewHolder) {
                viewHolder = (ProductViewHolder) convertView.getTag();
            }
        }
        if (viewHolder != null) {
            showdata(viewHolder, position);
        }
        return convertView;
    }

    public static class ProductViewHolder {
        public ImageView photo;
        public TextView price;
        public TextView priceModeText;
        public TextView skuName;
        public TextView originalPrice;
        public TextView buyText;
        public TextView promoWord;
        public LinearLayout clickLayout;
    }

    /**
     * Formatting of prices is delegated entirely to NumUtils.formatDecimal.
     */
    public static String compareNumber(BigDecimal bigDecimal) {
        return NumUtils.formatDecimal(bigDecimal);
    }


    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id follows the slot rather than the product when the data
        // changes.
        return position;
    }
}
