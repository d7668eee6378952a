/*
 * Lists the steps of a route, one text row per step, numbered from 1 in getView.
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
 * 路线的分步说明列表(驾车、公交或步行)，每行前加序号
 */
public class BusLineAdapter extends BaseAdapter {

    private final ArrayList<String> mSteps;

    private final Context mContext;

    /**
     * @param steps 分步说明
     * @param context 上下文
     * @param type 路线类型：0驾车，1公交，2步行
     */
    public BusLineAdapter(ArrayList<String> steps, Context context, int type) {
        mSteps = steps;
        mContext = context;
    }

    @Override
    public int getCount() {
        // A null step list shows as an empty list instead of failing.
        return mSteps == null ? 0 : mSteps.size();
    }

    @Override
    public String getItem(int position) {
        return mSteps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            // Inflated only when no recycled row is offered; attachToRoot is false because the
            // ListView adds the row itself.
            row = LayoutInflater.from(mContext).inflate(R.layout.busline_item, parent, false);
        }
        TextView step = row.findViewById(R.id.busline_item_text);
        // Positions start at 0, so the step "Turn left" at position 0 shows as "1. Turn left".
        step.setText((position + 1) + ". " + getItem(position));
        return row;
    }
}
