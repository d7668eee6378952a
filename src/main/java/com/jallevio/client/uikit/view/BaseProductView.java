/*
 * Abstract product card bound to a Tangram cell. Subclasses supply the layout through
 * inflateLayout and the sizing through measureContent, while init looks up the shared child views
 * by id. postBindView then fills those views from the cell's parameters in a fixed order: image,
 * name, promotion, price, reviews, badges. It also stores the cell and a few reporting keys in
 * fields that onClick later reads, first to send an analytics event and then to hand the click to
 * the cell's ClickSupportRegistry. A subclass layout may omit most of the child views, so most of
 * those accesses are guarded by null checks.
 */
package com.jallevio.client.uikit.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.uikit.phone.hwimageview.widget.HwImageView;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.view.base.CustomFontTextView;
import com.jallevio.client.uikit.R;
import com.jallevio.client.uikit.bean.ReportMoudleBeanContent;

import java.util.Locale;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.tmall.wireless.tangram.support.ExposureSupport;
import unnamed.CornerRadiusTransform;
import unnamed.ImageLoader;
import unnamed.MoreTypeParser;
import unnamed.ImageUrlBuilder;
import com.jallevio.client.framework.utils.BaseImageUtils;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import unnamed.PageInfo;
import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.ClickSupportRegistry;
import unnamed.DecimalFormatUtils;
import unnamed.ContentHelper;
import unnamed.Logger2;

public abstract class BaseProductView extends FrameLayout implements View.OnClickListener, ITangramViewLifeCycle {
    /**
     * One transform with an 8 dp corner radius, built once when the class loads and shared by
     * every instance; loadImage resets its corner flags before each use.
     */
    protected static final CornerRadiusTransform imageDisplayOptions = new CornerRadiusTransform(
            JallevioFrameworkApplication.getInstance().getApplicationContext(),
            UIUtils.dpToPx(JallevioFrameworkApplication.getInstance().getApplicationContext(), 8.0F));
    protected HwImageView prdImage;
    protected HwImageView sceneImage;
    protected ViewGroup productLayout;
    protected ViewGroup imageLayout;
    protected CustomFontTextView reviewCountText;
    protected CustomFontTextView reviewRateText;
    protected CustomFontTextView promotionText;
    protected ViewGroup reviewLayout;
    protected ViewGroup soldOutLayout;
    private CustomFontTextView nameText;
    private CustomFontTextView currentPriceText;
    private CustomFontTextView originPriceText;
    private HwImageView buyIcon;
    private CustomFontTextView topRightTag;
    private CustomFontTextView bottomRightTag;
    private TextView soldOutTagText;
    private CustomFontTextView promotionPlaceholder;
    private String prdName;
    private BaseCell cardData;
    /**
     * Holds the priceMode of the last bound cell. Only the value 1 shows a numeric price; any
     * other value shows the without_price string.
     */
    private int priceMode;
    /**
     * The constructor's context, used for string, plural and drawable lookups in bindPrice,
     * bindReviews and applyBackground.
     */
    private Context hostContext;
    /**
     * Written only by bindBadges, and only when both sold-out views exist; otherwise it keeps its
     * previous value.
     */
    protected boolean soldOut = false;
    /**
     * newIndex, relatedPageId, cardComId, ruleId and sId are copied from the cell in postBindView
     * and read back by reportItemClick.
     */
    private String newIndex;
    private String relatedPageId;
    private String cardComId;
    private String ruleId;
    private String sId;

    /**
     * Every constructor calls init, so the subclass's inflateLayout runs during superclass
     * construction, before the subclass's own field initializers have run.
     */
    public BaseProductView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public BaseProductView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseProductView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Loads the path without the rounded-corner transform that loadImage applies, and does nothing
     * when the view is missing.
     */
    private void setImageSafely(ImageView imageView, String path) {
        if (imageView != null) {
            ImageLoader.loadString(imageView.getContext(),path,imageView);
        }
    }

    private void setTextSafely(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * Writes zero into both layout dimensions and reapplies the params. postBindView calls it for
     * both images before loading new ones.
     */
    private void resetImageSize(HwImageView imageView) {
        if (imageView != null) {
            ViewGroup.LayoutParams imageParams = imageView.getLayoutParams();
            if (imageParams != null) {
                imageParams.width = 0;
                imageParams.height = 0;
                imageView.setLayoutParams(imageParams);
            }
        }
    }

    /**
     * Reads cardData, so it relies on postBindView having stored a cell. The dataSourceType
     * parameter is converted through ContentHelper before it is sent.
     */
    private void reportItemClick() {
        HiAnalyticsControl.sendHiAnalyticsEvent(getContext(), "110000101",
                new ReportMoudleBeanContent(cardComId, null, null, ruleId, sId, null, null,
                        newIndex, cardData.optStringParam("dataSourceCode"),
                        ContentHelper.convertDataSourceType(cardData.optStringParam("dataSourceType")),
                        "26"),
                new PageInfo(getContext().getClass().getName(),
                        ContentHelper.convertPageId(relatedPageId), "2"));
    }

    /**
     * Shows or hides the cart icon and the bottom-right tag from their boolean parameters. It
     * delegates the top-right tag to bindDisplayTags and then handles the sold-out overlay.
     */
    private void bindBadges(BaseCell element) {
        if (buyIcon != null) {
            if (element.optBoolParam("showCartIcon")) {
                buyIcon.setVisibility(VISIBLE);
            } else {
                buyIcon.setVisibility(GONE);
            }
        }
        bindDisplayTags(element);
        if (bottomRightTag != null) {
            if (element.optBoolParam("showMoreTag")) {
                bottomRightTag.setVisibility(VISIBLE);
            } else {
                bottomRightTag.setVisibility(GONE);
            }
        }
        if (soldOutLayout != null && soldOutTagText != null) {
            soldOut = element.optBoolParam("showSoldOutTag");
            if (soldOut) {
                soldOutLayout.setVisibility(VISIBLE);
                // Upper-cases whatever label the layout already holds. Locale.ROOT keeps the
                // result independent of the device locale, which matters for cases such as the
                // Turkish dotted i.
                String soldOutTag = soldOutTagText.getText().toString()
                        .toUpperCase(Locale.ROOT);
                soldOutTagText.setText(soldOutTag);
            } else {
                soldOutLayout.setVisibility(GONE);
            }
        }
    }

    /**
     * An empty or missing displayTags both hides and clears the tag, so a recycled view does not
     * keep an earlier cell's text.
     */
    private void bindDisplayTags(BaseCell element) {
        if (topRightTag != null) {
            String displayTags = element.optStringParam("displayTags");
            if (TextUtils.isEmpty(displayTags)) {
                topRightTag.setVisibility(GONE);
                topRightTag.setText(null);
            } else {
                topRightTag.setVisibility(VISIBLE);
                topRightTag.setText(displayTags);
            }
        }
    }

    /**
     * Trace with priceMode 1, no customPrice, priceEndWithQi 0 and a valid originPrice: both
     * prices are set and the method returns early. With priceEndWithQi 1, the current price is
     * wrapped in R.string.get and the original price is cleared at the end.
     */
    private void bindPrice(BaseCell element) {
        priceMode = element.optIntParam("priceMode");
        if (priceMode == 1) {
            int prdEndWithQi = element.optIntParam("priceEndWithQi");
            String customPrice = element.optStringParam("customPrice");
            // A non-empty customPrice overrides currentPrice. A value that parses to NaN clears
            // the current price and never shows an original price.
            if (!TextUtils.isEmpty(customPrice)) {
                double price = MoreTypeParser.parseDouble(customPrice);
                if (!Double.isNaN(price)) {
                    String priceStr = DecimalFormatUtils.format(price, "######.##");
                    // R.string.get is a format string that receives the formatted number as its
                    // argument.
                    if (prdEndWithQi == 1) {
                        priceStr = hostContext.getResources().getString(R.string.get,
                                priceStr);
                    }
                    setTextSafely(currentPriceText, priceStr);
                } else {
                    setTextSafely(currentPriceText, null);
                }
            } else {
                double currentPrice = element.optDoubleParam("currentPrice");
                if (!Double.isNaN(currentPrice)) {
                    String priceStr = DecimalFormatUtils.format(currentPrice,
                            "######.##");
                    if (prdEndWithQi == 1) {
                        priceStr = hostContext.getResources().getString(R.string.get,
                                priceStr);
                    }
                    setTextSafely(currentPriceText, priceStr);
                } else {
                    setTextSafely(currentPriceText, null);
                }
                // The struck-through original price appears only when the price is not marked with
                // priceEndWithQi 1.
                if (prdEndWithQi != 1) {
                    double originPrice = element.optDoubleParam("originPrice");
                    if (!Double.isNaN(originPrice)) {
                        String originPriceStr = DecimalFormatUtils.format(originPrice,
                                "######.##");
                        setTextSafely(originPriceText, originPriceStr);
                        // Returning here skips the final clearing step, which would otherwise
                        // blank the original price just set.
                        return;
                    }
                }
            }
        } else {
            // Any priceMode other than 1, including an absent one, reaches this branch.
            setTextSafely(currentPriceText, getResources().getString(R.string.without_price));
        }
        // Every path except the early return above ends here, so a recycled view never keeps a
        // stale original price.
        setTextSafely(originPriceText, null);
    }

    /**
     * Both URLs come from photoPath and photoName with the root path prepended. A cell flagged
     * customImage loads only sceneImage; in that case prdImage is not reloaded.
     */
    private void bindImage(BaseCell element) {
        if (imageLayout != null) {
            applyBackground(element, R.drawable.prd_card_img_bg);
        }
        // If sceneImage is absent, a customImage cell falls through to the plain product image
        // instead.
        if (element.optBoolParam("customImage") && sceneImage != null) {
            sceneImage.setVisibility(View.VISIBLE);
            String sceneUrl = ImageUrlBuilder.build(element.optStringParam("photoPath"),
                    element.optStringParam("photoName"));
            loadImage(sceneImage, BaseImageUtils.withRootPath(sceneUrl));
            return;
        }
        String prdUrl = ImageUrlBuilder.build(element.optStringParam("photoPath"), element.optStringParam("photoName"));
        setImageSafely(prdImage, BaseImageUtils.withRootPath(prdUrl));
        if (sceneImage != null) {
            sceneImage.setVisibility(View.GONE);
        }
    }

    /**
     * It must add a layout containing ll_product_layout, because init registers a click listener
     * on that view without checking for null.
     */
    protected abstract void inflateLayout();

    /**
     * onMeasure calls this before FrameLayout's own measuring.
     */
    protected abstract void measureContent(int widthMeasureSpec, int heightMeasureSpec);

    /**
     * hostContext is set and the layout is inflated before any findViewById call, because the
     * lookups search the freshly inflated children.
     */
    protected void init(Context context) {
        hostContext = context;
        inflateLayout();
        productLayout = findViewById(R.id.ll_product_layout);
        productLayout.setOnClickListener(this);
        imageLayout = findViewById(R.id.rl_img);
        prdImage = findViewById(R.id.iv_prd);
        sceneImage = findViewById(R.id.iv_scenes);
        nameText = findViewById(R.id.tv_prd_name);
        if (nameText != null) {
            // This gives the name a bold look through the paint, even when the font has no bold
            // face.
            nameText.getPaint().setFakeBoldText(true);
        }
        promotionText = findViewById(R.id.tv_promotion);
        currentPriceText = findViewById(R.id.tv_current_price);
        originPriceText = findViewById(R.id.tv_origin_price);
        reviewCountText = findViewById(R.id.tv_review_count);
        reviewRateText = findViewById(R.id.tv_review_rate);
        buyIcon = findViewById(R.id.iv_buy_icon);
        topRightTag = findViewById(R.id.tv_top_right_tag);
        bottomRightTag = findViewById(R.id.tv_bottom_right_tag);
        reviewLayout = findViewById(R.id.rl_review);
        soldOutTagText = findViewById(R.id.tv_sold_out_tag);
        soldOutLayout = findViewById(R.id.rl_sold_out);
        promotionPlaceholder = findViewById(R.id.promotion_placeholder);
        if (prdImage != null) {
            prdImage.setEnabled(false);
        }
        // setFlags replaces the paint's entire flag set, so only anti-aliasing and strike-through
        // remain on the original price.
        if (originPriceText != null) {
            // Strike through the original price
            originPriceText.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        if (buyIcon != null) {
            // The cart icon and the card body share the same onClick, so both produce the same
            // report and forwarding. The clicked view is passed on so the registry can tell them
            // apart.
            buyIcon.setOnClickListener(this);
        }
    }

    /**
     * Exposure is reported when the cell is initialised. This only happens if the cell has a
     * service manager that provides an ExposureSupport.
     */
    @Override
    public void cellInited(BaseCell cellData) {
        // cellData.type is passed as the exposure type.
        if (cellData.serviceManager != null) {
            ExposureSupport exposureSupport =
                    cellData.serviceManager.getService(ExposureSupport.class);
            if (exposureSupport != null) {
                exposureSupport.onExposure(this, cellData, cellData.type);
            }
        }
    }

    /**
     * Valid color strings are #RRGGBB or #AARRGGBB, for example "#FF0000". On success it paints
     * imageLayout that color and returns. A malformed string makes Color.parseColor throw
     * IllegalArgumentException, which is logged, and the background then falls back to
     * transparent. An empty bgColor or a null hostContext also leads to transparent. imageLayout
     * must be non-null; bindImage checks this before calling.
     */
    protected void applyBackground(BaseCell element, final int drawableId) {
        final String bgColor = element.optStringParam("bgColor");
        if (!TextUtils.isEmpty(bgColor)) {
            try {
                if (hostContext != null) {
                    ((GradientDrawable) hostContext.getResources().getDrawable(drawableId).mutate())
                            .setColor(Color.parseColor(bgColor));
                    imageLayout.setBackgroundColor(Color.parseColor(bgColor));
                    return;
                }
            } catch (IllegalArgumentException e) {
                Logger2.instance.error("BaseProductView", "IllegalArgumentException:" + e);
            }
        }
        imageLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    /**
     * Because the transform is static, setting its corner flags here changes them for every
     * instance that uses it. The icon_no_pic drawable is passed to the loader along with the
     * image.
     */
    protected void loadImage(final HwImageView imageView, final String url) {
        Context context = JallevioFrameworkApplication.getInstance().getApplicationContext();
        imageDisplayOptions.setCorners(true, true, false, false);
        ImageLoader.loadWithTransform(context, url, imageView, imageDisplayOptions,
                R.drawable.icon_no_pic);
    }

    @Override
    public void postBindView(BaseCell cellData) {
        // The cell is stored first so that onClick and reportItemClick can read it after binding.
        this.cardData = cellData;
        resetImageSize(sceneImage);
        resetImageSize(prdImage);
        newIndex = cellData.optStringParam("newIndex");
        relatedPageId = cellData.optStringParam("relatedPageId");

        cardComId = cellData.optStringParam("cardComId");
        ruleId = cellData.optStringParam("ruleId");
        // Note that the parameter key is "sID", with a capital ID.
        sId = cellData.optStringParam("sID");
        bindImage(cellData);

        prdName = cellData.optStringParam("prdName");
        setTextSafely(nameText, prdName);
        bindPromotion(cellData);
        bindPrice(cellData);
        bindReviews(cellData);
        bindBadges(cellData);
        // In night configuration both images are dimmed to 90% opacity.
        if (ViewUtils.isNightConfig(getResources().getConfiguration())) {
            if (prdImage != null) {
                prdImage.setAlpha(0.9f);
            }
            if (sceneImage != null) {
                sceneImage.setAlpha(0.9f);
            }
        }
    }

    /**
     * Nothing is released when the cell is unbound.
     */
    @Override
    public void postUnBindView(BaseCell cellData) {

    }

    /**
     * When the promotion is hidden, ProductHView keeps the placeholder visible while other
     * subclasses hide it. The promotion text is also cleared so that no stale value remains.
     */
    protected void bindPromotion(BaseCell element) {
        if (promotionText != null) {
            if (element.optBoolParam("showPromotion")) {
                if (promotionPlaceholder != null) {
                    promotionPlaceholder.setVisibility(VISIBLE);
                }
                promotionText.setVisibility(VISIBLE);
                final String prdPromotion = element.optStringParam("prdPromotion");
                setTextSafely(promotionText, prdPromotion);
            } else {
                if (promotionPlaceholder != null) {
                    if (this instanceof ProductHView) {
                        promotionPlaceholder.setVisibility(VISIBLE);
                    } else {
                        promotionPlaceholder.setVisibility(GONE);
                    }
                }
                promotionText.setText(null);
                promotionText.setVisibility(GONE);
            }
        }
    }

    /**
     * Trace: isShowReviewInfo false hides the block and returns. A reviewCount of 0 or an absent
     * one blanks both texts and makes them INVISIBLE, which keeps their space, unlike GONE. A
     * count of 12345 is shown as "9999+" using plural quantity 9999.
     */
    protected void bindReviews(BaseCell element) {
        boolean isShowReviewInfo = element.optBoolParam("isShowReviewInfo");
        if (reviewLayout != null) {
            if (isShowReviewInfo) {
                reviewLayout.setVisibility(VISIBLE);
            } else {
                reviewLayout.setVisibility(GONE);
                return;
            }
            Object reviewCount = element.optParam("reviewCount");
            if (reviewCount != null) {
                reviewCountText.setVisibility(VISIBLE);
                // The reviewCount parameter must be stored as an Integer for this cast to succeed.
                int count = (Integer) reviewCount;
                if (count != 0) {
                    reviewCountText.setVisibility(VISIBLE);
                    reviewRateText.setVisibility(VISIBLE);
                    String countString;
                    if (count > 9999) {
                        countString = hostContext.getResources().getQuantityString(
                                R.plurals.remark_totoalcount, 9999,
                                "9999+");
                    } else {
                        countString = hostContext.getResources().getQuantityString(
                                R.plurals.remark_totoalcount, count, count);
                    }
                    setTextSafely(reviewCountText, countString);
                    String goodReviewRate = element.optStringParam("goodReviewRate");
                    if (!TextUtils.isEmpty(goodReviewRate)) {
                        reviewRateText.setVisibility(VISIBLE);
                        int rate;
                        try {
                            // A rate such as "98" selects plural quantity 98 and shows "98". A
                            // non-numeric rate falls back to quantity 1 but still passes the raw
                            // string as the argument.
                            rate = Integer.parseInt(goodReviewRate);
                        } catch (NumberFormatException e) {
                            Logger2.instance.warn("BaseProductView", "parse goodReview rate error");
                            rate = 1;
                        }
                        final String rateString = hostContext.getResources().getQuantityString(
                                R.plurals.remark_percent, rate, goodReviewRate);
                        setTextSafely(reviewRateText, rateString);
                    } else {
                        reviewRateText.setVisibility(GONE);
                    }
                    return;
                }
            }
            setTextSafely(reviewCountText, "");
            reviewCountText.setVisibility(INVISIBLE);
            setTextSafely(reviewRateText, "");
            reviewRateText.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // The click is always reported, even when no cell is bound or no ClickSupportRegistry is
        // registered.
        reportItemClick();
        if (cardData != null) {
            ClickSupportRegistry clickSupportRegistry = cardData.serviceManager.getService(
                    ClickSupportRegistry.class);
            if (clickSupportRegistry != null) {
                clickSupportRegistry.onClick(view, cardData);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Logger2.instance.info("BaseProductView", "onMeasure()");
        // The subclass's measureContent runs first, then FrameLayout measures the children.
        measureContent(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
