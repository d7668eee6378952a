/*
 * Pager adapter that hosts a replaceable list of AbstractFragments by adding each fragment to the
 * FragmentManager without a container and moving its view into the pager itself. instantiateItem
 * adds the fragment if needed, executes the transaction so the view exists, attaches that view and
 * returns it as the page key. destroyItem only removes the view. setPrimaryItem loads each
 * fragment's data once per position. Callers that swap the list through setFragments must notify
 * the adapter themselves.
 */
package com.jallevio.client.cart.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import com.jallevio.client.framework.fragment.AbstractFragment;

import java.util.List;

import com.jallevio.client.framework.utils.CommonUtils;
import com.android.logmaker.LogMaker;

public class CartFragmentPagerAdapter extends PagerAdapter {
    private FragmentManager fragmentManager;
    private List<AbstractFragment> fragments;
    /**
     * The tag is the runtime class name, so subclasses log under their own name.
     */
    private final String tag = getClass().getName();

    public CartFragmentPagerAdapter(FragmentManager fm, List<AbstractFragment> fragments) {
        this.fragmentManager = fm;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (CommonUtils.isValidIndex(fragments, position)) {
            container.removeView(fragments.get(position).getView());
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = null;
        // Bounds-checked, so an invalid position yields a null page instead of an exception.
        if (CommonUtils.isValidIndex(fragments, position)) {
            fragment = fragments.get(position);
        }
        if (fragment != null) {
            try {
                if (!fragment.isAdded()) {
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    // Fragments are tagged by class name alone, so two instances of the same class
                    // share a tag.
                    ft.add(fragment, fragment.getClass().getName());
                    ft.commitAllowingStateLoss();
                    // Executing at once makes the fragment create its view before getView is read.
                    fragmentManager.executePendingTransactions();
                }
            } catch (Exception e) {
                // Failures are only logged; the view, if any, is still attached below.
                LogMaker.error(tag, "com.jallevio.client.base.view.FragmentViewPagerAdapter#instantiateItem");
            }

            View view = fragment.getView();
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    // Detaching from the old parent keeps addView from throwing.
                    parent.removeView(view);
                }
                container.addView(fragment.getView());
            }
            return fragment.getView();
        }
        return null;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The position is bounds-checked here. For example, position 2 on a two-item list is
        // skipped rather than throwing.
        if (CommonUtils.isValidIndex(fragments, position) && !fragments.get(position).hasLoadData(position)) {
            fragments.get(position).getData();
            fragments.get(position).setLoadDataFlag(position);
        }
    }

    public void setFragments(List<AbstractFragment> fragments) {
        // Replaces the backing list. getCount and later pages read the new list, while fragments
        // added from the old list stay added.
        this.fragments = fragments;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
