/*
 * Shows string options as a single-choice list: tapping a row checks its radio button and passes
 * the tap on to an optional listener. The choice lives in selectedIndex, which starts at 3. Each
 * bind checks the radio of the row whose position matches it, and a row click updates it and
 * redraws the list.
 */
package com.jallevio.client.mine.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jallevio.client.mine.R;

public class TypeAdapter extends ArrayAdapter<String> {
    /**
     * Starts on the fourth item; setSelectedIndex changes it without a redraw.
     */
    private int selectedIndex = 3; // 下标从0开始
    private Context mContext;
    private View.OnClickListener mLsitener = null;
    public TypeAdapter(Context context, String[] objects) {
        super(context, R.layout.feedback_type_list_item, objects);
        this.mContext = context;
    }

    static class TypeViewHolder{
        TextView textView;
        RadioButton radioButton;
        View deliverView;

        private TypeViewHolder() {
        }
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TypeViewHolder typeViewHolder = null;
        if (convertView == null) {
            LayoutInflater inflater;
            Object object = this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (object instanceof LayoutInflater) {
                inflater = (LayoutInflater) object;
            } else {
                // Without a LayoutInflater from the system service, convertView is still null
                // here, so null is returned.
                return convertView;
            }
            typeViewHolder = new TypeViewHolder();
            convertView = inflater.inflate(R.layout.feedback_type_list_item, null);
            typeViewHolder.textView = convertView.findViewById(R.id.type_tv);
            typeViewHolder.radioButton = convertView.findViewById(R.id.type_radioBtn);
            typeViewHolder.deliverView = convertView.findViewById(R.id.deliver);
            // The radio button ignores taps, so every tap reaches the row listener, which keeps
            // only one choice checked.
            typeViewHolder.radioButton.setClickable(false);
            convertView.setTag(typeViewHolder);
        } else if (convertView.getTag() instanceof TypeViewHolder) {
            TypeAdapter.TypeViewHolder tag = (TypeViewHolder) convertView.getTag();
            typeViewHolder = tag;
        }
        if (typeViewHolder != null) {
            String item = getItem(position);
            typeViewHolder.textView.setText(item);
            if (selectedIndex == position) {
                typeViewHolder.radioButton.setChecked(true);
            } else {
                typeViewHolder.radioButton.setChecked(false);
            }
            // The view in deliverView is hidden only for row 0 and shown for every other row.
            if (position == 0) {
                typeViewHolder.deliverView.setVisibility(View.GONE);
            } else {
                typeViewHolder.deliverView.setVisibility(View.VISIBLE);
            }
            // A new listener is set on each bind, and it captures this row's position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedIndex = position;
                    // The redraw unchecks the row that was chosen before; after that the external
                    // listener gets the tapped row view.
                    notifyDataSetChanged();
                    if (mLsitener != null) {
                        mLsitener.onClick(v);
                    }
                }
            });
        }
        return convertView;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        // Does not redraw the list; the checked radio changes only on the next bind.
        this.selectedIndex = selectedIndex;
    }

    public void setmLsitener(View.OnClickListener mLsitener) {
        this.mLsitener = mLsitener;
    }

}
