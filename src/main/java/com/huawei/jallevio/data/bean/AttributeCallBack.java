/*
 * Callback that receives a selection state as a single boolean.
 */
package com.huawei.jallevio.data.bean;

public interface AttributeCallBack {
    void select(boolean isSelected);

}
