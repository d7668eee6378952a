package com.jallevio.client.product.listener;

/**
 * 左右滑动指示接口
 */
public interface IndicatorListener {
    /**
     * 左指示器状态变化
     * @param state 是否可见
     */
    void onLeftIndicatorChanged(boolean state);

    /**
     * 右指示器状态变化
     * @param state 是否可见
     */
    void onRightIndicatorChanged(boolean state);

}
