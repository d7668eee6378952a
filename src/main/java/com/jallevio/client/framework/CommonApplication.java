/*
 * Initializes the xUtils framework when the process starts and keeps the running Application in a
 * static field, so code without a Context can reach it.
 */
package com.jallevio.client.framework;

import android.graphics.Typeface;

import androidx.multidex.MultiDexApplication;

import java.util.HashMap;

import org.xutils.x;

public class CommonApplication extends MultiDexApplication {


    private static CommonApplication instance;

    private static final HashMap<String, Typeface> typefaceCache = new HashMap<String, Typeface>();//字体缓存

    public static CommonApplication getInstance() {
        return instance;

    }

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
        // The instance is assigned after xUtils init, so getInstance returns null until onCreate
        // has run.
        instance = this;
    }
}
