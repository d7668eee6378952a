/*
 * Extends the Tangram POJO group adapter in two ways. Cells without a type key get type 0 instead
 * of going to the parent lookup. The number of items before the first CanaryCard is worked out
 * from item ranges. c sends object lookups through the overridden a, so both paths share the
 * null-type-key rule.
 */
package com.tmall.wireless.tangram.dataparser.concrete;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.VirtualLayoutManager;

import unnamed.BindService;
import unnamed.CanaryCard;
import unnamed.CellData;
import unnamed.ContainerService;
import unnamed.ImageService;
import unnamed.ItemRange;
import unnamed.ViewTypeService;

public class JallevioPojoGroupBasicAdapter extends PojoGroupBasicAdapter {
    public JallevioPojoGroupBasicAdapter(@NonNull Context context, @NonNull VirtualLayoutManager layoutManager, @NonNull
            ContainerService containerService, @NonNull ViewTypeService viewTypeService, @NonNull
            BindService bindService, @NonNull ImageService imageService) {
        super(context, layoutManager, containerService, viewTypeService, bindService, imageService);
    }

    /**
     * 获取单元的类型,没有类型标识时返回 0
     *
     * @param layout 单元
     * @return 类型
     */
    @Override
    public int a(CellData layout) {
        if (layout.typeKey == null) {
            return 0;
        }
        return super.a(layout);
    }

    /**
     * 获取单元的类型
     *
     * @param layout 单元
     * @return 类型
     */
    @Override
    public int c(Object layout) {
        // The cast throws ClassCastException for anything that is not a CellData.
        return a((CellData) layout);
    }

    /**
     * 获取第一个 canary 卡片之前的条目数
     *
     * @return 第一个 canary 卡片之前的条目数
     */
    @Override
    public int d() {
        // Walks b in order, keeping each entry's ItemRange upper bound and stopping at the first
        // entry whose second is a CanaryCard. For example, upper bounds 3 and 8 followed by a
        // canary give 8. A canary at the start gives 0, and no canary gives the last upper bound.
        int mPreCanaryCount = 0;
        for (int i = 0, n = b.size(); i < n; i++) {
            CanaryCard canaryEntity = b.get(i).second instanceof CanaryCard ? (CanaryCard) b.get(i).second : null;
            if (canaryEntity != null) {
                break;
            }
            mPreCanaryCount = (Integer) ((ItemRange) b.get(i).first).getUpper();
        }
        return mPreCanaryCount;
    }
}
