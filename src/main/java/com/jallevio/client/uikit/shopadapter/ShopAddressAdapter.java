/*
 * RecyclerView adapter that shows a list of strings, one TextView row each. The row equal to
 * selectedItem gets a different color, and a tapped row's text goes to listener. The caller fills
 * the public fields activity, items, selectedItem and listener directly, and activity supplies the
 * color resources.
 */
package com.jallevio.client.uikit.shopadapter;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallevio.client.framework.service.callback.CallBackListener;
import com.jallevio.client.uikit.R;

import java.util.List;

import com.jallevio.client.framework.utils2.FontUtils;

/**
 * @ClassName: ShopAddressAdapter
 * @Package: com.jallevio.client.uikit.shopadapter
 */

public class ShopAddressAdapter extends RecyclerView.Adapter<ShopAddressAdapter.ItemViewHolder> {
    public Activity activity;
    public CallBackListener<String> listener;
    public List<String> items;
    public String selectedItem;

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, final int position) {
        // Rows match by equals, so every row whose text equals selectedItem gets color_c35; a null
        // selectedItem leaves all rows color_c11.
        if (selectedItem != null && selectedItem.equals(items.get(position))) {
            holder.textView.setTextColor(activity.getResources().getColor(R.color.color_c35));
        } else {
            holder.textView.setTextColor(activity.getResources().getColor(R.color.color_c11));
        }
        holder.textView.setText(items.get(position));
        // The size in dip comes from FontUtils, scaled from a base of 12.
        holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getExtraLargeFontSize(12));

        // Each bind sets a new listener, replacing the one left from the row's earlier use; a null
        // listener makes the tap do nothing.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.listener(items.get(position));
                }
            }
        });
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Not attached to the parent here because RecyclerView attaches item views itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_shop_address, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // A null items list gives zero rows rather than failing.
        return items != null ? items.size() : 0;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public ItemViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.item_txt);
        }
    }
}
