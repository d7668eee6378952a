/*
 * Shows up to three open-test items in a RecyclerView card. On wide screens getItemCount is 1 and
 * bindCardItems puts every item in one row, using the left view's layout weight and rounded-corner
 * backgrounds to shape it. On narrow screens updateRowCount gives one row for one or two items and
 * two rows for three, and bindGridItems fills them. setItems must be called to refresh rowCount
 * and notify the view. Each slot gets a bindData flag and a setImagesVisible pair; the lone or
 * leading item gets true and (false, true), the others false and (true, false).
 */
package com.braderen.vmallsapp.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.braderen.vmalldata.network.response.OpenTestInfoVO;
import com.braderen.vmallsapp.R;
import com.braderen.vmallsapp.adapter.viewholder.CrowdFundingCardItemViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceUtil;

public class CrowdFundingCardRegionAdapter extends RecyclerView.Adapter {
    private final WeakReference<Context> contextRef;
    /**
     * Used only on narrow screens; wide screens always report one row.
     */
    private int rowCount;
    private List<OpenTestInfoVO> items;

    public CrowdFundingCardRegionAdapter(WeakReference<Context> contextRef) {
        this.contextRef = contextRef;
        this.items = new ArrayList<>();
    }

    /**
     * Maps 1 or 2 items to 1 row, 3 items to 2 rows, and an empty list to 0.
     */
    private void updateRowCount() {
        if (items.size() > 0) {
            if (items.size() == 1 || items.size() == 2) {
                rowCount = 1;
            } else if (items.size() == 3) {
                rowCount = 2;
            }
        } else {
            rowCount = 0;
        }
    }

    /**
     * Builds the single wide-screen row from the whole list, so the row position plays no part in
     * what is shown.
     */
    private void bindCardItems(CrowdFundingCardItemViewHolder holder, int rowPosition, List<OpenTestInfoVO> list) {
        if (list != null && list.size() > 0) {
            // The left view's params are changed in each branch and written back afterwards, so
            // the new weight takes effect.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.leftGoodsView.getLayoutParams();
            // One item: left view takes weight 2 with all corners rounded, and the other two slots
            // turn invisible but keep their space.
            if (list.size() == 1) {
                params.weight = 2;
                holder.leftGoodsView.bindData(list.get(0), true);
                if (holder.leftGoodsView.getTopRlayout() != null) {
                    holder.leftGoodsView.getTopRlayout().setBackgroundResource(R.drawable.open_test_item_bg);
                }
                holder.leftGoodsView.setImagesVisible(false, true);
                holder.middleGoodsView.setVisibility(View.INVISIBLE);
                holder.rightGoodsView.setVisibility(View.INVISIBLE);
            } else if (list.size() == 2) {
                params.weight = 1;
                holder.leftGoodsView.bindData(list.get(0), true);
                if (holder.leftGoodsView.getTopRlayout() != null) {
                    holder.leftGoodsView.getTopRlayout().setBackgroundResource(R.drawable.open_test_item_bg_left_radius);
                }
                holder.leftGoodsView.setImagesVisible(false, true);
                holder.rightGoodsView.bindData(list.get(1), true);
                if (holder.rightGoodsView.getTopRlayout() != null) {
                    holder.rightGoodsView.getTopRlayout().setBackgroundResource(R.drawable.open_test_item_bg_right_radius);
                }
                holder.rightGoodsView.setImagesVisible(false, true);
                holder.rightGoodsView.setVisibility(View.VISIBLE);
                holder.middleGoodsView.setVisibility(View.GONE);
            } else if (list.size() == 3) {
                // Three items: left gets weight 2, and the middle shows item 1 with a square
                // background between the rounded left and right views.
                params.weight = 2;
                holder.leftGoodsView.bindData(list.get(0), true);
                if (holder.leftGoodsView.getTopRlayout() != null) {
                    holder.leftGoodsView.getTopRlayout().setBackgroundResource(R.drawable.open_test_item_bg_left_radius);
                }
                holder.leftGoodsView.setImagesVisible(false, true);
                holder.rightGoodsView.bindData(list.get(2), false);
                if (holder.rightGoodsView.getTopRlayout() != null) {
                    holder.rightGoodsView.getTopRlayout().setBackgroundResource(R.drawable.open_test_item_bg_right_radius);
                }
                holder.rightGoodsView.setImagesVisible(true, false);
                holder.middleGoodsView.bindData(list.get(1), false);
                holder.middleGoodsView.setImagesVisible(true, false);
                if (holder.middleGoodsView.getTopRlayout() != null) {
                    holder.middleGoodsView.getTopRlayout().setBackgroundResource(R.drawable.open_test_item_no_corner_bg);
                }
                holder.rightGoodsView.setVisibility(View.VISIBLE);
                holder.middleGoodsView.setVisibility(View.VISIBLE);
            }
            holder.leftGoodsView.setLayoutParams(params);
        }
    }

    /**
     * Narrow-screen path: one row for one or two items, or two rows for three items.
     */
    private void bindGridItems(CrowdFundingCardItemViewHolder holder, int rowPosition, List<OpenTestInfoVO> list) {
        if (list != null && list.size() > 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.leftGoodsView.getLayoutParams();
            // The grid always gives the left view weight 1, unlike the weight 2 that the card
            // layout can set.
            params.weight = 1;
            holder.leftGoodsView.setLayoutParams(params);

            // Resets slot visibility on the recycled holder; branches below hide the right slot
            // where needed.
            holder.middleGoodsView.setVisibility(View.GONE);
            holder.rightGoodsView.setVisibility(View.VISIBLE);

            // A single row here means one or two items, since three items give two rows.
            if (getItemCount() == 1) {
                if (list.size() == 1) {
                    holder.leftGoodsView.bindData(list.get(0), true);
                    if (holder.leftGoodsView.getTopRlayout() != null) {
                        holder.leftGoodsView.getTopRlayout().setBackgroundResource(R.drawable.open_test_item_bg);
                    }
                    holder.leftGoodsView.setImagesVisible(false, true);
                    holder.rightGoodsView.setVisibility(View.GONE);
                } else if (list.size() == 2) {
                    holder.leftGoodsView.bindData(list.get(0), false);
                    if (holder.leftGoodsView.getTopRlayout() != null) {
                        holder.leftGoodsView.getTopRlayout().setBackgroundResource(R.drawable.open_test_item_bg_left_radius);
                    }
                    holder.leftGoodsView.setImagesVisible(true, false);
                    holder.rightGoodsView.bindData(list.get(1), false);
                    if (holder.rightGoodsView.getTopRlayout() != null) {
                        holder.rightGoodsView.getTopRlayout().setBackgroundResource(R.drawable.open_test_item_bg_right_radius);
                    }
                    holder.rightGoodsView.setImagesVisible(true, false);
                }
            } else {
                // Three items: row 0 shows item 0 alone with the top corners rounded, and row 1
                // pairs items 1 and 2 with the bottom corners rounded.
                if (rowPosition == 0) {
                    holder.leftGoodsView.bindData(list.get(0), true);
                    if (holder.leftGoodsView.getTopRlayout() != null) {
                        holder.leftGoodsView.getTopRlayout().setBackgroundResource(R.drawable.open_test_item_bg_top_radius);
                    }
                    holder.leftGoodsView.setImagesVisible(false, true);
                    holder.rightGoodsView.setVisibility(View.GONE);
                } else if (rowPosition == 1) {
                    holder.leftGoodsView.bindData(list.get(1), false);
                    if (holder.leftGoodsView.getTopRlayout() != null) {
                        holder.leftGoodsView.getTopRlayout().setBackgroundResource(R.drawable.open_test_item_bg_bottom_left_radius);
                    }
                    holder.leftGoodsView.setImagesVisible(true, false);

                    holder.rightGoodsView.bindData(list.get(2), false);
                    if (holder.rightGoodsView.getTopRlayout() != null) {
                        holder.rightGoodsView.getTopRlayout().setBackgroundResource(R.drawable.open_test_item_bg_bottom_right_radius);
                    }
                    holder.rightGoodsView.setImagesVisible(true, false);
                }
            }
        }
    }

    /**
     * The list must be non-null because updateRowCount calls size() on it before the view is
     * notified.
     */
    public void setItems(List<OpenTestInfoVO> list) {
        this.items = list;
        updateRowCount();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Null or empty items give no rows.
        if (this.items == null || this.items.size() <= 0) {
            return 0;
        }
        if (DeviceUtil.isWideScreen(contextRef.get())) {
            return 1;
        }
        return this.rowCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates
        // CrowdFundingCardItemViewHolder.
        if (DeviceUtil.isWideScreen(contextRef.get())) {
            bindCardItems((CrowdFundingCardItemViewHolder) viewHolder, position, items);
        } else {
            bindGridItems((CrowdFundingCardItemViewHolder) viewHolder, position, items);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(contextRef.get()).inflate(R.layout.item_crowd_funding_card, parent, false);
        return new CrowdFundingCardItemViewHolder(itemView);
    }
}
