/*
 * Binds a horizontal row of product cards for a RecyclerView, each card sized from the screen
 * width. The constructor and setLargeScreen pick a column divisor of 2.75 or 5.5 and derive
 * itemWidth and itemHeight from it. Before each bind, resizeItemView scales the card, picture and
 * description from itemWidth using the static ratios. bindHolder fills the name, description, tag,
 * picture (through Glide) and price, adds a struck-through second price only for listType 20, and
 * tags the card with its position for the shared click listener. The product list is the adapter's
 * own copy, replaced through setProducts.
 */
package com.jallevio.client.home.adapter;

import unnamed.ImageLoader;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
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

import com.bumptech.glide.load.model.GlideUrl;
import com.huawei.jallevio.data.bean.ProductInfo;
import com.jallevio.client.framework.bean.TagPhoto;
import com.jallevio.client.home.R;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;
import unnamed.ImageLoader4;
import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.StatusBarUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.DeviceUtils;
import unnamed.Logger2;
import unnamed.ScaleTypeImageTarget;

/**
 * HomePickAdapter
 */
public class HomePickAdapter extends RecyclerView.Adapter {
    /**
     * Picture side as a share of itemWidth. descHeightRatio sizes the description height from
     * itemWidth, and imageMarginRatio sets the picture's top margin from the card height.
     */
    private static double imageWidthRatio = 0.677d;

    private static double descHeightRatio = 0.18d;

    private static double imageMarginRatio = 0.148d;

    /**
     * Static, so a value written by any instance's constructor or setLargeScreen is seen by every
     * instance.
     */
    private static double horiColumnDivisor = 2.75d;

    /**
     * The adapter's own list: the constructor and setProducts copy into it, so later changes to
     * the caller's list are not seen here.
     */
    private List<ProductInfo> products = new ArrayList<ProductInfo>();

    private Context context;

    private View.OnClickListener clickListener;

    /**
     * Only the value 20 changes binding: it allows the struck-through second price.
     */
    private int listType = -1;

    // item width
    private int itemWidth = 0;

    // item height
    private int itemHeight = 0;

    /**
     * Stored by setLargeScreen; the size math reads horiColumnDivisor, not this flag.
     */
    private boolean largeScreen = false;

    /**
     * HomePickAdapter
     *
     * @param context context
     * @param products products
     * @param clickListener clickListener
     */
    public HomePickAdapter(Context context, List<ProductInfo> products, View.OnClickListener clickListener) {
        this.context = context;
        this.products.addAll(products);
        this.clickListener = clickListener;

        // resolution aware
        horiColumnDivisor = BaseUtils.isPadDevice(context) ? 5.5d : 2.75d;
        // Usable width is the screen width minus the font18 dimension in pixels. For example, if
        // font18 is 54 px on a 1080 px screen: 1026 / 2.75 = 373.09, so itemWidth is 373 and
        // itemHeight is 373.09 * 1.484 = 553.67, truncated to 553.
        double screenWidth = CommonUtils2.getScreenWidth() - this.context.getResources().getDimension(R.dimen.font18);
        double width = screenWidth / horiColumnDivisor;
        double height = width * 1.484;
        itemWidth = (int) width;
        itemHeight = (int) height;
    }

    private void bindTag(ProductInfo productInfo, TextView tvTag) {
        if (productInfo.getTagPhoto() != null) {
            TagPhoto tagPhoto = productInfo.getTagPhoto();
            if (!TextUtils.isEmpty(tagPhoto.getDisplayTags())) {
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText(tagPhoto.getDisplayTags());
                if (tagPhoto.getBgColor() != null) {
                    try {
                        if (context.getResources().getDrawable(R.drawable.home_tag_bg) instanceof GradientDrawable) {
                            GradientDrawable gradientDrawable = (GradientDrawable) context.getResources().getDrawable(
                                    R.drawable.home_tag_bg).mutate();
                            gradientDrawable.setColor(Color.parseColor(tagPhoto.getBgColor()));
                            tvTag.setBackground(gradientDrawable);
                        }
                    } catch (IllegalArgumentException e) {
                        Logger2.Companion.e("HomePickAdapter", "IllegalArgumentException:" + e);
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
     * createHolder
     *
     * @param parent parent
     * @param viewType viewType
     * @return Holder
     */
    public Holder createHolder(ViewGroup parent, int viewType) {
        View itemView;
        // The landscape layout is used only on a device that is not a pad, is a tablet and is
        // currently in landscape; every other case gets home_horizonitem.
        if (BaseUtils.isPadDevice(context) || !DeviceUtils.isTablet(context)
                || context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            itemView = LayoutInflater.from(context).inflate(R.layout.home_horizonitem, parent, false);
        } else {
            itemView = LayoutInflater.from(context).inflate(R.layout.home_horizonitem_landscape, parent, false);
        }
        return new Holder(itemView);
    }

    /**
     * setListType
     *
     * @param type type
     */
    public void setListType(int type) {
        this.listType = type;
    }

    /**
     * bindHolder
     *
     * @param holder holder
     * @param position position
     */
    public void bindHolder(Holder holder, int position) {
        // Resizing runs before the index check, so even an out-of-range position gets the current
        // size.
        resizeItemView(holder);

        if (CommonUtils.isValidIndex(products, position)) {
            ProductInfo item = products.get(position);
            // Stores a 1-based column on the shared ProductInfo, e.g. position 0 becomes column 1.
            item.setItemColumn(position + 1);
            holder.nameView.setText(item.obtainPrdName());

            if (TextUtils.isEmpty(item.obtainPrdDescription())) {
                holder.descView.setVisibility(View.GONE);
            } else {
                holder.descView.setText(item.obtainPrdDescription());
                holder.descView.setVisibility(View.VISIBLE);
            }

            // The placeholder goes in first so a reused holder never shows the previous product
            // while loading, or when the URL is empty.
            holder.picView.setImageResource(R.drawable.placeholder_gray);
            bindTag(item, holder.tagView);

            String productPicUrl = item.obtainPrdPicUrl();
            if (!TextUtils.isEmpty(productPicUrl)) {
                // The URL goes through ImageLoader.buildGlideUrl before loading. dontAnimate shows
                // the result without a fade, and the target draws it with CENTER_INSIDE.
                GlideUrl downloadUrl = ImageLoader.buildGlideUrl(productPicUrl);
                Glide.with(context).load(downloadUrl).apply(ImageLoader4.requestOptions())
                        .placeholder(R.drawable.placeholder_gray)
                        .apply(ImageLoader4.defaultOptions())
                        .dontAnimate()
                        .into(new ScaleTypeImageTarget(holder.picView, ImageView.ScaleType.CENTER_INSIDE));
            }

            StatusBarUtils.setPriceText(context, holder.priceView, holder.priceStatusView, item.obtainIsDisplayPrice(),
                    item.obtainPrdUnitPrice());

            // 如果售价不等于原价，则显示划线的原价，否则不显示划线的原价。
            if (listType == 20 && !TextUtils.equals(item.obtainPrdUnitPrice(), item.obtainPrdCurrentPrice())) {
                holder.originalPriceView.setVisibility(View.VISIBLE);
                holder.originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                StatusBarUtils.setOriginalPrice(context, holder.originalPriceView,
                        item.obtainIsDisplayPrice(), item.obtainPrdCurrentPrice());
            } else {
                holder.originalPriceView.setVisibility(View.GONE);
            }
            // A plain tag holding the position, set on productLayout, the view that receives the
            // clicks.
            holder.productLayout.setTag(position);
            holder.productLayout.setOnClickListener(clickListener);
        }
    }

    /**
     * Only the outer adapter builds it, through createHolder, since its constructor is private.
     * The casts assume the view types in home_horizonitem and its landscape variant.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        private TextView nameView;

        private TextView descView;

        private TextView priceView;

        private TextView originalPriceView;

        private TextView tagView;

        private ImageView picView;

        private RelativeLayout productLayout;

        private CardView cardView;

        private TextView priceStatusView;

        private Holder(View itemView) {
            super(itemView);
            productLayout = (RelativeLayout) itemView.findViewById(R.id.rlyt_prodouct);
            cardView = (CardView) itemView.findViewById(R.id.pick_cardview);
            nameView = (TextView) itemView.findViewById(R.id.m_name);
            descView = (TextView) itemView.findViewById(R.id.m_desc);
            picView = (ImageView) itemView.findViewById(R.id.m_pic);
            priceView = (TextView) itemView.findViewById(R.id.m_price);
            priceStatusView = (TextView) itemView.findViewById(R.id.m_price_status);
            tagView = (TextView) itemView.findViewById(R.id.tv_tag);
            originalPriceView = (TextView) itemView.findViewById(R.id.price_original);
        }
    }

    /**
     * setProducts
     *
     * @param products products
     */
    public void setProducts(List<ProductInfo> products) {
        // Replaces the contents, not the list object; the adapter is not notified, so callers
        // refresh it themselves.
        if (this.products != null) {
            this.products.clear();
            this.products.addAll(products);
        }
    }

    /**
     * setLargeScreen
     *
     * @param isLargeScreen isLargeScreen
     */
    public void setLargeScreen(boolean isLargeScreen) {
        this.largeScreen = isLargeScreen;
        // Pads always use 5.5. Other devices use 5.5 only when isLargeScreen is true, otherwise
        // 2.75. Sizes are recomputed at once, and already bound holders take them at their next
        // bind.
        if (!BaseUtils.isPadDevice(context)) {
            horiColumnDivisor = 2.75d;
            if (this.largeScreen) {
                horiColumnDivisor = 5.5d;
            }
        } else {
            horiColumnDivisor = 5.5d;
        }
        double width = (CommonUtils2.getScreenWidth(context) - context.getResources().getDimension(R.dimen.font18)) / horiColumnDivisor;
        itemWidth = (int) (width);
        double height = width * 1.484;
        itemHeight = (int) height;
    }

    @Override
    public int getItemCount() {
        return CommonUtils2.isEmpty(products) ? 0 : products.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((Holder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    private void resizeItemView(Holder holder) {
        // Skips resizing while either size is zero.
        if (itemWidth * itemHeight != 0) {
            ViewGroup.LayoutParams itemLayoutParams = holder.productLayout.getLayoutParams();
            itemLayoutParams.width = itemWidth;
            holder.productLayout.setLayoutParams(itemLayoutParams);
            // The card and picture are resized only when their params have these exact types;
            // otherwise they keep the sizes from the layout file.
            if (holder.cardView.getLayoutParams() instanceof RelativeLayout.LayoutParams
                    && holder.picView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.cardView.getLayoutParams();
                params.width = itemWidth;
                // Card height is width * 1.032, e.g. 373 * 1.032 = 384.9, truncated to 384.
                params.height = (int) (params.width * 1.032);
                holder.cardView.setLayoutParams(params);
                // under cardview
                FrameLayout.LayoutParams picLayoutParams = (FrameLayout.LayoutParams) holder.picView
                        .getLayoutParams();
                // Square picture at 0.677 of itemWidth, e.g. 252 px for 373. Its top margin is
                // 0.148 of the card height, e.g. 384 * 0.148 = 56.8, truncated to 56.
                picLayoutParams.width = (int) (itemWidth * imageWidthRatio);
                picLayoutParams.height = picLayoutParams.width;
                picLayoutParams.setMargins(0, (int) (params.height * imageMarginRatio), 0, 0);
                holder.picView.setLayoutParams(picLayoutParams);
            }
            ViewGroup.LayoutParams descLayoutParams = holder.descView.getLayoutParams();
            // Description height is 0.18 of itemWidth, e.g. 373 * 0.18 = 67.1, truncated to 67 px.
            descLayoutParams.height = (int) (itemWidth * descHeightRatio);
            holder.descView.setLayoutParams(descLayoutParams);
        }
    }
}
