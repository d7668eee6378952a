/*
 * Serves a caller-owned list of Fragment instances to a ViewPager2 through FragmentStateAdapter,
 * one page per list entry.
 */
package com.jallevio.client.photo.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import com.jallevio.client.framework.utils.CommonUtils;

public class AlbumPhotoActivityAdapter extends FragmentStateAdapter {
    public List<Fragment> fragments;

    public AlbumPhotoActivityAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // An out-of-range position yields a blank Fragment instead of an exception; a null list
        // gives zero items.
        if(CommonUtils.isValidIndex(fragments, position)){
            return fragments.get(position);
        }
        return new Fragment();
    }

    @Override
    public int getItemCount() {
        return null != fragments ? fragments.size() : 0;
    }
}
