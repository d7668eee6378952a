/*
 * Fills a ListView with recommended products: image, SKU name, promotion line and a price block.
 * getView reuses rows through a ProductItemHolder kept in the view tag. showdata binds an item and
 * leaves the price area to getPrice. A row click opens product detail by SKU code and sends an
 * analytics event whose id depends on the content type given to the constructor.
 */
package com.jallevio.client.discover_new.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.client.discover_new.R;
import com.jallevio.client.framework.bean.PrdRecommendDetailEntity;
import com.jallevio.client.monitor.HiAnalytcsDiscover;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader;
import unnamed.PageUtils;
import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.Logger2;

public class DiscoverProductAdapter extends BaseAdapter {

    private Context mcontext;
    private List<PrdRecommendDetailEntity> mDatas = new ArrayList<>();
    /**
     * Chooses the analytics event id in the click handler: 0, 1 or 2 each map to an id, and any
     * other value is logged and keeps the type-0 id.
     */
    private int mContentType;
    /**
     * Sent as the content id in every click event.
     */
    private String mContentId;

    public DiscoverProductAdapter(Context context, List<PrdRecommendDetailEntity> data, int type, String productId) {
        this.mcontext = context;
        this.mDatas = data;
        this.mContentType = type;
        this.mContentId = productId;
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
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        ProductItemHolder holder = null;
        if (convertView == null) {
            itemView = LayoutInflater.from(mcontext).inflate(R.layout.discover_product_item, parent, false);
            holder = new ProductItemHolder();
            holder.merchandiseText = itemView.findViewById(R.id.live_merchandisepop_txet);
            holder.skuName = itemView.findViewById(R.id.live_item_sbomName);
            holder.priceText = itemView.findViewById(R.id.live_itme_price);
            holder.priceModeText = itemView.findViewById(R.id.live_itme_pricemode);
            holder.promoWordText = itemView.findViewById(R.id.live_item_sbomPromoWord);
            holder.photoImg = itemView.findViewById(R.id.photo_img);
            holder.merchandiseLayout = itemView.findViewById(R.id.Live_merchandisepop_ll);

            itemView.setTag(holder);
        } else if (convertView.getTag() instanceof ProductItemHolder) {
            holder = (ProductItemHolder) convertView.getTag();
        }
        if (holder != null) {
            showdata(holder, position);
        }
        return itemView;
    }

    private void showdata(ProductItemHolder mHolder, final int position) {
        getPrice(mHolder, position);
        if (!TextUtils.isEmpty(mDatas.get(position).getSkuName())) {
            // A missing SKU name hides the text but keeps its space (INVISIBLE). A missing
            // promotion line collapses its space (GONE).
            mHolder.skuName.setVisibility(View.VISIBLE);
            mHolder.skuName.setText(mDatas.get(position).getSkuName());
        } else {
            mHolder.skuName.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(mDatas.get(position).getPromotionInfo())) {
            mHolder.promoWordText.setVisibility(View.VISIBLE);
            mHolder.promoWordText.setText(mDatas.get(position).getPromotionInfo());
        } else {
            mHolder.promoWordText.setVisibility(View.GONE);
        }
        // Loads the photo on every bind, with no tag check, using the white placeholder.
        ImageLoader.loadWithOptions(mcontext, mDatas.get(position).getPhotoPath(),
                mHolder.photoImg, R.drawable.placeholder_white, false, false);
        mHolder.merchandiseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PageUtils.startProductDetailDefault(mcontext, "", "", mDatas.get(position).getSkuCode());
                String clickValue = "100490202";
                if (mContentType == 0) {
                    clickValue = "100490202";
                } else if (mContentType == 1) {
                    clickValue = "100480202";
                } else if (mContentType == 2) {
                    clickValue = "100500202";
                } else {
                    Logger2.INSTANCE.error("DiscoverProductAdapter", "showdata else");
                }
                // The event carries the list size as text and a one-based position, so row 0 is
                // reported as 1.
                HiAnalyticsControl.onEvent(mcontext, clickValue,
                        new HiAnalytcsDiscover(mContentId, null, mDatas.size() + "",
                                mDatas.get(position).getSkuCode(), position + 1));
            }
        });
    }

    /**
     * 格式化价格，如果是整数，格式化成整数
     * 如果有小数则格式化两位小数
     *
     * @param num 需要格式化的bigdecimal
     * @return 格式化后的字符串
     */
    public static String compareNumber(BigDecimal num) {
        if (num != null) {
            // intValue truncates the fraction, and compareTo ignores scale. For 12.00 the
            // truncated 12 compares equal, giving "12". For 12.5 it does not, giving "12.50".
            BigDecimal b = new BigDecimal(num.intValue());
            return (b.compareTo(num) == 0 ? new DecimalFormat("0") : new DecimalFormat("0.00")).format(num);
        }
        return "";
    }

    private void getPrice(ProductItemHolder mHolder, int position) {

        // Only price mode 1 shows prices; any other mode shows the no-quote text at 14dp and hides
        // both price views.
        int priceMode = mDatas.get(position).getPriceMode();
        if (priceMode == 1) {// 1：显示价格
            mHolder.priceModeText.setText("¥");
            // 字号
            mHolder.priceModeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            // Takes the two-price path only when a promo price exists and the list price parses to
            // above zero. Both strings must parse as numbers, or parseDouble throws.
            if (mDatas.get(position).getPromoPrice() != null && Double.parseDouble(mDatas.get(position).getPrice()) > 0) {
                // When the list price is already below the promo price, only the list price is
                // shown. For example, price 59 and promo 79 show "59".
                if (Double.parseDouble(mDatas.get(position).getPrice()) < Double.parseDouble(mDatas.get(position).getPromoPrice())) {
                    mHolder.priceText.setVisibility(View.VISIBLE);
                    mHolder.priceText.setText(compareNumber(new BigDecimal(mDatas.get(position).getPrice())));
                    mHolder.merchandiseText.setVisibility(View.GONE);

                } else {
                    mHolder.priceText.setVisibility(View.VISIBLE);
                    mHolder.merchandiseText.setVisibility(View.VISIBLE);
                    // Otherwise the promo price is the main figure and the list price is struck
                    // through. For example, promo 79 and price 99 show "79" with "¥99" crossed
                    // out.
                    mHolder.priceText.setText(compareNumber(new BigDecimal(mDatas.get(position).getPromoPrice())));
                    mHolder.merchandiseText.setText("¥" + compareNumber(new BigDecimal(mDatas.get(position).getPrice())));
                    mHolder.merchandiseText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                }

            } else {
                mHolder.priceText.setVisibility(View.VISIBLE);
                mHolder.priceText.setText(compareNumber(new BigDecimal(mDatas.get(position).getPrice())));
                mHolder.merchandiseText.setVisibility(View.GONE);
            }
        } else {
            mHolder.priceModeText.setText("暂无报价");
            // 字号
            mHolder.priceModeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            mHolder.priceText.setVisibility(View.GONE);
            mHolder.merchandiseText.setVisibility(View.GONE);
        }
    }

    static class ProductItemHolder {
        ImageView photoImg;
        TextView skuName;
        TextView priceText;
        TextView priceModeText;
        TextView promoWordText;
        TextView merchandiseText;
        LinearLayout merchandiseLayout;
    }

}
