/*
 * Shows the follow-up options as a checkable list and keeps the ticked texts in selectedItems.
 * HoverQuestionPopup clears that list on each new score and reads it on submit. Each row's tick is
 * derived from the list whenever the row is bound, and a tap toggles membership and then rebinds
 * every row.
 */
package com.jallevio.client.uikit.pushcoupon.hover;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.client.common.uibase.adapter.CommonBaseAdapter;
import com.jallevio.client.common.uibase.adapter.ViewHolder;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.uikit.R;

import java.util.ArrayList;
import java.util.List;

import com.jallevio.client.framework.utils2.FontUtils;

/**
 * 调查问卷评分问题适配器
 */
public class ScopeQuestionAdapter extends CommonBaseAdapter<String> {

    /**
     * Ticked option texts in tap order. getSelectedItems returns this very list, so the popup's
     * clear and the request both act on it directly.
     */
    public List<String> selectedItems = new ArrayList<>();

    /**
     * 评分问题适配器构造函数
     *
     * @param context
     */
    public ScopeQuestionAdapter(Context context) {
        super(context, null, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_scope_question;
    }

    @Override
    public void bindItem(ViewHolder holder, final String item, int position) {
        View line = holder.findView(R.id.line);
        // The divider is hidden under the last row only.
        if (position == getDataCount() - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }

        TextView textView = (TextView) holder.findView(R.id.item_tv_scope_question);
        textView.setText(item);
        FontUtils.setTextSizeScaledWithMax(textView, 16.0F, 2.0F);

        CheckBox checkBox = (CheckBox) holder.findView(R.id.item_cb_scope_question);
        // The tick comes from selectedItems rather than from the recycled view, so reused rows
        // show the right state.
        checkBox.setChecked(isItemSelected(item));

        LinearLayout linearLayout = (LinearLayout) holder.findView(R.id.ll_scope_item);
        // The whole row is the tap target, and notifyDataSetChanged rebinds all rows so their
        // checkboxes refresh.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断selectedItems是否包含item，没有就添加，有就移除
                if (isItemSelected(item)) {
                    selectedItems.remove(item);
                } else {
                    selectedItems.add(item);
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * 判断selectedItems是否包含传入的item
     *
     * @param item
     * @return
     */
    public final boolean isItemSelected(String item) {
        // Blank texts never count as selected. Matching uses equals, so two options with the same
        // text tick together.
        if (BaseUtils.isBlankString(item)) {
            return false;
        }
        for (int i = 0; i < selectedItems.size(); i++) {
            if (item.equals(selectedItems.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取已选中的项目
     *
     * @return
     */
    public List<String> getSelectedItems() {
        return selectedItems;
    }
}
