/*
 * Keeps an HwSubTabWidget and a ViewPager2 in step. Each tab carries its page fragment and the
 * pager builds its pages from the tabs. Choosing a tab moves the pager, and paging moves the tab
 * selection and indicator.
 */
package com.jallevio.client.localAlbum.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.uikit.hwsubtab.widget.HwSubTab;
import com.huawei.uikit.hwsubtab.widget.HwSubTabListener;
import com.huawei.uikit.hwsubtab.widget.HwSubTabWidget;

public class AlbumPhotoActivityAdapter extends FragmentStateAdapter implements HwSubTabListener {
    private HwSubTabWidget tabWidget;
    private ViewPager2 viewPager;

    public AlbumPhotoActivityAdapter(FragmentActivity activity, HwSubTabWidget tabLayout, ViewPager2 viewPager) {
        super(activity);
        this.tabWidget = tabLayout;
        this.viewPager = viewPager;
        // Registered once here so that page swipes are mirrored on the tab bar.
        this.viewPager.registerOnPageChangeCallback(new AlbumPhotoActivityAdapter.PageChangeListener());
    }

    public void selectTab(int index) {
        this.tabWidget.selectSubTab(this.tabWidget.getSubTabAt(index));
    }

    /**
     * Empty titles are skipped, so no tab or page is added for them; the fragment goes into
     * newSubTab and is later read back as the tab's tag.
     */
    public void addTab(String title, Fragment fragment, boolean setSelected) {
        if (!TextUtils.isEmpty(title)) {
            this.tabWidget.addSubTab(this.tabWidget.newSubTab(title, this, fragment), setSelected);
        }

    }

    @Override
    @NonNull
    public Fragment createFragment(int position) {
        // Falls back to an empty Fragment when the tab's tag isn't a Fragment.
        return this.tabWidget.getSubTabAt(position).getTag() instanceof Fragment ? (Fragment)this.tabWidget.getSubTabAt(position).getTag() : new Fragment();
    }

    @Override
    public int getItemCount() {
        // The pager shows one page per tab added through addTab.
        return this.tabWidget.getSubTabCount();
    }

    @Override
    public void onSubTabReselected(HwSubTab hwSubTab, FragmentTransaction fragmentTransaction) {
    }

    @Override
    public void onSubTabSelected(HwSubTab hwSubTab, FragmentTransaction fragmentTransaction) {
        // Tab positions map one-to-one to page indexes.
        this.viewPager.setCurrentItem(hwSubTab.getPosition());
    }

    @Override
    public void onSubTabUnselected(HwSubTab hwSubTab, FragmentTransaction fragmentTransaction) {
    }

    class PageChangeListener extends ViewPager2.OnPageChangeCallback {
        private PageChangeListener() {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            // Forwards the fractional scroll progress so the tab indicator follows the swipe.
            AlbumPhotoActivityAdapter.this.tabWidget.setSubTabScrollingOffsets(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            AlbumPhotoActivityAdapter.this.selectTab(position);
        }
    }
}
