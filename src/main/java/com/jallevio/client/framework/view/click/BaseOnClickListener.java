/*
 * Click listener that forwards a click to onViewClick only when checkRepeatClick accepts it,
 * dropping clicks within a second of the last accepted one.
 */
package com.jallevio.client.framework.view.click;

import android.view.View;

/**
 * 点击事件监听重复点击优化处理
 *
 */
public abstract class BaseOnClickListener extends BaseNotRepeatClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (checkRepeatClick()) {
            onViewClick(v);
        }
    }


    public abstract void onViewClick(View v);
}
