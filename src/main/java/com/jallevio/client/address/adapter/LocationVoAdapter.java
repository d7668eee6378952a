/*
 * Backs a list of location results: each row shows a name, a province, a city and one line built
 * from the district and street address. Rows are bound through a ViewHolder stored in the view's
 * tag, and every text view is written on each bind so recycled rows never keep the previous
 * entry's text. setEntities swaps the backing list, which shows only after the list is told to
 * refresh.
 */
package com.jallevio.client.address.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.LocationVOEntity;
import com.jallevio.client.address.R;
import com.jallevio.client.framework.utils.CommonUtils;

import java.util.List;

/**
 * LocationVoAdapter
 */
public class LocationVoAdapter extends BaseAdapter {
    public Context context;
    /**
     * Must be non-null while the adapter is attached, since getCount reads its size directly.
     */
    public List<LocationVOEntity> entities;

    /**
     * LocationVoAdapter
     *
     * @param context  上下文
     * @param entities 数据
     */
    public LocationVoAdapter(Context context, List<LocationVOEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public Object getItem(int position) {
        if (CommonUtils.isValidIndex(entities, position)) {
            return entities.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            // Inflating with a null root means the layout's root layout params are not resolved
            // against a parent.
            view = LayoutInflater.from(context).inflate(R.layout.locationvo_item, null);
            holder.nameView = view.findViewById(R.id.loction_name);
            holder.provinceView = view.findViewById(R.id.loction_provincename);
            holder.cityView = view.findViewById(R.id.loction_cityname);
            holder.districtView = view.findViewById(R.id.loction_distinctname);
            view.setTag(holder);
        } else if (view.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) view.getTag();
        }
        // A recycled view without a ViewHolder tag is returned as is, unbound.
        if (holder == null) {
            return view;
        }
        if (CommonUtils.isValidIndex(entities, position)) {
            LocationVOEntity entity = entities.get(position);
            holder.nameView.setText(entity.getName());
            String province = entity.getProvinceName();
            String city = entity.getCityName();
            String distinct = entity.getDistinctName();
            String address = entity.getAddress();
            // An empty province or city clears the view's text.
            if (!TextUtils.isEmpty(province)) {
                holder.provinceView.setText(province);
            } else {
                holder.provinceView.setText("");
            }
            if (!TextUtils.isEmpty(city)) {
                holder.cityView.setText(city);
            } else {
                holder.cityView.setText("");
            }
            // Both parts present gives district followed directly by address with no separator
            // (district "X" and address "12 Road" give "X12 Road"); otherwise whichever part is
            // non-empty is shown, else an empty string.
            if (!TextUtils.isEmpty(distinct) && !TextUtils.isEmpty(address)) {
                holder.districtView.setText(distinct + address);
            } else if (!TextUtils.isEmpty(address)) {
                holder.districtView.setText(address);
            } else if (!TextUtils.isEmpty(distinct)) {
                holder.districtView.setText(distinct);
            } else {
                holder.districtView.setText("");
            }
        }
        return view;
    }

    /**
     * 设置数据
     *
     * @param entities 数据
     */
    public void setEntities(List<LocationVOEntity> entities) {
        // Replaces the list reference without notifying the view; callers refresh the list
        // afterwards.
        this.entities = entities;
    }

    public static final class ViewHolder {
        public TextView nameView;
        public TextView provinceView;
        public TextView cityView;
        public TextView districtView;

        private ViewHolder() {}
    }

}
