/*
 * Feeds a ViewPager with fragments that are added to the FragmentManager without a container;
 * their views are then moved by hand into the pager. The page key is the fragment's view itself,
 * matched by identity in isViewFromObject. Destroying a page only removes the view and leaves the
 * fragment added. Each fragment's data is loaded the first time its page becomes primary.
 */
package com.jallevio.client.cart.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import com.google.gson.JsonParseException;
import com.jallevio.client.framework.fragment.AbstractFragment;

import java.util.List;

import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.Logger2;

public class CartFragmentPagerAdapter extends PagerAdapter {
    private final String TAG = getClass().getName();

    private List<AbstractFragment> abstractFragments;

    private FragmentManager fragmentManager;

    public CartFragmentPagerAdapter(FragmentManager fragmentManager, List<AbstractFragment> abstractFragments) {
        this.fragmentManager = fragmentManager;
        this.abstractFragments = abstractFragments;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (CommonUtils.isValidIndex(abstractFragments, position)) {
            // Only the view is removed; the fragment stays added, so instantiateItem reuses it
            // without another transaction.
            container.removeView(abstractFragments.get(position).getView());
        }

    }

    public List<AbstractFragment> getAbstractFragments() {
        return abstractFragments;
    }

    @Override
    public int getCount() {
        return abstractFragments.size();
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        //position索引数据有效性判断
        Fragment fragment = CommonUtils.isValidIndex(abstractFragments, position) ? abstractFragments.get(position) : null;
        if (null != fragment) {
            try {
                // Added with its class name as tag and no container; executePendingTransactions
                // carries out the add now, so the getView call below sees its result.
                if (!fragment.isAdded()) {
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.add(fragment, fragment.getClass().getName());
                    ft.commitAllowingStateLoss();
                    fragmentManager.executePendingTransactions();
                }
            } catch (ClassCastException | IllegalStateException | IndexOutOfBoundsException
                    | OutOfMemoryError | NullPointerException | UnsupportedOperationException
                    | SecurityException | JsonParseException | NumberFormatException e) {
                Logger2.logger.error(TAG, "com.jallevio.client.base.view.FragmentViewPagerAdapter#instantiateItem");
            }

            View view = fragment.getView();
            if (null != view) {
                ViewGroup parent = null;
                // addView throws if the view still has a parent, so it is removed from that parent.
                if (view.getParent() instanceof ViewGroup) {
                    parent = (ViewGroup) view.getParent();
                }
                if (null != parent) {
                    parent.removeView(view);
                }
                container.addView(fragment.getView());
            }
            // The view doubles as the page key; when it is null the pager receives a null key.
            return fragment.getView();
        }
        return null;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are matched by identity with the view returned from instantiateItem.
        return view == object;
    }

    public void setAbstractFragments(List<AbstractFragment> abstractFragments) {
        this.abstractFragments = abstractFragments;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);

        //首次显示时加载数据并标记已加载
        if (CommonUtils.isValidIndex(abstractFragments, position)
                && !abstractFragments.get(position).hasLoadData(position)) {
            abstractFragments.get(position).getData();
            abstractFragments.get(position).setLoadDataFlag(position);
        }
    }
}
