/*
 * Shows a list of related products in a RecyclerView, each row with an image, a name, one or two
 * prices and a tap that opens that product's detail page. onCreateViewHolder inflates a row and
 * onBindViewHolder hands it to bindItem, which first resets the row's margins for its position and
 * then fills its views from relatedProducts. The list and the wide-margin flag are set once in the
 * constructor and read on every bind, so getItemCount and bindItem always work from the same list.
 */
package com.jallevio.client.product.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallevio.client.product.entities.RelatedProductNew;
import com.jallevio.client.product.R;

import java.util.List;

import unnamed.CollectionUtils;
import unnamed.ImageUtils;
import unnamed.ProductNavigator;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils2.ViewUtils;

public class RelatePrdAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<RelatedProductNew> relatedProducts;
    /**
     * When true, items between the first and the last get a 78dp right margin instead of 10dp.
     */
    private boolean useWideMargin;

    public RelatePrdAdapter(Context context, List<RelatedProductNew> relatedProducts,
                            boolean useWideMargin) {
        super();
        this.context = context;
        this.relatedProducts = relatedProducts;
        this.useWideMargin = useWideMargin;
    }

    public class RelateViewHolder extends RecyclerView.ViewHolder {

        private ImageView pictureView;
        private TextView nameView;
        private TextView priceView;
        private TextView leftPriceView;
        private RelativeLayout itemLayout;

        public RelateViewHolder(View view) {
            super(view);
            pictureView = (ImageView) view.findViewById(R.id.r_picture_view);
            nameView = (TextView) view.findViewById(R.id.r_product_name);
            priceView = (TextView) view.findViewById(R.id.r_price_tv);
            leftPriceView = (TextView) view.findViewById(R.id.r_leftprice_tv);
            itemLayout = (RelativeLayout) view.findViewById(R.id.rel_item_layout);
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }

    /**
     * Both margins are recomputed on every bind, so a recycled view never keeps the margins of an
     * earlier position: the first item gets 16dp on the left, the last gets 16dp on the right, and
     * every other left margin is 0. A one-item list gets 16dp on both sides because position 0 is
     * also the last.
     */
    private void bindItemMargins(View itemView, int position) {
        int screenWidth = Utils.getDisplayWidth(context);
        int leftMargin = 0;
        int rightMargin;
        if (position == 0) {
            leftMargin = BaseUtils.dpToPx(context, 16.0F);
        }
        if (position == relatedProducts.size() - 1) {
            rightMargin = BaseUtils.dpToPx(context, 16.0F);
        } else {
            // Example: with useWideMargin true and a positive display width, a middle item gets
            // 78dp on its right; otherwise it gets 10dp.
            rightMargin = BaseUtils.dpToPx(context, (useWideMargin && screenWidth > 0) ? 78.0F : 10.0F);
        }

        // Margins are only written when the view's params are RecyclerView.LayoutParams; with any
        // other params the view is left as it was.
        if (itemView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            params.rightMargin = rightMargin;
            params.leftMargin = leftMargin;
            itemView.setLayoutParams(params);
        }
    }

    public RelateViewHolder createItemHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.relate_product_item_layout, viewGroup, false);
        return new RelateViewHolder(view);
    }

    /**
     * When the position is out of range or the element is null, the whole bind is skipped and the
     * holder's views keep their earlier content.
     */
    public void bindItem(final RelateViewHolder holder, int position) {
        if (CollectionUtils.isValidIndex(relatedProducts, position) && relatedProducts.get(position) != null) {
            bindItemMargins(holder.itemLayout, position);
            final RelatedProductNew product = relatedProducts.get(position);
            String imageUrl = product.getDefaultImgPath();
            ImageUtils.loadImage(context, imageUrl, holder.pictureView, 0, false, false);
            holder.nameView.setText(BaseUtils.isEmpty(product.getPrdName()) ? "" : product.getPrdName());

            // A null price becomes an empty string, which decides the branch taken below.
            String proPrice = product.getPromPrice() != null ? ViewUtils.formatPrice(product.getPromPrice().toString()) : "";
            String price = product.getPrice() != null ? ViewUtils.formatPrice(product.getPrice().toString()) : "";
            // With a promotional price, the left view shows it and priceView shows the regular
            // price struck through, or is hidden when there is none. Without one, the left view
            // shows the regular price and priceView is hidden. When both are empty, visibility and
            // text stay unchanged.
            if (!BaseUtils.isEmpty(proPrice)) {
                holder.leftPriceView.setVisibility(View.VISIBLE);
                holder.priceView.setVisibility(BaseUtils.isEmpty(price) ? View.GONE : View.VISIBLE);
                holder.leftPriceView.setText(context.getResources().getString(R.string.common_cny_signal)
                        + ViewUtils.formatPrice(proPrice));
                if (!BaseUtils.isEmpty(price)) {
                    holder.priceView.setText(context.getResources().getString(R.string.common_cny_signal) + ViewUtils.formatPrice(price));
                    // setFlags replaces all of the paint's flags with strike-through plus
                    // anti-aliasing.
                    holder.priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    holder.priceView.getPaint().setAntiAlias(true);
                }
            } else {
                if (!BaseUtils.isEmpty(price)) {
                    holder.leftPriceView.setVisibility(View.VISIBLE);
                    holder.priceView.setVisibility(View.GONE);
                    holder.leftPriceView.setText(context.getResources().getString(R.string.common_cny_signal) + ViewUtils.formatPrice(price));
                }
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The id is read at tap time from the product captured at bind time, and is
                    // passed as a string along with two empty extra arguments.
                    long prdId = product.getPrdId();
                    ProductNavigator.openProductDetail(context, String.valueOf(prdId), "", "");
                }
            });
        }
    }

    /**
     * RecyclerView passes the view type in this int; it is ignored, so every row uses the same
     * layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return createItemHolder(viewGroup, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((RelateViewHolder) viewHolder, position);
    }

    @Override
    public int getItemCount() {
        // Returns 0 whenever BaseUtils.isListEmpty reports the list as empty, otherwise the list
        // size.
        return BaseUtils.isListEmpty(relatedProducts) ? 0 : relatedProducts.size();
    }
}
