package com.jallevio.client.framework.keyboard;

/**
 * 输入法高度变化监听器
 */
public interface KeyboardHeightObserver {
    /**
     * onKeyboardHeightChanged
     *
     * @param height 当前键盘高度
     * @param orientation 屏幕方向
     *
     */
    void onKeyboardHeightChanged(int height, int orientation);
}
