/*
 * Shows DIY package items in a row. Each cell loads the photo of the item's selected attribute, or
 * of its first one if none is selected. It shows a savings label when the formatted discount is
 * not "0", and a plus icon after every cell except the last. Holder creation and binding go
 * through createDiyHolder and bindViewHolder, so a subclass can swap the layout and add to
 * binding. Every filled cell hands clicks on its click area to the caller's listener.
 */
package com.jallevio.client.product.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.jallevio.data.bean.DIYSbomPackageInfo;
import com.huawei.jallevio.data.bean.SubPackageAttr;
import com.jallevio.client.product.R;

import java.util.List;

import unnamed.ImageLoader;
import unnamed.ImageUrlBuilder;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils2.ViewUtils;

public class PackageDiyAdapter extends RecyclerView.Adapter {


    protected Context context;

    /**
     * Items to show; an item with no attribute entries renders as an empty cell.
     */
    protected List<DIYSbomPackageInfo> data;

    protected View.OnClickListener clickListener;


    public PackageDiyAdapter(Context context, List<DIYSbomPackageInfo> data, View.OnClickListener clickListener) {
        this.context = context;
        this.data = data;
        this.clickListener = clickListener;
        setHasStableIds(false);
    }

    public DiyViewHolder createDiyHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.prd_diy_item, parent, false);
        return new DiyViewHolder(view);
    }

    public void bindViewHolder(DiyViewHolder holder, int position) {
        if (!com.jallevio.client.framework.utils.CommonUtils.isValidIndex(data, position)) {
            return;
        }

        DIYSbomPackageInfo info = data.get(position);
        // Rows with no info or no attributes are cleared, so a recycled holder shows nothing from
        // its previous row.
        if(info == null || !com.jallevio.client.framework.utils.CommonUtils.isValidIndex(info.getSubPackageAttrList(),0)){
            holder.photoView.setImageDrawable(null);
            holder.saveText.setVisibility(View.GONE);
            holder.plusIcon.setVisibility(View.GONE);
            holder.clickArea.setOnClickListener(null);
            return;
        }
        // The item's selected attribute wins; otherwise the first entry is used, which the check
        // above has shown exists.
        SubPackageAttr attr = null;
        if(info.getSelectedAttr() != null){
            attr = info.getSelectedAttr();
        }else {
            attr = info.getSubPackageAttrList().get(0);
        }

        if(attr != null){
            ImageLoader.loadString(context, ImageUrlBuilder.build(attr.getPhotoPath(),"428_428_", attr.getPhotoName()), holder.photoView);
        }
        String save = ViewUtils.formatPrice(info.getDiscount());
        // A formatted discount of exactly "0" hides the label; any other text is placed into the
        // diy_save string.
        if("0".equals(save)){
            holder.saveText.setVisibility(View.GONE);
        }else {
            holder.saveText.setVisibility(View.VISIBLE);
            holder.saveText.setText(context.getString(R.string.diy_save, save));
        }
        // The plus icon joins cells, so the last cell hides it; with 3 items, positions 0 and 1
        // show it and position 2 does not.
        if(getItemCount() - 1 == position){
            holder.plusIcon.setVisibility(View.GONE);
        }else {
            holder.plusIcon.setVisibility(View.VISIBLE);
        }
        // The listener receives only the clicked view; no position or item is attached to it here.
        holder.clickArea.setOnClickListener(clickListener);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDiyHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((DiyViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // Returns 0 whenever isListEmpty reports the list empty, otherwise the list's size.
        if (BaseUtils.isListEmpty(data)) {
            return 0;
        }
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions; stable ids are off in the constructor, so they do not identify items.
        return position;
    }

    class DiyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Left unset by this holder; subclasses that show a check mark assign it.
         */
        protected ImageView checkImage;

        private LinearLayout clickArea;

        private ImageView photoView;

        private TextView saveText;

        private ImageView plusIcon;

        protected DiyViewHolder(View view) {
            super(view);
            clickArea = view.findViewById(R.id.diy_click);
            photoView = view.findViewById(R.id.diy_item_img);
            saveText = view.findViewById(R.id.diy_title);
            plusIcon = view.findViewById(R.id.diy_plus);

        }
    }
}
