/*
 * Pager adapter whose pages are the views of a fixed list of AbstractFragments. instantiateItem
 * adds a fragment through the FragmentManager when it is not yet added, runs the transaction at
 * once so the view exists, then moves that view into the pager and returns the view itself as the
 * page key. destroyItem only detaches the view, so the fragment stays added and later
 * instantiations skip the transaction. setPrimaryItem asks each fragment to load its data the
 * first time its position becomes current.
 */
package com.jallevio.client.framework.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import com.jallevio.client.framework.fragment.AbstractFragment;

import java.util.List;

import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.LogManager;

/**
 * 布局为FragmentViewPager的adapter
 *
 */

public class FragmentViewPagerAdapter extends PagerAdapter {

    public static final String TAG = FragmentViewPagerAdapter.class.getName();
    /**
     * 是否将位置添加在标签中
     */
    public boolean includePositionInTag;
    public FragmentManager fragmentManager;
    public List<AbstractFragment> fragments;

    public FragmentViewPagerAdapter(FragmentManager fragmentManager,
                                    List<AbstractFragment> fragments) {
        super();
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
    }

    public FragmentViewPagerAdapter(FragmentManager fragmentManager,
                                    List<AbstractFragment> fragments, boolean includePositionInTag) {
        this(fragmentManager, fragments);
        this.includePositionInTag = includePositionInTag;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The fragment is left added to the manager; only its view leaves the container.
        if (CommonUtils.isValidIndex(fragments, position)) {
            AbstractFragment fragment = fragments.get(position);
            View viewFragment = fragment.getView();
            container.removeView(viewFragment);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // An out-of-range position throws here, while a null entry yields a null page.
        AbstractFragment fragment = fragments.get(position);
        View view;
        // 添加碎片 替换displayFragment实现
        if (null != fragment) {
            try {
                if (!fragment.isAdded()) {
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    if (includePositionInTag) {
                        ft.add(fragment, fragment.getClass().getName() + position);
                    } else {
                        ft.add(fragment, fragment.getClass().getName());
                    }
                    // Committing while allowing state loss avoids the exception a plain commit
                    // throws once the host state is saved.
                    ft.commitAllowingStateLoss();
                    /**
                     * 在添加ViewPage过程中若快速点击退出ViewPage，会抛
                     * java.lang.IllegalStateException:
                     * onStart异常.捕获调commitAllowingStateLoss方法之后FragmentView之前的异常
                     */
                    fragmentManager.executePendingTransactions();
                }
            } catch (IllegalStateException e) {
                LogManager.getInstance().logError(TAG, "com.jallevio.client.base.view.FragmentViewPagerAdapter#instantiateItem");
            }
            // 获取或创建视图
            view = fragment.getView();
            // If the transaction failed the view can be null, and then nothing is added and null
            // is returned.
            if (view != null) {
                // 判断新fragment对应的view是否有父对象，有的话要移除之前的父对象,否则重新加入的时候回报错"该视图已有父对象"
                ViewGroup parent = null;
                if (view.getParent() instanceof ViewGroup) {
                    parent = (ViewGroup) view.getParent();
                }
                if (parent != null) {
                    parent.removeView(view);
                }
                container.addView(fragment.getView());
            }
            // The view is the page key, which is why isViewFromObject compares by identity.
            return fragment.getView();
        }
        return null;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // The default PagerAdapter answer is POSITION_UNCHANGED, so notifyDataSetChanged does not
        // rebuild existing pages.
        return super.getItemPosition(object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Only an empty list is guarded; the flag set after getData keeps each position from
        // loading twice.
        if (fragments.size() > 0) {
            if (!fragments.get(position).hasLoadData(position)) {
                fragments.get(position).getData();
                fragments.get(position).setLoadDataFlag(position);
            }
        }
    }

}
