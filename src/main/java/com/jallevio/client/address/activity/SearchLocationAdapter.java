/*
 * List adapter for location search results: each row shows a name with every occurrence of the
 * current keyword coloured, and an address built from the province, city, district and street
 * fields. Rows reuse inflated views through ViewHolder tags. setData and setKeyWord only replace
 * fields, so the caller must trigger a refresh for the list to redraw.
 */
package com.jallevio.client.address.activity;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.LocationVOEntity;
import com.jallevio.client.address.R;
import com.jallevio.client.framework.utils.CommonUtils;
import com.jallevio.client.framework.utils2.FontUtils;

import java.util.List;

public class SearchLocationAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Must be non-null, since getCount calls size on it directly.
     */
    private List<LocationVOEntity> data;
    /**
     * A null or empty keyword turns highlighting off in getCookieName.
     */
    private String keyword;

    public SearchLocationAdapter(Context context, List<LocationVOEntity> list) {
        mContext = context;
        data = list;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public LocationVOEntity getItem(int position) {
        if (CommonUtils.isValidIndex(data, position)) {
            return data.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            convertView = layoutInflater.inflate(R.layout.location_search_item, parent, false);
            viewHolder.nameView = convertView.findViewById(R.id.location_name);
            viewHolder.addressView = convertView.findViewById(R.id.location_address);
            convertView.setTag(viewHolder);
        } else {
            // If the recycled view carries some other tag, viewHolder stays null and the view is
            // returned without being bound.
            if (convertView.getTag() instanceof ViewHolder) {
                viewHolder = (ViewHolder) convertView.getTag();
            }
        }
        if (CommonUtils.isValidIndex(data, position) && viewHolder != null) {
            LocationVOEntity locationVOEntity = data.get(position);
            viewHolder.nameView.setText(getCookieName(locationVOEntity.getName()));
            FontUtils.setTextSizeScaledWithMax(viewHolder.nameView, 16f, 2f);
            String info0 = locationVOEntity.getProvinceName();
            // A literal "[]" is treated as an empty field.
            if ("[]".equals(info0)) {
                info0 = "";
            }
            String info1 = locationVOEntity.getCityName();
            if ("[]".equals(info1)) {
                info1 = "";
            }
            String info2 = locationVOEntity.getDistinctName();
            if ("[]".equals(info2)) {
                info2 = "";
            }
            String info3 = locationVOEntity.getAddress();
            if ("[]".equals(info3)) {
                info3 = "";
            }
            // The parts are joined with no separator, e.g. "A", "[]", "C", "D" yields "ACD".
            viewHolder.addressView.setText(info0 + info1 + info2 + info3);
            FontUtils.setTextSizeScaledWithMax(viewHolder.addressView, 14f, 2f);
        }
        return convertView;
    }

    /**
     * Colours each non-overlapping match, found left to right: name "aaa" with keyword "aa" gets
     * one span over 0..2, because the next search starts at 2 and finds nothing. An empty name
     * returns an empty string, and an empty keyword returns the name unstyled.
     */
    private CharSequence getCookieName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        } else if (TextUtils.isEmpty(keyword)) {
            return name;
        }
        SpannableString spannableString = new SpannableString(name);
        int startIndex = name.indexOf(keyword);
        int stopIndex = 0;
        while (startIndex >= 0) {
            stopIndex = startIndex + keyword.length();
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.search_span_color)), startIndex, stopIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            startIndex = name.indexOf(keyword, stopIndex);
        }
        return spannableString;
    }

    /**
     * Holds the two text views so that rebinding skips findViewById; the private constructor
     * limits creation to this adapter.
     */
    public static final class ViewHolder {
        public TextView nameView;
        public TextView addressView;

        private ViewHolder() {}
    }

    /**
     * Does not notify the adapter, so call notifyDataSetChanged afterwards.
     */
    public void setData(List<LocationVOEntity> list) {
        data = list;
    }

    public void setKeyWord(String keyword) {
        this.keyword = keyword;
    }
}
