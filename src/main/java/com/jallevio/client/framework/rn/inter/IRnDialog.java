package com.jallevio.client.framework.rn.inter;

import android.app.Dialog;

/**
 * RN 页面的 Dialog 管理
 */
public interface IRnDialog {
    /**
     * 添加 dialog
     *
     * @param dialog Dialog
     */
    void addDialog(Dialog dialog);
}
