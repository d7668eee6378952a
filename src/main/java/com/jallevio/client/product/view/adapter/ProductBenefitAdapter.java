/*
 * Shows at most three benefit rows. With three or fewer benefits, every row is a title with one
 * line of content. With more, the first two rows are of that kind, and the third packs the titles
 * of all remaining benefits as tags in a wrapping layout. For example, five benefits give three
 * rows: benefits 0 and 1 as title rows, and benefits 2, 3 and 4 as tags in row 2. Each bind also
 * sets the row's top margin, whose values depend on setTopMarginEnabled.
 */
package com.jallevio.client.product.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.jallevio.data.bean.BenefitInfo;
import com.jallevio.client.framework.view.AutoWrapLinearLayout;
import com.jallevio.client.product.R;

import java.util.List;

import com.jallevio.client.framework.utils.BaseUtils;

public	class ProductBenefitAdapter extends RecyclerView.Adapter {

     private Context context;
    private boolean topMarginEnabled;
     private List<BenefitInfo> benefits;
    /**
     * Used as the tag layout's maximum line width in pixels, not as line spacing.
     */
    private int lineSpacing;
    /**
     * Gap between tags, read once from the font6 dimension.
     */
    private int itemPadding;

    public ProductBenefitAdapter(Context context, List<BenefitInfo> benefits, int lineSpacing) {
        this.benefits = benefits;
        this.context = context;
        this.lineSpacing = lineSpacing;
        itemPadding = this.context.getResources().getDimensionPixelOffset(R.dimen.font6);
    }

    /**
     * Does not notify the adapter, so the caller must trigger a refresh for the new list to show.
     */
    public void setBenefits(List<BenefitInfo> datas) {
        this.benefits = datas;
    }

    /**
     * Gives the first row a 12dp top margin and every other row 14dp; layout params of any other
     * type are left unchanged.
     */
    private void applyTopMargin(ProductBenefitAdapter.BenefitViewHolder holder, int pos) {
        if (holder.itemView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            if (pos == 0) {
                lp.topMargin = BaseUtils.dpToPx(context, 12.0F);
            } else {
                lp.topMargin = BaseUtils.dpToPx(context, 14.0F);
            }
            holder.itemView.setLayoutParams(lp);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBenefitHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ProductBenefitAdapter.BenefitViewHolder) holder, position);
    }

    public ProductBenefitAdapter.BenefitViewHolder createBenefitHolder(ViewGroup parent, int viewType) {
        View view;
        if (1 == viewType) {
            view = LayoutInflater.from(context).inflate(R.layout.benfit_title_content, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.benfit_title_autowrap, parent, false);
        }
        return new ProductBenefitAdapter.BenefitViewHolder(view, viewType);
    }

    public void bindViewHolder(ProductBenefitAdapter.BenefitViewHolder holder, final int position) {
        // Decides by the view type computed for this position, which matches the layout chosen
        // when the holder was created for that type.
        if (1 == getItemViewType(position)) {
            if (com.jallevio.client.framework.utils.CommonUtils.isValidIndex(benefits, position)) {
                String title = benefits.get(position).getTitle();
                holder.titleView.setText(title);
                holder.contentView.setMaxLines(1);
                holder.contentView.setText(benefits.get(position).getContent());
            }
        } else {
            holder.tagLayout.removeAllViews(); // 将标题控件清空

            // Starts at this row's position, so the tag row collects every benefit from index 2 to
            // the end of the list.
            for (int i = position; i < benefits.size(); i++) {
                String title = benefits.get(i).getTitle();
                if (LayoutInflater.from(context).inflate(R.layout.benfit_title_tv, null, false) instanceof TextView) {
                    TextView tvTitle = (TextView) LayoutInflater.from(context).inflate(R.layout.benfit_title_tv, null, false);
                    tvTitle.setText(title);
                    holder.tagLayout.addView(tvTitle);
                }
            }
        }
        // When disabled, every row, including the first, gets a 14dp top margin.
        if (topMarginEnabled) {
            applyTopMargin(holder, position);
        } else {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            lp.topMargin = BaseUtils.dpToPx(context, 14.0F);
            holder.itemView.setLayoutParams(lp);
        }
    }

    @Override
    public int getItemCount() {
        // Caps the rows at three; when there are more benefits, the third row carries the rest as
        // tags.
        if (benefits.size() > 3) {
            return 3;
        }
        return benefits.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (benefits.size() <= 3) {
            return 1;
        } else {
            // Only position 2 becomes the tag row, and only when there are more than three
            // benefits.
            if (position + 1 == 3) {
                return 2;
            }
            return 1;
        }
    }


    class BenefitViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;

        private TextView contentView;

        private AutoWrapLinearLayout tagLayout;

        public BenefitViewHolder(View view, int type) {
            super(view);
            // Type 1 holders find the title and content views; any other type gets the tag layout,
            // configured once here with the width limit and the tag spacing.
            if (1 == type) {
                titleView = (TextView) view.findViewById(R.id.benfit_title_tv);
                contentView = (TextView) view.findViewById(R.id.benfit_content_tv);
            } else {
                tagLayout = (AutoWrapLinearLayout) view.findViewById(R.id.benfit_title_awll);
                tagLayout.setMaxLineWidth(lineSpacing);
                tagLayout.setItemSpacing(itemPadding);
                tagLayout.refreshLayout();
            }
        }
    }

    public void setTopMarginEnabled(boolean topMarginEnabled) {
        this.topMarginEnabled = topMarginEnabled;
    }
}
