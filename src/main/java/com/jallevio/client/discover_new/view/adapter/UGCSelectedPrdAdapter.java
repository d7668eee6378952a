/*
 * Lists the products chosen for a post by name, each with a delete button. A delete tap removes
 * that entry from the list in place, passes the shortened list to the UGCPrdDelListener and
 * redraws every row. setContents keeps the caller's list reference, so removals change that same
 * list.
 */
package com.jallevio.client.discover_new.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallevio.client.discover_new.R;
import com.jallevio.client.framework.bean.ProductModelInfo;

import java.util.ArrayList;
import java.util.List;

public class UGCSelectedPrdAdapter extends RecyclerView.Adapter {

    private List<ProductModelInfo> mContents = new ArrayList<>();

    /**
     * May be null; a delete tap still removes the row but then reports to no one.
     */
    UGCPrdDelListener delListener;

    public UGCSelectedPrdAdapter(UGCPrdDelListener listener){
        delListener = listener;
    }

    @Override
    public int getItemCount() {
        return mContents.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        UGCSelectedPrdViewHolder viewHolder = null;
        if(holder instanceof UGCSelectedPrdViewHolder){
            viewHolder = (UGCSelectedPrdViewHolder) holder;
        }
        final ProductModelInfo prdModel = mContents.get(position);

        if(viewHolder != null) {
            viewHolder.mSelectedPrdName.setText(prdModel.getName());

            viewHolder.mDeleteImg.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Removes by the position captured at bind time; the full redraw that
                            // follows rebinds every row with fresh positions, so after deleting
                            // index 1 from [A, B, C] the row for C is rebound at index 1.
                            mContents.remove(position);
                            if(delListener != null) {
                                delListener.onPrdDeleted(mContents);
                            }
                            notifyDataSetChanged();
                        }
                    }
            );
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_ugc_selected_product,parent,false);
        return new UGCSelectedPrdViewHolder(rootView);
    }

    /**
     * Does not notify; a new list shows only after the next redraw.
     */
    public void setContents(List<ProductModelInfo> contents) {
        mContents = contents;
    }

    public static class UGCSelectedPrdViewHolder extends RecyclerView.ViewHolder{
        private ImageView mDeleteImg;
        private TextView mSelectedPrdName;

        public UGCSelectedPrdViewHolder(@NonNull View view) {
            super(view);
            mSelectedPrdName = view.findViewById(R.id.ugc_selected_product_name);
            mDeleteImg = view.findViewById(R.id.ugc_selected_product_del_btn);
        }
    }

    public interface UGCPrdDelListener{
        void onPrdDeleted(List<ProductModelInfo> prdModels);
    }
}
