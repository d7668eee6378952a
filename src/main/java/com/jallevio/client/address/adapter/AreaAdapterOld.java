/*
 * Backs a list of regions for address selection: each row shows a region name, colored by whether
 * its id equals the stored selected code, and a tip icon shown only for one fixed region name that
 * pops a toast when tapped. getView binds rows through a ViewHolder kept in the row's tag, so
 * recycled rows skip view lookups. setSelectedCode only changes which row is highlighted on the
 * next bind.
 */
package com.jallevio.client.address.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.bean.RegionVO;
import com.jallevio.client.address.R;
import com.jallevio.client.framework.utils.CommonUtils;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils2.ToastUtils;

import java.util.List;

/**
 * 地址管理里地址的adapter
 */
public class AreaAdapterOld extends BaseAdapter {

    public Context context;
    public List<RegionVO> regions;
    /**
     * Compared against each region's id in getView; left at its default 0, it highlights a region
     * only if that region's id is 0.
     */
    public long selectedCode;
    /**
     * One listener instance is shared by every row whose tip icon is visible.
     */
    public View.OnClickListener otherAreaClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ToastUtils.getInstance().showToastResId(context, R.string.address_toast);
        }
    };

    /**
     * 地址管理里地址的construct
     *
     * @param context 上下文
     * @param regions 展示的地址示例
     */
    public AreaAdapterOld(Context context, List<RegionVO> regions) {
        this.context = context;
        this.regions = regions;
    }

    /**
     * setselectCode
     *
     * @param selectedCode selectcode
     */
    public void setSelectedCode(long selectedCode) {
        LogMaker.Companion.info("AreaAdapterOld", "setSelectedCode");
        // The new code shows only after the list rebinds its rows, for example through
        // notifyDataSetChanged, since nothing here triggers a redraw.
        this.selectedCode = selectedCode;
    }

    @Override
    public int getCount() {
        // A null list is treated like an empty one, so the list shows no rows instead of failing.
        if (regions == null || regions.isEmpty()) {
            return 0;
        }
        return regions.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions yield null rather than an exception.
        if (CommonUtils.isValidIndex(regions, position)) {
            return regions.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View converView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (converView == null) {
            holder = new ViewHolder();
            // Passing the parent with attachToRoot false lets the row take layout params from the
            // parent without being added to it here.
            converView = LayoutInflater.from(context).inflate(R.layout.area_item_old, viewGroup, false);
            ViewHolder.setNameView(holder, (TextView) converView.findViewById(R.id.area_name));
            ViewHolder.setTipView(holder, (ImageView) converView.findViewById(R.id.area_tip));
            converView.setTag(holder);
        } else if (converView.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) converView.getTag();
        }
        if (CommonUtils.isValidIndex(regions, position) && holder != null) {
            RegionVO region = regions.get(position);
            ViewHolder.getNameView(holder).setText(region.getName());
            FontUtils.setTextSizeScaledWithMax(ViewHolder.getNameView(holder), 12.0F, 2.0F);
            // Both branches set a color because a recycled row still carries the color from its
            // previous region.
            if (selectedCode == region.getId()) {
                ViewHolder.getNameView(holder).setTextColor(context.getResources().getColor(R.color.bg_enable_red));
            } else {
                ViewHolder.getNameView(holder).setTextColor(context.getResources().getColor(R.color.color_333333));
            }
            // Visibility is set in both branches for the same recycling reason; a hidden icon
            // keeps its listener but cannot be tapped while gone.
            if ("其它地区".equals(region.getName())) {
                ViewHolder.getTipView(holder).setVisibility(View.VISIBLE);
                ViewHolder.getTipView(holder).setOnClickListener(otherAreaClickListener);
            } else {
                ViewHolder.getTipView(holder).setVisibility(View.GONE);
            }
        }
        return converView;
    }

    public static class ViewHolder {
        public TextView nameView;
        public ImageView tipView;

        private ViewHolder() {}

        public static TextView getNameView(ViewHolder holder) {
            return holder.nameView;
        }

        /**
         * Returns the view it stores so the call can be used inline.
         */
        public static TextView setNameView(ViewHolder holder, TextView nameView) {
            holder.nameView = nameView;
            return holder.nameView;
        }

        public static ImageView getTipView(ViewHolder holder) {
            return holder.tipView;
        }

        public static ImageView setTipView(ViewHolder holder, ImageView tipView) {
            holder.tipView = tipView;
            return holder.tipView;
        }
    }
}
