/*
 * Pages through a fixed list of AbstractFragment pages on top of FragmentPagerAdapter, and lets
 * the pages listed in keptFragments survive being paged away. destroyItem skips the base teardown
 * for a kept page. instantiateItem hands back a kept page that is still added and has a view,
 * reattaching that view to the container when it has no parent. All other pages, and any exception
 * in these two paths, go to the base class. setPrimaryItem records the current page in
 * primaryFragment.
 */
package com.jallevio.client.home.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jallevio.client.framework.fragment.AbstractFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.Logger2;

/**
 * FragmentViewPagerAdapterEx
 */
public class FragmentViewPagerAdapterEx extends FragmentPagerAdapter {
    private static final String TAG = "FragmentViewPagerAdapterEx";

    /**
     * Never null after construction: a null argument becomes an empty list.
     */
    private List<AbstractFragment> fragments;

    private AbstractFragment primaryFragment;

    /**
     * Null with the first constructor, in which case isKept is false for every page and the
     * adapter acts as a plain FragmentPagerAdapter.
     */
    private List<AbstractFragment> keptFragments;

    /**
     * Constructor
     *
     * @param fm fragmentManager
     * @param fragments fragments
     */
    public FragmentViewPagerAdapterEx(FragmentManager fm,
                                      @NonNull List<AbstractFragment> fragments) {
        super(fm);
        if (fragments == null) {
            this.fragments = new ArrayList<>();
        } else {
            this.fragments = fragments;
        }
    }

    /**
     * Constructor with kept fragments
     *
     * @param fm fragmentManager
     * @param fragments fragments
     * @param keptFragments a list of kept fragments
     */
    public FragmentViewPagerAdapterEx(FragmentManager fm,
                                      @NonNull List<AbstractFragment> fragments, List<AbstractFragment> keptFragments) {
        super(fm);
        if (fragments == null) {
            this.fragments = new ArrayList<>();
        } else {
            this.fragments = fragments;
        }
        this.keptFragments = keptFragments;
    }

    // Whether the fragment is in the list of kept fragments
    private boolean isKept(AbstractFragment fragment) {
        // Returns false for a null fragment, for a null or empty kept list, and for pages not in
        // it; List.contains uses equals to decide.
        if (fragment == null) {
            return false;
        } else if (!CommonUtils2.isEmpty(keptFragments) && keptFragments.contains(fragment)) {
            return true;
        }
        return false;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            AbstractFragment fragment = null;
            // An out-of-range position leaves fragment null, which is never kept, so that page is
            // torn down as usual.
            if (CommonUtils.isValidIndex(fragments, position)) {
                fragment = fragments.get(position);
            }
            // 当前fragment需保留时不调用父类的destroyItem
            if (!isKept(fragment)) {
                super.destroyItem(container, position, object);
            }
        }  catch (RuntimeException e) {
            // After logging, the page is still handed to the base teardown.
            Logger2.Companion.w(TAG, "destroyItem error" + e.getMessage());
            super.destroyItem(container, position, object);
        } catch (Exception e) {
            Logger2.Companion.w(TAG, "destroyItem error");
            super.destroyItem(container, position, object);
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when its FragmentManager holds no fragment for the
        // position yet.
        return fragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        try {
            AbstractFragment fragment = null;
            if (CommonUtils.isValidIndex(fragments, position)) {
                fragment = fragments.get(position);
            }
            // 需保留当前fragment时，直接返回这个已被添加进去的fragment
            if (isKept(fragment)) {
                if (fragment.isAdded()) {
                    View fragmentView = fragment.getView();
                    if (fragmentView != null) {
                        // Only a parentless view is added, because adding a view that already has
                        // a parent throws IllegalStateException.
                        if (fragmentView.getParent() == null) {
                            container.addView(fragment.getView());
                        }
                        return fragment;
                    } else {
                        // A kept page that has no view, or is not added, is rebuilt through the
                        // base class.
                        return super.instantiateItem(container, position);
                    }
                } else {
                    return super.instantiateItem(container, position);
                }
            } else {
                return super.instantiateItem(container, position);
            }
        } catch (RuntimeException e) {
            // After logging, creation falls back to the base class.
            Logger2.Companion.w(TAG, "instantiateItem error" + e.getMessage());
            return super.instantiateItem(container, position);
        } catch (Exception e) {
            Logger2.Companion.w(TAG, "instantiateItem error");
            return super.instantiateItem(container, position);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Only AbstractFragment objects are recorded; the base call always runs so the base class
        // updates the primary page as usual.
        if (object instanceof AbstractFragment) {
            primaryFragment = (AbstractFragment) object;
        }
        super.setPrimaryItem(container, position, object);
    }
}
