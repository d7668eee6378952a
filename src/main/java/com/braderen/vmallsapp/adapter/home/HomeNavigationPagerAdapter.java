/*
 * Pages through ready-made LinearLayout views instead of fragments. instantiateItem adds page i to
 * the container and returns the view itself as the page key, isViewFromObject matches by identity,
 * and destroyItem removes the view at the same index.
 */
package com.braderen.vmallsapp.adapter.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import unnamed.CommonUtil;

public class HomeNavigationPagerAdapter extends FragmentPagerAdapter {

    private List<LinearLayout> pageViews;

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        // The view to remove is looked up by index in pageViews, not taken from the key object.
        viewGroup.removeView(this.pageViews.get(i));
    }

    @Override
    public void setPrimaryItem(ViewGroup viewGroup, int i, Object obj) {
    }

    public int getCount() {
        // A null or empty page list counts as no pages.
        if (CommonUtil.isEmpty(this.pageViews)) {
            return 0;
        }
        return this.pageViews.size();
    }

    public Fragment getItem(int i) {
        return null;
    }

    public Object instantiateItem(ViewGroup viewGroup, int i) {
        LinearLayout linearLayout = this.pageViews.get(i);
        viewGroup.addView(linearLayout);
        return linearLayout;
    }

    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    protected HomeNavigationPagerAdapter() {
        super(null);
    }
}
