/*
 * Handler subclass that can hold its owning Activity or support Fragment only through a weak
 * reference, so the handler does not keep that owner reachable; the no-argument form holds
 * neither.
 */
package com.ixlavik.framework;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.app.Fragment;

import java.lang.ref.WeakReference;

public class MyHandler extends Handler {
    private WeakReference<Activity> activity;
    private WeakReference<Fragment> fragment;

    public MyHandler() {
    }

    public MyHandler(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public MyHandler(Fragment fragment) {
        this.fragment = new WeakReference<>(fragment);
    }
}
