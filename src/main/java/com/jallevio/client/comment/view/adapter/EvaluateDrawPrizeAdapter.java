/*
 * Shows prize entries in a RecyclerView, one row per entry with level, name and quantity text. The
 * constructor copies the given entries into its own list, so adding to or removing from the
 * caller's list afterwards does not change what the adapter shows. onCreateViewHolder inflates a
 * row, the holder finds its three text views and scales their text once, and onBindViewHolder
 * fills them for each position.
 */
package com.jallevio.client.comment.view.adapter;

import com.jallevio.client.comment.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.jallevio.data.bean.comment.CommentDrawPrizeRes;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

import com.jallevio.client.framework.utils2.FontUtils;

public class EvaluateDrawPrizeAdapter extends RecyclerView.Adapter<EvaluateDrawPrizeAdapter.EvaluateDrawPrizeHolder> {

    public Context context;

    /**
     * Starts empty, so getItemCount returns 0 when the constructor receives no entries.
     */
    public List<CommentDrawPrizeRes.DrawPrizeInfo> prizeInfos = new ArrayList<>();

    public EvaluateDrawPrizeAdapter(Context context, List<CommentDrawPrizeRes.DrawPrizeInfo> prizes) {
        this.context = context;
        // Entries are copied only when BaseUtils.isListEmpty reports the list as non-empty;
        // otherwise prizeInfos stays empty.
        if (!BaseUtils.isListEmpty(prizes)) {
            this.prizeInfos.addAll(prizes);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull EvaluateDrawPrizeHolder holder, int position) {
        // Skips a position past the list end and a null entry; such a row keeps whatever text its
        // recycled views last showed.
        if (prizeInfos.size() > position && prizeInfos.get(position) != null) {
            EvaluateDrawPrizeHolder.getLevelView(holder).setText(prizeInfos.get(position).getPrizeLevel());
            EvaluateDrawPrizeHolder.getNameView(holder).setText(prizeInfos.get(position).getPrizeName());
            int quantity = prizeInfos.get(position).getQuantity();
            // The quantity is passed twice, once to pick the plural form and once as the format
            // argument, so in English a quantity of 1 picks the singular form and 3 the plural,
            // each with the number filled in.
            EvaluateDrawPrizeHolder.getQuantityView(holder).setText(context.getResources().getQuantityString(R.plurals.evaluate_prize_portion, quantity, quantity));
        }
    }

    @NonNull
    @Override
    public EvaluateDrawPrizeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout's root parameters are applied.
        View view = LayoutInflater.from(context).inflate(R.layout.evaluate_prize_item, parent, false);
        return new EvaluateDrawPrizeHolder(view);
    }

    @Override
    public int getItemCount() {
        return prizeInfos.size();
    }

    /**
     * Finds the three text views once per inflated row, so binding does not search the view tree
     * again.
     */
    public static class EvaluateDrawPrizeHolder extends RecyclerView.ViewHolder {

        public final TextView levelView;

        public final TextView nameView;

        public final TextView quantityView;

        public EvaluateDrawPrizeHolder(@NonNull View itemView) {
            super(itemView);
            levelView = itemView.findViewById(R.id.tv_prize_level);
            nameView = itemView.findViewById(R.id.tv_prize_name);
            quantityView = itemView.findViewById(R.id.tv_prize_quantity);
            adjustTextSize();
        }

        /**
         * Passes a base size of 14 for each view to FontUtils.setTextSizeScaled; it runs only from
         * the constructor, so it applies when a row is created, not on each bind.
         */
        public final void adjustTextSize() {
            FontUtils.setTextSizeScaled(levelView, 14f);
            FontUtils.setTextSizeScaled(nameView, 14f);
            FontUtils.setTextSizeScaled(quantityView, 14f);
        }

        /**
         * These static accessors are what onBindViewHolder uses; they return the same fields that
         * are also public.
         */
        public static TextView getLevelView(EvaluateDrawPrizeHolder holder) {
            return holder.levelView;
        }

        public static TextView getNameView(EvaluateDrawPrizeHolder holder) {
            return holder.nameView;
        }

        public static TextView getQuantityView(EvaluateDrawPrizeHolder holder) {
            return holder.quantityView;
        }
    }
}
