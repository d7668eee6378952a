/*
 * Fills one recommended-product cell from a PrdRecommendDetailEntity. Each constructor inflates
 * the item layout and caches its child views, and setData is the single public entry point.
 * setData hands the entity to one private method per region: image, status tag, name, review
 * counts, promo labels, price and the pre-sale or stock watermark. The watermark step runs last
 * because it also moves the product image, depending on whether the watermark ended up visible.
 * The cached child views and maxLabelWidth are the only state these methods share.
 */
package com.jallevio.client.search.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.client.framework.bean.PrdRecommendDetailEntity;
import com.jallevio.client.framework.view.AutoWrapLinearLayout;
import com.jallevio.client.search.R;

import java.util.List;
import java.util.Locale;

import unnamed.CommonUtils2;
import unnamed.DateUtils;
import unnamed.ImageLoader;
import unnamed.Logger2;
import com.jallevio.client.framework.utils.UIUtils;

/**
 * View showing one recommended product.
 *
 */
public class RecommendView extends LinearLayout {
    /**
     * Must be assigned before initViews, because initViews reads this.context to convert the label
     * width to pixels.
     */
    private Context context;

    private ImageView productImage;

    private TextView watermarkText;

    private TextView nameText;

    private TextView priceText;

    private TextView originalPriceText;

    private TextView priceTagText;

    private TextView moreText;

    private TextView opinionText;

    private TextView highOpinionText;

    private AutoWrapLinearLayout promoLabelsLayout;

    private TextView statusText;

    /**
     * The pixel width of 149dp, computed once in initViews; the promo-label row and the first
     * label's text width are both measured against it.
     */
    private int maxLabelWidth;

    public RecommendView(Context context) {
        super(context);
        this.context = context;
        initViews(context);
    }

    public RecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
    }

    /**
     * The value 0 equals View.VISIBLE. A visible watermark pins the image 18dp below the top and
     * centres it horizontally; otherwise the image is centred both ways with no margin. Nothing
     * happens unless the image sits in a RelativeLayout.
     */
    private void alignImage(int visibility) {
        if (productImage.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) productImage.getLayoutParams();
            if (layoutParams == null) {
                return;
            }

            if (visibility == 0) {
                layoutParams.topMargin = CommonUtils2.dpToPx(getContext(), 18.0F);
                layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else {
                layoutParams.topMargin = 0;
                layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            }

            // The params are changed in place, and setting them back is what makes the view lay
            // out again with the new rules.
            productImage.setLayoutParams(layoutParams);
        }
    }

    /**
     * The branches are tested in order, so the stock check only applies when no pre-sale case
     * matches. Mode "25" fits both time branches: with begin=1000, end=2000 and now=1500, the
     * first test fails (1500 is not below 1000) and the second shows the booking text. Times are
     * compared in milliseconds against System.currentTimeMillis.
     */
    private void updateButtonState(long activeTimeBegin, long activeTimeEnd, boolean isOutOfStock, String buttonMode) {
        long currentTimestamp = System.currentTimeMillis();
        // If buttonMode=8/25 and is before activeTimeBegin, change button text
        if (("8".equals(buttonMode) || "25".equals(buttonMode)) && (currentTimestamp < activeTimeBegin)) {
            watermarkText.setTextColor(context.getResources().getColor(R.color.multiple_chose_color));
            watermarkText.setBackgroundResource(R.drawable.pre_sale_button_new);
            watermarkText.setVisibility(View.VISIBLE);
            watermarkText.setText(com.jallevio.client.framework.R.string.upcoming_open_for_sale);

        } else if (("22".equals(buttonMode) || "25".equals(buttonMode))
                && (currentTimestamp >= activeTimeBegin) && (currentTimestamp < activeTimeEnd)) {
            // If buttonMode=22/25 and is between activeTimeBegin and activeTimeEnd, change button text
            watermarkText.setTextColor(context.getResources().getColor(R.color.multiple_chose_color));
            watermarkText.setBackgroundResource(R.drawable.pre_sale_button_new);
            watermarkText.setVisibility(View.VISIBLE);
            watermarkText.setText(com.jallevio.client.framework.R.string.booking_now);

        } else if (isOutOfStock) {
            watermarkText.setTextColor(context.getResources().getColor(R.color.listcolor1));
            watermarkText.setBackgroundResource(R.drawable.bg_bottom_circle_gray);
            watermarkText.setVisibility(View.VISIBLE);
            watermarkText.setText(R.string.product_sockout);
        } else {
            watermarkText.setVisibility(View.GONE);
        }

        // Runs after every branch so the image position always matches the watermark's final
        // visibility.
        alignImage(watermarkText.getVisibility());
    }

    private void initViews(Context context) {
        // Inflating with this as the root attaches the item layout to this LinearLayout, so the
        // findViewById calls below search its children.
        View rootView = inflate(context, R.layout.searchresult_recomend_list_item, this);

        productImage = rootView.findViewById(R.id.product_image);
        watermarkText = rootView.findViewById(R.id.product_watermark);
        nameText = rootView.findViewById(R.id.recommend_prd_name);
        priceText = rootView.findViewById(R.id.recommend_prd_price);
        originalPriceText = rootView.findViewById(R.id.recommend_prd_original_price);
        priceTagText = rootView.findViewById(R.id.recommend_prd_price_tag);
        moreText = rootView.findViewById(R.id.product_more);

        promoLabelsLayout = rootView.findViewById(R.id.product_promo_labels);
        opinionText = rootView.findViewById(R.id.recommend_prd_opinion);
        highOpinionText = rootView.findViewById(R.id.recommend_prd_high_opinion);

        //status text
        statusText = rootView.findViewById(R.id.txt_status);

        maxLabelWidth = CommonUtils2.dpToPx(this.context, 149.0f);
    }

    /**
     * A remark count of 0 shows the no-remark text and hides the rating line. Any other count
     * shows the count through a plural string and the good rate as a rounded percentage. For
     * example, a rate of 0.956 becomes 95.6, which rounds to 96.
     */
    private void updateOpinion(PrdRecommendDetailEntity prdRecommend) {
        if (prdRecommend.getRemarkNumber() == 0) {
            opinionText.setText(context.getResources().getText(com.jallevio.client.framework.R.string.without_remark));
            opinionText.setVisibility(View.VISIBLE);
            highOpinionText.setVisibility(View.GONE);
        } else {
            opinionText.setText(context.getResources().getQuantityString(com.jallevio.client.framework.R.plurals.remark_totoalcount,
                    prdRecommend.getRemarkNumber(), prdRecommend.getRemarkNumber()));

            int remarkRate = Math.round(prdRecommend.getGoodRate() * 100);
            highOpinionText.setText(context.getResources()
                    .getQuantityString(com.jallevio.client.framework.R.plurals.remark_percent,
                            remarkRate, remarkRate));

            opinionText.setVisibility(View.VISIBLE);
            highOpinionText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty URL skips the load and leaves productImage showing whatever it had before.
     */
    private void loadImage(String imageUrl) {
        if (!CommonUtils2.isEmpty(imageUrl)) {
            ImageLoader.loadWithOptions(context,
                    imageUrl, productImage, com.jallevio.client.framework.R.drawable.placeholder_white, false, false);
        }
    }

    /**
     * An empty tag hides the status text. Otherwise the text is shown, and a colour such as
     * "FF5500" gets a leading "#" before parsing. A colour Color.parseColor cannot read throws
     * IllegalArgumentException, which is caught here, so the tag keeps its text and its previous
     * background. An empty colour leaves the background as it was.
     */
    private void applyStatusTag(String tagTextStr, String bgColor) {
        try {
            if (!TextUtils.isEmpty(tagTextStr)) {
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(tagTextStr);

                if (!TextUtils.isEmpty(bgColor)) {
                    if (!bgColor.startsWith("#")) {
                        bgColor = "#" + bgColor;
                    }

                    if (context != null && context.getResources()
                            .getDrawable(com.jallevio.client.framework.R.drawable.home_tag_bg) instanceof GradientDrawable) {
                        GradientDrawable gradientDrawable = (GradientDrawable) context.getResources()
                                .getDrawable(com.jallevio.client.framework.R.drawable.home_tag_bg).mutate();

                        gradientDrawable.setColor(Color.parseColor(bgColor));
                        statusText.setBackground(gradientDrawable);
                    }
                }
            } else {
                statusText.setVisibility(View.GONE);
            }

        } catch (IllegalArgumentException exception) {
            Logger2.logger.error("RecommendView", "parse color error");
        }
    }

    /**
     * Starts by clearing the row, so reusing the view never stacks old labels. At most three
     * labels are shown. Only the first is measured: if it wraps, the whole row is hidden. For
     * example, with five labels that fit, size is 3 and the loop adds labels 1 and 2 after label
     * 0.
     */
    private void updatePromoLabels(List<String> promoLabels) {
        AutoWrapLinearLayout promoLayout = this.promoLabelsLayout;
        promoLayout.reset();
        promoLayout.removeAllViews();
        promoLayout.setMaxLineWidth(this.maxLabelWidth);
        if (CommonUtils2.isEmpty(promoLabels)) {
            promoLayout.setVisibility(View.GONE);
            return;
        }
        String promoLabel = promoLabels.get(0);
        View view = View.inflate(this.context, com.jallevio.client.framework.R.layout.cart_empty_prd_promo_labels, null);
        TextView promoText = view.findViewById(com.jallevio.client.framework.R.id.text_promo_labels);
        promoText.setMaxWidth(this.maxLabelWidth - 1);
        promoText.setText(promoLabel);
        // Measures the first label with the TextView's own paint at its max width (maxLabelWidth -
        // 1) less 8dp. It uses no extra line spacing, so getLineCount gives the number of lines
        // the text wraps to at that width.
        StaticLayout layout = new StaticLayout(promoText.getText(), promoText.getPaint(), promoText.getMaxWidth() - UIUtils.dpToPx(this.context, 8.0f),
                Layout.Alignment.ALIGN_NORMAL, 0.0f, 0.0f, false);
        int lineCount = layout.getLineCount();
        Logger2.logger.info("RecommendView", "lines = " + lineCount);
        // Labels are shown only when the first one fits on a single line
        if (lineCount > 1) {
            promoLayout.setVisibility(View.GONE);
            return;
        }
        promoLayout.addView(view);
        promoLayout.setVisibility(View.VISIBLE);
        int size = promoLabels.size() > 3 ? 3 : promoLabels.size();
        for (int i = 1; i < size; i++) {
            View extraView = View.inflate(this.context, com.jallevio.client.framework.R.layout.cart_empty_prd_promo_labels, null);
            ((TextView) extraView.findViewById(com.jallevio.client.framework.R.id.text_promo_labels)).setText(promoLabels.get(i));
            // Each extra label gets a 4dp left padding, so it sits apart from the label before it.
            extraView.setPadding(UIUtils.dpToPx(this.context, 4.0f), 0, 0, 0);
            promoLayout.addView(extraView);
        }
    }

    /**
     * Price mode 1 shows a bold price with a currency tag, and price label 1 then picks the
     * strike-through layout. Any other mode shows the no-price text in normal weight. The "more"
     * marker is shown only when the product has more than one SKU.
     */
    private void updatePrice(PrdRecommendDetailEntity prdRecommend) {
        if (prdRecommend.getPriceMode() == 1) {
            priceText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            priceTagText.setVisibility(View.VISIBLE);
            priceTagText.setText(context.getResources().getString(com.jallevio.client.framework.R.string.common_cny_signal));

            if (prdRecommend.getPriceLabel() == 1) {
                updatePriceWithStrike(prdRecommend);
            } else {
                updateStandardPrice(prdRecommend);
            }
        } else {
            priceText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            priceText.setVisibility(View.VISIBLE);
            priceText.setText(context.getResources().getString(com.jallevio.client.framework.R.string.without_price));
            priceTagText.setVisibility(View.GONE);
        }

        if (prdRecommend.getSkuCount() > 1) {
            moreText.setVisibility(View.VISIBLE);
        } else {
            moreText.setVisibility(View.GONE);
        }
    }

    /**
     * An empty promo price shows the regular price, if there is one. Otherwise the lower of the
     * two is shown: promo "79.00" against price "99.00" shows 79.00, while equal values show the
     * regular price. If either number fails to parse, the error is logged and priceText is left as
     * it was. The original-price view is hidden in every case.
     */
    private void updateStandardPrice(PrdRecommendDetailEntity prdRecommend) {
        if (CommonUtils2.isEmpty(prdRecommend.getPromoPrice())) {
            if (!CommonUtils2.isEmpty(prdRecommend.getPrice())) {
                priceText.setVisibility(View.VISIBLE);
                priceText.setText(getResources().getString(com.jallevio.client.framework.R.string.get,
                        CommonUtils2.formatPrice(prdRecommend.getPrice())));
            }
        } else {
            try {
                if (Double.parseDouble(prdRecommend.getPromoPrice()) < Double.parseDouble(prdRecommend.getPrice())) {
                    priceText.setVisibility(View.VISIBLE);
                    priceText.setText(getResources().getString(com.jallevio.client.framework.R.string.get,
                            CommonUtils2.formatPrice(prdRecommend.getPromoPrice())));
                } else {
                    priceText.setVisibility(View.VISIBLE);
                    priceText.setText(getResources().getString(com.jallevio.client.framework.R.string.get,
                            CommonUtils2.formatPrice(prdRecommend.getPrice())));
                }
            } catch (NumberFormatException exception) {
                Logger2.logger.info("RecommendView", "msg:" + exception.getMessage());
            }
        }
        originalPriceText.setVisibility(View.GONE);
    }

    /**
     * Same choice as the standard layout, but the price has no format string around it. When the
     * promo is lower, the regular price also appears, prefixed with the currency sign and struck
     * through.
     */
    private void updatePriceWithStrike(PrdRecommendDetailEntity prdRecommend) {
        if (CommonUtils2.isEmpty(prdRecommend.getPromoPrice())) {
            if (!CommonUtils2.isEmpty(prdRecommend.getPrice())) {
                priceText.setVisibility(View.VISIBLE);
                priceText.setText(CommonUtils2.formatPrice(prdRecommend.getPrice()));
                originalPriceText.setVisibility(View.GONE);
            }
        } else {
            try {
                if (Double.parseDouble(prdRecommend.getPromoPrice()) < Double.parseDouble(prdRecommend.getPrice())) {
                    priceText.setVisibility(View.VISIBLE);
                    priceText.setText(CommonUtils2.formatPrice(prdRecommend.getPromoPrice()));

                    originalPriceText.setVisibility(View.VISIBLE);
                    originalPriceText.setText(String.format(Locale.ROOT,
                            "%s%s",
                            context.getResources().getString(com.jallevio.client.framework.R.string.common_cny_signal),
                            CommonUtils2.formatPrice(prdRecommend.getPrice())));
                    originalPriceText.getPaint().setAntiAlias(true);
                    // setFlags replaces the paint's whole flag set with anti-aliasing plus
                    // strike-through.
                    originalPriceText.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    priceText.setVisibility(View.VISIBLE);
                    priceText.setText(CommonUtils2.formatPrice(prdRecommend.getPrice()));
                    originalPriceText.setVisibility(View.GONE);
                }
            } catch (NumberFormatException exception) {
                Logger2.logger.info("RecommendView", "msg: NumberFormatException");
            }
        }
    }

    /**
     * Fills every region from one entity. The name is only written when it is not empty, so an
     * empty name keeps the previous text.
     */
    public void setData(PrdRecommendDetailEntity recommendProduct) {
        loadImage(recommendProduct.getPhotoPath());
        applyStatusTag(recommendProduct.getDisplayTags(), recommendProduct.getTagBgColor());
        if (!CommonUtils2.isEmpty(recommendProduct.getName())) {
            nameText.setText(recommendProduct.getName());
        }
        updateOpinion(recommendProduct);
        updatePromoLabels(recommendProduct.getPromoLabels());
        updatePrice(recommendProduct);
        // The begin and end strings are parsed into longs by DateUtils.parseDate, then compared
        // with the current time in milliseconds.
        updateButtonState(DateUtils.parseDate(recommendProduct.getActiveBeginTime()),
                DateUtils.parseDate(recommendProduct.getActiveEndTime()), recommendProduct.isOutofStick(), recommendProduct.getButtonMode());
    }
}
