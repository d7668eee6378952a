package com.jallevio.client.product.listener;

/**
 * 数据列表变化回调接口
 */
public interface IDataSetChanged {
    /**
     * 数据变化回调
     */
    public void onDataSetChanged();
}
