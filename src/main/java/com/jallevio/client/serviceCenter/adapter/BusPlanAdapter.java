/*
 * Shows transit plans as rows of a name and a distance, pairing the two lists by position; the
 * name list alone decides how many rows there are.
 */
package com.jallevio.client.serviceCenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallevio.client.R;

import java.util.ArrayList;

/**
 * 公交方案列表：方案名和里程
 */
public class BusPlanAdapter extends BaseAdapter {

    private final ArrayList<String> mNames;

    private final ArrayList<String> mDistances;

    private final Context mContext;

    public BusPlanAdapter(ArrayList<String> names, ArrayList<String> distances, Context context) {
        mNames = names;
        mDistances = distances;
        mContext = context;
    }

    @Override
    public int getCount() {
        // Only the name list sets the count, so extra distances are never shown.
        return mNames == null ? 0 : mNames.size();
    }

    @Override
    public String getItem(int position) {
        return mNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused and both texts are overwritten each time; a distance list shorter than
        // the names leaves later rows blank, e.g. three names and two distances give an empty
        // distance on the third row.
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(mContext).inflate(R.layout.busplan_item, parent, false);
        }
        ((TextView) row.findViewById(R.id.busplan_item_name)).setText(getItem(position));
        ((TextView) row.findViewById(R.id.busplan_item_distance))
                .setText(position < mDistances.size() ? mDistances.get(position) : "");
        return row;
    }
}
