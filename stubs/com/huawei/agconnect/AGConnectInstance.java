/*
 * Stand-in for AppGallery Connect's core instance (com.huawei.agconnect.AGConnectInstance, Huawei SDK,
 * not served): initialize keeps the application context; there is no AppGallery Connect server here.
 */
package com.huawei.agconnect;

import android.content.Context;

public class AGConnectInstance {
    private static volatile AGConnectInstance instance;

    private final Context context;

    private AGConnectInstance(Context context) {
        this.context = context;
    }

    public static AGConnectInstance getInstance() {
        return instance;
    }

    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new AGConnectInstance(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
    }
}
