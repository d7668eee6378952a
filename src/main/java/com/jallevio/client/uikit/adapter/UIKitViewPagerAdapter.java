/*
 * Shows a fixed list of fragments in a ViewPager2 and gives each page the hash code of its
 * fragment as its stable id. The constructor records those hash codes in itemIds, and containsItem
 * checks against them. getItemId computes the id from the live list, so the two agree only for
 * fragments that were in the list at construction. createFragment and getItemCount index the same
 * list, so it must keep the size and order the pager was given.
 */
package com.jallevio.client.uikit.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogManager;

public class UIKitViewPagerAdapter extends FragmentStateAdapter {
    private List<Fragment> fragments;
    private List<Integer> itemIds = new ArrayList<>();

    public UIKitViewPagerAdapter(FragmentActivity fragmentActivity, List<Fragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;

        for (int i = 0; i < this.fragments.size(); i++) {
            itemIds.add(this.fragments.get(i).hashCode());
        }
    }

    @Override
    public boolean containsItem(long itemId) {
        LogManager.Companion.error("UIKitViewPagerAdapter", "containsItem  itemId==" + itemId);
        // item ids are stored as int hash codes, so compare as int rather than a boxed Long
        return itemId == (int) itemId && itemIds.contains((int) itemId);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        LogManager.Companion.error("UIKitViewPagerAdapter", "getItemId  itemId==" + super.getItemId(position));
        LogManager.Companion.error("UIKitViewPagerAdapter", "getItemId  position==" + super.getItemId(position));

        // The int hash widens to long, so every id returned here passes the int round-trip test in
        // containsItem; for example, a hash of -5 becomes id -5, and casting it back gives -5
        // again.
        return fragments.get(position).hashCode();
    }

}
