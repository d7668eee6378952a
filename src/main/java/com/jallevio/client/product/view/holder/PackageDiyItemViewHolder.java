/*
 * Holds the views of one DIY package item, all looked up once in the constructor and exposed as
 * public fields so an adapter can bind them directly. Both nested RecyclerViews get a fixed size
 * and have nested scrolling turned off before any binding happens.
 */
package com.jallevio.client.product.view.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallevio.client.product.R;

public class PackageDiyItemViewHolder extends RecyclerView.ViewHolder {

    public RecyclerView horizonRv;

    public RecyclerView verticalRv;

    public RelativeLayout horizonLayout;

    public RelativeLayout verticalLayout;

    public View horizonTransparentView;

    public TextView showImg;

    public RelativeLayout diyLayout;

    public TextView showImg1;

    /**
     * setHasFixedSize(true) lets each inner list skip re-measuring itself when its adapter's
     * contents change. With nested scrolling off, the inner lists don't pass scroll events to an
     * enclosing scrolling parent.
     */
    public PackageDiyItemViewHolder(@NonNull View itemView) {
        super(itemView);
        horizonRv = itemView.findViewById(R.id.pop_eval_diy_new_sub_horizon_rv);
        horizonRv.setHasFixedSize(true);
        horizonRv.setNestedScrollingEnabled(false);
        verticalRv = itemView.findViewById(R.id.pop_eval_diy_new_sub_vertical_rv);
        verticalRv.setHasFixedSize(true);
        verticalRv.setNestedScrollingEnabled(false);
        horizonLayout = itemView.findViewById(R.id.pop_eval_diy_new_sub_horizon_rlayout);
        verticalLayout = itemView.findViewById(R.id.pop_eval_diy_new_sub_vertical_rlayout);
        horizonTransparentView = itemView.findViewById(R.id.diy_sub_horizon_transparent_view);
        showImg = itemView.findViewById(R.id.diy_show_img);
        diyLayout = itemView.findViewById(R.id.diy_relativelayout);
        showImg1 = itemView.findViewById(R.id.diy_show_img_1);
    }
}
