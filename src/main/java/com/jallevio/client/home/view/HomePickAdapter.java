/*
 * Turns a list of ProductInfo into fixed-size product cards for a RecyclerView, with card sizes
 * taken from the screen width. The constructor and updateWidth divide the usable width by a column
 * divisor to get itemWidth and itemHeight. bindHolder then derives the card, picture, margin and
 * description sizes from itemWidth before it fills in the name, description, tag, picture and
 * prices. COLUMN_DIVISOR is static, so each constructor or updateWidth call changes it for every
 * instance. Clicks go to the listener passed in, and the item position is stored as the root
 * view's tag.
 */
package com.jallevio.client.home.view;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.jallevio.data.bean.ProductInfo;
import com.jallevio.client.framework.bean.TagPhoto;
import com.jallevio.client.home.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils;
import common.CommonUtils;
import unnamed.CommonUtils2;
import unnamed.ImageUtils;
import common.ScaleImageTarget;
import unnamed.StatusBarUtils;
import com.jallevio.client.common.uibase.utils.UIViewUtils;
import com.android.logmaker.LogMaker;

public class HomePickAdapter extends RecyclerView.Adapter {
    /**
     * Fraction of itemWidth used as the description view's height, e.g. 373 * 0.18 gives 67.
     */
    private static double RATIO_HEIGHT = 0.18;
    /**
     * How many cards fit across the usable width: 2.75 on phones and 5.5 on tablets or in wide
     * mode. It is static, so it is shared across instances.
     */
    private static double COLUMN_DIVISOR = 2.75;
    /**
     * Side of the square picture as a fraction of itemWidth.
     */
    private static double IMAGE_WIDTH_RATIO = 0.677;
    /**
     * Top margin of the picture as a fraction of the card height.
     */
    private static double MARGIN_RATIO = 0.148;
    private List<ProductInfo> products = new ArrayList<>();
    /**
     * Stays -1 until setDisplayMode is called; only the value 20 changes how prices are bound.
     */
    private int displayMode = -1;
    /**
     * itemWidth and itemHeight are set by the constructor and updateWidth; bindHolder skips all
     * resizing when either is zero.
     */
    private int itemWidth = 0;
    private int itemHeight = 0;
    private boolean wideMode = false;
    private Context context;
    private View.OnClickListener clickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((Holder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * The items of list are copied into the adapter's own list, so a null list throws from addAll.
     * Example: with a usable width of 1026 px on a phone, 1026 / 2.75 = 373.09, which gives
     * itemWidth 373 and itemHeight (int)(1.484 * 373.09) = 553.
     */
    public HomePickAdapter(Context context, List<ProductInfo> list, View.OnClickListener productClick) {
        this.context = context;
        products.addAll(list);
        clickListener = productClick;
        if (UIViewUtils.isTablet(context)) {
            COLUMN_DIVISOR = 5.5;
        } else {
            COLUMN_DIVISOR = 2.75;
        }
        // The width comes from CommonUtils.getScreenWidth() here, while updateWidth uses
        // getDisplayWidth(context).
        double realWidth = CommonUtils.getScreenWidth() - context.getResources().getDimension(R.dimen.font18);
        double d = COLUMN_DIVISOR;
        double rawItemWidth = realWidth / d;
        itemWidth = (int) rawItemWidth;
        // Height uses the untruncated width, so it is truncated once rather than rounded twice.
        itemHeight = (int) (1.484d * rawItemWidth);
    }

    /**
     * Recomputes the card size; wideMode only matters on phones. Nothing is notified, so the new
     * sizes apply on the next bind.
     */
    public void updateWidth(boolean wideMode) {
        this.wideMode = wideMode;
        if (UIViewUtils.isTablet(context)) {
            COLUMN_DIVISOR = 5.5;
        } else {
            COLUMN_DIVISOR = 2.75;
            if (this.wideMode) {
                COLUMN_DIVISOR = 5.5;
            }
        }
        double realWidth = CommonUtils.getDisplayWidth(context) - context.getResources().getDimension(R.dimen.font18);
        double d = COLUMN_DIVISOR;
        double rawItemWidth = realWidth / d;
        itemWidth = (int) rawItemWidth;
        itemHeight = (int) (1.484d * rawItemWidth);
    }

    public void setDisplayMode(int mode) {
        displayMode = mode;
    }

    @Override
    public int getItemCount() {
        if (CommonUtils2.isEmpty(products)) {
            return 0;
        }
        return products.size();
    }

    /**
     * viewType is ignored. The landscape layout is used only off tablets, when
     * CommonUtils.supportsLandscape is true and the orientation is 2
     * (Configuration.ORIENTATION_LANDSCAPE).
     */
    public Holder createHolder(ViewGroup parent, int viewType) {
        View view;
        if (UIViewUtils.isTablet(context)) {
            view = LayoutInflater.from(context).inflate(com.jallevio.client.R.layout.home_horizonitem, parent, false);
        } else if (!CommonUtils.supportsLandscape(context) || context.getResources().getConfiguration().orientation != 2) {
            view = LayoutInflater.from(context).inflate(com.jallevio.client.R.layout.home_horizonitem, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(com.jallevio.client.R.layout.home_horizonitem_landscape, parent, false);
        }
        return new Holder(view);
    }

    public void bindHolder(Holder holder, int position) {
        // Resizing is done on every bind because recycled views may have been laid out under an
        // earlier size.
        if (itemWidth * itemHeight != 0) {
            ViewGroup.LayoutParams rootParams = holder.rootLayout.getLayoutParams();
            rootParams.width = itemWidth;
            holder.rootLayout.setLayoutParams(rootParams);
            RelativeLayout.LayoutParams cardParams = (RelativeLayout.LayoutParams) holder.cardView.getLayoutParams();
            cardParams.width = itemWidth;
            double cardWidth = cardParams.width;
            // Card height is 1.032 times its width: 373 gives 384. The picture is then (int)(373 *
            // 0.677) = 252 square, with a top margin of (int)(384 * 0.148) = 56.
            cardParams.height = (int) (1.032d * cardWidth);
            holder.cardView.setLayoutParams(cardParams);
            FrameLayout.LayoutParams imageParams = (FrameLayout.LayoutParams) holder.picView.getLayoutParams();
            double imageBaseWidth = itemWidth;
            double imageRatio = IMAGE_WIDTH_RATIO;
            imageParams.width = (int) (imageBaseWidth * imageRatio);
            imageParams.height = imageParams.width;
            double cardHeight = cardParams.height;
            double marginRatio = MARGIN_RATIO;
            imageParams.setMargins(0, (int) (cardHeight * marginRatio), 0, 0);
            holder.picView.setLayoutParams(imageParams);
            ViewGroup.LayoutParams descParams = holder.descView.getLayoutParams();
            double descBaseWidth = itemWidth;
            double descRatio = RATIO_HEIGHT;
            descParams.height = (int) (descBaseWidth * descRatio);
            holder.descView.setLayoutParams(descParams);
        }
        // An out-of-range position leaves the view with only its sizes applied.
        if (CollectionUtils.isValidIndex(products, position)) {
            ProductInfo product = products.get(position);
            // Writes the 1-based position into the shared ProductInfo object itself.
            product.setItemColumn(position + 1);
            holder.nameView.setText(product.obtainPrdName());
            if (TextUtils.isEmpty(product.obtainPrdDescription())) {
                // 8 is View.GONE and 0 is View.VISIBLE.
                holder.descView.setVisibility(8);
            } else {
                holder.descView.setText(product.obtainPrdDescription());
                holder.descView.setVisibility(0);
            }
            // Resetting to the placeholder first stops a recycled view from showing the previous
            // product's picture, and keeps the placeholder when the URL is empty.
            holder.picView.setImageResource(R.drawable.placeholder_gray);
            bindTagView(product, holder.tagView);
            if (!TextUtils.isEmpty(product.obtainPrdPicUrl())) {
                Glide.with(context).load(product.obtainPrdPicUrl()).apply(ImageUtils.defaultRequestOptions()).placeholder(R.drawable.placeholder_gray).transition(ImageUtils.defaultTransition()).build().into(new ScaleImageTarget(holder.picView, ImageView.ScaleType.CENTER_INSIDE));
            }
            StatusBarUtils.setPriceText(context, holder.priceView, holder.priceStatusView, product.obtainIsDisplayPrice(), product.obtainPrdUnitPrice());
            // Mode 20 also shows the struck-through current price when it differs
            if (displayMode != 20 || TextUtils.equals(product.obtainPrdUnitPrice(), product.obtainPrdCurrentPrice())) {
                holder.originalPriceView.setVisibility(8);
            } else {
                holder.originalPriceView.setVisibility(0);
                // 16 | 1 is STRIKE_THRU_TEXT_FLAG plus ANTI_ALIAS_FLAG; setFlags replaces every
                // paint flag.
                holder.originalPriceView.getPaint().setFlags(16 | 1);
                StatusBarUtils.setOriginalPrice(context, holder.originalPriceView, product.obtainIsDisplayPrice(), product.obtainPrdCurrentPrice());
            }
            // The shared listener reads this tag to learn which product was tapped.
            holder.rootLayout.setTag(Integer.valueOf(position));
            holder.rootLayout.setOnClickListener(clickListener);
        }
    }

    /**
     * Hides the tag when there is no TagPhoto or its text is empty. The background drawable is
     * mutated so that recolouring it does not change other users of the same resource.
     */
    private void bindTagView(ProductInfo product, TextView tagView) {
        if (product.getTagPhoto() == null) {
            tagView.setVisibility(8);
            return;
        }
        TagPhoto tagPhoto = product.getTagPhoto();
        if (!TextUtils.isEmpty(tagPhoto.getDisplayTags())) {
            tagView.setVisibility(0);
            tagView.setText(tagPhoto.getDisplayTags());
            if (tagPhoto.getBgColor() != null) {
                try {
                    GradientDrawable drawable = (GradientDrawable) context.getResources().getDrawable(R.drawable.home_tag_bg).mutate();
                    drawable.setColor(Color.parseColor(tagPhoto.getBgColor()));
                    tagView.setBackground(drawable);
                } catch (IllegalArgumentException e) {
                    LogMaker.error("HomePickAdapter", "IllegalArgumentException:" + e);
                }
            }
        } else {
            tagView.setVisibility(8);
        }
    }

    /**
     * Replaces the contents in place without notifying RecyclerView, so the caller must trigger a
     * refresh. A null list throws from addAll.
     */
    public void setData(List<ProductInfo> list) {
        if (products == null) {
            return;
        }
        products.clear();
        products.addAll(list);
    }

    @Override
    public long getItemId(int position) {
        // Item ids equal positions.
        return position;
    }

    /**
     * Holds the views of one card, looked up once by id; the private constructor means only this
     * adapter creates it.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        private CardView cardView;
        private TextView descView;
        private TextView nameView;
        private ImageView picView;
        private TextView priceStatusView;
        private TextView priceView;
        private TextView originalPriceView;
        private RelativeLayout rootLayout;
        private TextView tagView;

        private Holder(View view) {
            super(view);
            rootLayout = (RelativeLayout) view.findViewById(com.jallevio.client.R.id.rlyt_prodouct);
            cardView = (CardView) view.findViewById(com.jallevio.client.R.id.pick_cardview);
            nameView = (TextView) view.findViewById(com.jallevio.client.R.id.m_name);
            descView = (TextView) view.findViewById(com.jallevio.client.R.id.m_desc);
            picView = (ImageView) view.findViewById(com.jallevio.client.R.id.m_pic);
            priceView = (TextView) view.findViewById(com.jallevio.client.R.id.m_price);
            priceStatusView = (TextView) view.findViewById(com.jallevio.client.R.id.m_price_status);
            tagView = (TextView) view.findViewById(com.jallevio.client.R.id.tv_tag);
            originalPriceView = (TextView) view.findViewById(com.jallevio.client.R.id.price_original);
        }
    }
}
