/*
 * Fills the rows of an adapter-backed list with products from a shared list of
 * PrdRecommendDetailEntity. getView inflates or reuses a row and caches its child views in an
 * ItemHolder. bindPosition then passes those views to setRemarkView and setProduct, and setProduct
 * reads the entity and calls helpers that set the name, promotion text, price views, promotion
 * labels, corner watermark, display tag and the image that loadImg fetches through Glide. Most
 * helpers set visibility in both branches, because a recycled row still carries the previous
 * item's state. The context, the list, the app-type flag and the label width computed in init are
 * adapter state that every holder shares.
 */
package com.jallevio.client.cart.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.JsonParseException;
import com.jallevio.client.cart.R;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.bean.PrdRecommendDetailEntity;
import com.jallevio.client.framework.view.AutoWrapLinearLayout;

import java.math.BigDecimal;
import java.util.List;

import com.bumptech.glide.Glide;
import com.jallevio.client.framework.utils.DateUtil;
import com.jallevio.client.framework.utils.UIUtils;
import unnamed.Logger2;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils2.ViewUtils;

/**
 * 购物车相似商品搜索适配器
 */
public class SearchSimilarAdapter extends BaseAdapter {
    private static final String TAG = "SearchSimilarAdapter";

    /**
     * Used for inflating, resources, dp conversion and Glide; every helper dereferences it,
     * although handTagColorAndBg also checks it for null.
     */
    private Context context;

    /**
     * Backing list read by position on every bind; null entries are tolerated and leave the row
     * unbound.
     */
    private List<PrdRecommendDetailEntity> mListData;

    /**
     * Set once in the constructor and read in each holder's init to choose the side offset and
     * padding.
     */
    private boolean isRing = false;

    /**
     * Shared by all holders and rewritten by each init call; the value always depends only on
     * screen width and isRing.
     */
    private int autoWrapWidth;


    /**
     * constructed method
     *
     * @param context   context
     * @param mListData list
     */
    public SearchSimilarAdapter(Context context, List<PrdRecommendDetailEntity> mListData) {
        this.context = context;
        this.mListData = mListData;
        // True only when the framework application reports app type 2.
        isRing = 2 == JallevioFrameworkApplication.getInstance().getAppType();
    }

    @Override
    public int getCount() {
        // Reads the list size on each call, so the row count follows whatever the shared list
        // holds at that moment.
        return mListData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the list entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Row holder contract: init caches a row's child views once, right after inflation, and
     * bindPosition refills them each time the row is shown for a position.
     */
    abstract class BaseHolder {
        private BaseHolder() {}

        abstract void bindPosition(int position);

        abstract void init(View view);
    }

    /**
     * Keeps the child views of one inflated cart_similarpage_item row so that rebinding a recycled
     * row needs no further findViewById lookups.
     */
    class ItemHolder extends BaseHolder {
        private ImageView imgPrd;
        private TextView nameView;
        private TextView saleInfoView;
        private TextView leftPriceView;
        private TextView priceView;
        private TextView noPriceView;
        private TextView manySelectView;
        private TextView watermarkView;
        private RelativeLayout itemLayout;
        private AutoWrapLinearLayout promoLabelsLayout;
        private TextView remarkView;
        private TextView remarkPercentView;
        private LinearLayout bottomLayout;
        private TextView statusView;

        private ItemHolder() {
            super();
        }

        /**
         * 布局初始化
         *
         * @param view
         */
        @Override
        void init(View view) {
            // Explicit cast to RelativeLayout, because the padding and the label width below are
            // set on this container.
            itemLayout = (RelativeLayout) view
                .findViewById(R.id.cart_similar_item);
            imgPrd = view.findViewById(R.id.img_prd);
            watermarkView = view.findViewById(R.id.whater_mark);
            nameView = view.findViewById(R.id.txt_prdname);
            saleInfoView = view.findViewById(R.id.txt_sale_info);
            leftPriceView = view.findViewById(R.id.txt_left_price);
            noPriceView = view.findViewById(R.id.txt_no_price);
            priceView = view.findViewById(R.id.txt_price);
            manySelectView = view.findViewById(R.id.txt_many_select);
            promoLabelsLayout = view.findViewById(R.id.promo_labels_ll);
            remarkView = view.findViewById(R.id.txt_remark);
            remarkPercentView = view.findViewById(R.id.txt_remark_percent);
            bottomLayout = view.findViewById(R.id.ll_bottom);
            statusView = view.findViewById(R.id.txt_status);
            if (isRing) {
                // Label width is the screen width minus the pixel size of 186 dp, for example 1080
                // − 558 = 522 px at density 3; the 16 dp side padding is added only in this
                // branch.
                autoWrapWidth =
                    BaseUtils.getScreenWidth()
                        - UIUtils.dpToPx(context, 186.00f);
                itemLayout.setPadding(BaseUtils.dpToPx(context, 16.00f), 0,
                    BaseUtils.dpToPx(context, 16.00f), 0);
            } else {
                // Without the app-type flag the offset is 170 dp, so at density 3 the width is
                // 1080 − 510 = 570 px.
                autoWrapWidth =
                    BaseUtils.getScreenWidth()
                        - UIUtils.dpToPx(context, 170.00f);
            }
            // Gives the wrapping label layout the width computed above, so that it can decide
            // where labels wrap.
            promoLabelsLayout.setLayoutWidth(autoWrapWidth);
            promoLabelsLayout.setMaxLines(50);
            promoLabelsLayout.setItemMarginRight(context.getResources()
                .getDimensionPixelOffset(R.dimen.font4));
            promoLabelsLayout.setEnabled(false);
            // This later call overrides the earlier value of 50, so the label layout keeps a
            // single line.
            promoLabelsLayout.setMaxLines(1);
        }

        @Override
        void bindPosition(int position) {
            // Remarks are bound first, then the product; an exception in setProduct leaves the
            // remark views already updated.
            try {
                setRemarkView(position, remarkView, remarkPercentView);
                leftPriceView.setTag(11);
                // Arguments pass by position: the holder's watermark view fills the itemTag
                // parameter, and the status view fills the parameter named watermarkView.
                setProduct(position, nameView, saleInfoView, priceView,
                    leftPriceView, noPriceView, manySelectView, watermarkView,
                    promoLabelsLayout, imgPrd, bottomLayout, statusView);
            } catch (ClassCastException | IllegalStateException | IndexOutOfBoundsException | OutOfMemoryError | NullPointerException | UnsupportedOperationException | SecurityException | JsonParseException | NumberFormatException exp) {
                // Only the message is logged, and the row stays partly bound, showing whatever the
                // earlier steps set.
                Logger2.INSTANCE.info(TAG, "setData exception" + exp.getMessage());
            }
        }

    }

    /**
     * 设置商品备注
     *
     * @param position      position
     * @param remarkView    remarkView
     * @param remarkPercent remarkPercent
     */
    private void setRemarkView(int position, TextView remarkView, TextView remarkPercent) {
        // Out-of-range positions and null entries leave both remark views as they were, including
        // state from a recycled row.
        if(com.jallevio.client.framework.utils.CommonUtils.isValidIndex(mListData,position) && mListData.get(position) != null) {
            PrdRecommendDetailEntity itemEntity = mListData.get(position);
            int remarkNumber = itemEntity.getRemarkNumber();
            float goodRemarkRate = itemEntity.getGoodRate();
            // Zero remarks shows the no-remark string and hides the percentage.
            if (remarkNumber == 0) {
                remarkView.setText(context.getResources().getString(R.string.without_remark));
                remarkPercent.setVisibility(View.GONE);
                remarkView.setVisibility(View.VISIBLE);
            } else {
                remarkView.setVisibility(View.VISIBLE);
                if (goodRemarkRate > 0) {
                    // Remark count doubles as plural quantity and format argument, for example 12
                    // selects the plural form for 12 and inserts 12.
                    remarkView.setText(context.getResources()
                            .getQuantityString(R.plurals.remark_totoalcount, remarkNumber, remarkNumber));
                    try {
                        // Rate is treated as a fraction and rounded to a whole percent: 0.956 ×
                        // 100 = 95.6 rounds to 96, which is both the plural quantity and the shown
                        // number.
                        remarkPercent.setText(context.getResources()
                                .getQuantityString(R.plurals.remark_percent,
                                        Math.round(goodRemarkRate * 100),
                                        Math.round(goodRemarkRate * 100)));
                    } catch (NumberFormatException e) {
                        Logger2.INSTANCE.error(TAG, "RecommendListAdapter NumberFormatException = " + e.toString());
                    }
                    remarkPercent.setVisibility(View.VISIBLE);
                } else {
                    // Zero or negative rate shows only the count; the percentage is hidden.
                    remarkPercent.setVisibility(View.GONE);
                    remarkView.setText(context.getResources()
                                    .getQuantityString(R.plurals.remark_totoalcount, remarkNumber, remarkNumber));
                }
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder = null;
        if (convertView == null) {
            // Inflated with attachToRoot false, because the list view adds the row itself.
            convertView = LayoutInflater.from(context).inflate(
                R.layout.cart_similarpage_item, parent, false);
            holder = new ItemHolder();
            holder.init(convertView);
            // Holder is stored on the row so that a later recycled call can get it back.
            convertView.setTag(holder);
        } else if (convertView.getTag() instanceof ItemHolder) {
            holder = (ItemHolder) convertView.getTag();
        }
        Logger2.INSTANCE.info(TAG, "getView position:" + position);
        // With no holder the row comes back unbound.
        if (holder != null) {
            holder.bindPosition(position);
        }
        return convertView;
    }

    private void loadImg(String url, final ImageView mImg) {
        // Placeholder and URL tag are set before the request, so a recycled view stops showing the
        // old image and the callback can test whether the view still belongs to this URL.
        mImg.setImageDrawable(context.getResources().getDrawable(R.drawable.placeholder_gray));
        mImg.setTag(url);
        // ARGB_8888 decoding with hardware bitmaps disabled keeps the pixels in ordinary memory.
        RequestOptions requestOptions = new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888)
                .disallowHardwareConfig();
        // Cross-fade lasts 600 ms from the placeholder to the loaded image.
        DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(600)
                .setCrossFadeEnabled(true)
                .build();
        Glide.with(context)
                .load(url)
                .transition(DrawableTransitionOptions.with(factory))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.placeholder_gray)
                .apply(requestOptions)
                .into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(@NonNull Object drawable, @Nullable Transition transition) {
                        // The raw SimpleTarget hands over an Object, which is cast to Drawable
                        // here.
                        onDrawableReady((Drawable) drawable, transition);
                    }

                    public void onDrawableReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                        // 只在视图仍对应该地址时设置图片，避免复用错位
                        if (url.equals(mImg.getTag())) {
                            mImg.setImageDrawable(drawable);
                        }
                    }
                });
    }

    /**
     * 设置商品信息
     *
     * @param position      位置
     * @param nameView      商品名称
     * @param saleInfoView  促销信息
     * @param priceView     价格
     * @param leftPriceView 左侧价格
     * @param noPriceView   无价格
     * @param manySelect    多种选择
     * @param itemTag       角标
     * @param promLabelView 促销标签
     * @param prdimageView  商品图片
     * @param bottomLayout  底部布局
     * @param watermarkView 状态标签
     */
    private void setProduct(int position, TextView nameView, TextView saleInfoView,
        TextView priceView, TextView leftPriceView, TextView noPriceView, TextView manySelect,
        TextView itemTag, AutoWrapLinearLayout promLabelView, ImageView prdimageView, LinearLayout bottomLayout, TextView watermarkView) {
        // Position is checked against the list before get, so a stale position returns without
        // touching the views.
        PrdRecommendDetailEntity entity = null;
        if (com.jallevio.client.framework.utils.CommonUtils.isValidIndex(mListData, position)) {
            entity = mListData.get(position);
        } else {
            return;
        }
        if (entity == null) {
            return;
        }
        nameView.setText(entity.getName());
        dealPromoic(saleInfoView, manySelect, entity);
        // All three price views are hidden first; each branch below then shows only the ones it
        // needs.
        priceView.setVisibility(View.GONE);
        noPriceView.setVisibility(View.GONE);
        leftPriceView.setVisibility(View.GONE);
        // Price mode is compared as text, for example 2 becomes "2", which handlePricLayout and
        // ViewUtils take.
        String priceMode = entity.getPriceMode() + "";
        setPromLabelsView(entity.getPromoLabels(), promLabelView);
        handlePricLayout(bottomLayout, priceMode);
        // Price label 2 together with price mode 1 uses the single "get" price text in noPriceView
        // instead of the shared price setter.
        if (entity.getPriceLabel() == 2
            && entity.getPriceMode() == 1) {
            dealLowerPrice(priceView, leftPriceView, noPriceView, entity);
        } else {
            // Promo price comes first and the regular price second; a null string becomes zero,
            // and a malformed one throws NumberFormatException, which bindPosition catches.
            ViewUtils.setPriceViews(leftPriceView, priceView, noPriceView, priceMode, new BigDecimal[]{entity.getPromoPrice() == null ? new BigDecimal(
                "0") : new BigDecimal(entity.getPromoPrice()), entity.getPrice() == null ? new BigDecimal("0") : new BigDecimal(entity.getPrice())});
        }
        // Start and end strings are parsed here for comparison, while dealWatermark checks the
        // same strings for emptiness itself.
        dealWatermark(itemTag, DateUtil.parseDateTimeToMillis(entity.getActiveBeginTime()), DateUtil.parseDateTimeToMillis
                (entity.getActiveEndTime()), entity);
        String url = entity.getPhotoPath();
        // Load is skipped when the view is already tagged with the same URL, so rebinding a row
        // does not restart its request; a null URL always goes to loadImg.
        if (url == null || !url.equals(prdimageView.getTag())) {
            loadImg(url, prdimageView);
            prdimageView.setTag(url);
        }
        // Display tag goes onto the view passed as watermarkView, which bindPosition fills with
        // the status view.
        dealTag(watermarkView, entity);
    }

    /**
     * 处理价格布局
     *
     * @param priceLayout
     * @param priceMode
     */
    private void handlePricLayout(LinearLayout priceLayout, String priceMode) {
        RelativeLayout.LayoutParams layout = null;
        // Margin is changed only when the bottom layout sits in a RelativeLayout; otherwise the
        // method returns.
        if (priceLayout.getLayoutParams() instanceof android.widget.RelativeLayout.LayoutParams) {
            layout = (android.widget.RelativeLayout.LayoutParams) priceLayout.getLayoutParams();
        }
        if (layout == null) {
            return;
        }
        // Price mode "2" gets a 6 dp bottom margin and every other mode gets 3 dp.
        if (priceMode.equals("2")) {
            layout.bottomMargin = BaseUtils.dpToPx(context, 6.00f);
        } else {
            layout.bottomMargin = BaseUtils.dpToPx(context, 3.00f);
        }
        // Params are set again so that the changed margin is applied in the next layout pass.
        priceLayout.setLayoutParams(layout);
    }

    /**
     * 设置自动换行fbtTagLayout上的促销标签
     *
     * @param promIds        促销标签文本列表
     * @param fbtTagLayout
     */
    private void setPromLabelsView(List<String> promIds, AutoWrapLinearLayout fbtTagLayout) {
        // Null or empty label list hides the layout.
        if (BaseUtils.isListEmpty(promIds)) {
            fbtTagLayout.setVisibility(View.GONE);
        } else {
            fbtTagLayout.setVisibility(View.VISIBLE);
            // Old labels from a recycled row are cleared before the new ones are added.
            fbtTagLayout.removeAllViews();
            for (int i = 0; i < promIds.size(); i++) {
                TextView txtTag = null;
                // Each label is inflated from its own layout without a parent, and is used only if
                // its root is a TextView.
                if (LayoutInflater.from(context).inflate(R.layout.search_similar_tag_button, null, false) instanceof TextView) {
                    txtTag = (TextView) LayoutInflater.from(context).inflate(R.layout.search_similar_tag_button, null, false);
                }
                if (txtTag == null) {
                    // A non-TextView root ends the loop, so only the labels added so far stay.
                    return;
                }
                if (TextUtils.isEmpty(promIds.get(i))) {
                    // Empty label strings add no view.
                    continue;
                }
                txtTag.setTextColor(context.getResources().getColor(R.color.home_goods_price_color));
                txtTag.setVisibility(View.VISIBLE);
                txtTag.setText(promIds.get(i));
                fbtTagLayout.addView(txtTag);
            }
        }
    }

    /**
     * 处理标签颜色和背景色
     *
     * @param txt_tag
     * @param entity
     */
    private void handTagColorAndBg(TextView txt_tag, PrdRecommendDetailEntity entity) {
        // Tag background is changed only when the entity gives a color; otherwise the view keeps
        // its current background.
        String bgcolor = entity.getTagBgColor();
        /**
         * 处理标签
         */
        if (TextUtils.isEmpty(bgcolor)) {
            return;
        }
        try {
            if (context == null) {
                return;
            }
            GradientDrawable myGrad = null;
            // mutate gives this view its own copy of the drawable's state, so setting its color
            // does not recolor other views that use home_tag_bg.
            if (context.getResources().getDrawable(com.jallevio.client.framework.R.drawable.home_tag_bg) instanceof GradientDrawable) {
                myGrad = (GradientDrawable) context.getResources().getDrawable(com.jallevio.client.framework.R.drawable.home_tag_bg).mutate();
            }

            if (myGrad == null) {
                return;
            }
            // A color without a leading # gets one, for example "FF6A6E" becomes "#FF6A6E";
            // Color.parseColor throws IllegalArgumentException for unknown text.
            myGrad.setColor(Color.parseColor(!bgcolor.startsWith("#") ? ("#" + bgcolor) : bgcolor));
            txt_tag.setBackground(myGrad);
        } catch (IllegalArgumentException e) {
            // On a bad color only a log line is written, and the background stays unchanged.
            Logger2.INSTANCE.error(TAG, "IllegalArgumentException:" + e);
        }
    }

    /**
     * dealPrice
     *
     * @param priceView     priceView
     * @param leftPriceView leftPriceView
     * @param noPriceView   noPriceView
     * @param entity        entity
     */
    private void dealLowerPrice(TextView priceView, TextView leftPriceView, TextView noPriceView, PrdRecommendDetailEntity entity) {
        // Promo price is used when present, otherwise the regular price; it is formatted, prefixed
        // with the currency sign and inserted into the "get" string.
        noPriceView.setText(dealWithPriceTag(context.getResources().getString(R.string.get,
                context.getResources().getString(R.string.common_cny_signal) + ViewUtils.formatPrice(entity.getPromoPrice() == null ?
                        entity.getPrice() : entity.getPromoPrice()))));
        noPriceView.setVisibility(View.VISIBLE);
        priceView.setVisibility(View.GONE);
        leftPriceView.setVisibility(View.GONE);
    }


    /**
     * dealWithPriceTag
     *
     * @param price price
     * @return SpannableStringBuilder
     */
    private SpannableStringBuilder dealWithPriceTag(String price) {
        SpannableStringBuilder builder = null;
        // Finds the first currency sign in the built text.
        int index = price.indexOf(context.getResources().getString(com.jallevio.client.framework.R.string.common_cny_signal));
        builder = new SpannableStringBuilder(price);
        AbsoluteSizeSpan goodspriceSize = new AbsoluteSizeSpan(BaseUtils.dpToPx(context, 12.00f));
        // Only that one character is set to 12 dp, so the sign can differ in size from the number
        // that follows.
        builder.setSpan(goodspriceSize, index, index + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * 处理标签
     *
     * @param entity
     * @param txt_tag
     *
     */
    private void dealTag(TextView txt_tag, PrdRecommendDetailEntity entity) {

        String displayStr = entity.getDisplayTags();

        // A non-empty display tag is shown with the entity's background color; an empty one hides
        // the view.
        if (!BaseUtils.isEmpty(displayStr)) {
            txt_tag.setVisibility(View.VISIBLE);
            txt_tag.setText(displayStr);
            handTagColorAndBg(txt_tag, entity);
        } else {
            txt_tag.setVisibility(View.GONE);
        }
    }

    /**
     * 处理描述和颜色
     *
     * @param dsc
     * @param manyselect
     * @param yitemEntity
     *
     */
    private void dealPromoic(TextView dsc, TextView manyselect, PrdRecommendDetailEntity yitemEntity) {
        String promotionInfoStr = yitemEntity.getPromotionInfo();

        if (!BaseUtils.isEmpty(promotionInfoStr)) {
            dsc.setText(promotionInfoStr);
            dsc.setVisibility(View.VISIBLE);
        } else {
            dsc.setVisibility(View.GONE);
        }

        // More than one SKU shows the many_color hint; a count of 0 or 1 hides it.
        if (yitemEntity.getSkuCount() > 1) {
            manyselect.setText(R.string.many_color);
            manyselect.setVisibility(View.VISIBLE);
        } else {
            manyselect.setVisibility(View.GONE);
        }

    }

    /**
     * 处理角标
     *
     * @param watermarkTextView watermarkTextView
     * @param beginTime         预售开始时间
     * @param endTime           预售结束时间
     * @param entity            商品信息实体类
     */
    private void dealWatermark(TextView watermarkTextView, long beginTime, long endTime, PrdRecommendDetailEntity entity) {
        // Out-of-stock is checked first and takes precedence over every presale state.
        if (entity.isOutofStick()) {
            watermarkTextView.setVisibility(View.VISIBLE);
            watermarkTextView.setText(com.jallevio.client.framework.R.string.product_sockout);
            watermarkTextView.setBackgroundResource(R.drawable.pre_sale_button);
            watermarkTextView.setTextColor(context.getResources().getColor(R.color.share_card_text_top));
            return;
        }
        // Missing start or end text hides the watermark before the time checks.
        if (BaseUtils.isEmpty(entity.getActiveBeginTime()) || BaseUtils.isEmpty(entity.getActiveEndTime())) {
            watermarkTextView.setVisibility(View.GONE);
            return;
        }
        long currentTime = System.currentTimeMillis();
        String btnMode = entity.getButtonMode();
        // Inside the window, which includes the start and excludes the end, button mode "22" or
        // "25" shows the booking-now style.
        if (currentTime >= beginTime
                && currentTime < endTime && isParamOK(btnMode, "22", "25")) {
            watermarkTextView.setVisibility(View.VISIBLE);
            watermarkTextView.setText(com.jallevio.client.framework.R.string.booking_now);
            watermarkTextView.setBackgroundResource(R.drawable.pre_sale_button_new);
            watermarkTextView.setTextColor(context.getResources().getColor(R.color.color_ff6a6e));
        } else if (currentTime < beginTime && isParamOK(btnMode, "8", "25")) {
            watermarkTextView.setVisibility(View.VISIBLE);
            watermarkTextView.setText(com.jallevio.client.framework.R.string.upcoming_open_for_sale);
            watermarkTextView.setBackgroundResource(R.drawable.pre_sale_button_new);
            watermarkTextView.setTextColor(context.getResources().getColor(R.color.color_ff6a6e));
        } else {
            watermarkTextView.setVisibility(View.GONE);
        }
    }

    /**
     * buttonMode判断优化，避免很多判断
     *
     * @param btnMode buttonMode
     * @return boolean
     */
    private boolean isParamOK(String btnMode, String... filters) {
        // Returns true on the first filter equal to btnMode; a null btnMode never matches, because
        // equals(null) is false.
        if (filters != null) {
            for (String filter : filters) {
                if (filter.equals(btnMode)) {
                    return true;
                }
            }
        }
        return false;
    }
}
