/*
 * Pages a list of grid menus, each inner list in gridPages becoming one page that holds a
 * JallevioGridView backed by a GridMenuAdapter. That adapter receives the page index, sourceName,
 * enableFlag and the shared callback. instantiateItem returns the page view itself, which is why
 * isViewFromObject compares by identity.
 */
package com.jallevio.client.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.huawei.jallevio.data.bean.GridInfo;
import com.jallevio.client.framework.view.base.JallevioGridView;
import com.jallevio.client.home.R;

import java.util.List;

import unnamed.ActivityDialogListener;
import unnamed.GridMenuAdapter;
import com.jallevio.client.framework.utils.CommonUtils;

public class MenuViewPagerAdapter extends PagerAdapter {
    /**
     * Held without copying, so changes to the caller's outer list change the page count.
     */
    private List<List<GridInfo>> gridPages;
    private Context context;
    private String sourceName;
    private int sidePadding;
    private boolean enableFlag;
    private ActivityDialogListener gridCallback;

    public MenuViewPagerAdapter(Context context, List<List<GridInfo>> gridPages, String sourceName, int sidePadding,
        boolean enableFlag, ActivityDialogListener gridCallback) {
        this.gridPages = gridPages;
        this.context = context;
        this.sourceName = sourceName;
        this.sidePadding = sidePadding;
        this.enableFlag = enableFlag;
        this.gridCallback = gridCallback;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        if (gridPages == null) {
            return 0;
        } else {
            return gridPages.size();
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without a parent and then added to the container explicitly below.
        View view = LayoutInflater.from(context).inflate(R.layout.home_menu_grid, null);
        JallevioGridView selectGridView = view.findViewById(R.id.home_palacemenu_gridview);
        selectGridView.setPadding(sidePadding, 0, sidePadding, 0);
        // An out-of-range position still adds a padded but empty grid page.
        if (CommonUtils.isValidIndex(gridPages, position)) {
            List<GridInfo> list = gridPages.get(position);
            // 加载列表项
            selectGridView.setAdapter(new GridMenuAdapter(context, list, position, sourceName, enableFlag, gridCallback));
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The page is removed only when the container is a ViewPager; any other container keeps
        // it.
        if (container != null && container instanceof ViewPager) {
            if (object instanceof View) {
                ((ViewPager) container).removeView((View) object);
            }
        }
    }
}
