/*
 * Starts a version check on a worker by wrapping the stored context and request flag in a new
 * CheckVersionRunable and passing it to the inherited startThread; flag value 2 also marks the
 * check as started from the about page.
 */
package com.jallevio.client.service;

import android.content.Context;

import com.ixlavik.framework.base.BaseHttpManager;

public class CheckVersionManager extends BaseHttpManager {
    private CheckVersionRunable runnable;
    private boolean isFromAboutPage = false;
    private int requestFlag;
    private Context mContext;

    public CheckVersionManager(Context cr, int requestFlag) {
        super();
        // request flag 2 means the check was started from the about page
        if (requestFlag == 2)
            this.isFromAboutPage = true;
        this.requestFlag = requestFlag;
        mContext = cr;
    }

    public void checkVersion() {
        runnable = new CheckVersionRunable(mContext, requestFlag, isFromAboutPage);
        startThread(runnable);
    }

}
