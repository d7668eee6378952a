/*
 * Shows at most four filter labels as rows with a name and an arrow icon. bindItem picks one of
 * three looks for each row. The selected look applies when select mode is on and the label's
 * isClick is true. A red highlighted look applies when the label already holds non-empty text in
 * getSelectSb, and a gray look applies otherwise. The label list and select mode are set from
 * outside, and every row shares one click listener that finds the row through its position stored
 * under the attibute_id tag.
 */
package com.jallevio.client.search.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.jallevio.data.bean.LabelContent;
import com.jallevio.client.R;

import java.util.List;

import com.jallevio.client.framework.utils.BaseUtils;

/**
 * 筛选列表
 */
public class AttributeSelectionAdapter extends RecyclerView.Adapter {

    private List<LabelContent> labels;
    private Context context;
    private View.OnClickListener clickListener;
    /**
     * Defaults to false, so no row gets the selected look until setSelectMode(true) is called.
     */
    private boolean selectMode;


    public AttributeSelectionAdapter(Context context, List<LabelContent> labels, View.OnClickListener clickListener) {
        this.context = context;
        this.labels = labels;
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHodler) holder, position);
    }

    /**
     * Uses the parent's context when available, so resource lookups in bindItem match the list
     * that hosts the rows.
     */
    public ViewHodler createItemViewHolder(ViewGroup parent, int viewType) {
        if (parent != null && parent.getContext() != null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.search_attribute_selection, parent, false);
        ViewHodler viewHodler = new ViewHodler(view);
        return viewHodler;
    }


    /**
     * The name is first set from getDisplayName; both style methods may then replace it with the
     * text held in getSelectSb.
     */
    public void bindItem(ViewHodler holder, final int pos) {
        if (com.jallevio.client.framework.utils.CommonUtils.isValidIndex(labels, pos)) {
            LabelContent product = labels.get(pos);
            if (product != null) {
                holder.nameView.setText(product.getDisplayName());
                if (selectMode && product.isClick()) {
                    applySelectedStyle(holder, product);
                } else {
                    applyNormalStyle(holder, product);
                }
            }
        }

        // The listener and position tag are applied to every bound row, even when the index or
        // null check skipped the content above.
        holder.contentLayout.setOnClickListener(clickListener);
        holder.contentLayout.setTag(com.jallevio.client.search.R.id.attibute_id, pos);
    }

    /**
     * The outer layout takes the attribute_bg2 background, the inner layout turns transparent and
     * the icon becomes up_red. The text shows the getSelectSb text when it is non-empty and the
     * display name otherwise.
     */
    private void applySelectedStyle(ViewHodler holder, LabelContent product) {
        holder.parentLayout.setBackgroundResource(R.drawable.attribute_bg2);
        holder.contentLayout.setBackgroundColor(context.getResources().getColor(com.jallevio.client.search.R.color.transparent));
        holder.iconView.setBackground(context.getResources().getDrawable(com.jallevio.client.search.R.drawable.up_red));
        holder.nameView.setTextColor(context.getResources().getColor(com.jallevio.client.search.R.color.jallevio_reply_red));
        if (product.getSelectSb() != null && !BaseUtils.isEmpty(product.getSelectSb().toString())) {
            holder.nameView.setText(product.getSelectSb().toString());
        } else {
            holder.nameView.setText(product.getDisplayName());
        }
    }

    /**
     * With chosen text, the row shows that text in red, with the red_select_attribute background
     * and the down_red icon. Without it, the row falls back to gray_shape, down_gray and the gray
     * text color. Each branch sets the backgrounds, icon and text color, so a recycled row drops
     * its previous look.
     */
    private void applyNormalStyle(ViewHodler holder, LabelContent product) {
        if (product.getSelectSb() != null && !BaseUtils.isEmpty(product.getSelectSb().toString())) {
            holder.nameView.setText(product.getSelectSb().toString());
            holder.contentLayout.setBackground(context.getResources().getDrawable(R.drawable.red_select_attribute));
            holder.parentLayout.setBackgroundColor(context.getResources().getColor(com.jallevio.client.search.R.color.transparent));
            holder.iconView.setBackground(context.getResources().getDrawable(com.jallevio.client.search.R.drawable.down_red));
            holder.nameView.setTextColor(context.getResources().getColor(com.jallevio.client.search.R.color.jallevio_reply_red));
        } else {
            holder.contentLayout.setBackground(context.getResources().getDrawable(R.drawable.gray_shape));
            holder.parentLayout.setBackgroundColor(context.getResources().getColor(com.jallevio.client.search.R.color.transparent));
            holder.iconView.setBackground(context.getResources().getDrawable(com.jallevio.client.search.R.drawable.down_gray));
            holder.nameView.setTextColor(context.getResources().getColor(com.jallevio.client.search.R.color.color_666666));
        }
    }

    /**
     * Like setSelectMode, this only stores the value; the caller must refresh the adapter for it
     * to show.
     */
    public void setLabels(List<LabelContent> filterProducts) {
        this.labels = filterProducts;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }


    /**
     * Caps the count at four: seven labels show rows 0 to 3, three labels show all three, and an
     * empty list shows none.
     */
    @Override
    public int getItemCount() {
        if (BaseUtils.isListEmpty(labels)) {
            return 0;
        } else if (labels.size() > 4) {
            return 4;
        }
        return labels.size();

    }

    /**
     * Holds the icon, the text, the inner clickable layout and the outer background layout that
     * the style methods change.
     */
    public class ViewHodler extends RecyclerView.ViewHolder {
        ImageView iconView;
        RelativeLayout contentLayout;
        TextView nameView;
        LinearLayout parentLayout;

        public ViewHodler(View view) {
            super(view);

            iconView =  view.findViewById(R.id.iv_attribute);
            nameView =  view.findViewById(R.id.tv_attribute);
            contentLayout =  view.findViewById(R.id.layout_attribute);
            parentLayout =  view.findViewById(R.id.layout_attribute_parent);

        }

    }
}
