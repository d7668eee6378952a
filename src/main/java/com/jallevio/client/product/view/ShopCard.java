/*
 * Builds a shop information card by inflating a fixed layout and filling it from a
 * ShopBaseInfoResp. It shows the icon and name, a self-operated tag, stars and follower count,
 * per-item scores, up to four promotion words and up to four recommendation items in a horizontal
 * list. Widths come from contentWidth, which refreshLayout computes and which the name and both
 * wrap containers share. When the response has a background image URL, the card switches to a
 * background mode with a rounded image behind the basic info area and light text colors. Clicks on
 * promotions and recommendations go through reportClick, which adds the ids stored by
 * setProductInfo before reporting and opening the URL.
 */
package com.jallevio.client.product.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.huawei.jallevio.data.bean.ShopBaseInfoResp;
import com.huawei.jallevio.data.bean.ShopPromotionWordBean;
import com.huawei.jallevio.data.bean.ShopRecommendationBean;
import com.jallevio.client.framework.view.AutoWrapLinearLayout;
import com.jallevio.client.framework.view.RatingBar;
import com.jallevio.client.monitor.HiAnalyticsContent;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.product.R;
import com.jallevio.client.product.fragment.ProductDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.xutils.common.util.DensityUtil;

import unnamed.FontScaleUtils;
import unnamed.ImageRequest;
import unnamed.ImageRequests;
import unnamed.ImageUtils;
import unnamed.IntentUtils;
import unnamed.LogManager;
import unnamed.RoundCornerTransform;
import unnamed.DeviceUtils;
import unnamed.ViewUtils3;
import com.jallevio.client.framework.utils.UIUtils;

/**
 * 自定义视图<br>
 * 店铺信息卡片
 */
public class ShopCard extends LinearLayout {
    /**
     * The context given to the constructor. It is used for resources, image loading and screen
     * width, and for the Activity and ProductDetailActivity checks in refreshBackground and
     * reportClick.
     */
    public Context context;

    /**
     * Besides separating sections, the divider's visibility tells refreshBackground whether the
     * background image must also round its bottom corners.
     */
    public View divider;

    // 顶部shop 信息
    public ImageView shopIcon;
    public LinearLayout nameContainer;
    public LinearLayout nameTag;
    public LinearLayout ratingContainer;
    public AutoWrapLinearLayout scoreContainer;
    public TextView shopName;
    public TextView selfOperateTag;
    public TextView scorePrd;
    public TextView scoreLogistics;
    public TextView scoreService;

    public RatingBar ratingBar;
    public TextView followerCount;
    /**
     * A non-empty value turns on background mode: refreshBackground loads it, and setScoreText and
     * setRatingStar pick light colors and drawables. It is assigned only in setData.
     */
    public String backgroundImgUrl;

    // 推荐位
    public int recommendationSlotConfig;
    public RecyclerView recommendRecycler;

    // 促销词
    public AutoWrapLinearLayout promotionLayout;

    // 商品id & SKUCode
    public String productId;
    public String skuCode;

    // 埋点信息
    public HashMap<String, Object> trackParams = new HashMap<>();

    /**
     * The width available to the name and the wrap containers: screen width minus 128dp. For
     * example, a 1080px screen at density 3 gives 1080 - 384 = 696px. It is recomputed on every
     * refreshLayout.
     */
    public int contentWidth;
    /**
     * Stays false until setData runs, so the refreshLayout call made during initViews sizes the
     * name as for a non-self-operated shop.
     */
    public boolean selfOperate = false;
    public RelativeLayout basicInfoContainer;
    public ImageView bgImage;
    public ImageView moreIcon;

    /**
     * All three constructors end in initViews, so the card works the same whether it is built in
     * code or inflated from XML.
     */
    public ShopCard(Context context) {
        super(context);
        initViews(context);
    }

    public ShopCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ShopCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Must run before any other method, because every other method dereferences the child views
     * looked up here. The closing refreshLayout sets the initial widths. Its refreshBackground
     * call returns at once, since backgroundImgUrl is still null at that point.
     */
    public final void initViews(Context context) {
        this.context = context;
        ShopCard.inflate(getContext(), R.layout.shop_card_layout, this);

        // 店铺信息
        nameContainer = findViewById(R.id.shop_name_container);
        nameTag = findViewById(R.id.shop_name_tag);
        ratingContainer = findViewById(R.id.shop_rating_container);
        scoreContainer = findViewById(R.id.shop_score_container);
        shopIcon = findViewById(R.id.shop_icon);
        shopName = findViewById(R.id.shop_name);
        selfOperateTag = findViewById(R.id.shop_self_operate_tag);
        ratingBar = findViewById(R.id.shop_rating_bar);
        followerCount = findViewById(R.id.shop_follower_count);
        scorePrd = findViewById(R.id.shop_score_prd_1);
        scoreLogistics = findViewById(R.id.shop_score_logistics_1);
        scoreService = findViewById(R.id.shop_score_service_1);

        // 分割线
        divider = findViewById(R.id.divider);

        // 促销词
        promotionLayout = findViewById(R.id.shop_promotion_recycler);

        // 推荐位
        recommendRecycler = findViewById(R.id.shop_recommend_recycler);

        basicInfoContainer = findViewById(R.id.shop_basic_info_container);
        bgImage = findViewById(R.id.shop_bg);
        moreIcon = findViewById(R.id.icon_more);

        refreshLayout();
    }

    /**
     * The values are only stored here. reportClick adds them to every click event, so they should
     * be set before the user can click.
     */
    public void setProductInfo(String productId, String skuCode) {
        this.productId = productId;
        this.skuCode = skuCode;
        LogManager.Companion.i("ShopCard", "set shop product info");
    }

    /**
     * Acts only when both the promotion and recommendation sections are hidden. It then hides the
     * divider and gives the score row bottom padding: 16dp when scores show, 8dp otherwise.
     * Otherwise the divider and padding are left as they are. It reads visibilities set by
     * setRatingAndPromotion and setRecommend, so it must run after them.
     */
    public final void updateDividerVisibility() {
        if (promotionLayout.getVisibility() == GONE &&
                recommendRecycler.getVisibility() == GONE) {
            divider.setVisibility(GONE);
            if (scoreContainer.getVisibility() == VISIBLE) {
                scoreContainer.setPadding(0, 0, 0, DensityUtil.dip2px(16.0F));
            } else {
                scoreContainer.setPadding(0, 0, 0, DensityUtil.dip2px(8.0F));
            }
        }
    }

    /**
     * Null data leaves the card untouched. The order of steps matters: the URL is stored before
     * the scores are colored, text sizes are adapted before the name width is set, and the divider
     * state is final before the background picks its corner style.
     */
    public void setData(ShopBaseInfoResp data) {
        if (data == null) {
            return;
        }
        // Must be assigned before setRatingAndPromotion, because setScoreText reads it to choose
        // between plain and background colors.
        backgroundImgUrl = data.getBackgroundImgUrl();
        ImageUtils.loadImage(context, data.getShopIconUrl(), shopIcon);

        adaptLayout();

        // 商户 名称 & 是否自营商户
        shopName.setText(data.getShopName());
        selfOperate = data.isSelfOperate();
        if (selfOperate) {
            selfOperateTag.setVisibility(VISIBLE);
        } else {
            selfOperateTag.setVisibility(GONE);
        }
        // Recomputed here because selfOperate has just changed, and the name must leave room for
        // the tag when it shows.
        shopName.setMaxWidth(getMaxNameWidth(selfOperate));

        // 是否有评分和 促销词
        setRatingAndPromotion(data);
        // 设置推荐位
        setRecommend(data);
        updateDividerVisibility();

        // 延迟一段时间，再获取布局高度
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshBackground();
            }
        }, 200);
    }

    /**
     * Recomputes contentWidth from the current screen width and pushes it to the name and both
     * wrap containers, then redraws the background at the new width.
     */
    public void refreshLayout() {
        contentWidth = UIUtils.getScreenWidth(context) - DensityUtil.dip2px(128.0F);

        if (shopName != null) {
            shopName.setMaxWidth(getMaxNameWidth(selfOperate));
        }
        if (scoreContainer != null) {
            scoreContainer.setContentWidth(contentWidth);
        }
        if (promotionLayout != null) {
            promotionLayout.setContentWidth(contentWidth);
        }
        refreshBackground();
    }

    /**
     * Only self-operated shops shrink the name to leave room for the tag. Without font scaling the
     * name gets 85% (696 becomes 591px). At scale level 2 it gets 75% (696 becomes 522px), because
     * adaptLayout keeps the tag beside the name there. At other scaled levels the tag is stacked
     * vertically, so the name gets the full width.
     */
    public final int getMaxNameWidth(boolean selfOperate) {
        if (selfOperate) {
            if (FontScaleUtils.isFontScaled()) {
                if (FontScaleUtils.isFontScaleLevel(2)) {
                    return (int) (contentWidth * 0.75f);
                }
                return contentWidth;
            } else {
                return (int) (contentWidth * 0.85f);
            }
        }
        return contentWidth;
    }

    /**
     * Returns without changes when there is no URL or the hosting activity is already destroyed.
     * Otherwise it sizes, loads and overlays the background, then switches the header texts to
     * light colors.
     */
    public final void refreshBackground() {
        if (TextUtils.isEmpty(backgroundImgUrl)) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            LogManager.Companion.d("ShopCard", "activity is destroyed, skip adapt background image.");
            return;
        }
        // A hidden divider means no promotion or recommendation section sits below, so the
        // background covers the whole card and all four corners are rounded.
        boolean needRemoveOriginBg = divider.getVisibility() != VISIBLE;
        ViewGroup.LayoutParams bgImageLp = bgImage.getLayoutParams();
        // The width is the screen width minus 32dp. The height is 0 if the container has not been
        // measured yet.
        bgImageLp.width = UIUtils.getScreenWidth(context) - DensityUtil.dip2px(32.0F);
        bgImageLp.height = basicInfoContainer.getMeasuredHeight();
        bgImage.setLayoutParams(bgImageLp);

        // The top corners are always rounded with a 16dp radius. The bottom corners are rounded
        // only when needRemoveOriginBg is true.
        RoundCornerTransform shopImgTrans = new RoundCornerTransform(context, DensityUtil.dip2px(16.0F));
        shopImgTrans.setCorners(true, true, needRemoveOriginBg, needRemoveOriginBg);
        // override decodes the image at exactly the view's size. DiskCacheStrategy.RESOURCE caches
        // the decoded and transformed result rather than the original download.
        ImageRequest<Drawable> request = ImageRequests.with(context)
                .load(Uri.parse(backgroundImgUrl))
                .override(bgImageLp.width, bgImageLp.height)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // The same round drawable serves as placeholder and error image, and dontAnimate stops a
        // crossfade from replacing the placeholder.
        request.error(R.drawable.jallevio_hm_round_bg)
                .placeholder(R.drawable.jallevio_hm_round_bg)
                .transform(shopImgTrans)
                .dontAnimate()
                .into(bgImage);
        // View.setForeground exists only from API 23, so older devices get the image without the
        // overlay. The overlay's corner style follows the same needRemoveOriginBg rule.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            bgImage.setForeground(
                    getResources().getDrawable(needRemoveOriginBg ? R.drawable.shop_mantle_all_corner : R.drawable.shop_mantle_top_corner));
        }
        // The code names this color whiteColor. It is applied to the name and follower count, and
        // the arrow icon is swapped to match, so the texts contrast with the image.
        int whiteColor = getResources().getColor(R.color.color_c25);
        shopName.setTextColor(whiteColor);
        followerCount.setTextColor(whiteColor);
        moreIcon.setImageResource(R.drawable.icon_go_more_white);
    }

    /**
     * Without font scaling, only the promotion line limit is reset. With scaling, texts use scaled
     * sizes, the tag gets its scaled background, promotions are capped at two lines, and at level
     * 2 the tag sits beside the name instead of under it.
     */
    public final void adaptLayout() {
        if (!FontScaleUtils.isFontScaled()) {
            promotionLayout.resetLines();
            return;
        }
        float tagTextSize = FontScaleUtils.getScaledTextSize(9f, 2f);
        float regularTextSize = FontScaleUtils.getScaledTextSize(12f, 2f);
        nameTag.setOrientation(FontScaleUtils.isFontScaleLevel(2) ? HORIZONTAL : VERTICAL);

        shopName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, regularTextSize);
        selfOperateTag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tagTextSize);
        selfOperateTag.setBackground(getResources().getDrawable(R.drawable.shop_self_operate_scale));
        followerCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, regularTextSize);
        scorePrd.setTextSize(TypedValue.COMPLEX_UNIT_DIP, regularTextSize);
        scoreLogistics.setTextSize(TypedValue.COMPLEX_UNIT_DIP, regularTextSize);
        scoreService.setTextSize(TypedValue.COMPLEX_UNIT_DIP, regularTextSize);
        promotionLayout.setMaxLines(2);
    }

    /**
     * Values of -1 or lower mean a value is absent. The rating row shows when there is a star
     * ranking or follower text. The score row shows when any of the three scores exists, and each
     * score view is made visible only for its own score.
     */
    private void setRatingAndPromotion(ShopBaseInfoResp data) {
        boolean hasRating = false;
        // 显示店铺评分
        if ((data.getstarRanking() > -1) || !TextUtils.isEmpty(data.getFollowerCountText(context))) {
            ratingContainer.setVisibility(VISIBLE);
            hasRating = true;
        } else {
            ratingContainer.setVisibility(GONE);
        }

        // 星级 和 关注人数
        setRatingStar(data);
        followerCount.setText(data.getFollowerCountText(context));

        boolean hasScore = false;
        // 显示分项打分
        if ((data.getCommentScore() > -1) || (data.getLogisticsScore() > -1) || (data.getServiceScore() > -1)) {
            scoreContainer.setVisibility(VISIBLE);
            hasScore = true;
        } else {
            scoreContainer.setVisibility(GONE);
        }

        scoreContainer.setOrientation(HORIZONTAL);
        scoreContainer.setContentWidth(contentWidth);
        scoreContainer.setItemSpacing(DensityUtil.dip2px(8.0F));

        // 具体打分
        if (data.getCommentScore() > -1) {
            scorePrd.setVisibility(VISIBLE);
            setScoreText(
                    scorePrd,
                    String.format(
                            Locale.ROOT,
                            context.getResources().getString(R.string.shop_goods_score),
                            String.valueOf(data.getCommentScore())));
        }
        if (data.getLogisticsScore() > -1) {
            scoreLogistics.setVisibility(VISIBLE);
            setScoreText(
                    scoreLogistics,
                    String.format(
                            Locale.ROOT,
                            context.getResources().getString(R.string.shop_logistics_score),
                            String.valueOf(data.getLogisticsScore())));
        }
        if (data.getServiceScore() > -1) {
            scoreService.setVisibility(VISIBLE);
            setScoreText(
                    scoreService,
                    String.format(
                            Locale.ROOT,
                            context.getResources().getString(R.string.shop_service_score),
                            String.valueOf(data.getServiceScore())));
        }

        // 促销词
        List<ShopPromotionWordBean> promotions = data.getPromotionWordList();
        // Keeps at most four promotion words: six items become the first four, and two stay two.
        promotions = promotions.subList(0, Math.min(4, promotions.size()));
        setPromotions(promotions);

        // When neither the rating row nor the score row shows, the name gets top padding (8dp in
        // compact mode, 14dp otherwise). This applies unless the shop is self-operated at a scale
        // other than level 2.
        if (!hasRating && !hasScore) {
            if (!data.isSelfOperate() || FontScaleUtils.isFontScaleLevel(2f)) {
                nameContainer.setPadding(0, DensityUtil.dip2px(FontScaleUtils.isCompactMode() ? 8.0F : 14.0F), 0, 0);
            }
        }
    }

    /**
     * Splits at an ASCII or full-width colon and colors the label and the value differently. For
     * "Goods:4.9", split[0] is "Goods", so haredLen is 6: characters 0 to 5 take color_c13 and
     * characters 6 to 8 take the second color. Without a colon, or in background mode, the whole
     * text takes one color: color_c25 with a background, color_c31 without.
     */
    public final void setScoreText(TextView text, String textViewText) {
        if (text != null && !TextUtils.isEmpty(textViewText)) {
            String[] split = textViewText.split(":|：");

            boolean hasBackground = !TextUtils.isEmpty(backgroundImgUrl);
            if (split == null || split.length < 2 || hasBackground) {
                text.setText(textViewText);
                text.setTextColor(getResources().getColor(hasBackground ? R.color.color_c25 : R.color.color_c31));
            } else {
                // The +1 puts the colon itself in the label span. Both colon forms are a single
                // char, so this works for either.
                int haredLen = split[0].length() + 1;
                SpannableStringBuilder ssb = new SpannableStringBuilder(textViewText);
                ForegroundColorSpan fcs =
                        new ForegroundColorSpan(getResources().getColor(R.color.color_c13));
                ssb.setSpan(fcs, 0, haredLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan fcs2 =
                        new ForegroundColorSpan(getResources().getColor(R.color.huawei_red));
                ssb.setSpan(fcs2, haredLen, textViewText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setText(ssb);
            }
        }
    }

    /**
     * Does nothing when the ranking is absent. In background mode only the half and empty star
     * drawables are replaced, and the full star keeps its default drawable.
     */
    private void setRatingStar(ShopBaseInfoResp data) {
        if (data.getstarRanking() > -1) {
            boolean needWhiteColor = !TextUtils.isEmpty(data.getBackgroundImgUrl());
            if (needWhiteColor) {
                ratingBar.setStarHalfDrawable(getResources().getDrawable(R.drawable.start_half_with_bg));
                ratingBar.setStarEmptyDrawable(getResources().getDrawable(R.drawable.start_normal_with_bg));
            }
            ratingBar.setStar(data.getstarRanking());
            ratingBar.setVisibility(VISIBLE);
        }
    }

    /**
     * Each call installs a fresh horizontal LinearLayoutManager and adapter over the response
     * list. The slot config is stored afterward, and clicks report it as "type".
     */
    private void setRecommend(ShopBaseInfoResp data) {
        List<ShopRecommendationBean> items = data.getRecommendationSlotList();

        if (items.size() > 0) {
            recommendRecycler.setVisibility(VISIBLE);
            recommendRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            recommendRecycler.setAdapter(new RecommendAdapter(items));
            if (recommendRecycler.getItemDecorationCount() == 0) {
                recommendRecycler.addItemDecoration(new RecommendSpacingDecoration());
            }
        } else {
            recommendRecycler.setVisibility(GONE);
        }

        recommendationSlotConfig = data.getRecommendationSlotConfig();
    }

    /**
     * The shared trackParams map is cleared, filled with the caller's params, then given
     * productId, SKUCode and click=1. Work happens only when the context is a
     * ProductDetailActivity; any other host gets no report and no navigation. In both the direct
     * path and the intercepted path, the event is reported before the URL opens.
     */
    public final void reportClick(final String eventId, final Map<String, Object> params, final String url) {
        trackParams.clear();
        trackParams.putAll(params);
        trackParams.put("productId", productId);
        trackParams.put("SKUCode", skuCode);
        trackParams.put("click", "1");
        if (context instanceof ProductDetailActivity) {
            // 被拦截时由回调完成埋点和跳转
            if (((ProductDetailActivity) context).interceptJump(
                    new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HiAnalyticsControl.reportEvent(context, eventId,
                                    new HiAnalyticsContent(trackParams));
                            IntentUtils.openUrl(context, url);
                        }
                    })){
                return;
            }
            // 埋点
            HiAnalyticsControl.reportEvent(context, eventId, new HiAnalyticsContent(trackParams));
            // 打开链接
            IntentUtils.openUrl(context, url);
        }
    }

    /**
     * A null or empty list returns without touching promotionLayout, so its visibility stays as
     * the layout set it. Each word is inflated against this view without attaching, to get its
     * layout params, and is then added to promotionLayout.
     */
    private void setPromotions(final List<ShopPromotionWordBean> promotions) {
        if (promotions == null || promotions.size() == 0) {
            return;
        }
        promotionLayout.setVisibility(VISIBLE);
        promotionLayout.removeAllViews();
        promotionLayout.setContentWidth(contentWidth);
        promotionLayout.setOrientation(HORIZONTAL);
        promotionLayout.setItemSpacing(DensityUtil.dip2px(8.0F));
        float promotionTextSize = FontScaleUtils.getScaledTextSize(12f, 2f);

        for (int i = 0; i < promotions.size(); i++) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.shop_promotion_list_item, this, false);
            if (view instanceof TextView) {
                TextView promotion = (TextView) view;
                promotion.setText(promotions.get(i).getTitle());
                promotion.setTextSize(TypedValue.COMPLEX_UNIT_DIP, promotionTextSize);
            }

            // A final copy of the loop index, so each listener reports the position, title and URL
            // of its own word.
            final int index = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap params = new HashMap();
                    params.put("name", promotions.get(index).getTitle());
                    params.put("index", index);
                    params.put("URL", promotions.get(index).getMobileUrl());
                    LogManager.Companion.i("ShopCard", "ShopPromotion item clicked " + index);
                    reportClick("100027002", params, promotions.get(index).getMobileUrl());
                }
            });
            promotionLayout.addView(view);
        }
    }

    /**
     * Holds the image and title views of one recommendation item, looked up once per inflated
     * view.
     */
    public class RecommendViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView textView;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_recommend_image);
            textView = itemView.findViewById(R.id.tv_recommend_text);
        }
    }

    /**
     * Copies the items into its own list, so later changes to the caller's list do not change what
     * is shown. The text size is computed once, when the adapter is created.
     */
    public class RecommendAdapter extends RecyclerView.Adapter<RecommendViewHolder> {
        public List<ShopRecommendationBean> items = new ArrayList<>();
        public float textSize = FontScaleUtils.getScaledTextSize(12f, 1.75f);

        public RecommendAdapter(List<ShopRecommendationBean> items) {
            this.items.clear();
            this.items.addAll(items);
        }

        @Override
        public void onBindViewHolder(RecommendViewHolder holder, final int position) {
            holder.textView.setText(items.get(position).getRecommendPrdTitle());
            // Allows two title lines when the font is scaled, so larger text is not cut to one
            // line.
            holder.textView.setMaxLines(FontScaleUtils.isFontScaled() ? 2 : 1);
            holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            ImageUtils.loadImage(context, items.get(position).getImageUrl(), holder.imageView);

            // The listener uses the bound position to report that item's URL and index, plus the
            // card's slot config as "type", through reportClick.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map params = new HashMap();
                    params.put("type", recommendationSlotConfig);
                    params.put("URL", items.get(position).getRecommendPrdMobileUrl());
                    params.put("index", position);
                    reportClick("100027003", params, items.get(position).getRecommendPrdMobileUrl());
                    LogManager.Companion.i("ShopCard", "ShopRecommendAdapter item clicked " + position);
                }
            });
        }

        @Override
        public RecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The large item layout is used only on a large screen that is not in compact layout.
            // Every other case uses the regular item.
            int recommendViewLayoutId = R.layout.shop_recommend_list_item;
            if (DeviceUtils.isLargeScreen(context) && !ViewUtils3.isCompactLayout(context) ) {
                recommendViewLayoutId = R.layout.shop_recommend_list_item_large;
            }
            View view =
                    LayoutInflater.from(context)
                            .inflate(recommendViewLayoutId, parent, false);
            return new RecommendViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // Shows at most four items even when more are supplied; for example, seven items show
            // four.
            return Math.min(4, items.size());
        }
    }

    /**
     * Adds an 8dp left gap before every item except the first, so the row has no leading gap. A
     * view with no adapter position (-1) also falls through to the default zero offsets.
     */
    public class RecommendSpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int index = parent.getChildAdapterPosition(view);
            if (index > 0) {
                outRect.left = DensityUtil.dip2px(8.0F);
            } else {
                super.getItemOffsets(outRect, view, parent, state);
            }
        }
    }
}
