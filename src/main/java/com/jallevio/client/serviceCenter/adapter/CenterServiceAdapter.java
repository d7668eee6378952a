/*
 * Lists the service centres found for a city, filling each row with the centre's name, address and
 * phone number.
 */
package com.jallevio.client.serviceCenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jallevio.client.serviceCenter.entities.BaseCenterservice;

import java.util.List;

/**
 * 按城市查询的服务中心列表：名称、地址和电话
 */
public class CenterServiceAdapter extends BaseAdapter {

    private final List<BaseCenterservice> mServices;

    private final Context mContext;

    public CenterServiceAdapter(List<BaseCenterservice> services, Context context) {
        mServices = services;
        mContext = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mServices == null ? 0 : mServices.size();
    }

    @Override
    public BaseCenterservice getItem(int position) {
        // Rows are read straight from the list passed in, so changes to it appear once the adapter
        // is notified.
        return mServices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Shares the row layout and holder of CenterServiceListAdapter, so the phone number goes
        // into the slot that the nearby list uses for distance.
        CenterServiceListAdapter.ServiceHolder holder = CenterServiceListAdapter.ServiceHolder.of(mContext, convertView, parent);
        BaseCenterservice service = getItem(position);
        holder.name.setText(service.getName());
        holder.address.setText(service.getAddr());
        holder.extra.setText(service.getPhone());
        return holder.row;
    }
}
