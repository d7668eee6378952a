/*
 * Binds a list of recommended-product entities into the cells of a RecyclerView grid. Each bind
 * fills one cell's image, stock or sale watermark, name with an optional highlight tag drawn as an
 * image, price, promo labels and remark counts, and forwards taps to a listener as the row
 * position. The list, the context and the scaleTextEnabled flag are shared adapter state. The
 * holder constructor reads scaleTextEnabled, so the flag must be set before holders are created.
 * The column width in pixels is worked out by the constructor and can be recomputed by
 * initColumnWidth.
 */
package com.jallevio.client.framework.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallevio.client.framework.R;
import com.jallevio.client.framework.bean.PrdRecommendDetailEntity;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.AutoWrapLinearLayout;

import java.util.List;

import unnamed.DateUtils;
import unnamed.DeviceUtils;
import unnamed.ImageLoader;
import com.jallevio.client.framework.inter.RecommendPrdItemClick;
import unnamed.CommonUtils2;
import unnamed.LogManager;
import com.jallevio.client.framework.utils2.FontUtils;
import unnamed.VerticallyCenteredImageSpan;
import unnamed.ViewUtils3;

/**
 * Each bind resets visibility, text and layout rules on every branch it touches, because holders
 * are reused across rows.
 */
public class RecommendPrdInfoListAdapter extends RecyclerView.Adapter<RecommendPrdInfoListAdapter.MyViewHolder> {

    /**
     * May be null: getItemCount then reports 0 rows. Individual entries may also be null, and such
     * rows are left unbound.
     */
    public List<PrdRecommendDetailEntity> products;

    /**
     * Used for inflation, resources and dp conversion. updateData replaces it.
     */
    public Context context;

    public RecommendPrdItemClick onItemClickListener;

    /**
     * Pixel width of one grid column, derived from the window width minus side margins and gaps.
     */
    public int columnWidth;

    /**
     * Only read inside the MyViewHolder constructor, so changing it later affects only holders
     * created afterwards.
     */
    public boolean scaleTextEnabled = false;

    /**
     * Base sizes in dp, applied through FontUtils.scaleFontSize with 1.75 only when
     * scaleTextEnabled is true.
     */
    public int nameTextSize = 13;
    public int priceTextSize = 16;
    public int originalPriceTextSize = 11;
    /**
     * Holds the isMapzz flag from the constructor or from initColumnWidth.
     */
    public boolean useWideMargin;

    /**
     * Width cap for the promo label row, also used to decide whether the first label fits on one
     * line.
     */
    public int promoMaxWidth;

    /**
     * Splits the window into two columns without gaps. For example, a 1080px window at density 3
     * with 12dp margins gives (1080 - 36 * 2) / 2 = 504px. With isMapzz and 20dp margins it gives
     * (1080 - 60 * 2) / 2 = 480px. isTab uses 16dp margins regardless of isMapzz.
     */
    public RecommendPrdInfoListAdapter(List<PrdRecommendDetailEntity> products, Context context, boolean isTab, boolean isMapzz) {
        this.products = products;
        this.context = context;
        useWideMargin = isMapzz;
        if (!isTab) {
            if (isMapzz) {
                columnWidth = (BaseUtils.getWindowWidth(context) - BaseUtils.dpToPx(context, 20) * 2) / 2;
            } else {
                columnWidth = (BaseUtils.getWindowWidth(context) - BaseUtils.dpToPx(context, 12) * 2) / 2;
            }
        } else {
            columnWidth = (BaseUtils.getWindowWidth(context) - BaseUtils.dpToPx(context, 16) * 2) / 2;
        }
        promoMaxWidth = BaseUtils.dpToPx(context, 149);
    }

    /**
     * 列宽度
     *
     * @param isTab     是否平板
     * @param is4Col    是否四列
     * @param isMapzz   是否使用20dp边距
     */
    public void initColumnWidth(boolean isTab, boolean is4Col, boolean isMapzz) {
        useWideMargin = isMapzz;

        // is4Col is checked first, so it wins over isTab. Example at density 3 on a 1080px window:
        // (1080 - 96 - 54) / 4 = 232px, with integer division dropping the half pixel.
        if (is4Col) {
            // 4 column: 16dp margins on each side + 3 gaps between 4 columns (gap: 6dp)
            columnWidth = (BaseUtils.getWindowWidth(context) - BaseUtils.dpToPx(context, 16) * 2 - BaseUtils.dpToPx(context, 6) * 3) / 4;
        } else if (isTab) {
            // 6 column: 12dp margins on each side + 5 gaps between 6 columns (gap: 6dp)
            columnWidth = (BaseUtils.getWindowWidth(context) - BaseUtils.dpToPx(context, 12) * 2 - BaseUtils.dpToPx(context, 6) * 5) / 6;
        } else {
            if (isMapzz) {
                // The two-column case subtracts one 6dp gap. With 20dp margins at density 3: (1080
                // - 120 - 18) / 2 = 471px.
                columnWidth = (BaseUtils.getWindowWidth(context) - BaseUtils.dpToPx(context, 20) * 2 - BaseUtils.dpToPx(context, 6)) / 2;
            } else {
                columnWidth = (BaseUtils.getWindowWidth(context) - BaseUtils.dpToPx(context, 12) * 2 - BaseUtils.dpToPx(context, 6)) / 2;
            }

        }
        LogManager.Logger.logInfo("RecommendPrdInfoListAdapter", "2 * BaseUtils.dpToPx(mContext, 16)=" + BaseUtils.dpToPx(context, 16) * 2);
        LogManager.Logger.logInfo("RecommendPrdInfoListAdapter", "3 * BaseUtils.dpToPx(mContext, 6)=" + BaseUtils.dpToPx(context, 6) * 3);
        LogManager.Logger.logInfo("RecommendPrdInfoListAdapter", "initColumnWidth,isTab=" + isTab + "--isFxScreen=" + is4Col + "--mWidth=" + columnWidth + "--BaseUtils.getScreenWidth(mContext)=" + BaseUtils.getWindowWidth(context));
    }

    /**
     * An inner, non-static class so the constructor can read the adapter's text-size fields and
     * scaleTextEnabled.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout imgLayout;
        public ImageView productImage;
        public TextView recommendPrdName;
        public TextView recommendPrdPrice;
        public TextView recommendPrdHighOpinion;
        public View prdContainer;
        public AutoWrapLinearLayout productPromoLabels;
        public TextView recommendPrdOriginalPrice;
        public TextView recommendPrdOpinion;
        public TextView productWatermark;
        public TextView productMore;
        public TextView txtStatus;

        public MyViewHolder(View view) {
            super(view);
            imgLayout = view.findViewById(R.id.img_layout);
            prdContainer = view.findViewById(R.id.prd_container);
            productImage = view.findViewById(R.id.product_image);
            productWatermark = view.findViewById(R.id.product_watermark);
            recommendPrdName = view.findViewById(R.id.recommend_prd_name);
            recommendPrdHighOpinion = view.findViewById(R.id.recommend_prd_high_opinion);
            recommendPrdPrice = view.findViewById(R.id.recommend_prd_price);
            recommendPrdOriginalPrice = view.findViewById(R.id.recommend_prd_original_price);
            productMore = view.findViewById(R.id.product_more);
            productPromoLabels = view.findViewById(R.id.product_promo_labels);
            recommendPrdOpinion = view.findViewById(R.id.recommend_prd_opinion);
            txtStatus = view.findViewById(R.id.txt_status);

            // Evaluated once per holder at creation time. Toggling scaleTextEnabled afterwards
            // does not resize already created holders.
            if (scaleTextEnabled) {
                recommendPrdName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.scaleFontSize(nameTextSize, 1.75F));
                recommendPrdOriginalPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.scaleFontSize(originalPriceTextSize, 1.75F));
                recommendPrdPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.scaleFontSize(priceTextSize, 1.75F));
            }
        }
    }

    /**
     * 更新数据和上下文
     */
    public void updateData(List<PrdRecommendDetailEntity> recommendProductList, Context context) {
        // Only swaps the references. The RecyclerView is not notified here, so the caller must
        // trigger a notify call to redraw.
        this.products = recommendProductList;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so the parent's layout params apply while
        // RecyclerView handles attachment.
        View itemView = LayoutInflater.from(context).inflate(R.layout.cart_empty_list_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // A null entry skips every bind step, so the row keeps whatever its recycled views last
        // showed.
        PrdRecommendDetailEntity prdRecommendDetailEntity = products.get(position);
        if (prdRecommendDetailEntity != null) {
            bindImage(holder, prdRecommendDetailEntity);

            // Both times are compared against System.currentTimeMillis in bindStatus, so they must
            // be on that same millisecond scale.
            bindStatus(holder.productWatermark, DateUtils.parseTimeToLong(prdRecommendDetailEntity.getActiveBeginTime()),
                    DateUtils.parseTimeToLong(prdRecommendDetailEntity.getActiveEndTime()), prdRecommendDetailEntity);

            // The guard checks getName, but setNameText displays getBriefName. The full name
            // becomes the content description.
            if (!BaseUtils.isBlankString(prdRecommendDetailEntity.getName())) {
                setNameText(holder, prdRecommendDetailEntity);
                holder.recommendPrdName.setContentDescription(prdRecommendDetailEntity.getName());
            }

            bindPrice(holder, prdRecommendDetailEntity);

            bindPromoLabels(holder, prdRecommendDetailEntity);

            bindRemarks(holder, prdRecommendDetailEntity);

            // The listener is looked up at tap time, so one set after binding still receives
            // clicks. The position reported is the one captured at bind time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null == onItemClickListener) {
                        return;
                    }
                    onItemClickListener.onItemClick(position);
                }
            });
            ViewUtils3.setRoundCorners(holder.prdContainer, BaseUtils.dpToPx(context, 8));
        }
    }

    /**
     * Sets the tag text on txtStatus and measures it with UNSPECIFIED specs, so its measured size
     * is the text's natural size. The view is always hidden afterwards and serves only as a
     * measuring source for the image span in setNameText.
     */
    public final void setDisplayTags(@NonNull MyViewHolder holder, PrdRecommendDetailEntity prdRecommendDetailEntity) {
        String highlight = prdRecommendDetailEntity.getDisplayTags();
        if (!TextUtils.isEmpty(highlight)) {
            holder.txtStatus.setText(highlight);
            holder.txtStatus.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        }
        holder.txtStatus.setVisibility(View.GONE);
    }

    /**
     * With a display tag, the name becomes "tag name". The tag characters are replaced by a
     * drawable image span sized from the measured tag, so the tag appears as a badge before the
     * name.
     */
    public final void setNameText(@NonNull MyViewHolder holder, PrdRecommendDetailEntity prodRecomPrdItemEntity) {
        String name = prodRecomPrdItemEntity.getBriefName();
        String highlight = prodRecomPrdItemEntity.getDisplayTags();
        if (!TextUtils.isEmpty(highlight)) {
            setDisplayTags(holder, prodRecomPrdItemEntity);
            // getDrawable returns a Drawable whose bounds must be set before the span draws it,
            // which happens below.
            Drawable drawable = context.getResources().getDrawable(R.drawable.home_tag_bg_cart);
            // 计算高亮宽度
            int width = FontUtils.scaleFontSize(holder.txtStatus.getMeasuredWidth(),
                    1.75F) + ViewUtils3.dipToPx(context, 4);
            // The width adds 4dp of horizontal room to the scaled tag width. The height uses the
            // scaled height with no extra room.
            int height = FontUtils.scaleFontSize(holder.txtStatus.getMeasuredHeight(),
                    1.75F);
            SpannableString spanString = new SpannableString(highlight + " " + name);
            drawable.setBounds(0, 0, width, height);
            VerticallyCenteredImageSpan centeredImageSpan = new VerticallyCenteredImageSpan(context, drawable, width, height);
            // The span covers only the tag characters. For a two-character tag it covers [0, 2),
            // leaving the space and the name as plain text.
            spanString.setSpan(centeredImageSpan, 0, highlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.recommendPrdName.setText(spanString);
        } else {
            holder.recommendPrdName.setText(name);
        }
    }

    /**
     * A blank photo path leaves the image view untouched, so a recycled image stays visible.
     */
    public final void bindImage(MyViewHolder holder, PrdRecommendDetailEntity entity) {
        if (!BaseUtils.isBlankString(entity.getPhotoPath())) {
            // Tablets fit the whole image and phones crop to fill. The last loader argument is the
            // inverse of the tablet flag.
            boolean isTab = DeviceUtils.isTablet(context);
            setImageScaleType(holder, isTab);
            ImageLoader.loadWithOptions(context, entity.getPhotoPath(), holder.productImage,
                    R.drawable.placeholder_white, false, !isTab);
        }
    }

    public final void setImageScaleType(MyViewHolder holder, boolean isTab) {
        if (isTab) {
            holder.productImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            holder.productImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    /**
     * Out of stock takes priority over any time window. Otherwise the watermark shows only for the
     * matching button mode inside the matching period, and is hidden in every other case.
     */
    public final void bindStatus(TextView watermark, long beginTime, long endTime, PrdRecommendDetailEntity item) {
        if (item.isOutofStick()) {
            watermark.setVisibility(View.VISIBLE);
            watermark.setText(R.string.product_sockout);
            watermark.setTextColor(context.getResources().getColor(R.color.color_c17));
            watermark.setBackgroundResource(R.drawable.pay_tag_bg_shape);
        } else {
            long currentTime = System.currentTimeMillis();
            String buttonMode = item.getButtonMode();
            // Before the begin time, only modes "8" and "25" show the upcoming label. Mode "25"
            // before begin shows upcoming, and within [begin, end) shows booking.
            if (currentTime < beginTime && isButtonModeIn(buttonMode, "8", "25")) {
                watermark.setVisibility(View.VISIBLE);
                watermark.setText(R.string.upcoming_open_for_sale);
                watermark.setTextColor(context.getResources().getColor(R.color.color_e64566));
                watermark.setBackgroundResource(R.drawable.pay_tag_red_bg_shape);
            } else if (currentTime >= beginTime && currentTime < endTime && isButtonModeIn(buttonMode, "22", "25")) {
                watermark.setVisibility(View.VISIBLE);
                watermark.setText(R.string.booking_now);
                watermark.setTextColor(context.getResources().getColor(R.color.color_e64566));
                watermark.setBackgroundResource(R.drawable.pay_tag_red_bg_shape);
            } else {
                watermark.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Calls equals on each target, so a null buttonMode simply yields false.
     */
    public final boolean isButtonModeIn(String buttonMode, String... targets) {
        if (targets != null) {
            for (String target : targets) {
                if (target.equals(buttonMode)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void bindPrice(final MyViewHolder holder, PrdRecommendDetailEntity prodRecomPrdItemEntity) {
        // Price mode 1 shows a real price, split by price label 1 into normal and special
        // formatting. Any other mode shows the no-price text with base size 14 instead of 16.
        if (prodRecomPrdItemEntity.getPriceMode() == 1) {
            if (prodRecomPrdItemEntity.getPriceLabel() == 1) {
                bindNormalPrice(holder, prodRecomPrdItemEntity);
            } else {
                bindSpecialPrice(holder, prodRecomPrdItemEntity);
            }
            FontUtils.setTextSizeScaledWithMax(holder.recommendPrdPrice, 16, 1.75F);
        } else {
            holder.recommendPrdPrice.setVisibility(View.VISIBLE);
            holder.recommendPrdPrice.setText(context.getResources().getString(R.string.without_price));
            holder.recommendPrdOriginalPrice.setVisibility(View.GONE);
            FontUtils.setTextSizeScaledWithMax(holder.recommendPrdPrice, 14, 1.75F);
        }
        LogManager.Logger.logError("RecommendPrdInfoListAdapter", "  prdMore1 " + holder.productMore.getRight());
        // A product with more than one SKU still has its more-label re-checked after layout. It is
        // hidden if it reaches past 16dp from the item's right edge.
        if (prodRecomPrdItemEntity.getSkuCount() > 1) {
            holder.productMore.setVisibility(View.VISIBLE);
            // getRight is only meaningful after layout, so the check is posted to run after the
            // view has been laid out. The value logged just above is read before that layout.
            holder.productMore.post(new Runnable() {
                public void run() {
                    // Example: an item 504px wide at density 3 gives a limit of 504 - 48 = 456px.
                    // A more-label ending at 470px is hidden.
                    if (holder.productMore.getRight() > holder.itemView.getWidth() - BaseUtils.dpToPx(context, 16)) {
                        holder.productMore.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            holder.productMore.setVisibility(View.GONE);
        }
    }

    public final void bindPromoLabels(MyViewHolder holder, PrdRecommendDetailEntity prodRecomPrdItemEntity) {
        List<String> promoLabels = prodRecomPrdItemEntity.getPromoLabels();
        final AutoWrapLinearLayout promoLabelsView = holder.productPromoLabels;
        promoLabelsView.enableCommentLine();
        // Clears labels left from the previous row bound to this holder before anything is added.
        promoLabelsView.removeAllViews();
        promoLabelsView.setLayoutWidth(promoMaxWidth);
        if (BaseUtils.isListEmpty(promoLabels)) {
            promoLabelsView.setVisibility(View.GONE);
        } else {
            // Only the first label is measured. If it wraps, the whole label row is hidden, even
            // when later labels are short.
            String promoLabel = promoLabels.get(0);
            int lines = 0;
            LinearLayout layout = (LinearLayout) View.inflate(context, R.layout.cart_empty_prd_promo_labels, null);
            TextView layoutTextView = layout.findViewById(R.id.text_promo_labels);
            layoutTextView.setMaxWidth(promoMaxWidth - 1);
            layoutTextView.setText(promoLabel);
            layoutTextView.setBackgroundResource(R.drawable.cart_flg_bg_hm);
            // Wraps the text at the label's max width minus 8dp. With promoMaxWidth at 447px
            // (149dp at density 3), the limit is 446 - 24 = 422px.
            StaticLayout staticLayout = new StaticLayout(layoutTextView.getText(), layoutTextView.getPaint(),
                    layoutTextView.getMaxWidth() - ViewUtils3.dipToPx(context, 8), Layout.Alignment.ALIGN_NORMAL, 0, 0, false);
            lines = staticLayout.getLineCount();

            LogManager.Logger.logInfo("RecommendPrdInfoListAdapter", "lines = " + lines);
            if (lines > 1) {
                promoLabelsView.setVisibility(View.GONE);
            } else {
                addPromoLabelViews(promoLabels, promoLabelsView, layout);
            }
        }
    }

    /**
     * Adds the measured first label, then at most two more labels, and makes the row visible.
     */
    public final void addPromoLabelViews(List<String> promoLabels, final AutoWrapLinearLayout promoLabelsView, LinearLayout layout) {
        promoLabelsView.addView(layout);
        promoLabelsView.setVisibility(View.VISIBLE);
        // Caps the loop bound at 3. A list of 5 labels adds indices 0, 1 and 2; a list of 1 adds
        // only the first.
        int i = promoLabels.size() > 3 ? 3 : promoLabels.size();
        for (int j = 1; j < i; j++) {
            LinearLayout itemLayout = null;
            Object prodView = View.inflate(context, R.layout.cart_empty_prd_promo_labels, null);
            // If the inflated root is not a LinearLayout, that label is skipped and the remaining
            // labels still run.
            if (prodView instanceof LinearLayout) {
                itemLayout = (LinearLayout) View.inflate(context, R.layout.cart_empty_prd_promo_labels, null);
            }
            if (itemLayout != null) {
                TextView itemTextView = itemLayout.findViewById(R.id.text_promo_labels);
                itemTextView.setText(promoLabels.get(j));
                // The 4dp start padding spaces each later label from the previous one. The first
                // label gets none.
                itemLayout.setPadding(ViewUtils3.dipToPx(context, 4), 0, 0, 0);
                itemTextView.setBackgroundResource(R.drawable.cart_flg_bg_hm);
                promoLabelsView.addView(itemLayout);
            }
        }
    }

    public final void bindRemarks(MyViewHolder holder, PrdRecommendDetailEntity prodRecomPrdItemEntity) {
        // Only exactly zero hides both remark views. Any other count, including a negative one,
        // takes the visible branch.
        if (prodRecomPrdItemEntity.getRemarkNumber() == 0) {
            holder.recommendPrdOpinion.setText(context.getResources().getText(R.string.without_remark));
            holder.recommendPrdOpinion.setVisibility(View.GONE);
            holder.recommendPrdHighOpinion.setVisibility(View.GONE);
        } else {
            String remarkCount = context.getResources().getQuantityString(R.plurals.remark_totoalcount,
                    prodRecomPrdItemEntity.getRemarkNumber(), prodRecomPrdItemEntity.getRemarkNumber());
            // Spaces are removed from the formatted plural text before display.
            holder.recommendPrdOpinion.setText(remarkCount.replace(" ", ""));
            // The good rate is treated as a fraction. For example, 0.956 becomes Math.round(95.6)
            // = 96, which is used both as the plural quantity and as the format argument.
            String goodRate = context.getResources().getQuantityString(R.plurals.remark_percent, Math.round(prodRecomPrdItemEntity.getGoodRate() * 100.0F),
                    Math.round(prodRecomPrdItemEntity.getGoodRate() * 100.0F));
            holder.recommendPrdHighOpinion.setText(goodRate.replace(" ", ""));
            holder.recommendPrdOpinion.setVisibility(View.VISIBLE);
            holder.recommendPrdHighOpinion.setVisibility(View.VISIBLE);
        }
    }

    public final void bindNormalPrice(final MyViewHolder holder, PrdRecommendDetailEntity prodRecomPrdItemEntity) {
        // Built before any blank check. It is only shown when the price is not blank, or used as
        // the struck original price.
        String preText = String.format("%s%s", context.getResources().getString(R.string.common_cny_signal),
                CommonUtils2.formatPrice(prodRecomPrdItemEntity.getPrice()));
        // A blank promo price and a blank price leave both price views untouched.
        if (BaseUtils.isBlankString(prodRecomPrdItemEntity.getPromoPrice())) {
            if (!BaseUtils.isBlankString(prodRecomPrdItemEntity.getPrice())) {
                holder.recommendPrdPrice.setVisibility(View.VISIBLE);
                holder.recommendPrdPrice.setText(buildPriceSpan(preText));
                holder.recommendPrdOriginalPrice.setVisibility(View.GONE);
                layoutPriceInline(holder);
            }
        } else {
            try {
                // Both strings are parsed as doubles. For example, promo "149" under price "199"
                // shows 149 large with 199 struck through. An unparsable value, including an empty
                // price, throws NumberFormatException, and the views keep their previous state.
                if (Double.parseDouble(prodRecomPrdItemEntity.getPromoPrice())
                        < Double.parseDouble(prodRecomPrdItemEntity.getPrice())) {
                    holder.recommendPrdPrice.setVisibility(View.VISIBLE);
                    String nowText = String.format("%s%s", context.getResources().getString(R.string.common_cny_signal),
                            CommonUtils2.formatPrice(prodRecomPrdItemEntity.getPromoPrice()));
                    SpannableStringBuilder nowPrice = buildPriceSpan(nowText);
                    holder.recommendPrdPrice.setText(nowPrice);
                    holder.recommendPrdPrice.setContentDescription(nowPrice);
                    holder.recommendPrdOriginalPrice.setVisibility(View.VISIBLE);
                    holder.recommendPrdOriginalPrice.setText(preText);
                    holder.recommendPrdOriginalPrice.setContentDescription("原价" + preText);
                    holder.recommendPrdOriginalPrice.getPaint().setAntiAlias(true);
                    // setFlags replaces all paint flags with strike-through plus anti-alias.
                    holder.recommendPrdOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    // The struck original-price text is passed as the third argument, nowText, for
                    // the length test.
                    layoutPriceBelow(holder, nowPrice, preText);
                } else {
                    holder.recommendPrdPrice.setVisibility(View.VISIBLE);
                    holder.recommendPrdPrice.setText(buildPriceSpan(preText));
                    holder.recommendPrdOriginalPrice.setVisibility(View.GONE);
                }
            } catch (NumberFormatException e) {
                LogManager.Logger.logInfo("RecommendPrdInfoListAdapter", "normalPrice NumberFormatException");
            }
        }
    }

    /**
     * Enlarges only the first character matching the currency sign, measured in dip. The text must
     * contain the sign: indexOf would return -1, and setSpan rejects a negative start.
     */
    public final SpannableStringBuilder buildPriceSpan(String text) {
        int indexStart = text.indexOf(context.getResources().getString(R.string.common_cny_signal));
        SpannableStringBuilder priceSpan = new SpannableStringBuilder(text);
        // The span covers one character, so the sign resource is expected to be one character
        // long. INCLUSIVE_EXCLUSIVE lets text inserted at the start take the size.
        priceSpan.setSpan(new AbsoluteSizeSpan(FontUtils.scaleFontSize(11f, 2.0F), true), indexStart, indexStart + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return priceSpan;
    }

    /**
     * Every shown price goes through the R.string.get template. buildPriceSpan finds the sign
     * wherever the template puts it. The original price is hidden on every path, including after a
     * parse failure.
     */
    public final void bindSpecialPrice(MyViewHolder holder, PrdRecommendDetailEntity prodRecomPrdItemEntity) {
        if (BaseUtils.isBlankString(prodRecomPrdItemEntity.getPromoPrice())) {
            if (!BaseUtils.isBlankString(prodRecomPrdItemEntity.getPrice())) {
                holder.recommendPrdPrice.setVisibility(View.VISIBLE);
                // The template receives the sign plus the formatted price as its single argument.
                holder.recommendPrdPrice.setText(buildPriceSpan(context.getResources().getString(R.string.get, context.getResources()
                        .getString(R.string.common_cny_signal) + CommonUtils2.formatPrice(prodRecomPrdItemEntity.getPrice()))));
            }
        } else {
            try {
                if (Double.parseDouble(prodRecomPrdItemEntity.getPromoPrice())
                        < Double.parseDouble(prodRecomPrdItemEntity.getPrice())) {
                    holder.recommendPrdPrice.setVisibility(View.VISIBLE);
                    String promoPrice = context.getResources().getString(R.string.common_cny_signal) + CommonUtils2.formatPrice(prodRecomPrdItemEntity.getPromoPrice());
                    holder.recommendPrdPrice.setText(buildPriceSpan(context.getResources().getString(R.string.get, promoPrice)));
                } else {
                    holder.recommendPrdPrice.setVisibility(View.VISIBLE);
                    String price = context.getResources().getString(R.string.common_cny_signal) + CommonUtils2.formatPrice(prodRecomPrdItemEntity.getPrice());
                    holder.recommendPrdPrice.setText(buildPriceSpan(context.getResources().getString(R.string.get, price)));
                }
            } catch (NumberFormatException e) {
                LogManager.Logger.logInfo("RecommendPrdInfoListAdapter", "specialPrice NumberFormatException");
            }
        }
        holder.recommendPrdOriginalPrice.setVisibility(View.GONE);
    }

    /**
     * Puts the original price on the same line to the right of the price, vertically centred, with
     * a 6dp start gap. It removes the stacking rules that layoutPriceBelow may have left on a
     * recycled holder.
     */
    public final void layoutPriceInline(MyViewHolder holder) {
        RelativeLayout.LayoutParams originPriceParams = (RelativeLayout.LayoutParams) holder.recommendPrdOriginalPrice.getLayoutParams();
        originPriceParams.addRule(RelativeLayout.RIGHT_OF, R.id.recommend_prd_price);
        originPriceParams.addRule(RelativeLayout.CENTER_VERTICAL);
        originPriceParams.removeRule(RelativeLayout.BELOW);
        originPriceParams.removeRule(RelativeLayout.ALIGN_LEFT);
        originPriceParams.setMarginStart(BaseUtils.dpToPx(context, 6));
        holder.recommendPrdOriginalPrice.setLayoutParams(originPriceParams);

        // Resets the more-label to its default position by removing the stacking rules and zeroing
        // the top margin.
        RelativeLayout.LayoutParams moreParams = (RelativeLayout.LayoutParams) holder.productMore.getLayoutParams();
        moreParams.removeRule(RelativeLayout.BELOW);
        moreParams.removeRule(RelativeLayout.ALIGN_TOP);
        moreParams.topMargin = BaseUtils.dpToPx(context, 0);
        holder.productMore.setLayoutParams(moreParams);
    }

    /**
     * Stacks the original price under the current price only when the text is long, the font scale
     * is at least 1.75 and scaleTextEnabled is true. Otherwise it falls back to the inline layout.
     */
    public final void layoutPriceBelow(MyViewHolder holder, SpannableStringBuilder nowPrice, String nowText) {
        // Example: "¥149" (4 chars) with original "¥199" (4 chars) passes the length test through
        // the second clause. At a font scale of 2.0 with scaling enabled, the prices are stacked.
        if ((nowPrice.length() >= 5 || nowText.length() >= 4)
                && FontUtils.getFontScale() >= 1.75F && scaleTextEnabled) {
            RelativeLayout.LayoutParams originPriceParams = (RelativeLayout.LayoutParams) holder.recommendPrdOriginalPrice.getLayoutParams();
            // RIGHT_OF must be removed, because a view cannot be both below and to the right of
            // the same sibling in a single layout.
            originPriceParams.addRule(RelativeLayout.BELOW, R.id.recommend_prd_price);
            originPriceParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.recommend_prd_price);
            originPriceParams.removeRule(RelativeLayout.RIGHT_OF);
            originPriceParams.setMarginStart(0);
            holder.recommendPrdOriginalPrice.setLayoutParams(originPriceParams);

            RelativeLayout.LayoutParams moreParams = (RelativeLayout.LayoutParams) holder.productMore.getLayoutParams();
            moreParams.addRule(RelativeLayout.BELOW, R.id.recommend_prd_price);
            // Aligns the more-label's top with the struck price, so both sit on the second row,
            // with a 2dp top margin.
            moreParams.addRule(RelativeLayout.ALIGN_TOP, R.id.recommend_prd_original_price);
            moreParams.topMargin = BaseUtils.dpToPx(context, 2);
            holder.productMore.setLayoutParams(moreParams);
        } else {
            layoutPriceInline(holder);
        }
    }

    /**
     * A null list reports no rows, so onBindViewHolder is never called against it.
     */
    @Override
    public int getItemCount() {
        if (products == null) {
            return 0;
        }
        return products.size();
    }

    /**
     * Every position gets its own view type, so a holder is only reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Must be called before the RecyclerView creates holders, because only the holder constructor
     * applies the scaled text sizes.
     */
    public void setScaleTextEnabled(boolean scaleTextEnabled) {
        this.scaleTextEnabled = scaleTextEnabled;
    }

    /**
     * Can be set or cleared at any time. A null listener makes taps do nothing.
     */
    public void setOnItemClickListener(RecommendPrdItemClick onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
