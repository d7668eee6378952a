package com.jallevio.client.common.uibase.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder that caches child views by id after the first lookup.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    public View itemView;
    public SparseArray<View> views;

    /**
     * ViewHolder constructor
     *
     * @param itemView item object
     */
    public ViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.views = new SparseArray<>();
    }

    /**
     * create ViewHolder
     *
     * @param context context
     * @param resId   id resource
     * @param parent  view group
     * @return ViewHolder
     */
    public static ViewHolder create(Context context, int resId, ViewGroup parent) {
        // The view is not attached to parent; RecyclerView adds it when the row is laid out.
        View view = LayoutInflater.from(context).inflate(resId, parent, false);
        return new ViewHolder(view);
    }

    /**
     * findView
     *
     * @param viewId view id
     * @param <T>    any object
     * @return T
     */
    public <T extends View> T findView(int viewId) {
        // The first call per id runs findViewById and caches the result. A null result counts as a
        // miss and is searched again next time.
        View view = this.views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            this.views.put(viewId, view);
        }
        // The cast is unchecked. Asking for the wrong view type fails with ClassCastException
        // where the result is assigned.
        return (T) view;
    }

    public static ViewHolder wrap(View view) {
        return new ViewHolder(view);
    }

}
