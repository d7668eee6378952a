/*
 * Binds a list of product items to selectable rows, each showing a checkbox, an image, a name and
 * a price. onCreateViewHolder inflates a row and Holder looks up its views. onBindViewHolder then
 * copies one item's selection state, image url, name and price into those views, and passes the
 * amount logic to bindPrices. All rows share one checked-change listener, which finds its item
 * through the position stored in the checkbox tag. The image view's tag records the last requested
 * url, so binding the same item again does not reload the image.
 */
package com.jallevio.client.base.view;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.jallevio.data.bean.SKUDetailDispInfo;
import com.huawei.jallevio.data.bean.SKUOrderPriceInfo;
import com.jallevio.client.R;

import java.math.BigDecimal;
import java.util.List;

import unnamed.ImageLoader;
import com.jallevio.client.framework.utils.BaseImageUtils;
import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.LogManager;
import unnamed.AppUtils2;
import unnamed.AppUtils3;

public class PrdShareAdapter extends RecyclerView.Adapter<PrdShareAdapter.Holder> {
    public Context context;

    public List<SKUDetailDispInfo> dataList;

    /**
     * One listener serves every row; it can tell rows apart only through the position that
     * onBindViewHolder stores in each checkbox tag.
     */
    public CompoundButton.OnCheckedChangeListener checkedListener;

    public PrdShareAdapter(Context context, List<SKUDetailDispInfo> dataList,
        CompoundButton.OnCheckedChangeListener checkedListener) {
        this.context = context;
        this.dataList = dataList;
        this.checkedListener = checkedListener;
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // An out-of-range position, a null item or a null price info binds nothing, so a recycled
        // row keeps the content it showed before.
        if (CommonUtils.isValidIndex(dataList, position)) {
            final SKUDetailDispInfo skuDetailDispInfo = dataList.get(position);
            if (null == skuDetailDispInfo) {
                return;
            }
            SKUOrderPriceInfo skuOrderPriceInfo = skuDetailDispInfo.getSkuPriceInfo();
            if (null != skuOrderPriceInfo) {
                String url = BaseImageUtils.buildImageUrl(skuOrderPriceInfo.getPhotoPath(),
                        "428_428_", skuOrderPriceInfo.getPhotoName());
                // The listener is detached before setChecked so that restoring a recycled row's
                // saved state does not fire it as if the user had tapped.
                Holder.getCheckBox(holder).setOnCheckedChangeListener(null);
                Holder.getCheckBox(holder).setChecked(skuDetailDispInfo.isSelect());
                Holder.getCheckBox(holder).setOnCheckedChangeListener(checkedListener);
                // The position is stored under a tag key so the shared listener can look up which
                // item in dataList changed.
                Holder.getCheckBox(holder).setTag(R.id.share_prd_item, position);
                String loadTag = "";
                // A tag that is missing or is not a String counts as empty, which forces the image
                // to load.
                if (Holder.getImageView(holder).getTag() instanceof String) {
                    loadTag = (String) Holder.getImageView(holder).getTag();
                }
                // Reload the image only when the view does not already show this url
                if (AppUtils3.isEmptyString(loadTag) || !loadTag.equals(url)) {
                    ImageLoader.loadWithOptions(context, url,
                            Holder.getImageView(holder), 0, true, false);
                    Holder.getImageView(holder).setTag(url);
                }
                String sbomName = AppUtils3.isEmptyString(
                        skuOrderPriceInfo.getSbomName()) ? "" : skuOrderPriceInfo.getSbomName();
                Holder.getNameView(holder).setText(sbomName);
                String priceMode = AppUtils3.isEmptyString(skuOrderPriceInfo.getPriceMode())
                        ? "" : skuOrderPriceInfo.getPriceMode();
                // Price mode "2" shows the without-price text in place of an amount and hides the
                // original price; every other mode, including an empty one, goes to bindPrices.
                if ("2".equals(priceMode)) {
                    Holder.getPriceView(holder).setVisibility(View.VISIBLE);
                    Holder.getPriceView(holder).setText(context.getResources().getString(R.string.without_price));
                    Holder.getOriginalPriceView(holder).setVisibility(View.GONE);
                } else {
                    // The unit price is the amount shown and the order price is the comparison
                    // value; bindPrices takes them in the order (orderPrice, price).
                    BigDecimal price = skuOrderPriceInfo.getUnitPrice();
                    BigDecimal orderPrice = skuOrderPriceInfo.getOrderPrice();
                    bindPrices(holder, orderPrice, price);
                }
            }
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogManager.getInstance().logInfo("PrdShareAdapter", "onCreateViewHolder");
        // The parent's context replaces the constructor's context for inflation; with no parent,
        // the stored context is used.
        if (parent != null && parent.getContext() != null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.prd_share_item, parent, false);
        return new Holder(view);
    }

    /**
     * Cases: price 99 with orderPrice 129 shows sign+99 and a struck-through sign+129; equal
     * amounts show only sign+99; a null price with orderPrice 129 shows sign+129 as the main
     * price; both null hide both views.
     */
    public final void bindPrices(Holder holder, BigDecimal orderPrice, BigDecimal price) {
        if (price != null) {
            Holder.getPriceView(holder).setVisibility(View.VISIBLE);
            Holder.getPriceView(holder).setText(context.getResources().getString(
                R.string.common_cny_signal) + CommonUtils2.formatPrice(price.toString()));
        } else {
            Holder.getPriceView(holder).setVisibility(View.GONE);
        }
        if (orderPrice != null) {
            if (price != null) {
                // compareTo ignores scale, so 99.0 and 99.00 count as equal and no struck-through
                // price is shown.
                if (price.compareTo(orderPrice) != 0) {
                    Holder.getOriginalPriceView(holder).setVisibility(View.VISIBLE);
                    Holder.getOriginalPriceView(holder).setText(context.getResources().getString(
                        R.string.common_cny_signal) + CommonUtils2.formatPrice(orderPrice.toString()));
                    // setFlags replaces the paint's existing flags instead of adding to them, so
                    // only strike-through and anti-alias remain set.
                    Holder.getOriginalPriceView(holder).getPaint().setFlags(
                        Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    Holder.getOriginalPriceView(holder).getPaint().setAntiAlias(true);
                } else {
                    Holder.getOriginalPriceView(holder).setVisibility(View.GONE);
                }
            } else {
                Holder.getOriginalPriceView(holder).setVisibility(View.GONE);
                Holder.getPriceView(holder).setVisibility(View.VISIBLE);
                Holder.getPriceView(holder).setText(context.getResources().getString(
                    R.string.common_cny_signal) + CommonUtils2.formatPrice(orderPrice.toString()));
            }
        } else {
            Holder.getOriginalPriceView(holder).setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        if (!AppUtils2.isListEmpty(dataList)) {
            return dataList.size();
        }
        return 0;
    }

    /**
     * Looks up the row's five views once per inflated layout, so binding does not repeat
     * findViewById.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;

        public ImageView image;

        public TextView nameView;

        public TextView priceView;

        public TextView originalPriceView;

        public Holder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.prd_check_share);
            image = itemView.findViewById(R.id.prd_share_iv);
            nameView = itemView.findViewById(R.id.prd_share_tv);
            priceView = itemView.findViewById(R.id.prd_share_pricetv);
            originalPriceView = itemView.findViewById(R.id.original_price);
        }

        public static CheckBox getCheckBox(Holder holder) {
            return holder.checkBox;
        }

        public static ImageView getImageView(Holder holder) {
            return holder.image;
        }

        public static TextView getNameView(Holder holder) {
            return holder.nameView;
        }

        public static TextView getPriceView(Holder holder) {
            return holder.priceView;
        }

        public static TextView getOriginalPriceView(Holder holder) {
            return holder.originalPriceView;
        }

    }
}
