/*
 * FragmentPagerAdapter variant in which fragments that also appear in the optional extraFragments
 * list are handled by hand. If such a fragment is already added, instantiateItem re-parents its
 * view into the container and returns the fragment, and destroyItem just removes the view. Every
 * other page goes through the standard FragmentPagerAdapter add and detach path. Exceptions in
 * either method are logged and fall back to the superclass. A null primary list becomes an empty
 * one, so getCount returns zero.
 */
package com.jallevio.client.base.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jallevio.client.framework.fragment.AbstractFragment;

import java.util.ArrayList;
import java.util.List;

import com.jallevio.client.framework.utils.CommonUtils;
import common.ListUtil;
import com.android.logmaker.LogMaker;

public class FragmentViewPagerAdapterEx extends FragmentPagerAdapter {
    private List<AbstractFragment> fragments;
    private List<AbstractFragment> extraFragments;

    public FragmentViewPagerAdapterEx(FragmentManager fm, @NonNull List<AbstractFragment> fragments) {
        super(fm);
        // The @NonNull annotation is not enforced, so null is replaced by an empty list here.
        if (fragments == null) {
            this.fragments = new ArrayList<>();
        } else {
            this.fragments = fragments;
        }
    }


    public FragmentViewPagerAdapterEx(FragmentManager fm, @NonNull List<AbstractFragment> fragments,
        List<AbstractFragment> footerFragment) {
        super(fm);
        if (fragments == null) {
            this.fragments = new ArrayList<>();
        } else {
            this.fragments = fragments;
        }
        // May be null; isExtraFragment treats a null or empty list as having no extra fragments.
        this.extraFragments = footerFragment;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        try {
            AbstractFragment fragment = null;
            // An invalid position leaves fragment null, which isExtraFragment rejects, so the
            // superclass path handles it.
            if (CommonUtils.isValidIndex(fragments, position)) {
                fragment = fragments.get(position);
            }

            // Extra fragments that are already added get their view re-attached directly
            if (isExtraFragment(fragment)) {
                // An extra fragment that is added but has no view yet falls through to the final
                // superclass call below.
                if (fragment.isAdded()) {
                    View view = fragment.getView();
                    if (view != null) {
                        ViewGroup parent = (ViewGroup) view.getParent();
                        if (parent != null) {
                            parent.removeView(view);
                        }
                        container.addView(fragment.getView());
                        // Returning the fragment itself matches the object FragmentPagerAdapter
                        // uses, so the inherited isViewFromObject still pairs it with its view.
                        return fragment;
                    }
                } else {
                    return super.instantiateItem(container, position);
                }
            } else {
                return super.instantiateItem(container, position);
            }
        } catch (Exception e) {
            LogMaker.warn("FragmentViewPagerAdapterEx", "instantiateItem error");
        }

        // Reached after an exception, or when an added extra fragment has no view.
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            AbstractFragment fragment = null;
            if (CommonUtils.isValidIndex(fragments, position)) {
                fragment = fragments.get(position);
            }
            if (isExtraFragment(fragment)) {
                // Only the view is removed; the extra fragment stays added instead of being
                // detached as the superclass would do.
                container.removeView(fragment.getView());
            } else {
                super.destroyItem(container, position, object);
            }
        } catch (Exception e) {
            LogMaker.warn("FragmentViewPagerAdapterEx", "destroyItem error");
            // After a failure, the standard detach still runs for this object.
            super.destroyItem(container, position, object);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    private boolean isExtraFragment(AbstractFragment target) {
        if (target == null) {
            return false;
        }
        // Membership uses List.contains, so it relies on equals on the fragment objects.
        return !ListUtil.isEmpty(extraFragments) && extraFragments.contains(target);
    }
}
