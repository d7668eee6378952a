/*
 * Feeds a list widget with self-service search results, showing each entry's title in a row
 * inflated from a layout and reused through a ViewHolder kept as the row view's tag. Callers fill
 * the public items list, directly or through getItems, and getCount, getItem and getView read it
 * each time they run.
 */
package com.jallevio.client.search.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallevio.client.framework.data.QuerySelfServiceBean;
import com.jallevio.client.framework.utils.CommonUtils;
import com.jallevio.client.search.R;

import java.util.ArrayList;
import java.util.List;

public class SelfHelpSearchAdapter extends BaseAdapter {

    public Context context;

    public List<QuerySelfServiceBean.SelfServiceContentListDTO> items = new ArrayList<QuerySelfServiceBean.SelfServiceContentListDTO>();

    public SelfHelpSearchAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The items field is public and can be reassigned, so a null list reports zero rows
        // instead of throwing.
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public QuerySelfServiceBean.SelfServiceContentListDTO getItem(int position) {
        // Out-of-range positions give null instead of an exception when the index check fails.
        if (CommonUtils.isValidIndex(items, position)) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids do not stay with an entry when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_self_help_search, null);

            holder = new ViewHolder();
            holder.titleView = convertView.findViewById(R.id.item_search_name);
            convertView.setTag(holder);
        } else {
            // A recycled view whose tag is not a ViewHolder leaves holder null, and that row is
            // returned without its title updated.
            if (convertView.getTag() instanceof ViewHolder) {
                holder = (ViewHolder) convertView.getTag();
            }
        }

        if (null != holder) {
            // Unlike getItem, this indexes items directly and relies on the widget passing a
            // position below getCount.
            holder.titleView.setText(items.get(position).getTitle());
        }
        return convertView;
    }

    public static class ViewHolder {
        public TextView titleView;
    }

    public List<QuerySelfServiceBean.SelfServiceContentListDTO> getItems() {
        return items;
    }
}
