package com.jallevio.client.product.listener;

/**
 * 点击回复按钮监听
 *
 */
public interface OnClickReplyEditListener {
    /**
     * 点击
     */
    void onReplyEditClicked();
}
