/*
 * Lists the names of selected products, each with a delete button. A delete tap removes that entry
 * from the list given to setContents, passes the shortened list to the UGCPrdDelListener, and then
 * redraws every row, which rebinds each delete button to its new position.
 */
package com.jallevio.client.discovernew.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallevio.client.discovernew.R;
import com.jallevio.client.framework.bean.SelectedPrdInfo;

import java.util.ArrayList;
import java.util.List;

import com.jallevio.client.framework.utils2.FontUtils;

public class UGCSelectedPrdAdapter extends RecyclerView.Adapter {

    private List<SelectedPrdInfo> mContents = new ArrayList<>();
    /**
     * Receives the updated list after each removal; when it is null, removals still happen.
     */
    public UGCPrdDelListener delListener;

    public UGCSelectedPrdAdapter(UGCPrdDelListener listener){
        this.delListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_ugc_selected_product, parent, false);
        return new UGCSelectedPrdViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder vh, final int position) {
        UGCSelectedPrdViewHolder holder = null;
        if (vh instanceof UGCSelectedPrdViewHolder) {
            holder = (UGCSelectedPrdViewHolder) vh;
        }

        SelectedPrdInfo prdInfo = mContents.get(position);
        if(holder == null){
            return;
        }
        holder.mSelectedPrdName.setText(prdInfo.getName());
        holder.mDeleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list from setContents is changed in place, so the caller's own list also
                // loses the item; with three items, deleting position 1 moves the old position 2
                // to position 1.
                mContents.remove(position);
                if(delListener != null){
                    delListener.onPrdDeleted(mContents);
                }
                // A full refresh rebinds every row, so the positions captured by the delete
                // listeners match the shortened list.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mContents.size();
    }

    /**
     * Stores the reference without a refresh; the caller triggers one.
     */
    public void setContents(List<SelectedPrdInfo> contents) {
        this.mContents = contents;
    }

    public static class UGCSelectedPrdViewHolder extends RecyclerView.ViewHolder {
        private TextView mSelectedPrdName;
        private ImageView mDeleteImg;

        public UGCSelectedPrdViewHolder(@NonNull View itemView) {
            super(itemView);
            mSelectedPrdName = itemView.findViewById(R.id.ugc_selected_product_name);
            mDeleteImg = itemView.findViewById(R.id.ugc_selected_product_del_btn);
            FontUtils.setTextSizeScaled(mSelectedPrdName, 14);
        }
    }

    public interface UGCPrdDelListener {
        /**
         * 删除商品响应
         * @param contents
         */
        void onPrdDeleted(List<SelectedPrdInfo> contents);
    }
}
