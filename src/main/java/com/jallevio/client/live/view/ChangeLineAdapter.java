/*
 * Lists stream lines in a RecyclerView, one checkbox row per LineBean, with single selection kept
 * in the beans themselves. Tapping a row or its checkbox calls selectLine. That sets the select
 * flag on the bean at that position, clears it on all others, and rebinds every row so all
 * checkboxes show the new state. The adapter holds the caller's list, so the selection is visible
 * to whoever owns that list.
 */
package com.jallevio.client.live.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.live.R;
import com.jallevio.client.live.bean.LineBean;

import java.util.List;

import com.jallevio.client.framework.utils.CommonUtils;
import com.jallevio.client.framework.utils2.FontUtils;

public class ChangeLineAdapter extends RecyclerView.Adapter<ChangeLineAdapter.ChangeLineViewHolder> {
    public Context context;
    /**
     * Stored by reference; selection flags are written straight onto these beans.
     */
    public List<LineBean> lineList;

    public ChangeLineAdapter(Context context, List<LineBean> lineList) {
        this.context = context;
        this.lineList = lineList;
    }

    @NonNull
    @Override
    public ChangeLineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_change_line, parent, false);
        return new ChangeLineViewHolder(view);
    }

    public final void selectLine(int position) {
        // Walks the whole list so only the bean at position ends up selected; a position outside
        // the list clears every flag.
        for (int i = 0; i < lineList.size(); i++) {
            if (i == position) {
                lineList.get(i).setSelect(true);
            } else {
                lineList.get(i).setSelect(false);
            }
        }
        // A full refresh is needed because the previously selected row changes too, not just the
        // tapped one.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ChangeLineViewHolder holder, int position) {
        // Skips binding when position is not a valid index of lineList, leaving whatever the row
        // showed before.
        if (!CommonUtils.isValidIndex(lineList, position)) {
            return;
        }
        holder.nameView.setText(lineList.get(position).getIframeName());
        holder.checkBox.setChecked(lineList.get(position).isSelect());
        // Both lambdas capture the position as it was at bind time.
        holder.checkBox.setOnClickListener(v -> selectLine(position));
        holder.itemLayout.setOnClickListener(v -> selectLine(position));
        // The divider is shown on every row, including the last.
        holder.dividerView.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // Reports zero rows when BaseUtils finds the list empty, so an empty list shows nothing.
        if (!BaseUtils.isListEmpty(lineList)) {
            return lineList.size();
        } else {
            return 0;
        }
    }

    public static class ChangeLineViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public AppCompatTextView nameView;
        public LinearLayout itemLayout;
        public View dividerView;

        public ChangeLineViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.cb_select_line);
            nameView = itemView.findViewById(R.id.tv_line_name);
            FontUtils.setTextSizeScaled(nameView, 14.0f);
            itemLayout = itemView.findViewById(R.id.ll_line_item);
            dividerView = itemView.findViewById(R.id.view_item_line);
        }
    }
}
