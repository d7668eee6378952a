/*
 * Shows one expandable row per DIY package group. Each bind builds two fresh child adapters over
 * the group's package list. One is a horizontal strip of thumbnail cells with check marks. The
 * other is a vertical list that receives the helper's chosen packages, the selected sku's button
 * mode, the listener and the select flag. Whether the vertical list shows, and whether the label
 * reads expand or collapse, follow the group's open flag. Taps on the label, the strip and the
 * surrounding views all go to one group click listener, which is given the list, the row position
 * and this adapter.
 */
package com.jallevio.client.product.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.jallevio.data.bean.DIYSbomGroup;
import com.huawei.jallevio.data.bean.SkuInfo;
import com.huawei.jallevio.data.utils.ProductBasicInfoLogic;
import com.jallevio.client.product.R;
import com.jallevio.client.product.view.holder.PackageDiyItemViewHolder;

import java.util.List;

import unnamed.DiyGroupClickListener;
import unnamed.DiyPackageListener;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * 套包新样式
 */
public class PackageDiyAdapterNew extends RecyclerView.Adapter {
    private Context context;
    private List<DIYSbomGroup> datas;
    /**
     * Supplies the chosen packages, the selected sku's button mode and the logic passed to the
     * vertical adapter on every bind.
     */
    private ProductBasicInfoLogic mHelper;
    private DiyPackageListener listener;
    /**
     * Passed unchanged to each vertical package adapter.
     */
    private boolean select;

    public PackageDiyAdapterNew(Context context, List<DIYSbomGroup> groupList, SkuInfo skuInfo,
                                ProductBasicInfoLogic productBasicInfoLogic, boolean select, DiyPackageListener listener) {
        this.context = context;
        datas = groupList;
        mHelper = productBasicInfoLogic;
        this.select = select;
        this.listener = listener;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Holders of any other type are left unbound.
        if (holder instanceof PackageDiyItemViewHolder) {
            if (!com.jallevio.client.framework.utils.CommonUtils.isValidIndex(datas, position)) {
                return;
            }
            bindGroup(((PackageDiyItemViewHolder) holder), position);
        }
    }

    private void bindGroup(PackageDiyItemViewHolder holder, final int position) {
        DIYSbomGroup group = datas.get(position);
        holder.verticalLayout.setVisibility(View.GONE);//默认隐藏，没必要刷新状态
        // A null group, or one with an empty package list, leaves the row collapsed and returns
        // before any child adapters or listeners are set.
        if (group == null || group.getPackageList() == null || group.getPackageList().size() <= 0) {
            return;
        }
        // New adapters are created on every bind, so state held by the previous child adapters of
        // a recycled row is not carried over.
        DiyPackageRecyclerAdapter diyAdapter = new DiyPackageRecyclerAdapter(context, group.getPackageList(), String.valueOf(group.getGroupId()), mHelper.getChoseDiy(), listener, select);
        diyAdapter.setType(mHelper.obtainSelectedSkuInfo().productButton().obtainButtonMode());
        diyAdapter.setLogic(mHelper);
        if (datas.get(position).isOpen()) {
            //如果是展开的情况下
            holder.verticalLayout.setVisibility(View.VISIBLE);
            holder.showImg.setText(R.string.pack_up);
        } else {
            holder.verticalLayout.setVisibility(View.GONE);
            holder.showImg.setText(R.string.unfold);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        holder.horizonRv.setLayoutManager(layoutManager);
        // One listener instance serves every tappable view of the row; it is handed this adapter
        // together with the list and the position.
        DiyGroupClickListener clickListener = new DiyGroupClickListener(datas, position, this);
        PackageDiyInPopupAdapter inAdapter = new PackageDiyInPopupAdapter(context, group.getPackageList(), clickListener);
        holder.horizonRv.setAdapter(inAdapter);
        //竖着的
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        holder.verticalRv.setLayoutManager(layoutManager2);
        holder.verticalRv.setAdapter(diyAdapter);
        holder.showImg.setOnClickListener(clickListener);
        holder.diyLayout.setOnClickListener(clickListener);
        holder.showImg1.setText(datas.get(position).getGroupName());
        holder.horizonLayout.setOnClickListener(clickListener);
        holder.horizonTransparentView.setOnClickListener(clickListener);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        if (BaseUtils.isListEmpty(datas)) {
            return 0;
        }
        return datas.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent's context rather than the stored one.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.prd_diy_item_new, parent, false);
        return new PackageDiyItemViewHolder(view);
    }


}
