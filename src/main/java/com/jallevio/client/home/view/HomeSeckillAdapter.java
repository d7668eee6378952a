/*
 * Binds SeckillPrd entries to RecyclerView items of two kinds, chosen per position from each
 * entry's obtainType(): type 1 gets an image-only ImageHolder, and any other type gets a PrdHolder
 * with picture, name and prices. All sizes are fixed in the constructor from the parent width and
 * height. The bind methods apply those sizes only when both are nonzero, then set edge padding
 * that depends on first or last position, tablet, landscape and app id 2. Clicks on both kinds of
 * holder go to one listener, with the position stored under the home_seckill_position tag key.
 */
package com.jallevio.client.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.jallevio.data.bean.SeckillPrd;
import com.jallevio.client.R;
import com.jallevio.client.framework.JallevioFrameworkApplication;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.CommonUtils2;
import unnamed.ImageUtils;
import unnamed.StatusBarUtils;
import com.jallevio.client.common.uibase.utils.UIViewUtils;
import com.android.logmaker.LogMaker;

public class HomeSeckillAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Height of an image-only card: the picture height plus 19 dp.
     */
    private int cardHeight;
    private View.OnClickListener clickListener;
    /**
     * Height of the picture area inside a product card.
     */
    private int imageHeight;
    /**
     * Width of the picture area; always equal to parentWidth.
     */
    private int innerWidth;
    private int itemHeight = 0;
    private int itemWidth = 0;
    /**
     * Picks the larger set of text sizes in applyTextSizes.
     */
    private boolean largeText;
    private List<SeckillPrd> items = new ArrayList<>();
    /**
     * Used as the side of the square product picture.
     */
    private int textWidth;

    /**
     * Integer arithmetic multiplies before dividing to keep precision. For example, parentWidth
     * 231 and parentHeight 333 give imageHeight 333 * 83 / 111 = 249 and textWidth 231 * 61 / 77 =
     * 183.
     */
    public HomeSeckillAdapter(Context context, View.OnClickListener seckillClick, int parentWidth, int parentHeight, boolean largeTextMode) {
        this.context = context;
        clickListener = seckillClick;
        itemWidth = parentWidth;
        itemHeight = parentHeight;
        largeText = largeTextMode;
        innerWidth = parentWidth;
        imageHeight = (parentHeight * 83) / 111;
        textWidth = (innerWidth * 61) / 77;
        cardHeight = imageHeight + CommonUtils2.dpToPx(context, 19.0f);
    }

    /**
     * Replaces the contents without notifying RecyclerView; a null list throws from addAll.
     */
    public void setData(List<SeckillPrd> list) {
        items.clear();
        items.addAll(list);
    }

    @Override
    public int getItemCount() {
        if (CommonUtils2.isEmpty(items)) {
            return 0;
        }
        return items.size();
    }

    /**
     * The view type is the entry's own type value, and 0 for a position outside the list.
     */
    @Override
    public int getItemViewType(int position) {
        if (CollectionUtils.isValidIndex(items, position)) {
            return items.get(position).obtainType();
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Once a parent context exists, it replaces the stored context for this inflation and for
        // every later bind.
        if (!(parent == null || parent.getContext() == null)) {
            context = parent.getContext();
        }
        View view;
        // View type 1 is a plain image item
        if (1 == viewType) {
            view = LayoutInflater.from(context).inflate(R.layout.home_seckill_item_image, parent, false);
            return new ImageHolder(view);
        }
        view = LayoutInflater.from(context).inflate(R.layout.home_seckill_item, parent, false);
        return new PrdHolder(view);
    }

    /**
     * Phone padding: the last item gets 6 dp left and 14 dp (app id 2) or 6 dp right, the first
     * item gets 14 dp or 6 dp left, and other items get 6 dp left. With a single item, position 0
     * is also the last, so the last-item branch wins.
     */
    private void bindImageHolder(ImageHolder holder, String photoPath, int position) {
        int themeType = JallevioFrameworkApplication.getInstance().getAppId();
        if (itemWidth * itemHeight != 0) {
            ViewGroup.LayoutParams layoutParams = holder.imageLayout.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = cardHeight;
            holder.imageLayout.setLayoutParams(layoutParams);
            if (UIViewUtils.isTablet(context)) {
                applyImagePadding(holder, position);
            } else if (position == items.size() - 1) {
                if (2 == themeType) {
                    holder.itemLayout.setPadding(CommonUtils2.dpToPx(context, 6.0f), 0, CommonUtils2.dpToPx(context, 14.0f), 0);
                } else {
                    holder.itemLayout.setPadding(CommonUtils2.dpToPx(context, 6.0f), 0, CommonUtils2.dpToPx(context, 6.0f), 0);
                }
            } else if (position == 0) {
                if (2 == themeType) {
                    holder.itemLayout.setPadding(CommonUtils2.dpToPx(context, 14.0f), 0, 0, 0);
                } else {
                    holder.itemLayout.setPadding(CommonUtils2.dpToPx(context, 6.0f), 0, 0, 0);
                }
            } else {
                holder.itemLayout.setPadding(CommonUtils2.dpToPx(context, 6.0f), 0, 0, 0);
            }
        }
        // Both views carry the position so the shared listener resolves the item whichever one
        // receives the tap.
        holder.imageLayout.setTag(com.jallevio.client.home.R.id.home_seckill_position, Integer.valueOf(position));
        holder.seckillImage.setTag(com.jallevio.client.home.R.id.home_seckill_position, Integer.valueOf(position));
        holder.imageLayout.setOnClickListener(clickListener);
        holder.seckillImage.setOnClickListener(clickListener);
        // An empty path clears the picture. A non-empty path is trimmed before loading.
        if (!TextUtils.isEmpty(photoPath)) {
            LogMaker.info("HomeSeckillAdapter", "operaImageHolder:" + photoPath);
            ImageUtils.loadImage(context, photoPath.trim(), holder.seckillImage);
        } else {
            holder.seckillImage.setImageDrawable(null);
        }
    }

    /**
     * Tablet padding for image items: 16 dp on the outer edges, 6 dp between items, and a top
     * inset of 8 dp in landscape or 5 dp otherwise. The first-position test comes first, so a
     * single item gets first-item padding here.
     */
    private void applyImagePadding(ImageHolder holder, int position) {
        if (UIViewUtils.isLandscape(context)) {
            if (position == 0) {
                holder.itemLayout.setPadding(CommonUtils2.dpToPx(context, 16.0f), CommonUtils2.dpToPx(context, 8.0f), 0, 0);
            } else if (position == items.size() - 1) {
                holder.itemLayout.setPadding(CommonUtils2.dpToPx(context, 6.0f), CommonUtils2.dpToPx(context, 8.0f), CommonUtils2.dpToPx(context, 16.0f), 0);
            } else {
                holder.itemLayout.setPadding(CommonUtils2.dpToPx(context, 6.0f), CommonUtils2.dpToPx(context, 8.0f), 0, 0);
            }
        } else if (position == 0) {
            holder.itemLayout.setPadding(CommonUtils2.dpToPx(context, 16.0f), CommonUtils2.dpToPx(context, 5.0f), 0, 0);
        } else if (position == items.size() - 1) {
            holder.itemLayout.setPadding(CommonUtils2.dpToPx(context, 6.0f), CommonUtils2.dpToPx(context, 5.0f), CommonUtils2.dpToPx(context, 16.0f), 0);
        } else {
            holder.itemLayout.setPadding(CommonUtils2.dpToPx(context, 6.0f), CommonUtils2.dpToPx(context, 5.0f), 0, 0);
        }
    }

    /**
     * Sizes the card to the full item size, the picture area to innerWidth by imageHeight, and the
     * picture to a textWidth square. Padding follows the same phone rules as image items; on
     * tablets it ignores the app id and orientation.
     */
    private void bindPrdHolder(PrdHolder holder, String photoPath, SeckillPrd seckillPrd, int position) {
        int themeType = JallevioFrameworkApplication.getInstance().getAppId();
        if (itemWidth * itemHeight != 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.prdLayout.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = itemHeight;
            holder.prdLayout.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams prdLayoutParams = (LinearLayout.LayoutParams) holder.picLayout.getLayoutParams();
            prdLayoutParams.height = imageHeight;
            prdLayoutParams.width = innerWidth;
            holder.picLayout.setLayoutParams(prdLayoutParams);
            RelativeLayout.LayoutParams innnerParams = (RelativeLayout.LayoutParams) holder.picView.getLayoutParams();
            innnerParams.height = textWidth;
            innnerParams.width = textWidth;
            holder.picView.setLayoutParams(innnerParams);
            if (UIViewUtils.isTablet(context)) {
                if (position == 0) {
                    holder.itemLayout.setPadding(CommonUtils2.dpToPx(context, 16.0f), 0, 0, 0);
                } else if (position == items.size() - 1) {
                    holder.itemLayout.setPadding(CommonUtils2.dpToPx(context, 6.0f), 0, CommonUtils2.dpToPx(context, 16.0f), 0);
                } else {
                    holder.itemLayout.setPadding(CommonUtils2.dpToPx(context, 6.0f), 0, 0, 0);
                }
            } else if (position == items.size() - 1) {
                if (2 == themeType) {
                    holder.itemLayout.setPadding(CommonUtils2.dpToPx(context, 6.0f), 0, CommonUtils2.dpToPx(context, 14.0f), 0);
                } else {
                    holder.itemLayout.setPadding(CommonUtils2.dpToPx(context, 6.0f), 0, CommonUtils2.dpToPx(context, 6.0f), 0);
                }
            } else if (position == 0) {
                if (2 == themeType) {
                    holder.itemLayout.setPadding(CommonUtils2.dpToPx(context, 14.0f), 0, 0, 0);
                } else {
                    holder.itemLayout.setPadding(CommonUtils2.dpToPx(context, 6.0f), 0, 0, 0);
                }
            } else {
                holder.itemLayout.setPadding(CommonUtils2.dpToPx(context, 6.0f), 0, 0, 0);
            }
        }
        // Made visible on every bind so a recycled view always shows its product block.
        holder.prdLayout.setVisibility(0);
        holder.skuNameView.setText(seckillPrd.obtainSbomAbbr());
        if (!TextUtils.isEmpty(photoPath)) {
            LogMaker.info("HomeSeckillAdapter", "operaProductHolder:" + photoPath);
            ImageUtils.loadImageWithPlaceholder(context, photoPath.trim(), holder.picView, com.jallevio.client.home.R.drawable.placeholder_white, false, false);
        } else {
            // With no photo path the placeholder is shown, so the picture from a previous bind is
            // not kept.
            holder.picView.setImageResource(com.jallevio.client.home.R.drawable.placeholder_white);
        }
        bindPrice(holder, seckillPrd);
        applyTextSizes(holder);
        holder.itemLayout.setTag(com.jallevio.client.home.R.id.home_seckill_position, Integer.valueOf(position));
        holder.prdLayout.setTag(com.jallevio.client.home.R.id.home_seckill_position, Integer.valueOf(position));
        holder.itemLayout.setOnClickListener(clickListener);
        holder.prdLayout.setOnClickListener(clickListener);
    }

    /**
     * Both price views start hidden and are shown only by the branch that fills them. When the
     * promotion text gives no parts, the numeric prices are used. The sale price is always shown,
     * and the struck original price is shown when the sale price is null or differs from it.
     */
    private void bindPrice(PrdHolder holder, SeckillPrd seckillPrd) {
        String promotionInfo = seckillPrd.obtainCustomizedPromo();
        String[] split = null;
        holder.salePriceView.setVisibility(8);
        holder.originalPriceView.setVisibility(8);
        // A customized promotion holds "sale#original" texts
        if (!TextUtils.isEmpty(promotionInfo)) {
            // split removes trailing empty strings, so a promotion text of "#" gives an empty
            // array and falls back to the numeric prices.
            split = promotionInfo.split("#");
        }
        boolean hasPromoInfo = split != null && split.length > 0;
        if (!hasPromoInfo) {
            if (seckillPrd.obtainSalePrice() == null || !seckillPrd.obtainSalePrice().equals(seckillPrd.obtainOriginalPrice())) {
                holder.salePriceView.setVisibility(0);
                holder.originalPriceView.setVisibility(0);
            } else {
                holder.salePriceView.setVisibility(0);
                holder.originalPriceView.setVisibility(8);
            }
            StatusBarUtils.setPriceText(context, holder.salePriceView, false, seckillPrd.obtainSalePrice());
            StatusBarUtils.setPriceText(context, holder.originalPriceView, false, seckillPrd.obtainOriginalPrice());
            holder.originalPriceView.getPaint().setFlags(16 | 1);
            return;
        }
        // "a#b" shows "a" as the sale price and a struck "b"; "#b" leaves the sale price hidden;
        // "a" shows only the sale price.
        if (!(split == null || split.length <= 0 || TextUtils.isEmpty(split[0]))) {
            holder.salePriceView.setText(split[0]);
            holder.salePriceView.setVisibility(0);
        }
        if (split != null && split.length > 1 && !TextUtils.isEmpty(split[1])) {
            holder.originalPriceView.setText(split[1]);
            holder.originalPriceView.getPaint().setFlags(16 | 1);
            holder.originalPriceView.setVisibility(0);
        }
    }

    /**
     * Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so these sizes are in dp.
     */
    private void applyTextSizes(PrdHolder holder) {
        if (largeText) {
            holder.skuNameView.setTextSize(1, 12.0f);
            holder.salePriceView.setTextSize(1, 16.0f);
            holder.originalPriceView.setTextSize(1, 14.0f);
            return;
        }
        holder.skuNameView.setTextSize(1, 9.0f);
        holder.salePriceView.setTextSize(1, 10.5f);
        holder.originalPriceView.setTextSize(1, 10.0f);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The bind path is chosen by holder class, which follows the view type from
        // getItemViewType. An invalid position leaves the view unchanged.
        if (CollectionUtils.isValidIndex(items, position)) {
            SeckillPrd seckillPrd = items.get(position);
            String photoPath = seckillPrd.obtainPhotoPath();
            if (holder instanceof ImageHolder) {
                bindImageHolder((ImageHolder) holder, photoPath, position);
            } else {
                bindPrdHolder((PrdHolder) holder, photoPath, seckillPrd, position);
            }
        }
    }

    /**
     * Views of an image-only entry; only this adapter creates it.
     */
    public static class ImageHolder extends RecyclerView.ViewHolder {
        private RelativeLayout imageLayout;
        private RelativeLayout itemLayout;
        private ImageView seckillImage;

        private ImageHolder(View view) {
            super(view);
            itemLayout = (RelativeLayout) view.findViewById(R.id.item_layout);
            imageLayout = (RelativeLayout) view.findViewById(R.id.image_layout);
            seckillImage = (ImageView) view.findViewById(R.id.iv_sec);
        }
    }

    /**
     * Views of a product entry; only this adapter creates it.
     */
    public static class PrdHolder extends RecyclerView.ViewHolder {
        private LinearLayout prdLayout;
        private ImageView picView;
        private RelativeLayout picLayout;
        private RelativeLayout itemLayout;
        private TextView originalPriceView;
        private TextView salePriceView;
        private TextView skuNameView;

        private PrdHolder(View view) {
            super(view);
            itemLayout = (RelativeLayout) view.findViewById(R.id.item_layout);
            prdLayout = (LinearLayout) view.findViewById(R.id.prd_layout);
            picLayout = (RelativeLayout) view.findViewById(R.id.pic_layout);
            skuNameView = (TextView) view.findViewById(R.id.m_sku_name);
            picView = (ImageView) view.findViewById(R.id.m_pic);
            originalPriceView = (TextView) view.findViewById(R.id.price_original);
            salePriceView = (TextView) view.findViewById(R.id.m_price);
        }
    }

    @Override
    public long getItemId(int position) {
        // Item ids equal positions.
        return position;
    }
}
