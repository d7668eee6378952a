/*
 * Adapter for a popup list of tab names shown as radio buttons, one checked at a time. Each item's
 * checked state lives in its SubnavCheckStatus. A click on an unchecked tab reports the position
 * to MainFragmentCallback, moves the check to that tab and refreshes the list, and every click
 * sends an analytics event. setTabs replaces the contents of the held list.
 */
package com.jallevio.client.home.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.jallevio.client.home.R;
import com.jallevio.client.home.entities.SubnavCheckStatus;
import com.jallevio.client.monitor.HiAnalyticsContent;

import java.util.ArrayList;
import java.util.List;

import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.MainFragmentCallback;
import unnamed.PageInfo;

public class HomeTabPopupAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<SubnavCheckStatus> tabs;
    private MainFragmentCallback tabClickListener;

    public HomeTabPopupAdapter(Context context, List<SubnavCheckStatus> tabs,
                               MainFragmentCallback callback) {
        this.context = context;
        this.tabs = tabs;
        this.tabClickListener = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    public ViewHolder createItemView(ViewGroup viewgroup, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.home_tab_pop_layout_item,
                viewgroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindItem((ViewHolder) holder, position);
    }

    /**
     * When CommonUtils.isValidIndex rejects the position, the holder keeps whatever it showed
     * before.
     */
    public void bindItem(ViewHolder holder, final int position) {
        if (CommonUtils.isValidIndex(tabs, position)) {
            final SubnavCheckStatus tab = tabs.get(position);
            holder.radioButton.setText(tab.getTabName());
            holder.radioButton.setChecked(tab.isChecked());
            // The tag carries the bound position, which onClick reads back for the callback.
            holder.radioButton.setTag(position);
            holder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicking the tab that is already checked skips the callback and the state
                    // change but still sends the analytics event.
                    if (!tab.isChecked()) {
                        // The callback fires first. Then every flag is cleared and only this tab's
                        // flag is set, which keeps exactly one tab checked, and
                        // notifyDataSetChanged rebinds all buttons to show it.
                        if (tabClickListener != null) {
                            tabClickListener.onItemClick(view, ((Integer) view.getTag()));
                        }
                        for (SubnavCheckStatus item : tabs) {
                            item.setChecked(false);
                        }
                        tab.setChecked(true);
                        notifyDataSetChanged();
                    }
                    // The event carries the 1-based position, so the third item sends 3, together
                    // with the tab name.
                    HiAnalyticsControl.sendHiAnalyticsEvent(context, "100012301",
                            new HiAnalyticsContent(position + 1, 1, tab.getTabName()),
                            new PageInfo("com.jallevio.client.home.fragment.MainPagesFragment"));
                }
            });
        }
    }

    /**
     * setTabs 设置数据
     * @param list 导航数据
     */
    public void setTabs(List<SubnavCheckStatus> list) {
        // If list is the same object as tabs, it already holds the data and is only refreshed.
        // list must not be null because addAll would throw.
        if (tabs != null && tabs == list) {
            notifyDataSetChanged();
            return;
        }
        // tabs can be the same List the constructor received, so clear and addAll change that list
        // in place for anyone else holding it.
        if (tabs != null) {
            tabs.clear();
        } else {
            tabs = new ArrayList<>();

        }
        tabs.addAll(list);

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return CommonUtils2.isEmpty(tabs) ? 0 : tabs.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RadioButton radioButton;

        public ViewHolder(View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.home_tab_pop_item_rb);
        }
    }
}
