/*
 * Pager adapter that shows a fixed list of AbstractFragments by adding each one to the
 * FragmentManager without a container and then moving its view into the pager itself.
 * instantiateItem adds the fragment on first use, runs the transaction at once so its view exists,
 * and returns that view as the page key. isViewFromObject compares that key by identity.
 * destroyItem only detaches the view, so fragments stay added and are reused. setPrimaryItem calls
 * each fragment's getData once per position, guarded by the fragment's own load flag.
 */
package com.jallevio.client.base.view;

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

public class FragmentViewPagerAdapter extends PagerAdapter {
    private FragmentManager fragmentManager;
    private List<AbstractFragment> fragments;
    private boolean addWithIndexTag;
    private final String tag = "FragmentViewPagerAdapter";

    public FragmentViewPagerAdapter(FragmentManager fm, List<AbstractFragment> fragments) {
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
        LogMaker.info(tag, "destroyItem position:" + position);
        // Out-of-range positions are ignored, and the fragment itself stays in the
        // FragmentManager.
        if (CommonUtils.isValidIndex(fragments, position)) {
            container.removeView(fragments.get(position).getView());
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LogMaker.info(tag, "instantiateItem position:" + position);
        // This get is not bounds-checked, so a position outside the list throws
        // IndexOutOfBoundsException.
        Fragment fragment = fragments.get(position);
        if (fragment != null) {
            try {
                if (!fragment.isAdded()) {

                    FragmentTransaction ft = fragmentManager.beginTransaction();

                    if (addWithIndexTag) {
                        ft.add(fragment, fragment.getClass().getName() + position);
                    } else {
                        ft.add(fragment, fragment.getClass().getName());
                    }

                    // Committing with state loss allowed lets pages be created even after the host
                    // has saved its state.
                    ft.commitAllowingStateLoss();

                    // Running the transaction now makes the fragment create its view, which is
                    // read just below.
                    fragmentManager.executePendingTransactions();
                }
            } catch (Exception e) {
                // A failure while adding is only logged; the code still tries to attach whatever
                // view the fragment already has.
                LogMaker.error(tag,
                    "com.jallevio.client.base.view.FragmentViewPagerAdapter#instantiateItem");
            }

            View view = fragment.getView();
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    // A view can have only one parent, so it is detached first to keep addView
                    // from throwing. Only this view is removed from that old parent.
                    parent.removeView(view);
                }

                container.addView(fragment.getView());
            }

            // The returned view, which may be null, is the page key that isViewFromObject matches.
            return fragment.getView();
        }
        return null;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The size check only guards an empty list. For example, with three fragments and position
        // 1, getData runs on the first call and setLoadDataFlag(1) makes later calls skip it.
        if (fragments.size() > 0 && !fragments.get(position).hasLoadData(position)) {
            fragments.get(position).getData();
            fragments.get(position).setLoadDataFlag(position);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
