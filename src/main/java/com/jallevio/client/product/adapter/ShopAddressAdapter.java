/*
 * Lists address strings in a RecyclerView, colouring the row that equals the selected address red
 * and the rest dark grey, and hands a tapped address to the listener. setItems replaces the list
 * and refreshes it, while the selection is set from outside and is never changed by a tap.
 */
package com.jallevio.client.product.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.product.R;

import java.util.List;

import unnamed.OnItemSelectListener;

public class ShopAddressAdapter extends RecyclerView.Adapter {


    private List<String> items;

    private OnItemSelectListener<String> listener;

    private String selectedAddress;

    public ShopAddressAdapter(OnItemSelectListener<String> listener) {
        this.listener = listener;
    }

    class AddressViewHolder extends RecyclerView.ViewHolder {

        TextView addressText;

        public AddressViewHolder(@NonNull View itemView) {
            super(itemView);
            addressText = itemView.findViewById(R.id.item_txt);
        }
    }


    /**
     * attachToRoot is false because the RecyclerView adds the row itself.
     */
    @NonNull
    public AddressViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_shop_address, parent, false);
        return new AddressViewHolder(root);
    }

    public void bindItem(@NonNull AddressViewHolder viewHolder, int position) {
        // A null selection highlights nothing, and matching uses equals, so duplicate strings are
        // all highlighted.
        if (selectedAddress != null && selectedAddress.equals(items.get(position))) {
            viewHolder.addressText.setTextColor(JallevioFrameworkApplication.getInstance().getResources().getColor(R.color.bg_enable_red));
        } else {
            viewHolder.addressText.setTextColor(JallevioFrameworkApplication.getInstance().getResources().getColor(R.color.color_333333));
        }
        viewHolder.addressText.setText(items.get(position));
        viewHolder.addressText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reads the item at the position captured when this row was bound.
                    listener.onItemSelect(items.get(position));
                }
            }
        });
    }

    /**
     * Only rows bound after this call show the new highlight, because no refresh is triggered
     * here.
     */
    public void setSelectedAddress(String selectedAddress) {
        this.selectedAddress = selectedAddress;
    }

    public void setItems(List<String> items) {
        // Keeps the caller's list itself, so later changes to it show only after another notify.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setItems.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((AddressViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }
}
