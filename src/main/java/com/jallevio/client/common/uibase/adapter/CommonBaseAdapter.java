/*
 * Narrows BaseAdapter to a single data layout: every data row gets type 100001, is inflated from
 * getLayoutId(), and is bound through bindItem with its index in the item list. Header, footer,
 * empty and error rows are created by BaseAdapter and are not bound here.
 */
package com.jallevio.client.common.uibase.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 通用adapter基类，子类提供item布局并绑定数据
 */
public abstract class CommonBaseAdapter<T> extends BaseAdapter<T> {
    public CommonBaseAdapter(Context context, List<T> items, boolean loadMoreEnabled) {
        super(context, items, loadMoreEnabled);
    }

    public abstract int getLayoutId();

    @Override
    public int getDataViewType(int position, T obj) {
        return 100001;
    }

    public abstract void bindItem(ViewHolder holder, T obj, int position);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        ViewHolder viewHolder;
        // A header key below 200000 would pass isDataViewType and be inflated here as a data row
        // instead of reaching BaseAdapter's header lookup.
        if (isDataViewType(type)) {
            viewHolder = ViewHolder.create(context, getLayoutId(), viewGroup);
        } else {
            return super.onCreateViewHolder(viewGroup, type);
        }
        return viewHolder;
    }

    /**
     * bind item data
     *
     * @param viewHolder item view
     * @param position   position
     */
    public final void bindDataViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            // position is already an items index here, so it has to lie within 0..size-1 of
            // getItems().
            bindItem(holder, getItems().get(position), position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isDataViewType(holder.getItemViewType())) {
            // Subtracting the header count turns an adapter position into an items index, e.g.
            // with 2 headers position 5 binds items index 3.
            bindDataViewHolder(holder, position - getHeaderCount());
        }
    }
}
