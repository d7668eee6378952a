/*
 * Lists nearby service centres, each row showing name, address and distance in kilometres. Rows
 * use the nested ServiceHolder, which finds the three text views once and stores itself in the row
 * tag. A recycled row that carries a holder gets that holder back. CenterServiceAdapter reuses the
 * same holder for its own list.
 */
package com.jallevio.client.serviceCenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallevio.client.R;
import com.jallevio.client.serviceCenter.entities.BaseCenterservice;
import com.jallevio.client.serviceCenter.entities.ConstData;

import java.util.ArrayList;

/**
 * 附近服务中心列表：名称、地址和距离
 */
public class CenterServiceListAdapter extends BaseAdapter {

    private final Context mContext;

    private final ArrayList<BaseCenterservice> mServices;

    public CenterServiceListAdapter(Context context, ArrayList<BaseCenterservice> services) {
        mContext = context;
        mServices = services;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mServices == null ? 0 : mServices.size();
    }

    @Override
    public BaseCenterservice getItem(int position) {
        return mServices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServiceHolder holder = ServiceHolder.of(mContext, convertView, parent);
        BaseCenterservice service = getItem(position);
        holder.name.setText(service.getName());
        holder.address.setText(service.getAddr());
        String length = service.getLength();
        // An empty or null length leaves the field blank instead of showing the unit alone;
        // otherwise e.g. "3.2" becomes "3.2" followed by ConstData.KM.
        holder.extra.setText(TextUtils.isEmpty(length) ? "" : length + ConstData.KM);
        return holder.row;
    }

    /**
     * 服务中心列表的一行
     */
    static final class ServiceHolder {
        final View row;
        final TextView name;
        final TextView address;
        final TextView extra;

        private ServiceHolder(View row) {
            this.row = row;
            name = row.findViewById(R.id.centerservice_item_name);
            address = row.findViewById(R.id.centerservice_item_address);
            extra = row.findViewById(R.id.centerservice_item_extra);
            // Tagging the row is what lets of() recognise and reuse it later.
            row.setTag(this);
        }

        static ServiceHolder of(Context context, View convertView, ViewGroup parent) {
            // The instanceof check also turns away a recycled row tagged with something else,
            // which is replaced by a freshly inflated row.
            if (convertView != null && convertView.getTag() instanceof ServiceHolder) {
                return (ServiceHolder) convertView.getTag();
            }
            return new ServiceHolder(LayoutInflater.from(context).inflate(R.layout.centerservice_list_item, parent, false));
        }
    }
}
