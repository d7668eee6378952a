/*
 * Shows stores in a RecyclerView with one of them checked at a time; only stores with inventory
 * can be chosen, and those without are greyed out. A tap on a row or its checkbox goes through one
 * shared listener that reads the position from the view tag, reports the store and rebinds every
 * row. When items arrive with nothing selected, the first in-stock store is picked and reported.
 * Binding moves a selection that has run out of stock the same way, but without reporting it.
 */
package com.jallevio.client.product.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.jallevio.data.bean.StoreListEntity;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.product.R;

import java.util.List;

import unnamed.OnItemSelectListener;

/**
 * 商店列表适配器
 */
public class ShopListAdapter extends RecyclerView.Adapter {


    private List<StoreListEntity.StoreListDTO> items;

    private OnItemSelectListener<StoreListEntity.StoreListDTO> listener;

    /**
     * Matched against rows by storeId, not by object identity, so a store object from a reloaded
     * list still counts as selected.
     */
    private StoreListEntity.StoreListDTO selectedStore;

    public ShopListAdapter(OnItemSelectListener<StoreListEntity.StoreListDTO> listener) {
        this.listener = listener;
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the position stored by bindItem, and taps on out-of-stock stores are
            // ignored. The listener is called without a null check, so the constructor needs a
            // non-null one.
            if (v.getTag() != null && v.getTag() instanceof Integer) {
                int position = (int) v.getTag();
                StoreListEntity.StoreListDTO store = items.get(position);
                if (store.isHasInventory()) {
                    listener.onItemSelect(store);
                    selectedStore = store;
                    // A full rebind is needed to uncheck the row that was selected before.
                    notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Returns the first in-stock store in list order, or null when none has inventory. items must
     * not be null here.
     */
    private StoreListEntity.StoreListDTO findDefaultStore() {
        for (StoreListEntity.StoreListDTO s : items)
            if (s.isHasInventory())
                return s;
        return null;
    }

    class StoreViewHolder extends RecyclerView.ViewHolder {

        CheckBox checkBox;
        TextView storeNameText;
        TextView addressText;
        TextView phoneText;

        public StoreViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.cbIcon);
            storeNameText = itemView.findViewById(R.id.tvCompany);
            addressText = itemView.findViewById(R.id.tvAddress);
            phoneText = itemView.findViewById(R.id.tvPhone);
        }
    }

    @NonNull
    public StoreViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_shop_list, parent, false);
        return new StoreViewHolder(root);
    }

    /**
     * Takes effect at the next bind, and a non-null value keeps setItems from choosing a default.
     */
    public void setSelectedStore(StoreListEntity.StoreListDTO selectedStore) {
        this.selectedStore = selectedStore;
    }

    public void bindItem(@NonNull StoreViewHolder viewHolder, int position) {
        StoreListEntity.StoreListDTO dto = items.get(position);
        if (dto == null)
            return;
        viewHolder.storeNameText.setText(dto.getStoreName());
        viewHolder.addressText.setText(dto.getAddress());
        viewHolder.phoneText.setText(dto.getPhone());
        if (selectedStore != null) {
            // Needs a non-null storeId on the selected store.
            if (selectedStore.getStoreId().equals(dto.getStoreId())) {
                if (dto.isHasInventory())
                    viewHolder.checkBox.setChecked(true);
                else {
                    // The selected store is now out of stock, so the selection moves to the first
                    // in-stock store and all rows rebind once this layout pass is done. The
                    // listener is not notified from here.
                    selectedStore = findDefaultStore();
                    viewHolder.itemView.post(this::notifyDataSetChanged);
                }
            } else {
                viewHolder.checkBox.setChecked(false);
            }
        } else
            viewHolder.checkBox.setChecked(false);
        if (dto.isHasInventory()) {
            viewHolder.storeNameText.setTextColor(ContextCompat.getColor(JallevioFrameworkApplication.getInstance(), R.color.black));
            viewHolder.phoneText.setTextColor(ContextCompat.getColor(JallevioFrameworkApplication.getInstance(), R.color.color_267eff));
        } else {
            viewHolder.storeNameText.setTextColor(ContextCompat.getColor(JallevioFrameworkApplication.getInstance(), R.color.color_999999));
            viewHolder.phoneText.setTextColor(ContextCompat.getColor(JallevioFrameworkApplication.getInstance(), R.color.color_999999));
        }
        // The checkbox and the whole row both carry the position and share one click listener, so
        // a tap on either starts the same selection.
        viewHolder.checkBox.setTag(position);
        viewHolder.checkBox.setOnClickListener(itemClickListener);
        viewHolder.itemView.setTag(position);
        viewHolder.itemView.setOnClickListener(itemClickListener);
    }

    public void setItems(List<StoreListEntity.StoreListDTO> items) {
        this.items = items;
        // A null list is stored and the method returns without notifying, so the list shows as
        // empty only once something else refreshes it.
        if (items == null)
            return;
        // Example: for items [A without stock, B with stock, C with stock] and no selection, B
        // becomes selected and is reported. If no store has stock, the listener receives null. An
        // existing selection is kept even when the new list lacks it.
        if (selectedStore == null) {
            selectedStore = findDefaultStore();
            this.listener.onItemSelect(selectedStore);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((StoreViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }
}
