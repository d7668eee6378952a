/*
 * Lays out a three-column grid of ad and product cards in a RecyclerView. The constructor derives
 * one card width and three heights from the screen width. onBindViewHolder picks the visible half
 * and the height of each card from the entity's area type. bindCard adds a rounded image view into
 * the ads or product background container, with corner flags chosen by layoutStyle and position.
 * Each such image view is recorded in borderViews, removed from it when its container is cleared,
 * and recycled by release. Clicks on cards and images all go to one listener, with the adapter
 * position stored under the home_ads_position tag.
 */
package com.jallevio.client.home.view;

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
import com.jallevio.client.R;
import com.jallevio.client.framework.bean.TagPhoto;
import com.jallevio.client.framework.view.base.CircleBorderImageView;
import com.jallevio.client.home.entities.CompositeEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import unnamed.StatusBarUtils;
import com.jallevio.client.framework.utils.UIUtils;
import utils.VmallLog;
import utils.ListEmptyUtil;
import utils.ListIndexUtil;

public class CompositeAdsAdapter extends RecyclerView.Adapter {

    List<CompositeEntity> entities;

    private Context context;

    int screenWidth;

    private int largeHeight;

    private int mediumHeight;

    private int smallHeight;

    /**
     * A third of the screen width in pixels; every card width uses it.
     */
    int itemWidth;

    /**
     * Selects the corner pattern in bindCard (1, 2 or 4). A value of 4 also stops position 0 from
     * taking the large height.
     */
    int layoutStyle = -1; // 布局风格

    /**
     * Image views created by bindCard that are still attached to a container; release recycles
     * them.
     */
    List<CircleBorderImageView> borderViews = new ArrayList<>();

    View.OnClickListener clickListener;

    private CompositeViewHolder currentHolder;

    public CompositeAdsAdapter(Context context, List<CompositeEntity> entities, int layoutStyle,
        View.OnClickListener clickListener) {
        super();
        this.context = context;
        this.entities = entities;
        this.layoutStyle = layoutStyle;
        this.clickListener = clickListener;

        // Worked example for a 1080-pixel screen: itemWidth is 360, and mediumHeight is 360 * 216
        // / 305 = 254 by integer division plus 3dp in pixels. largeHeight is twice that and
        // smallHeight is a third of largeHeight, so three small cards span about one large card.
        screenWidth = UIUtils.getScreenWidth(context);
        itemWidth = screenWidth / 3;

        mediumHeight = itemWidth * 216 / 305 + BaseUtils.dpToPx(context, 3f);
        largeHeight = mediumHeight * 2;
        smallHeight = largeHeight / 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
            .inflate(R.layout.composite_ads_recyleitem, parent, false);
        currentHolder = new CompositeViewHolder(view);
        return currentHolder;
    }

    /**
     * largeLayout
     */
    ViewGroup.LayoutParams setLargeLayout(ViewGroup.LayoutParams layoutParams) {
        // Mutates and returns the same params object; the caller applies it with setLayoutParams.
        layoutParams.height = largeHeight;
        layoutParams.width = itemWidth;
        return layoutParams;
    }

    /**
     * mediumLayout
     */
    ViewGroup.LayoutParams setMediumLayout(ViewGroup.LayoutParams layoutParams) {
        layoutParams.height = mediumHeight;
        layoutParams.width = itemWidth;
        return layoutParams;
    }

    /**
     * smallLayout
     */
    ViewGroup.LayoutParams setSmallLayout(ViewGroup.LayoutParams layoutParams) {
        layoutParams.height = smallHeight;
        layoutParams.width = itemWidth;
        return layoutParams;
    }

    /**
     * Bind card
     */
    private void bindCard(int position, CompositeViewHolder viewHolder) {
        // Invalid positions and null entities bind nothing.
        if ( ListIndexUtil.isValidIndex(entities, position)) {
            CompositeEntity entity = entities.get(position);
            if (entity != null) {
                CircleBorderImageView adsImageView = null;
                // Every bind creates a new image view and keeps it in borderViews until a later bind
                // replaces it or release recycles it. An entity with neither ads nor product gets none.
                if (entity.getAdsEntity() != null || entity.getProductInfo() != null) {
                    adsImageView = new CircleBorderImageView(context);
                    adsImageView.setRadius(BaseUtils.dpToPx(context, 10f));
                    adsImageView.setShapeType(3);
                    borderViews.add(adsImageView);
                }

                if (entity.getAdsEntity() != null) {
                    ImageUtils.displayImage(context, entity.getAdsEntity().obtainAdPicUrl(), adsImageView);
                }
                // A product card's image view shows a plain drawable rather than a downloaded
                // picture.
                if (entity.getProductInfo() != null) {
                    adsImageView.setImageResource(com.jallevio.client.home.R.drawable.shape_light_gray);
                }

                // Styles 1, 2 and 4 map to the three corner methods; any other style keeps the
                // view's default corners.
                switch (layoutStyle) {
                    case 1:
                        setCornersStyleOne(position, adsImageView);
                        break;
                    case 2:
                        setCornersStyleTwo(position, adsImageView);
                        break;
                    case 4:
                        setCornersStyleThree(position, adsImageView);
                        break;
                    default:
                        break;
                }

                // Clearing the container first drops the previous bind's image from borderViews,
                // so rebinding a holder leaves one image per container.
                if (entity.getAdsEntity() != null) {
                    removeCardViews(viewHolder.adsLayout);
                    if (adsImageView != null) {
                        viewHolder.adsLayout.addView(adsImageView, new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                        adsImageView.setTag(com.jallevio.client.home.R.id.home_ads_position, position);
                        adsImageView.setOnClickListener(clickListener);
                    }
                }
                if (entity.getProductInfo() != null) {
                    removeCardViews(viewHolder.productBgLayout);
                    if (adsImageView != null) {
                        viewHolder.productBgLayout.addView(adsImageView, new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                        adsImageView.setTag(com.jallevio.client.home.R.id.home_ads_position, position);
                        adsImageView.setOnClickListener(clickListener);
                    }
                }
            }
        }
    }

    /**
     * To determine how to set the rounded corners for different breadboard layouts
     */
    private void setCornersStyleOne(int position, CircleBorderImageView adsImageView) {
        // Positions 0, 2, 5 and 7 each get one corner flag false, and every other position gets
        // all four true. For example, position 5 passes leftBottom false and position 7 passes
        // rightBottom false.
        if (position == 0) {
            setRoundedCorners(adsImageView, false, true, true, true);
        } else if (position == 2) {
            setRoundedCorners(adsImageView, true, true, false, true);
        } else if (position == 5) {
            setRoundedCorners(adsImageView, true, false, true, true);
        } else if (position == 7) {
            setRoundedCorners(adsImageView, true, true, true, false);
        } else {
            setAllCorners(adsImageView);
        }
    }


    /**
     * Position 0 gets both left flags false, position 2 gets rightTop false and position 5 gets
     * rightBottom false; the rest get all four true.
     */
    private void setCornersStyleTwo(int position, CircleBorderImageView adsImageView) {
        if (position == 0) {
            setRoundedCorners(adsImageView, false, false, true, true);
        } else if (position == 2) {
            setRoundedCorners(adsImageView, true, true, false, true);
        } else if (position == 5) {
            setRoundedCorners(adsImageView, true, true, true, false);
        } else {
            setAllCorners(adsImageView);
        }
    }

    /**
     * Same pattern as style one, but positions 4 and 6 take the places of 5 and 7.
     */
    private void setCornersStyleThree(int position, CircleBorderImageView adsImageView) {
        if (position == 0) {
            setRoundedCorners(adsImageView, false, true, true, true);
        } else if (position == 2) {
            setRoundedCorners(adsImageView, true, true, false, true);
        } else if (position == 4) {
            setRoundedCorners(adsImageView, true, false, true, true);
        } else if (position == 6) {
            setRoundedCorners(adsImageView, true, true, true, false);
        } else {
            setAllCorners(adsImageView);
        }
    }


    /**
     * Null views come from entities with neither ads nor product and are ignored. The flags go
     * straight to the view's setRect setters in the order left-top, left-bottom, right-top,
     * right-bottom.
     */
    private void setRoundedCorners(CircleBorderImageView imageView,
                                   boolean leftTop, boolean leftBottom,
                                   boolean rightTop, boolean rightBottom) {
        if (imageView == null) {
            return;
        }
        imageView.setRectLeftTop(leftTop);
        imageView.setRectLeftBottom(leftBottom);
        imageView.setRectRightTop(rightTop);
        imageView.setRectRightBottom(rightBottom);

    }

    /**
     * Removes each current child from borderViews by identity before detaching them all; children
     * that were never recorded are no-ops for remove. The null check covers calls made after
     * release.
     */
    private void removeCardViews(ViewGroup layout) {
        if (borderViews != null) {
            for (int i = 0; i < layout.getChildCount(); i++) {
                borderViews.remove(layout.getChildAt(i));
            }
        }
        layout.removeAllViews();
    }

    private void setAllCorners(CircleBorderImageView imageView) {
        if (imageView != null) {
            setRoundedCorners(imageView, true, true, true, true);
            setRoundedCorners(imageView, true, true, true, true);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CompositeViewHolder viewHolder = (CompositeViewHolder) holder;
        // The existing params are edited and set back at the end; area types other than 1, 2 or 3
        // reapply them unchanged.
        ViewGroup.LayoutParams layoutParams = viewHolder.cardLayout.getLayoutParams();
        CompositeEntity entity = entities.get(position);

        viewHolder.positionText.setText("" + position);
        bindCard(position, viewHolder);

        switch (entity.getAreaType()) {
            case 1:

                // Position 0 takes the double height except in style 4. For example, style 1 at
                // position 0 gets largeHeight, while style 4 at position 0 gets mediumHeight.
                if (layoutStyle != 4 && position == 0) {
                    layoutParams = setLargeLayout(layoutParams);
                } else {
                    layoutParams = setMediumLayout(layoutParams);
                }
                viewHolder.adsLayout.setVisibility(View.VISIBLE);
                viewHolder.productLayout.setVisibility(View.GONE);
                viewHolder.adsLayout.setTag(com.jallevio.client.home.R.id.home_ads_position, position);
                viewHolder.adsLayout.setOnClickListener(clickListener);

                break;
            case 2:
                layoutParams = setMediumLayout(layoutParams);
                viewHolder.adsLayout.setVisibility(View.VISIBLE);
                viewHolder.productLayout.setVisibility(View.GONE);
                viewHolder.adsLayout.setTag(com.jallevio.client.home.R.id.home_ads_position, position);
                viewHolder.adsLayout.setOnClickListener(clickListener);

                break;
            // Product cards show the product half, fill in its text and image, and take the small
            // height.
            case 3:
                viewHolder.productLayout.setVisibility(View.VISIBLE);
                viewHolder.adsLayout.setVisibility(View.GONE);
                bindProduct(entity.getProductInfo(), viewHolder);
                layoutParams = setSmallLayout(layoutParams);
                viewHolder.productLayout.setTag(com.jallevio.client.home.R.id.home_ads_position, position);
                viewHolder.productLayout.setOnClickListener(clickListener);

                break;
        }
        viewHolder.cardLayout.setLayoutParams(layoutParams);
    }

    private void bindProduct(ProductInfo product, CompositeViewHolder viewHolder) {
        viewHolder.nameText.setText(product.obtainPrdName());
        viewHolder.descText.setText(product.obtainPrdDescription());
        bindTag(product, viewHolder.tagText);
        // Clearing the bitmap and background first stops a reused holder from showing the previous
        // product's picture while the new one loads, or when the URL is empty.
        viewHolder.picImage.setImageBitmap(null);
        viewHolder.picImage.setBackgroundResource(com.jallevio.client.home.R.color.transparent);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.picImage.getLayoutParams();
        // The picture is a square with side itemWidth / 2.824, truncated. For example, 360 / 2.824
        // is about 127.5, which becomes 127 pixels.
        double marginTop = itemWidth / 2.824;
        layoutParams.width = layoutParams.height = (int) marginTop;
        viewHolder.picImage.setLayoutParams(layoutParams);

        if (!TextUtils.isEmpty(product.obtainPrdPicUrl())) {
            ImageUtils.displayImage(context, product.obtainPrdPicUrl().trim(),
                viewHolder.picImage);
        }

        StatusBarUtils.setPriceText(context.getApplicationContext(),
            viewHolder.priceText, viewHolder.priceStatusText,
            product.obtainIsDisplayPrice(), product.obtainPrdUnitPrice());

        // price
        if (!TextUtils.equals(product.obtainPrdUnitPrice(), product.obtainPrdCurrentPrice())) {
            viewHolder.originalPriceText.setVisibility(View.VISIBLE);
            // Setting strike-through together with ANTI_ALIAS_FLAG keeps smoothing on, because
            // setFlags replaces every flag.
            viewHolder.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            StatusBarUtils.setOriginalPrice(context.getApplicationContext(),
                viewHolder.originalPriceText,
                product.obtainIsDisplayPrice(), product.obtainPrdCurrentPrice());
        } else {
            viewHolder.originalPriceText.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // Reports zero items whenever ListEmptyUtil says the list is empty.
        return ListEmptyUtil.isEmpty(entities) ? 0 : entities.size();
    }


    /**
     * For each incoming product, copies its tag photo onto the first entity whose product has the
     * same id; later entities with that id keep their old tag. Nothing is redrawn here, so the new
     * tags appear on the next bind through bindTag.
     */
    public void updateTagPhotos(List<ProductInfo> mProductInfos) {
        if (entities == null || mProductInfos== null) {
            return;
        }
        for (ProductInfo productInfo : mProductInfos) {
            for (CompositeEntity dataEntity : entities) {
                ProductInfo product = dataEntity.getProductInfo();
                if (product != null && product.getPrdId().equals(productInfo.getPrdId())) {
                    dataEntity.getProductInfo().setTagPhoto(productInfo.getTagPhoto());
                    break;
                }
            }
        }
    }


    /**
     * Recycles every recorded image view, then empties the list and sets it to null.
     */
    public void release() {
        if (!ListEmptyUtil.isEmpty(borderViews)) {

            for (CircleBorderImageView imageView : borderViews) {
                imageView.recycle();
            }
            borderViews.clear();
            borderViews = null;
        }

    }


    /**
     * Holds the card's views. cardLayout gets the computed size, adsLayout and productLayout are
     * the two halves toggled by area type, and productBgLayout receives the product card's image
     * view.
     */
    class CompositeViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout cardLayout;
        TextView positionText;
        LinearLayout adsLayout;
        RelativeLayout productLayout;
        TextView nameText, descText, priceText, originalPriceText, priceStatusText, tagText;
        ImageView picImage;
        LinearLayout productBgLayout;
        public CompositeViewHolder(View itemView) {
            super(itemView);
            cardLayout = itemView.findViewById(R.id.comopsite_ads_card);
            positionText = itemView.findViewById(R.id.tv_pos);
            adsLayout = itemView.findViewById(R.id.ads_layout);
            productLayout = itemView.findViewById(R.id.product_layout);
            productBgLayout = itemView.findViewById(R.id.product_bg_layout);
            nameText = itemView.findViewById(R.id.item_name);
            descText = itemView.findViewById(R.id.item_desc);
            priceText = itemView.findViewById(R.id.item_price);
            originalPriceText = itemView.findViewById(R.id.item_price_original);
            picImage = itemView.findViewById(R.id.item_pic);
            priceStatusText = itemView.findViewById(R.id.item_price_status);
            tagText = itemView.findViewById(R.id.tv_tag);
        }
    }


    /**
     * Shows the tag text only when a tag photo with non-empty display text exists; otherwise the
     * view is hidden.
     */
    private void bindTag(ProductInfo mProductInfo, TextView mProductName) {
        if(null != mProductInfo.getTagPhoto()){
            TagPhoto tagPhoto = mProductInfo.getTagPhoto();
            if(!TextUtils.isEmpty(tagPhoto.getDisplayTags())) {
                mProductName.setVisibility(View.VISIBLE);
                mProductName.setText(tagPhoto.getDisplayTags());

                if(tagPhoto.getBgColor() != null){
                    try {
                        // mutate gives this view its own copy of the drawable, so setting the
                        // colour does not tint other views that use home_tag_bg. An unparseable
                        // colour string makes parseColor throw IllegalArgumentException, which is
                        // logged, and the text stays shown with its previous background.
                        GradientDrawable myGradientDrawable = (GradientDrawable) context.getResources().getDrawable(com.jallevio.client.home.R.drawable.home_tag_bg).mutate();
                        myGradientDrawable.setColor(Color.parseColor(tagPhoto.getBgColor()));
                        mProductName.setBackground(myGradientDrawable);
                    } catch (IllegalArgumentException e) {
                        VmallLog.INSTANCE.e("CompositeAdsAdapter", "IllegalArgumentException:" + e);
                    }
                }

            }else {
                mProductName.setVisibility(View.GONE);
            }
        }else {
            mProductName.setVisibility(View.GONE);
        }
    }

}
