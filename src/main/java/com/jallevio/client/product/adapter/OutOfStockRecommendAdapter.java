/*
 * Lists recommended products for an out-of-stock item, capped at nine entries, where position
 * eight becomes a "see more" tile whenever the list has at least nine products. Binding sets item
 * heights and loads images; clicks only act when the context is a ProductDetailActivity, which may
 * intercept them. Otherwise they log a HiAnalytics event and open either the product detail page
 * or RecommendActivity. For example, 12 products give 9 items (products 0 to 7 plus the more
 * tile), while 5 products give five product items and no more tile.
 */
package com.jallevio.client.product.adapter;

import android.content.Context;
import android.content.Intent;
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

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.huawei.jallevio.data.bean.ProductRecommendEntity;
import com.huawei.jallevio.data.utils.ProductBasicInfoLogic;
import com.jallevio.client.framework.bean.PrdRecommendDetailEntity;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.product.R;
import com.jallevio.client.product.entities.HiAnalyticsRecommendProduct;
import com.jallevio.client.product.fragment.ProductDetailActivity;
import com.jallevio.client.product.fragment.RecommendActivity;

import java.util.List;

import org.xutils.common.util.DensityUtil;

import unnamed.IntentUtils;
import unnamed.DeviceUtils;
import com.jallevio.client.framework.utils2.FontUtils;
import unnamed.AppGlobals;
import unnamed.ko2;
import com.jallevio.client.framework.utils.BaseUtils;

public class OutOfStockRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 最多展示的条目数，最后一条为查看更多
    private static final int PRODUCT_MAX_NUMBER = 9;

    public Context context;

    public ProductBasicInfoLogic basicInfoLogic;

    /**
     * The entity's product list, read directly by the count and by binding; product positions map
     * one to one onto adapter positions.
     */
    public List<PrdRecommendDetailEntity> products;

    public ProductRecommendEntity recommendEntity;

    /**
     * 构造方法
     */
    public OutOfStockRecommendAdapter(ProductRecommendEntity recommendEntity, Context context,
                                      ProductBasicInfoLogic basicInfoLogic) {
        this.products = recommendEntity.getProductList();
        this.recommendEntity = recommendEntity;
        this.context = context;
        this.basicInfoLogic = basicInfoLogic;
    }

    public final ProductDetailActivity getProductDetailActivity() {
        // Returns null for any other context type, which makes both click paths do nothing.
        return context instanceof ProductDetailActivity ? (ProductDetailActivity) context : null;
    }

    @Override
    public int getItemCount() {
        // Since the more tile takes position 8, the ninth product is never shown when the list
        // holds nine or more.
        return Math.min(products.size(), PRODUCT_MAX_NUMBER);
    }

    public final void setFirstItemMargin(ProductViewHolder productViewHolder) {
        if (productViewHolder.itemLayout.getLayoutParams() instanceof RecyclerView.LayoutParams) {
            RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) productViewHolder.itemLayout.getLayoutParams();
            // Twelve raw pixels, not dp, applied only when the item uses RecyclerView layout
            // params.
            params.leftMargin = 12;
            productViewHolder.itemLayout.setLayoutParams(params);
        }
    }

    public final void bindMoreView(MoreViewHolder moreViewHolder) {
        if (moreViewHolder.moreLayout != null) {
            //将更多菜单栏的高度设置为与推荐菜单栏高度一致
            if (moreViewHolder.moreLayout.getLayoutParams() instanceof RecyclerView.LayoutParams) {
                RecyclerView.LayoutParams params =
                        (RecyclerView.LayoutParams) moreViewHolder.moreLayout.getLayoutParams();
                // 104 dp on large screens and 80 dp otherwise, the same values bindProductView
                // uses, so the more tile lines up with the product items.
                params.height = DensityUtil.dip2px(DeviceUtils.isLargeScreen(AppGlobals.getApplication()) ? 104.0F : 80.0F);
                moreViewHolder.moreLayout.setLayoutParams(params);
            }
            moreViewHolder.moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openRecommendPage();
                }
            });
        }
    }

    public final void bindProductView(final ProductViewHolder productViewHolder, final int position) {
        // Only the first item gets the extra left margin.
        if (position == 0) {
            setFirstItemMargin(productViewHolder);
        }
        if (productViewHolder.itemLayout.getLayoutParams() instanceof RecyclerView.LayoutParams) {
            RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) productViewHolder.itemLayout.getLayoutParams();
            params.height = DensityUtil.dip2px(DeviceUtils.isLargeScreen(AppGlobals.getApplication()) ? 104.0F : 80.0F);
            if (position != 0) {
                params.leftMargin = productViewHolder.defaultLeftMargin;
            }
            productViewHolder.itemLayout.setLayoutParams(params);
        }

        // The click uses the position captured at bind time, not the holder's current adapter
        // position.
        productViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProductDetail(position);
            }
        });
        // The position indexes products directly; onBindViewHolder routes every position except 8
        // here.
        productViewHolder.nameText.setText(products.get(position).getBriefName());
        // Corners are rounded with a 4 pixel radius, and the same white placeholder stands in
        // while loading and on error.
        RoundedCorners roundedCorners = new RoundedCorners(4);
        ko2.c(context).load(products.get(position).getPhotoPath())
                .placeholder(R.drawable.placeholder_white)
                .error(R.drawable.placeholder_white)
                .transform(roundedCorners).into(productViewHolder.picImage);
    }

    public final void openRecommendPage() {
        ProductDetailActivity productDetailActivity = getProductDetailActivity();
        if (productDetailActivity == null) {
            return;
        }
        // A click that BaseUtils.isRepeatClick reports as too fast is dropped; the product detail
        // path has no such check.
        if (BaseUtils.isRepeatClick(800L, 68)) {
            return;
        }

        // The anonymous listener repeats the steps below; when interceptClick returns true the
        // method stops after handing it over, otherwise the same steps run here at once.
        if (productDetailActivity.interceptClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HiAnalyticsRecommendProduct analyticsRecommendProduct =
                        new HiAnalyticsRecommendProduct(basicInfoLogic);
                HiAnalyticsControl.onEvent(context,
                        "100025002", analyticsRecommendProduct);
                Intent intent = new Intent(context, RecommendActivity.class);
                intent.putExtra("prdId",
                        basicInfoLogic.obtainBasicInfo().getDisPrdId());
                context.startActivity(intent);
            }
        })) {
            return;
        }
        // Logs the event with the basic info, then opens RecommendActivity with the display
        // product id under the "prdId" extra.
        HiAnalyticsRecommendProduct analyticsRecommendProduct =
                new HiAnalyticsRecommendProduct(basicInfoLogic);
        HiAnalyticsControl.onEvent(context,
                "100025002", analyticsRecommendProduct);
        Intent intent = new Intent(context, RecommendActivity.class);
        intent.putExtra("prdId",
                basicInfoLogic.obtainBasicInfo().getDisPrdId());
        context.startActivity(intent);
    }

    public final void openProductDetail(final int position){
        ProductDetailActivity productDetailActivity = getProductDetailActivity();
        if (productDetailActivity == null) {
            return;
        }
        // Same intercept pattern as openRecommendPage, with the product at this position captured
        // by the listener.
        if (productDetailActivity.interceptClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HiAnalyticsRecommendProduct recommendProduct = new HiAnalyticsRecommendProduct(products
                        .get(position), basicInfoLogic, (position + 1), recommendEntity);
                IntentUtils.startProductDetail(context, products.get(position).getProductId(), null, null);
                HiAnalyticsControl.onEvent(context,
                        "100025001", recommendProduct);
            }
        })) {
            return;
        }

        // The rank sent to analytics is one-based, so position 0 is reported as 1; the detail page
        // is started before the event is logged.
        HiAnalyticsRecommendProduct recommendProduct =
                new HiAnalyticsRecommendProduct(products.get(position), basicInfoLogic,
                        (position + 1), recommendEntity);
        IntentUtils.startProductDetail(context, products.get(position).getProductId(), null, null);
        HiAnalyticsControl.onEvent(context, "100025001", recommendProduct);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Position 8 always binds as the more tile and every other position as a product, matching
        // getItemViewType; a holder of the other kind is left unbound.
        if (position == PRODUCT_MAX_NUMBER - 1) {
            if (holder instanceof MoreViewHolder) {
                bindMoreView((MoreViewHolder) holder);
            }
        } else {
            if (holder instanceof ProductViewHolder) {
                bindProductView((ProductViewHolder) holder, position);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 1 is the more tile; any other value inflates a product row.
        if (viewType == 1) {
            View inflate =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.go_more_item,
                            parent, false);
            MoreViewHolder myViewHolder = new MoreViewHolder(inflate);
            return myViewHolder;
        }
        //普通推荐样式的viewholder
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_item, parent, false);
        ProductViewHolder productViewHolder = new ProductViewHolder(view);
        return productViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // 1 marks the more tile at position 8, and 2 marks every product position.
        return position == PRODUCT_MAX_NUMBER - 1 ? 1 : 2;
    }

    //定义推荐菜单栏的样式
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemLayout;

        public ImageView picImage;

        public TextView nameText;

        private int defaultLeftMargin;

        public ProductViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.recommend_item_ll);
            if (itemLayout.getLayoutParams() instanceof RecyclerView.LayoutParams) {
                defaultLeftMargin = ((RecyclerView.LayoutParams) itemLayout.getLayoutParams()).leftMargin;
            }
            nameText = itemView.findViewById(R.id.prd_name);
            picImage = itemView.findViewById(R.id.prd_pic);
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, the same unit MoreViewHolder uses for its
            // text.
            nameText.setTextSize(1, FontUtils.getExtraLargeFontSize(13));

        }
    }

    //定义更多菜单栏的样式，和推荐菜单栏的样式有所区分
    public class MoreViewHolder extends RecyclerView.ViewHolder {
        public TextView moreText;

        public RelativeLayout moreLayout;

        public MoreViewHolder(View itemView) {
            super(itemView);
            moreLayout = itemView.findViewById(R.id.rl_watch_more);
            moreText = itemView.findViewById(R.id.recommend_more);
            moreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getExtraLargeFontSize(12));
        }
    }

}
