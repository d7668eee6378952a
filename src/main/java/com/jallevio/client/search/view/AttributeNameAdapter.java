/*
 * Binds a list of attribute values into selectable rows, one inflated attribute_name_item per
 * entry. RecyclerView's create and bind calls go to createItemViewHolder and bindItem. bindItem
 * sets the side margins, the text, the selected or unselected style and the shared click listener.
 * It also tags each clickable layout with its position so one listener can tell the rows apart.
 * The list and the listener can be swapped later through updateAttributes.
 */
package com.jallevio.client.search.view;

import android.content.Context;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.jallevio.data.bean.AttributeBeen;
import com.jallevio.client.R;

import java.util.List;

import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.utils.BaseUtils;

public class AttributeNameAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * When true, bindItem uses 24 dp instead of 16 dp for the name's left margin and the select
     * icon's right margin.
     */
    private boolean wideMargin = false;
    private List<AttributeBeen> attributes;
    private View.OnClickListener clickListener;


    public AttributeNameAdapter(Context context, List<AttributeBeen> attributes, View.OnClickListener clickListener, boolean wideMargin) {
        this.attributes = attributes;
        this.context = context;
        this.clickListener = clickListener;
        this.wideMargin = wideMargin;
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
     * Replaces the stored context with the parent's when one is available, so later resource and
     * dp lookups in bindItem use the context the list is shown in.
     */
    public ViewHodler createItemViewHolder(ViewGroup parent, int viewType) {
        if (parent != null && parent.getContext() != null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.attribute_name_item, parent, false);
        ViewHodler viewHodler = new ViewHodler(view);
        return viewHodler;
    }


    /**
     * Margins are changed in place on the existing layout params, and only when those are
     * RelativeLayout params; views with other param types keep their margins.
     */
    public void bindItem(ViewHodler holder, final int pos) {
        if(holder.nameView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.nameView.getLayoutParams();
            params.leftMargin = wideMargin ? UIUtils.dpToPx(context, 24.0f) : UIUtils.dpToPx(context, 16.0f);
        }

        if(holder.selectView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.selectView.getLayoutParams();
            params.rightMargin = wideMargin ? UIUtils.dpToPx(context, 24.0f) : UIUtils.dpToPx(context, 16.0f);
        }

        // When isValidIndex rejects the position, nothing below runs, so the row keeps whatever
        // text, style, listener and tag it had before.
        if (com.jallevio.client.framework.utils.CommonUtils.isValidIndex(attributes, pos)) {
            AttributeBeen attr = attributes.get(pos);
            if (attr != null) {
                TextPaint paint = holder.nameView.getPaint();
                holder.nameView.setText(attr.getValue());

                // Both branches set boldness, color and icon, because holders are recycled and
                // would otherwise keep the previous row's selected look.
                if (attr.isSelect()) {
                    paint.setFakeBoldText(true);
                    holder.nameView.setTextColor(context.getResources().getColor(R.color.exit_btn_bg_color));
                    holder.selectView.setImageResource(R.drawable.select_attribute);
                } else {
                    paint.setFakeBoldText(false);
                    holder.nameView.setTextColor(context.getResources().getColor(com.jallevio.client.search.R.color.color_666666));
                    holder.selectView.setImageResource(com.jallevio.client.search.R.color.transparent);
                }
            }


            // The listener and tag are set even when the entry itself is null; the position goes
            // under attribute_click_tag so the shared listener can read which row was clicked.
            holder.clickLayout.setOnClickListener(clickListener);
            holder.clickLayout.setTag(com.jallevio.client.search.R.id.attribute_click_tag, pos);
        }
    }

    /**
     * Only replaces the references; the RecyclerView is not notified here, so the caller has to
     * request a refresh for the new data to appear.
     */
    public void updateAttributes(List<AttributeBeen> attributeBeanList, View.OnClickListener clickListener) {
        this.attributes = attributeBeanList;
        this.clickListener = clickListener;
    }


    @Override
    public int getItemCount() {
        // Returns zero whenever isListEmpty is true, which also keeps size() from being called in
        // that case; otherwise there is one row per entry.
        return BaseUtils.isListEmpty(attributes) ? 0 : attributes.size();
    }

    /**
     * Caches the three views bindItem changes, looked up once per inflated item.
     */
    public class ViewHodler extends RecyclerView.ViewHolder {

        private TextView nameView;
        private ImageView selectView;
        private RelativeLayout clickLayout;

        public ViewHodler(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.attribute_name);
            selectView = (ImageView) view.findViewById(R.id.attribute_select);
            clickLayout = (RelativeLayout) view.findViewById(R.id.attribute_click_layout);
        }

    }


}
