package com.jallevio.client.framework.inter;

/**
 * 推荐位item点击事件
 */
public interface RecommendPrdItemClick {
    /**
     * 点击事件回调
     *
     * @param position 点击位置
     */
    void onItemClick(int position);
}
