/*
 * Shows the items of one DIY group as a vertical RecyclerView list. The three-argument constructor
 * stores the context, the group and the selection listener, then immediately clears every item's
 * check flag in the group's package map, so the list starts with nothing selected. onCreateView
 * inflates the layout with the stored context, and initView attaches a LinearLayoutManager and a
 * DiyPackageItemAdapter built from that same group and listener. With the no-argument constructor
 * the context stays null, and no view is created.
 */
package com.jallevio.client.cart.view;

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
import com.jallevio.client.framework.fragment.AbstractFragment;

import java.util.List;
import java.util.Map;

import unnamed.CommonUtils2;

/**
 * 组套商品列表
 */
public class DiyPackageListFragment extends AbstractFragment {
    private static final String TAG = "PackageProductListFragment";

    private Context mContext;

    private DIYGroup mPackageGroup;

    private DiyPackageItemAdapter adapter;

    private RecyclerView mPackageProductListView;

    private View diyView;

    private CartDiySelectListener mDiyPackageChooseListener;

    public DiyPackageListFragment() {
    }

    /**
     * The reset runs on the caller's group objects themselves, so any selection already stored on
     * them is cleared before the adapter ever reads them.
     */
    public DiyPackageListFragment(Context mContext, DIYGroup mPackageGroup, CartDiySelectListener mPackageChooseListener) {
        this.mContext = mContext;
        this.mPackageGroup = mPackageGroup;
        this.mDiyPackageChooseListener = mPackageChooseListener;
        restData(mPackageGroup);
    }

    /**
     * Runs only after diyView has been inflated; the guard stops findViewById from being called on
     * a null view.
     */
    private void initView() {
        if (diyView == null) {
            return;
        }

        mPackageProductListView = diyView.findViewById(R.id.diy_package_list);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mPackageProductListView.setLayoutManager(manager);

        // The adapter gets the same group whose check flags restData cleared, plus the listener
        // that reports selections back to the caller.
        adapter = new DiyPackageItemAdapter(mContext, mPackageGroup, mDiyPackageChooseListener);
        mPackageProductListView.setAdapter(adapter);
    }

    /**
     * 重置组套商品的选中属性为未选中
     */
    private void restData(DIYGroup mPackageGroup) {
        // A null group, a null map or an empty map leaves nothing to reset.
        if (mPackageGroup == null || mPackageGroup.getPackageMap() == null || mPackageGroup.getPackageMap().isEmpty()) {
            return;
        }
        for (Map.Entry<String, List<SbomDIYPackageInfo>> entry : mPackageGroup.getPackageMap().entrySet()) {
            // Null entries and empty item lists are skipped, and items without a select attribute
            // are left untouched.
            if (entry == null || CommonUtils2.isEmpty(entry.getValue())) {
                continue;
            }
            for (SbomDIYPackageInfo sbomDIYPackageInfo : entry.getValue()) {
                if (sbomDIYPackageInfo != null && sbomDIYPackageInfo.getSelectAttr() != null) {
                    sbomDIYPackageInfo.getSelectAttr().setCheck(false);
                }
            }
        }
    }

    @Override
    public void backToTop() {
        super.backToTop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The supplied inflater and container are ignored; the layout is inflated from the stored
        // context with no parent.
        if (mContext != null) {
            diyView = LayoutInflater.from(mContext).inflate(
                    R.layout.cart_diy_package_list, null);
            initView();
            return diyView;
        }
        // Without a context, which is the case after the no-argument constructor, the fragment has
        // no view.
        return null;
    }
}
