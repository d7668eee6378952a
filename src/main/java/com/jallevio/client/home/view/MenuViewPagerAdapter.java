/*
 * Shows one grid per ViewPager page, each backed by a MenuGridAdapter built from that page's
 * GridInfo list together with the shared tag, option flag and callback.
 */
package com.jallevio.client.home.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.huawei.jallevio.data.bean.GridInfo;
import com.jallevio.client.R;
import com.jallevio.client.framework.view.base.JallevioGridView;

import java.util.List;

import unnamed.CollectionUtils;
import common.MenuGridAdapter;
import common.MenuItemCallback;

public class MenuViewPagerAdapter extends PagerAdapter {
    private List<List<GridInfo>> pages;
    private Context context;
    private String menuTag;
    private int padding;
    private boolean menuOption;
    private MenuItemCallback callback;

    public MenuViewPagerAdapter(Context context, List<List<GridInfo>> list, String tag, int padding, boolean option, MenuItemCallback callback) {
        // Keeps the caller's list itself, not a copy.
        pages = list;
        this.context = context;
        menuTag = tag;
        this.padding = padding;
        menuOption = option;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        if (pages == null) {
            return 0;
        }
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the page view itself as its key.
        return view == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        // A new grid is inflated for every page that is created; pages are not reused.
        View inflate = LayoutInflater.from(context).inflate(R.layout.home_menu_grid, null);
        JallevioGridView jallevioGridView = (JallevioGridView) inflate.findViewById(R.id.home_palacemenu_gridview);
        jallevioGridView.setPadding(padding, 0, padding, 0);
        // A position outside the list gets a grid with no adapter.
        if (CollectionUtils.isValidIndex(pages, position)) {
            jallevioGridView.setAdapter(new MenuGridAdapter(context, pages.get(position), position, menuTag, menuOption, callback));
        }
        viewGroup.addView(inflate);
        return inflate;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        // Assumes the container is a ViewPager and removes the page view that instantiateItem
        // returned.
        if (viewGroup != null && obj != null) {
            ((ViewPager) viewGroup).removeView((View) obj);
        }
    }
}
