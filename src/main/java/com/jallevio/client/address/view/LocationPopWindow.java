/*
 * Shows a popup that lists up to five nearby POIs, with loading, error and retry states, and
 * forwards user actions to a PopClickListener. showAsDropDown first switches to the loading state
 * and calls beforeShow; the caller then supplies results through setLocationData or showError. Any
 * dismissal runs the dismiss listener, which clears the list and calls onPopDismiss. The separate
 * IActivityDialogShowChangeListener is told true when the popup is shown and false when it is
 * dismissed. Views and the PopupWindow are built once in the constructor, and release nulls the
 * window.
 */
package com.jallevio.client.address.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jallevio.client.address.R;
import com.jallevio.client.address.bean.PoiInfo;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.ArrayList;

import unnamed.ActivityCleaner;
import unnamed.LogManager;
import com.jallevio.client.framework.utils2.FontUtils;
import unnamed.ViewUtils3;

public class LocationPopWindow {
    private Button chooseAreaBtn;
    private ListView listView;
    private ImageView progressBar;
    private TextView errorTv;
    private TextView rushLoading;
    private Context mContext;
    private View contentView;
    private PopupWindow locationPopWindow;
    private PopClickListener mPopClickListener;
    private LocationListAdapter mAdapter;
    private LinearLayout llRetry;
    /**
     * A negative value means getPopHeight computes the height from the window; the constructor
     * replaces this default with its argument.
     */
    private int popBaseHeight = -1;
    /**
     * Share of the base height used when the font scale is at least 1.15.
     */
    private static final double PERCENT_OF_WINHEIGHT8 = 0.8;

    private IActivityDialogShowChangeListener activityDialogShowChangeListener;

    public LocationPopWindow(Context context, PopClickListener popClickListener, int popBaseHeight, IActivityDialogShowChangeListener listener) {
        this.mContext = context;
        this.mPopClickListener = popClickListener;
        // Assigned before the PopupWindow is created, because getPopHeight reads it there.
        this.popBaseHeight = popBaseHeight;
        this.activityDialogShowChangeListener = listener;

        contentView = LayoutInflater.from(context).inflate(R.layout.pop_location, null);
        locationPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, getPopHeight(context));
        TextView title = contentView.findViewById(R.id.location_title);
        FontUtils.setTextSizeScaledWithMax(title, 20f, 2.0f);
        ImageView closeBtn = contentView.findViewById(R.id.btn_location_close);
        closeBtn.setOnClickListener(closePopWindow);

        llRetry = contentView.findViewById(R.id.ll_retry);
        TextView tvReLocation = contentView.findViewById(R.id.re_location);
        FontUtils.setTextSizeScaledWithMax(tvReLocation, 16f, 2.0f);
        progressBar = contentView.findViewById(R.id.progress);
        Glide.with(context).load(context.getResources().getDrawable(R.drawable.loading_72)).into(progressBar);
        errorTv = contentView.findViewById(R.id.error_text);
        FontUtils.setTextSizeScaledWithMax(errorTv, 14f, 2.0f);
        rushLoading = contentView.findViewById(R.id.rush_is_loading);
        FontUtils.setTextSizeScaledWithMax(rushLoading, 14f, 2.0f);
        // Retry only acts when a click listener exists; it asks the listener to relocate and then
        // empties any list already shown.
        llRetry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopClickListener != null) {
                    mPopClickListener.reLocationClick();
                    if (null != mAdapter) {
                        mAdapter.clearData();
                    }
                }
            }
        });
        initListener(context, listener, (RelativeLayout) contentView.findViewById(R.id.titleLayout));
    }

    /**
     * Takes 80% of the base height at large font scales, otherwise 90% plus 5dp. Example: a base
     * of 2000px gives 1600 at scale 1.15 or more, else 1800 plus 5dp in pixels.
     */
    private int getPopHeight(Context context) {
        if (popBaseHeight < 0) {
            // The computed base is window height minus status bar minus 40dp, and it is kept in
            // the field so later calls reuse it.
            popBaseHeight = BaseUtils.getWindowHeight(context) - ViewUtils3.getStatusBarHeight(context) - BaseUtils.dpToPx(context, 40f);
        }
        int height;
        if (FontUtils.isFontScaleAtLeast(1.15f)) {
            height = (int) (popBaseHeight * PERCENT_OF_WINHEIGHT8);
        } else {
            int popHeight = (int) (popBaseHeight * 0.9f);
            height = popHeight + BaseUtils.dpToPx(context, 5f);
        }
        LogManager.getLogger().info("getPopHeight", "pop height = " + height);
        return height;
    }

    private void initListener(Context context, final IActivityDialogShowChangeListener activityDialogShowChangeListener, RelativeLayout titleLayout) {
        chooseAreaBtn = contentView.findViewById(R.id.choose_area);
        chooseAreaBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.scaleFontSize(16f, 2.0f));
        chooseAreaBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopClickListener != null) {
                    // The popup is dismissed first, so its dismissal and the dismiss listener's
                    // cleanup come before chooseAreaClick.
                    dismiss();
                    mPopClickListener.chooseAreaClick();
                }
            }
        });
        listView = contentView.findViewById(R.id.location_list);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        listView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> ad, View vb, int position, long id) {
                if (null != mPopClickListener) {
                    // The item is read before dismiss, because dismissing clears the adapter's
                    // data and the position would then no longer resolve.
                    PoiInfo poiInfo = mAdapter.getItem(position);
                    mPopClickListener.listItemClick(poiInfo);
                    dismiss();
                }
            }
        });

        locationPopWindow.setAnimationStyle(R.style.BuyParametesAnimation);
        // A background drawable is set alongside outside-touchable and focusable so taps outside
        // the popup can dismiss it.
        locationPopWindow.setBackgroundDrawable(new ColorDrawable());
        locationPopWindow.setOutsideTouchable(true);
        locationPopWindow.setFocusable(true);
        // Every dismissal, whatever its trigger, passes through here: the list is reset through
        // backgroundAlpha and the dialog-change listener is told the popup is gone.
        locationPopWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (null != mPopClickListener) {
                    backgroundAlpha(1f);
                }
                if (null != activityDialogShowChangeListener) {
                    activityDialogShowChangeListener.mActivityDialogOnDismissListener(false, null);
                }
            }
        });
    }

    /**
     * The value only picks a state and no alpha is applied: below 1 shows the loading views and
     * calls beforeShow, while 1 or more clears the list, hides loading and calls onPopDismiss. The
     * error text is hidden either way, and nothing happens without a click listener.
     */
    public void backgroundAlpha(float bgAlpha) {
        if (null != mPopClickListener) {
            if (bgAlpha < 1f) {
                progressBar.setVisibility(View.VISIBLE);
                rushLoading.setVisibility(View.VISIBLE);
                mPopClickListener.beforeShow();
            } else {
                if (null != mAdapter) {
                    mAdapter.clearData();
                }
                progressBar.setVisibility(View.GONE);
                rushLoading.setVisibility(View.GONE);
                mPopClickListener.onPopDismiss();
            }
            errorTv.setVisibility(View.GONE);
        }
    }

    private OnClickListener closePopWindow = new OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    /**
     * Does nothing after release or when the popup is not showing.
     */
    public void dismiss() {
        if (null != locationPopWindow && locationPopWindow.isShowing()) {
            locationPopWindow.dismiss();
        }
    }

    public boolean isShowing() {
        if (null != locationPopWindow) {
            return locationPopWindow.isShowing();
        }
        return false;
    }

    /**
     * Once the window is nulled, dismiss does nothing and isShowing returns false.
     */
    public void release() {
        if (mContext != null && locationPopWindow != null && isShowing()) {
            dismiss();
        }
        locationPopWindow = null;
    }

    /**
     * A new adapter wraps the caller's list itself, so a later clearData empties that list too.
     */
    public void setLocationData(ArrayList<PoiInfo> list) {
        mAdapter = new LocationListAdapter(mContext, list);
        listView.setAdapter(mAdapter);
        progressBar.setVisibility(View.GONE);
        rushLoading.setVisibility(View.GONE);
        errorTv.setVisibility(View.GONE);
    }

    /**
     * Enters the loading state before showing. With an anchor, the negative y offset of the
     * popup's own height lifts it so its bottom lines up with the anchor's bottom; without one, it
     * is placed at the bottom of the screen.
     */
    public void showAsDropDown(View parent) {
        backgroundAlpha(0.4f);
        if (null == parent) {
            locationPopWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        } else {
            locationPopWindow.showAsDropDown(parent, 0, -locationPopWindow.getHeight());
        }
        ActivityCleaner.animateTopMargin(locationPopWindow.getContentView());
        if (activityDialogShowChangeListener != null) {
            activityDialogShowChangeListener.mActivityDialogOnDismissListener(true, null);
        }
    }

    /**
     * Leaves the list untouched; only the status views change.
     */
    public void showError() {
        errorTv.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        rushLoading.setVisibility(View.GONE);
    }

    public interface PopClickListener {
        void listItemClick(PoiInfo poiInfo);

        void chooseAreaClick();

        void beforeShow();

        void reLocationClick();

        void onPopDismiss();
    }

    /**
     * Shows at most five items of the list it wraps; the constructor replaces the initial empty
     * list with the caller's.
     */
    public static class LocationListAdapter extends BaseAdapter {
        private ArrayList<PoiInfo> mDatas = new ArrayList<>(5);
        private Context mContext;

        public LocationListAdapter(Context context, ArrayList<PoiInfo> datas) {
            this.mContext = context;
            this.mDatas = datas;
        }

        //清空数据
        public void clearData() {
            mDatas.clear();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Caps the row count at five: 8 items give 5 rows, and 3 items give 3.
            return mDatas.size() < 5 ? mDatas.size() : 5;
        }

        @Override
        public PoiInfo getItem(int position) {
            // Positions past the cap return null, which getView checks before binding.
            if (position < getCount()) {
                return mDatas.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder2 holder = null;
            if (convertView == null) {
                holder = new ViewHolder2();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.pop_location_listitem, parent, false);
                holder.titleView = convertView.findViewById(R.id.title);
                holder.msgView = convertView.findViewById(R.id.msg);
                holder.dividerView = convertView.findViewById(R.id.diliver);
                convertView.setTag(holder);
            } else {
                // A recycled row with a foreign tag leaves holder null, and the row is then
                // returned unbound.
                Object tag = convertView.getTag();
                if (tag instanceof ViewHolder2) {
                    holder = (ViewHolder2) tag;
                }
            }
            PoiInfo item = getItem(position);
            if (null != item && null != holder) {
                holder.titleView.setText(item.getName());
                FontUtils.setTextSizeScaledWithMax(holder.titleView, 14f, 2.0f);
                holder.msgView.setText(item.getAddress());
                FontUtils.setTextSizeScaledWithMax(holder.msgView, 12f, 2.0f);
                // The divider is hidden on the last visible row: with 5 rows, position 4 hides it
                // and positions 0 to 3 show it.
                holder.dividerView.setVisibility(getCount() - 1 <= position ? View.GONE : View.VISIBLE);
            }
            return convertView;
        }

        /**
         * Holds a row's views, looked up once in getView and kept as the row's tag.
         */
        public static class ViewHolder2 {
            public TextView titleView, msgView;
            public View dividerView;
        }
    }
}
