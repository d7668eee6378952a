/*
 * Lays out a grid of ad and product cards for a RecyclerView from a list of CompositeEntity items.
 * The constructor derives three card heights from one third of the screen width. onBindViewHolder
 * picks a height from the entity's area type and position, then shows either the ad area or the
 * product area. bindEntityAt puts a freshly built rounded image into the ad container or the
 * product background container, with its corners chosen by layoutType and position. Every rounded
 * image built is tracked in circleViews so that releaseImageViews and recycle can release it. One
 * click listener serves the cards and the images, each tagged with its adapter position.
 */
package com.jallevio.client.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.jallevio.data.bean.ProductInfo;
import com.jallevio.client.framework.bean.TagPhoto;
import com.jallevio.client.framework.view.base.CircleBorderImageView;
import com.jallevio.client.home.R;
import com.jallevio.client.home.entities.CompositeEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils2;
import unnamed.ImageLoader;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.Logger2;
import unnamed.StatusBarUtils;
import com.jallevio.client.framework.utils.UIUtils;

/**
 * CompositeAdsAdapter
 */
public class CompositeAdsAdapter extends RecyclerView.Adapter {
    private static final String TAG = "CompositeAdsAdapter";

    private Context context;

    /**
     * Written by onCreateViewHolder each time it builds a holder, so it points at the most
     * recently created one.
     */
    private CompositeAdsViewHolder latestHolder;

    /**
     * Kept as the caller's list, not copied, so updateTagPhotos edits the ProductInfo objects the
     * caller also holds.
     */
    List<CompositeEntity> entities;

    /**
     * One third of the screen width in pixels: the width of every card size and the base for all
     * heights and for the product picture side.
     */
    int itemWidth;

    int screenWidth;

    private int singleHeight;

    private int doubleHeight;

    private int thirdHeight;

    /**
     * Chooses the corner pattern in bindEntityAt (1, 2 or 4; other values set no corners there)
     * and, when it is 4, keeps position 0 from taking the large size.
     */
    int layoutType = -1;

    View.OnClickListener clickListener;

    /**
     * Every CircleBorderImageView built by bindEntityAt, until releaseImageViews or recycle
     * releases it; recycle leaves this field null.
     */
    List<CircleBorderImageView> circleViews = new ArrayList<>();

    /**
     * CompositeAdsAdapter
     *
     * @param context     context
     * @param entities    entities
     * @param layoutType  layoutType
     * @param clickListener clickListener
     */
    public CompositeAdsAdapter(Context context, List<CompositeEntity> entities, int layoutType,
                               View.OnClickListener clickListener) {
        Logger2.Companion.i(TAG, "CompositeAdsAdapter");
        this.context = context;
        this.entities = entities;
        this.layoutType = layoutType;
        this.clickListener = clickListener;

        screenWidth = UIUtils.getScreenWidth(context);
        itemWidth = screenWidth / 3;
        // Multiplying before dividing keeps precision in integer math: on a 1080-pixel screen
        // itemWidth is 360 and 360 * 216 / 305 truncates to 254, to which 3dp in pixels is added.
        singleHeight = itemWidth * 216 / 305 + UIUtils.dpToPx(context, 3.0F);
        doubleHeight = singleHeight * 2;
        // Integer division of doubleHeight, so thirdHeight is about two thirds of singleHeight,
        // e.g. 526 / 3 = 175.
        thirdHeight = doubleHeight / 3;
    }

    /**
     * Corner pattern for layoutType 1. Positions 0, 2, 5 and 7 each clear one different flag:
     * left-top, right-top, left-bottom and right-bottom in that order. All other positions get all
     * four flags set, and a null view is ignored further down.
     */
    private void applyAdsCorners(int position, CircleBorderImageView circleImageView) {
        switch (position) {
            case 0:
                setCornerRects(circleImageView, false, true, true, true);
                break;
            case 2:
                setCornerRects(circleImageView, true, true, false, true);
                break;
            case 5:
                setCornerRects(circleImageView, true, false, true, true);
                break;
            case 7:
                setCornerRects(circleImageView, true, true, true, false);
                break;
            default:
                resetCorners(circleImageView);
                break;
        }
    }

    /**
     * Corner pattern for layoutType 2: position 0 clears both left flags, 2 clears right-top, 5
     * clears right-bottom; other positions get all four set.
     */
    private void applyCornersForType2(int position, CircleBorderImageView circleImageView) {
        switch (position) {
            case 0:
                setCornerRects(circleImageView, false, false, true, true);
                break;
            case 2:
                setCornerRects(circleImageView, true, true, false, true);
                break;
            case 5:
                setCornerRects(circleImageView, true, true, true, false);
                break;
            default:
                resetCorners(circleImageView);
                break;
        }

    }

    /**
     * Corner pattern for layoutType 4: positions 0, 2, 4 and 6 clear left-top, right-top,
     * left-bottom and right-bottom in turn; other positions get all four set.
     */
    private void applyCornersForType4(int position, CircleBorderImageView circleImageView) {
        switch (position) {
            case 0:
                setCornerRects(circleImageView, false, true, true, true);
                break;
            case 2:
                setCornerRects(circleImageView, true, true, false, true);
                break;
            case 4:
                setCornerRects(circleImageView, true, false, true, true);
                break;
            case 6:
                setCornerRects(circleImageView, true, true, true, false);
                break;
            default:
                resetCorners(circleImageView);
                break;
        }
    }

    /**
     * The three size helpers write into the given params in place and return the same object;
     * onBindViewHolder applies the params with setLayoutParams only at its end. Large uses
     * doubleHeight, medium singleHeight and small thirdHeight, all with itemWidth.
     */
    ViewGroup.LayoutParams applyLargeSize(ViewGroup.LayoutParams lp) {
        lp.height = doubleHeight;
        lp.width = itemWidth;
        return lp;
    }

    ViewGroup.LayoutParams applyMediumSize(ViewGroup.LayoutParams lp) {
        lp.height = singleHeight;
        lp.width = itemWidth;
        return lp;
    }

    ViewGroup.LayoutParams applySmallSize(ViewGroup.LayoutParams lp) {
        lp.height = thirdHeight;
        lp.width = itemWidth;
        return lp;
    }

    /**
     * recycle
     */
    public void recycle() {
        // An empty list is left as it is. A non-empty one is released view by view, cleared and
        // then set to null, and releaseImageViews checks for that null.
        if (!CommonUtils2.isEmpty(circleViews)) {
            for (CircleBorderImageView circleImageV : circleViews) {
                circleImageV.release();
            }
            circleViews.clear();
            circleViews = null;
        }
    }

    private void bindEntityAt(int position, CompositeAdsViewHolder holder) {
        // An out-of-range position or a null entity leaves the holder's containers exactly as they
        // were.
        if (!CommonUtils.isValidIndex(entities, position)) {
            return;
        }
        CompositeEntity entity = entities.get(position);
        if (entity == null) {
            return;
        }
        // Stays null when the entity has neither an ad nor product info; the corner helpers and
        // the add-view steps below all accept that.
        CircleBorderImageView circleImageView = null;
        // Each bind builds a fresh rounded image view. The view from the previous bind of the same
        // holder is released and dropped from circleViews before removeAllViews below.
        if (entity.getAdsEntity() != null || entity.getProductInfo() != null) {
            circleImageView = new CircleBorderImageView(context);
            circleImageView.setRadius(UIUtils.dpToPx(context, 10.0F));
            circleImageView.setShapeType(3);
            circleViews.add(circleImageView);
            if (entity.getAdsEntity() != null) {
                // Ad entries load their picture from its URL into the new view. Product entries
                // only get a light gray shape here, and their picture is bound into picView by
                // bindProduct.
                ImageLoader.loadString(
                        context, entity.getAdsEntity().obtainAdPicUrl(), circleImageView);
            }
            if (entity.getProductInfo() != null) {
                circleImageView.setImageResource(R.drawable.shape_light_gray);
            }
        }

        // Corners depend on the absolute adapter position as well as layoutType, so the same
        // entity gets different corners at a different position.
        switch (layoutType) {
            case 1:
                applyAdsCorners(position, circleImageView);
                break;
            case 2:
                applyCornersForType2(position, circleImageView);
                break;
            case 4:
                applyCornersForType4(position, circleImageView);
                break;
            default:
                break;
        }
        if (entity.getAdsEntity() != null) {
            // Old images are released and removed from circleViews before the container is
            // emptied, because after removeAllViews they can no longer be found as children.
            releaseImageViews(holder.adsLayout);
            holder.adsLayout.removeAllViews();
            if (circleImageView != null) {
                holder.adsLayout.addView(circleImageView, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                // The position is stored under R.id.home_ads_position, the same key used on
                // adsLayout and productLayout, so one listener gets the item position from
                // whichever view was clicked.
                circleImageView.setTag(R.id.home_ads_position, position);
                circleImageView.setOnClickListener(clickListener);
            }
        }

        if (entity.getProductInfo() != null) {
            // Same release-then-remove sequence as for the ad container, applied to the product
            // background container.
            releaseImageViews(holder.productBgLayout);
            holder.productBgLayout.removeAllViews();
            if (circleImageView != null) {
                holder.productBgLayout.addView(circleImageView, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                circleImageView.setTag(R.id.home_ads_position, position);
                circleImageView.setOnClickListener(clickListener);
            }
        }
    }

    /**
     * Shows the tag only when the product has a TagPhoto with non-empty display text, otherwise
     * hides the tag view. The background is recolored only when a color string is present.
     */
    private void bindTag(ProductInfo productInfo, TextView tvTag) {
        if (productInfo.getTagPhoto() != null) {
            TagPhoto tagPhoto = productInfo.getTagPhoto();
            if (!TextUtils.isEmpty(tagPhoto.getDisplayTags())) {
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText(tagPhoto.getDisplayTags());
                if (tagPhoto.getBgColor() != null) {
                    try {
                        // Checked before casting because only a GradientDrawable offers setColor.
                        if (context.getResources()
                                .getDrawable(R.drawable.home_tag_bg) instanceof GradientDrawable) {
                            // mutate() gives this drawable its own state, so setting the color
                            // does not change other views drawing the same resource.
                            GradientDrawable gradientDrawable =
                                    (GradientDrawable) context
                                            .getResources()
                                            .getDrawable(R.drawable.home_tag_bg).mutate();
                            gradientDrawable.setColor(Color.parseColor(tagPhoto.getBgColor()));
                            tvTag.setBackground(gradientDrawable);
                        }
                    } catch (IllegalArgumentException e) {
                        Logger2.Companion.e(TAG, "IllegalArgumentException:" + e);
                    }
                }
            } else {
                tvTag.setVisibility(View.GONE);
            }
        } else {
            tvTag.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the product half of the card: name, description, tag, a square picture, the unit price
     * and, when it differs, a struck-through second price.
     */
    private void bindProduct(ProductInfo productInfo, CompositeAdsViewHolder productHolder) {
        productHolder.nameView.setText(productInfo.obtainPrdName());
        productHolder.descView.setText(productInfo.obtainPrdDescription());
        bindTag(productInfo, productHolder.tagView);

        // Clears the picture and its background first, so a reused holder shows nothing of the
        // previous product while the new image loads or when the new URL is empty.
        productHolder.picView.setImageBitmap(null);
        productHolder.picView.setBackgroundResource(R.color.transparent);
        if (productHolder.picView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layParams =
                    (RelativeLayout.LayoutParams) productHolder.picView.getLayoutParams();
            // Square side is itemWidth / 2.824, e.g. 360 / 2.824 = 127.5, truncated to 127 px; the
            // size is applied only when the picture sits in a RelativeLayout.
            layParams.height = (int) (itemWidth / 2.824);
            layParams.width = layParams.height;
            productHolder.picView.setLayoutParams(layParams);
        }

        if (!TextUtils.isEmpty(productInfo.obtainPrdPicUrl())) {
            ImageLoader.loadString(
                    context, productInfo.obtainPrdPicUrl().trim(), productHolder.picView);
        }

        StatusBarUtils.setPriceText(
                context.getApplicationContext(),
                productHolder.priceView,
                productHolder.priceStatusView,
                productInfo.obtainIsDisplayPrice(),
                productInfo.obtainPrdUnitPrice());

        // TextUtils.equals treats two nulls as equal, so a product with neither price hides the
        // second view; the struck-through view shows obtainPrdCurrentPrice.
        if (!TextUtils.equals(productInfo.obtainPrdUnitPrice(), productInfo.obtainPrdCurrentPrice())) {
            productHolder.originalPriceView.setVisibility(View.VISIBLE);
            // setFlags replaces all of the paint's flags, leaving only strike-through and
            // anti-aliasing.
            productHolder.originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            StatusBarUtils.setOriginalPrice(context.getApplicationContext(),
                    productHolder.originalPriceView, productInfo.obtainIsDisplayPrice(),
                    productInfo.obtainPrdCurrentPrice());
        } else {
            productHolder.originalPriceView.setVisibility(View.GONE);
        }
    }

    /**
     * update Tag Photos
     *
     * @param productList productList
     */
    public void updateTagPhotos(List<ProductInfo> productList) {
        // Copies each incoming product's TagPhoto, null included, onto the first entity whose
        // product has the same prdId. The break stops at that first match, so later duplicates
        // keep their old tag. Views change only after the caller rebinds, and nothing happens when
        // either list is null.
        if (entities == null || productList == null) {
            return;
        }
        for (ProductInfo product : productList) {
            for (CompositeEntity compositeEntity : entities) {
                ProductInfo entityProduct = compositeEntity.getProductInfo();
                if (entityProduct != null && entityProduct.getPrdId().equals(product.getPrdId())) {
                    TagPhoto tagPhoto = product.getTagPhoto();
                    compositeEntity.getProductInfo().setTagPhoto(tagPhoto);
                    break;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero items.
        return CommonUtils2.isEmpty(entities) ? 0 : entities.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CompositeAdsViewHolder compositeAdsViewHolder = (CompositeAdsViewHolder) holder;
        // These params are changed by the size helpers and applied once at the end, after the
        // switch.
        ViewGroup.LayoutParams layoutParams = compositeAdsViewHolder.cardLayout.getLayoutParams();
        // posView shows the raw adapter position as text.
        compositeAdsViewHolder.posView.setText(position + "");
        bindEntityAt(position, compositeAdsViewHolder);
        CompositeEntity entity = entities.get(position);
        // Area type 1 gets the double height only at position 0, and only when layoutType is not
        // 4. For example, layoutType 1 at position 0 gets doubleHeight, while layoutType 4 at
        // position 0 drops into case 2 and gets singleHeight. Area type 3 shows the product layout
        // at thirdHeight. Other area types leave the size and visibility unchanged.
        switch (entity.getAreaType()) {
            case 1:
                // large
                if (layoutType != 4) {
                    if (position == 0) {
                        applyLargeSize(layoutParams);
                        compositeAdsViewHolder.adsLayout.setVisibility(View.VISIBLE);
                        compositeAdsViewHolder.productLayout.setVisibility(View.GONE);
                        compositeAdsViewHolder.adsLayout.setTag(
                                R.id.home_ads_position, position);
                        compositeAdsViewHolder.adsLayout.setOnClickListener(clickListener);
                        break;
                    }
                }
                // otherwise falls through to the medium size
            case 2:
                applyMediumSize(layoutParams);
                compositeAdsViewHolder.adsLayout.setVisibility(View.VISIBLE);
                compositeAdsViewHolder.productLayout.setVisibility(View.GONE);
                compositeAdsViewHolder.adsLayout.setTag(
                        R.id.home_ads_position, position);
                compositeAdsViewHolder.adsLayout.setOnClickListener(clickListener);
                break;

            case 3:
                compositeAdsViewHolder.productLayout.setVisibility(View.VISIBLE);
                compositeAdsViewHolder.adsLayout.setVisibility(View.GONE);
                // Area type 3 requires product info on the entity, since bindProduct reads it
                // without a null check.
                bindProduct(entity.getProductInfo(), compositeAdsViewHolder);
                applySmallSize(layoutParams);
                compositeAdsViewHolder.productLayout.setTag(
                        R.id.home_ads_position, position);
                compositeAdsViewHolder.productLayout.setOnClickListener(clickListener);
                break;
            default:
        }
        if (holder instanceof CompositeAdsViewHolder) {
            // setLayoutParams makes the card re-measure with the new size.
            compositeAdsViewHolder.cardLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself; passing parent
        // still lets the root's layout params be built for that container.
        View itemView = LayoutInflater.from(context).inflate(R.layout.composite_ads_recyleitem, parent, false);
        latestHolder = new CompositeAdsViewHolder(itemView);
        return latestHolder;
    }

    private void releaseImageViews(ViewGroup layout) {
        // Released children stay attached here; the caller removes them right after. The null
        // check covers calls made after recycle.
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof CircleBorderImageView) {
                ((CircleBorderImageView) child).release();
                if (circleViews != null) {
                    circleViews.remove(child);
                }
            }
        }
    }

    /**
     * Sets all four corner flags to true; a null view is skipped.
     */
    private void resetCorners(CircleBorderImageView circleImageView) {
        if (circleImageView != null) {
            setCornerRects(circleImageView, true, true, true, true);
            setCornerRects(circleImageView, true, true, true, true);
        }
    }

    /**
     * Each flag goes straight to the view's matching setter. Null views return early, so callers
     * can pass the null image of an entity without ad or product.
     */
    private void setCornerRects(
            CircleBorderImageView circleImageView,
            boolean leftTop,
            boolean leftBottom,
            boolean rightTop,
            boolean rightBottom) {
        if (circleImageView == null) {
            return;
        }
        circleImageView.setRectLeftTop(leftTop);
        circleImageView.setRectLeftBottom(leftBottom);
        circleImageView.setRectRightTop(rightTop);
        circleImageView.setRectRightBottom(rightBottom);
    }

    /**
     * Looks up each child once at creation so that binds do not search the view tree again; the
     * casts assume the view types in composite_ads_recyleitem.
     */
    class CompositeAdsViewHolder extends RecyclerView.ViewHolder {
        ImageView picView;

        RelativeLayout productLayout;

        LinearLayout adsLayout;

        RelativeLayout cardLayout;

        LinearLayout productBgLayout;

        TextView descView;

        TextView nameView;

        TextView originalPriceView;

        TextView posView;

        TextView priceStatusView;

        TextView priceView;

        TextView tagView;

        public CompositeAdsViewHolder(View itemView) {
            super(itemView);
            cardLayout = (RelativeLayout) itemView.findViewById(R.id.comopsite_ads_card);
            posView = (TextView) itemView.findViewById(R.id.tv_pos);
            adsLayout = (LinearLayout) itemView.findViewById(R.id.ads_layout);
            productLayout = (RelativeLayout) itemView.findViewById(R.id.product_layout);
            productBgLayout = (LinearLayout) itemView.findViewById(R.id.product_bg_layout);
            nameView = (TextView) itemView.findViewById(R.id.item_name);
            descView = (TextView) itemView.findViewById(R.id.item_desc);
            priceView = (TextView) itemView.findViewById(R.id.item_price);
            originalPriceView = (TextView) itemView.findViewById(R.id.item_price_original);
            picView = (ImageView) itemView.findViewById(R.id.item_pic);
            priceStatusView = (TextView) itemView.findViewById(R.id.item_price_status);
            tagView = (TextView) itemView.findViewById(R.id.tv_tag);
        }
    }
}
