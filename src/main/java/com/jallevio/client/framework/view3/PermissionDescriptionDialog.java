/*
 * A panel, inflated from jallevio_permission_dialog, that lists permission description strings in
 * a ListView. Each constructor stores the context and calls initView, which inflates the layout
 * and calls initList to attach a DescriptionAdapter backed by the descriptions list plus an item
 * click handler. updateDescriptions replaces the list contents and notifies the adapter. Tapping a
 * row calls the ClickCallback, if one is set, without saying which row. The header and row text
 * sizes are FontUtils.getExtraLargeFontSize(12), in dp.
 */
package com.jallevio.client.framework.view3;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jallevio.client.framework.R;

import java.util.ArrayList;

import com.jallevio.client.framework.utils2.FontUtils;

/**
 * PermissionDescriptionDialog
 */
public class PermissionDescriptionDialog extends LinearLayout {
    /**
     * The adapter reads this list on every call, so a change must be followed by
     * notifyDataSetChanged, as updateDescriptions does, to keep the ListView in step.
     */
    public ArrayList<String> descriptions = new ArrayList<>();

    public ClickCallback clickCallback;

    public Context context;

    public DescriptionAdapter adapter;

    /**
     * PermissionDescriptionDialog
     *
     * @param context context
     * @param attrs attrs
     * @param defStyle defStyle
     */
    public PermissionDescriptionDialog(Context context, @Nullable AttributeSet attrs, int defStyle) {
        // The context is stored before initView because the adapter inflates rows with it.
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    /**
     * PermissionDescriptionDialog
     *
     * @param context context
     */
    public PermissionDescriptionDialog(Context context) {
        // This constructor inflates the layout like the attribute constructors.
        super(context);
        // The context is stored first because initView and the adapter depend on it.
        this.context = context;
        initView();
    }

    /**
     * initView
     */
    public final void initView() {
        LinearLayout.inflate(context, R.layout.jallevio_permission_dialog, this);
        initList();
    }

    /**
     * updateDescriptions
     *
     * @param list list
     */
    public void updateDescriptions(ArrayList<String> list) {
        // Entries are copied into the existing list instead of keeping the caller's list, so later
        // changes to that list do not reach the adapter. A null argument throws in addAll.
        descriptions.clear();
        descriptions.addAll(list);
        // This must come after the list change, because the ListView compares its cached count
        // with the adapter's.
        adapter.notifyDataSetChanged();
    }

    /**
     * initList
     */
    public final void initList() {
        ListView listView = findViewById(R.id.permission_description_list);
        TextView description = findViewById(R.id.description);
        // With the dp unit, the TextView does not apply the system font scale on top of the
        // FontUtils value.
        description.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getExtraLargeFontSize(12));
        adapter = new DescriptionAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The callback is read at click time, so a callback set after construction is
                // still used; with none set, the tap does nothing.
                if (getClickCallback(PermissionDescriptionDialog.this) != null) {
                    getClickCallback(PermissionDescriptionDialog.this).onItemClick();
                }
            }
        });
    }

    public static ClickCallback getClickCallback(PermissionDescriptionDialog dialog) {
        return dialog.clickCallback;
    }

    public static ArrayList getDescriptions(PermissionDescriptionDialog dialog) {
        return dialog.descriptions;
    }

    public static Context getContext(PermissionDescriptionDialog dialog) {
        return dialog.context;
    }

    /**
     * PermissionDescriptionDialog
     *
     * @param context context
     * @param attrs attrs
     */
    public PermissionDescriptionDialog(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * setClickCallBack
     *
     * @param callback callback
     */
    public void setClickCallBack(ClickCallback callback) {
        this.clickCallback = callback;
    }

    /**
     * ClickCallback
     */
    public interface ClickCallback {
        /**
         * onItemClick
         */
        void onItemClick();
    }

    /**
     * DescriptionAdapter
     */
    public class DescriptionAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The count is read live from the backing list and matches it only after
            // notifyDataSetChanged.
            return getDescriptions(PermissionDescriptionDialog.this).size();
        }

        @Override
        public Object getItem(int position) {
            return getDescriptions(PermissionDescriptionDialog.this).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated and stores its holder as the tag; a recycled row reuses that
            // holder. A recycled row whose tag is not a ViewHolder2 is returned unchanged.
            ViewHolder2 viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder2();
                // Passing parent with attachToRoot false gives the row the parent's layout params
                // without adding it.
                convertView = LayoutInflater.from(getContext(PermissionDescriptionDialog.this))
                        .inflate(R.layout.permission_description_item, parent, false);
                viewHolder.setTitleView(convertView.findViewById(R.id.permission_description_title));
                convertView.setTag(viewHolder);
            } else if (convertView.getTag() instanceof ViewHolder2) {
                viewHolder = (ViewHolder2) convertView.getTag();
            }
            if (viewHolder != null) {
                // The cast is needed because getDescriptions returns a raw ArrayList; the size is
                // set again on each bind, recycled rows included.
                viewHolder.getTitleView()
                        .setText((CharSequence) getDescriptions(PermissionDescriptionDialog.this).get(position));
                viewHolder.getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getExtraLargeFontSize(12));
            }
            return convertView;
        }

        /**
         * ViewHolder2
         */
        public class ViewHolder2 {
            /**
             * Caches the row's title view so getView avoids a findViewById on each bind.
             */
            public TextView titleView;

            public TextView getTitleView() {
                return titleView;
            }

            /**
             * Returns its argument, which lets the assignment be used inline.
             */
            public TextView setTitleView(TextView titleView) {
                this.titleView = titleView;
                return titleView;
            }
        }
    }
}
