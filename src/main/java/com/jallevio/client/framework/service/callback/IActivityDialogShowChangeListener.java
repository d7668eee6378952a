package com.jallevio.client.framework.service.callback;

import android.content.DialogInterface;

/**
 * 监听所有弹窗的隐藏和显示
 */
public interface IActivityDialogShowChangeListener {

    /**
     * @param isShow
     */
    void mActivityDialogOnDismissListener(boolean isShow, DialogInterface dialog);
}
