/*
 * Extends the DIY package cell adapter with a check mark. Cells come from the popup layout, whose
 * holder also finds the check image. Binding runs the base steps first, then shows the check mark
 * when the item's isSelect flag is set. Both creation entry points return the popup holder, so the
 * base layout is not inflated here.
 */
package com.jallevio.client.product.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.jallevio.data.bean.DIYSbomPackageInfo;
import com.jallevio.client.product.R;

import java.util.List;

import com.jallevio.client.framework.utils.CommonUtils;

public class PackageDiyInPopupAdapter extends PackageDiyAdapter {
    public PackageDiyInPopupAdapter(Context context, List<DIYSbomPackageInfo> data, View.OnClickListener clickListener) {
        super(context, data, clickListener);
    }

    @Override
    public DiyViewHolder createDiyHolder(ViewGroup parent, int viewType) {
        return createPopupViewHolder(parent, viewType);
    }

    @Override
    public void bindViewHolder(DiyViewHolder holder, int position) {
        super.bindViewHolder(holder, position);
        // The base bind may already have returned for this position; the index and null checks are
        // repeated because the check image is set only here.
        if (!CommonUtils.isValidIndex(data, position)) {
            return;
        }
        DIYSbomPackageInfo info = data.get(position);
        if (info == null) {
            return;
        }
        // An item without attributes is cleared by the base bind but still gets its check mark
        // from isSelect.
        if (info.isSelect) {
            holder.checkImage.setVisibility(View.VISIBLE);
        } else {
            holder.checkImage.setVisibility(View.GONE);
        }
    }

    class PopupViewHolder extends DiyViewHolder {


        private PopupViewHolder(View view) {
            super(view);
            // Only this holder type sets the check image that bindViewHolder depends on.
            checkImage = view.findViewById(R.id.cbtn_check_on_normal);
        }
    }

    public PopupViewHolder createPopupViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.prd_diy_item_popup, parent, false);
        return new PopupViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPopupViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((DiyViewHolder) holder, position);
    }

}
