/*
 * Each getData call builds a new WhiteListRunnable from the stored context and request flag and
 * starts it through BaseHttpManager.startThread.
 */
package com.jallevio.client.service;

import android.content.Context;

import com.ixlavik.framework.base.BaseHttpManager;

public class WhiteListManager {
    private Context context;
    private int requestFlag;

    public WhiteListManager(int requestFlag, Context context) {
        this.context = context;
        this.requestFlag = requestFlag;
    }

    public void getData() {
        WhiteListRunnable whiteListRunnable = new WhiteListRunnable(context, requestFlag);
        BaseHttpManager.startThread(whiteListRunnable);
    }
}
