/*
 * Adapts a list of LocationVOEntity records into list rows showing each location's name, province,
 * city and district with its address. Rows reuse inflated views through a ViewHolder kept in the
 * view's tag, and setData swaps the backing list.
 */
package com.jallevio.client.address.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.LocationVOEntity;
import com.jallevio.client.address.R;

import java.util.List;

import unnamed.ListBoundsUtils;

/**
 * LocationVoAdapter
 */
public class LocationVoAdapter extends BaseAdapter {
    /**
     * Must be non-null, because getCount calls size on it directly.
     */
    private List<LocationVOEntity> locationVOEntityList;

    private Context mContext;

    public LocationVoAdapter(Context mContext, List<LocationVOEntity> locationVOEntityList) {
        this.mContext = mContext;
        this.locationVOEntityList = locationVOEntityList;
    }

    @Override
    public int getCount() {
        return locationVOEntityList.size();
    }

    /**
     * Returns null instead of throwing when the position is outside the list.
     */
    @Override
    public Object getItem(int position) {
        if (ListBoundsUtils.isIndexValid(locationVOEntityList, position)) {
            return locationVOEntityList.get(position);
        } else {
            return null;
        }

    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View rConvertView, ViewGroup parent) {
        // A fresh row is inflated and its four text views are looked up once and stored in the
        // tag. A recycled row reads the holder back from its tag.
        ViewHolder holder = null;
        View convertView = null;
        if (rConvertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.locationvo_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.loction_name);
            holder.provinceView = (TextView) convertView
                    .findViewById(R.id.loction_provincename);
            holder.cityView = (TextView) convertView.findViewById(R.id.loction_cityname);
            holder.districtView = (TextView) convertView
                    .findViewById(R.id.loction_distinctname);
            convertView.setTag(holder);
        } else {
            convertView = rConvertView;
            if (convertView.getTag() instanceof ViewHolder) {
                holder = (ViewHolder) (convertView.getTag());
            }
        }
        // A recycled view whose tag is not a ViewHolder is returned unchanged, with no data bound.
        if (holder == null) {
            return convertView;
        }

        if (ListBoundsUtils.isIndexValid(locationVOEntityList, position)) {
            LocationVOEntity locationVOEntity = locationVOEntityList.get(position);
            holder.nameView.setText(locationVOEntity.getName());
            String provinceName = locationVOEntity.getProvinceName();
            String cityName = locationVOEntity.getCityName();
            String distinctName = locationVOEntity.getDistinctName();
            String address = locationVOEntity.getAddress();
            // Province and city are written when they are not empty; an empty value clears the
            // view.
            if (!TextUtils.isEmpty(provinceName)) {
                holder.provinceView.setText(provinceName);
            } else {
                holder.provinceView.setText("");
            }
            if (!TextUtils.isEmpty(cityName)) {
                holder.cityView.setText(cityName);
            } else {
                holder.cityView.setText("");
            }
            // District and address are joined with no separator, so district "A" and address "B"
            // show as "AB"; if only one of them has text, it is shown alone.
            if (!TextUtils.isEmpty(distinctName) && !TextUtils.isEmpty(address)) {
                holder.districtView.setText(distinctName + address);
            } else if (!TextUtils.isEmpty(address)) {
                holder.districtView.setText(address);
            } else if (!TextUtils.isEmpty(distinctName)) {
                holder.districtView.setText(distinctName);
            } else {
                holder.districtView.setText("");
            }
        }
        return convertView;
    }

    /**
     * Replaces only the reference and does not refresh the list, so the caller must notify the
     * adapter for rows to redraw.
     */
    public void setData(List<LocationVOEntity> mLocationVOEntityList) {
        locationVOEntityList = mLocationVOEntityList;
    }

    public static final class ViewHolder {
        public TextView nameView;

        public TextView provinceView;

        public TextView cityView;

        public TextView districtView;
    }
}
