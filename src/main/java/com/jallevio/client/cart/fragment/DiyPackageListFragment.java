/*
 * Shows a DIY package group in a vertical RecyclerView backed by DiyPackageItemAdapter. The
 * argument constructor stores the context, group and selection listener, and first clears the
 * checked flag of every package, so the list opens with nothing selected. onCreateView then
 * inflates the layout and builds the adapter from the same group object. The no-argument
 * constructor sets none of these fields.
 */
package com.jallevio.client.cart.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.jallevio.data.bean.DIYGroup;
import com.huawei.jallevio.data.bean.SbomDIYPackageInfo;
import com.jallevio.client.cart.R;
import com.jallevio.client.cart.adapter.DiyPackageItemAdapter;
import com.jallevio.client.cart.view.CartDiySelectListener;
import com.jallevio.client.framework.fragment.AbstractFragment;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import utils.CollectionHelper;

/**
 * DIY list fragment
 */
public class DiyPackageListFragment extends AbstractFragment {
    private static final String TAG = "PackageProductListFragment";
    private RecyclerView mPackageProductListView;
    private Context mContext;
    private View diyView;
    private DIYGroup mPackageGroup;
    private DiyPackageItemAdapter adapter;
    private CartDiySelectListener mDiyPackageChooseListener;

    /**
     * Leaves context, group and listener null, so onCreateView returns null for an instance made
     * this way, as when the system recreates the fragment.
     */
    public DiyPackageListFragment() {
    }

    /**
     * constructor
     * @param context context
     * @param mDiyPrefixProductGroup diy data
     * @param mDiyPackageChooseListener diy callback
     */
    public DiyPackageListFragment(Context context, DIYGroup mDiyPrefixProductGroup, CartDiySelectListener mDiyPackageChooseListener) {
        super();
        mContext = context;
        mPackageGroup = mDiyPrefixProductGroup;
        this.mDiyPackageChooseListener = mDiyPackageChooseListener;
        // Mutates the caller's DIYGroup in place; the adapter built later receives this same
        // object.
        restData(mDiyPrefixProductGroup);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflates with the stored context instead of the supplied inflater, and with no parent,
        // so the layout root's own layout params are not applied.
        if (mContext != null) {
            diyView = LayoutInflater.from(mContext).inflate(R.layout.cart_diy_package_list, null);
            initView();
            return diyView;
        }
        return null;
    }

    private void initView() {
        // Guards against a call before diyView has been inflated.
        if (diyView == null) {
            return;
        }
        mPackageProductListView = (RecyclerView) diyView.findViewById(R.id.diy_package_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mPackageProductListView.setLayoutManager(layoutManager);
        adapter = new DiyPackageItemAdapter(mContext, mPackageGroup, mDiyPackageChooseListener);
        mPackageProductListView.setAdapter(adapter);
    }

    @Override
    public void backToTop() {
         super.backToTop();
    }

    /**
     * Reset the selected status
     * @param selectPackageGroup list
     */
    private void restData(DIYGroup selectPackageGroup) {
        // A null group, a null map or an empty map has nothing to reset.
        if (selectPackageGroup == null || selectPackageGroup.getPackageMap() == null
                || selectPackageGroup.getPackageMap().isEmpty()) {
            return;
        }
        Map<String, List<SbomDIYPackageInfo>> map = selectPackageGroup.getPackageMap();
        Iterator<Map.Entry<String, List<SbomDIYPackageInfo>>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, List<SbomDIYPackageInfo>> next = iterator.next();
            // Null entries, empty lists and packages without a selectAttr are skipped, so only
            // selections that exist are cleared.
            if (next == null || CollectionHelper.isEmpty(next.getValue())) {
                continue;
            }
            Iterator<SbomDIYPackageInfo> subIterator = next.getValue().iterator();
            while (subIterator.hasNext()) {
                SbomDIYPackageInfo sbomDiyPackage = subIterator.next();
                if (sbomDiyPackage == null || sbomDiyPackage.getSelectAttr() == null) {
                    continue;
                }
                sbomDiyPackage.getSelectAttr().setCheck(false);
            }
        }
    }
}
